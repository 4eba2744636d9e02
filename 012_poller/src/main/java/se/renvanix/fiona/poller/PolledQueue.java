/*
 * Abstract queue that processes items in bursts. add appends under the queue lock and, if the
 * queue was idle, registers itself once with the poller as an async task. poll then drains the
 * queue through process until dequeue finds it empty, which marks it idle again so that the next
 * add registers it anew. Subclasses supply process, an id for the logs, and a hook that sees the
 * queue size after each add.
 */
package se.renvanix.fiona.poller;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PolledQueue<T> implements PolledWithPriority {

    private static final Logger logger = LoggerFactory.getLogger(PolledQueue.class);

    protected final LinkedList<T> rxQueue = new LinkedList<>();
    /**
     * True means no async task is registered; it starts true so the first add schedules one.
     */
    protected volatile boolean stopped = true;

    private long timeStartOfBurst = -1;
    private AtomicInteger messagesInBurst = new AtomicInteger(0);
    private long timeStartProcessing = -1;

    public void add(T o) {
        if (o == null) {
            return;
        }
        int size;
        synchronized (rxQueue) {
            rxQueue.add(o);
            // Read and cleared under the same lock that dequeue uses to set it, so an item added
            // while a drain is finishing is either taken by that drain or schedules a new one.
            if (stopped) {
                startBurst();
                getPoller().addAsyncTask(this);
                stopped = false;
            }
            size = rxQueue.size();
        }
        // Called outside the lock with the size seen right after this add.
        processSizeAfterAdd(size);
    }

    protected Poller getPoller() {
        return Poller.getInstance();
    }

    // The following metods can be overriden.
    protected void startBurst() {
        logger.trace("{}: Start Burst", getId());
        timeStartOfBurst = System.currentTimeMillis();
    }

    protected void startProcessing() {
        logger.trace("{}: Start Processing", getId());
        timeStartProcessing = System.currentTimeMillis();
    }

    protected void endBurst() {
        long now = System.currentTimeMillis();
        if (logger.isTraceEnabled()) {
            logger.trace("{}: End Burst Waiting time {} ms Processing time {} ms", getId(),
                    timeStartProcessing - timeStartOfBurst, now - timeStartProcessing);
        }
        // Bursts lasting more than 2000 ms, counted from the first add or from the start of
        // processing, are logged at debug level together with the burst size.
        if (now - timeStartOfBurst > 2000) {
            logger.debug("{}: Long delay: End of burst from portal after: {} ms burst size: {}", getId(),
                    now - timeStartOfBurst, messagesInBurst.get());
        }
        if (now - timeStartProcessing > 2000) {
            logger.debug("{}: Long delay processing: End of burst from portal after: {} ms burst size: {}", getId(),
                    now - timeStartProcessing, messagesInBurst.get());
        }
    }

    public T dequeue() {
        synchronized (rxQueue) {
            if (rxQueue.isEmpty()) {
                stopped = true;
                endBurst();
                return null;
            }
            return rxQueue.removeFirst();
        }
    }

    @Override
    public void poll() {
        startProcessing();
        burstProcess();
    }

    protected void burstProcess() {
        messagesInBurst.set(0);
        T o;
        // add ignores null items, so a null here only means the queue was empty, and it ends the
        // loop.
        while ((o = dequeue()) != null) {
            messagesInBurst.incrementAndGet();
            try {
                // An exception from one item is logged, and the loop continues with the next item.
                process(o);
            } catch (Exception e) {
                logger.debug("{}: Exception thrown in process method of {}",
                        getId(), this.getClass().getSimpleName(), e);
                if (Thread.currentThread().isInterrupted()) {
                    logger.debug("Thread was interrupted and now the interrupted flag is cleared.");
                }
            }
        }
    }

    protected abstract void process(T item);

    protected abstract void processSizeAfterAdd(int size);

    protected abstract String getId();
}
