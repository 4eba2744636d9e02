/*
 * Binds the same RegisterUpgradeStatusUpdate RPC to the com.evlemex.rpc runtime. As in the gRPC
 * binding, one lazily built MethodDescriptor is shared by the async, blocking and future client
 * stubs, by the server binding and by the service descriptor. Requests and responses are decoded
 * with the protobuf parsers of Location and UpgradeStatusUpdate. Servers extend
 * UpgradeServiceImplBase, whose bindService routes calls through MethodHandlers by method id 0.
 * Descriptor suppliers, built on gRPC's protobuf supplier interfaces, expose the proto file,
 * service and method descriptors.
 */
package com.evlemex.cloud.upgrade.v1;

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
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;

/**
 * Same contract as UpgradeServiceGrpc, but on the com.evlemex.rpc runtime, with protobuf parsers
 * in place of gRPC marshallers.
 */
public final class UpgradeServiceNrpc {

  /**
   * Package-private constructor; everything callers use is static.
   */
  UpgradeServiceNrpc() {}

  /**
   * Same service name as the gRPC binding, so both bindings refer to one proto service.
   */
  public static final String SERVICE_NAME = "cloud.upgrade.v1.UpgradeService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<Location,
      UpgradeMessages.UpgradeStatusUpdate> getRegisterUpgradeStatusUpdateMethod;

  /**
   * Builds and caches the descriptor once, with double-checked locking on the volatile field and
   * the class as lock.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "RegisterUpgradeStatusUpdate",
      requestType = Location.class,
      responseType = UpgradeMessages.UpgradeStatusUpdate.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<Location,
      UpgradeMessages.UpgradeStatusUpdate> getRegisterUpgradeStatusUpdateMethod() {
    MethodDescriptor<Location, UpgradeMessages.UpgradeStatusUpdate> getRegisterUpgradeStatusUpdateMethod;
    if ((getRegisterUpgradeStatusUpdateMethod = UpgradeServiceNrpc.getRegisterUpgradeStatusUpdateMethod) == null) {
      synchronized (UpgradeServiceNrpc.class) {
        // Re-checks under the lock, so threads that raced past the first null test build only one
        // descriptor.
        if ((getRegisterUpgradeStatusUpdateMethod = UpgradeServiceNrpc.getRegisterUpgradeStatusUpdateMethod) == null) {
          // Both field-path settings get empty arrays, so no subject-parameter or message-id paths
          // are supplied. The parsers come from the default instances, and the schema supplier
          // names the proto method.
          UpgradeServiceNrpc.getRegisterUpgradeStatusUpdateMethod = getRegisterUpgradeStatusUpdateMethod = 
              MethodDescriptor.<Location, UpgradeMessages.UpgradeStatusUpdate>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setSubjectParamFieldPaths(new int[0][])
                  .setMessageIdFieldPath(new int[0])
                  .setRequestParser(Location.getDefaultInstance().getParserForType())
                  .setResponseParser(UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance().getParserForType())
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RegisterUpgradeStatusUpdate"))
                  .setSchemaDescriptor(new UpgradeServiceMethodDescriptorSupplier("RegisterUpgradeStatusUpdate"))
                  .build();
        }
      }
    }
    return getRegisterUpgradeStatusUpdateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static UpgradeServiceStub newStub(Channel channel) {
    // The anonymous factory is how AbstractStub.newStub builds the private stub class on this
    // channel.
    AbstractStub.StubFactory<UpgradeServiceStub> factory =
      new AbstractStub.StubFactory<UpgradeServiceStub>() {
        @Override
        public UpgradeServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new UpgradeServiceStub(channel, callOptions);
        }
      };
    return UpgradeServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UpgradeServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Same factory pattern, producing the blocking stub.
    AbstractStub.StubFactory<UpgradeServiceBlockingStub> factory =
      new AbstractStub.StubFactory<UpgradeServiceBlockingStub>() {
        @Override
        public UpgradeServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new UpgradeServiceBlockingStub(channel, callOptions);
        }
      };
    return UpgradeServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static UpgradeServiceFutureStub newFutureStub(
      Channel channel) {
    // Same factory pattern, producing the future stub.
    AbstractStub.StubFactory<UpgradeServiceFutureStub> factory =
      new AbstractStub.StubFactory<UpgradeServiceFutureStub>() {
        @Override
        public UpgradeServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new UpgradeServiceFutureStub(channel, callOptions);
        }
      };
    return UpgradeServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Concrete rather than abstract, so it can be created directly. Until
   * registerUpgradeStatusUpdate is overridden, calls go to
   * ServerCalls.asyncUnimplementedUnaryCall.
   */
  public static class UpgradeServiceImplBase 
          implements BindableService {

    public void registerUpgradeStatusUpdate(Location request,
        StreamObserver<UpgradeMessages.UpgradeStatusUpdate> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getRegisterUpgradeStatusUpdateMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the routing: the handler wraps this instance and sends id
     * 0 back to registerUpgradeStatusUpdate.
     */
    @Override public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRegisterUpgradeStatusUpdateMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Location,
                UpgradeMessages.UpgradeStatusUpdate>(
                  this, METHODID_REGISTER_UPGRADE_STATUS_UPDATE)))
          .build();
    }
  }

  /**
   * Async client stub; the outcome is delivered to the caller's StreamObserver.
   */
  public static final class UpgradeServiceStub extends AbstractAsyncStub<UpgradeServiceStub> {
    private UpgradeServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub uses this to make a copy of the same stub type carrying new call options.
     */
    @Override
    protected UpgradeServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new UpgradeServiceStub(channel, callOptions);
    }

    public void registerUpgradeStatusUpdate(Location request,
        StreamObserver<UpgradeMessages.UpgradeStatusUpdate> responseObserver) {
      // Opens a new call per invocation with this stub's current options.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterUpgradeStatusUpdateMethod(), getCallOptions()), 
          request, 
          responseObserver);
    }
  }

  public static final class UpgradeServiceBlockingStub extends AbstractBlockingStub<UpgradeServiceBlockingStub> {
    private UpgradeServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UpgradeServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new UpgradeServiceBlockingStub(channel, callOptions);
    }

    public UpgradeMessages.UpgradeStatusUpdate registerUpgradeStatusUpdate(Location request) {
      // Creates the call itself and passes the call, not the channel, to
      // ClientCalls.blockingUnaryCall, returning its result.
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(getRegisterUpgradeStatusUpdateMethod(), getCallOptions()), request);
    }
  }

  public static final class UpgradeServiceFutureStub extends AbstractFutureStub<UpgradeServiceFutureStub> {
    private UpgradeServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UpgradeServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new UpgradeServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<UpgradeMessages.UpgradeStatusUpdate> registerUpgradeStatusUpdate(
        Location request) {
      // Wraps a freshly created call so the response arrives through a ListenableFuture.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterUpgradeStatusUpdateMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only method id, so any other value hits the AssertionError branches.
   */
  private static final int METHODID_REGISTER_UPGRADE_STATUS_UPDATE = 0;

  /**
   * Req and Resp are bounded by GeneratedMessageV3, so only protobuf message types can pass
   * through the handler.
   */
  private static final class MethodHandlers<Req extends GeneratedMessageV3, Resp extends GeneratedMessageV3> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final UpgradeServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(UpgradeServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs id 0 only with the
      // Location-to-UpgradeStatusUpdate descriptor.
      switch (methodId) {
        case METHODID_REGISTER_UPGRADE_STATUS_UPDATE:
          serviceImpl.registerUpgradeStatusUpdate((Location) request,
              (StreamObserver<UpgradeMessages.UpgradeStatusUpdate>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // There are no streaming methods, so this overload always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Implements gRPC's protobuf supplier interfaces; all descriptors come from
   * UpgradeServiceProto's file descriptor.
   */
  private static abstract class UpgradeServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    public UpgradeServiceBaseDescriptorSupplier() {}

    @Override
    public Descriptors.FileDescriptor getFileDescriptor() {
      return UpgradeServiceProto.getDescriptor();
    }

    @Override
    public Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Returns null if the file declares no service of this name.
      return getFileDescriptor().findServiceByName("UpgradeService");
    }
  }

  private static final class UpgradeServiceFileDescriptorSupplier
      extends UpgradeServiceBaseDescriptorSupplier {
    public UpgradeServiceFileDescriptorSupplier() {}
  }

  /**
   * Keeps the method name so getMethodDescriptor can find the proto method.
   */
  private static final class UpgradeServiceMethodDescriptorSupplier
      extends UpgradeServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    public UpgradeServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved by name on every call; returns null if the method is absent.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published through volatile.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Package-private. Builds the descriptor once under the class lock and re-enters that lock when
   * it fetches the method descriptor.
   */
  static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UpgradeServiceNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Carries the single method; bindService registers the handler against this same
          // descriptor.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new UpgradeServiceFileDescriptorSupplier())
              .addMethod(getRegisterUpgradeStatusUpdateMethod())
              .build();
        }
      }
    }
    return result;
  }
}
