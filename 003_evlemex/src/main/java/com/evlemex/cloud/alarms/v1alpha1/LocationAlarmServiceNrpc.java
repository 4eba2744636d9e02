/*
 * Exposes the same SendAlarmCommand call, LocationAlarmCommand in and Empty out, over the
 * com.evlemex.rpc stack instead of io.grpc, under the same service name. One lazily built,
 * volatile-cached method descriptor feeds the async, blocking and future stubs as well as
 * LocationAlarmServiceImplBase.bindService, which registers a MethodHandlers instance that routes
 * by method id back into sendAlarmCommand. Messages are decoded with protobuf parsers taken from
 * the default instances, and the descriptor also carries field paths handed as given to
 * com.evlemex.rpc. Schema lookups reuse the io.grpc.protobuf supplier interfaces over
 * LocationAlarmServiceProto.
 */
package com.evlemex.cloud.alarms.v1alpha1;

import com.evlemex.rpc.BindableService;
import com.evlemex.rpc.CallOptions;
import com.evlemex.rpc.Channel;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.ServerServiceDefinition;
import com.evlemex.rpc.ServiceDescriptor;
import com.evlemex.rpc.stub.AbstractAsyncStub;
import com.evlemex.rpc.stub.AbstractBlockingStub;
import com.evlemex.rpc.stub.AbstractFutureStub;
import com.evlemex.rpc.stub.AbstractStub;
import com.evlemex.rpc.stub.ClientCalls;
import com.evlemex.rpc.stub.ServerCalls;
import com.evlemex.rpc.stub.StreamObserver;
import com.evlemex.rpc.stub.annotations.RpcMethod;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Empty;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;

public final class LocationAlarmServiceNrpc {

    LocationAlarmServiceNrpc() {}

    /**
     * Same string as the io.grpc binding's service name; it names the ServiceDescriptor and is
     * passed to generateFullMethodName, so client and server only meet when both use it.
     */
    public static final String SERVICE_NAME = "cloud.alarms.v1alpha1.LocationAlarmService";
    // Static method descriptors that strictly reflect the proto.
    private static volatile MethodDescriptor<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand,
            Empty> getSendAlarmCommandMethod;
    /**
     * The only method id; bindService stores it in MethodHandlers and invoke switches on it, so
     * both uses must stay equal.
     */
    private static final int METHODID_SEND_ALARM_COMMAND = 0;
    /**
     * Cache for getServiceDescriptor, volatile so a thread that sees it non-null also sees the
     * fully built object.
     */
    private static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Lazily builds and caches the one descriptor for SendAlarmCommand; the unlocked read serves
     * every call after the first, and the class lock is taken only while the field is still null.
     */
    @RpcMethod(
            fullMethodName = SERVICE_NAME + '.' + "SendAlarmCommand",
            requestType = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand.class,
            responseType = Empty.class,
            methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand,
            Empty> getSendAlarmCommandMethod() {
        MethodDescriptor<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand,
                Empty> getSendAlarmCommandMethod;
        if ((getSendAlarmCommandMethod = LocationAlarmServiceNrpc.getSendAlarmCommandMethod) == null) {
            synchronized (LocationAlarmServiceNrpc.class) {
                // Second read under the lock: a thread that waited here must reuse the descriptor
                // another thread already stored, or two different instances would be handed out.
                if ((getSendAlarmCommandMethod = LocationAlarmServiceNrpc.getSendAlarmCommandMethod) == null) {
                    // Assigns field and local together. Request bytes are parsed with
                    // LocationAlarmCommand's parser and responses with Empty's, both taken from
                    // default instances; the subject and message-id field paths are stored on the
                    // descriptor exactly as written here.
                    LocationAlarmServiceNrpc.getSendAlarmCommandMethod = getSendAlarmCommandMethod =
                            MethodDescriptor.<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand, Empty>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setSubjectParamFieldPaths(new int[][]{new int[]{1, 1}})
                                    .setMessageIdFieldPath(new int[0])
                                    .setRequestParser(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand.getDefaultInstance().getParserForType())
                                    .setResponseParser(Empty.getDefaultInstance().getParserForType())
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SendAlarmCommand"))
                                    .setSchemaDescriptor(new LocationAlarmServiceMethodDescriptorSupplier(
                                            "SendAlarmCommand"))
                                    .build();
                }
            }
        }
        return getSendAlarmCommandMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static LocationAlarmServiceStub newStub(Channel channel) {
        // The factory lets AbstractStub.newStub reach the private constructor; later copies with
        // other call options are made through build.
        AbstractStub.StubFactory<LocationAlarmServiceStub> factory =
                new AbstractStub.StubFactory<LocationAlarmServiceStub>() {
                    @Override
                    public LocationAlarmServiceStub newStub(Channel channel, CallOptions callOptions) {
                        return new LocationAlarmServiceStub(channel, callOptions);
                    }
                };
        return LocationAlarmServiceStub.newStub(factory, channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static LocationAlarmServiceBlockingStub newBlockingStub(
            Channel channel) {
        // Same factory pattern; this stub makes the caller wait for each reply.
        AbstractStub.StubFactory<LocationAlarmServiceBlockingStub> factory =
                new AbstractStub.StubFactory<LocationAlarmServiceBlockingStub>() {
                    @Override
                    public LocationAlarmServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                        return new LocationAlarmServiceBlockingStub(channel, callOptions);
                    }
                };
        return LocationAlarmServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static LocationAlarmServiceFutureStub newFutureStub(
            Channel channel) {
        // Same factory pattern; this stub hands back a ListenableFuture per call.
        AbstractStub.StubFactory<LocationAlarmServiceFutureStub> factory =
                new AbstractStub.StubFactory<LocationAlarmServiceFutureStub>() {
                    @Override
                    public LocationAlarmServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
                        return new LocationAlarmServiceFutureStub(channel, callOptions);
                    }
                };
        return LocationAlarmServiceFutureStub.newStub(factory, channel);
    }

    /**
     * Package-private and used by bindService. Building it calls getSendAlarmCommandMethod while
     * holding the same class lock, which works because Java monitors are reentrant, and it puts
     * the very descriptor the stubs use into the service descriptor.
     */
    static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (LocationAlarmServiceNrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new LocationAlarmServiceFileDescriptorSupplier())
                            .addMethod(getSendAlarmCommandMethod())
                            .build();
                }
            }
        }
        return result;
    }

    /**
     * Allow sending commands.
     */
    public static final class LocationAlarmServiceStub extends AbstractAsyncStub<LocationAlarmServiceStub> {
        /**
         * Private; instances come only from the newStub factory or from build.
         */
        private LocationAlarmServiceStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this to copy the stub with changed call options; returning this exact
         * type keeps sendAlarmCommand available on the copy.
         */
        @Override
        protected LocationAlarmServiceStub build(
                Channel channel, CallOptions callOptions) {
            return new LocationAlarmServiceStub(channel, callOptions);
        }

        /**
         * Creates a new call on the channel for every request and hands it, the request and the
         * observer to ClientCalls.asyncUnaryCall; the reply reaches the caller only through
         * responseObserver, not a return value.
         */
        public void sendAlarmCommand(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request,
                                     StreamObserver<Empty> responseObserver) {
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSendAlarmCommandMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Allow sending commands.
     */
    public static final class LocationAlarmServiceBlockingStub extends AbstractBlockingStub<LocationAlarmServiceBlockingStub> {
        /**
         * Private; instances come only from the newStub factory or from build.
         */
        private LocationAlarmServiceBlockingStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected LocationAlarmServiceBlockingStub build(
                Channel channel, CallOptions callOptions) {
            return new LocationAlarmServiceBlockingStub(channel, callOptions);
        }

        /**
         * Creates the call from the channel and current call options first, then hands it to
         * ClientCalls.blockingUnaryCall, whose Empty result is returned directly to the caller.
         */
        public Empty sendAlarmCommand(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request) {
            return ClientCalls.blockingUnaryCall(
                    getChannel().newCall(getSendAlarmCommandMethod(), getCallOptions()), request);
        }
    }

    /**
     * Allow sending commands.
     */
    public static final class LocationAlarmServiceFutureStub extends AbstractFutureStub<LocationAlarmServiceFutureStub> {
        /**
         * Private; instances come only from the newStub factory or from build.
         */
        private LocationAlarmServiceFutureStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected LocationAlarmServiceFutureStub build(
                Channel channel, CallOptions callOptions) {
            return new LocationAlarmServiceFutureStub(channel, callOptions);
        }

        /**
         * Each request gets its own call; the returned future is the only place the Empty reply or
         * a failure shows up.
         */
        public ListenableFuture<Empty> sendAlarmCommand(
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request) {
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(getSendAlarmCommandMethod(), getCallOptions()), request);
        }
    }

    /**
     * Allow sending commands.
     */
    public static class LocationAlarmServiceImplBase implements BindableService {

        /**
         * The default body just passes the observer to ServerCalls.asyncUnimplementedUnaryCall;
         * serving the command requires overriding this in a subclass.
         */
        public void sendAlarmCommand(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request,
                                     StreamObserver<Empty> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(getSendAlarmCommandMethod(), responseObserver);
        }

        /**
         * Final, so registration cannot be altered: the cached method descriptor is paired with a
         * unary handler wrapping this instance under METHODID_SEND_ALARM_COMMAND, inside the
         * cached service descriptor that lists the same method.
         */
        @Override
        public final ServerServiceDefinition bindService() {
            return ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getSendAlarmCommandMethod(),
                            ServerCalls.asyncUnaryCall(
                                    new MethodHandlers<
                                            com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand,
                                            Empty>(
                                            this, METHODID_SEND_ALARM_COMMAND)))
                    .build();
        }
    }

    /**
     * The bounds restrict requests and responses to protobuf messages; all four call shapes are
     * implemented, but only the unary invoke can be reached for this service.
     */
    private static final class MethodHandlers<Req extends GeneratedMessageV3,
            Resp extends GeneratedMessageV3> implements
            ServerCalls.UnaryMethod<Req, Resp>,
            ServerCalls.ServerStreamingMethod<Req, Resp>,
            ServerCalls.ClientStreamingMethod<Req, Resp>,
            ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final LocationAlarmServiceImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(LocationAlarmServiceImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // The unchecked casts hold because bindService registers this handler only with the
            // SendAlarmCommand descriptor; any other id cannot occur, hence AssertionError.
            switch (methodId) {
                case METHODID_SEND_ALARM_COMMAND:
                    serviceImpl.sendAlarmCommand((com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand) request,
                            (StreamObserver<Empty>) responseObserver);
                    break;
                default:
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            // There are no streaming methods, so every id reaches default and throws.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Reuses the io.grpc.protobuf supplier interfaces to expose the protobuf file and service
     * descriptors, while the calls themselves travel through com.evlemex.rpc.
     */
    private abstract static class LocationAlarmServiceBaseDescriptorSupplier
            implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
        public LocationAlarmServiceBaseDescriptorSupplier() {}

        public Descriptors.FileDescriptor getFileDescriptor() {
            return LocationAlarmServiceProto.getDescriptor();
        }

        public Descriptors.ServiceDescriptor getServiceDescriptor() {
            // findServiceByName returns null when the file declares no service of this name, so
            // the string must match the proto.
            return getFileDescriptor().findServiceByName("LocationAlarmService");
        }
    }

    /**
     * Attached to the service descriptor; inherits the file and service lookups unchanged.
     */
    private static final class LocationAlarmServiceFileDescriptorSupplier
            extends LocationAlarmServiceBaseDescriptorSupplier {
        public LocationAlarmServiceFileDescriptorSupplier() {}
    }

    /**
     * Attached to the method descriptor; keeps only the method name and resolves the protobuf
     * MethodDescriptor anew each time it is asked.
     */
    private static final class LocationAlarmServiceMethodDescriptorSupplier
            extends LocationAlarmServiceBaseDescriptorSupplier
            implements ProtoMethodDescriptorSupplier {
        private final String methodName;

        public LocationAlarmServiceMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        public Descriptors.MethodDescriptor getMethodDescriptor() {
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }
}
