/*
 * Exposes the same Request/Response unary operation through the com.evlemex.rpc framework instead
 * of gRPC, under service name custom_subject and method other_custom_subject. Its method
 * descriptor holds protobuf parsers and empty field-path settings, and it is built once under
 * double-checked locking. The three client stub styles and the server binding all share that
 * descriptor. CustomSubjectServiceImplBase.bindService registers a unary handler that dispatches
 * through MethodHandlers to customSubjectMethod. Schema suppliers still resolve protobuf
 * descriptors from IntegrationTestProto through gRPC's supplier interfaces.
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
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;

public final class CustomSubjectServiceNrpc {

  /**
   * Package-private rather than private, so code in com.evlemex.nrpc.v1 can create an instance
   * even though only static members are used.
   */
  CustomSubjectServiceNrpc() {}

  /**
   * The service is named custom_subject here, not nrpc.v1.CustomSubjectService as in the gRPC
   * variant.
   */
  public static final java.lang.String SERVICE_NAME = "custom_subject";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<Request,
      Response> getCustomSubjectMethodMethod;

  /**
   * Index that MethodHandlers switches on. bindService passes this value.
   */
  private static final int METHODID_CUSTOM_SUBJECT_METHOD = 0;

  /**
   * Returns the descriptor for other_custom_subject, creating it on first use. The annotation
   * records the full name as custom_subject.other_custom_subject with a dot separator. The
   * descriptor itself takes its name from MethodDescriptor.generateFullMethodName.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "other_custom_subject",
      requestType = Request.class,
      responseType = Response.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<Request,
      Response> getCustomSubjectMethodMethod() {
    // The volatile field is read into a local so the fast path reads it once. The re-check under
    // the class lock stops two threads that both saw null from building two descriptors.
    MethodDescriptor<Request, Response> getCustomSubjectMethodMethod;
    if ((getCustomSubjectMethodMethod = CustomSubjectServiceNrpc.getCustomSubjectMethodMethod) == null) {
      synchronized (CustomSubjectServiceNrpc.class) {
        if ((getCustomSubjectMethodMethod = CustomSubjectServiceNrpc.getCustomSubjectMethodMethod) == null) {
          // Unlike the gRPC descriptor, this one holds protobuf parsers taken from the default
          // instances rather than marshallers. Its subject-parameter and message-id field paths
          // are empty arrays, so no field path is given for either. Its schema supplier looks up
          // other_custom_subject within the proto service CustomSubjectService.
          CustomSubjectServiceNrpc.getCustomSubjectMethodMethod = getCustomSubjectMethodMethod = MethodDescriptor.<Request, Response>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setSubjectParamFieldPaths(new int[][] {})
              .setMessageIdFieldPath(new int[] {})
              .setRequestParser(Request.getDefaultInstance().getParserForType())
              .setResponseParser(Response.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "other_custom_subject"))
              .setSchemaDescriptor(new CustomSubjectServiceMethodDescriptorSupplier("other_custom_subject"))
              .build();
        }
      }
    }
    return getCustomSubjectMethodMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CustomSubjectServiceStub newStub(Channel channel) {
    // The anonymous factory reaches the private constructor. The stub returned by
    // AbstractStub.newStub is cast back to the concrete type.
    AbstractStub.StubFactory<CustomSubjectServiceStub> factory =
        new AbstractStub.StubFactory<CustomSubjectServiceStub>() {
          @java.lang.Override
          public CustomSubjectServiceStub newStub(Channel channel, CallOptions callOptions) {
            return new CustomSubjectServiceStub(channel, callOptions);
          }
        };
    return (CustomSubjectServiceStub) CustomSubjectServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CustomSubjectServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Same factory pattern, producing the blocking stub.
    AbstractStub.StubFactory<CustomSubjectServiceBlockingStub> factory =
        new AbstractStub.StubFactory<CustomSubjectServiceBlockingStub>() {
          @java.lang.Override
          public CustomSubjectServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
            return new CustomSubjectServiceBlockingStub(channel, callOptions);
          }
        };
    return (CustomSubjectServiceBlockingStub) CustomSubjectServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CustomSubjectServiceFutureStub newFutureStub(
      Channel channel) {
    // Same factory pattern, producing the future stub.
    AbstractStub.StubFactory<CustomSubjectServiceFutureStub> factory =
        new AbstractStub.StubFactory<CustomSubjectServiceFutureStub>() {
          @java.lang.Override
          public CustomSubjectServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
            return new CustomSubjectServiceFutureStub(channel, callOptions);
          }
        };
    return (CustomSubjectServiceFutureStub) CustomSubjectServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Package-private. It builds the service descriptor once under the class lock, using the same
   * double-checked pattern, and lists the single method under custom_subject. bindService hands
   * the result to the server definition builder.
   */
  static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (CustomSubjectServiceNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new CustomSubjectServiceFileDescriptorSupplier())
              .addMethod(getCustomSubjectMethodMethod())
              .build();
        }
      }
    }
    return result;
  }

  /**
   * Asynchronous client. The build override lets AbstractStub return copies with new call options
   * that keep this concrete type.
   */
  public static final class CustomSubjectServiceStub extends AbstractAsyncStub<CustomSubjectServiceStub> {
    private CustomSubjectServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CustomSubjectServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new CustomSubjectServiceStub(channel, callOptions);
    }

    public void customSubjectMethod(Request request,
        StreamObserver<Response> responseObserver) {
      // Opens a call for the method on this stub's channel with its call options. The reply is
      // delivered through responseObserver.
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCustomSubjectMethodMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class CustomSubjectServiceBlockingStub extends AbstractBlockingStub<CustomSubjectServiceBlockingStub> {
    private CustomSubjectServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CustomSubjectServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new CustomSubjectServiceBlockingStub(channel, callOptions);
    }

    /**
     * Unlike the gRPC blocking stub, this one creates the call object itself and passes it in. The
     * result is cast to Response.
     */
    public Response customSubjectMethod(Request request) {
      return (Response) ClientCalls.blockingUnaryCall(
          getChannel().newCall(getCustomSubjectMethodMethod(), getCallOptions()), request);
    }
  }

  public static final class CustomSubjectServiceFutureStub extends AbstractFutureStub<CustomSubjectServiceFutureStub> {
    private CustomSubjectServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected CustomSubjectServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new CustomSubjectServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<Response> customSubjectMethod(
        Request request) {
      // Opens the call the same way and returns a ListenableFuture for the reply.
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getCustomSubjectMethodMethod(), getCallOptions()), request);
    }
  }

  /**
   * Concrete, unlike its gRPC counterpart, so it can be instantiated without a subclass. Without
   * an override, customSubjectMethod hands the call to ServerCalls.asyncUnimplementedUnaryCall.
   */
  public static class CustomSubjectServiceImplBase implements BindableService {

    public void customSubjectMethod(Request request,
        StreamObserver<Response> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getCustomSubjectMethodMethod(), responseObserver);
    }

    @java.lang.Override
    public final ServerServiceDefinition bindService() {
      // Final, so subclasses cannot change the routing. The method descriptor is paired with a
      // unary handler wrapping MethodHandlers, which sends each request back to this instance.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCustomSubjectMethodMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                Request,
                Response>(
                  this, METHODID_CUSTOM_SUBJECT_METHOD)))
          .build();
    }
  }

  /**
   * The type parameters are bounded by GeneratedMessageV3, so only protobuf messages fit. The
   * casts in invoke rely on bindService pairing METHODID_CUSTOM_SUBJECT_METHOD with Request and
   * Response.
   */
  private static final class MethodHandlers<Req extends GeneratedMessageV3, Resp extends GeneratedMessageV3> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final CustomSubjectServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(CustomSubjectServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CUSTOM_SUBJECT_METHOD:
          serviceImpl.customSubjectMethod((Request) request,
              (StreamObserver<Response>) responseObserver);
          break;
        default:
          // Reached only for an id that has no case above.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // No streaming methods exist, so any call here ends in AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Finds the service in IntegrationTestProto by its proto name CustomSubjectService, not by
   * custom_subject.
   */
  private static abstract class CustomSubjectServiceBaseDescriptorSupplier implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    public CustomSubjectServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public Descriptors.FileDescriptor getFileDescriptor() {
      return IntegrationTestProto.getDescriptor();
    }

    @java.lang.Override
    public Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when the file has no service of that name.
      return getFileDescriptor().findServiceByName("CustomSubjectService");
    }
  }

  private static final class CustomSubjectServiceFileDescriptorSupplier
      extends CustomSubjectServiceBaseDescriptorSupplier {
    public CustomSubjectServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to the method descriptor. methodName is resolved inside the proto service that the
   * base class finds.
   */
  private static final class CustomSubjectServiceMethodDescriptorSupplier
      extends CustomSubjectServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    public CustomSubjectServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Declared after its first use, which Java allows for static fields. It is volatile so that
   * threads skipping the lock in getServiceDescriptor see a fully built descriptor.
   */
  private static volatile ServiceDescriptor serviceDescriptor;
}
