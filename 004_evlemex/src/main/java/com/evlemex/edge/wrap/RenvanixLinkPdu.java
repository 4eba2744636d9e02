/*
 * Frames and parses link PDUs: 4 magic bytes, a 4-byte big-endian length, a 4-byte header
 * (version, type, flags, SAR or priority) and the payload, where the length counts header plus
 * payload. On receive, parse reads from an InputStream: it syncs on the magic, then reads the
 * length, the header and the payload. The factory overloads do the same for a ByteBuffer or
 * ByteBuf that already holds the frame. On send, a PDU is built with a TrafficType through the
 * byte-array or String factory, and each call to toTxByteBuffer emits one segment and advances
 * rawdataOffset. Received segments are merged with appendSegment until isLastSegment holds.
 */
package com.evlemex.edge.wrap;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.ProviderException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for senders and receivers of RenvanixLinkPdu.
 *
 * a) Send and receive PDU {@link #toTxByteBuffer(int)} {@link #parse(InputStream)}
 */

public class RenvanixLinkPdu {

    private static final Logger logger = LoggerFactory.getLogger(RenvanixLinkPdu.class);

    
    public static final int MAGIC0 = 35;
    public static final int MAGIC1 = 0;
    public static final int MAGIC2 = 128 + 1;
    public static final int MAGIC3 = 0;

    public static final int[] MAGIC = { MAGIC0, MAGIC1, MAGIC2, MAGIC3 };
    /**
     * The four magic bytes packed big-endian, so the buffer factories can compare them with a
     * single 4-byte read.
     */
    public static final int MAGIC_INTEGER = (MAGIC0 << 24) + (MAGIC1 << 16) + (MAGIC2 << 8) + (MAGIC3 << 0);
    
    /**
     * The number of mismatching bytes scanForMAGIC will skip before it gives up on the stream.
     */
    public static final int MAXFAIL = 34567;
    /**
     * The largest accepted value of the length field; isLengthValid on the send side subtracts 4
     * from it.
     */
    public static final int MAX_VALID_LENGTH = 0x2400000;

    public static final byte VERSION = 0;

    public static final int PDU_HEADER_LEN = 4;
    public static final byte TYPE_XMLDOC = 0;
    public static final byte TYPE_RAW = 1;
    public static final byte TYPE_CHANNEL_DATA = 2;
    public static final byte TYPE_RPC = 3;
    public static final byte TYPE_LL_TEXT = 4;

    public static final byte COMPRESSION_NONE = 0;
    public static final byte UNUSED = 0;

    public static final int HEADER_FLAGS_OFFSET_IN_HEADER = 2;
    /**
     * ANDing the flags byte with this value (254) clears bit 0, which marks the last segment.
     */
    public static final int HEADER_FLAG_NOT_LAST_SEGMENT_MASK = (255 - 1);
    public static final int HEADER_FLAG_NOT_LAST_SEGMENT = 0x01;
    public static final int HEADER_SAR_OffSET = 3;

    public static final Charset YANZIID_CHARSET = StandardCharsets.UTF_8;
    private static final Charset XMLDATA_CHARSET = StandardCharsets.ISO_8859_1;

    // 0 Version
    // 1 Type
    // 2 Flags
    // 3 Splitfactor or traffic priority
    private byte[] PDUheader;
    /**
     * The payload after the 4-byte header; on the send side it is consumed from rawdataOffset
     * onward.
     */
    private byte[] rawdata;

    /**
     * Set only by the receive paths when the header type is TYPE_XMLDOC, so PDUs built for sending
     * keep false here.
     */
    private boolean XMLdoc;

    /**
     * On receive it starts from the value passed to the buffer factories or is accumulated as
     * bytes are read; on send, each toTxByteBuffer call overwrites it with the size of the segment
     * just built.
     */
    private int totalOctetsOnWire;

    /**
     * toTxByteBuffer writes the SAR byte of the chosen priority into header byte 3.
     */
    public enum TrafficPriority {
        REFLECTOR((byte) 1),
        HIGH((byte) 2),
        MEDIUM((byte) 3),
        LOW((byte) 4),
        UNKNOWN((byte) 0),;

        public final byte SAR;

        TrafficPriority(byte SAR) {
            this.SAR = SAR;
        }
    };

    /**
     * Each constant pairs a priority with block, drop and timeout values, where -1 is named by
     * DONT_BLOCK, DONT_DROP and TIMEOUT_DEFAULT; the two camera types carry a drop value of 100.
     */
    public enum TrafficType {
        // Prio: reflector
        REFLECTOR(TrafficPriority.REFLECTOR, DONT_BLOCK, DONT_DROP, TIMEOUT_DEFAULT),
        SYNCHRONOUS(TrafficPriority.HIGH, DONT_BLOCK, DONT_DROP, TIMEOUT_DEFAULT),
        CHANNEL_MANAGEMENT(TrafficPriority.HIGH, DONT_BLOCK, DONT_DROP, TIMEOUT_DEFAULT),
        RPC(TrafficPriority.HIGH, DONT_BLOCK, DONT_DROP, TIMEOUT_DEFAULT),
        RPC_MEDIUM(TrafficPriority.MEDIUM, DONT_BLOCK, DONT_DROP, TIMEOUT_DEFAULT),
        FILETRANSFER(TrafficPriority.LOW, 10, DONT_DROP, TIMEOUT_DEFAULT),
        FILETRANSFER_FINISH(TrafficPriority.LOW, 1, DONT_DROP, TIMEOUT_DEFAULT), 
        PROXYDATA(TrafficPriority.LOW, 200, DONT_DROP, TIMEOUT_DEFAULT),
        PROXYDATA_FINISH(TrafficPriority.LOW, 1, DONT_DROP, TIMEOUT_DEFAULT),

        CAMERA_VIDEO(TrafficPriority.LOW, DONT_BLOCK, 100, TIMEOUT_DEFAULT), // lossy
        CAMERA_FEEDBACK(TrafficPriority.LOW, DONT_BLOCK, 100, TIMEOUT_DEFAULT), // lossy
        
        NOT_A_TYPE(TrafficPriority.LOW, DONT_BLOCK, DONT_DROP, TIMEOUT_DEFAULT);

        public final TrafficPriority prio;
        public final int block;
        public final int drop;
        public final int timeout;

        TrafficType(TrafficPriority prio, int block, int drop, int timeout) {
            this.prio = prio;
            this.block = block;
            this.drop = drop;
            this.timeout = timeout;
        }

        public TrafficPriority getPrio() {
            return prio;
        }

        public int getBlock() {
            return block;
        }

        public int getDrop() {
            return drop;
        }

        public int getTimeout() {
            return timeout;
        }
    }

    public static final int DONT_DROP = -1;
    public static final int DONT_BLOCK = -1;
    public static final int TIMEOUT_DEFAULT = -1;

    private TrafficType trafficType = null; // not normal version, used only at TX

    private int rawdataOffset = 0; // not normal version, used only at TX

    /* incoming buffer factory */
    public static RenvanixLinkPdu factory(ByteBuffer buf, int totalOctetsOnWire) {
        // Reads one frame starting at the buffer's position and leaves the position just after the
        // payload. The payload size is the length field minus 4, so a length of 10 yields 6
        // payload bytes. A magic or version mismatch returns null after part of the frame has
        // already been consumed.
        RenvanixLinkPdu pdu;
        byte[] raw;

        if (buf == null) {
            new Exception().printStackTrace();
            return null;
        }

        long m = buf.getInt();
        if (m != MAGIC_INTEGER) {
            logger.debug("factory bytebuffer do not start with magic.. {} != {} dropped", m, MAGIC_INTEGER);
            return null;
        }

        pdu = new RenvanixLinkPdu();
        pdu.totalOctetsOnWire = totalOctetsOnWire;

        int readlen = buf.getInt();

        byte[] hdr = new byte[4];

        hdr[0] = buf.get();
        if (hdr[0] != VERSION) {
            logger.error("Wrong version in receive packet = {} != {}", hdr[0], VERSION);
            return null;
        }

        hdr[1] = buf.get();
        if (hdr[1] == TYPE_XMLDOC) {
            pdu.XMLdoc = true;
        }
        hdr[2] = buf.get();
        hdr[3] = buf.get();
        pdu.PDUheader = hdr;

        readlen -= PDU_HEADER_LEN;

        raw = new byte[readlen];
        buf.get(raw, 0, readlen);

        pdu.rawdata = raw;

        return pdu;

    }

    /* incoming buffer factory */
    public static RenvanixLinkPdu factory(ByteBuf buf, int totalOctetsOnWire) {
        // Same steps as the ByteBuffer overload, moving the ByteBuf reader index instead of a
        // position.
        RenvanixLinkPdu pdu;
        byte[] raw;

        if (buf == null) {
            new Exception().printStackTrace();
            return null;
        }

        long m = buf.readInt();
        if (m != MAGIC_INTEGER) {
            logger.debug("factory bytebuffer do not start with magic.. {} != {} dropped", m, MAGIC_INTEGER);
            return null;
        }

        pdu = new RenvanixLinkPdu();
        pdu.totalOctetsOnWire = totalOctetsOnWire;

        int readlen = buf.readInt();

        byte[] hdr = new byte[4];

        hdr[0] = buf.readByte();
        if (hdr[0] != VERSION) {
            logger.error("Wrong version in receive packet = {} != {}", hdr[0], VERSION);
            return null;
        }

        hdr[1] = buf.readByte();
        if (hdr[1] == TYPE_XMLDOC) {
            pdu.XMLdoc = true;
        }
        hdr[2] = buf.readByte();
        hdr[3] = buf.readByte();
        pdu.PDUheader = hdr;

        readlen -= PDU_HEADER_LEN;

        raw = new byte[readlen];
        buf.readBytes(raw, 0, readlen);

        pdu.rawdata = raw;

        return pdu;

    }

    /* TX string factory, single shot - does not cache data */
    public static RenvanixLinkPdu factory(String s, byte type, TrafficType tt) {

        // Rejects a negative type byte; the string is encoded as ISO-8859-1 and given a default
        // header.
        if (s == null || type < 0) {
            logger.error("Unable to create PDU missing argument type: {} (> 0) string: {}", type, "N/A");
            return null;
        }

        byte[] raw = encodeString(s);

        byte[] hdr = createHeader(type);

        return factory(raw, hdr, tt);
    }

    /**
     * raw and hdr are stored without copying, and toTxByteBuffer later rewrites bytes 2 and 3 of
     * hdr in place, so the caller's array changes. length adds the 4 header bytes to the payload,
     * which makes MAX_VALID_LENGTH - 8 the largest accepted payload.
     */
    public static RenvanixLinkPdu factory(byte[] raw, byte[] hdr, TrafficType tt) {

        /* every PDU needs the real payload */
        if (raw == null || hdr == null || tt == null) {
            logger.error("Unable to create PDU missing argument tt:{} hdr:{} raw:{}", tt, hdr, "N/A");
            return null;
        }
        /* every PDU needs a valid length */
        int length = raw.length + 4;
        if (!isLengthValid(length)) {
            logger.error("Unable to create PDU length is wrong tt:{} hdr:{} raw:{} length: {}", tt, hdr, "N/A", length);
            return null;
        }

        RenvanixLinkPdu pdu = new RenvanixLinkPdu();
        pdu.PDUheader = hdr;
        pdu.rawdata = raw;
        pdu.trafficType = tt;

        return pdu;
    }

    /**
     * ISO-8859-1 maps each char to one byte; characters outside that set are replaced by the
     * charset's substitute byte.
     */
    public static byte[] encodeString(String s) {
        return s.getBytes(XMLDATA_CHARSET);
    }

    /**
     * Writes cid big-endian into raw[offset] through raw[offset + 3], so raw must have room for
     * those four bytes.
     */
    public static void add4ByteCid(byte[] raw, int cid, int offset) {
        // cid is 4 byte
        raw[offset + 0] = (byte) ((cid >> 24) & 0xff);
        raw[offset + 1] = (byte) ((cid >> 16) & 0xff);
        raw[offset + 2] = (byte) ((cid >> 8) & 0xff);
        raw[offset + 3] = (byte) ((cid >> 0) & 0xff);
    }

    /**
     * A null name gives an empty array. A name whose UTF-8 encoding is longer than 127 bytes gives
     * null, which keeps the length within one signed byte.
     */
    public static byte[] createUserIdField(String userid) {

        int length = 0;
        byte[] idBytes = new byte[0];

        // renvanixID has a length between 0 and 127

        if (userid == null) {
            length = 0;
        } else {
            idBytes = userid.getBytes(YANZIID_CHARSET);
            length = idBytes.length;
        }

        if (length < 0 || length > 127) {
            return null;
        }

        return idBytes;
    }

    /**
     * The layout is a 4-byte cid, one length byte, the id bytes, then the data. A positive len
     * copies only the first len bytes of data, while zero or a negative value copies all of it.
     * For example, userid "ab" with 3 data bytes and len 0 gives 4+1+2+3 = 10 bytes. Returns null
     * when the id is too long.
     */
    public static byte[] createChannelData(String userid, byte[] data, int len, int cid) {

        byte[] id = createUserIdField(userid);

        if (id == null) {
            return null;
        }

        int length;
        if (len > 0) {
            length = len;
        } else {
            length = data.length;
        }

        byte[] raw = new byte[4 + 1 + length + id.length];

        add4ByteCid(raw, cid, 0);

        // renvanixID has a length between 0 and 127
        raw[4] = (byte) id.length;

        int i;
        for (i = 0; i < id.length; i++) {
            raw[i + 4 + 1] = id[i];
        }

        for (i = 0; i < length; i++) {
            raw[i + 4 + 1 + id.length] = data[i];
        }

        return raw;
    }

    /**
     * Flags byte 2 and SAR byte 3 start at zero; toTxByteBuffer sets both when it builds a
     * segment.
     */
    public static byte[] createHeader(byte type) {

        byte[] hdr = new byte[4];
        hdr[0] = VERSION;
        hdr[1] = type;
        hdr[2] = COMPRESSION_NONE;
        hdr[3] = UNUSED;

        return hdr;
    }

    /**
     * The length here includes the 4 header bytes but not the 8 bytes of magic and length field.
     */
    public static boolean isLengthValid(int length) {
        return (length != 0 && length <= (MAX_VALID_LENGTH - 4));
    }

    // not thread safe
    // might throw IOException if stream is terminated unexpectedly
    public static int getNextByte(InputStream in) throws IOException {
        return in.read();
    }

    // not thread safe
    public static int getNextHeader(InputStream in, int size) throws IOException {
        return in.read();
    }

    /**
     * needMagic is the index of the next expected magic byte: a match advances it and a mismatch
     * resets it to 0, so only four matching bytes in a row succeed. Returns false at end of stream
     * or after more than MAXFAIL mismatches. A ProviderException from the stream is turned into an
     * IOException.
     */
    private static boolean scanForMAGIC(InputStream in, RenvanixLinkPdu pdu) throws IOException {
        int needMagic = 0;
        int i;
        int fail = 0;

        while (needMagic >= 0) {
            try {
                i = in.read();

            } catch (ProviderException e) {
                throw new IOException("RenvanixLinkPdu received SSL exception.");
            }

            if (i == -1) {
                logger.trace("read returned -1 (eof). returning false");
                return false;
            }

            incrementTotalReceived(i, pdu);

            if (i != MAGIC[needMagic]) {
                if (fail > 100) {
                    logger.debug("scan for magic fail {} not as expected : {} != {} ", fail + 1, i, MAGIC[needMagic]);
                }
                if ((fail++) > MAXFAIL) {
                    logger.error("maxfail when scanning for magic exiting");
                    return false;
                }
                needMagic = 0;
            } else {
                needMagic++;
            }
            if (needMagic == MAGIC.length) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines four bytes big-endian; for example, 0, 0, 1, 4 gives 260. A first byte of 128 or
     * more overflows int to a negative value and is rejected. Values above MAX_VALID_LENGTH are
     * rejected too, and so are values below 4, because the length must at least cover the header.
     * Returns -1 for any rejection or at end of stream.
     */
    private static int scanForLength(InputStream in, RenvanixLinkPdu pdu) throws IOException {

        int i;

        int readlen = 0;
        if ((i = in.read()) == -1) {
            return -1;
        }
        incrementTotalReceived(i, pdu);
        readlen = i;
        if ((i = in.read()) == -1) {
            return -1;
        }

        incrementTotalReceived(i, pdu);
        readlen = readlen * 256 + i;
        if ((i = in.read()) == -1) {
            return -1;
        }

        incrementTotalReceived(i, pdu);
        readlen = readlen * 256 + i;

        if ((i = in.read()) == -1) {
            return -1;
        }

        incrementTotalReceived(i, pdu);
        readlen = readlen * 256 + i;

        if (readlen < 0 || readlen > MAX_VALID_LENGTH) {
            return -1;
        }

        if (readlen < PDU_HEADER_LEN) {
            return -1;
        }
        return readlen;
    }

    /**
     * Skips -1 so that an end-of-stream result does not lower the total.
     */
    private static void incrementTotalReceived(int i, RenvanixLinkPdu pdu) {
        // this will cause wrap around and be hilarious to diagnose ;-)
        if (i != -1) {
            pdu.totalOctetsOnWire = pdu.totalOctetsOnWire + i;
        }
    }

    /**
     * The steps run in order: magic, length, header, payload. The version is checked only after
     * the payload is read, so a frame with the wrong version is fully consumed and the stream
     * stays on a frame boundary. Each failure returns null; only IOExceptions from the stream
     * propagate.
     */
    public static RenvanixLinkPdu parse(InputStream in) throws IOException {

        RenvanixLinkPdu pdu = new RenvanixLinkPdu();

        if (!scanForMAGIC(in, pdu)) {
            logger.trace("closed socket or missing magic..");
            return null;
        }

        int readlen = scanForLength(in, pdu);
        if (readlen == -1) {
            logger.debug("no length found");
            return null;
        }

        pdu.PDUheader = new byte[PDU_HEADER_LEN];

        // A single read may return fewer than 4 bytes, and in that case the PDU is dropped.
        int i = in.read(pdu.PDUheader, 0, PDU_HEADER_LEN);

        incrementTotalReceived(i, pdu);

        if (i != PDU_HEADER_LEN) {
            logger.debug("hdr length wrong");
            return null;
        }

        readlen -= PDU_HEADER_LEN;

        // readlen now counts only the payload; a length field of 260 leaves 256 bytes to read.
        pdu.rawdata = fill(readlen, in, pdu);
        if (pdu.rawdata == null) {
            logger.debug("stream ended before full payload");
            return null;
        }

        if (pdu.PDUheader[0] != VERSION) {
            logger.error("Wrong version in receive packet = {} != {}", pdu.PDUheader[0], VERSION);

            return null;
        }

        if (pdu.PDUheader[1] == TYPE_XMLDOC) {
            pdu.XMLdoc = true;
        }

        return pdu;

    }

    /**
     * Loops because one read may return fewer bytes than requested. With len 0 the single read
     * asks for 0 bytes, InputStream.read returns 0, and the empty array is returned. Returns null
     * if the stream ends before the array is full.
     */
    public static byte[] fill(int len, InputStream in, RenvanixLinkPdu pdu) throws IndexOutOfBoundsException, IOException {
        byte[] data = new byte[len];
        int readSoFar = 0;

        do {
            /*
             * A read may return fewer octets than requested - keep reading
             * until the buffer is full.
             */
            int n = in.read(data, readSoFar, len - readSoFar);
            if (n == -1) {
                return null;
            }

            incrementTotalReceived(n, pdu);

            readSoFar += n;

        } while (readSoFar < len);

        return data;
    }

    /**
     * Counts the payload bytes not yet emitted by toTxByteBuffer; a received PDU keeps
     * rawdataOffset at 0, so here it is the whole payload.
     */
    public int size() {
        if (rawdata == null) {
            return 0;
        }
        if (rawdataOffset >= rawdata.length) {
            return 0;
        }

        return rawdata.length - rawdataOffset;
    }

    /*
     * Primary TX function - the argument is the desired payload op-size or -1 for
     * good case
     */
    public ByteBuffer toTxByteBuffer(int maxPayloadLen) {

        // A negative maxPayloadLen emits all remaining payload as the last segment. Otherwise at
        // most maxPayloadLen bytes go out, marked last only when nothing remains after them. For
        // example, a 10-byte payload with a limit of 4 gives segments of 4, 4 and 2 bytes, and
        // only the third has bit 0 of the flags cleared. Each segment's buffer is 12 bytes plus
        // its payload.
        boolean lastSegment;

        int consumePayload;

        if (maxPayloadLen < 0) {
            consumePayload = size();
            lastSegment = true;
        } else {
            consumePayload = Math.min(maxPayloadLen, size());
            lastSegment = consumePayload >= size();
        }

        if (PDUheader != null && PDUheader.length > HEADER_FLAGS_OFFSET_IN_HEADER) {

            if (lastSegment) {
                PDUheader[HEADER_FLAGS_OFFSET_IN_HEADER] &= HEADER_FLAG_NOT_LAST_SEGMENT_MASK;
            } else {
                PDUheader[HEADER_FLAGS_OFFSET_IN_HEADER] |= HEADER_FLAG_NOT_LAST_SEGMENT;
            }

            // trafficType is set only by the send factory, so this step needs a PDU built there.
            PDUheader[HEADER_SAR_OffSET] = trafficType.prio.SAR;

        }

        if (PDUheader == null) {
            return null;
        }

        // magic0 + magic1 + magic2 + magic3 + length(4) == 8

        totalOctetsOnWire = consumePayload + PDU_HEADER_LEN + 8;

        // The buffer is returned without a flip, so its position equals its capacity; a reader
        // must flip or rewind it first.
        ByteBuffer out = ByteBuffer.allocate(consumePayload + PDU_HEADER_LEN + 8);

        out.put((byte) MAGIC[0]);
        out.put((byte) MAGIC[1]);
        out.put((byte) MAGIC[2]);
        out.put((byte) MAGIC[3]);

        // The length field counts header and payload, for example 4 + 4 = 8 for a 4-byte segment.
        out.put((byte) (((consumePayload + PDU_HEADER_LEN) >> 24) & 0xff));
        out.put((byte) (((consumePayload + PDU_HEADER_LEN) >> 16) & 0xff));
        out.put((byte) (((consumePayload + PDU_HEADER_LEN) >> 8) & 0xff));
        out.put((byte) (((consumePayload + PDU_HEADER_LEN) >> 0) & 0xff));

        out.put(PDUheader);
        out.put(rawdata, rawdataOffset, consumePayload);

        // Advancing the offset makes the next call continue where this segment ended.
        rawdataOffset += consumePayload;

        return out;
    }

    /*
    * public INTERFACE - XMLdoc content
    */
    public String getXMLdoc() {
        if (!isXMLdoc()) {
            return null;
        }
        return toString(rawdata);
    }

    public String getContentAsString() {
        if (!isTEXT()) {
            return null;
        }
        return toString(rawdata);
    }

    public String getRPCdoc() {
        if (!isRPC()) {
            return null;
        }
        return toString(rawdata);
    }

    /**
     * Decodes as ISO-8859-1, the charset encodeString uses, so each byte maps back to exactly one
     * char.
     */
    private static String toString(byte[] raw) {
        return new String(raw, XMLDATA_CHARSET);
    }

    public byte[] getRawPDUdata() {
        return rawdata;
    }

    public void setRawPDUdata(byte[] rawdata) {
        this.rawdata = rawdata;
    }

    public boolean isValid() {
        return true;
    }

    /*
     * Is the PDU an XMLDOC doc?
     */
    public boolean isXMLdoc() {
        return XMLdoc;
    }

    public boolean isTEXT() {

        return isType(TYPE_LL_TEXT);

    }

    public boolean isRPC() {

        return isType(TYPE_RPC);

    }

    public boolean isChannelData() {

        return isType(TYPE_CHANNEL_DATA);

    }

    public boolean isRaw() {

        return isType(TYPE_RAW);

    }

    /**
     * Compares header byte 1 and returns false when there is no header.
     */
    public boolean isType(byte type) {
        if (PDUheader == null) {
            return false;
        } else {
            return PDUheader[1] == type;
        }
    }

    public int getTotalOctetsOnWire() {
        return totalOctetsOnWire;
    }

    /**
     * Bit 0 of the flags byte set means more segments follow; a missing or short header counts as
     * the last segment.
     */
    public boolean isLastSegment() {
        if (PDUheader == null || PDUheader.length < 4) {
            return true;
        }

        return (PDUheader[2] & 1) != 1;
    }

    /**
     * Appends the segment's payload to this one and keeps this PDU's header. It returns whether
     * the appended segment was the last, so a receiver can keep calling it until it gets true.
     */
    public boolean appendSegment(RenvanixLinkPdu segment) {
        ByteBuffer newRawdata = ByteBuffer.allocate(rawdata.length + segment.rawdata.length);
        newRawdata.put(rawdata);
        newRawdata.put(segment.rawdata);

        rawdata = newRawdata.array();

        return segment.isLastSegment();
    }

    /**
     * Reads byte 3 as an unsigned value from 0 to 255, or returns 0 when there is no header.
     */
    public int getSARcontext() {
        if (PDUheader == null) {
            return 0;
        }

        return ubyte2int(PDUheader[HEADER_SAR_OffSET]);
    }

    /**
     * Masks off the sign extension, so byte -1 becomes 255.
     */
    protected int ubyte2int(byte b) {
        int i = b;
        i = i & 0xFF;
        return i;
    }

}
