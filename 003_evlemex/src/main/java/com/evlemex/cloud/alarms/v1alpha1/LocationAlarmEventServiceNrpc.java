/*
 * Describes a remote service with two client-streaming calls: the caller sends a stream of
 * LocationAlarmEvent or LocationAlarmMeta messages and gets back one Empty. Both method
 * descriptors and the service descriptor are built lazily and cached in volatile static fields,
 * and getServiceDescriptor assembles the two method descriptors into one. Clients get one of three
 * stub styles from a Channel. Servers subclass LocationAlarmEventServiceImplBase, override the two
 * handlers and register bindService, which routes each incoming call through MethodHandlers by a
 * numeric method id. Schema lookups go through suppliers that find the service and its methods by
 * name in LocationAlarmEventServiceProto's file descriptor.
 */
package com.evlemex.cloud.alarms.v1alpha1;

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
import com.google.protobuf.Empty;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;

public final class LocationAlarmEventServiceNrpc {

  LocationAlarmEventServiceNrpc() {}

  /**
   * Used by the annotations and by getServiceDescriptor, but the two method builders spell the
   * same string out literally, so a rename has to change those literals as well.
   */
  public static final String SERVICE_NAME = "cloud.alarms.v1alpha1.LocationAlarmEventService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<LocationAlarmEvent,
      Empty> getAlarmEventMethod;

  /**
   * The annotation repeats the descriptor's name, request and response types and call type; keep
   * it in step with the builder below.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "AlarmEvent",
      requestType = LocationAlarmEvent.class,
      responseType = Empty.class,
      methodType = MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static MethodDescriptor<LocationAlarmEvent,
      Empty> getAlarmEventMethod() {
    // Double-checked lazy init. The volatile field is read once into a local, so the common path
    // after the first build costs a single volatile read. It is re-read under the class lock, so
    // if two threads both saw null, only the first builds and the second returns that same
    // instance.
    MethodDescriptor<LocationAlarmEvent, Empty> getAlarmEventMethod;
    if ((getAlarmEventMethod = LocationAlarmEventServiceNrpc.getAlarmEventMethod) == null) {
      synchronized (LocationAlarmEventServiceNrpc.class) {
        if ((getAlarmEventMethod = LocationAlarmEventServiceNrpc.getAlarmEventMethod) == null) {
          // Writing the cache and the local in one statement publishes the finished descriptor
          // through the volatile write, so readers outside the lock never see a partly built one.
          // Parsers come from the message default instances. One subject field path and an empty
          // message id path are passed to the builder as given. The supplier's name must equal the
          // method name in the schema, or its lookup finds nothing.
          LocationAlarmEventServiceNrpc.getAlarmEventMethod = getAlarmEventMethod = 
              MethodDescriptor.<LocationAlarmEvent, Empty>newBuilder()
              .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
              
              
              .setSubjectParamFieldPaths(new int[][]{{1, 1}})
              
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(LocationAlarmEvent.getDefaultInstance().getParserForType())
              .setResponseParser(Empty.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "cloud.alarms.v1alpha1.LocationAlarmEventService", "AlarmEvent"))
              .setSchemaDescriptor(new LocationAlarmEventServiceMethodDescriptorSupplier("AlarmEvent"))
              .build();
        }
      }
    }
    return getAlarmEventMethod;
  }

  private static volatile MethodDescriptor<LocationAlarmMeta,
      Empty> getAlarmMetaMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "AlarmMeta",
      requestType = LocationAlarmMeta.class,
      responseType = Empty.class,
      methodType = MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static MethodDescriptor<LocationAlarmMeta,
      Empty> getAlarmMetaMethod() {
    // Same lazy build as getAlarmEventMethod, with LocationAlarmMeta as the request type. Both
    // getters lock the same class monitor, so the first build of one briefly blocks the first
    // build of the other.
    MethodDescriptor<LocationAlarmMeta, Empty> getAlarmMetaMethod;
    if ((getAlarmMetaMethod = LocationAlarmEventServiceNrpc.getAlarmMetaMethod) == null) {
      synchronized (LocationAlarmEventServiceNrpc.class) {
        if ((getAlarmMetaMethod = LocationAlarmEventServiceNrpc.getAlarmMetaMethod) == null) {
          LocationAlarmEventServiceNrpc.getAlarmMetaMethod = getAlarmMetaMethod = 
              MethodDescriptor.<LocationAlarmMeta, Empty>newBuilder()
              .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
              
              
              .setSubjectParamFieldPaths(new int[][]{{1, 1}})
              
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(LocationAlarmMeta.getDefaultInstance().getParserForType())
              .setResponseParser(Empty.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "cloud.alarms.v1alpha1.LocationAlarmEventService", "AlarmMeta"))
              .setSchemaDescriptor(new LocationAlarmEventServiceMethodDescriptorSupplier("AlarmMeta"))
              .build();
        }
      }
    }
    return getAlarmMetaMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LocationAlarmEventServiceStub newStub(Channel channel) {
    // The factory lets the shared base newStub create this concrete stub type from a channel and
    // whatever CallOptions it supplies.
    AbstractStub.StubFactory<LocationAlarmEventServiceStub> factory =
      new AbstractStub.StubFactory<LocationAlarmEventServiceStub>() {
        @Override
        public LocationAlarmEventServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new LocationAlarmEventServiceStub(channel, callOptions);
        }
      };
    return LocationAlarmEventServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LocationAlarmEventServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub type.
    AbstractStub.StubFactory<LocationAlarmEventServiceBlockingStub> factory =
      new AbstractStub.StubFactory<LocationAlarmEventServiceBlockingStub>() {
        @Override
        public LocationAlarmEventServiceBlockingStub newStub(
            Channel channel, CallOptions callOptions) {
          return new LocationAlarmEventServiceBlockingStub(channel, callOptions);
        }
      };
    return LocationAlarmEventServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static LocationAlarmEventServiceFutureStub newFutureStub(
      Channel channel) {
    // Same factory pattern, producing the future stub type.
    AbstractStub.StubFactory<LocationAlarmEventServiceFutureStub> factory =
      new AbstractStub.StubFactory<LocationAlarmEventServiceFutureStub>() {
        @Override
        public LocationAlarmEventServiceFutureStub newStub(
            Channel channel, CallOptions callOptions) {
          return new LocationAlarmEventServiceFutureStub(channel, callOptions);
        }
      };
    return LocationAlarmEventServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service LocationAlarmEventService
   */
  public static class LocationAlarmEventServiceImplBase implements BindableService {

    /**
     * Subclasses override this to receive the event stream. The default reports the method as
     * unimplemented on responseObserver.
     */
    public StreamObserver<LocationAlarmEvent> alarmEvent(
        StreamObserver<Empty> responseObserver) {
      return ServerCalls.asyncUnimplementedStreamingCall(getAlarmEventMethod(), responseObserver);
    }

    public StreamObserver<LocationAlarmMeta> alarmMeta(
        StreamObserver<Empty> responseObserver) {
      return ServerCalls.asyncUnimplementedStreamingCall(getAlarmMetaMethod(), responseObserver);
    }

    /**
     * Final, so subclasses change behavior only through the two handler methods. Each method
     * descriptor is paired with a MethodHandlers carrying its id, and that id must have a case in
     * MethodHandlers.invoke or the call ends in AssertionError.
     */
    @Override
    public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getAlarmEventMethod(),
            ServerCalls.asyncClientStreamingCall(
              new MethodHandlers<
                LocationAlarmEvent,
                Empty>(
                  this, METHODID_ALARM_EVENT)))
          .addMethod(
            getAlarmMetaMethod(),
            ServerCalls.asyncClientStreamingCall(
              new MethodHandlers<
                LocationAlarmMeta,
                Empty>(
                  this, METHODID_ALARM_META)))
          .build();
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service LocationAlarmEventService
   */
  public static final class LocationAlarmEventServiceStub extends AbstractAsyncStub<LocationAlarmEventServiceStub> {
    /**
     * Private, so instances come only from the newStub factory and from build.
     */
    private LocationAlarmEventServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base class calls this to get a new instance of this concrete type with a given channel
     * and options.
     */
    @Override
    protected LocationAlarmEventServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new LocationAlarmEventServiceStub(channel, callOptions);
    }

    public StreamObserver<LocationAlarmEvent> alarmEvent(
        StreamObserver<Empty> responseObserver) {
      // Opens a new call on the channel for each invocation, using this stub's call options. The
      // caller writes requests into the returned observer, and the single response or an error
      // arrives on responseObserver.
      return ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getAlarmEventMethod(), getCallOptions()), responseObserver);
    }

    public StreamObserver<LocationAlarmMeta> alarmMeta(
        StreamObserver<Empty> responseObserver) {
      return ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getAlarmMetaMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service LocationAlarmEventService
   */
  public static final class LocationAlarmEventServiceBlockingStub extends AbstractBlockingStub<LocationAlarmEventServiceBlockingStub> {
    private LocationAlarmEventServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LocationAlarmEventServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new LocationAlarmEventServiceBlockingStub(channel, callOptions);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service LocationAlarmEventService
   */
  public static final class LocationAlarmEventServiceFutureStub extends AbstractFutureStub<LocationAlarmEventServiceFutureStub> {
    private LocationAlarmEventServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LocationAlarmEventServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new LocationAlarmEventServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * These ids are the only link between bindService and the switch in MethodHandlers.invoke. Each
   * must be unique and have a matching case.
   */
  private static final int METHODID_ALARM_EVENT = 0;
  private static final int METHODID_ALARM_META = 1;

  /**
   * One adapter implements all four call shapes, so ServerCalls can use it whatever the method
   * type. methodId picks which service method it forwards to.
   */
  private static final class MethodHandlers<Req extends GeneratedMessageV3, Resp extends GeneratedMessageV3> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final LocationAlarmEventServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LocationAlarmEventServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary and server-streaming entry point. bindService registers both methods as
     * client-streaming, so any call that reaches here falls to the default case and throws.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_ALARM_EVENT:
          return (StreamObserver<Req>) serviceImpl.alarmEvent(
              (StreamObserver<Empty>) responseObserver);
        case METHODID_ALARM_META:
          return (StreamObserver<Req>) serviceImpl.alarmMeta(
              (StreamObserver<Empty>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Resolves schema objects on demand: the file descriptor comes from
   * LocationAlarmEventServiceProto's static field, and the service is found by name.
   * findServiceByName gives null if the name stops matching the schema.
   */
  private static abstract class LocationAlarmEventServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    public LocationAlarmEventServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return LocationAlarmEventServiceProto.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("LocationAlarmEventService");
    }
  }

  private static final class LocationAlarmEventServiceFileDescriptorSupplier
      extends LocationAlarmEventServiceBaseDescriptorSupplier {
    public LocationAlarmEventServiceFileDescriptorSupplier() {}
  }

  /**
   * Keeps only the method name and looks the method up in the service descriptor each time, giving
   * null if no method has that name.
   */
  private static final class LocationAlarmEventServiceMethodDescriptorSupplier
      extends LocationAlarmEventServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    public LocationAlarmEventServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, filled once by getServiceDescriptor under the same class lock as
   * the method descriptors.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LocationAlarmEventServiceNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls the method getters while already holding the class monitor. Java monitors are
          // reentrant, so those nested synchronized blocks do not deadlock.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LocationAlarmEventServiceFileDescriptorSupplier())
              .addMethod(getAlarmEventMethod())
              .addMethod(getAlarmMetaMethod())
              .build();
        }
      }
    }
    return result;
  }
}
