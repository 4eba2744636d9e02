/*
 * Queues tasks and hands them to the executor one at a time. Each task is wrapped in a
 * RescheduleRunner whose finally block calls scheduleNext, so the next task starts only after the
 * previous one ends, even if it threw. scheduleNext stores the task it took from the queue in
 * currentTask, and put starts a new chain only when currentTask is null.
 */
package se.renvanix.utils.limiter;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs queued tasks one at a time, in order, on the given executor.
 */
public class SerialExecutor {
    private LinkedBlockingQueue<RescheduleRunner> taskQueue;
    private Executor executor;

    private AtomicReference<RescheduleRunner> currentTask = new AtomicReference<>();

    public SerialExecutor(Executor executor, int maxSize) {
        this.executor = executor;
        // With a capacity, offer fails once maxSize tasks are waiting, and put then returns false.
        taskQueue = new LinkedBlockingQueue<>(maxSize);
    }

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        taskQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Only waiting tasks are dropped. A running task still finishes and calls scheduleNext.
     */
    public void shutdown() {
        taskQueue.clear();
    }

    protected class RescheduleRunner implements Runnable {
        private Runnable task;

        RescheduleRunner(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } finally {
                scheduleNext();
            }
        }
    }

    public boolean put(Runnable task) {
        if (taskQueue.offer(new RescheduleRunner(task))) {
            // This check and the poll in scheduleNext share the lock, so a chain that just found
            // the queue empty is restarted here.
            synchronized (this) {
                if (currentTask.get() == null) {
                    scheduleNext();
                }
            }
            return true;
        }
        return false;
    }

    protected void scheduleNext() {
        RescheduleRunner task;
        synchronized (this) {
            task = taskQueue.poll();
            currentTask.set(task);
        }
        if (task != null) {
            // The task is handed to the executor outside the lock, so other callers are not
            // blocked meanwhile.
            executor.execute(task);
        }
    }

    public int size() {
        return taskQueue.size();
    }
}
