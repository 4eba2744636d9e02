/*
 * Wraps service implementation methods as ServerCallHandlers, which the server invokes with a
 * ServerCall and its headers. Unary and server-streaming methods share one handler: it stores the
 * request, waits for half-close, then invokes the method. Client streaming passes each incoming
 * message straight to the observer that the method returns. Responses go through ResponseObserver,
 * which sends messages on the call and closes it at most once, with OK or with a status taken from
 * the error. The unimplemented helpers answer UNIMPLEMENTED through the observer they are given.
 */
package com.evlemex.rpc.stub;

import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.ServerCall;
import com.evlemex.rpc.ServerCallHandler;
import com.evlemex.rpc.Status;

/**
 * Turns the methods of a service implementation into {@link ServerCallHandler}s.
 */
public final class ServerCalls {

    private ServerCalls() {
    }

    public static <ReqT, RespT> ServerCallHandler<ReqT, RespT> asyncUnaryCall(UnaryMethod<ReqT, RespT> method) {
        // Unary and server-streaming methods differ only in how often they call onNext, so both
        // use the single-request handler.
        return singleRequestHandler(method::invoke);
    }

    public static <ReqT, RespT> ServerCallHandler<ReqT, RespT> asyncServerStreamingCall(ServerStreamingMethod<ReqT, RespT> method) {
        return singleRequestHandler(method::invoke);
    }

    public static <ReqT, RespT> ServerCallHandler<ReqT, RespT> asyncClientStreamingCall(ClientStreamingMethod<ReqT, RespT> method) {
        return (call, headers) -> {
            // The method is invoked as soon as the call starts, before any message arrives, and
            // its observer then receives every request.
            StreamObserver<ReqT> requestObserver = method.invoke(new ResponseObserver<>(call));
            return new ServerCall.Listener<>() {
                @Override
                public void onMessage(ReqT message) {
                    requestObserver.onNext(message);
                }

                @Override
                public void onHalfClose() {
                    // The client's half-close tells the service that no more requests will come.
                    requestObserver.onCompleted();
                }

                @Override
                public void onCancel() {
                    // A cancel from the client reaches the service as onError with CANCELLED.
                    requestObserver.onError(Status.CANCELLED.withDescription("Cancelled by client").asRuntimeException());
                }
            };
        };
    }

    public static void asyncUnimplementedUnaryCall(MethodDescriptor<?, ?> methodDescriptor, StreamObserver<?> responseObserver) {
        // Fails at once through the observer without reading any request.
        responseObserver.onError(Status.UNIMPLEMENTED
                .withDescription("Method " + methodDescriptor.getFullMethodName() + " is unimplemented")
                .asRuntimeException());
    }

    /**
     * Answers UNIMPLEMENTED and ignores what the client streams.
     */
    public static <T> StreamObserver<T> asyncUnimplementedStreamingCall(MethodDescriptor<?, ?> methodDescriptor, StreamObserver<?> responseObserver) {
        // The error is sent before the no-op observer is returned, so any requests the client
        // streams afterwards are dropped.
        asyncUnimplementedUnaryCall(methodDescriptor, responseObserver);
        return new StreamObserver<>() {
            @Override
            public void onNext(T value) {
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    private static <ReqT, RespT> ServerCallHandler<ReqT, RespT> singleRequestHandler(UnaryMethod<ReqT, RespT> method) {
        return (call, headers) -> {
            // Requests up to two messages; onMessage overwrites, so if two arrive only the second
            // is used.
            call.request(2);
            return new ServerCall.Listener<>() {
                private ReqT request;

                @Override
                public void onMessage(ReqT message) {
                    request = message;
                }

                @Override
                public void onHalfClose() {
                    ResponseObserver<RespT> observer = new ResponseObserver<>(call);
                    // A half-close with no message gets INTERNAL instead of calling the method
                    // with a null request.
                    if (request == null) {
                        observer.onError(Status.INTERNAL.withDescription("Half-closed without a request").asRuntimeException());
                        return;
                    }
                    try {
                        // A RuntimeException thrown by the method closes the call with the status
                        // found in its cause chain. If the method had already closed the call, the
                        // closed flag drops this second close.
                        method.invoke(request, observer);
                    } catch (RuntimeException e) {
                        observer.onError(e);
                    }
                }
            };
        };
    }

    /**
     * Answers through the server call: messages as they come, then OK or the error's status.
     */
    private static final class ResponseObserver<RespT> implements StreamObserver<RespT> {
        private final ServerCall<?, RespT> call;
        /**
         * Set by the first onError or onCompleted, so later ones do nothing and close runs at most
         * once.
         */
        private boolean closed;

        ResponseObserver(ServerCall<?, RespT> call) {
            this.call = call;
        }

        @Override
        public void onNext(RespT value) {
            call.sendMessage(value);
        }

        @Override
        public void onError(Throwable t) {
            if (!closed) {
                closed = true;
                // A NOT_FOUND StatusRuntimeException closes with NOT_FOUND and its description,
                // with its trailers or empty metadata. An IllegalStateException closes with
                // UNKNOWN and its message.
                call.close(Status.fromThrowable(t), Status.trailersFromThrowable(t));
            }
        }

        @Override
        public void onCompleted() {
            if (!closed) {
                closed = true;
                call.close(Status.OK, new Metadata());
            }
        }
    }

    /**
     * One request in; the method may call onNext any number of times before closing.
     */
    public interface UnaryMethod<ReqT, RespT> {
        void invoke(ReqT request, StreamObserver<RespT> responseObserver);
    }

    public interface ServerStreamingMethod<ReqT, RespT> {
        void invoke(ReqT request, StreamObserver<RespT> responseObserver);
    }

    /**
     * Returns the observer that receives the client's requests; responses go to the observer
     * passed in.
     */
    public interface ClientStreamingMethod<ReqT, RespT> {
        StreamObserver<ReqT> invoke(StreamObserver<RespT> responseObserver);
    }

    public interface BidiStreamingMethod<ReqT, RespT> {
        StreamObserver<ReqT> invoke(StreamObserver<RespT> responseObserver);
    }
}
