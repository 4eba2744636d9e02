/*
 * Binds the unary SendAlarmCommand call, which takes a LocationAlarmCommand and answers with
 * Empty, to gRPC on both client and server. One method descriptor is built lazily, cached in a
 * volatile static field and shared by the three client stubs (observer, blocking,
 * ListenableFuture) and by the server base class. On the server, bindService wraps a
 * LocationAlarmServiceImplBase subclass in MethodHandlers, which routes each incoming call by
 * method id back to sendAlarmCommand. The service descriptor is cached the same way and reaches
 * the proto schema through the supplier classes, which read LocationAlarmServiceProto.
 */
package com.evlemex.cloud.alarms.v1alpha1;

@io.grpc.stub.annotations.GrpcGenerated
public final class LocationAlarmServiceGrpc {

  private LocationAlarmServiceGrpc() {}

  /**
   * Serves as the first half of the full method name (service name, slash, SendAlarmCommand) and
   * as the name of the ServiceDescriptor, so client and server only meet when it matches the
   * service declared in the proto file.
   */
  public static final java.lang.String SERVICE_NAME = "cloud.alarms.v1alpha1.LocationAlarmService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand,
      com.google.protobuf.Empty> getSendAlarmCommandMethod;

  /**
   * Double-checked lazy initialisation: the unlocked read serves every call after the first, and
   * the lock is taken only while the field is still null, so concurrent first callers all end up
   * with one shared descriptor.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendAlarmCommand",
      requestType = com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand,
      com.google.protobuf.Empty> getSendAlarmCommandMethod() {
    io.grpc.MethodDescriptor<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand, com.google.protobuf.Empty> getSendAlarmCommandMethod;
    if ((getSendAlarmCommandMethod = LocationAlarmServiceGrpc.getSendAlarmCommandMethod) == null) {
      synchronized (LocationAlarmServiceGrpc.class) {
        // Re-read under the class lock because another thread may have stored a descriptor while
        // this one waited; without this check a second, different descriptor would be published.
        if ((getSendAlarmCommandMethod = LocationAlarmServiceGrpc.getSendAlarmCommandMethod) == null) {
          // Sets the static field and the local in one chain; because the field is volatile, a
          // thread that sees it non-null also sees the finished descriptor. The default instances
          // serve only as prototypes for parsing LocationAlarmCommand requests and Empty
          // responses.
          LocationAlarmServiceGrpc.getSendAlarmCommandMethod = getSendAlarmCommandMethod =
              io.grpc.MethodDescriptor.<com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SendAlarmCommand"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new LocationAlarmServiceMethodDescriptorSupplier("SendAlarmCommand"))
              .build();
        }
      }
    }
    return getSendAlarmCommandMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LocationAlarmServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub.newStub reaches the private constructor; the stub
    // starts with default call options, which later with-methods replace through build.
    io.grpc.stub.AbstractStub.StubFactory<LocationAlarmServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LocationAlarmServiceStub>() {
        @java.lang.Override
        public LocationAlarmServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LocationAlarmServiceStub(channel, callOptions);
        }
      };
    return LocationAlarmServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LocationAlarmServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern; calls on this stub wait on the calling thread for the reply.
    io.grpc.stub.AbstractStub.StubFactory<LocationAlarmServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LocationAlarmServiceBlockingStub>() {
        @java.lang.Override
        public LocationAlarmServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LocationAlarmServiceBlockingStub(channel, callOptions);
        }
      };
    return LocationAlarmServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LocationAlarmServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern; calls on this stub return a future instead of blocking or taking an
    // observer.
    io.grpc.stub.AbstractStub.StubFactory<LocationAlarmServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LocationAlarmServiceFutureStub>() {
        @java.lang.Override
        public LocationAlarmServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LocationAlarmServiceFutureStub(channel, callOptions);
        }
      };
    return LocationAlarmServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Allow sending commands.
   * </pre>
   */
  public static abstract class LocationAlarmServiceImplBase implements io.grpc.BindableService {

    /**
     * The default body answers with an UNIMPLEMENTED status, so a subclass that does not override
     * this still ends the call for the client.
     */
    public void sendAlarmCommand(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendAlarmCommandMethod(), responseObserver);
    }

    /**
     * Final so registration is fixed: the cached method descriptor is paired with a unary handler
     * wrapping this instance under METHODID_SEND_ALARM_COMMAND, inside the cached service
     * descriptor that lists the same method.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSendAlarmCommandMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand,
                com.google.protobuf.Empty>(
                  this, METHODID_SEND_ALARM_COMMAND)))
          .build();
    }
  }

  /**
   * <pre>
   * Allow sending commands.
   * </pre>
   */
  public static final class LocationAlarmServiceStub extends io.grpc.stub.AbstractAsyncStub<LocationAlarmServiceStub> {
    /**
     * Private, so instances come only from the newStub factory or from build.
     */
    private LocationAlarmServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with-method such as withDeadline needs a copy with new call
     * options; returning this exact type keeps sendAlarmCommand on the copy.
     */
    @java.lang.Override
    protected LocationAlarmServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LocationAlarmServiceStub(channel, callOptions);
    }

    /**
     * Opens a fresh ClientCall per request and returns at once; the Empty reply or the failure
     * arrives later on responseObserver.
     */
    public void sendAlarmCommand(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendAlarmCommandMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Allow sending commands.
   * </pre>
   */
  public static final class LocationAlarmServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LocationAlarmServiceBlockingStub> {
    private LocationAlarmServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LocationAlarmServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LocationAlarmServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the server answers; a failed call surfaces as a StatusRuntimeException rather
     * than a return value.
     */
    public com.google.protobuf.Empty sendAlarmCommand(com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendAlarmCommandMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Allow sending commands.
   * </pre>
   */
  public static final class LocationAlarmServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LocationAlarmServiceFutureStub> {
    private LocationAlarmServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LocationAlarmServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LocationAlarmServiceFutureStub(channel, callOptions);
    }

    /**
     * The future completes with Empty on success or fails with the call's status.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendAlarmCommand(
        com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendAlarmCommandMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only method id; bindService stores it in MethodHandlers and invoke switches on it, so both
   * uses must agree.
   */
  private static final int METHODID_SEND_ALARM_COMMAND = 0;

  /**
   * Implements all four server call shapes so one class could serve any method kind; with one
   * unary method only the request-taking invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final LocationAlarmServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LocationAlarmServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService registers this handler only with the
      // SendAlarmCommand descriptor; any other id cannot occur, hence AssertionError.
      switch (methodId) {
        case METHODID_SEND_ALARM_COMMAND:
          serviceImpl.sendAlarmCommand((com.evlemex.cloud.alarms.v1alpha1.LocationAlarmCommand) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming methods exist, so every id falls to default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Lets code holding only the ServiceDescriptor reach the protobuf file and service descriptors
   * for this service.
   */
  private static abstract class LocationAlarmServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LocationAlarmServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.evlemex.cloud.alarms.v1alpha1.LocationAlarmServiceProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when the file declares no service of this name, so the
      // string must match the proto.
      return getFileDescriptor().findServiceByName("LocationAlarmService");
    }
  }

  private static final class LocationAlarmServiceFileDescriptorSupplier
      extends LocationAlarmServiceBaseDescriptorSupplier {
    LocationAlarmServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to the method descriptor; stores only the method name and looks the protobuf
   * MethodDescriptor up again on each call.
   */
  private static final class LocationAlarmServiceMethodDescriptorSupplier
      extends LocationAlarmServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    LocationAlarmServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for getServiceDescriptor, volatile for the same publication reason as the method
   * descriptor field.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked pattern; building calls getSendAlarmCommandMethod while holding the class
   * lock, which works because Java monitors are reentrant, and it puts the very descriptor the
   * stubs use into the service descriptor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LocationAlarmServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LocationAlarmServiceFileDescriptorSupplier())
              .addMethod(getSendAlarmCommandMethod())
              .build();
        }
      }
    }
    return result;
  }
}
