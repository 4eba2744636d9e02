/*
 * Describes the gRPC service "nrpc.v1.SubjectParamService" with two unary calls, OneSubjectParam
 * and MultipleSubjectParam, which both take Request and return Response. Each call's
 * MethodDescriptor, and the ServiceDescriptor that lists both, is built on first use and cached in
 * a volatile static field, using double-checked locking on the class monitor. On the server side,
 * bindService routes both calls through MethodHandlers, which picks the subclass method by an
 * integer id. On the client side, three stub styles (async, blocking, future) start calls on a
 * Channel using the same descriptors. The descriptor suppliers link each descriptor to the
 * protobuf schema in IntegrationTestProto.
 */
package com.evlemex.nrpc.v1;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Descriptors;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.GrpcGenerated;
import io.grpc.stub.annotations.RpcMethod;

@GrpcGenerated
public final class SubjectParamServiceGrpc {
  /**
   * Prefix of every full method name, so the wire name is e.g.
   * "nrpc.v1.SubjectParamService/OneSubjectParam"; client and server must agree on it or calls
   * will not be routed.
   */
  public static final String SERVICE_NAME = "nrpc.v1.SubjectParamService";
  /**
   * Both caches stay null until their getter first runs; volatile makes a descriptor built under
   * the lock fully visible to threads that read it without the lock.
   */
  private static volatile MethodDescriptor<Request, Response> getOneSubjectParamMethod;
  private static volatile MethodDescriptor<Request, Response> getMultipleSubjectParamMethod;
  /**
   * Ids that MethodHandlers switches on; each must be distinct, and bindService pairs each id with
   * the descriptor of the same call.
   */
  private static final int METHODID_ONE_SUBJECT_PARAM = 0;
  private static final int METHODID_MULTIPLE_SUBJECT_PARAM = 1;
  /**
   * Cached service descriptor, filled lazily by getServiceDescriptor under the same class lock as
   * the method caches.
   */
  private static volatile ServiceDescriptor serviceDescriptor;
  /**
   * Only static members and nested types are used, so the class is never instantiated.
   */
  private SubjectParamServiceGrpc() {}

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "OneSubjectParam",
      requestType = Request.class,
      responseType = Response.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<Request, Response> getOneSubjectParamMethod() {
    // The volatile field is read into this local so that the fast path makes only one volatile
    // read.
    MethodDescriptor<Request, Response> getOneSubjectParamMethod;
    if ((getOneSubjectParamMethod = SubjectParamServiceGrpc.getOneSubjectParamMethod) == null) {
      synchronized (SubjectParamServiceGrpc.class) {
        // Checked again under the lock because another thread may have built the descriptor while
        // this one waited; this keeps every caller on a single instance.
        if ((getOneSubjectParamMethod = SubjectParamServiceGrpc.getOneSubjectParamMethod) == null) {
          // The descriptor is fully built before the field is written, so no thread can see a
          // half-built object.
          SubjectParamServiceGrpc.getOneSubjectParamMethod = getOneSubjectParamMethod =
              MethodDescriptor.<Request, Response>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "OneSubjectParam"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(Request.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(Response.getDefaultInstance()))
              .setSchemaDescriptor(new SubjectParamServiceMethodDescriptorSupplier("OneSubjectParam"))
              .build();
        }
      }
    }
    return getOneSubjectParamMethod;
  }

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MultipleSubjectParam",
      requestType = Request.class,
      responseType = Response.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<Request, Response> getMultipleSubjectParamMethod() {
    // Same lazy, locked build as getOneSubjectParamMethod; since both calls share Request and
    // Response, only the method name tells them apart.
    MethodDescriptor<Request, Response> getMultipleSubjectParamMethod;
    if ((getMultipleSubjectParamMethod = SubjectParamServiceGrpc.getMultipleSubjectParamMethod) == null) {
      synchronized (SubjectParamServiceGrpc.class) {
        if ((getMultipleSubjectParamMethod = SubjectParamServiceGrpc.getMultipleSubjectParamMethod) == null) {
          SubjectParamServiceGrpc.getMultipleSubjectParamMethod = getMultipleSubjectParamMethod =
              MethodDescriptor.<Request, Response>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MultipleSubjectParam"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(Request.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(Response.getDefaultInstance()))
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
    // StubFactory lets AbstractStub.newStub create the stub with default CallOptions; the stub's
    // own build method makes the copies that carry changed options.
    AbstractStub.StubFactory<SubjectParamServiceStub> factory =
      new AbstractStub.StubFactory<SubjectParamServiceStub>() {
        @Override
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
    // Same factory pattern as newStub, for the blocking stub.
    AbstractStub.StubFactory<SubjectParamServiceBlockingStub> factory =
      new AbstractStub.StubFactory<SubjectParamServiceBlockingStub>() {
        @Override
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
    // Same factory pattern as newStub, for the future stub.
    AbstractStub.StubFactory<SubjectParamServiceFutureStub> factory =
      new AbstractStub.StubFactory<SubjectParamServiceFutureStub>() {
        @Override
        public SubjectParamServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new SubjectParamServiceFutureStub(channel, callOptions);
        }
      };
    return SubjectParamServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Servers subclass this and override one or both calls; any call that is not overridden answers
   * with an UNIMPLEMENTED status instead of failing silently.
   */
  public static abstract class SubjectParamServiceImplBase implements BindableService {

    public void oneSubjectParam(Request request,
        StreamObserver<Response> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getOneSubjectParamMethod(), responseObserver);
    }

    public void multipleSubjectParam(Request request,
        StreamObserver<Response> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getMultipleSubjectParamMethod(), responseObserver);
    }

    /**
     * Final so that a subclass cannot change the routing; the methods added here must match those
     * listed in getServiceDescriptor, and each gets a MethodHandlers with its matching id.
     */
    @Override public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getOneSubjectParamMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Request,
                Response>(
                  this, METHODID_ONE_SUBJECT_PARAM)))
          .addMethod(
            getMultipleSubjectParamMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Request,
                Response>(
                  this, METHODID_MULTIPLE_SUBJECT_PARAM)))
          .build();
    }
  }

  /**
   * Async stub: each call returns at once, and the response or error is delivered to the given
   * StreamObserver.
   */
  public static final class SubjectParamServiceStub extends AbstractAsyncStub<SubjectParamServiceStub> {
    private SubjectParamServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SubjectParamServiceStub build(
        Channel channel, CallOptions callOptions) {
      // Used by the with* methods of AbstractStub to return a new stub with changed options; the
      // existing stub is not changed.
      return new SubjectParamServiceStub(channel, callOptions);
    }

    public void oneSubjectParam(Request request,
        StreamObserver<Response> responseObserver) {
      // Opens a fresh ClientCall for each invocation with this stub's current options, such as a
      // deadline.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getOneSubjectParamMethod(), getCallOptions()), request, responseObserver);
    }

    public void multipleSubjectParam(Request request,
        StreamObserver<Response> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMultipleSubjectParamMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each call waits for the response on the calling thread, and a failed call is
   * thrown as a StatusRuntimeException.
   */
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

    public Response oneSubjectParam(Request request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getOneSubjectParamMethod(), getCallOptions(), request);
    }

    public Response multipleSubjectParam(Request request) {
      return ClientCalls.blockingUnaryCall(
          getChannel(), getMultipleSubjectParamMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each call returns a ListenableFuture that completes with the response or fails
   * with the call's status.
   */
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

    public ListenableFuture<Response> oneSubjectParam(
        Request request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getOneSubjectParamMethod(), getCallOptions()), request);
    }

    public ListenableFuture<Response> multipleSubjectParam(
        Request request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getMultipleSubjectParamMethod(), getCallOptions()), request);
    }
  }

  /**
   * Implements all four server call shapes, but bindService registers it only as a unary handler,
   * so only the request-taking invoke is used.
   */
  private static final class MethodHandlers<Req, Resp> implements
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
      // The unchecked casts hold because bindService pairs each id with a descriptor typed Request
      // to Response.
      switch (methodId) {
        case METHODID_ONE_SUBJECT_PARAM:
          serviceImpl.oneSubjectParam((Request) request,
              (StreamObserver<Response>) responseObserver);
          break;
        case METHODID_MULTIPLE_SUBJECT_PARAM:
          serviceImpl.multipleSubjectParam((Request) request,
              (StreamObserver<Response>) responseObserver);
          break;
        default:
          // Reached only if an id is registered in bindService without a matching case here.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      // No streaming calls are declared, so this form has no valid id and always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared lookup: the file descriptor comes from IntegrationTestProto, and the service is then
   * found by its proto name, so "SubjectParamService" must match the schema.
   */
  private static abstract class SubjectParamServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    SubjectParamServiceBaseDescriptorSupplier() {}

    @Override
    public Descriptors.FileDescriptor getFileDescriptor() {
      return IntegrationTestProto.getDescriptor();
    }

    @Override
    public Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("SubjectParamService");
    }
  }

  /**
   * Supplies only the file and service schema, for use by the service descriptor.
   */
  private static final class SubjectParamServiceFileDescriptorSupplier
      extends SubjectParamServiceBaseDescriptorSupplier {
    SubjectParamServiceFileDescriptorSupplier() {}
  }

  private static final class SubjectParamServiceMethodDescriptorSupplier
      extends SubjectParamServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    /**
     * Must equal the proto method name; the getters pass "OneSubjectParam" and
     * "MultipleSubjectParam".
     */
    private final String methodName;

    SubjectParamServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved on each call rather than cached, by searching the service's methods by name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Uses the same double-checked locking as the method getters. The two method getters are called
   * while the class lock is held, and since Java monitors are reentrant their own synchronized
   * blocks do not deadlock.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SubjectParamServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Both call descriptors are added here, and the same instances are later used by
          // bindService and the stubs.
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
}
