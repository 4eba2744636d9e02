/*
 * Sends one call over NATS and picks the transport by method type. Client-streaming calls create a
 * file-backed JetStream stream at start and publish each message to it with a message id;
 * server-streaming calls publish with a fresh reply inbox and read replies until one carries
 * headers; other calls use a single request-reply. Replies are parsed with the method's response
 * parser and given to the listener stored by start, so start must run before sendMessage.
 */
package com.evlemex.rpc.nats;

import com.evlemex.rpc.ClientCall;
import com.evlemex.rpc.Metadata;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.Status;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.JetStreamApiException;
import io.nats.client.JetStreamManagement;
import io.nats.client.Message;
import io.nats.client.PublishOptions;
import io.nats.client.api.StorageType;
import io.nats.client.api.StreamConfiguration;
import io.nats.client.impl.Headers;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NatsClientCall<ReqT, RespT> extends ClientCall<ReqT, RespT> {

    private static final Logger logger = LoggerFactory.getLogger(NatsClientCall.class);


    private final MethodDescriptor<ReqT, RespT> methodDescriptor;
    private final Connection natsConnection;
    /**
     * Null until start runs; the reply callbacks read it later.
     */
    private Listener<RespT> responseListener;

    NatsClientCall(MethodDescriptor<ReqT, RespT> methodDescriptor, Connection natsConnection) {

        this.methodDescriptor = methodDescriptor;
        this.natsConnection = natsConnection;
    }

    @Override
    public void start(Listener<RespT> responseListener, Metadata headers) {

        this.responseListener = responseListener;

        if (this.methodDescriptor.getType() == MethodDescriptor.MethodType.CLIENT_STREAMING) {

            String subject = methodDescriptor.getSubject();
            // Dots become dashes, so pkg.Svc.Send names the stream pkg-Svc-Send, the same name
            // NatsServer builds for this method.
            String streamName = methodDescriptor.getFullMethodName().replace(".", "-");

            try {
                JetStreamManagement jsm = this.natsConnection.jetStreamManagement();
                jsm.addStream(StreamConfiguration.builder()
                        .name(streamName)
                        .addSubjects(subject)
                        .storageType(StorageType.File)
                        .duplicateWindow(Duration.ofDays(1L))
                        .build());
            } catch (IOException | JetStreamApiException e1) {
                logger.error("Failed to setup stream. Is it already setup?", e1);
            }
        }
    }

    @Override
    public void request(int numMessages) {

    }

    @Override
    public void cancel(String message, Throwable cause) {

    }

    @Override
    public void halfClose() {

    }

    @Override
    public void sendMessage(ReqT message) {

        String subject = this.methodDescriptor.getSubject(message);
        // Requests must be protobuf generated messages; any other type throws ClassCastException
        // here.
        byte[] body = ((GeneratedMessageV3) message).toByteArray();

        if (this.methodDescriptor.getType() == MethodDescriptor.MethodType.CLIENT_STREAMING) {

            try {
                // The descriptor supplies a message id per message, so two sends with the same id
                // are stored once within the duplicate window; publish failures are rethrown
                // unchecked rather than passed to the listener.
                natsConnection.jetStream().publish(
                        subject,
                        body,
                        PublishOptions.builder().
                                messageId(this.methodDescriptor.getMessageId(message)).
                                build());
            } catch (IOException | JetStreamApiException e) {
                throw new RuntimeException(e);
            }

        } else if (this.methodDescriptor.getType() == MethodDescriptor.MethodType.SERVER_STREAMING) {

            String replyTo = natsConnection.createInbox();

            // A dispatcher per call lets the callback close only this subscription when the final
            // reply arrives.
            Dispatcher dispatcher = natsConnection.createDispatcher();

            dispatcher.subscribe(replyTo, responseMessage -> {
                if (handleResponseMessage(responseMessage) != null) {
                    // A non-null status means the reply carried headers or failed to parse, and
                    // either one ends the stream.
                    natsConnection.closeDispatcher(dispatcher);
                }
            });

            natsConnection.publish(subject, replyTo, body);

        } else {

            CompletableFuture<Message> response = natsConnection.request(subject, body);

            // A request that fails (no responder, timeout) closes the call as UNAVAILABLE.
            response.whenComplete((m, e) -> {
                if (e != null) {
                    responseListener.onClose(Status.UNAVAILABLE.withDescription(e.toString()), new Metadata());
                } else {
                    handleResponseMessage(m);
                }
            });
        }
    }

    /**
     * Delivers one reply and returns the status it closed the call with, or null when the reply
     * was only a stream item. For unary and client-streaming calls, a reply with headers yields
     * onMessage then onClose, and one without headers yields onMessage alone and leaves the call
     * open.
     */
    private Status handleResponseMessage(Message responseMessage) {

        Status s = null;
        try {

            // The closing message of a server stream carries only headers, so it is no response.
            if (!responseMessage.hasHeaders() || this.methodDescriptor.getType() != MethodDescriptor.MethodType.SERVER_STREAMING) {
                responseListener.onMessage(this.methodDescriptor.getResponseParser().parseFrom(responseMessage.getData()));
            }

            if (responseMessage.hasHeaders()) {

                Headers h = responseMessage.getHeaders();
                // The status header holds the numeric code and message holds the description; a
                // missing status header makes parseInt throw NumberFormatException, which this
                // method does not catch.
                s = Status.fromCodeValue(Integer.parseInt(h.getFirst("status"))).withDescription(h.getFirst("message"));

                final Metadata m = new Metadata();

                // Every header, status and message included, is copied into the trailers as ASCII
                // metadata.
                h.forEach((key, values) -> {
                    Metadata.Key<String> k = Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER);
                    values.forEach(value -> m.put(k, value));
                });

                responseListener.onClose(s, m);
            }
        } catch (InvalidProtocolBufferException e) {
            s = Status.fromThrowable(e);
            responseListener.onClose(
                    s, 
                    Status.trailersFromThrowable(e));
        }
        return s;
    }
}
