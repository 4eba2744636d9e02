/*
 * Exercises the shared Poller singleton through its entry points. Each test hands the poller a
 * task that counts down a latch, then waits a bounded time for the latch to reach zero. The poller
 * is started once, without its watchdog, before any test, and all tests share that running
 * instance.
 */
package se.renvanix.fiona.poller;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.renvanix.fiona.poller.util.CyclicPolled;

/**
 * The poller as the client and the API use it: async, delayed, cyclic and serial tasks.
 */
class PollerTest {
    static final Poller poller = Poller.getInstance();

    @BeforeAll
    static void start() {
        poller.startThePollerWithoutWatchdog();
    }

    @Test
    void asyncAndExecutorTasksRun() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        // The latch starts at 2 and needs one count from each path, so both the direct async call
        // and the Executor view must run their task.
        poller.addAsyncTask(ran::countDown);
        poller.getAsExecutor().execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    void delayedTaskWaitsForItsTime() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        long due = System.currentTimeMillis() + 500;
        long[] ranAt = new long[1];
        poller.addSyncTask(due, () -> {
            ranAt[0] = System.currentTimeMillis();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The task records its own start time after the latch releases, so a run before the due
        // time fails and reports how many ms early it was.
        assertTrue(ranAt[0] >= due, "ran " + (due - ranAt[0]) + " ms early");
    }

    @Test
    void cyclicTaskRepeatsUntilStopped() throws Exception {
        CountDownLatch twice = new CountDownLatch(2);
        // The latch needs two runs, so the test passes only if the task runs again within the 15 s
        // wait.
        CyclicPolled cyclic = new CyclicPolled(poller, twice::countDown, 5000);
        cyclic.startWithPollDirect();
        assertTrue(twice.await(15, TimeUnit.SECONDS));
        cyclic.stop();
    }

    @Test
    void serialBatchTaskRuns() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        poller.addToSlowBatchTask(ran::countDown);
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }

    @Test
    void threadListingNamesTheThreads() {
        StringBuilder buf = new StringBuilder();
        poller.listThreads(buf);
        assertTrue(buf.toString().contains("Number of threads: "), buf.toString());
    }
}
