/*
 * Builds the RPC method descriptors for a three-method service (unary, server streaming, client
 * streaming), client stubs in async, blocking and future styles, and a server base class that
 * binds those methods. Each descriptor is built lazily once, under the class lock with
 * double-checked locking, and cached in a volatile field. Stubs, bindService and
 * getServiceDescriptor all obtain descriptors through the same getters, so every path shares one
 * instance per method. On the server, calls are routed through MethodHandlers, which dispatches on
 * an integer method id to the SimpleServiceImplBase overrides. Schema suppliers resolve protobuf
 * descriptors from IntegrationTestProto by service and method name.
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
import com.google.protobuf.Descriptors;
import com.google.protobuf.Empty;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;

import java.util.Iterator;

public final class SimpleServiceNrpc {

  /**
   * Package-private constructor; the class only holds static members and nested types.
   */
  SimpleServiceNrpc() {
  }

  /**
   * The annotations and the service descriptor use this constant, but the method descriptors below
   * repeat the same name as a literal, so a rename has to change both places.
   */
  public static final String SERVICE_NAME = "nrpc.v1.SimpleService";

  /**
   * Volatile so that a descriptor published by one thread is fully visible to others that read it
   * without taking the lock.
   */
  private static volatile MethodDescriptor<Request, Response> getUnaryMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "Unary",
      requestType = Request.class,
      responseType = Response.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<Request, Response> getUnaryMethod() {
    // The field is copied into a local so the fast path reads the volatile field only once and
    // returns that same value.
    MethodDescriptor<Request, Response> getUnaryMethod;
    if ((getUnaryMethod = SimpleServiceNrpc.getUnaryMethod) == null) {
      synchronized (SimpleServiceNrpc.class) {
        // Re-checked under the lock because another thread may have built and stored the
        // descriptor while this one waited.
        if ((getUnaryMethod = SimpleServiceNrpc.getUnaryMethod) == null) {
          // The field and the local are assigned together, so this call returns the very instance
          // that later callers will read from the field.
          SimpleServiceNrpc.getUnaryMethod = getUnaryMethod =
              MethodDescriptor.<Request, Response>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setSubjectParamFieldPaths(new int[][]{})
              .setMessageIdFieldPath(new int[]{})
              .setRequestParser(Request.getDefaultInstance().getParserForType())
              .setResponseParser(Response.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "nrpc.v1.SimpleService", "Unary"))
              .setSchemaDescriptor(new SimpleServiceMethodDescriptorSupplier("Unary"))
              .build();
        }
      }
    }
    return getUnaryMethod;
  }

  private static volatile MethodDescriptor<Request, Response> getServerStreamingMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "ServerStreaming",
      requestType = Request.class,
      responseType = Response.class,
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
  public static MethodDescriptor<Request, Response> getServerStreamingMethod() {
    MethodDescriptor<Request, Response> getServerStreamingMethod;
    if ((getServerStreamingMethod = SimpleServiceNrpc.getServerStreamingMethod) == null) {
      synchronized (SimpleServiceNrpc.class) {
        if ((getServerStreamingMethod = SimpleServiceNrpc.getServerStreamingMethod) == null) {
          // Same lazy pattern as the unary getter; the SERVER_STREAMING type must match the
          // streaming call helpers that the stubs and bindService use with this descriptor.
          SimpleServiceNrpc.getServerStreamingMethod = getServerStreamingMethod =
              MethodDescriptor.<Request, Response>newBuilder()
              .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
              .setSubjectParamFieldPaths(new int[][]{})
              .setMessageIdFieldPath(new int[]{})
              .setRequestParser(Request.getDefaultInstance().getParserForType())
              .setResponseParser(Response.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "nrpc.v1.SimpleService", "ServerStreaming"))
              .setSchemaDescriptor(new SimpleServiceMethodDescriptorSupplier("ServerStreaming"))
              .build();
        }
      }
    }
    return getServerStreamingMethod;
  }

  private static volatile MethodDescriptor<Request, Empty> getClientStreamingMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "ClientStreaming",
      requestType = Request.class,
      responseType = Empty.class,
      methodType = MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static MethodDescriptor<Request, Empty> getClientStreamingMethod() {
    MethodDescriptor<Request, Empty> getClientStreamingMethod;
    if ((getClientStreamingMethod = SimpleServiceNrpc.getClientStreamingMethod) == null) {
      synchronized (SimpleServiceNrpc.class) {
        if ((getClientStreamingMethod = SimpleServiceNrpc.getClientStreamingMethod) == null) {
          // Unlike the other two methods, this one sets a non-empty message-id field path {4, 1},
          // and its responses are parsed as Empty.
          SimpleServiceNrpc.getClientStreamingMethod = getClientStreamingMethod =
              MethodDescriptor.<Request, Empty>newBuilder()
              .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setSubjectParamFieldPaths(new int[][]{})
              .setMessageIdFieldPath(new int[]{4, 1})
              .setRequestParser(Request.getDefaultInstance().getParserForType())
              .setResponseParser(Empty.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "nrpc.v1.SimpleService", "ClientStreaming"))
              .setSchemaDescriptor(new SimpleServiceMethodDescriptorSupplier("ClientStreaming"))
              .build();
        }
      }
    }
    return getClientStreamingMethod;
  }

  /**
   * The stub constructors are private, so each factory method hands the abstract stub type an
   * anonymous StubFactory that it calls to create the instance for the channel.
   */
  public static SimpleServiceStub newStub(Channel channel) {
    AbstractStub.StubFactory<SimpleServiceStub> factory =
      new AbstractStub.StubFactory<SimpleServiceStub>() {
        @Override
        public SimpleServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new SimpleServiceStub(channel, callOptions);
        }
      };
    return SimpleServiceStub.newStub(factory, channel);
  }

  /**
   * Same construction route as newStub, but yields the blocking variant.
   */
  public static SimpleServiceBlockingStub newBlockingStub(Channel channel) {
    AbstractStub.StubFactory<SimpleServiceBlockingStub> factory =
      new AbstractStub.StubFactory<SimpleServiceBlockingStub>() {
        @Override
        public SimpleServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new SimpleServiceBlockingStub(channel, callOptions);
        }
      };
    return SimpleServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Same construction route as newStub, but yields the future variant.
   */
  public static SimpleServiceFutureStub newFutureStub(Channel channel) {
    AbstractStub.StubFactory<SimpleServiceFutureStub> factory =
      new AbstractStub.StubFactory<SimpleServiceFutureStub>() {
        @Override
        public SimpleServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new SimpleServiceFutureStub(channel, callOptions);
        }
      };
    return SimpleServiceFutureStub.newStub(factory, channel);
  }

  /**
   * By default every handler reports the call as unimplemented through the response observer;
   * subclasses override only the methods they serve.
   */
  public static class SimpleServiceImplBase implements BindableService {

    public void unary(Request request,
        StreamObserver<Response> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getUnaryMethod(), responseObserver);
    }

    public void serverStreaming(Request request,
        StreamObserver<Response> responseObserver) {
      // Reports unimplemented through the same helper as unary, with the server-streaming
      // descriptor.
      ServerCalls.asyncUnimplementedUnaryCall(getServerStreamingMethod(), responseObserver);
    }

    public StreamObserver<Request> clientStreaming(
        StreamObserver<Empty> responseObserver) {
      // Returns the observer that would receive the client's request stream, while reporting
      // unimplemented on the response side.
      return ServerCalls.asyncUnimplementedStreamingCall(getClientStreamingMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the wiring. Each descriptor is paired with the call
     * adapter for its type and a MethodHandlers carrying its id; a mismatched id reaches the
     * AssertionError in MethodHandlers when a call arrives.
     */
    public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getUnaryMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Request,
                Response>(
                  this, METHODID_UNARY)))
          .addMethod(
            getServerStreamingMethod(),
            ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                Request,
                Response>(
                  this, METHODID_SERVER_STREAMING)))
          .addMethod(
            getClientStreamingMethod(),
            ServerCalls.asyncClientStreamingCall(
              new MethodHandlers<
                Request,
                Empty>(
                  this, METHODID_CLIENT_STREAMING)))
          .build();
    }
  }

  /**
   * Each call opens a new call on the stub's channel with its current call options, and results
   * arrive on the supplied observer.
   */
  public static final class SimpleServiceStub extends AbstractAsyncStub<SimpleServiceStub> {
    private SimpleServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SimpleServiceStub build(
        Channel channel, CallOptions callOptions) {
      // Lets the base stub class make new instances of this concrete type from a channel and
      // options.
      return new SimpleServiceStub(channel, callOptions);
    }

    public void unary(Request request,
        StreamObserver<Response> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUnaryMethod(), getCallOptions()), request, responseObserver);
    }

    public void serverStreaming(Request request,
        StreamObserver<Response> responseObserver) {
      ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getServerStreamingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The caller writes requests to the returned observer; the single Empty response arrives on
     * responseObserver.
     */
    public StreamObserver<Request> clientStreaming(
        StreamObserver<Empty> responseObserver) {
      return ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getClientStreamingMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * Offers only unary and server streaming; client streaming is available only on the async stub.
   */
  public static final class SimpleServiceBlockingStub extends AbstractBlockingStub<SimpleServiceBlockingStub> {
    private SimpleServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SimpleServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new SimpleServiceBlockingStub(channel, callOptions);
    }

    public Response unary(Request request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(getUnaryMethod(), getCallOptions()), request);
    }

    /**
     * Returns an iterator over the streamed responses instead of taking an observer.
     */
    public Iterator<Response> serverStreaming(
        Request request) {
      return ClientCalls.blockingServerStreamingCall(
          getChannel().newCall(getServerStreamingMethod(), getCallOptions()), request);
    }
  }

  /**
   * Offers only the unary method, whose single response completes the returned future.
   */
  public static final class SimpleServiceFutureStub extends AbstractFutureStub<SimpleServiceFutureStub> {
    private SimpleServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected SimpleServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new SimpleServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<Response> unary(
        Request request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getUnaryMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link bindService to the switch cases in MethodHandlers, so they must stay distinct
   * and match both places.
   */
  private static final int METHODID_UNARY = 0;
  private static final int METHODID_SERVER_STREAMING = 1;
  private static final int METHODID_CLIENT_STREAMING = 2;

  /**
   * Implements all four server call interfaces so one class adapts every method. The call adapter
   * picks the invoke overload: request-plus-observer for unary and server streaming, observer-only
   * for client streaming. Bidi streaming has no case and would reach an AssertionError.
   */
  private static final class MethodHandlers<Req extends GeneratedMessageV3, Resp extends GeneratedMessageV3> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final SimpleServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(SimpleServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // The unchecked casts rely on bindService pairing each id with handlers of the matching
      // request and response types.
      switch (methodId) {
        case METHODID_UNARY:
          serviceImpl.unary((Request) request,
              (StreamObserver<Response>) responseObserver);
          break;
        case METHODID_SERVER_STREAMING:
          serviceImpl.serverStreaming((Request) request,
              (StreamObserver<Response>) responseObserver);
          break;
        // Any id other than unary or server streaming is not expected on this overload.
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      // Only client streaming takes this observer-only form; every other id falls to the
      // AssertionError.
      switch (methodId) {
        case METHODID_CLIENT_STREAMING:
          return (StreamObserver<Req>) serviceImpl.clientStreaming(
              (StreamObserver<Empty>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf file descriptor and looks up the service inside it by its short name,
   * SimpleService.
   */
  private static abstract class SimpleServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    public SimpleServiceBaseDescriptorSupplier() {}

    @Override
    public Descriptors.FileDescriptor getFileDescriptor() {
      return IntegrationTestProto.getDescriptor();
    }

    @Override
    public Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Protobuf's findServiceByName returns null when no service has this name.
      return getFileDescriptor().findServiceByName("SimpleService");
    }
  }

  /**
   * Attached to the service descriptor as its schema; it adds nothing to the base supplier.
   */
  private static final class SimpleServiceFileDescriptorSupplier
      extends SimpleServiceBaseDescriptorSupplier {
    public SimpleServiceFileDescriptorSupplier() {}
  }

  /**
   * One instance per method, keyed by a name that must match the method's name in the proto file.
   */
  private static final class SimpleServiceMethodDescriptorSupplier
      extends SimpleServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    public SimpleServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks the method up on each call; nothing is cached here.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published under the same volatile double-checked pattern as the
   * method descriptors.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor from all three method descriptors. The getters it calls lock the
   * same class monitor, which works because Java monitors are reentrant for the thread that
   * already holds them.
   */
  static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SimpleServiceNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SimpleServiceFileDescriptorSupplier())
              .addMethod(getUnaryMethod())
              .addMethod(getServerStreamingMethod())
              .addMethod(getClientStreamingMethod())
              .build();
        }
      }
    }
    return result;
  }
}
