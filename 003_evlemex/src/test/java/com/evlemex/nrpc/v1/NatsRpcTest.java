/*
 * End-to-end tests of the generated stubs over a live NATS server, plus one over the in-process
 * transport. Static setup registers four service implementations on one NatsServer and waits for
 * its connection handler to report a connection. It then opens a shared NatsChannel that the NATS
 * tests use. Tests cover unary calls through the three stub kinds, server streaming, subject
 * parameters, a client stream, error statuses, a missing responder and a shut-down channel. The
 * alarm service pushes received ids into a static queue that the client-stream test polls.
 */
package com.evlemex.nrpc.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEvent;
import com.evlemex.cloud.alarms.v1alpha1.LocationAlarmEventServiceNrpc;
import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.datamodel.v1.UserIdentifier;
import com.evlemex.cloud.user.v1.UserServiceNrpc;
import com.evlemex.nats.NatsConnectionHandler;
import com.evlemex.rpc.Status;
import com.evlemex.rpc.StatusRuntimeException;
import com.evlemex.rpc.inprocess.InProcessChannel;
import com.evlemex.rpc.inprocess.InProcessServer;
import com.evlemex.rpc.inprocess.InProcessServerBuilder;
import com.evlemex.rpc.nats.NatsChannel;
import com.evlemex.rpc.nats.NatsServer;
import com.evlemex.rpc.nats.NatsServerBuilder;
import com.evlemex.rpc.stub.StreamObserver;
import com.google.protobuf.Empty;

import io.nats.client.Connection;
import io.nats.client.Nats;
import io.nats.client.Subscription;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Serves the services over the nats-server that NATS_URL names (.ci/run starts one) and calls
 * them through the generated stubs.
 */
class NatsRpcTest {
    private static String url;
    private static NatsServer server;
    private static NatsChannel channel;
    /**
     * Filled by the alarm service's request observer and drained by the client-stream test. It is
     * static because the service instance is created in start, not in the test.
     */
    private static final BlockingQueue<String> alarms = new LinkedBlockingQueue<>();

    static class SimpleService extends SimpleServiceNrpc.SimpleServiceImplBase {
        @Override
        public void unary(Request request, StreamObserver<Response> responseObserver) {
            // The message "missing" triggers the error path; errorStatusesReachTheCaller expects
            // exactly this code and description.
            if (request.getMessage().equals("missing")) {
                responseObserver.onError(Status.NOT_FOUND.withDescription("no such thing").asRuntimeException());
                return;
            }
            responseObserver.onNext(Response.newBuilder().setMessage("echo:" + request.getMessage()).build());
            responseObserver.onCompleted();
        }

        @Override
        public void serverStreaming(Request request, StreamObserver<Response> responseObserver) {
            // A count of 3 yields L0, L1 and L2 in order, then completion; a count of 0 completes
            // with no messages.
            for (int i = 0; i < request.getCount(); i++) {
                responseObserver.onNext(Response.newBuilder().setMessage("L" + i).build());
            }
            responseObserver.onCompleted();
        }
    }

    static class SubjectService extends SubjectParamServiceNrpc.SubjectParamServiceImplBase {
        @Override
        public void oneSubjectParam(Request request, StreamObserver<Response> responseObserver) {
            // Echoes the param so the test can tell which request reached the service.
            responseObserver.onNext(Response.newBuilder().setMessage("param:" + request.getParam()).build());
            responseObserver.onCompleted();
        }
    }

    static class AlarmEventService extends LocationAlarmEventServiceNrpc.LocationAlarmEventServiceImplBase {
        @Override
        public StreamObserver<LocationAlarmEvent> alarmEvent(StreamObserver<Empty> responseObserver) {
            return new StreamObserver<>() {
                @Override
                public void onNext(LocationAlarmEvent value) {
                    // Records only the nid, which the client-stream test makes unique per run.
                    alarms.add(value.getId().getNid());
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                    // Sends the single Empty answer only after the client half-closes.
                    responseObserver.onNext(Empty.getDefaultInstance());
                    responseObserver.onCompleted();
                }
            };
        }
    }

    @BeforeAll
    static void start() throws Exception {
        url = System.getenv("NATS_URL");
        // A failed assumption in @BeforeAll aborts setup, so every test in the class is reported
        // as skipped, including the in-process one.
        assumeTrue(url != null, "NATS_URL names no nats-server");
        // The builder supplies the NATS options and the registry, but the server is assembled by
        // hand from its own connection handler so a listener can be attached before start.
        // CustomSubjectServiceImplBase is registered with no overrides.
        NatsServerBuilder builder = NatsServer.builder().server(url)
                .addService(new SimpleService())
                .addService(new SubjectService())
                .addService(new CustomSubjectServiceNrpc.CustomSubjectServiceImplBase())
                .addService(new AlarmEventService());
        NatsConnectionHandler handler = new NatsConnectionHandler(builder.getNatsOptBuilder().build());
        // Completed with the connection that the handler passes to its listeners; the five-second
        // get below fails setup if none is reported.
        CompletableFuture<Connection> told = new CompletableFuture<>();
        handler.addListener(told::complete);
        // The listener is in place before start, so a connection made during start can complete
        // told.
        server = new NatsServer(handler, builder.getRegistryBuilder().build()).start();
        assertNotNull(told.get(5, TimeUnit.SECONDS), "the connection handler tells its listeners");
        channel = NatsChannel.connect(url);
    }

    @AfterAll
    static void stop() {
        // A null server means setup was skipped before the server was created, leaving nothing to
        // close.
        if (server != null) {
            channel.shutdownNow();
            server.shutdown();
        }
    }

    @Test
    void unaryCallThroughBlockingAsyncAndFutureStubs() throws Exception {
        Request request = Request.newBuilder().setMessage("hi").build();
        // The same request goes through the blocking, future and async stubs, and each must get
        // the same echo from SimpleService.
        assertEquals("echo:hi", SimpleServiceNrpc.newBlockingStub(channel).unary(request).getMessage());
        assertEquals("echo:hi", SimpleServiceNrpc.newFutureStub(channel).unary(request).get(5, TimeUnit.SECONDS).getMessage());
        CompletableFuture<String> async = new CompletableFuture<>();
        // onNext completes the future and onCompleted is ignored, so the result is the first
        // response.
        SimpleServiceNrpc.newStub(channel).unary(request, observer(async));
        assertEquals("echo:hi", async.get(5, TimeUnit.SECONDS));
    }

    @Test
    void serverStreamDeliversEveryElementInOrderThenEnds() {
        // Asks for three elements; forEachRemaining drains the blocking iterator until the server
        // completes the stream.
        Iterator<Response> it = SimpleServiceNrpc.newBlockingStub(channel).serverStreaming(Request.newBuilder().setCount(3).build());
        List<String> got = new ArrayList<>();
        it.forEachRemaining(r -> got.add(r.getMessage()));
        assertEquals(List.of("L0", "L1", "L2"), got);
    }

    @Test
    void subjectParameterIsPartOfTheSubject() throws Exception {
        try (Connection spy = Nats.connect(url)) {
            // The second subscription is a control: a request with param p1 must appear on the p1
            // subject and nothing on p2.
            Subscription p1 = spy.subscribe("nrpc.v1.SubjectParamService.OneSubjectParam.p1");
            Subscription other = spy.subscribe("nrpc.v1.SubjectParamService.OneSubjectParam.p2");
            // The flush round-trips to the server, so both subscriptions are registered before the
            // call is made and the spy cannot miss the request.
            spy.flush(Duration.ofSeconds(2));
            Response response = SubjectParamServiceNrpc.newBlockingStub(channel).oneSubjectParam(Request.newBuilder().setParam("p1").build());
            assertEquals("param:p1", response.getMessage());
            // A plain subscription receives a copy of each message on its subject, so the spy sees
            // the request the service answered.
            assertNotNull(p1.nextMessage(Duration.ofSeconds(2)));
            // 300 ms with nothing on p2 is taken as showing no request was sent there.
            assertEquals(null, other.nextMessage(Duration.ofMillis(300)));
            // A value with a dot is still one token of the subject.
            assertEquals("param:plant.one", SubjectParamServiceNrpc.newBlockingStub(channel)
                    .oneSubjectParam(Request.newBuilder().setParam("plant.one").build()).getMessage());
        }
    }

    @Test
    void clientStreamReachesTheServiceThroughJetStream() throws Exception {
        // The response is never checked; only the events that the service records matter here.
        StreamObserver<LocationAlarmEvent> events = LocationAlarmEventServiceNrpc.newStub(channel).alarmEvent(observer(new CompletableFuture<>()));
        // The server fetches in batches of ten; the stream drops repeated messages, so each run sends new ones.
        String run = Long.toString(System.nanoTime());
        for (int i = 0; i < 10; i++) {
            events.onNext(LocationAlarmEvent.newBuilder().setId(NodeIdentifier.newBuilder().setLocationId("LOC7").setNid(run + "-" + i)).build());
        }
        events.onCompleted();
        List<String> received = new ArrayList<>();
        // Polls in one-second steps for at most 40 seconds and stops early once ten ids have
        // arrived.
        long deadline = System.currentTimeMillis() + 40000;
        while (received.size() < 10 && System.currentTimeMillis() < deadline) {
            String nid = alarms.poll(1, TimeUnit.SECONDS);
            if (nid != null) {
                received.add(nid);
            }
        }
        // Only the first and last ids are required, so extra or repeated entries in the shared
        // queue do not fail the test.
        assertTrue(received.containsAll(List.of(run + "-0", run + "-9")), received.toString());
    }

    @Test
    void errorStatusesReachTheCaller() {
        StatusRuntimeException notFound = assertThrows(StatusRuntimeException.class,
                () -> SimpleServiceNrpc.newBlockingStub(channel).unary(Request.newBuilder().setMessage("missing").build()));
        assertEquals(Status.Code.NOT_FOUND, notFound.getStatus().getCode());
        assertEquals("no such thing", notFound.getStatus().getDescription());

        // CustomSubjectService was registered without overriding its method, and the test expects
        // the base method to answer UNIMPLEMENTED.
        StatusRuntimeException unimplemented = assertThrows(StatusRuntimeException.class,
                () -> CustomSubjectServiceNrpc.newBlockingStub(channel).customSubjectMethod(Request.getDefaultInstance()));
        assertEquals(Status.Code.UNIMPLEMENTED, unimplemented.getStatus().getCode());
    }

    @Test
    void callWithoutResponderAndAfterShutdownEndsUnavailable() throws Exception {
        // No UserService is registered on the server, so the request finds no responder and must
        // end UNAVAILABLE.
        StatusRuntimeException noResponder = assertThrows(StatusRuntimeException.class,
                () -> UserServiceNrpc.newBlockingStub(channel).getUserByIdentifier(UserIdentifier.getDefaultInstance()));
        assertEquals(Status.Code.UNAVAILABLE, noResponder.getStatus().getCode());

        // A separate channel, so shutting it down leaves the shared one open for the other tests.
        NatsChannel closing = NatsChannel.connect(url);
        closing.shutdown();
        StatusRuntimeException afterShutdown = assertThrows(StatusRuntimeException.class,
                () -> SimpleServiceNrpc.newBlockingStub(closing).unary(Request.getDefaultInstance()));
        assertEquals(Status.Code.UNAVAILABLE, afterShutdown.getStatus().getCode());
        // Closes the extra channel; the shared one is closed in stop.
        closing.shutdownNow();
    }

    @Test
    void inProcessServerAnswersWithoutNats() {
        // The server must be started so that isServing holds; the channel then calls the
        // registry's method directly, with no NATS involved.
        InProcessServer inProcess = new InProcessServerBuilder().addService(new SimpleService()).build().start();
        InProcessChannel local = new InProcessChannel(inProcess);
        assertEquals("echo:x", SimpleServiceNrpc.newBlockingStub(local).unary(Request.newBuilder().setMessage("x").build()).getMessage());
        Iterator<Response> stream = SimpleServiceNrpc.newBlockingStub(local).serverStreaming(Request.newBuilder().setCount(2).build());
        assertEquals("L0", stream.next().getMessage());
        assertEquals("L1", stream.next().getMessage());
        // After two elements the end marker comes next, so hasNext returns false instead of
        // blocking.
        assertFalse(stream.hasNext());
    }

    private static <T> StreamObserver<T> observer(CompletableFuture<String> result) {
        return new StreamObserver<>() {
            @Override
            public void onNext(T value) {
                // A Response yields its message text; other types, such as Empty, fall back to
                // String.valueOf.
                result.complete(value instanceof Response r ? r.getMessage() : String.valueOf(value));
            }

            @Override
            public void onError(Throwable t) {
                result.completeExceptionally(t);
            }

            @Override
            public void onCompleted() {
            }
        };
    }
}
