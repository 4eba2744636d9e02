/*
 * Client channel that carries calls over a NATS connection, built from an existing connection or
 * by connecting to a server URL, optionally with TLS. newCall gives each call a NatsClientCall
 * that shares the one connection until shutdown is flagged; after that it returns a call that
 * closes at start with UNAVAILABLE. shutdown only flips a flag, shutdownNow closes the connection
 * and awaitTermination drains it. The status queries read the connection's live state.
 */
package com.evlemex.rpc.nats;

import com.evlemex.rpc.CallOptions;
import com.evlemex.rpc.ClientCall;
import com.evlemex.rpc.ManagedChannel;
import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.Status;

import io.nats.client.Connection;
import io.nats.client.Nats;
import io.nats.client.Options;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLContext;

public class NatsChannel extends ManagedChannel {

    private final Connection natsConnection;

    /**
     * Set by shutdown(); it only gates newCall and leaves the connection open.
     */
    private boolean shutdown = false;
    /**
     * Set only once shutdownNow has closed the connection without being interrupted.
     */
    private boolean terminated = false;

    public NatsChannel(Connection natsConnection) {

        this.natsConnection = natsConnection;
    }

    public static NatsChannel connect(String serverUrl) throws IOException, InterruptedException {

        return new NatsChannel(Nats.connect(
                new Options.Builder().
                        server(serverUrl).
                        build()));
    }

    public static NatsChannel connect(String serverUrl, SSLContext sslContext) throws IOException, InterruptedException {

        return new NatsChannel(Nats.connect(
                new Options.Builder().
                        server(serverUrl).
                        sslContext(sslContext).
                        build()));
    }

    @Override
    public <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> methodDescriptor, CallOptions callOptions) {

        // Calls created before shutdown keep using the still-open connection; only new calls are
        // refused.
        if (!shutdown) {
            return new NatsClientCall<>(methodDescriptor, this.natsConnection);
        } else {

            return new CanceledClientCall<>();
        }
    }

    @Override
    public ManagedChannel shutdown() {

        this.shutdown = true;
        return this;
    }

    @Override
    public boolean isShutdown() {

        return this.shutdown;
    }

    @Override
    public boolean isTerminated() {

        return this.terminated;
    }

    @Override
    public ManagedChannel shutdownNow() {

        try {
            // If close is interrupted, the exception is printed and terminated stays false, so the
            // channel still reports not terminated.
            this.natsConnection.close();
            this.terminated = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {

        try {
            // The timeout is truncated to whole seconds, so 1500 ms drains with a 1 second limit;
            // a failed or timed-out drain returns false instead of throwing, while interruption
            // propagates.
            this.natsConnection.drain(Duration.ofSeconds(unit.toSeconds(timeout))).get();
            return true;
        } catch (ExecutionException | TimeoutException e) {

            return false;
        }
    }

    /**
     * Call returned after shutdown: start reports UNAVAILABLE and every other operation is
     * ignored, so callers get a closed call rather than an exception.
     */
    private final class CanceledClientCall<ReqT, RespT> extends ClientCall<ReqT, RespT> {

        @Override
        public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {

            // Close right away with UNAVAILABLE status, the channel has been shut down.
            responseListener.onClose(Status.UNAVAILABLE.withDescription("Channel shutdown invoked"), new Metadata());
        }

        @Override
        public void request(int numMessages) {

            // Do nothing
        }

        @Override
        public void cancel(String message, Throwable cause) {

            // Do nothing
        }

        @Override
        public void halfClose() {

            // Do nothing
        }

        @Override
        public void sendMessage(ReqT message) {

            // Do nothing
        }
    }

    /**
     * Checks if the underlying NATS connection is currently connected to the NATS server.
     *
     * @return true if connected, false otherwise
     */
    public boolean isConnected() {

        // Compares against CONNECTED only, so reconnecting or disconnected states read as false.
        return this.natsConnection.getStatus() == Connection.Status.CONNECTED;
    }

    /**
     * Gets the current status of the underlying NATS connection.
     *
     * @return the connection status
     */
    public Connection.Status getConnectionStatus() {

        return this.natsConnection.getStatus();
    }

    /**
     * Checks if the underlying NATS connection is closed.
     *
     * @return true if closed, false otherwise
     */
    public boolean isClosed() {

        return this.natsConnection.getStatus() == Connection.Status.CLOSED;
    }

    /**
     * Gets the underlying NATS connection for advanced usage.
     *
     * @return the NATS connection
     */
    public io.nats.client.Connection getNatsConnection() {

        return this.natsConnection;
    }
}
