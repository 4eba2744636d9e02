/*
 * Defines the client and server plumbing for the cloud.user.v1.UserService RPC service, which has
 * two calls: a unary lookup that returns a User and a server-streaming call that returns Account
 * messages, both keyed by a UserIdentifier. Method descriptors and the service descriptor are
 * built lazily, once, and cached in volatile static fields. Every stub call and server binding
 * reads them through the static getters. Clients choose an async, blocking or future stub; each
 * wraps a Channel plus CallOptions and opens a new call per request. On the server, bindService
 * routes each method to a MethodHandlers instance whose integer id selects the UserServiceImplBase
 * method to run, and protobuf schema lookups go through descriptor suppliers backed by
 * UserServiceProto.
 */
package com.evlemex.cloud.user.v1;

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

public final class UserServiceNrpc {

  UserServiceNrpc() {}

  /**
   * Names the ServiceDescriptor built in getServiceDescriptor; the full method names are formed
   * from the same service string plus the method name.
   */
  public static final String SERVICE_NAME = "cloud.user.v1.UserService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier,
      com.evlemex.cloud.datamodel.v1.User> getGetUserByIdentifierMethod;

  /**
   * Returns the cached descriptor for the unary GetUserByIdentifier call, building it on first use
   * with double-checked locking. The first volatile read skips the lock once the field is set, and
   * the second check under the class lock makes concurrent first callers share one instance. The
   * descriptor holds the protobuf parsers for UserIdentifier requests and User responses, empty
   * subject-param and message-id field paths, and a schema supplier that resolves the method by
   * name.
   */
  @RpcMethod(
      fullMethodName = "cloud.user.v1.UserService.GetUserByIdentifier",
      requestType = com.evlemex.cloud.datamodel.v1.UserIdentifier.class,
      responseType = com.evlemex.cloud.datamodel.v1.User.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier,
      com.evlemex.cloud.datamodel.v1.User> getGetUserByIdentifierMethod() {
    // A local copy means the volatile field is read once per path, so the value returned is the
    // same value that was checked.
    MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier, com.evlemex.cloud.datamodel.v1.User> getGetUserByIdentifierMethod;
    if ((getGetUserByIdentifierMethod = UserServiceNrpc.getGetUserByIdentifierMethod) == null) {
      synchronized (UserServiceNrpc.class) {
        if ((getGetUserByIdentifierMethod = UserServiceNrpc.getGetUserByIdentifierMethod) == null) {
          // Assigns the field and the local in one chain, so this thread returns exactly the
          // instance it published.
          UserServiceNrpc.getGetUserByIdentifierMethod = getGetUserByIdentifierMethod = MethodDescriptor.<com.evlemex.cloud.datamodel.v1.UserIdentifier, com.evlemex.cloud.datamodel.v1.User>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(com.evlemex.cloud.datamodel.v1.UserIdentifier.getDefaultInstance().getParserForType())
              .setResponseParser(com.evlemex.cloud.datamodel.v1.User.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "cloud.user.v1.UserService", "GetUserByIdentifier"))
              .setSchemaDescriptor(new UserServiceMethodDescriptorSupplier("GetUserByIdentifier"))
              .build();
        }
      }
    }
    return getGetUserByIdentifierMethod;
  }

  private static volatile MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier,
      com.evlemex.cloud.datamodel.v1.Account> getGetAccountsByIdentifierMethod;

  /**
   * Uses the same lazy, lock-guarded caching as getGetUserByIdentifierMethod, but is typed
   * SERVER_STREAMING, so one UserIdentifier request can yield many Account responses.
   */
  @RpcMethod(
      fullMethodName = "cloud.user.v1.UserService.GetAccountsByIdentifier",
      requestType = com.evlemex.cloud.datamodel.v1.UserIdentifier.class,
      responseType = com.evlemex.cloud.datamodel.v1.Account.class,
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
  public static MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier,
      com.evlemex.cloud.datamodel.v1.Account> getGetAccountsByIdentifierMethod() {
    MethodDescriptor<com.evlemex.cloud.datamodel.v1.UserIdentifier, com.evlemex.cloud.datamodel.v1.Account> getGetAccountsByIdentifierMethod;
    if ((getGetAccountsByIdentifierMethod = UserServiceNrpc.getGetAccountsByIdentifierMethod) == null) {
      synchronized (UserServiceNrpc.class) {
        if ((getGetAccountsByIdentifierMethod = UserServiceNrpc.getGetAccountsByIdentifierMethod) == null) {
          UserServiceNrpc.getGetAccountsByIdentifierMethod = getGetAccountsByIdentifierMethod = MethodDescriptor.<com.evlemex.cloud.datamodel.v1.UserIdentifier, com.evlemex.cloud.datamodel.v1.Account>newBuilder()
              .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
              .setSubjectParamFieldPaths(new int[0][])
              .setMessageIdFieldPath(new int[0])
              .setRequestParser(com.evlemex.cloud.datamodel.v1.UserIdentifier.getDefaultInstance().getParserForType())
              .setResponseParser(com.evlemex.cloud.datamodel.v1.Account.getDefaultInstance().getParserForType())
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "cloud.user.v1.UserService", "GetAccountsByIdentifier"))
              .setSchemaDescriptor(new UserServiceMethodDescriptorSupplier("GetAccountsByIdentifier"))
              .build();
        }
      }
    }
    return getGetAccountsByIdentifierMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static UserServiceStub newStub(Channel channel) {
    // The factory lets the stub base class construct UserServiceStub instances; the blocking and
    // future variants below use the same factory shape with their own stub types.
    AbstractStub.StubFactory<UserServiceStub> factory =
      new AbstractStub.StubFactory<UserServiceStub>() {
        @Override
        public UserServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new UserServiceStub(channel, callOptions);
        }
      };
    return UserServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UserServiceBlockingStub newBlockingStub(
      Channel channel) {
    AbstractStub.StubFactory<UserServiceBlockingStub> factory =
      new AbstractStub.StubFactory<UserServiceBlockingStub>() {
        @Override
        public UserServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new UserServiceBlockingStub(channel, callOptions);
        }
      };
    return UserServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static UserServiceFutureStub newFutureStub(
      Channel channel) {
    AbstractStub.StubFactory<UserServiceFutureStub> factory =
      new AbstractStub.StubFactory<UserServiceFutureStub>() {
        @Override
        public UserServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new UserServiceFutureStub(channel, callOptions);
        }
      };
    return UserServiceFutureStub.newStub(factory, channel);
  }

  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Builds the ServiceDescriptor once, under the same class lock the method getters use. It
   * registers both method descriptors, and calling those getters inside the synchronized block
   * re-enters a monitor this thread already holds, which Java permits.
   */
  static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UserServiceNrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new UserServiceFileDescriptorSupplier())
              .addMethod(getGetUserByIdentifierMethod())
              .addMethod(getGetAccountsByIdentifierMethod())
              .build();
        }
      }
    }
    return result;
  }

  /**
   * Async stub for creating asynchronous RPC calls for service UserService
   */
  public static final class UserServiceStub
      extends AbstractAsyncStub<UserServiceStub> {
    private UserServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UserServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new UserServiceStub(channel, callOptions);
    }

    /**
     * Starts a unary call on a fresh channel call and returns without waiting; the single User or
     * an error is delivered later to responseObserver.
     */
    public void getUserByIdentifier(com.evlemex.cloud.datamodel.v1.UserIdentifier request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.User> responseObserver) {
      ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetUserByIdentifierMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Each Account the server streams is passed to responseObserver in arrival order, followed by
     * completion or an error.
     */
    public void getAccountsByIdentifier(com.evlemex.cloud.datamodel.v1.UserIdentifier request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.Account> responseObserver) {
      ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetAccountsByIdentifierMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking-style stub for creating synchronous RPC calls for service UserService
   */
  public static final class UserServiceBlockingStub
      extends AbstractBlockingStub<UserServiceBlockingStub> {
    private UserServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UserServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new UserServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the single User response arrives.
     */
    public com.evlemex.cloud.datamodel.v1.User getUserByIdentifier(com.evlemex.cloud.datamodel.v1.UserIdentifier request) {
      return ClientCalls.blockingUnaryCall(
          getChannel().newCall(getGetUserByIdentifierMethod(), getCallOptions()), request);
    }

    /**
     * Returns an iterator over the streamed Account messages; advancing it blocks while it waits
     * for the next message.
     */
    public java.util.Iterator<com.evlemex.cloud.datamodel.v1.Account> getAccountsByIdentifier(
        com.evlemex.cloud.datamodel.v1.UserIdentifier request) {
      return ClientCalls.blockingServerStreamingCall(
          getChannel().newCall(getGetAccountsByIdentifierMethod(), getCallOptions()), request);
    }
  }

  /**
   * Future-style stub for creating asynchronous RPC calls for service UserService
   */
  public static final class UserServiceFutureStub
      extends AbstractFutureStub<UserServiceFutureStub> {
    private UserServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected UserServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new UserServiceFutureStub(channel, callOptions);
    }

    /**
     * This stub offers only the unary call; the returned future completes with the User or fails
     * with the call's error.
     */
    public ListenableFuture<com.evlemex.cloud.datamodel.v1.User> getUserByIdentifier(
        com.evlemex.cloud.datamodel.v1.UserIdentifier request) {
      return ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetUserByIdentifierMethod(), getCallOptions()), request);
    }
  }

  /**
   * Base class for the server implementation of the service UserService
   */
  public static class UserServiceImplBase implements BindableService {

    /**
     * By default, replies that the method is unimplemented; subclasses override this to serve real
     * requests.
     */
    public void getUserByIdentifier(com.evlemex.cloud.datamodel.v1.UserIdentifier request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.User> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetUserByIdentifierMethod(), responseObserver);
    }

    public void getAccountsByIdentifier(com.evlemex.cloud.datamodel.v1.UserIdentifier request,
        StreamObserver<com.evlemex.cloud.datamodel.v1.Account> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getGetAccountsByIdentifierMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the wiring. Each method descriptor is paired with a
     * MethodHandlers bound to this instance and a method id, wrapped in the matching ServerCalls
     * adapter: unary for GetUserByIdentifier and server streaming for GetAccountsByIdentifier.
     */
    @Override
    public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetUserByIdentifierMethod(),
            ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.evlemex.cloud.datamodel.v1.UserIdentifier,
                com.evlemex.cloud.datamodel.v1.User>(
                  this, METHODID_GET_USER_BY_IDENTIFIER)))
          .addMethod(
            getGetAccountsByIdentifierMethod(),
            ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                com.evlemex.cloud.datamodel.v1.UserIdentifier,
                com.evlemex.cloud.datamodel.v1.Account>(
                  this, METHODID_GET_ACCOUNTS_BY_IDENTIFIER)))
          .build();
    }
  }

  /**
   * Dispatch ids for MethodHandlers; they need only be distinct and match the cases in invoke.
   */
  private static final int METHODID_GET_USER_BY_IDENTIFIER = 0;
  private static final int METHODID_GET_ACCOUNTS_BY_IDENTIFIER = 1;

  /**
   * One handler type implements all four call shapes so it can be passed to any ServerCalls
   * adapter; methodId picks which service method runs.
   */
  private static final class MethodHandlers<Req extends GeneratedMessageV3, Resp extends GeneratedMessageV3> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final UserServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(UserServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatches single-request calls by methodId and casts the generic request and observer to
     * the concrete message types. The casts hold because bindService pairs each id with its
     * matching descriptor. For example, an instance created with id 1 forwards to
     * getAccountsByIdentifier. An id with no case throws AssertionError.
     */
    @Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_USER_BY_IDENTIFIER:
          serviceImpl.getUserByIdentifier((com.evlemex.cloud.datamodel.v1.UserIdentifier) request,
              (StreamObserver<com.evlemex.cloud.datamodel.v1.User>) responseObserver);
          break;
        case METHODID_GET_ACCOUNTS_BY_IDENTIFIER:
          serviceImpl.getAccountsByIdentifier((com.evlemex.cloud.datamodel.v1.UserIdentifier) request,
              (StreamObserver<com.evlemex.cloud.datamodel.v1.Account>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for calls whose requests arrive as a stream; no method id has a case here, so
     * any call throws AssertionError.
     */
    @Override
    @java.lang.SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Resolves schema objects from the file descriptor held by UserServiceProto; the service is
   * looked up by its simple name, UserService.
   */
  private abstract static class UserServiceBaseDescriptorSupplier
      implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
    public UserServiceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return UserServiceProto.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("UserService");
    }
  }

  /**
   * Attached to the service descriptor; it adds nothing beyond the base file and service lookups.
   */
  private static final class UserServiceFileDescriptorSupplier
      extends UserServiceBaseDescriptorSupplier {
    public UserServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor; it stores the simple method name and looks it up in the
   * service descriptor on every getMethodDescriptor call.
   */
  private static final class UserServiceMethodDescriptorSupplier
      extends UserServiceBaseDescriptorSupplier
      implements ProtoMethodDescriptorSupplier {
    private final String methodName;

    public UserServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }
}
