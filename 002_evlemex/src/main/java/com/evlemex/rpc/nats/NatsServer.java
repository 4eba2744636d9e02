/*
 * Server that exposes every method of the registered services on NATS subjects once start runs.
 * Client-streaming methods get a file-backed JetStream stream and a durable pull consumer, drained
 * by a background thread that hands each message to a NatsMethodHandler and then acks it. All
 * other methods get a core NATS subscription on their own dispatcher. Shutdown closes the shared
 * connection through the connection handler, and awaitTermination drains it.
 */
package com.evlemex.rpc.nats;

import com.evlemex.nats.NatsConnectionHandler;
import com.evlemex.rpc.HandlerRegistry;
import com.evlemex.rpc.MethodDescriptor;
import com.evlemex.rpc.Server;
import com.evlemex.rpc.ServerMethodDefinition;
import com.evlemex.rpc.ServerServiceDefinition;

import io.nats.client.Dispatcher;
import io.nats.client.JetStream;
import io.nats.client.JetStreamApiException;
import io.nats.client.JetStreamManagement;
import io.nats.client.JetStreamSubscription;
import io.nats.client.Message;
import io.nats.client.Options;
import io.nats.client.PullSubscribeOptions;
import io.nats.client.api.AckPolicy;
import io.nats.client.api.ConsumerConfiguration;
import io.nats.client.api.DeliverPolicy;
import io.nats.client.api.StorageType;
import io.nats.client.api.StreamConfiguration;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NatsServer extends Server {

    private final HandlerRegistry registry;
    /**
     * Holds one dispatcher for each method subscribed through core NATS.
     */
    private final List<Dispatcher> natsDispatchers = new ArrayList<>();

    private boolean shutdown = false;
    private boolean terminated = false;
    
    private NatsConnectionHandler connectionHandler;

    public NatsServer(NatsConnectionHandler connectionHandler, HandlerRegistry registry) {

        this.connectionHandler = connectionHandler;
        this.registry = registry;
    }

    @Override
    public NatsServer start() throws IOException {

        // The connection must be up before any subscription is made, because every branch below
        // reads it from the handler.
        this.connectionHandler.start();

        final Thread thread = Thread.currentThread();
        // An interrupt that is pending after connecting aborts startup before any subscription;
        // isInterrupted leaves the flag set.
        if (thread.isInterrupted()) {
            throw new IOException("Thread interrupted");
        }

        for (ServerServiceDefinition service: this.registry.getServices()) {
            for (ServerMethodDefinition<?, ?> method: service.getMethods()) {

                if (method.getMethodDescriptor().getType() == MethodDescriptor.MethodType.CLIENT_STREAMING) {
                    
                    try {
                        jetStreamSubscribe(service, method);
                    } catch (JetStreamApiException e) {
                        // JetStream setup errors are rethrown as IOException, and methods handled
                        // earlier in the loop stay subscribed.
                        throw new IOException(e);
                    }
                } else { 
                    Dispatcher methodDispatcher = this.connectionHandler.getNatsConnection().createDispatcher();
                    String subject = method.getMethodDescriptor().getSubject();
                    NatsMethodHandler<?, ?> handler = new NatsMethodHandler<>(method);

                    // Each core subscription dispatches on its own dispatcher, so a slow method
                    // does not hold up messages for the others.
                    methodDispatcher.subscribe(subject, handler::call);
                    this.natsDispatchers.add(methodDispatcher);
                }
            }
        }
        return this;
    }

    private void jetStreamSubscribe(ServerServiceDefinition service, ServerMethodDefinition<?, ?> method) throws IOException, JetStreamApiException {
        // Uses the same naming as the client, so pkg.Svc.Send maps to stream pkg-Svc-Send and both
        // sides refer to one stream.
        String streamName = method.getMethodDescriptor().getFullMethodName().replace(".", "-");
        String subject = method.getMethodDescriptor().getSubject();

        JetStreamManagement jsm = this.connectionHandler.getNatsConnection().jetStreamManagement();

        jsm.addStream(StreamConfiguration.builder()
                .name(streamName)
                .addSubjects(subject)
                .storageType(StorageType.File)
                .duplicateWindow(Duration.ofDays(1L))
                .build());

        // The durable consumer takes the stream's name, so it persists across restarts;
        // DeliverPolicy.All starts it from the first stored message, and explicit ack leaves any
        // unacked message for redelivery.
        ConsumerConfiguration consumerConfig = ConsumerConfiguration.builder()
                .durable(streamName)
                .filterSubject(subject)
                .ackPolicy(AckPolicy.Explicit)
                .deliverPolicy(DeliverPolicy.All)
                .build();

        jsm.addOrUpdateConsumer(streamName, consumerConfig);

        JetStream js = this.connectionHandler.getNatsConnection().jetStream();
        final JetStreamSubscription sub = js.subscribe(subject, 
            PullSubscribeOptions.builder().configuration(consumerConfig).build());
        
        NatsMethodHandler<?, ?> handler = new NatsMethodHandler<>(method);

        // Pull messages from the durable consumer until the subscription goes inactive.
        new Thread(() -> {

            while (sub.isActive()) {
                try {
                    // Pulls up to 10 messages and waits at most 30 seconds; an empty batch simply
                    // loops again.
                    List<Message> fetchedMessages = sub.fetch(10, Duration.ofSeconds(30L));
                    for (Message msg: fetchedMessages) {
                        handler.call(msg);
                        msg.ack();
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException that mentions inactive means the subscription has
                    // ended, so the loop sees isActive false and exits; any other one is rethrown
                    // and ends the thread.
                    if (e.getMessage().indexOf("inactive") == -1) {
                        throw e;
                    }
                } catch (RuntimeException e) {
                    // A handler failure leaves the remaining fetched messages unacked for
                    // redelivery; keep pulling.
                }
            }

        }).start();
    }

    public static NatsServerBuilder builder() {

        return new NatsServerBuilder();
    }

    /**
     * Starts from the caller's NATS options, so connection settings the builder does not expose
     * can be preset.
     */
    public static NatsServerBuilder builder(Options.Builder natsOptBuilder) {

        return new NatsServerBuilder(natsOptBuilder);
    }

    @Override
    public Server shutdown() {

        try {
            this.connectionHandler.close();

            // The flag is set only after close returns; an interrupted close throws instead and
            // leaves it false.
            this.shutdown = true;

            return this;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Server shutdownNow() {

        // No faster path exists, so this behaves the same as shutdown.
        return shutdown();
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
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {

        try {
            // The timeout is truncated to whole seconds; a failed or timed-out drain is rethrown
            // unchecked rather than returning false.
            this.connectionHandler.getNatsConnection().drain(Duration.ofSeconds(unit.toSeconds(timeout))).get();
            this.terminated = true;
            return true;
        } catch (ExecutionException | TimeoutException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void awaitTermination() throws InterruptedException {

        // Passes a zero timeout to the timed form.
        awaitTermination(0, TimeUnit.SECONDS);
    }
}
