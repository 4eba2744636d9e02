/*
 * Connects one unary protobuf call, Request in and Response out, to gRPC under the service name
 * nrpc.v1.CustomSubjectService. A method descriptor holding protobuf marshallers is built lazily
 * and shared by three client stub styles (async, blocking and ListenableFuture) and by the server
 * base class. On the server, bindService routes each incoming call through MethodHandlers to
 * customSubjectMethod. The method and service descriptors are each built once under double-checked
 * locking on the class. Schema suppliers link both descriptors to the protobuf definitions in
 * IntegrationTestProto.
 */
package com.evlemex.nrpc.v1;

@io.grpc.stub.annotations.GrpcGenerated
public final class CustomSubjectServiceGrpc {

  /**
   * Only static members and nested types are used, so the private constructor keeps the class from
   * being instantiated.
   */
  private CustomSubjectServiceGrpc() {}

  /**
   * Prefix of every full method name. With the slash separator used below, the one method is
   * addressed as nrpc.v1.CustomSubjectService/CustomSubjectMethod.
   */
  public static final java.lang.String SERVICE_NAME = "nrpc.v1.CustomSubjectService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.evlemex.nrpc.v1.Request,
      com.evlemex.nrpc.v1.Response> getCustomSubjectMethodMethod;

  /**
   * Returns the unary descriptor for CustomSubjectMethod, building it on the first call. Every
   * stub call, the server binding and the service descriptor obtain it here, so they all share one
   * instance. The annotation records the same name, types and kind as metadata.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CustomSubjectMethod",
      requestType = com.evlemex.nrpc.v1.Request.class,
      responseType = com.evlemex.nrpc.v1.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.evlemex.nrpc.v1.Request,
      com.evlemex.nrpc.v1.Response> getCustomSubjectMethodMethod() {
    // The volatile field is read into a local so the fast path reads it only once. The second
    // check inside the class lock stops two threads that both saw null from each building a
    // descriptor.
    io.grpc.MethodDescriptor<com.evlemex.nrpc.v1.Request, com.evlemex.nrpc.v1.Response> getCustomSubjectMethodMethod;
    if ((getCustomSubjectMethodMethod = CustomSubjectServiceGrpc.getCustomSubjectMethodMethod) == null) {
      synchronized (CustomSubjectServiceGrpc.class) {
        if ((getCustomSubjectMethodMethod = CustomSubjectServiceGrpc.getCustomSubjectMethodMethod) == null) {
          // Both the cached field and the local receive the new descriptor. It is unary and may be
          // sampled into local tracing. Its protobuf marshallers are built from each message's
          // default instance. It carries a schema supplier naming CustomSubjectMethod, so the
          // matching protobuf method descriptor can be looked up later.
          CustomSubjectServiceGrpc.getCustomSubjectMethodMethod = getCustomSubjectMethodMethod =
              io.grpc.MethodDescriptor.<com.evlemex.nrpc.v1.Request, com.evlemex.nrpc.v1.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CustomSubjectMethod"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.evlemex.nrpc.v1.Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.evlemex.nrpc.v1.Response.getDefaultInstance()))
              .setSchemaDescriptor(new CustomSubjectServiceMethodDescriptorSupplier("CustomSubjectMethod"))
              .build();
        }
      }
    }
    return getCustomSubjectMethodMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CustomSubjectServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub reach the private constructor. That call
    // creates the stub on the given channel with default call options.
    io.grpc.stub.AbstractStub.StubFactory<CustomSubjectServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CustomSubjectServiceStub>() {
        @java.lang.Override
        public CustomSubjectServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new CustomSubjectServiceStub(channel, callOptions);
        }
      };
    return CustomSubjectServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CustomSubjectServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub. Calls on the resulting stub wait on the calling thread for
    // the reply.
    io.grpc.stub.AbstractStub.StubFactory<CustomSubjectServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CustomSubjectServiceBlockingStub>() {
        @java.lang.Override
        public CustomSubjectServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new CustomSubjectServiceBlockingStub(channel, callOptions);
        }
      };
    return CustomSubjectServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CustomSubjectServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern. Calls on the resulting stub return the reply as a ListenableFuture
    // instead of blocking.
    io.grpc.stub.AbstractStub.StubFactory<CustomSubjectServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<CustomSubjectServiceFutureStub>() {
        @java.lang.Override
        public CustomSubjectServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new CustomSubjectServiceFutureStub(channel, callOptions);
        }
      };
    return CustomSubjectServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class. A subclass overrides customSubjectMethod and is registered with a gRPC
   * server as a BindableService, and the server calls bindService to obtain the routing.
   */
  public static abstract class CustomSubjectServiceImplBase implements io.grpc.BindableService {

    public void customSubjectMethod(com.evlemex.nrpc.v1.Request request,
        io.grpc.stub.StreamObserver<com.evlemex.nrpc.v1.Response> responseObserver) {
      // Without an override, the call is answered with an UNIMPLEMENTED status through
      // responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCustomSubjectMethodMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing. The method descriptor is paired with a unary
     * server handler wrapping MethodHandlers, which sends each request back to this instance's
     * customSubjectMethod.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCustomSubjectMethodMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.evlemex.nrpc.v1.Request,
                com.evlemex.nrpc.v1.Response>(
                  this, METHODID_CUSTOM_SUBJECT_METHOD)))
          .build();
    }
  }

  /**
   * Asynchronous client. The build override lets AbstractStub return copies with changed call
   * options, such as a deadline, that keep this concrete stub type.
   */
  public static final class CustomSubjectServiceStub extends io.grpc.stub.AbstractAsyncStub<CustomSubjectServiceStub> {
    private CustomSubjectServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CustomSubjectServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CustomSubjectServiceStub(channel, callOptions);
    }

    public void customSubjectMethod(com.evlemex.nrpc.v1.Request request,
        io.grpc.stub.StreamObserver<com.evlemex.nrpc.v1.Response> responseObserver) {
      // Starts a new ClientCall and returns at once. The reply or the error arrives later through
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCustomSubjectMethodMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class CustomSubjectServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<CustomSubjectServiceBlockingStub> {
    private CustomSubjectServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CustomSubjectServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CustomSubjectServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the single reply arrives. A failed call is thrown as a runtime exception rather
     * than returned.
     */
    public com.evlemex.nrpc.v1.Response customSubjectMethod(com.evlemex.nrpc.v1.Request request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCustomSubjectMethodMethod(), getCallOptions(), request);
    }
  }

  public static final class CustomSubjectServiceFutureStub extends io.grpc.stub.AbstractFutureStub<CustomSubjectServiceFutureStub> {
    private CustomSubjectServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CustomSubjectServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new CustomSubjectServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.evlemex.nrpc.v1.Response> customSubjectMethod(
        com.evlemex.nrpc.v1.Request request) {
      // The returned future completes with the reply, or fails with the call's error.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCustomSubjectMethodMethod(), getCallOptions()), request);
    }
  }

  /**
   * Index that MethodHandlers switches on. bindService passes this value, and the switch needs a
   * matching case for it.
   */
  private static final int METHODID_CUSTOM_SUBJECT_METHOD = 0;

  /**
   * One handler type implements every call kind that ServerCalls can dispatch, but only the unary
   * invoke has a real case. serviceImpl and methodId are fixed at construction.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final CustomSubjectServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(CustomSubjectServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CUSTOM_SUBJECT_METHOD:
          // The casts hold because bindService pairs this id with the Request/Response descriptor.
          serviceImpl.customSubjectMethod((com.evlemex.nrpc.v1.Request) request,
              (io.grpc.stub.StreamObserver<com.evlemex.nrpc.v1.Response>) responseObserver);
          break;
        default:
          // Reached only for an id that has no case above.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // There are no streaming methods, so any call here ends in AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf file and service descriptors from IntegrationTestProto. The service is
   * found by its proto name CustomSubjectService, not by SERVICE_NAME.
   */
  private static abstract class CustomSubjectServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    CustomSubjectServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.evlemex.nrpc.v1.IntegrationTestProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the file has no service of that name.
      return getFileDescriptor().findServiceByName("CustomSubjectService");
    }
  }

  /**
   * Attached to the service descriptor. It adds nothing to the base lookups.
   */
  private static final class CustomSubjectServiceFileDescriptorSupplier
      extends CustomSubjectServiceBaseDescriptorSupplier {
    CustomSubjectServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to the method descriptor. methodName selects the method within the service that the
   * base class finds.
   */
  private static final class CustomSubjectServiceMethodDescriptorSupplier
      extends CustomSubjectServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    CustomSubjectServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for getServiceDescriptor. It is volatile so that a descriptor published under the lock
   * is seen fully built by threads that skip the lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, listing the one method under SERVICE_NAME, with the same
   * double-checked locking as getCustomSubjectMethodMethod. Calling that method while already
   * holding the class lock works because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (CustomSubjectServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new CustomSubjectServiceFileDescriptorSupplier())
              .addMethod(getCustomSubjectMethodMethod())
              .build();
        }
      }
    }
    return result;
  }
}
