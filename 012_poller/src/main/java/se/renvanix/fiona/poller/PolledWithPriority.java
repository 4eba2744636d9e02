/*
 * Adds a priority to polled work. The enum's predicates group the values into timed, async, batch
 * and slow-or-repeating kinds, and get works out a priority for any object, including objects that
 * declare none.
 */
package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface PolledWithPriority extends Polled {

    PollPriority getPrio();

    public enum PollPriority {
        timed, timedBatch, asyncHigh, asyncLow, batch, batchSlow, repetetive, other;
        private static final Logger logger = LoggerFactory.getLogger(Poller.class);

        /**
         * Returns false only for timed, asyncHigh and asyncLow; timedBatch, batch, batchSlow,
         * repetetive and other all count as sub-tasks.
         */
        public boolean isSubTask() {
            if(timed.equals(this)) {
                return false;
            } else if(asyncHigh.equals(this)) {
                return false;
            } else if(asyncLow.equals(this)) {
                return false;
            }
            return true;
        }
        public boolean isHigh() {
            return asyncHigh.equals(this);
        }
        public boolean isTimed() {
            return timed.equals(this) || timedBatch.equals(this);
        }
        public boolean isAsync() {
            return asyncHigh.equals(this) || asyncLow.equals(this);
        }
        public boolean isBatch() {
            return batch.equals(this);
        }
        public boolean isSlowOrRepatetive() {
            return batchSlow.equals(this) || repetetive.equals(this);
        }

        public static boolean isHigh(Polled p) {
            return get(p).isHigh();
        }
        public static boolean isBatch(Polled p) {
            return batch.equals(get(p));
        }

        /**
         * A declared non-null priority wins. An object that declares null falls through to other,
         * because the else-if branches are then skipped. A PolledSerial without a declared
         * priority maps to repetetive, any other Polled maps to asyncLow with a trace log, and
         * everything else, including null, maps to other.
         */
        public static PollPriority get(Object p) {
            if (p instanceof PolledWithPriority) {
                PolledWithPriority pp = (PolledWithPriority) p;
                PollPriority prio = pp.getPrio();
                if (prio != null) {
                    return prio;
                }
            } else if (p instanceof PolledSerial) {
                return repetetive;
            } else if (p instanceof Polled) {
                logger.trace("Strange Priority from : {} using default",p.getClass().getSimpleName());
                return asyncLow;
            }
            return other;
        }
    }
}
