package com.evlemex.edge.wrap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reassembles segmented PDUs, one in-progress PDU per SAR context. Not synchronized, so it is
 * meant to be driven from one thread at a time.
 */
public class RenvanixLinkPduUnsegmenter {
    private static final Logger logger = LoggerFactory.getLogger(RenvanixLinkPduUnsegmenter.class);
    /**
     * Sixteen slots, so SAR contexts 0 to 15 are accepted. A larger context is dropped rather than
     * growing the array.
     */
    private RenvanixLinkPdu[] inProgressPDUs = new RenvanixLinkPdu[16]; // array of the in progress PDUs, indexed by SAR context
    /**
     * Start time of the most recent first segment in any context. With several contexts
     * interleaved, the reported reassembly time can be shorter than the real one.
     */
    private long time1;

    // handle a segment. Store it as the in progress PDU if this is the first segment received, and append it
    // to previous segments otherwise.
    // returns a fully reassembled RenvanixLinkPdu if all is well and this is the last segment, otherwise null
    public RenvanixLinkPdu processBinarySegment(RenvanixLinkPdu xpdu) {
        // A null segment is ignored and yields null.
        if (xpdu != null) {
            int thisSARcontext = xpdu.getSARcontext();
            // There is no lower-bound check, so a negative context would throw
            // ArrayIndexOutOfBoundsException here.
            if (thisSARcontext >= inProgressPDUs.length) {
                logger.error("Received SAR context {}, but only have {}. PDU dropped.", thisSARcontext, inProgressPDUs.length);
                return null;
            }
            if (inProgressPDUs[thisSARcontext] == null) { // there is no matching in progress PDU
                // A last segment with no stored predecessor is complete on its own and is never
                // stored.
                if (xpdu.isLastSegment()) {
                    // this is a single segment PDU, return it as is
                    return xpdu;
                }
                time1 = System.currentTimeMillis();
                inProgressPDUs[thisSARcontext] = xpdu; // whole new PDU
            } else {
                // The first stored segment accumulates the rest, and appendSegment returns true
                // once the PDU is complete.
                if (inProgressPDUs[thisSARcontext].appendSegment(xpdu)) {
                    return combineToFinalPdu(thisSARcontext);
                }
            }
        }
        return null;
    }

    /**
     * Hands back the accumulated PDU and frees its slot, so the next segment in that context
     * starts a new PDU.
     */
    private RenvanixLinkPdu combineToFinalPdu(int thisSARcontext) {
        RenvanixLinkPdu donePdu = inProgressPDUs[thisSARcontext];
        long elapsed = System.currentTimeMillis()-time1;
        // Logs the timing when trace is on or reassembly took over a second. The debug line is
        // still filtered by the debug level.
        if (logger.isTraceEnabled() || (elapsed>1000)) {
            logger.debug("pdu reassembly took {} ms",elapsed);
            logger.trace("Done pdu isLast {} is valid {}", donePdu.isLastSegment(), donePdu.isValid());
        }
        inProgressPDUs[thisSARcontext] = null; // now only have a final pdu
        return donePdu;
    }
}
