/*
 * Server side of one call, answered over NATS on the request's reply subject. Headers and trailers
 * collect in one NATS header set. Streamed responses are published as soon as they are sent, while
 * unary and client-streaming responses are held until close. close publishes a single message that
 * carries the held body plus the status and message headers, and NatsClientCall reads that
 * header-bearing message as the end of the call.
 */
package com.evlemex.rpc.nats;

import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.ServerCall;
import com.evlemex.rpc.Status;
import com.google.protobuf.GeneratedMessageV3;

import io.nats.client.Connection;
import io.nats.client.impl.Headers;
import io.nats.client.impl.NatsMessage;

public class NatsServerCall<ReqT, RespT> extends ServerCall<ReqT, RespT> {

    private final MethodDescriptor<ReqT, RespT> methodDescriptor;
    private final Connection natsConnection;
    private final String replyTo;

    /**
     * sendHeaders and close both write here, so the initial headers and the trailers travel
     * together in the final message.
     */
    private Headers headers = new Headers();
    /**
     * Each send overwrites this, so only the last held response survives; null means close sends
     * headers only.
     */
    private byte[] deferredData;

    NatsServerCall(MethodDescriptor<ReqT, RespT> methodDescriptor, Connection natsConnection, String replyTo) {

        this.methodDescriptor = methodDescriptor;
        this.natsConnection = natsConnection;
        this.replyTo = replyTo;
    }

    @Override
    public void request(int numMessages) {
        // Nothing to do
    }

    @Override
    public void sendHeaders(Metadata headers) {

        headers.keys().forEach(key -> headers.getAll(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)).forEach(value -> this.headers.add(key, value)));
    }

    @Override
    public void sendMessage(RespT response) {

        // Unary and client-streaming responses are sent together with the status in close()
        if (this.methodDescriptor.getType() != MethodDescriptor.MethodType.UNARY && this.methodDescriptor.getType() != MethodDescriptor.MethodType.CLIENT_STREAMING) {
            natsConnection.publish(replyTo, ((GeneratedMessageV3) response).toByteArray());
        } else {
            deferredData = ((GeneratedMessageV3) response).toByteArray();
        }
    }

    @Override
    public void close(Status status, Metadata trailers) {

        trailers.keys().forEach(key -> trailers.getAll(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)).forEach(value -> this.headers.add(key, value)));
        // The status header holds the numeric code, which the client parses back with
        // Integer.parseInt.
        this.headers.add("status", Integer.toString(status.getCode().value()));
        this.headers.add("message", status.getDescription());

        NatsMessage.Builder message = new NatsMessage.Builder().
                subject(replyTo).
                headers(this.headers);

        if (deferredData != null) {
            message.data(deferredData);
        }

        natsConnection.publish(message.build());
    }

    @Override
    public boolean isCancelled() {

        return false;
    }

    @Override
    public MethodDescriptor<ReqT, RespT> getMethodDescriptor() {

        return methodDescriptor;
    }
}
