package com.evlemex.rpc.stub;

/**
 * Receives the messages of a stream, then its end or its error.
 */
public interface StreamObserver<V> {

    void onNext(V value);

    void onError(Throwable t);

    void onCompleted();
}
