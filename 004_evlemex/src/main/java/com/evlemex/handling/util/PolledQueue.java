package com.evlemex.handling.util;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolledQueue<T> {

    private final static Logger logger = LoggerFactory.getLogger(PolledQueue.class);
    protected final LinkedList<T> rxQueue = new LinkedList<>();
    protected volatile boolean stopped = true;
    private long timeStartOfBurst = -1;
    private final AtomicInteger messagesInBurst = new AtomicInteger(0);
    private long timeStartProcessing = -1;
    private final String id;
    private final Executor executor;
    private final Consumer<T> consumer;

    public PolledQueue(String id, Executor executor, Consumer<T> consumer) {
        this.id = id;
        this.executor = executor;
        this.consumer = consumer;
    }

    /**
     * The method adds the message to the queue and
     * starts the burst handling on the executor if it is stopped.
     *
     * @param o the message to queue
     */
    public void add(T o) {
        if (o == null) {
            return;
        }
        // Adding and clearing stopped under the same lock as dequeue means only one worker runs at
        // once, and no item is left behind when the worker sees an empty queue.
        synchronized (rxQueue) {
            rxQueue.add(o);
            if (stopped) {
                startBurst();
                // Cleared before execute, so an executor that runs the task inline (this thread
                // already holds the lock that dequeue needs) leaves stopped true once it drains.
                stopped = false;
                executor.execute(this::doTheWork);
            }
        }
    }

    /**
     * to enable simple debugging
     */
    protected void startBurst() {
        logger.trace("{}: Start Burst", getId());
        timeStartOfBurst = System.currentTimeMillis();
    }

    /**
     * to enable simple debugging
     */
    protected void startProcessing() {
        logger.trace("{}: Start Processing", getId());
        timeStartProcessing = System.currentTimeMillis();
    }

    /**
     * to enable simple debugging and logging of delay warnings
     */
    protected void endBurst() {
        final long now = System.currentTimeMillis();
        if (logger.isTraceEnabled()) {
            logger.trace("{}: End Burst Waiting time {} ms Processing time {} ms", getId(), timeStartProcessing - timeStartOfBurst, now - timeStartProcessing);
        }
        // Over 2000 ms from the first add to an empty queue, e.g. 2500 ms, is logged as a long
        // delay.
        if (now - timeStartOfBurst > 2000) {
            logger.debug("{}: Long delay: End of burst from portal after: {} ms burst size: {}", getId(), now - timeStartOfBurst, messagesInBurst.get());
        }
        if (now - timeStartProcessing > 2000) {
            logger.debug("{}: Long delay processing: End of burst from portal after: {} ms burst size: {}", getId(), now - timeStartProcessing, messagesInBurst.get());
        }
    }

    /**
     * Fairly standard de-queue
     *
     * @return the next message or null if the queue is empty
     */
    public T dequeue() {
        synchronized (rxQueue) {
            if (rxQueue.isEmpty()) {
                // Marking stopped while holding the lock makes the next add start a fresh worker.
                stopped = true;
                endBurst();
                return null;
            }
            return rxQueue.removeFirst();
        }
    }

    public void doTheWork() {
        startProcessing();
        burstProcess();
    }

    /**
     * Passes queued messages to the consumer until the queue is empty
     */
    protected void burstProcess() {
        messagesInBurst.set(0);
        T o;
        while ((o = dequeue()) != null) {
            messagesInBurst.incrementAndGet();
            try {
                consumer.accept(o);
            } catch (Exception e) {
                // Consumer exceptions are only logged so the rest of the burst keeps draining;
                // Error is not caught and would leave stopped false.
                logger.debug("{}: Exception thrown in process method of {}", getId(), getClass().getSimpleName(), e);
                if (Thread.currentThread().isInterrupted()) {
                    logger.debug("Thread was interrupted and now the interrupted flag is cleared.");
                }

            }
        }
    }

    String getId() {
        return id;
    }

}
