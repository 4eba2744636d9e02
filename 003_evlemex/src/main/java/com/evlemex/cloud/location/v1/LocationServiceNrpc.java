/*
 * Describes a remote location service with three calls, two server-streaming and one unary, and
 * offers client stubs and a server base class that share one set of method descriptors. Each
 * descriptor getter builds its descriptor on first use under a lock on the outer class and caches
 * it in a volatile field, so stubs, the server binding and getServiceDescriptor all see the same
 * instance per call. Clients get an async, blocking or future stub from the static factories.
 * Servers subclass LocationServiceImplBase, override the calls they serve, and register
 * bindService, whose MethodHandlers route each request by an integer id back to the matching
 * override. Schema lookups go through descriptor suppliers that read the file descriptor held by
 * LocationServiceProto.
 */
package com.evlemex.cloud.location.v1;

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

public final class LocationServiceNrpc {

  LocationServiceNrpc() {}

  /**
   * Prefixes each fullMethodName in the RpcMethod annotations and names the ServiceDescriptor,
   * while the builders repeat the same literal text, so both must change together.
   */
  public static final String SERVICE_NAME = "cloud.location.v1.LocationService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier,
      com.evlemex.cloud.datamodel.v1.Location> getListLocationsByUserMethod;

  /**
   * The annotation repeats what the builder below sets (name, message types, SERVER_STREAMING), so
   * the two must be kept in step when the call changes.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "ListLocationsByUser",
      requestType = com.evlemex.cloud.datamodel.v1.UserIdentifier.class,
      responseType = com.evlemex.cloud.datamodel.v1.Location.class,
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
  public static MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier,
      com.evlemex.cloud.datamodel.v1.Location> getListLocationsByUserMethod() {
    // Reading the volatile field into a local means the common path does one volatile read; the
    // re-check inside the lock stops two threads racing on first use from each building a
    // descriptor.
    MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier, com.evlemex.cloud.datamodel.v1.Location> getListLocationsByUserMethod;
    if ((getListLocationsByUserMethod = LocationServiceNrpc.getListLocationsByUserMethod) == null) {
      synchronized (LocationServiceNrpc.class) {
        if ((getListLocationsByUserMethod = LocationServiceNrpc.getListLocationsByUserMethod) == null) {
          // The chained assignment stores the finished descriptor in both the shared field and the
          // local, so the value returned is the one published. Parsers come from each message's
          // default instance. The schema supplier later finds the method by the string
          // "ListLocationsByUser", so that text must match the schema's method name or
          // findMethodByName returns null.
          LocationServiceNrpc.getListLocationsByUserMethod = getListLocationsByUserMethod = 
              MethodDescriptor.<com.evlemex.cloud.datamodel.v1.UserIdentifier, com.evlemex.cloud.datamodel.v1.Location>newBuilder()
              .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(
                  com.evlemex.cloud.datamodel.v1.UserIdentifier.getDefaultInstance().getParserForType())
              .setResponseParser(
                  com.evlemex.cloud.datamodel.v1.Location.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "cloud.location.v1.LocationService", "ListLocationsByUser"))
              .setSchemaDescriptor(new LocationServiceMethodDescriptorSupplier("ListLocationsByUser"))
              .build();
        }
      }
    }
    return getListLocationsByUserMethod;
  }

  /**
   * Cached descriptor for the second streaming call, filled on first use by the getter below.
   */
  private static volatile MethodDescriptor<com.evlemex.cloud.datamodel.v1.LocationIdList,
      com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate> getListLinkserverByLocationMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "ListLinkserverByLocation",
      requestType = com.evlemex.cloud.datamodel.v1.LocationIdList.class,
      responseType = com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate.class,
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
  public static MethodDescriptor<com.evlemex.cloud.datamodel.v1.LocationIdList,
      com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate> getListLinkserverByLocationMethod() {
    MethodDescriptor<com.evlemex.cloud.datamodel.v1.LocationIdList, com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate> getListLinkserverByLocationMethod;
    // Same double-checked locking as the first getter: the unlocked read serves every call after
    // the first, and the locked re-check prevents a second build.
    if ((getListLinkserverByLocationMethod = LocationServiceNrpc.getListLinkserverByLocationMethod) == null) {
      synchronized (LocationServiceNrpc.class) {
        if ((getListLinkserverByLocationMethod = LocationServiceNrpc.getListLinkserverByLocationMethod) == null) {
          // The request is a LocationIdList and the server streams LocationOnlineUpdate messages
          // back, matching the SERVER_STREAMING type set here and in the annotation.
          LocationServiceNrpc.getListLinkserverByLocationMethod = getListLinkserverByLocationMethod = 
              MethodDescriptor.<com.evlemex.cloud.datamodel.v1.LocationIdList, com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate>newBuilder()
              .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(
                  com.evlemex.cloud.datamodel.v1.LocationIdList.getDefaultInstance().getParserForType())
              .setResponseParser(
                  com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "cloud.location.v1.LocationService", "ListLinkserverByLocation"))
              .setSchemaDescriptor(new LocationServiceMethodDescriptorSupplier("ListLinkserverByLocation"))
              .build();
        }
      }
    }
    return getListLinkserverByLocationMethod;
  }

  /**
   * The request type comes from the tunnel package, while the response is the same datamodel
   * Location that ListLocationsByUser streams.
   */
  private static volatile MethodDescriptor<com.evlemex.cloud.tunnel.v1.UserAndLocation,
      com.evlemex.cloud.datamodel.v1.Location> getGetLocationMethod;

  /**
   * This is the only UNARY method, which is why it is also the only call the future stub exposes.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '.' + "GetLocation",
      requestType = com.evlemex.cloud.tunnel.v1.UserAndLocation.class,
      responseType = com.evlemex.cloud.datamodel.v1.Location.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.evlemex.cloud.tunnel.v1.UserAndLocation,
      com.evlemex.cloud.datamodel.v1.Location> getGetLocationMethod() {
    MethodDescriptor<com.evlemex.cloud.tunnel.v1.UserAndLocation, com.evlemex.cloud.datamodel.v1.Location> getGetLocationMethod;
    if ((getGetLocationMethod = LocationServiceNrpc.getGetLocationMethod) == null) {
      synchronized (LocationServiceNrpc.class) {
        if ((getGetLocationMethod = LocationServiceNrpc.getGetLocationMethod) == null) {
          // Built the same way as the streaming descriptors except for the UNARY type, which must
          // agree with bindService registering it through asyncUnaryCall.
          LocationServiceNrpc.getGetLocationMethod = getGetLocationMethod = 
              MethodDescriptor.<com.evlemex.cloud.tunnel.v1.UserAndLocation, com.evlemex.cloud.datamodel.v1.Location>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(
                  com.evlemex.cloud.tunnel.v1.UserAndLocation.getDefaultInstance().getParserForType())
              .setResponseParser(
                  com.evlemex.cloud.datamodel.v1.Location.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "cloud.location.v1.LocationService", "GetLocation"))
              .setSchemaDescriptor(new LocationServiceMethodDescriptorSupplier("GetLocation"))
              .build();
        }
      }
    }
    return getGetLocationMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static LocationServiceStub newStub(Channel channel) {
    // LocationServiceStub's constructor is private, and the stub base class builds the instance
    // through this factory, passing the channel together with the call options it chooses.
    AbstractStub.StubFactory<LocationServiceStub> factory =
      new AbstractStub.StubFactory<LocationServiceStub>() {
        @Override
        public LocationServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new LocationServiceStub(channel, callOptions);
        }
      };
    return LocationServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static LocationServiceBlockingStub newBlockingStub(
      Channel channel) {
    // Same factory pattern. The blocking stub returns an Iterator for the two streaming calls and
    // a plain Location for the unary one.
    AbstractStub.StubFactory<LocationServiceBlockingStub> factory =
      new AbstractStub.StubFactory<LocationServiceBlockingStub>() {
        @Override
        public LocationServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new LocationServiceBlockingStub(channel, callOptions);
        }
      };
    return LocationServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static LocationServiceFutureStub newFutureStub(
      Channel channel) {
    // Same factory pattern. This stub type offers only GetLocation, because a streaming call
    // cannot resolve to a single future.
    AbstractStub.StubFactory<LocationServiceFutureStub> factory =
      new AbstractStub.StubFactory<LocationServiceFutureStub>() {
        @Override
        public LocationServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new LocationServiceFutureStub(channel, callOptions);
        }
      };
    return LocationServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Every default body hands the call to ServerCalls.asyncUnimplementedUnaryCall with that
   * method's descriptor. A subclass therefore overrides only the calls it actually serves.
   */
  public static class LocationServiceImplBase implements BindableService {

    public void listLocationsByUser(com.evlemex.cloud.datamodel.v1.UserIdentifier request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.Location> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getListLocationsByUserMethod(), responseObserver);
    }

    public void listLinkserverByLocation(com.evlemex.cloud.datamodel.v1.LocationIdList request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getListLinkserverByLocationMethod(), responseObserver);
    }

    public void getLocation(com.evlemex.cloud.tunnel.v1.UserAndLocation request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.Location> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetLocationMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the wiring. Each addMethod pairs a descriptor with a
     * MethodHandlers that holds this instance and a METHODID constant, and the ServerCalls adapter
     * used (server-streaming or unary) must match that descriptor's type. Each id passed here must
     * have a case in MethodHandlers.invoke, or the call ends in AssertionError.
     */
    @Override public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getListLocationsByUserMethod(),
            ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.evlemex.cloud.datamodel.v1.UserIdentifier,
                com.evlemex.cloud.datamodel.v1.Location>(
                  this, METHODID_LIST_LOCATIONS_BY_USER)))
          .addMethod(
            getListLinkserverByLocationMethod(),
            ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.evlemex.cloud.datamodel.v1.LocationIdList,
                com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate>(
                  this, METHODID_LIST_LINKSERVER_BY_LOCATION)))
          .addMethod(
            getGetLocationMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.evlemex.cloud.tunnel.v1.UserAndLocation,
                com.evlemex.cloud.datamodel.v1.Location>(
                  this, METHODID_GET_LOCATION)))
          .build();
    }
  }

  /**
   * Every call returns at once and results arrive on the supplied StreamObserver. Each call opens
   * a fresh call on the channel with this stub's current call options.
   */
  public static final class LocationServiceStub extends AbstractAsyncStub<LocationServiceStub> {
    private LocationServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets the stub base class create another stub of this exact type from a channel and call
     * options.
     */
    @Override
    protected LocationServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new LocationServiceStub(channel, callOptions);
    }

    public void listLocationsByUser(com.evlemex.cloud.datamodel.v1.UserIdentifier request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.Location> responseObserver) {
      ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListLocationsByUserMethod(), getCallOptions()), request, responseObserver);
    }

    public void listLinkserverByLocation(com.evlemex.cloud.datamodel.v1.LocationIdList request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate> responseObserver) {
      ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getListLinkserverByLocationMethod(), getCallOptions()), request, responseObserver);
    }

    public void getLocation(com.evlemex.cloud.tunnel.v1.UserAndLocation request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.Location> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetLocationMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Unary calls wait for the single response. Streaming calls return an Iterator over the messages
   * the server sends.
   */
  public static final class LocationServiceBlockingStub extends AbstractBlockingStub<LocationServiceBlockingStub> {
    private LocationServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LocationServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new LocationServiceBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<com.evlemex.cloud.datamodel.v1.Location> listLocationsByUser(
        com.evlemex.cloud.datamodel.v1.UserIdentifier request) {
      return ClientCalls.blockingServerStreamingCall(
          getChannel().newCall(getListLocationsByUserMethod(), getCallOptions()), request);
    }

    public java.util.Iterator<com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate> listLinkserverByLocation(
        com.evlemex.cloud.datamodel.v1.LocationIdList request) {
      return ClientCalls.blockingServerStreamingCall(
          getChannel().newCall(getListLinkserverByLocationMethod(), getCallOptions()), request);
    }

    public com.evlemex.cloud.datamodel.v1.Location getLocation(com.evlemex.cloud.tunnel.v1.UserAndLocation request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(getGetLocationMethod(), getCallOptions()), request);
    }
  }

  /**
   * Only the unary GetLocation is offered here. It returns a ListenableFuture that completes with
   * the one Location.
   */
  public static final class LocationServiceFutureStub extends AbstractFutureStub<LocationServiceFutureStub> {
    private LocationServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LocationServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new LocationServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<com.evlemex.cloud.datamodel.v1.Location> getLocation(
        com.evlemex.cloud.tunnel.v1.UserAndLocation request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetLocationMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids link bindService to the invoke switch. They only need to be distinct, and each must
   * appear in both places.
   */
  private static final int METHODID_LIST_LOCATIONS_BY_USER = 0;
  private static final int METHODID_LIST_LINKSERVER_BY_LOCATION = 1;
  private static final int METHODID_GET_LOCATION = 2;

  /**
   * Implements all four ServerCalls handler shapes so one class can back any method, with methodId
   * selecting the override. The unchecked casts are correct only because bindService pairs each id
   * with the descriptor whose request and response types match that case.
   */
  private static final class MethodHandlers<Req extends GeneratedMessageV3, Resp extends GeneratedMessageV3> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final LocationServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(LocationServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // Dispatch for unary and server-streaming calls. An id with no case, such as 3, reaches the
      // default and throws AssertionError.
      switch (methodId) {
        case METHODID_LIST_LOCATIONS_BY_USER:
          serviceImpl.listLocationsByUser((com.evlemex.cloud.datamodel.v1.UserIdentifier) request,
              (StreamObserver<com.evlemex.cloud.datamodel.v1.Location>) responseObserver);
          break;
        case METHODID_LIST_LINKSERVER_BY_LOCATION:
          serviceImpl.listLinkserverByLocation((com.evlemex.cloud.datamodel.v1.LocationIdList) request,
              (StreamObserver<com.evlemex.cloud.datamodel.v1.LocationOnlineUpdate>) responseObserver);
          break;
        case METHODID_GET_LOCATION:
          serviceImpl.getLocation((com.evlemex.cloud.tunnel.v1.UserAndLocation) request,
              (StreamObserver<com.evlemex.cloud.datamodel.v1.Location>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // The service has no client-streaming or bidi-streaming methods, so every id falls to the
      // default and throws. bindService never registers this shape.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * The file descriptor comes from LocationServiceProto, and the service is looked up inside it by
   * its short name; both subclasses inherit this lookup.
   */
  private static abstract class LocationServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    public LocationServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.evlemex.cloud.location.v1.LocationServiceProto.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short name, so a renamed service makes this return null and
      // breaks getMethodDescriptor below as well.
      return getFileDescriptor().findServiceByName("LocationService");
    }
  }

  /**
   * Attached to the ServiceDescriptor as its schema and adds nothing to the base lookups.
   */
  private static final class LocationServiceFileDescriptorSupplier
      extends LocationServiceBaseDescriptorSupplier {
    public LocationServiceFileDescriptorSupplier() {}
  }

  /**
   * One instance is attached to each MethodDescriptor. It resolves its method by name within the
   * service descriptor only when asked.
   */
  private static final class LocationServiceMethodDescriptorSupplier
      extends LocationServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    public LocationServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, built on first use with the same double-checked locking as the
   * method descriptors.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Registers all three method descriptors, calling their getters so each is built first if
   * needed. bindService starts from this descriptor, so the methods listed here must match the
   * methods added there.
   */
  static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (LocationServiceNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters lock the same class monitor while this lock is held. Java monitors
          // are reentrant, so this nesting cannot deadlock.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new LocationServiceFileDescriptorSupplier())
              .addMethod(getListLocationsByUserMethod())
              .addMethod(getListLinkserverByLocationMethod())
              .addMethod(getGetLocationMethod())
              .build();
        }
      }
    }
    return result;
  }
}
