/*
 * Declares four custom protobuf options that attach string values (subjects, subject parameters
 * and a message ID) to service and method definitions. The static initializer builds the file
 * descriptor from embedded serialized data, with the standard descriptor.proto as its dependency,
 * then binds each extension object to its entry by position. That binding runs when the class
 * loads, so the extensions are ready once it is referenced. Callers add the extensions to a
 * registry before parsing options, so these fields are read as typed values rather than unknown
 * fields.
 */
package com.evlemex.nrpc.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class OptionsProto {

    /**
     * <code>optional string service_subject = 51000;</code>
     */

    public static final int SERVICE_SUBJECT_FIELD_NUMBER = 51000;
    /**
     * <code>optional string service_subject = 51000;</code>
     */
    public static final GeneratedMessage.GeneratedExtension<
        com.google.protobuf.DescriptorProtos.ServiceOptions,
        java.lang.String> serviceSubject = GeneratedMessage.newFileScopedGeneratedExtension(
        java.lang.String.class,
        null);
    /**
     * Field numbers match the extension numbers in the descriptor data; the service option sits at
     * 51000 and the method options start at 52000.
     */
    public static final int METHOD_SUBJECT_FIELD_NUMBER = 52000;
    /**
     * <code>optional string method_subject = 52000;</code>
     */
    public static final GeneratedMessage.GeneratedExtension<
        com.google.protobuf.DescriptorProtos.MethodOptions,
        java.lang.String> methodSubject = GeneratedMessage.newFileScopedGeneratedExtension(
        java.lang.String.class,
        null);
    /**
     * Being repeated, this extension's value is a List of strings, while the class passed below is
     * the element type.
     */
    public static final int METHOD_SUBJECT_PARAM_FIELD_NUMBER = 52001;
    /**
     * <code>repeated string method_subject_param = 52001;</code>
     */
    public static final GeneratedMessage.GeneratedExtension<
        com.google.protobuf.DescriptorProtos.MethodOptions,
        java.util.List<java.lang.String>> methodSubjectParam = GeneratedMessage.newFileScopedGeneratedExtension(
        java.lang.String.class,
        null);
    public static final int METHOD_MESSAGE_ID_FIELD_NUMBER = 52002;
    /**
     * <code>optional string method_message_id = 52002;</code>
     */
    public static final GeneratedMessage.GeneratedExtension<
        com.google.protobuf.DescriptorProtos.MethodOptions,
        java.lang.String> methodMessageId = GeneratedMessage.newFileScopedGeneratedExtension(
        java.lang.String.class,
        null);
    /**
     * Assigned only in the static initializer; getDescriptor returns it.
     */
    private static Descriptors.FileDescriptor descriptor;

    private OptionsProto() {
    }

    /**
     * Adds all four extensions; options parsed with a registry lacking them keep these values as
     * unknown fields.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
        registry.add(serviceSubject);
        registry.add(methodSubject);
        registry.add(methodSubjectParam);
        registry.add(methodMessageId);
    }

    /**
     * The cast selects the lite overload; without it the call would resolve to this same method
     * and recurse endlessly.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    static {
        java.lang.String[] descriptorData = {
            "\n\025nrpc/v1/options.proto\022\007nrpc.v1\032 google/" +
                "protobuf/descriptor.proto:J\n\017service_subj" +
                "ect\022\037.google.protobuf.ServiceOptions\030\270\216\003" +
                " \001(\tR\016serviceSubject:G\n\016method_subject\022\036" +
                ".google.protobuf.MethodOptions\030\240\226\003 \001(\tR" +
                "\rmethodSubject:R\n\024method_subject_param\022\036" +
                ".google.protobuf.MethodOptions\030\241\226\003 \003(\tR\022" +
                "methodSubjectParam:L\n\021method_message_id\022" +
                "\036.google.protobuf.MethodOptions\030\242\226\003 \001(\tR" +
                "\017methodMessageIdB\140\n\023com.evlemex.nrpc.v" +
                "1B\014OptionsProtoP\001\242\002\003NXX\252\002\007Nrpc.V1\312\002\007Nrp" +
                "c\\V1\342\002\023Nrpc\\V1\\GPBMetadata\352\002\010Nrpc::V1b\006p" +
                "roto3"
        };
        // The dependency array supplies descriptor.proto, whose ServiceOptions and MethodOptions
        // these extensions extend.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[]{
                com.google.protobuf.DescriptorProtos.getDescriptor(),
            });
        // Indices follow declaration order in the data: 0 service_subject, 1 method_subject, 2
        // method_subject_param, 3 method_message_id.
        serviceSubject.internalInit(descriptor.getExtensions().get(0));
        methodSubject.internalInit(descriptor.getExtensions().get(1));
        methodSubjectParam.internalInit(descriptor.getExtensions().get(2));
        methodMessageId.internalInit(descriptor.getExtensions().get(3));
        // Calls getDescriptor on the dependency, which forces its class to initialize.
        com.google.protobuf.DescriptorProtos.getDescriptor();
    }
}
