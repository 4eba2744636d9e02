package com.evlemex.cloud.cirrus.util;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A thread-safe, serialized queue processor that ensures items are processed one at a time
 * while allowing multiple producers to enqueue items without blocking.
 * 
 * <p>This class is designed for scenarios where you need:
 * <ul>
 *   <li>Thread-safe enqueuing from multiple threads</li>
 *   <li>Serialized processing (one item at a time)</li>
 *   <li>Asynchronous processing that picks up newly added items</li>
 * </ul>
 * 
 * <p>The processor uses an {@link Executor} to schedule work on threads of the caller's choice.
 * Items are always processed in the order they were enqueued.
 * 
 * @param <T> the type of items in the queue
 */
public class SerialQueueProcessor<T> {
    
    private static final Logger logger = LoggerFactory.getLogger(SerialQueueProcessor.class);
    
    /**
     * Unbounded; producers are never blocked, so a slow processor lets this grow without limit.
     */
    private final ConcurrentLinkedQueue<T> queue;
    /**
     * Guard that admits at most one processQueue run at a time; true from the winning
     * compareAndSet until the finally block of that run.
     */
    private final AtomicBoolean processing;
    /**
     * Kept separately because ConcurrentLinkedQueue.size() walks the whole queue; it can briefly
     * disagree with the queue while producers and the consumer race.
     */
    private final AtomicInteger approximateSize;
    private final Executor executor;
    private final Consumer<T> processor;
    private final String name;
    
    /**
     * Creates a new SerialQueueProcessor with the specified executor and processor.
     * 
     * @param executor the executor to use for scheduling work
     * @param processor the consumer that processes each item
     * @throws IllegalArgumentException if executor or processor is null
     */
    public SerialQueueProcessor(Executor executor, Consumer<T> processor) {
        this(executor, processor, "SerialQueueProcessor");
    }
    
    /**
     * Creates a new SerialQueueProcessor with the specified executor, processor, and name.
     * The name is used for logging purposes.
     * 
     * @param executor the executor to use for scheduling work
     * @param processor the consumer that processes each item
     * @param name a descriptive name for this processor (used in logging)
     * @throws IllegalArgumentException if executor or processor is null
     */
    public SerialQueueProcessor(Executor executor, Consumer<T> processor, String name) {
        if (executor == null) {
            throw new IllegalArgumentException("Executor cannot be null");
        }
        if (processor == null) {
            throw new IllegalArgumentException("Processor cannot be null");
        }
        this.queue = new ConcurrentLinkedQueue<>();
        this.processing = new AtomicBoolean(false);
        this.approximateSize = new AtomicInteger(0);
        this.executor = executor;
        this.processor = processor;
        this.name = name;
    }
    
    /**
     * Enqueues an item for processing. This method is thread-safe and can be called
     * from multiple threads concurrently.
     * 
     * <p>If no processing is currently active, this method will schedule processing
     * on the configured executor. If processing is already active, the item will be
     * included in the ongoing processing run.
     * 
     * @param item the item to enqueue
     */
    public void enqueue(T item) {
        if (item == null) {
            logger.warn("[{}] Attempted to enqueue null item, ignoring", name);
            return;
        }
        
        // Add item to queue
        queue.offer(item);
        approximateSize.incrementAndGet();
        
        if (logger.isTraceEnabled()) {
            logger.trace("[{}] Enqueued item (approximate queue size: {})", name, approximateSize.get());
        }
        
        // Start processing if not already running
        scheduleProcessing();
    }
    
    /**
     * Returns the approximate number of items currently in the queue.
     * Note: This is an approximation due to race conditions in a concurrent environment.
     * 
     * @return approximate queue size
     */
    public int getApproximateQueueSize() {
        // Return the tracked approximate size, ensuring it's never negative
        int size = approximateSize.get();
        // Clamped because the counter can drift below zero when resets race with decrements.
        return Math.max(0, size);
    }
    
    /**
     * Returns whether the queue is currently being processed.
     * 
     * @return true if processing is active, false otherwise
     */
    public boolean isProcessing() {
        return processing.get();
    }
    
    /**
     * Schedules processing on the executor if not already running.
     */
    private void scheduleProcessing() {
        // Only start a new processing run if we're not already processing
        if (processing.compareAndSet(false, true)) {
            // If execute throws (for example a rejecting executor), processing is reset so a
            // later enqueue can schedule a run.
            try {
                executor.execute(this::processQueue);
            } catch (RuntimeException e) {
                processing.set(false);
                throw e;
            }
        } else {
            logger.trace("[{}] Processing already scheduled, skipping", name);
        }
    }
    
    /**
     * Processes items from the queue one at a time.
     * This method runs on the executor's thread and continues until the queue is empty.
     * After completing, it checks if new items were added and reschedules if needed.
     */
    private void processQueue() {
        try {
            logger.debug("[{}] Started processing queue", name);
            
            int processedCount = 0;
            
            // Process all items in the queue
            T item;
            // Items are polled one by one rather than drained, so items offered mid-run are picked
            // up by this same run.
            while ((item = queue.poll()) != null) {
                try {
                    logger.trace("[{}] Processing item", name);
                    processor.accept(item);
                    processedCount++;
                    
                    // Update approximate size
                    int newSize = approximateSize.decrementAndGet();
                    // Ensure we don't go negative
                    if (newSize < 0) {
                        // Only resets if no other thread changed the counter since the decrement;
                        // a lost race leaves the value for the end-of-run reset.
                        approximateSize.compareAndSet(newSize, 0);
                    }
                } catch (RuntimeException e) {
                    logger.error("[{}] Error processing item", name, e);
                    // Continue processing remaining items despite the error
                }
            }
            
            // After processing, ensure size is synchronized with queue
            // This handles any discrepancies between our tracked size and actual queue size
            if (queue.isEmpty()) {
                // A producer can offer between isEmpty and set, so its increment may be wiped; the
                // counter is only approximate.
                approximateSize.set(0);
            }
            
            logger.debug("[{}] Finished processing queue ({} items processed)", name, processedCount);
            
        } finally {
            // Mark as not processing before checking for new items
            processing.set(false);
            
            // Check if new items were added while we were processing
            // If so, immediately reschedule to avoid missing items
            if (!queue.isEmpty()) {
                logger.debug("[{}] New items added to queue during processing, rescheduling", name);
                // Another producer may have won the compareAndSet first, in which case this call
                // only logs and returns.
                scheduleProcessing();
            }
        }
    }
    
    /**
     * Returns the name of this processor (used for logging).
     * 
     * @return the processor name
     */
    public String getName() {
        return name;
    }
}
