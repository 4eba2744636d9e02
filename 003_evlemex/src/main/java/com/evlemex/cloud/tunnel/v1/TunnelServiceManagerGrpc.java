/*
 * Defines the gRPC contract for a four-method tunnel service, along with its client and server
 * wiring. Each RPC has one lazily built MethodDescriptor: one unary registration call, and three
 * server-streaming calls that each take a UserAndLocation. Client stubs open calls on a Channel
 * with these descriptors. On the server side, bindService maps the same descriptors to
 * MethodHandlers, which forward each call to a TunnelServiceManagerImplBase subclass chosen by an
 * integer method id. getServiceDescriptor groups the four descriptors under SERVICE_NAME, and the
 * supplier classes link them to the protobuf schema in TunnelServiceProto; every getter builds its
 * value at most once and may be called from any thread in any order.
 */
package com.evlemex.cloud.tunnel.v1;

import com.evlemex.cloud.services.v1.ServiceDefinition;

@io.grpc.stub.annotations.GrpcGenerated
public final class TunnelServiceManagerGrpc {

  /**
   * The private constructor keeps this holder from being instantiated, since all of its state and
   * factories are static.
   */
  private TunnelServiceManagerGrpc() {}

  /**
   * Every method's full name is this value, a slash, then the method name, e.g.
   * "cloud.tunnel.v1.TunnelServiceManager/RegisterTunnelEgress"; both the server definition and
   * the service descriptor are registered under it.
   */
  public static final java.lang.String SERVICE_NAME
      = "cloud.tunnel.v1.TunnelServiceManager";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<RegisterTunnelEgressServiceRequest,
      RegisterTunnelEgressServiceResponse> getRegisterTunnelEgressMethod;

  /**
   * Returns the UNARY descriptor for RegisterTunnelEgress, which takes one request and returns one
   * response, building it on first use; the annotation repeats the name, types and kind so tooling
   * can read them without calling the method.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RegisterTunnelEgress",
      requestType = RegisterTunnelEgressServiceRequest.class,
      responseType = RegisterTunnelEgressServiceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<RegisterTunnelEgressServiceRequest,
      RegisterTunnelEgressServiceResponse> getRegisterTunnelEgressMethod() {
    // The local copy means that once the field is set, the fast path reads the volatile field only
    // once.
    io.grpc.MethodDescriptor<RegisterTunnelEgressServiceRequest, RegisterTunnelEgressServiceResponse> getRegisterTunnelEgressMethod;
    // This first check takes no lock, so after initialisation callers return without contending on
    // the class monitor.
    if ((getRegisterTunnelEgressMethod = TunnelServiceManagerGrpc.getRegisterTunnelEgressMethod) == null) {
      // The class object is the one monitor guarding all four descriptor fields and
      // serviceDescriptor; Java monitors are reentrant, so getServiceDescriptor can call this
      // getter while already holding it.
      synchronized (TunnelServiceManagerGrpc.class) {
        // The second check under the lock is needed because another thread may have built the
        // descriptor after the first check; without it, two distinct descriptor instances could be
        // handed out.
        if ((getRegisterTunnelEgressMethod = TunnelServiceManagerGrpc.getRegisterTunnelEgressMethod) == null) {
          // Assigning the volatile field publishes the fully built descriptor to other threads.
          // The marshallers are derived from each message's default instance, and the schema
          // supplier resolves the proto method by name only when it is asked.
          TunnelServiceManagerGrpc.getRegisterTunnelEgressMethod = getRegisterTunnelEgressMethod =
              io.grpc.MethodDescriptor.<RegisterTunnelEgressServiceRequest, RegisterTunnelEgressServiceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RegisterTunnelEgress"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RegisterTunnelEgressServiceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RegisterTunnelEgressServiceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TunnelServiceManagerMethodDescriptorSupplier("RegisterTunnelEgress"))
              .build();
        }
      }
    }
    return getRegisterTunnelEgressMethod;
  }

  /**
   * Cached descriptor for ListTunnelEgress; it stays null until its getter first runs.
   */
  private static volatile io.grpc.MethodDescriptor<UserAndLocation,
      EgressAvailable> getListTunnelEgressMethod;

  /**
   * SERVER_STREAMING descriptor: one UserAndLocation request yields zero or more EgressAvailable
   * messages. It uses the same double-checked lazy build as the unary descriptor above.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListTunnelEgress",
      requestType = UserAndLocation.class,
      responseType = EgressAvailable.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<UserAndLocation,
      EgressAvailable> getListTunnelEgressMethod() {
    io.grpc.MethodDescriptor<UserAndLocation, EgressAvailable> getListTunnelEgressMethod;
    // This is the lock-free fast path once the descriptor is cached.
    if ((getListTunnelEgressMethod = TunnelServiceManagerGrpc.getListTunnelEgressMethod) == null) {
      synchronized (TunnelServiceManagerGrpc.class) {
        // The re-check under the lock avoids building a second instance when two threads race past
        // the first check.
        if ((getListTunnelEgressMethod = TunnelServiceManagerGrpc.getListTunnelEgressMethod) == null) {
          TunnelServiceManagerGrpc.getListTunnelEgressMethod = getListTunnelEgressMethod =
              io.grpc.MethodDescriptor.<UserAndLocation, EgressAvailable>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListTunnelEgress"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  UserAndLocation.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EgressAvailable.getDefaultInstance()))
              .setSchemaDescriptor(new TunnelServiceManagerMethodDescriptorSupplier("ListTunnelEgress"))
              .build();
        }
      }
    }
    return getListTunnelEgressMethod;
  }

  /**
   * Cached descriptor for ListTunnelServices, whose responses are ServiceDefinition messages from
   * the services package.
   */
  private static volatile io.grpc.MethodDescriptor<UserAndLocation,
      ServiceDefinition> getListTunnelServicesMethod;

  /**
   * SERVER_STREAMING descriptor: one UserAndLocation request yields a stream of ServiceDefinition
   * messages, built lazily under the class lock.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListTunnelServices",
      requestType = UserAndLocation.class,
      responseType = ServiceDefinition.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<UserAndLocation,
      ServiceDefinition> getListTunnelServicesMethod() {
    io.grpc.MethodDescriptor<UserAndLocation, ServiceDefinition> getListTunnelServicesMethod;
    if ((getListTunnelServicesMethod = TunnelServiceManagerGrpc.getListTunnelServicesMethod) == null) {
      synchronized (TunnelServiceManagerGrpc.class) {
        if ((getListTunnelServicesMethod = TunnelServiceManagerGrpc.getListTunnelServicesMethod) == null) {
          TunnelServiceManagerGrpc.getListTunnelServicesMethod = getListTunnelServicesMethod =
              io.grpc.MethodDescriptor.<UserAndLocation, ServiceDefinition>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListTunnelServices"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  UserAndLocation.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ServiceDefinition.getDefaultInstance()))
              .setSchemaDescriptor(new TunnelServiceManagerMethodDescriptorSupplier("ListTunnelServices"))
              .build();
        }
      }
    }
    return getListTunnelServicesMethod;
  }

  /**
   * Cached descriptor for GetRoleOfTunnel.
   */
  private static volatile io.grpc.MethodDescriptor<UserAndLocation,
      TunnelUserAccess> getGetRoleOfTunnelMethod;

  /**
   * Despite the singular name, this is SERVER_STREAMING: one UserAndLocation request can yield
   * several TunnelUserAccess messages, so callers must read a stream rather than a single reply.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetRoleOfTunnel",
      requestType = UserAndLocation.class,
      responseType = TunnelUserAccess.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<UserAndLocation,
      TunnelUserAccess> getGetRoleOfTunnelMethod() {
    io.grpc.MethodDescriptor<UserAndLocation, TunnelUserAccess> getGetRoleOfTunnelMethod;
    if ((getGetRoleOfTunnelMethod = TunnelServiceManagerGrpc.getGetRoleOfTunnelMethod) == null) {
      synchronized (TunnelServiceManagerGrpc.class) {
        if ((getGetRoleOfTunnelMethod = TunnelServiceManagerGrpc.getGetRoleOfTunnelMethod) == null) {
          TunnelServiceManagerGrpc.getGetRoleOfTunnelMethod = getGetRoleOfTunnelMethod =
              io.grpc.MethodDescriptor.<UserAndLocation, TunnelUserAccess>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetRoleOfTunnel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  UserAndLocation.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  TunnelUserAccess.getDefaultInstance()))
              .setSchemaDescriptor(new TunnelServiceManagerMethodDescriptorSupplier("GetRoleOfTunnel"))
              .build();
        }
      }
    }
    return getGetRoleOfTunnelMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TunnelServiceManagerStub newStub(io.grpc.Channel channel) {
    // The factory lets the stub machinery create this stub type; the async stub's own build method
    // uses the same private constructor when options change.
    io.grpc.stub.AbstractStub.StubFactory<TunnelServiceManagerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TunnelServiceManagerStub>() {
        @java.lang.Override
        public TunnelServiceManagerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TunnelServiceManagerStub(channel, callOptions);
        }
      };
    // The inherited static AbstractStub.newStub applies the factory to the channel with default
    // call options; deadlines and similar settings are added later through the stub's with...
    // methods.
    return TunnelServiceManagerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TunnelServiceManagerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, here producing the blocking stub type.
    io.grpc.stub.AbstractStub.StubFactory<TunnelServiceManagerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TunnelServiceManagerBlockingStub>() {
        @java.lang.Override
        public TunnelServiceManagerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TunnelServiceManagerBlockingStub(channel, callOptions);
        }
      };
    return TunnelServiceManagerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TunnelServiceManagerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern; the future stub it produces exposes only the unary RPC.
    io.grpc.stub.AbstractStub.StubFactory<TunnelServiceManagerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TunnelServiceManagerFutureStub>() {
        @java.lang.Override
        public TunnelServiceManagerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TunnelServiceManagerFutureStub(channel, callOptions);
        }
      };
    return TunnelServiceManagerFutureStub.newStub(factory, channel);
  }

  /**
   * Server implementations extend this class and override the RPCs they support; any method left
   * alone fails the call with UNIMPLEMENTED instead of leaving the client waiting.
   */
  public static abstract class TunnelServiceManagerImplBase implements io.grpc.BindableService {

    public void registerTunnelEgress(RegisterTunnelEgressServiceRequest request,
        io.grpc.stub.StreamObserver<RegisterTunnelEgressServiceResponse> responseObserver) {
      // Reports UNIMPLEMENTED, naming the method, through responseObserver.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterTunnelEgressMethod(), responseObserver);
    }

    public void listTunnelEgress(UserAndLocation request,
        io.grpc.stub.StreamObserver<EgressAvailable> responseObserver) {
      // The unary-named helper serves a server-streaming method too, since it only needs the
      // descriptor for the status message and the observer to fail.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListTunnelEgressMethod(), responseObserver);
    }

    public void listTunnelServices(UserAndLocation request,
        io.grpc.stub.StreamObserver<ServiceDefinition> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListTunnelServicesMethod(), responseObserver);
    }

    public void getRoleOfTunnel(UserAndLocation request,
        io.grpc.stub.StreamObserver<TunnelUserAccess> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetRoleOfTunnelMethod(), responseObserver);
    }

    /**
     * Marked final so the routing cannot be altered: the unary RPC is wrapped with asyncUnaryCall,
     * the three streaming RPCs with asyncServerStreamingCall, and each handler carries the id its
     * switch case expects. The builder checks these entries against getServiceDescriptor, so
     * adding an RPC means a new getter, id, switch case and entries here and in
     * getServiceDescriptor.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRegisterTunnelEgressMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RegisterTunnelEgressServiceRequest,
                RegisterTunnelEgressServiceResponse>(
                  this, METHODID_REGISTER_TUNNEL_EGRESS)))
          .addMethod(
            getListTunnelEgressMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                UserAndLocation,
                EgressAvailable>(
                  this, METHODID_LIST_TUNNEL_EGRESS)))
          .addMethod(
            getListTunnelServicesMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                UserAndLocation,
                ServiceDefinition>(
                  this, METHODID_LIST_TUNNEL_SERVICES)))
          .addMethod(
            getGetRoleOfTunnelMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                UserAndLocation,
                TunnelUserAccess>(
                  this, METHODID_GET_ROLE_OF_TUNNEL)))
          .build();
    }
  }

  /**
   * Calls on this stub return at once, and results arrive on the caller's StreamObserver. The stub
   * is immutable, so changing options yields a new instance through build.
   */
  public static final class TunnelServiceManagerStub extends io.grpc.stub.AbstractAsyncStub<TunnelServiceManagerStub> {
    private TunnelServiceManagerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The with... methods call this to copy the stub with a new CallOptions; it must return the
     * same concrete type.
     */
    @java.lang.Override
    protected TunnelServiceManagerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TunnelServiceManagerStub(channel, callOptions);
    }

    public void registerTunnelEgress(RegisterTunnelEgressServiceRequest request,
        io.grpc.stub.StreamObserver<RegisterTunnelEgressServiceResponse> responseObserver) {
      // newCall creates a fresh ClientCall for each invocation with the stub's current options, so
      // one stub can issue many concurrent calls. The observer gets one onNext, then onCompleted,
      // or onError on failure.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterTunnelEgressMethod(), getCallOptions()), request, responseObserver);
    }

    public void listTunnelEgress(UserAndLocation request,
        io.grpc.stub.StreamObserver<EgressAvailable> responseObserver) {
      // For a streaming response, the observer receives onNext once per server message, then a
      // single onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListTunnelEgressMethod(), getCallOptions()), request, responseObserver);
    }

    public void listTunnelServices(UserAndLocation request,
        io.grpc.stub.StreamObserver<ServiceDefinition> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListTunnelServicesMethod(), getCallOptions()), request, responseObserver);
    }

    public void getRoleOfTunnel(UserAndLocation request,
        io.grpc.stub.StreamObserver<TunnelUserAccess> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetRoleOfTunnelMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each call blocks the calling thread; unary calls return the message, and streaming calls
   * return an Iterator.
   */
  public static final class TunnelServiceManagerBlockingStub extends io.grpc.stub.AbstractBlockingStub<TunnelServiceManagerBlockingStub> {
    private TunnelServiceManagerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy of this stub type carrying the new call options.
     */
    @java.lang.Override
    protected TunnelServiceManagerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TunnelServiceManagerBlockingStub(channel, callOptions);
    }

    public RegisterTunnelEgressServiceResponse registerTunnelEgress(RegisterTunnelEgressServiceRequest request) {
      // Waits for the single response; a failed call surfaces as a StatusRuntimeException rather
      // than a return value.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterTunnelEgressMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<EgressAvailable> listTunnelEgress(
        UserAndLocation request) {
      // The returned iterator's hasNext and next block until the next message or stream end; a
      // failed call is thrown from them instead of from this method.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getListTunnelEgressMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<ServiceDefinition> listTunnelServices(
        UserAndLocation request) {
      // Iterates ServiceDefinition messages with the same blocking and error behaviour as
      // listTunnelEgress.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getListTunnelServicesMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<TunnelUserAccess> getRoleOfTunnel(
        UserAndLocation request) {
      // The caller must iterate to read all TunnelUserAccess messages; the stream may hold more
      // than one.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetRoleOfTunnelMethod(), getCallOptions(), request);
    }
  }

  /**
   * Exposes only RegisterTunnelEgress, because a ListenableFuture holds a single result; the
   * streaming RPCs are reachable only through the async and blocking stubs.
   */
  public static final class TunnelServiceManagerFutureStub extends io.grpc.stub.AbstractFutureStub<TunnelServiceManagerFutureStub> {
    private TunnelServiceManagerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Produces a copy with new call options, just as the other stub types do.
     */
    @java.lang.Override
    protected TunnelServiceManagerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TunnelServiceManagerFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<RegisterTunnelEgressServiceResponse> registerTunnelEgress(
        RegisterTunnelEgressServiceRequest request) {
      // The returned future completes with the response or fails with the call's status;
      // cancelling it cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterTunnelEgressMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link each bindService entry to a case in MethodHandlers.invoke; they must stay
   * distinct, and the same constant must be used in both places.
   */
  private static final int METHODID_REGISTER_TUNNEL_EGRESS = 0;
  private static final int METHODID_LIST_TUNNEL_EGRESS = 1;
  private static final int METHODID_LIST_TUNNEL_SERVICES = 2;
  private static final int METHODID_GET_ROLE_OF_TUNNEL = 3;

  /**
   * One instance is created per bound RPC. It implements all four server handler interfaces, so
   * the same class can be passed to whichever ServerCalls helper matches the method's kind.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation that each call is forwarded to.
     */
    private final TunnelServiceManagerImplBase serviceImpl;
    /**
     * Selects the switch case in invoke; its value is fixed when bindService creates the handler.
     */
    private final int methodId;

    MethodHandlers(TunnelServiceManagerImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Handles both unary and server-streaming calls, since each has exactly one request. The
     * unchecked casts hold because bindService pairs each id with the descriptor whose marshallers
     * produce these request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_REGISTER_TUNNEL_EGRESS:
          serviceImpl.registerTunnelEgress((RegisterTunnelEgressServiceRequest) request,
              (io.grpc.stub.StreamObserver<RegisterTunnelEgressServiceResponse>) responseObserver);
          break;
        case METHODID_LIST_TUNNEL_EGRESS:
          serviceImpl.listTunnelEgress((UserAndLocation) request,
              (io.grpc.stub.StreamObserver<EgressAvailable>) responseObserver);
          break;
        case METHODID_LIST_TUNNEL_SERVICES:
          serviceImpl.listTunnelServices((UserAndLocation) request,
              (io.grpc.stub.StreamObserver<ServiceDefinition>) responseObserver);
          break;
        case METHODID_GET_ROLE_OF_TUNNEL:
          serviceImpl.getRoleOfTunnel((UserAndLocation) request,
              (io.grpc.stub.StreamObserver<TunnelUserAccess>) responseObserver);
          break;
        default:
          // Only an id outside the four constants reaches this branch, and bindService passes
          // none.
          throw new AssertionError();
      }
    }

    /**
     * This request-stream form serves client-streaming and bidirectional methods; the service
     * declares none, so every id falls to the default and throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Both descriptor lookups go through TunnelServiceProto; findServiceByName returns null if the
   * proto file does not declare "TunnelServiceManager".
   */
  private static abstract class TunnelServiceManagerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TunnelServiceManagerBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.evlemex.cloud.tunnel.v1.TunnelServiceProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("TunnelServiceManager");
    }
  }

  /**
   * Attached to the whole-service descriptor; it adds nothing to the base class but gives
   * reflection a file-level supplier type.
   */
  private static final class TunnelServiceManagerFileDescriptorSupplier
      extends TunnelServiceManagerBaseDescriptorSupplier {
    TunnelServiceManagerFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, it adds the method lookup on top of the file and service
   * lookups.
   */
  private static final class TunnelServiceManagerMethodDescriptorSupplier
      extends TunnelServiceManagerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must match the proto method name exactly, e.g. "ListTunnelEgress"; findMethodByName returns
     * null for any other spelling.
     */
    private final java.lang.String methodName;

    TunnelServiceManagerMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The method is looked up in the service descriptor on every call; the result is not cached.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published through the volatile field and built under the same class
   * lock as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor from the four method descriptors on first use, then returns the
   * cached value.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (TunnelServiceManagerGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls the four getters while holding the class lock, which works because the monitor
          // is reentrant. Every method descriptor here is also added in bindService, so both lists
          // must change together.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TunnelServiceManagerFileDescriptorSupplier())
              .addMethod(getRegisterTunnelEgressMethod())
              .addMethod(getListTunnelEgressMethod())
              .addMethod(getListTunnelServicesMethod())
              .addMethod(getGetRoleOfTunnelMethod())
              .build();
        }
      }
    }
    return result;
  }
}
