/*
 * Describes a remote tunnel-management service with four calls and provides both the client and
 * the server side of it. Each call has a lazily built method descriptor that holds its full name,
 * its call kind and its request and response parsers. The three client stub kinds open a call on a
 * channel with that descriptor, while the server base class binds all four descriptors to handlers
 * in one service definition. On the server path, bindService wraps the implementation in
 * MethodHandlers keyed by the METHODID constants, and a switch on that id routes each incoming
 * request back to the overridable method. Descriptors and the service descriptor are cached in
 * static volatile fields, so every stub and server using this class shares them.
 */
package com.evlemex.cloud.tunnel.v1;

import com.evlemex.cloud.services.v1.ServiceDefinition;

/**
 * <pre>
 * Service for managing the tunnels
 * </pre>
 */
public final class TunnelServiceManagerNrpc {

  /**
   * Package-private constructor with no body; the class has only static members and nested types,
   * and code outside the package cannot create instances.
   */
  TunnelServiceManagerNrpc() {}

  /**
   * Fully qualified service name. The annotations build full method names from it as SERVICE_NAME
   * + '.' + method, giving for example
   * "cloud.tunnel.v1.TunnelServiceManager.RegisterTunnelEgress". The descriptor builders repeat
   * the same text as a literal instead of using this constant, so a rename has to change both.
   */
  public static final java.lang.String SERVICE_NAME = "cloud.tunnel.v1.TunnelServiceManager";

  // Static method descriptors that strictly reflect the proto.
  private static volatile com.evlemex.rpc.MethodDescriptor<RegisterTunnelEgressServiceRequest,
      RegisterTunnelEgressServiceResponse> getRegisterTunnelEgressMethod;

  /**
   * Returns the unary descriptor for RegisterTunnelEgress, building it on the first call and
   * returning the cached one afterwards. The annotation records the same name, types and call kind
   * as the builder below, so the two must be kept in step.
   */
  @com.evlemex.rpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "RegisterTunnelEgress",
      requestType = RegisterTunnelEgressServiceRequest.class,
      responseType = RegisterTunnelEgressServiceResponse.class,
      methodType = com.evlemex.rpc.MethodDescriptor.MethodType.UNARY)
  public static com.evlemex.rpc.MethodDescriptor<RegisterTunnelEgressServiceRequest,
      RegisterTunnelEgressServiceResponse> getRegisterTunnelEgressMethod() {
    // The volatile field is read into this local once, so the fast path costs one volatile read
    // and returns the same reference it tested.
    com.evlemex.rpc.MethodDescriptor<RegisterTunnelEgressServiceRequest, RegisterTunnelEgressServiceResponse> getRegisterTunnelEgressMethod;
    // Fast path: once the descriptor exists, no lock is taken.
    if ((getRegisterTunnelEgressMethod = TunnelServiceManagerNrpc.getRegisterTunnelEgressMethod) == null) {
      synchronized (TunnelServiceManagerNrpc.class) {
        // Second check under the class lock. If two threads both saw null, the one that enters
        // second finds the first thread's descriptor here and does not build another.
        if ((getRegisterTunnelEgressMethod = TunnelServiceManagerNrpc.getRegisterTunnelEgressMethod) == null) {
          // The field is assigned only after build() completes, and the write is volatile, so
          // other threads see either null or a fully built descriptor. The request and response
          // parsers are taken from each message type's default instance.
          TunnelServiceManagerNrpc.getRegisterTunnelEgressMethod = getRegisterTunnelEgressMethod =
              com.evlemex.rpc.MethodDescriptor.<RegisterTunnelEgressServiceRequest, RegisterTunnelEgressServiceResponse>newBuilder()
              .setType(com.evlemex.rpc.MethodDescriptor.MethodType.UNARY)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(
                  RegisterTunnelEgressServiceRequest.getDefaultInstance().getParserForType())
              .setResponseParser(
                  RegisterTunnelEgressServiceResponse.getDefaultInstance().getParserForType())
              .setFullMethodName(com.evlemex.rpc.MethodDescriptor.generateFullMethodName(
                  "cloud.tunnel.v1.TunnelServiceManager", "RegisterTunnelEgress"))
              .setSchemaDescriptor(new TunnelServiceManagerMethodDescriptorSupplier("RegisterTunnelEgress"))
              .build();
        }
      }
    }
    return getRegisterTunnelEgressMethod;
  }

  /**
   * Cached descriptor for the server-streaming ListTunnelEgress call; it stays null until
   * getListTunnelEgressMethod first runs.
   */
  private static volatile com.evlemex.rpc.MethodDescriptor<UserAndLocation,
      EgressAvailable> getListTunnelEgressMethod;

  /**
   * Same lazy, double-checked pattern as getRegisterTunnelEgressMethod, but the call kind is
   * SERVER_STREAMING: one UserAndLocation request yields a stream of EgressAvailable replies.
   */
  @com.evlemex.rpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "ListTunnelEgress",
      requestType = UserAndLocation.class,
      responseType = EgressAvailable.class,
      methodType = com.evlemex.rpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static com.evlemex.rpc.MethodDescriptor<UserAndLocation,
      EgressAvailable> getListTunnelEgressMethod() {
    com.evlemex.rpc.MethodDescriptor<UserAndLocation, EgressAvailable> getListTunnelEgressMethod;
    if ((getListTunnelEgressMethod = TunnelServiceManagerNrpc.getListTunnelEgressMethod) == null) {
      synchronized (TunnelServiceManagerNrpc.class) {
        if ((getListTunnelEgressMethod = TunnelServiceManagerNrpc.getListTunnelEgressMethod) == null) {
          TunnelServiceManagerNrpc.getListTunnelEgressMethod = getListTunnelEgressMethod =
              com.evlemex.rpc.MethodDescriptor.<UserAndLocation, EgressAvailable>newBuilder()
              .setType(com.evlemex.rpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(
                  UserAndLocation.getDefaultInstance().getParserForType())
              .setResponseParser(
                  EgressAvailable.getDefaultInstance().getParserForType())
              .setFullMethodName(com.evlemex.rpc.MethodDescriptor.generateFullMethodName(
                  "cloud.tunnel.v1.TunnelServiceManager", "ListTunnelEgress"))
              .setSchemaDescriptor(new TunnelServiceManagerMethodDescriptorSupplier("ListTunnelEgress"))
              .build();
        }
      }
    }
    return getListTunnelEgressMethod;
  }

  /**
   * Cached descriptor for ListTunnelServices; its response type ServiceDefinition comes from the
   * imported services package, not from this package.
   */
  private static volatile com.evlemex.rpc.MethodDescriptor<UserAndLocation,
      ServiceDefinition> getListTunnelServicesMethod;

  /**
   * Builds or returns the ListTunnelServices descriptor, server streaming from UserAndLocation to
   * ServiceDefinition, with the same locking as the getters above.
   */
  @com.evlemex.rpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "ListTunnelServices",
      requestType = UserAndLocation.class,
      responseType = ServiceDefinition.class,
      methodType = com.evlemex.rpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static com.evlemex.rpc.MethodDescriptor<UserAndLocation,
      ServiceDefinition> getListTunnelServicesMethod() {
    com.evlemex.rpc.MethodDescriptor<UserAndLocation, ServiceDefinition> getListTunnelServicesMethod;
    if ((getListTunnelServicesMethod = TunnelServiceManagerNrpc.getListTunnelServicesMethod) == null) {
      synchronized (TunnelServiceManagerNrpc.class) {
        if ((getListTunnelServicesMethod = TunnelServiceManagerNrpc.getListTunnelServicesMethod) == null) {
          TunnelServiceManagerNrpc.getListTunnelServicesMethod = getListTunnelServicesMethod =
              com.evlemex.rpc.MethodDescriptor.<UserAndLocation, ServiceDefinition>newBuilder()
              .setType(com.evlemex.rpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(
                  UserAndLocation.getDefaultInstance().getParserForType())
              .setResponseParser(
                  ServiceDefinition.getDefaultInstance().getParserForType())
              .setFullMethodName(com.evlemex.rpc.MethodDescriptor.generateFullMethodName(
                  "cloud.tunnel.v1.TunnelServiceManager", "ListTunnelServices"))
              .setSchemaDescriptor(new TunnelServiceManagerMethodDescriptorSupplier("ListTunnelServices"))
              .build();
        }
      }
    }
    return getListTunnelServicesMethod;
  }

  /**
   * Cached descriptor for GetRoleOfTunnel. Like the two list calls it takes a UserAndLocation, so
   * the request type alone does not tell these three calls apart; only the method name does.
   */
  private static volatile com.evlemex.rpc.MethodDescriptor<UserAndLocation,
      TunnelUserAccess> getGetRoleOfTunnelMethod;

  /**
   * Builds or returns the GetRoleOfTunnel descriptor. It is declared server streaming, so clients
   * receive zero or more TunnelUserAccess messages rather than one reply.
   */
  @com.evlemex.rpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "GetRoleOfTunnel",
      requestType = UserAndLocation.class,
      responseType = TunnelUserAccess.class,
      methodType = com.evlemex.rpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static com.evlemex.rpc.MethodDescriptor<UserAndLocation,
      TunnelUserAccess> getGetRoleOfTunnelMethod() {
    com.evlemex.rpc.MethodDescriptor<UserAndLocation, TunnelUserAccess> getGetRoleOfTunnelMethod;
    if ((getGetRoleOfTunnelMethod = TunnelServiceManagerNrpc.getGetRoleOfTunnelMethod) == null) {
      synchronized (TunnelServiceManagerNrpc.class) {
        if ((getGetRoleOfTunnelMethod = TunnelServiceManagerNrpc.getGetRoleOfTunnelMethod) == null) {
          TunnelServiceManagerNrpc.getGetRoleOfTunnelMethod = getGetRoleOfTunnelMethod =
              com.evlemex.rpc.MethodDescriptor.<UserAndLocation, TunnelUserAccess>newBuilder()
              .setType(com.evlemex.rpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(
                  UserAndLocation.getDefaultInstance().getParserForType())
              .setResponseParser(
                  TunnelUserAccess.getDefaultInstance().getParserForType())
              .setFullMethodName(com.evlemex.rpc.MethodDescriptor.generateFullMethodName(
                  "cloud.tunnel.v1.TunnelServiceManager", "GetRoleOfTunnel"))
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
  public static TunnelServiceManagerStub newStub(com.evlemex.rpc.Channel channel) {
    // Through this factory, the base class's static newStub builds the concrete stub type from a
    // channel and call options.
    com.evlemex.rpc.stub.AbstractStub.StubFactory<TunnelServiceManagerStub> factory =
      new com.evlemex.rpc.stub.AbstractStub.StubFactory<TunnelServiceManagerStub>() {
        @java.lang.Override
        public TunnelServiceManagerStub newStub(com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
          return new TunnelServiceManagerStub(channel, callOptions);
        }
      };
    // Each call the returned stub makes opens a new call on this channel, using the stub's current
    // call options.
    return TunnelServiceManagerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TunnelServiceManagerBlockingStub newBlockingStub(
      com.evlemex.rpc.Channel channel) {
    // Same factory pattern for the blocking stub, whose methods wait for the single reply or
    // return an iterator over the streamed replies.
    com.evlemex.rpc.stub.AbstractStub.StubFactory<TunnelServiceManagerBlockingStub> factory =
      new com.evlemex.rpc.stub.AbstractStub.StubFactory<TunnelServiceManagerBlockingStub>() {
        @java.lang.Override
        public TunnelServiceManagerBlockingStub newStub(com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
          return new TunnelServiceManagerBlockingStub(channel, callOptions);
        }
      };
    return TunnelServiceManagerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new future stub that supports unary calls on the service
   */
  public static TunnelServiceManagerFutureStub newFutureStub(
      com.evlemex.rpc.Channel channel) {
    // Factory for the future stub. That stub offers only the unary RegisterTunnelEgress call,
    // because the other three calls are server streaming.
    com.evlemex.rpc.stub.AbstractStub.StubFactory<TunnelServiceManagerFutureStub> factory =
      new com.evlemex.rpc.stub.AbstractStub.StubFactory<TunnelServiceManagerFutureStub>() {
        @java.lang.Override
        public TunnelServiceManagerFutureStub newStub(com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
          return new TunnelServiceManagerFutureStub(channel, callOptions);
        }
      };
    return TunnelServiceManagerFutureStub.newStub(factory, channel);
  }

  /**
   * Cached service descriptor that lists all four methods. It is null until getServiceDescriptor
   * first runs and is then shared by every bindService call.
   */
  private static volatile com.evlemex.rpc.ServiceDescriptor serviceDescriptor;

  /**
   * Package-private. It uses the same double-checked locking as the method getters and reads the
   * volatile field once into result.
   */
  static com.evlemex.rpc.ServiceDescriptor getServiceDescriptor() {
    com.evlemex.rpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (TunnelServiceManagerNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters are called while the class lock is held and take the same lock
          // themselves. Java monitors are reentrant, so this nesting does not block.
          serviceDescriptor = result = com.evlemex.rpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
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

  /**
   * <pre>
   * Service for managing the tunnels
   * </pre>
   */
  public static final class TunnelServiceManagerStub extends com.evlemex.rpc.stub.AbstractAsyncStub<TunnelServiceManagerStub> {
    /**
     * Private constructor; instances come only from newStub's factory or from build.
     */
    private TunnelServiceManagerStub(
        com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Overrides the base class hook that creates a new stub of this concrete type for a given
     * channel and options.
     */
    @java.lang.Override
    protected TunnelServiceManagerStub build(
        com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
      return new TunnelServiceManagerStub(channel, callOptions);
    }

    /**
     * <pre>
     * registers tunnel egress service
     * </pre>
     */
    public void registerTunnelEgress(RegisterTunnelEgressServiceRequest request,
        com.evlemex.rpc.stub.StreamObserver<RegisterTunnelEgressServiceResponse> responseObserver) {
      // Starts the call and returns at once; the single response, or an error, is delivered to
      // responseObserver.
      com.evlemex.rpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterTunnelEgressMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * lists of available tunnels
     * </pre>
     */
    public void listTunnelEgress(UserAndLocation request,
        com.evlemex.rpc.stub.StreamObserver<EgressAvailable> responseObserver) {
      // Sends one request and passes each EgressAvailable message to responseObserver as it
      // arrives, followed by completion or an error.
      com.evlemex.rpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListTunnelEgressMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * lists of available services to the user
     * </pre>
     */
    public void listTunnelServices(UserAndLocation request,
        com.evlemex.rpc.stub.StreamObserver<ServiceDefinition> responseObserver) {
      // Same streaming pattern; each ServiceDefinition the server sends is passed to
      // responseObserver.
      com.evlemex.rpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListTunnelServicesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * gets the user role for a specific tunnel
     * </pre>
     */
    public void getRoleOfTunnel(UserAndLocation request,
        com.evlemex.rpc.stub.StreamObserver<TunnelUserAccess> responseObserver) {
      // Although the name suggests a single lookup, this is a server-streaming call, so
      // responseObserver may receive several TunnelUserAccess messages.
      com.evlemex.rpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetRoleOfTunnelMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Service for managing the tunnels
   * </pre>
   */
  public static final class TunnelServiceManagerBlockingStub extends com.evlemex.rpc.stub.AbstractBlockingStub<TunnelServiceManagerBlockingStub> {
    /**
     * Private constructor; blocking stubs come from newBlockingStub or build.
     */
    private TunnelServiceManagerBlockingStub(
        com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TunnelServiceManagerBlockingStub build(
        com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
      return new TunnelServiceManagerBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * registers tunnel egress service
     * </pre>
     */
    public RegisterTunnelEgressServiceResponse registerTunnelEgress(RegisterTunnelEgressServiceRequest request) {
      // Blocks the calling thread until the call finishes; there is no observer, so the caller
      // gets the single response as the return value.
      return com.evlemex.rpc.stub.ClientCalls.blockingUnaryCall(
          getChannel().newCall(getRegisterTunnelEgressMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * lists of available tunnels
     * </pre>
     */
    public java.util.Iterator<EgressAvailable> listTunnelEgress(
        UserAndLocation request) {
      // Returns an iterator over the streamed EgressAvailable replies, so the server stream is
      // read through the iterator rather than through an observer.
      return com.evlemex.rpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel().newCall(getListTunnelEgressMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * lists of available services to the user
     * </pre>
     */
    public java.util.Iterator<ServiceDefinition> listTunnelServices(
        UserAndLocation request) {
      // Same iterator-based streaming as listTunnelEgress, here for ServiceDefinition replies.
      return com.evlemex.rpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel().newCall(getListTunnelServicesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * gets the user role for a specific tunnel
     * </pre>
     */
    public java.util.Iterator<TunnelUserAccess> getRoleOfTunnel(
        UserAndLocation request) {
      // Returns an iterator over the TunnelUserAccess replies of the server-streaming
      // GetRoleOfTunnel call.
      return com.evlemex.rpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel().newCall(getGetRoleOfTunnelMethod(), getCallOptions()), request);
    }
  }

  /**
   * <pre>
   * Service for managing the tunnels
   * </pre>
   */
  public static final class TunnelServiceManagerFutureStub extends com.evlemex.rpc.stub.AbstractFutureStub<TunnelServiceManagerFutureStub> {
    /**
     * Private constructor; future stubs come from newFutureStub or build.
     */
    private TunnelServiceManagerFutureStub(
        com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TunnelServiceManagerFutureStub build(
        com.evlemex.rpc.Channel channel, com.evlemex.rpc.CallOptions callOptions) {
      return new TunnelServiceManagerFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * registers tunnel egress service
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<RegisterTunnelEgressServiceResponse> registerTunnelEgress(
        RegisterTunnelEgressServiceRequest request) {
      // Returns a ListenableFuture that completes with the single
      // RegisterTunnelEgressServiceResponse once the call finishes.
      return com.evlemex.rpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterTunnelEgressMethod(), getCallOptions()), request);
    }
  }

  /**
   * <pre>
   * Service for managing the tunnels
   * </pre>
   */
  public static class TunnelServiceManagerImplBase implements com.evlemex.rpc.BindableService {

    /**
     * <pre>
     * registers tunnel egress service
     * </pre>
     */
    public void registerTunnelEgress(RegisterTunnelEgressServiceRequest request,
        com.evlemex.rpc.stub.StreamObserver<RegisterTunnelEgressServiceResponse> responseObserver) {
      // Default body. A subclass overrides this to serve the call; otherwise the request is
      // answered as unimplemented through responseObserver.
      com.evlemex.rpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRegisterTunnelEgressMethod(), responseObserver);
    }

    /**
     * <pre>
     * lists of available tunnels
     * </pre>
     */
    public void listTunnelEgress(UserAndLocation request,
        com.evlemex.rpc.stub.StreamObserver<EgressAvailable> responseObserver) {
      // Default for ListTunnelEgress; an override streams EgressAvailable messages to
      // responseObserver.
      com.evlemex.rpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListTunnelEgressMethod(), responseObserver);
    }

    /**
     * <pre>
     * lists of available services to the user
     * </pre>
     */
    public void listTunnelServices(UserAndLocation request,
        com.evlemex.rpc.stub.StreamObserver<ServiceDefinition> responseObserver) {
      // Default for ListTunnelServices; an override sends ServiceDefinition messages through
      // responseObserver.
      com.evlemex.rpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListTunnelServicesMethod(), responseObserver);
    }

    /**
     * <pre>
     * gets the user role for a specific tunnel
     * </pre>
     */
    public void getRoleOfTunnel(UserAndLocation request,
        com.evlemex.rpc.stub.StreamObserver<TunnelUserAccess> responseObserver) {
      // Default for GetRoleOfTunnel; an override sends TunnelUserAccess messages through
      // responseObserver.
      com.evlemex.rpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetRoleOfTunnelMethod(), responseObserver);
    }

    /**
     * Declared final, so subclasses override the four call methods but cannot change how those
     * methods are registered.
     */
    @java.lang.Override public final com.evlemex.rpc.ServerServiceDefinition bindService() {
      // Registers each descriptor with a handler of the matching kind: one unary and three server
      // streaming. Each MethodHandlers holds this instance and a METHODID that invoke later
      // switches on, so the id given here must belong to the descriptor it is registered with.
      return com.evlemex.rpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRegisterTunnelEgressMethod(),
            com.evlemex.rpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                RegisterTunnelEgressServiceRequest,
                RegisterTunnelEgressServiceResponse>(
                  this, METHODID_REGISTER_TUNNEL_EGRESS)))
          .addMethod(
            getListTunnelEgressMethod(),
            com.evlemex.rpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                UserAndLocation,
                EgressAvailable>(
                  this, METHODID_LIST_TUNNEL_EGRESS)))
          .addMethod(
            getListTunnelServicesMethod(),
            com.evlemex.rpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                UserAndLocation,
                ServiceDefinition>(
                  this, METHODID_LIST_TUNNEL_SERVICES)))
          .addMethod(
            getGetRoleOfTunnelMethod(),
            com.evlemex.rpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                UserAndLocation,
                TunnelUserAccess>(
                  this, METHODID_GET_ROLE_OF_TUNNEL)))
          .build();
    }
  }

  /**
   * Supplies protobuf schema descriptors for the service; the file supplier and the method
   * supplier below both resolve through it.
   */
  private abstract static class TunnelServiceManagerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    public TunnelServiceManagerBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // TunnelServiceProto returns the descriptor of the proto file that declares this service and
      // its messages.
      return TunnelServiceProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name inside that file, so this string must match the
      // service name declared there.
      return getFileDescriptor().findServiceByName("TunnelServiceManager");
    }
  }

  /**
   * Used only as the schema descriptor of the service descriptor; it adds nothing to the base
   * class.
   */
  private static final class TunnelServiceManagerFileDescriptorSupplier
      extends TunnelServiceManagerBaseDescriptorSupplier {
    public TunnelServiceManagerFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor so that the protobuf schema of that method can be found by
   * name.
   */
  private static final class TunnelServiceManagerMethodDescriptorSupplier
      extends TunnelServiceManagerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short method name such as "RegisterTunnelEgress", as passed by the getter that built the
     * descriptor.
     */
    private final String methodName;

    public TunnelServiceManagerMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method inside the service descriptor by name, so the names given in the
      // getters must match the method names of the proto service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Ids that bindService and MethodHandlers.invoke use to route calls. They only need to be
   * distinct and to match between those two places.
   */
  private static final int METHODID_REGISTER_TUNNEL_EGRESS = 0;
  private static final int METHODID_LIST_TUNNEL_EGRESS = 1;
  private static final int METHODID_LIST_TUNNEL_SERVICES = 2;
  private static final int METHODID_GET_ROLE_OF_TUNNEL = 3;

  /**
   * A single class acts as the handler for every call kind. Which service method runs is decided
   * by methodId, not by the type parameters.
   */
  private static final class MethodHandlers<Req extends com.google.protobuf.GeneratedMessageV3, Resp extends com.google.protobuf.GeneratedMessageV3> implements
      com.evlemex.rpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      com.evlemex.rpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      com.evlemex.rpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      com.evlemex.rpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Service implementation that calls are forwarded to: the instance whose bindService created
     * this handler.
     */
    private final TunnelServiceManagerImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed when bindService registers the handler.
     */
    private final int methodId;

    MethodHandlers(TunnelServiceManagerImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    public void invoke(Req request, com.evlemex.rpc.stub.StreamObserver<Resp> responseObserver) {
      // Casts the generic request and observer to concrete types. The casts hold because each id
      // is registered only with the descriptor whose types match.
      switch (methodId) {
        case METHODID_REGISTER_TUNNEL_EGRESS:
          serviceImpl.registerTunnelEgress((RegisterTunnelEgressServiceRequest) request,
              (com.evlemex.rpc.stub.StreamObserver<RegisterTunnelEgressServiceResponse>) responseObserver);
          break;
        case METHODID_LIST_TUNNEL_EGRESS:
          serviceImpl.listTunnelEgress((UserAndLocation) request,
              (com.evlemex.rpc.stub.StreamObserver<EgressAvailable>) responseObserver);
          break;
        case METHODID_LIST_TUNNEL_SERVICES:
          serviceImpl.listTunnelServices((UserAndLocation) request,
              (com.evlemex.rpc.stub.StreamObserver<ServiceDefinition>) responseObserver);
          break;
        case METHODID_GET_ROLE_OF_TUNNEL:
          serviceImpl.getRoleOfTunnel((UserAndLocation) request,
              (com.evlemex.rpc.stub.StreamObserver<TunnelUserAccess>) responseObserver);
          break;
        default:
          // Reached only for an id with no case above; all four ids registered in bindService are
          // covered.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls, which receive their request stream
     * through the returned observer.
     */
    @java.lang.Override
    public com.evlemex.rpc.stub.StreamObserver<Req> invoke(
        com.evlemex.rpc.stub.StreamObserver<Resp> responseObserver) {
      // None of the four calls is client streaming or bidirectional, so there is no case here and
      // every id ends in the AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

}
