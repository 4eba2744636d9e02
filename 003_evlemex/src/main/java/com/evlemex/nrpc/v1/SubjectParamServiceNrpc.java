/*
 * Provides the client and server glue for a service with two unary methods that share one request
 * type and one response type. Each method descriptor is built lazily on first use, cached in a
 * volatile static, and bundled with the other into a cached service descriptor. Three client stubs
 * (observer callback, blocking, future) each open a new call on a Channel with the cached
 * descriptor and their call options, then pass it to the matching ClientCalls helper. On the
 * server side, a subclass of the base class overrides the handlers, and bindService routes each
 * descriptor through a MethodHandlers instance that switches on an integer id back to that
 * override.
 */
package com.evlemex.nrpc.v1;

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
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;

/**
 * Acts only as a namespace: every member is static or a nested type, and no instance state exists.
 */
public final class SubjectParamServiceNrpc {

  SubjectParamServiceNrpc() {}

  /**
   * Feeds the fullMethodName of both annotations, the generateFullMethodName calls and the
   * ServiceDescriptor builder, so changing it renames the service everywhere at once.
   */
  public static final String SERVICE_NAME = "nrpc.v1.SubjectParamService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<com.evlemex.nrpc.v1.Request,
      com.evlemex.nrpc.v1.Response> getOneSubjectParamMethod;

  /**
   * Returns one shared descriptor using double-checked locking on the volatile field below, so
   * concurrent first callers still end up with a single instance.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "OneSubjectParam",
      requestType = com.evlemex.nrpc.v1.Request.class,
      responseType = com.evlemex.nrpc.v1.Response.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.evlemex.nrpc.v1.Request,
      com.evlemex.nrpc.v1.Response> getOneSubjectParamMethod() {
    MethodDescriptor<com.evlemex.nrpc.v1.Request, com.evlemex.nrpc.v1.Response> getOneSubjectParamMethod;
    // Fast path: the volatile field is read once into the local, so the null test and the final
    // return see the same value without taking the lock.
    if ((getOneSubjectParamMethod = SubjectParamServiceNrpc.getOneSubjectParamMethod) == null) {
      // Locking on the class object also serializes this build against the other lazy getters,
      // which use the same monitor.
      synchronized (SubjectParamServiceNrpc.class) {
        // Re-checks under the lock, because another thread may have built and published the
        // descriptor between the first read and lock entry; without it, two distinct descriptors
        // could exist.
        if ((getOneSubjectParamMethod = SubjectParamServiceNrpc.getOneSubjectParamMethod) == null) {
          // The chained assignment publishes through the volatile static and also sets the local
          // that is returned. The subject-param paths are a single path {2}, and this is one of
          // the two places where this descriptor differs from the second one.
          SubjectParamServiceNrpc.getOneSubjectParamMethod = getOneSubjectParamMethod = 
              MethodDescriptor.<com.evlemex.nrpc.v1.Request, com.evlemex.nrpc.v1.Response>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setSubjectParamFieldPaths(new int[][] {
                    {2}
                  })
                  .setMessageIdFieldPath(new int[] {})
                  .setRequestParser(Request.getDefaultInstance().getParserForType())
                  .setResponseParser(Response.getDefaultInstance().getParserForType())
                  .setFullMethodName(
                      MethodDescriptor.generateFullMethodName(SERVICE_NAME, "OneSubjectParam"))
                  .setSchemaDescriptor(new SubjectParamServiceMethodDescriptorSupplier("OneSubjectParam"))
                  .build();
        }
      }
    }
    // After the first build, every caller receives this same instance.
    return getOneSubjectParamMethod;
  }

  /**
   * Stays null until the first call to the getter below, then holds the cached descriptor for the
   * second method.
   */
  private static volatile MethodDescriptor<com.evlemex.nrpc.v1.Request,
      com.evlemex.nrpc.v1.Response> getMultipleSubjectParamMethod;

  /**
   * Uses the same double-checked pattern as the first getter and differs only in the method name
   * and the subject-param paths.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "MultipleSubjectParam",
      requestType = com.evlemex.nrpc.v1.Request.class,
      responseType = com.evlemex.nrpc.v1.Response.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.evlemex.nrpc.v1.Request,
      com.evlemex.nrpc.v1.Response> getMultipleSubjectParamMethod() {
    MethodDescriptor<com.evlemex.nrpc.v1.Request, com.evlemex.nrpc.v1.Response> getMultipleSubjectParamMethod;
    if ((getMultipleSubjectParamMethod = SubjectParamServiceNrpc.getMultipleSubjectParamMethod) == null) {
      synchronized (SubjectParamServiceNrpc.class) {
        if ((getMultipleSubjectParamMethod = SubjectParamServiceNrpc.getMultipleSubjectParamMethod) == null) {
          // Here two paths are given, {2} and {4, 1}, the second with two elements, whereas the
          // first method has only {2}.
          SubjectParamServiceNrpc.getMultipleSubjectParamMethod = getMultipleSubjectParamMethod = 
              MethodDescriptor.<com.evlemex.nrpc.v1.Request, com.evlemex.nrpc.v1.Response>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setSubjectParamFieldPaths(new int[][] {
                    {2},
                    {4, 1}
                  })
                  .setMessageIdFieldPath(new int[] {})
                  .setRequestParser(Request.getDefaultInstance().getParserForType())
                  .setResponseParser(Response.getDefaultInstance().getParserForType())
                  .setFullMethodName(
                      MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MultipleSubjectParam"))
                  .setSchemaDescriptor(new SubjectParamServiceMethodDescriptorSupplier("MultipleSubjectParam"))
                  .build();
        }
      }
    }
    return getMultipleSubjectParamMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SubjectParamServiceStub newStub(Channel channel) {
    // The constructor is private to this outer class, so the factory gives the inherited static
    // newStub helper a way to create the concrete type.
    AbstractStub.StubFactory<SubjectParamServiceStub> factory = 
      new AbstractStub.StubFactory<SubjectParamServiceStub>() {
        @java.lang.Override
        public SubjectParamServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new SubjectParamServiceStub(channel, callOptions);
        }
      };
    return SubjectParamServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static SubjectParamServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Same factory pattern as newStub, but it produces the blocking variant.
    AbstractStub.StubFactory<SubjectParamServiceBlockingStub> factory = 
      new AbstractStub.StubFactory<SubjectParamServiceBlockingStub>() {
        @java.lang.Override
        public SubjectParamServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new SubjectParamServiceBlockingStub(channel, callOptions);
        }
      };
    return SubjectParamServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SubjectParamServiceFutureStub newFutureStub(
      Channel channel) {
    // Same factory pattern again, this time for the future-returning variant.
    AbstractStub.StubFactory<SubjectParamServiceFutureStub> factory = 
      new AbstractStub.StubFactory<SubjectParamServiceFutureStub>() {
        @java.lang.Override
        public SubjectParamServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new SubjectParamServiceFutureStub(channel, callOptions);
        }
      };
    return SubjectParamServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Null until getServiceDescriptor first runs. It is guarded by the same class monitor as the
   * method descriptor caches.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor under the class lock and calls both method getters while holding it.
   * Java monitors are reentrant, so their nested synchronized blocks on the same class do not
   * deadlock.
   */
  static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SubjectParamServiceNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds the two methods in the order they are declared. bindService later passes this
          // descriptor to ServerServiceDefinition.builder.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SubjectParamServiceFileDescriptorSupplier())
              .addMethod(getOneSubjectParamMethod())
              .addMethod(getMultipleSubjectParamMethod())
              .build();
        }
      }
    }
    return result;
  }

  /**
   * Async stub: each method starts a call and returns at once, and the result or error arrives on
   * the supplied StreamObserver.
   */
  public static final class SubjectParamServiceStub extends AbstractAsyncStub<SubjectParamServiceStub> {
    private SubjectParamServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a fresh instance of this concrete type for the given channel and options, so copies
     * made by the base class keep this class's typed methods.
     */
    @Override
    protected SubjectParamServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new SubjectParamServiceStub(channel, callOptions);
    }

    public void oneSubjectParam(com.evlemex.nrpc.v1.Request request,
        StreamObserver<com.evlemex.nrpc.v1.Response> responseObserver) {
      // A new call object is created from the channel for each invocation, so a stub can be reused
      // across many requests.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getOneSubjectParamMethod(), getCallOptions()), request, responseObserver);
    }

    public void multipleSubjectParam(com.evlemex.nrpc.v1.Request request,
        StreamObserver<com.evlemex.nrpc.v1.Response> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMultipleSubjectParamMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class SubjectParamServiceBlockingStub extends AbstractBlockingStub<SubjectParamServiceBlockingStub> {
    private SubjectParamServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SubjectParamServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new SubjectParamServiceBlockingStub(channel, callOptions);
    }

    public com.evlemex.nrpc.v1.Response oneSubjectParam(com.evlemex.nrpc.v1.Request request) {
      // Blocks the calling thread until the single response arrives or the call fails.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(getOneSubjectParamMethod(), getCallOptions()), request);
    }

    public com.evlemex.nrpc.v1.Response multipleSubjectParam(com.evlemex.nrpc.v1.Request request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(getMultipleSubjectParamMethod(), getCallOptions()), request);
    }
  }

  public static final class SubjectParamServiceFutureStub extends AbstractFutureStub<SubjectParamServiceFutureStub> {
    private SubjectParamServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SubjectParamServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new SubjectParamServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<com.evlemex.nrpc.v1.Response> oneSubjectParam(
        com.evlemex.nrpc.v1.Request request) {
      // Returns at once, and the returned future completes with the response or with the call's
      // failure.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getOneSubjectParamMethod(), getCallOptions()), request);
    }

    public ListenableFuture<com.evlemex.nrpc.v1.Response> multipleSubjectParam(
        com.evlemex.nrpc.v1.Request request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getMultipleSubjectParamMethod(), getCallOptions()), request);
    }
  }

  /**
   * Server-side base: subclasses override the two handlers, and any handler left alone answers
   * with an unimplemented status.
   */
  public static class SubjectParamServiceImplBase implements BindableService {

    public void oneSubjectParam(com.evlemex.nrpc.v1.Request request,
        StreamObserver<com.evlemex.nrpc.v1.Response> responseObserver) {
      // Default response when a subclass does not override this method. The descriptor is passed
      // so the reply names the method.
      ServerCalls.asyncUnimplementedUnaryCall(getOneSubjectParamMethod(), responseObserver);
    }

    public void multipleSubjectParam(com.evlemex.nrpc.v1.Request request,
        StreamObserver<com.evlemex.nrpc.v1.Response> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getMultipleSubjectParamMethod(), responseObserver);
    }

    @Override
    public final ServerServiceDefinition bindService() {
      // Marked final so the routing cannot be replaced. Each descriptor is paired with a
      // MethodHandlers carrying its id, and the id must match the switch in MethodHandlers.invoke.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(getOneSubjectParamMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, METHODID_ONE_SUBJECT_PARAM)))
          .addMethod(getMultipleSubjectParamMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, METHODID_MULTIPLE_SUBJECT_PARAM)))
          .build();
    }
  }

  /**
   * Shared schema lookup for the service and method suppliers: both resolve reflection descriptors
   * from IntegrationTestProto's file descriptor.
   */
  private abstract static class SubjectParamServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    public SubjectParamServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return IntegrationTestProto.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its simple name within that file, not by the dotted SERVICE_NAME.
      return getFileDescriptor().findServiceByName("SubjectParamService");
    }
  }

  private static final class SubjectParamServiceFileDescriptorSupplier
      extends SubjectParamServiceBaseDescriptorSupplier {
    public SubjectParamServiceFileDescriptorSupplier() {}
  }

  /**
   * Carries a method name so that reflection can locate one method within the service found by the
   * base class.
   */
  private static final class SubjectParamServiceMethodDescriptorSupplier
      extends SubjectParamServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    public SubjectParamServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method by the exact string given to the constructor, which must match a
      // method name in the proto service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * These ids link bindService to the switch cases in MethodHandlers. Each id must be unique and
   * appear in both places.
   */
  private static final int METHODID_ONE_SUBJECT_PARAM = 0;
  private static final int METHODID_MULTIPLE_SUBJECT_PARAM = 1;

  /**
   * A single adapter type serves every method: the server framework calls invoke, and the stored
   * id picks which handler of the implementation receives the request.
   */
  private static final class MethodHandlers<Req extends GeneratedMessageV3, Resp extends GeneratedMessageV3> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final SubjectParamServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(SubjectParamServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor whose
      // request and response types match.
      switch (methodId) {
        case METHODID_ONE_SUBJECT_PARAM:
          serviceImpl.oneSubjectParam((com.evlemex.nrpc.v1.Request) request,
              (StreamObserver<com.evlemex.nrpc.v1.Response>) responseObserver);
          break;
        case METHODID_MULTIPLE_SUBJECT_PARAM:
          serviceImpl.multipleSubjectParam((com.evlemex.nrpc.v1.Request) request,
              (StreamObserver<com.evlemex.nrpc.v1.Response>) responseObserver);
          break;
        default:
          // An unknown id is reached only if a MethodHandlers is created with an id that
          // bindService does not use.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // Both methods are unary, so no id leads to this streaming entry point, and every call to it
      // ends in an AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

}
