/*
 * Client stubs and server binding for the ListLinkservers call, where one request yields a stream
 * of LinkserverInfo replies. A lazily built method descriptor, shared by every stub and by the
 * server side, carries the full method name, the protobuf marshallers and a schema supplier.
 * Clients obtain async, blocking or future stubs from a Channel. Servers subclass
 * LinkserverServiceImplBase, whose bindService routes incoming calls through MethodHandlers by a
 * numeric method id. The service descriptor, also built lazily, points reflection at the service's
 * schema so tools can look up the service and method by name.
 */
package com.evlemex.cloud.linkserver.v1;

/**
 * <pre>
 * A general Linkserver service
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class LinkserverServiceGrpc {

  private LinkserverServiceGrpc() {}

  /**
   * Fully qualified service name; the method's full name appends a slash and the method, giving
   * cloud.linkserver.v1.LinkserverService/ListLinkservers.
   */
  public static final java.lang.String SERVICE_NAME = "cloud.linkserver.v1.LinkserverService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<LinkserverServiceRequest,
      LinkserverInfo> getListLinkserversMethod;

  /**
   * Builds the descriptor on first use and returns that one instance afterwards; SERVER_STREAMING
   * tells the runtime to expect exactly one request message and any number of responses.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListLinkservers",
      requestType = LinkserverServiceRequest.class,
      responseType = LinkserverInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<LinkserverServiceRequest,
      LinkserverInfo> getListLinkserversMethod() {
    io.grpc.MethodDescriptor<LinkserverServiceRequest, LinkserverInfo> getListLinkserversMethod;
    // Double-checked locking: the volatile field is read once into a local, and only when it is
    // null does the thread lock the class and check again, so concurrent first callers build it at
    // most once.
    if ((getListLinkserversMethod = LinkserverServiceGrpc.getListLinkserversMethod) == null) {
      synchronized (LinkserverServiceGrpc.class) {
        if ((getListLinkserversMethod = LinkserverServiceGrpc.getListLinkserversMethod) == null) {
          // Marshallers take the default instances to obtain each message's parser and serializer;
          // the schema supplier lets reflection find the method's descriptor by name.
          LinkserverServiceGrpc.getListLinkserversMethod = getListLinkserversMethod =
              io.grpc.MethodDescriptor.<LinkserverServiceRequest, LinkserverInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListLinkservers"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LinkserverServiceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LinkserverInfo.getDefaultInstance()))
              .setSchemaDescriptor(new LinkserverServiceMethodDescriptorSupplier("ListLinkservers"))
              .build();
        }
      }
    }
    return getListLinkserversMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LinkserverServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the shared stub code create this stub type; newStub hands it the channel
    // with default call options.
    io.grpc.stub.AbstractStub.StubFactory<LinkserverServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LinkserverServiceStub>() {
        @java.lang.Override
        public LinkserverServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LinkserverServiceStub(channel, callOptions);
        }
      };
    return LinkserverServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static LinkserverServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<LinkserverServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LinkserverServiceBlockingStub>() {
        @java.lang.Override
        public LinkserverServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LinkserverServiceBlockingStub(channel, callOptions);
        }
      };
    return LinkserverServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static LinkserverServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<LinkserverServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LinkserverServiceFutureStub>() {
        @java.lang.Override
        public LinkserverServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new LinkserverServiceFutureStub(channel, callOptions);
        }
      };
    return LinkserverServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * A general Linkserver service
   * </pre>
   */
  public static abstract class LinkserverServiceImplBase implements io.grpc.BindableService {

    public void listLinkservers(LinkserverServiceRequest request,
        io.grpc.stub.StreamObserver<LinkserverInfo> responseObserver) {
      // Without an override, each call fails with the UNIMPLEMENTED status sent to the observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListLinkserversMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change routing: the method descriptor is paired with a
     * server-streaming handler that dispatches to listLinkservers through
     * METHODID_LIST_LINKSERVERS.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListLinkserversMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                LinkserverServiceRequest,
                LinkserverInfo>(
                  this, METHODID_LIST_LINKSERVERS)))
          .build();
    }
  }

  /**
   * <pre>
   * A general Linkserver service
   * </pre>
   */
  public static final class LinkserverServiceStub extends io.grpc.stub.AbstractAsyncStub<LinkserverServiceStub> {
    private LinkserverServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the stub's with-methods, such as withDeadline, to make a copy that carries the
     * changed call options.
     */
    @java.lang.Override
    protected LinkserverServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LinkserverServiceStub(channel, callOptions);
    }

    public void listLinkservers(LinkserverServiceRequest request,
        io.grpc.stub.StreamObserver<LinkserverInfo> responseObserver) {
      // Returns at once; each LinkserverInfo arrives through onNext, followed by onCompleted or
      // onError when the stream ends.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListLinkserversMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * A general Linkserver service
   * </pre>
   */
  public static final class LinkserverServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LinkserverServiceBlockingStub> {
    private LinkserverServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LinkserverServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LinkserverServiceBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<LinkserverInfo> listLinkservers(
        LinkserverServiceRequest request) {
      // Blocks inside the iterator's hasNext and next until each reply arrives; a failed call
      // surfaces as a StatusRuntimeException from the iterator.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getListLinkserversMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * A general Linkserver service
   * </pre>
   */
  public static final class LinkserverServiceFutureStub extends io.grpc.stub.AbstractFutureStub<LinkserverServiceFutureStub> {
    /**
     * Declares no call methods, so ListLinkservers is reached only through the async or blocking
     * stub.
     */
    private LinkserverServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected LinkserverServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new LinkserverServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * Index that MethodHandlers switches on; bindService passes it for ListLinkservers.
   */
  private static final int METHODID_LIST_LINKSERVERS = 0;

  /**
   * Implementing all four handler interfaces lets one class serve any call kind, and methodId
   * chooses which method runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final LinkserverServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LinkserverServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only id 0 is known; any other id throws AssertionError.
      switch (methodId) {
        case METHODID_LIST_LINKSERVERS:
          serviceImpl.listLinkservers((LinkserverServiceRequest) request,
              (io.grpc.stub.StreamObserver<LinkserverInfo>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no client-streaming or bidirectional methods, so this request-stream entry
      // point has no case and always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the file and service schema to reflection; the service is looked up by its short name
   * in the service schema file.
   */
  private static abstract class LinkserverServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    LinkserverServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return LinkserverInfoServiceProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the schema declares no service of this name.
      return getFileDescriptor().findServiceByName("LinkserverService");
    }
  }

  private static final class LinkserverServiceFileDescriptorSupplier
      extends LinkserverServiceBaseDescriptorSupplier {
    LinkserverServiceFileDescriptorSupplier() {}
  }

  private static final class LinkserverServiceMethodDescriptorSupplier
      extends LinkserverServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    LinkserverServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method lazily by the name given at construction, here ListLinkservers.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Built once under the same double-checked pattern as the method descriptor; it lists the
   * service name, the schema supplier and the single ListLinkservers method.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LinkserverServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LinkserverServiceFileDescriptorSupplier())
              .addMethod(getListLinkserversMethod())
              .build();
        }
      }
    }
    return result;
  }
}
