/*
 * Adapts the listener-based ClientCall to the call forms the stubs use: async unary,
 * server-streaming and client-streaming calls with StreamObserver callbacks, plus blocking and
 * future forms built on them. Each form starts the call with empty headers and requests one
 * message. It then either sends a single request and half-closes, or returns an observer that
 * sends requests. Responses come back through StreamListener or UnaryListener, which turn onClose
 * into onCompleted or onError. The blocking forms wait on a SettableFuture or a queue that those
 * callbacks fill.
 */
package com.evlemex.rpc.stub;

import com.evlemex.rpc.ClientCall;
import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.Status;
import com.evlemex.rpc.StatusRuntimeException;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Drives a {@link ClientCall} for the call shapes of the generated stubs.
 */
public final class ClientCalls {

    private ClientCalls() {
    }

    public static <ReqT, RespT> void asyncUnaryCall(ClientCall<ReqT, RespT> call, ReqT request, StreamObserver<RespT> responseObserver) {
        // UnaryListener holds the single response back until the call closes OK.
        startCall(call, new UnaryListener<>(responseObserver));
        sendAndHalfClose(call, request);
    }

    public static <ReqT, RespT> void asyncServerStreamingCall(ClientCall<ReqT, RespT> call, ReqT request, StreamObserver<RespT> responseObserver) {
        startCall(call, new StreamListener<>(responseObserver));
        sendAndHalfClose(call, request);
    }

    /**
     * Each request sent on the returned observer goes out at once; onCompleted half-closes the call.
     */
    public static <ReqT, RespT> StreamObserver<ReqT> asyncClientStreamingCall(ClientCall<ReqT, RespT> call, StreamObserver<RespT> responseObserver) {
        // A client-streaming call has one answer, so it also uses UnaryListener. The call is
        // started before the observer is returned, so its onNext can send at once.
        startCall(call, new UnaryListener<>(responseObserver));
        return new StreamObserver<>() {
            @Override
            public void onNext(ReqT value) {
                call.sendMessage(value);
            }

            @Override
            public void onError(Throwable t) {
                // An error on the client side cancels the whole call, with t as cause, instead of
                // half-closing it.
                call.cancel("Cancelled by client", t);
            }

            @Override
            public void onCompleted() {
                call.halfClose();
            }
        };
    }

    /**
     * Waits for the answer; a status other than OK is thrown as a {@link StatusRuntimeException}.
     */
    public static <ReqT, RespT> RespT blockingUnaryCall(ClientCall<ReqT, RespT> call, ReqT request) {
        try {
            // Waits with no timeout. The callbacks complete the future with the value, with the
            // error, or with INTERNAL when the call closes OK without a value.
            return futureUnaryCall(call, request).get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up still sees it, cancels the call, then
            // reports CANCELLED.
            Thread.currentThread().interrupt();
            call.cancel("Thread interrupted", e);
            throw Status.CANCELLED.withDescription("Thread interrupted").asRuntimeException();
        } catch (ExecutionException e) {
            // ExecutionException wraps what onError passed to the future; it is unwrapped so
            // callers get a StatusRuntimeException.
            throw toRuntimeException(e.getCause());
        }
    }

    /**
     * An iterator whose next() waits for the next message; a status other than OK is thrown from hasNext().
     */
    public static <ReqT, RespT> Iterator<RespT> blockingServerStreamingCall(ClientCall<ReqT, RespT> call, ReqT request) {
        // Unbounded queue holding messages, then either one StatusRuntimeException or the end
        // marker. The observer callbacks fill it and the iterator drains it.
        BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        // Private sentinel compared by identity, so no response value can be mistaken for the end.
        Object end = new Object();
        asyncServerStreamingCall(call, request, new StreamObserver<>() {
            @Override
            public void onNext(RespT value) {
                queue.add(value);
            }

            @Override
            public void onError(Throwable t) {
                queue.add(toRuntimeException(t));
            }

            @Override
            public void onCompleted() {
                queue.add(end);
            }
        });
        return new Iterator<>() {
            private Object next;

            @Override
            public boolean hasNext() {
                // next caches the item taken from the queue, so repeated hasNext calls take
                // nothing more; only next() clears it.
                if (next == null) {
                    try {
                        next = queue.take();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        call.cancel("Thread interrupted", e);
                        throw Status.CANCELLED.withDescription("Thread interrupted").asRuntimeException();
                    }
                }
                // next is never cleared for an error, so every later hasNext call throws the same
                // exception again.
                if (next instanceof StatusRuntimeException sre) {
                    throw sre;
                }
                // After the end marker, next stays set, so hasNext keeps returning false without
                // blocking.
                return next != end;
            }

            @Override
            @SuppressWarnings("unchecked")
            public RespT next() {
                // hasNext fills next when needed, so next() works without a prior hasNext call and
                // blocks until something arrives.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                RespT ret = (RespT) next;
                next = null;
                return ret;
            }
        };
    }

    public static <ReqT, RespT> ListenableFuture<RespT> futureUnaryCall(ClientCall<ReqT, RespT> call, ReqT request) {
        // The future keeps whatever is set first, because SettableFuture ignores later set and
        // setException calls. UnaryListener calls onNext and then onCompleted, so the value stays
        // and the INTERNAL below has no effect.
        SettableFuture<RespT> future = SettableFuture.create();
        asyncUnaryCall(call, request, new StreamObserver<>() {
            @Override
            public void onNext(RespT value) {
                future.set(value);
            }

            @Override
            public void onError(Throwable t) {
                future.setException(t);
            }

            @Override
            public void onCompleted() {
                // Takes effect only when the call closed OK without any message.
                future.setException(Status.INTERNAL.withDescription("No value received for unary call").asRuntimeException());
            }
        });
        return future;
    }

    private static <ReqT, RespT> void startCall(ClientCall<ReqT, RespT> call, ClientCall.Listener<RespT> listener) {
        // Each call starts with new empty headers and asks for one message up front; nothing here
        // requests more.
        call.start(listener, new Metadata());
        call.request(1);
    }

    private static <ReqT> void sendAndHalfClose(ClientCall<ReqT, ?> call, ReqT request) {
        try {
            call.sendMessage(request);
            call.halfClose();
        } catch (RuntimeException e) {
            // Cancels the call with the failure as cause before rethrowing, so a failed send does
            // not leave the call open.
            call.cancel("Failed to send", e);
            throw e;
        }
    }

    private static StatusRuntimeException toRuntimeException(Throwable t) {
        // An existing StatusRuntimeException is reused as is. Anything else becomes the status and
        // trailers found in its cause chain, or UNKNOWN with empty trailers.
        return t instanceof StatusRuntimeException sre ? sre : Status.fromThrowable(t).asRuntimeException(Status.trailersFromThrowable(t));
    }

    /**
     * Hands every message on as it comes.
     */
    private static class StreamListener<RespT> extends ClientCall.Listener<RespT> {
        final StreamObserver<RespT> observer;

        StreamListener(StreamObserver<RespT> observer) {
            this.observer = observer;
        }

        @Override
        public void onMessage(RespT message) {
            observer.onNext(message);
        }

        @Override
        public void onClose(Status status, Metadata trailers) {
            if (status.isOk()) {
                // OK ends the stream cleanly; any other status becomes an exception that carries
                // the trailers.
                observer.onCompleted();
            } else {
                observer.onError(status.asRuntimeException(trailers));
            }
        }
    }

    /**
     * Keeps the one answer and hands it on only when the call closes with OK.
     */
    private static class UnaryListener<RespT> extends StreamListener<RespT> {
        /**
         * Only the last message is kept: a second onMessage overwrites the first.
         */
        private RespT value;

        UnaryListener(StreamObserver<RespT> observer) {
            super(observer);
        }

        @Override
        public void onMessage(RespT message) {
            value = message;
        }

        @Override
        public void onClose(Status status, Metadata trailers) {
            // A null value is never passed on, so an OK close with no message reaches onCompleted
            // alone, which futureUnaryCall turns into INTERNAL.
            if (status.isOk() && value != null) {
                observer.onNext(value);
            }
            // The superclass then reports completion or error, so the observer sees onNext
            // followed by onCompleted.
            super.onClose(status, trailers);
        }
    }
}
