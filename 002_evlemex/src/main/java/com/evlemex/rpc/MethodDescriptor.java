package com.evlemex.rpc;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/**
 * Method descriptor WITH additional subject definition
 *
 * <p>A description of a remote method which is used to create {@link ClientCall} and {@link
 * ServerCall} instances.
 *
 * <p>The {@link #getFullMethodName()} uniquely identifies this method within a {@link
 * ServerServiceDefinition}. The {@link #getServiceName()} identifies the service the method
 * belongs to.
 */
@Immutable
public class MethodDescriptor<ReqT, RespT> {
    private final MethodType type;
    private final String fullMethodName;
    @Nullable
    private final String serviceName;
    private final Parser<ReqT> requestParser;
    private final Parser<RespT> responseParser;
    private final int[][] subjectParamFieldPaths;
    private final int[] messageIdFieldPath;
    @Nullable
    private final Object schemaDescriptor;

    private MethodDescriptor(
            MethodType type,
            String fullMethodName,
            Parser<ReqT> requestParser,
            Parser<RespT> responseParser,
            Object schemaDescriptor,
            int[][] subjectParamFields,
            int[] messageIdField) {
        this.type = Preconditions.checkNotNull(type, "type");

        // Both paths may be null, as create() passes null; getSubject() and getMessageId() then
        // fail with a NullPointerException, so only descriptors built with these paths can produce
        // subjects.
        this.subjectParamFieldPaths = subjectParamFields;
        this.messageIdFieldPath = messageIdField;

        this.fullMethodName = Preconditions.checkNotNull(fullMethodName, "fullMethodName");
        // Derived from the name rather than stored from input; a name without a dot gives a null
        // service name.
        this.serviceName = extractFullServiceName(fullMethodName);

        this.requestParser = Preconditions.checkNotNull(requestParser, "requestParser");
        this.responseParser = Preconditions.checkNotNull(responseParser, "responseParser");
        this.schemaDescriptor = schemaDescriptor;
    }

    /**
     * Create a {@link MethodDescriptor} without subject or message id field paths.
     */
    @Deprecated
    public static <RequestT extends GeneratedMessageV3, ResponseT extends GeneratedMessageV3>
    MethodDescriptor<RequestT, ResponseT> create(
            MethodType type,
            String fullMethodName,
            Parser<RequestT> requestParser,
            Parser<ResponseT> responseParser) {
        return new MethodDescriptor<>(type, fullMethodName, requestParser, responseParser, null, null, null);
    }

    /**
     * Returns a method name generated from a fully qualified service name and method name.
     *
     * <p>This must include the package name (if any) of the service and the name of the service as
     * declared in the {@code .proto} file, plus the method name.
     *
     * <p>For example, if your {@code .proto} file contains:
     *
     * <pre>{@code package com.example; service Foo { rpc Bar ... }}</pre>
     *
     * <p>You should provide "com.example.Foo" as the {@code fullServiceName} and "Bar" as the {@code
     * methodName} to this function to generate a correct method name.
     */
    public static String generateFullMethodName(String fullServiceName, String methodName) {
        return Preconditions.checkNotNull(fullServiceName, "fullServiceName")
                + "."
                + Preconditions.checkNotNull(methodName, "methodName");
    }

    /**
     * Extracts the full service name from a full method name.
     *
     * <p>If {@link #generateFullMethodName} was used to generate the full method name, this extract
     * function can be used to extract the service name.
     *
     * <p>The following invariants are guaranteed to hold:
     *
     * <pre><code>
     * assert DESCRIPTOR.extractFullServiceName(
     *     generateFullMethodName(serviceName, methodName)).equals(serviceName);
     * assert DESCRIPTOR.extractFullServiceName("invalid").equals(null);
     * </code></pre>
     *
     * @return The service name part of fullMethodName, or {@code null}.
     */
    @Nullable
    public static String extractFullServiceName(String fullMethodName) {
        // Splits at the last dot, so a service name may itself contain dots: "com.example.Foo.Bar"
        // gives "com.example.Foo".
        int index = Preconditions.checkNotNull(fullMethodName, "fullMethodName").lastIndexOf('.');
        if (index == -1) {
            return null;
        }
        return fullMethodName.substring(0, index);
    }

    /**
     * Extracts the method name portion from the full method name.
     *
     * <p>The two functions, {@code extractFullServiceName()} and {@code extractBareMethodName()}
     * can be used to recreate the full method name, of the form
     * fullServiceName + '.' + bareMethodName
     *
     * @return The method name part of fullMethodName, or {@code null}.
     */
    @Nullable
    public static String extractBareMethodName(String fullMethodName) {
        int index = Preconditions.checkNotNull(fullMethodName, "fullMethodName").lastIndexOf('.');
        if (index == -1) {
            return null;
        }
        // For "com.example.Foo.Bar" this gives "Bar"; a trailing dot gives an empty string.
        return fullMethodName.substring(index + 1);
    }

    /**
     * Returns a {@link Builder} instance.
     */
    @CheckReturnValue
    public static <ReqT, RespT> Builder<ReqT, RespT> newBuilder() {
        return newBuilder(null, null);
    }

    /**
     * Returns a {@link Builder} instance.
     */
    @CheckReturnValue
    public static <ReqT, RespT> Builder<ReqT, RespT> newBuilder(
            Parser<ReqT> requestParser, Parser<RespT> responseParser) {
        return new Builder<ReqT, RespT>()
                .setRequestParser(requestParser)
                .setResponseParser(responseParser);
    }

    /**
     * The call type of the method.
     */
    public MethodType getType() {
        return type;
    }

    /**
     * The fully qualified name of the method. This is an opaque string treated as unique within the
     * service.
     */
    public String getFullMethodName() {
        return fullMethodName;
    }

    /**
     * Returns the name of the service that this method belongs to. It can be {@code
     * null} if the method isn't associated with any service.
     */
    @Nullable
    public String getServiceName() {
        return serviceName;
    }

    /**
     * The simple name of the method, the part after the last '.' of the full method name.
     */
    @Nullable
    public String getBareMethodName() {
        return extractBareMethodName(fullMethodName);
    }

    /**
     * Parses the request received from a client.
     */
    public Parser<ReqT> getRequestParser() {
        return requestParser;
    }

    /**
     * Parses the response sent from a server.
     */
    public Parser<RespT> getResponseParser() {
        return responseParser;
    }


    /**
     * Get an optional schema descriptor. Schema descriptors allow libraries to provide extra data
     * about methods.
     */
    @Nullable
    public Object getSchemaDescriptor() {
        return schemaDescriptor;
    }

    /**
     * Builds the concrete subject: the full method name, then one token per field path, in path
     * order. For example, "pkg.Svc.Get" with one path whose value is 42 gives "pkg.Svc.Get.42".
     */
    public String getSubject(ReqT request) {
        StringBuilder sb = new StringBuilder(this.getFullMethodName());

        // The cast makes any request that is not a protobuf message fail here with a
        // ClassCastException.
        GeneratedMessageV3 req = (GeneratedMessageV3) request;
        for (int[] path : subjectParamFieldPaths) {
            sb.append(".");
            String token = followPath(request, path);
            if (token.contains(".") || token.contains(" ")) {
                token = bytesToMD5Hex(token.getBytes(StandardCharsets.UTF_8));
            }
            sb.append(token);
        }
        return sb.toString();
    }

    /**
     * Wildcard subject with one "*" token per field path, matching each subject built by
     * getSubject(request) for the same method; with two paths, "pkg.Svc.Get.*.*".
     */
    public String getSubject() {
        StringBuilder sb = new StringBuilder(this.getFullMethodName());

        for (int i = 0; i < subjectParamFieldPaths.length; i++) {
            sb.append(".*");
        }
        return sb.toString();
    }

    /**
     * Throws if any field on the path is unset; a message-valued end field gives an MD5 hex
     * string.
     */
    public String getMessageId(ReqT request) {
        return followPath(request, messageIdFieldPath);
    }

    /**
     * Each int is a field number, read one nesting level at a time, starting from the request
     * itself; every field on the path except the last must hold a message, or the next cast fails.
     */
    protected String followPath(ReqT request, int[] path) {
        Object target = request; // this is a GeneratedMessageV3 for first iteration
        for (int field : path) {
            GeneratedMessageV3 message = (GeneratedMessageV3) target;
            // findFieldByNumber returns null for an unknown number, which then fails in hasField
            // rather than with the message below.
            Descriptors.FieldDescriptor fieldByNumber = message.getDescriptorForType().findFieldByNumber(field);
            // hasField throws for repeated fields, so paths may only name singular fields.
            if (message.hasField(fieldByNumber)) {
                target = message.getField(fieldByNumber);
            } else {
                throw new IllegalArgumentException("Request has no value for (required) field" + fieldByNumber.getFullName());
            }
        }
        // A message-valued end field is replaced by a fixed-length hash of its serialized bytes,
        // so the token has no dots or spaces from the message's text form.
        if (target instanceof GeneratedMessageV3) {
            return bytesToMD5Hex(((GeneratedMessageV3) target).toByteArray());
        } else {
            // Scalars use toString; getSubject hashes a value containing a "." or a space so it
            // stays a single subject token.
            return target.toString();
        }
    }

    private static String bytesToMD5Hex(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(bytes);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // Setting bit 8 forces three hex digits, and dropping the first keeps two, so each
                // byte yields exactly two lowercase digits with a leading zero kept: 0x0A becomes
                // "10a", then "0a".
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only if the MD5 algorithm is not available; the subject or message id then
        // contains the text "null".
        return null;
    }

    /**
     * Convert this descriptor into a builder preserving all the values.
     */
    @CheckReturnValue
    public Builder<ReqT, RespT> toBuilder() {
        return toBuilder(requestParser, responseParser);
    }

    /**
     * Convert this descriptor into a builder preserving all fields except parsers.
     */
    @CheckReturnValue
    public <NewReqT, NewRespT> Builder<NewReqT, NewRespT> toBuilder(
            Parser<NewReqT> requestParser, Parser<NewRespT> responseParser) {
        // The field paths are passed on as the same array references, not copies, so the new
        // descriptor shares them with this one.
        return MethodDescriptor.<NewReqT, NewRespT>newBuilder()
                .setRequestParser(requestParser)
                .setResponseParser(responseParser)
                .setType(type)
                .setFullMethodName(fullMethodName)
                .setSchemaDescriptor(schemaDescriptor)
                .setSubjectParamFieldPaths(subjectParamFieldPaths)
                .setMessageIdFieldPath(messageIdFieldPath);
    }

    /**
     * The set of supported call types.
     */
    public enum MethodType {
        /**
         * One request message and one response message.
         */
        UNARY,

        /**
         * Zero or more request messages and one response message.
         */
        CLIENT_STREAMING,

        /**
         * One request message and zero or more response messages.
         */
        SERVER_STREAMING,

        /**
         * Zero or more request and response messages.
         */
        BIDI_STREAMING,

        /**
         * Cardinality not known ahead of time.
         */
        UNKNOWN;

        /**
         * Returns true if the client sends exactly one request message; this includes {@link #UNARY} and
         * {@link #SERVER_STREAMING}.
         */
        public final boolean clientSendsOneMessage() {
            return this == MethodType.UNARY || this == MethodType.SERVER_STREAMING;
        }

        /**
         * Returns true if the server sends exactly one response message; this includes {@link #UNARY}
         * and {@link #CLIENT_STREAMING}.
         */
        public final boolean serverSendsOneMessage() {
            return this == MethodType.UNARY || this == MethodType.CLIENT_STREAMING;
        }
    }

    @Override
    public String toString() {
        // The field paths are left out of the string form, so two descriptors that differ only in
        // subject or message id paths print the same.
        return MoreObjects.toStringHelper(this)
                .add("fullMethodName", fullMethodName)
                .add("type", type)
                .add("requestParser", requestParser)
                .add("responseParser", responseParser)
                .add("schemaDescriptor", schemaDescriptor)
                .omitNullValues()
                .toString();
    }

    /**
     * Builder of {@link MethodDescriptor} instances.
     */
    public static final class Builder<ReqT, RespT> {
        private Parser<ReqT> requestParser;
        private Parser<RespT> responseParser;
        private int[][] subjectParamFieldPaths;
        private int[] messageIdFieldPath;
        private MethodType type;
        private String fullMethodName;
        private Object schemaDescriptor;

        private Builder() {
        }

        /**
         * Specifies the parser for the request message.
         *
         * @return this
         */
        public Builder<ReqT, RespT> setRequestParser(Parser<ReqT> requestParser) {
            this.requestParser = requestParser;
            return this;
        }

        /**
         * Specifies the parser for the response message.
         *
         * @return this
         */
        public Builder<ReqT, RespT> setResponseParser(Parser<RespT> responseParser) {
            this.responseParser = responseParser;
            return this;
        }

        /**
         * Specifies the method type.
         *
         * @return this
         */
        public Builder<ReqT, RespT> setType(MethodType type) {
            this.type = type;
            return this;
        }

        /**
         * Specifies the fully qualified method name.
         *
         * @return this
         */
        public Builder<ReqT, RespT> setFullMethodName(String fullMethodName) {
            this.fullMethodName = fullMethodName;
            return this;
        }

        /**
         * Specifies an optional schema descriptor for the given descriptor.
         *
         * @return this
         */
        public Builder<ReqT, RespT> setSchemaDescriptor(@Nullable Object schemaDescriptor) {
            this.schemaDescriptor = schemaDescriptor;
            return this;
        }

        /**
         * Specifies a set of fields that can be used to build the subject
         *
         * @return this
         */
        public Builder<ReqT, RespT> setSubjectParamFieldPaths(int[][] subjectParamFieldPaths) {
            this.subjectParamFieldPaths = subjectParamFieldPaths;
            return this;
        }

        /**
         * Specifies the field path that is used to build the messageId
         *
         * @return this
         */
        public Builder<ReqT, RespT> setMessageIdFieldPath(int[] messageIdField) {
            this.messageIdFieldPath = messageIdField;
            return this;
        }

        @CheckReturnValue
        public MethodDescriptor<ReqT, RespT> build() {
            // The null checks on type, name and parsers run only here, so a builder left unset
            // fails at build() rather than at the setter.
            return new MethodDescriptor<ReqT, RespT>(
                    type,
                    fullMethodName,
                    requestParser,
                    responseParser,
                    schemaDescriptor,
                    subjectParamFieldPaths, messageIdFieldPath);
        }
    }
}
