/*
 * Binds the RegisterUpgradeStatusUpdate RPC of UpgradeService to the gRPC runtime, for both
 * clients and servers. One MethodDescriptor is built lazily and shared by every stub call, by the
 * server binding and by the service descriptor; it marshals Location requests and
 * UpgradeStatusUpdate responses as protobuf. Clients get an async, blocking or future stub from a
 * Channel. Servers subclass UpgradeServiceImplBase, whose bindService sends incoming calls through
 * MethodHandlers, by numeric method id, to registerUpgradeStatusUpdate. Descriptor suppliers
 * expose the protobuf file, service and method descriptors behind these objects.
 */
package com.evlemex.cloud.upgrade.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.annotations.GrpcGenerated;
import io.grpc.stub.annotations.RpcMethod;

@GrpcGenerated
public final class UpgradeServiceGrpc {

  /**
   * Every member is static, so instantiation is blocked.
   */
  private UpgradeServiceGrpc() {}

  /**
   * Fully qualified proto service name; it prefixes the full method name and names the service
   * descriptor.
   */
  public static final String SERVICE_NAME = "cloud.upgrade.v1.UpgradeService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Location,
      UpgradeMessages.UpgradeStatusUpdate> getRegisterUpgradeStatusUpdateMethod;

  /**
   * Builds the unary descriptor once, with double-checked locking. The volatile field publishes
   * only a fully built object to other threads, and copying it into a local keeps the common path
   * to one volatile read. generateFullMethodName joins the parts with a slash, giving
   * "cloud.upgrade.v1.UpgradeService/RegisterUpgradeStatusUpdate".
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RegisterUpgradeStatusUpdate",
      requestType = Location.class,
      responseType = UpgradeMessages.UpgradeStatusUpdate.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Location,
      UpgradeMessages.UpgradeStatusUpdate> getRegisterUpgradeStatusUpdateMethod() {
    io.grpc.MethodDescriptor<Location, UpgradeMessages.UpgradeStatusUpdate> getRegisterUpgradeStatusUpdateMethod;
    if ((getRegisterUpgradeStatusUpdateMethod = UpgradeServiceGrpc.getRegisterUpgradeStatusUpdateMethod) == null) {
      // Re-checks under the class lock, so two threads that both saw null still build only one
      // descriptor.
      synchronized (UpgradeServiceGrpc.class) {
        if ((getRegisterUpgradeStatusUpdateMethod = UpgradeServiceGrpc.getRegisterUpgradeStatusUpdateMethod) == null) {
          // Both marshallers work from the messages' default instances; the schema supplier ties
          // the descriptor back to the proto method of the same name.
          UpgradeServiceGrpc.getRegisterUpgradeStatusUpdateMethod = getRegisterUpgradeStatusUpdateMethod =
              io.grpc.MethodDescriptor.<Location, UpgradeMessages.UpgradeStatusUpdate>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RegisterUpgradeStatusUpdate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  Location.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  UpgradeMessages.UpgradeStatusUpdate.getDefaultInstance()))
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
  public static UpgradeServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub construct the private stub class with this
    // channel and default call options.
    io.grpc.stub.AbstractStub.StubFactory<UpgradeServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<UpgradeServiceStub>() {
        @Override
        public UpgradeServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new UpgradeServiceStub(channel, callOptions);
        }
      };
    return UpgradeServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UpgradeServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub.
    io.grpc.stub.AbstractStub.StubFactory<UpgradeServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<UpgradeServiceBlockingStub>() {
        @Override
        public UpgradeServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new UpgradeServiceBlockingStub(channel, callOptions);
        }
      };
    return UpgradeServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static UpgradeServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern again, producing the future stub.
    io.grpc.stub.AbstractStub.StubFactory<UpgradeServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<UpgradeServiceFutureStub>() {
        @Override
        public UpgradeServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new UpgradeServiceFutureStub(channel, callOptions);
        }
      };
    return UpgradeServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Subclasses override registerUpgradeStatusUpdate and give the instance to a server, which
   * registers it through bindService.
   */
  public static abstract class UpgradeServiceImplBase implements io.grpc.BindableService {

    public void registerUpgradeStatusUpdate(Location request,
        io.grpc.stub.StreamObserver<UpgradeMessages.UpgradeStatusUpdate> responseObserver) {
      // Without an override, the call is answered with gRPC's UNIMPLEMENTED status rather than a
      // response.
      asyncUnimplementedUnaryCall(getRegisterUpgradeStatusUpdateMethod(), responseObserver);
    }

    /**
     * Final, so every subclass binds the same way: the handler wraps this instance and sends
     * method id 0 back to the overridden method.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRegisterUpgradeStatusUpdateMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Location,
                UpgradeMessages.UpgradeStatusUpdate>(
                  this, METHODID_REGISTER_UPGRADE_STATUS_UPDATE)))
          .build();
    }
  }

  /**
   * Async client stub; the response or error is delivered to the caller's StreamObserver.
   */
  public static final class UpgradeServiceStub extends io.grpc.stub.AbstractAsyncStub<UpgradeServiceStub> {
    private UpgradeServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when call options change, for example a new deadline, to get a new
     * stub of this exact type.
     */
    @Override
    protected UpgradeServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UpgradeServiceStub(channel, callOptions);
    }

    public void registerUpgradeStatusUpdate(Location request,
        io.grpc.stub.StreamObserver<UpgradeMessages.UpgradeStatusUpdate> responseObserver) {
      // Each invocation starts a fresh ClientCall with this stub's options and returns before the
      // response arrives.
      asyncUnaryCall(
          getChannel().newCall(getRegisterUpgradeStatusUpdateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Client stub that waits for the result on the calling thread.
   */
  public static final class UpgradeServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<UpgradeServiceBlockingStub> {
    private UpgradeServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UpgradeServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UpgradeServiceBlockingStub(channel, callOptions);
    }

    public UpgradeMessages.UpgradeStatusUpdate registerUpgradeStatusUpdate(Location request) {
      // Blocks until the single response arrives; a failed call is thrown as a
      // StatusRuntimeException rather than returned.
      return blockingUnaryCall(
          getChannel(), getRegisterUpgradeStatusUpdateMethod(), getCallOptions(), request);
    }
  }

  /**
   * Client stub that returns a ListenableFuture per call.
   */
  public static final class UpgradeServiceFutureStub extends io.grpc.stub.AbstractFutureStub<UpgradeServiceFutureStub> {
    private UpgradeServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UpgradeServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new UpgradeServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<UpgradeMessages.UpgradeStatusUpdate> registerUpgradeStatusUpdate(
        Location request) {
      // The future completes with the response or fails with the call's error; cancelling the
      // future cancels the call.
      return futureUnaryCall(
          getChannel().newCall(getRegisterUpgradeStatusUpdateMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only dispatch id defined, so any other value ends in the AssertionError branches.
   */
  private static final int METHODID_REGISTER_UPGRADE_STATUS_UPDATE = 0;

  /**
   * Implements all four gRPC call shapes so one handler class could serve any method; here only
   * the unary invoke does work.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final UpgradeServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(UpgradeServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs this id only with the
      // Location-to-UpgradeStatusUpdate descriptor.
      switch (methodId) {
        case METHODID_REGISTER_UPGRADE_STATUS_UPDATE:
          serviceImpl.registerUpgradeStatusUpdate((Location) request,
              (io.grpc.stub.StreamObserver<UpgradeMessages.UpgradeStatusUpdate>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so no id is valid here and this always throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Base for the schema suppliers; both subclasses resolve descriptors from UpgradeServiceProto's
   * file descriptor.
   */
  private static abstract class UpgradeServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    UpgradeServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return UpgradeServiceProto.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the file has no service with this name.
      return getFileDescriptor().findServiceByName("UpgradeService");
    }
  }

  /**
   * File-level supplier attached to the service descriptor.
   */
  private static final class UpgradeServiceFileDescriptorSupplier
      extends UpgradeServiceBaseDescriptorSupplier {
    UpgradeServiceFileDescriptorSupplier() {}
  }

  /**
   * Method-level supplier attached to the MethodDescriptor; keeps the name it must look up.
   */
  private static final class UpgradeServiceMethodDescriptorSupplier
      extends UpgradeServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    UpgradeServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looked up on every call; returns null if the service has no method by that name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, published through volatile in the same way as the method
   * descriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Built once under the same class lock as the method getter. The nested call inside the
   * synchronized block works because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UpgradeServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Lists the one method. The server definition built in bindService is checked against
          // this descriptor, so both must carry the same method set.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new UpgradeServiceFileDescriptorSupplier())
              .addMethod(getRegisterUpgradeStatusUpdateMethod())
              .build();
        }
      }
    }
    return result;
  }
}
