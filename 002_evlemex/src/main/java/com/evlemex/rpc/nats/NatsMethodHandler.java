/*
 * Serves one incoming NATS request for a registered method. It builds a server call that answers
 * on the message's reply subject and starts the method handler with the message headers as
 * metadata. It then parses the body and drives the listener through ready, message and half-close.
 */
package com.evlemex.rpc.nats;

import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.ServerCall;
import com.evlemex.rpc.ServerMethodDefinition;
import com.evlemex.rpc.Status;
import com.google.protobuf.InvalidProtocolBufferException;

import io.nats.client.Message;
import io.nats.client.impl.Headers;

public class NatsMethodHandler<ReqT, RespT> {

    private final ServerMethodDefinition<ReqT, RespT> method;

    public NatsMethodHandler(ServerMethodDefinition<ReqT, RespT> method) {

        this.method = method;
    }

    public void call(Message message) {

        NatsServerCall<ReqT, RespT> call = new NatsServerCall<>(
                method.getMethodDescriptor(),
                message.getConnection(),
                message.getReplyTo());

        ServerCall.Listener<ReqT> listener = method.getServerCallHandler().startCall(
                call,
                getHeaders(message));

        try {
            ReqT req = (ReqT) method.getMethodDescriptor().getRequestParser().parseFrom(message.getData());

            listener.onReady();
            listener.onMessage(req);
            listener.onHalfClose();
        } catch (InvalidProtocolBufferException e) {
            // An unparsable body cancels the listener and closes the call with the parse error's
            // status, so a reply is still published.
            listener.onCancel();
            call.close(
                    Status.fromThrowable(e), 
                    Status.trailersFromThrowable(e));
            e.printStackTrace();
        }
    }

    private Metadata getHeaders(Message message) {

        final Metadata ret = new Metadata();
        final Headers headers = message.getHeaders();

        // A message without headers yields empty metadata.
        if (headers == null) {
            return ret;
        }

        headers.forEach((key, values) -> 
            values.forEach(value -> ret.put(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER), value)));

        return ret;
    }
}
