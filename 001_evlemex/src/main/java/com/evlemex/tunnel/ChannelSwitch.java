/*
 * Relays one tunnel's traffic between an ingress side and an egress side, and for HTTP and HTTPS
 * tunnels rewrites and polices the stream at message boundaries. forwardToEgress and
 * forwardToIngress take raw ByteBufs, run them through the matching preProcess method, count and
 * log them, then hand them to the egress or ingress interface and refresh the activity time. Each
 * direction keeps a counter of what remains of the current message and a buffer of partial header
 * bytes, so headers are parsed only at the start of a request or response and body bytes pass
 * untouched. A request reaches the egress only when its token passes the TokenVerifier; otherwise
 * the switch replies on the ingress itself with a page, a redirect or a 403. Responses are tracked
 * by Content-Length, chunk sizes or connection close so the next status line can be found.
 */
package com.evlemex.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.Status;
import com.evlemex.cloud.tunnel.v1.TunnelControl;
import com.evlemex.cloud.tunnel.v1.TunnelStatus;
import com.evlemex.cloud.tunnel.v1.TunnelType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.nio.NioEventLoopGroup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.impl.io.DefaultHttpRequestParser;
import org.apache.http.impl.io.DefaultHttpResponseParser;
import org.apache.http.impl.io.HttpTransportMetricsImpl;
import org.apache.http.impl.io.SessionInputBufferImpl;
import org.apache.http.message.BasicHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The per-direction counters and held buffers are plain fields with no synchronization.
 */
public class ChannelSwitch {

    private static final Logger logger = LoggerFactory.getLogger(ChannelSwitch.class);

    /**
     * A switch counts as expired once no data has moved in either direction for five minutes; see
     * isExpired.
     */
    private static final long TIME_CHANNEL_EXPIRED = TimeUnit.MINUTES.toMillis(5);

    /**
     * Cookie name stripped from cookies sent to egress, matched ignoring case, and expired
     * whenever a token fails.
     */
    private static final String X_USER_INFO = "x-user-info";

    /**
     * Cookie carrying the user token; it is matched case-sensitively when stripped from forwarded
     * cookies.
     */
    private static final String AUT0_ID_TOKEN = "user-id-token";
    /**
     * Header fallback for the token when no cookie carries it; constructors taking a
     * WaitingIngress put it in headersToRemove so it is not forwarded.
     */
    private static final String AUT0_ID_TOKEN_HEADER = "x-user-id-token";
    /**
     * Cookie holding a freshly issued token, which parseAndFilter moves into the user-id-token
     * cookie by a redirect.
     */
    private static final String NEW_AUT0_ID_TOKEN = "new-user-id-token";

    /**
     * Charset name passed to URLDecoder and URLEncoder for query parameters.
     */
    static final String ASCII_STRING = "ASCII";

    /**
     * Cookie set for 30 seconds after a failed token check; while it is present, another failure
     * gets a 403 instead of a redirect.
     */
    public static final String RECONNECT_BLOCK = "reconnect-hint-block";
    /**
     * Headers set on responses going back to ingress, copied into ingressHeadersToSet by the first
     * constructor.
     */
    static final Map<String, String> INGRESS_HEADERS_TO_SET = Collections.singletonMap("Content-Security-Policy", "upgrade-insecure-requests");


    private final ChannelManagerInterface mgr;
    private final String tunnelId;
    private String userId;

    private final EgressInterface egressInterface;
    private final IngressInterface ingressInterface;
    private final TunnelType tunnelType;

    /**
     * Not final because it can start as null; parseAndFilter then asks the manager to resolve it
     * from the host and token, and setTunnelEgressId can replace it.
     */
    private NodeIdentifier tunnelEgressId;
    private final NodeIdentifier tunnelIngressId;

    /**
     * Millisecond time of the last forwarded buffer; it starts at 0, so isExpired is true until
     * the first forward.
     */
    private long timeLastMessage;

    /**
     * Partial request bytes held across calls until the blank line ending the headers arrives; set
     * back to null once a buffer is pushed or a request is dropped.
     */
    private ByteBuffer egressByteBuffer;
    /**
     * Partial response bytes held across calls until the head is complete, or, in chunked mode,
     * until a cut-off chunk-size line can be read.
     */
    private ByteBuffer ingressByteBuffer;


    /**
     * Checks a token against the egress id; while null, no token is accepted by parseAndFilter and
     * mid-request rechecks are skipped.
     */
    private TokenVerifier verifyUserAccessTokens;

    /**
     * Turns off all header parsing in both directions; cleared after a WebSocket upgrade request
     * so later frames pass raw.
     */
    private boolean shouldParseAndFilterHTTPHeaders = true;

    /**
     * Token accepted for the request in flight; rechecked on each later body buffer and cleared
     * when a new request starts.
     */
    private String lastVerifiedAuth0Cookie;

    /**
     * Bytes of the current request still to pass unparsed, counted in original stream bytes. -1
     * before the first request; zero or less means the next buffer starts a new head;
     * Long.MAX_VALUE passes the rest of the connection.
     */
    private long bytesToEgressLeft = -1;
    /**
     * Same as bytesToEgressLeft for responses; in chunked mode it is also the offset where the
     * next chunk-size line starts within the held data.
     */
    private long bytesToIngressLeft = -1;

    /**
     * Strings appended verbatim, each as one header line, to every rebuilt request head.
     */
    private final Set<String> headersToAdd = new HashSet<>();
    /**
     * Lowercase header name to value; any original header of that name is dropped and this value
     * written instead.
     */
    private final Map<String, String> headersToSet = new HashMap<>();
    /**
     * Lowercase header names dropped from request heads.
     */
    private final Set<String> headersToRemove = new HashSet<>();
    /**
     * Query parameters merged into the URI of GET requests, overriding same-named ones.
     */
    private final Map<String, String> parametersToAddToGetRequests = new HashMap<>();
    /**
     * Headers set on responses; cache-control and the CORS allow-origin are added here per
     * response. Keys are matched against lowercased original header names when deciding which
     * originals to drop.
     */
    private final Map<String, String> ingressHeadersToSet = new HashMap<>();

    private final Statistics statistics = new Statistics();

    /**
     * Page sent to ingress when a request carries no token; its presence is also what lets
     * parseAndFilter accept any request.
     */
    private byte[] proxyHtmlPageResponse = null;
    private TunnelsCORSFilter corsFilter = null;

    /**
     * When true, image responses lacking a usable cache-control get a four-hour private one.
     */
    private boolean cacheStaticContent = false;

    /**
     * True while a chunked response body is being tracked chunk by chunk.
     */
    private boolean chunkedMode = false;


    /**
     * Builds a switch for an ingress that found its counterpart: a local egress with a newly
     * created service when the WaitingIngress holds a waiting egress, else a remote egress through
     * the manager. The egress gets this switch before init runs, and init is called last so every
     * field is assigned by then.
     */
    public ChannelSwitch(ChannelManagerInterface mgr, String tunnelId, WaitingIngress waitingIngress, IngressInterface ingressInterface, String userId) {
        this.mgr = mgr;
        this.tunnelId = tunnelId;

        this.ingressInterface = ingressInterface;
        this.tunnelIngressId = waitingIngress.getTunnelIngressId();
        this.tunnelEgressId = waitingIngress.getTunnelEgressId();
        this.tunnelType = waitingIngress.getTunnelType();

        // The token header is read only by this switch and must not reach the egress.
        headersToRemove.add(AUT0_ID_TOKEN_HEADER);
        ingressHeadersToSet.putAll(INGRESS_HEADERS_TO_SET);

        WaitingEgress waitingEgress = waitingIngress.getWaitingEgress();
        if (waitingEgress != null) {
            egressInterface = new LocalActiveEgress(waitingEgress, this.tunnelId, this, this.mgr.getServiceManager().createService(this.tunnelId, waitingEgress.getSubtype()));
        } else {
            egressInterface = new RemoteActiveEgress(this.tunnelId, this, mgr);
        }

        this.userId = userId;
        egressInterface.init();
        logger.trace("Creating ChannelSwitch from WaitingIngress {}", this.tunnelId);
    }

    /**
     * Builds a switch on the egress side with a local egress on the given event loop group; the
     * tunnel type is looked up by enum name, so an unknown name throws IllegalArgumentException.
     * No headers are queued for removal or setting here.
     */
    public ChannelSwitch(ChannelManagerInterface mgr, WaitingEgress waitingEgress, String tunnelId, IngressInterface ingressInterface, NodeIdentifier tunnelIngressId, String userId, NioEventLoopGroup nioEventLoopGroup) {
        this.mgr = mgr;
        this.tunnelId = tunnelId;

        this.tunnelEgressId = waitingEgress.getTunnelEgressId();

        this.ingressInterface = ingressInterface;
        this.tunnelIngressId = tunnelIngressId;

        this.tunnelType = TunnelType.valueOf(waitingEgress.getType());

        this.egressInterface = new LocalActiveEgress(waitingEgress, tunnelId, this, this.mgr.getServiceManager().createService(this.tunnelId, waitingEgress.getSubtype()), nioEventLoopGroup);

        this.userId = userId;
        egressInterface.init();
        logger.trace("Creating ChannelSwitch from WaitingEgress {}", this.tunnelId);

    }

    /**
     * Builds a switch from identifiers alone, with the egress reached through the manager.
     */
    public ChannelSwitch(ChannelManagerInterface mgr, NodeIdentifier tunnelEgressId, NodeIdentifier tunnelIngressId, String tunnelId, TunnelType tunnelType, IngressInterface ingressInterface, String userId) {
        this.tunnelId = tunnelId;

        this.mgr = mgr;

        this.tunnelEgressId = tunnelEgressId;


        this.ingressInterface = ingressInterface;
        this.tunnelIngressId = tunnelIngressId;
        this.tunnelType = tunnelType;

        this.egressInterface = new RemoteActiveEgress(tunnelId,this, mgr);

        this.userId = userId;
        egressInterface.init();
        logger.debug("Creating ChannelSwitch from identifiers {}", this.tunnelId);
    }

    /**
     * Takes a ready egress interface; like the first constructor it removes the token header, but
     * it sets no ingress headers.
     */
    ChannelSwitch(ChannelManagerInterface mgr, String tunnelId, WaitingIngress waitingIngress, EgressInterface egressInterface, IngressInterface ingressInterface, String userId) {
        this.mgr = mgr;
        this.tunnelId = tunnelId;

        this.ingressInterface = ingressInterface;
        this.tunnelIngressId = waitingIngress.getTunnelIngressId();
        this.tunnelEgressId = waitingIngress.getTunnelEgressId();
        this.tunnelType = waitingIngress.getTunnelType();

        headersToRemove.add(AUT0_ID_TOKEN_HEADER);

        this.egressInterface = egressInterface;

        this.userId = userId;
        this.egressInterface.init();
        logger.trace("Creating ChannelSwitch from WaitingIngress {}", this.tunnelId);
    }


    /**
     * Records activity for isExpired; called after each forward in either direction.
     */
    private void kick() {
        timeLastMessage = System.currentTimeMillis();
    }

    public long getTimeLastMessage() {
        return timeLastMessage;
    }

    public TunnelType getTunnelType() {
        return tunnelType;
    }


    /**
     * Sends egress output to the ingress. For HTTP tunnels with parsing on, the byte count is
     * taken before preprocessing and includes held bytes, because bytesToIngressLeft is measured
     * on the original stream, not on rewritten headers. Example: headers end at 120 with
     * Content-Length 500 and 300 bytes arrive, so preprocessing sets 620 and this subtracts 300,
     * leaving 320 to pass untouched.
     */
    public void forwardToIngress(ByteBuf buf) {
        if ((tunnelType.equals(TunnelType.TUNNEL_TYPE_HTTP) || tunnelType.equals(TunnelType.TUNNEL_TYPE_HTTPS)) && shouldParseAndFilterHTTPHeaders) {
            // Turns the initial -1 into 0, the value meaning a response head is expected.
            if (bytesToIngressLeft < 0) {
                bytesToIngressLeft = 0;
            }
            int bytes = buf.readableBytes();
            if(ingressByteBuffer != null) {
                bytes += ingressByteBuffer.remaining();
            }

            buf = preProcessHTTPBufferToIngress(buf);
            // Null means the data is held for more bytes; nothing is sent and the counter is left
            // as it was.
            if(buf==null) {
                return;
            }
            if(logger.isDebugEnabled()) {
                logger.debug("Pushing to Ingress {}", buf.toString(StandardCharsets.ISO_8859_1));
            }
            // Held bytes are now part of buf, so the holding buffer is released.
            ingressByteBuffer = null;
            bytesToIngressLeft -= bytes;
            logger.trace("bytesToIngressLeft after the pushing {}", bytesToIngressLeft);
        }

        // Statistics count the bytes actually sent, after any header rewrite.
        statistics.addToIngress(buf.readableBytes());
        if (logger.isTraceEnabled()) {
            // Mark and reset leave the reader index where the ingress interface will start
            // reading.
            buf.markReaderIndex();
            logger.trace("Ingress: {}",  buf.toString(buf.readerIndex(),  buf.readableBytes(), Charset.defaultCharset()));
            buf.resetReaderIndex();
        }
        ingressInterface.forwardToIngress(buf);
        kick();
    }


    public void setTunnelEgressId(NodeIdentifier tunnelEgressId) {
        this.tunnelEgressId = tunnelEgressId;
    }

    public void setShouldParseAndFilterHTTPHeaders(boolean shouldParseAndFilterHTTPHeaders) {
        this.shouldParseAndFilterHTTPHeaders = shouldParseAndFilterHTTPHeaders;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * Sends ingress data to the egress, mirroring forwardToIngress, with request parsing, token
     * checks and CORS handling done in preprocessing.
     */
    public void forwardToEgress(ByteBuf buf) {
        if ((tunnelType.equals(TunnelType.TUNNEL_TYPE_HTTP) || tunnelType.equals(TunnelType.TUNNEL_TYPE_HTTPS)) && shouldParseAndFilterHTTPHeaders) {
            // At a request boundary the previous token no longer applies; the new head must pass
            // parseAndFilter before its token is rechecked for body buffers.
            if (bytesToEgressLeft <= 0) {
                lastVerifiedAuth0Cookie = null;
            }
            int bytes = buf.readableBytes();
            if(egressByteBuffer != null) {
                bytes += egressByteBuffer.remaining();
            }

            buf = preProcessHTTPBufferToEgress(buf);
            // Null covers incomplete heads, dropped or locally answered requests and a token that
            // stopped verifying.
            if(buf==null) {
                return;
            }

            if(logger.isDebugEnabled()) {
                logger.debug("Pushing to Egress {}", buf.toString(StandardCharsets.ISO_8859_1));
            }
            egressByteBuffer = null;
            bytesToEgressLeft -= bytes;
            logger.trace("bytesToEgressLeft after the pushing {}", bytesToEgressLeft);
        }
        logger.trace("tid: {} forwarding buffer to egress", tunnelId);
        statistics.addToEgress(buf.readableBytes());
        if (logger.isTraceEnabled()) {
            buf.markReaderIndex();
            logger.trace("To Egress: {}",  buf.toString(buf.readerIndex(),  buf.readableBytes(), Charset.defaultCharset()));
            buf.resetReaderIndex();
        }
        egressInterface.forwardToEgress(buf);
        kick();

    }

    /**
     * Returns the buffer to send toward ingress, a rewritten one, or null to wait for more data.
     * Body bytes of a sized response pass at once; otherwise held and new bytes are decoded as
     * ISO-8859-1, one char per byte, so string indexes equal byte offsets.
     */
    ByteBuf preProcessHTTPBufferToIngress(ByteBuf buf) {
        logger.trace("bytesToIngressLeft {}", bytesToIngressLeft);

        if(!chunkedMode && bytesToIngressLeft > 0) {
            return buf;
        }

        String headerString;

        // The nio view shares buf's bytes; decoding moves its position to the end and flip rewinds
        // it over the same range.
        if(ingressByteBuffer == null) {
            ingressByteBuffer = buf.nioBuffer();
            headerString = StandardCharsets.ISO_8859_1.decode(ingressByteBuffer).toString();
            ingressByteBuffer.flip();

            logger.trace("Ingress buffer (new) {}", headerString);
        } else {
            // Appends the new bytes to the held ones in a fresh heap buffer and flips it for
            // reading; the second flip after decoding rewinds it again.
            ingressByteBuffer = ByteBuffer.allocate(ingressByteBuffer.remaining() + buf.readableBytes()).put(ingressByteBuffer).put(buf.nioBuffer());
            ingressByteBuffer.flip();

            headerString = StandardCharsets.ISO_8859_1.decode(ingressByteBuffer).toString();
            logger.trace("Ingress buffer (exists) {}", headerString);

            ingressByteBuffer.flip();
        }

        if (chunkedMode) {
            logger.trace("Chunked transfer-encoding");

            // The current chunk still covers the whole buffer
            if (bytesToIngressLeft >= headerString.length()) {
                return buf;
            }

            // bytesToIngressLeft is the offset in the held data where the next size line starts:
            // if 10 bytes of the previous chunk remained, parsing begins at index 10.
            int chunkSizes = processChunkSizes(headerString, (int) bytesToIngressLeft);
            if (chunkSizes < 0) {
                // chunk size has been split (it's not great, but possible)
                logger.trace("Chunk size has been split. We need more data. bytesToIngressLeft {}", bytesToIngressLeft);
                return null;
            }

            // Adds the span of the complete chunks plus any tail after the final zero chunk;
            // chunkedMode may now be false.
            bytesToIngressLeft += chunkSizes;

            if (!chunkedMode) {
                logger.trace("Chunked transfer-encoding finished. bytesToIngressLeft {}", bytesToIngressLeft);
            }

            // A decoded string longer than buf means held bytes precede it, so the combined buffer
            // is sent instead.
            if (headerString.length() > buf.readableBytes()) {
                return Unpooled.wrappedBuffer(ingressByteBuffer);
            }
            return buf;
        }

        int indexHeadersEnd = findIndexHeaderEnd(headerString);
        // Without the blank line ending the head, the bytes stay held in ingressByteBuffer and the
        // next call appends to them.
        if (indexHeadersEnd < 0) {
            return null;
        }

        String headers = headerString.substring(0, indexHeadersEnd);

        HttpResponse httpResponse = parseResponseHeadersFromParsedString(headers);

        // An unparsable head stops tracking for the rest of the connection: everything after it is
        // forwarded as is.
        if(httpResponse == null) {
            ingressByteBuffer = null;
            if(logger.isTraceEnabled()) {
                logger.trace("Could not parse httpResponse, probably broken, letting it through and the rest of bytes in the connection {}", headers);
            }
            bytesToIngressLeft = Long.MAX_VALUE;
            return buf;
        }


        if (logger.isTraceEnabled()) {
            logger.trace("Status line: {}", httpResponse.getStatusLine());
            logger.trace("Headers:");
            for (Header header: httpResponse.getAllHeaders()) {
                logger.trace("{}", header);
            }
        }

        // The head length, blank line included, is the base of the count; the body size is added
        // to it below.
        bytesToIngressLeft = indexHeadersEnd; // HTTP status line and headers

        int statusCode = httpResponse.getStatusLine().getStatusCode();
        Header contentLength = httpResponse.getFirstHeader("content-length");
        if (contentLength != null) {
            if (logger.isTraceEnabled()) {
                logger.trace("Found ContentLength Header {}", contentLength.getValue());
            }
            bytesToIngressLeft += Long.parseLong(contentLength.getValue());
        } else {
            Header connection = httpResponse.getFirstHeader("connection");
            if (connection != null && logger.isTraceEnabled()) {
                logger.trace("Found Connection Header {}", connection.getValue());
            }
            // With no length, Connection: close means the body runs to the end of the connection,
            // so everything is passed.
            if (connection != null && connection.getValue() != null && "close".equalsIgnoreCase(connection.getValue())) {
                bytesToIngressLeft = Long.MAX_VALUE;
            } else {
                Header transferEncoding = httpResponse.getFirstHeader("transfer-encoding");
                if (transferEncoding != null && transferEncoding.getValue() != null && transferEncoding.getValue().contains("chunked")) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("Found Transfer-Encoding Header {}", transferEncoding.getValue());
                    }
                    chunkedMode = true;
                    // Chunk parsing starts right after the head within the same decoded string.
                    int chunkSizes = processChunkSizes(headerString, indexHeadersEnd);
                    // The first size line is cut off: the state is reset so the next call
                    // re-parses the whole held head plus the new data.
                    if (chunkSizes < 0) {
                        bytesToIngressLeft = 0;
                        chunkedMode = false;
                        logger.trace("Chunked transfer-encoding detected but we can't read the chunk size yet");
                        return null;
                    }
                    logger.trace("Chunked transfer-encoding started. bytesToIngressLeft {}", bytesToIngressLeft);
                    bytesToIngressLeft += chunkSizes;
                    if (!chunkedMode) {
                        logger.trace("Chunked transfer-encoding finished. bytesToIngressLeft {}", bytesToIngressLeft);
                    }
                } else if (statusCode >= 100 && statusCode < 200 || statusCode == 204 || statusCode == 304) {
                    logger.trace("The status code is {}. The response should contain only headers.", statusCode);
                }
                else {
                    logger.trace("The request with unknown size. There are no headers for 'Content-Length', 'Connection: close' or 'Transfer-Encoding: chunked'");
                    bytesToIngressLeft = Long.MAX_VALUE;
                }
            }
        }

        // Removed for every response so a setting made for an earlier image response is not
        // carried over.
        ingressHeadersToSet.remove("cache-control");
        // Example: a 200 with image/png and cache-control: no-cache gets private, max-age=14400,
        // four hours, and the original header is dropped during the rewrite because its lowercased
        // name is a key here.
        if (cacheStaticContent && (statusCode == 200 || statusCode == 304)) {
            logger.trace("Setting cache-control: immutable for static content");
            Header contentType = httpResponse.getFirstHeader("content-type");
            if (contentType != null && contentType.getValue().startsWith("image/")) {
                Header cacheControl = httpResponse.getFirstHeader("cache-control");
                if (cacheControl == null || cacheControl.getValue().contains("no-cache")) {
                    ingressHeadersToSet.put("cache-control", "private, max-age=14400, immutable");
                }
            }
        }

        // Rewrites the held head: the status line bytes are copied, headers are rebuilt with
        // ingressHeadersToSet, and any body bytes after the head follow.
        int indexHeadersStart = findIndexHeadersStart(headerString);
        return modifyHeadersAndParametersIfNeeded(ingressByteBuffer.array(), null,
                indexHeadersEnd, httpResponse.getAllHeaders(), Collections.emptySet(), ingressHeadersToSet, Collections.emptySet(), indexHeadersStart, false);
    }

    /**
     * Walks chunk framing in chunk from the given index and returns how many bytes whole chunks
     * span, -1 when a size line is cut off, or 0 after giving up on a bad size. Example: from
     * "1a\r\n", 26 body bytes, "\r\n0\r\n\r\n" it counts 2 hex digits plus 4 plus 26 to reach 32,
     * then 1 plus 4 for the last chunk, returning 37 and clearing chunkedMode. The span can reach
     * past the string when a chunk body continues in later buffers.
     */
    private int processChunkSizes(String chunk, int indexHeadersEnd) {
        int i = indexHeadersEnd;
        int bytesToSend = 0;
        while (chunkedMode && i < chunk.length()) {
            // Let's read chunk hex size "b472;xyz\r\n"
            long chunkSize = 0;
            // Size digits count toward bytesToSend because they are part of the forwarded stream.
            for (; i < chunk.length() && chunk.charAt(i) != '\r' && chunk.charAt(i) != ';'; i++ ) {
                int dec = hexToInt(chunk.charAt(i));
                if (dec == -1) {
                    logger.error("Broken chunk size in chunked transfer-encoding. Pass all data without processing.");
                    chunkSize = -1;
                    break;
                }
                chunkSize = (chunkSize << 4) + dec;
                // Sizes over Integer.MAX_VALUE are handled like bad digits.
                if (chunkSize > Integer.MAX_VALUE) {
                    logger.error("Too big chunk size. Pass all data without processing.");
                    chunkSize = -1;
                    break;
                }
                bytesToSend++;
            }
            // A bad size leaves the rest of the response untracked: all further bytes pass without
            // parsing.
            if (chunkSize < 0) {
                chunkedMode = false;
                bytesToIngressLeft = Long.MAX_VALUE;  // stop any processing of the connection
                logger.trace("Broken chunk: {}", chunk);
                return 0;
            }
            // The size line ends in data not yet received.
            if (i >= chunk.length()) {
                return -1;
            }
            // Chunk extensions after ';' are counted and skipped up to the CR.
            if (chunk.charAt(i) == ';') {
                for (; i < chunk.length() && chunk.charAt(i) != '\r'; i++) {
                    bytesToSend++;
                }
                if (i >= chunk.length()) {
                    return -1;
                }
            }
            // i points at \r. We should send "\r\n" + chunk body + "\r\n"
            bytesToSend += 4 + chunkSize;
            // Jumps past CRLF, body and CRLF to the next size line, which may lie beyond the
            // string.
            i += 4 + chunkSize;
            // The zero chunk ends the body; characters after it, such as trailers, are counted
            // with it and chunked tracking stops.
            if (chunkSize == 0) {
                chunkedMode = false;
                if (chunk.length() > i) {
                    bytesToSend += chunk.length() - i;
                    if (logger.isTraceEnabled()) {
                        logger.trace("Chunked transfer-encoding finished with tail {} bytes: {}", chunk.length() - i, chunk.substring(i));
                    }
                }
                return bytesToSend;
            }
        }
        return bytesToSend;
    }

    /**
     * Maps one hex digit of either case to 0 to 15, or -1 for any other char.
     */
    private int hexToInt(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch  - '0';
        } else if (ch >= 'A' && ch <= 'F') {
            return ch  - 'A' + 10;
        } else if (ch >= 'a' && ch <= 'f') {
            return ch  - 'a' + 10;
        } else {
            return -1;
        }
    }

    /**
     * Returns the request bytes to send to egress, a rewritten head, or null when the data is
     * held, dropped or answered from here. A new head goes through length validation, the CORS
     * preflight answer, token filtering and header and parameter rewriting, in that order.
     */
    ByteBuf preProcessHTTPBufferToEgress(ByteBuf buf) {

        // For body buffers of a verified request the token is checked again, so a token that stops
        // verifying cuts the request off mid-body.
        if(verifyUserAccessTokens != null && lastVerifiedAuth0Cookie != null && !verifyUserAccessTokens.verify(lastVerifiedAuth0Cookie, tunnelEgressId)) {

            logger.error("{} Cookie is not valid anymore in the middle of an HTTP request", getTunnelId());
            lastVerifiedAuth0Cookie = null;
            return null;
        }
        logger.trace("BytesEgressLeft {}", bytesToEgressLeft);
        // Body bytes of the current request pass without parsing.
        if (bytesToEgressLeft > 0) {
           return buf;
        }
        String headerString;

        if(egressByteBuffer == null) {
            // Decoding a separate nio view leaves egressByteBuffer's position at the start.
            egressByteBuffer = buf.nioBuffer();
            headerString = StandardCharsets.ISO_8859_1.decode(buf.nioBuffer()).toString();
            logger.trace("Egress buffer (new) {}", headerString);

        } else {
            egressByteBuffer = ByteBuffer.allocate(egressByteBuffer.remaining() + buf.readableBytes()).put(egressByteBuffer).put(buf.nioBuffer());
            egressByteBuffer.flip();

            headerString = StandardCharsets.ISO_8859_1.decode(egressByteBuffer).toString();
            logger.trace("Egress buffer (exists) {}", headerString);

            egressByteBuffer.flip();
        }

        int indexHeadersEnd = findIndexHeaderEnd(headerString);
        // Incomplete head: the bytes stay held for the next call.
        if (indexHeadersEnd < 0) {
            return null;
        }

        String headers = headerString.substring(0, indexHeadersEnd);


        HttpRequest httpRequest = parseRequestHeadersFromParsedString(headers);
        if (httpRequest == null) {
            logger.error("Broken HttpRequest, dropping it");
            egressByteBuffer = null;
            return null;
        }
        if (logger.isTraceEnabled()) {
            logger.trace("Request line: {}", httpRequest.getRequestLine());
            logger.trace("Headers:");
            for (Header header: httpRequest.getAllHeaders()) {
                logger.trace("{}", header);
            }
        }


        // Runs before any reply or token step, so a request with conflicting or malformed body
        // length goes no further.
        if (!hasValidContentLength(httpRequest)) {
            logger.error("Invalid Content-Length in HttpRequest, dropping it");
            egressByteBuffer = null;
            return null;
        }

        // A preflight answered here is consumed and not forwarded.
        if (answerAndUpdateChannelIfCorsRequest(httpRequest)) {
            egressByteBuffer = null;
            return null;
        }

        if (!parseAndFilter(httpRequest)) {
            egressByteBuffer = null;
            return null;
        }

        // After an upgrade the stream no longer holds HTTP messages, so parsing stops in both
        // directions.
        if (isWebsocketUpgradeRequest(httpRequest)) {
            shouldParseAndFilterHTTPHeaders = false;
        }

        // A request without body headers spans only its head.
        bytesToEgressLeft = indexHeadersEnd; // known HTTP header size

        Header contentLength = httpRequest.getFirstHeader("content-length");
        if (contentLength != null) {
            if (logger.isTraceEnabled()) {
                logger.trace("Found ContentLength Header {}", contentLength.getValue());
            }
            bytesToEgressLeft += Long.parseLong(contentLength.getValue());
        } else {
            Header connection = httpRequest.getFirstHeader("connection");
            if (connection != null) {
                if (logger.isTraceEnabled()) {
                    logger.trace("Found Connection Header {}", connection.getValue());
                }
                // Connection: close without a length passes the rest of the connection; any other
                // Connection value leaves only the head counted.
                if (connection.getValue() != null && "close".equalsIgnoreCase(connection.getValue())) {
                    bytesToEgressLeft = Long.MAX_VALUE;
                }
            } else if (httpRequest.getFirstHeader("transfer-encoding") != null) {
                logger.trace("No Content-Length nor Connection header, Transfer-Encoding present");
                // A request body with Transfer-Encoding is not tracked; the rest of the connection
                // passes as is.
                bytesToEgressLeft = Long.MAX_VALUE;
            } else {
                logger.trace("No Content-Length nor ContentLenght header");
            }
        }

        int indexHeadersStart = findIndexHeadersStart(headerString);
        // removeTokenCookie is true here so token cookies are stripped before the request reaches
        // egress.
        return modifyHeadersAndParametersIfNeeded(egressByteBuffer.array(), httpRequest, indexHeadersEnd,
                httpRequest.getAllHeaders(), headersToAdd, headersToSet, headersToRemove, indexHeadersStart, true);
    }

    /**
     * Returns the offset just past the blank line ending the head, or -1. Example: "GET /
     * HTTP/1.1\r\nHost: a\r\n\r\nbody" finds CRLFCRLF at 23 and returns 27, where the body starts.
     * Bare LF endings are accepted as a fallback.
     */
    int findIndexHeaderEnd(String headerString) {
        int indexHeadersEnd = headerString.indexOf("\r\n\r\n");
        int endingSize = 4;
        if (indexHeadersEnd < 0) {
            indexHeadersEnd = headerString.indexOf("\n\n");
            endingSize = 2;
        }
        if (indexHeadersEnd < 0) {
            logger.trace("Haven't found end of response headers yet {}", headerString);
            return -1;
        }

        indexHeadersEnd += endingSize;
        return indexHeadersEnd;
    }

    /**
     * Returns the offset just past the first line, where header lines begin: 17 for "HTTP/1.1 200
     * OK\r\n...". With no line break at all, indexOf gives -1 and the result is 0.
     */
    int findIndexHeadersStart(String headerString) {
        int indexHeadersStart = headerString.indexOf("\r\n");
        if (indexHeadersStart < 0) {
            indexHeadersStart = headerString.indexOf("\n") + 1;
        } else {
            indexHeadersStart += 2;
        }
        return indexHeadersStart;
    }

    /**
     * Accepts a request with no Content-Length; otherwise it needs no Transfer-Encoding, every
     * Content-Length equal to the first, only ASCII digits, and a value that fits in a long.
     * Example: two headers of 10 and 10 pass; 10 and 11, or +10, fail.
     */
    private boolean hasValidContentLength(HttpRequest httpRequest) {
        Header[] contentLengths = httpRequest.getHeaders("content-length");
        if (contentLengths.length == 0) {
            return true;
        }
        if (httpRequest.getFirstHeader("transfer-encoding") != null) {
            return false;
        }
        String value = contentLengths[0].getValue();
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (Header contentLength : contentLengths) {
            if (!value.equals(contentLength.getValue())) {
                return false;
            }
        }
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }
        try {
            Long.parseLong(value);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Case-insensitive check of the first Upgrade header only.
     */
    private boolean isWebsocketUpgradeRequest(HttpRequest httpRequest) {
        String upgradeHeaderValue = extractValueFromHeaders(httpRequest, "upgrade");
        return "websocket".equalsIgnoreCase(upgradeHeaderValue);
    }

    /**
     * Builds a new message from the first line, a rebuilt header block and the bytes after
     * indexHeadersEnd in buf. Originals are kept unless their lowercased name is in
     * localHeadersToSet or localHeadersToRemove; add lines follow verbatim, then set entries as
     * name: value, then the blank line. The block is ISO-8859-1 encoded, one byte per char, so its
     * string length serves as its byte count.
     */
    private ByteBuf modifyHeadersAndParametersIfNeeded(byte[] buf, HttpRequest httpRequest, int indexHeadersEnd, Header[] originalHeaders, Set<String> localHeadersToAdd, Map<String, String> localHeadersToSet, Set<String> localHeadersToRemove, int indexHeadersStart, boolean removeTokenCookie) {
        StringBuilder filteredHeaders = new StringBuilder();
        for (final Header header : originalHeaders) {
            String headerLowerCase = header.getName().toLowerCase();
            if(!localHeadersToSet.containsKey(headerLowerCase) && !localHeadersToRemove.contains(headerLowerCase)) {
                // Cookie headers going to egress lose the token cookies; a cookie header left
                // empty is omitted entirely.
                if (removeTokenCookie && headerLowerCase.equals("cookie")) {
                    logger.trace("Cookie before removing {}", header);
                    Header modifiedCookie = removeTokenFromCookie(header);
                    logger.trace("Cookie after removing {}", modifiedCookie);

                    if (modifiedCookie.getValue() != null && !modifiedCookie.getValue().isEmpty()) {
                        filteredHeaders.append(modifiedCookie).append("\r\n");
                    }
                } else {
                    filteredHeaders.append(header).append("\r\n");
                }
            }
        }
        localHeadersToAdd.forEach(s -> filteredHeaders.append(s).append("\r\n"));
        localHeadersToSet.forEach((key, value) -> filteredHeaders.append(key).append(": ").append(value).append("\r\n"));
        filteredHeaders.append("\r\n");
        if (logger.isTraceEnabled()) {
            logger.trace("Filtered Headers {}", filteredHeaders);
        }

        String filteredHeadersString = filteredHeaders.toString();
        ByteBuffer headers = StandardCharsets.ISO_8859_1.encode(filteredHeadersString);

        int headersStart;
        int length;
        byte[] bytes;

        // Only GET requests with configured parameters get a rebuilt request line; all others copy
        // the original first line byte for byte.
        if (httpRequest != null && !parametersToAddToGetRequests.isEmpty() && httpRequest.getRequestLine().getMethod().equalsIgnoreCase("GET")) {
            final ByteBuffer encodedRequestLine;
            try {
                Map<String, String> params = getParams(httpRequest.getRequestLine().getUri());
                // Configured values replace same-named query parameters; new ones follow after the
                // existing order kept by the LinkedHashMap.
                params.putAll(parametersToAddToGetRequests);
                String modifiedUri = modifyUriParameters(httpRequest.getRequestLine().getUri(), params, Collections.emptyList());
                // The rebuilt line keeps method and protocol version, e.g. GET /path?a=1&x=2
                // HTTP/1.1.
                String requestLine = httpRequest.getRequestLine().getMethod() + " " + modifiedUri + " " + httpRequest.getProtocolVersion() + "\r\n";
                encodedRequestLine = StandardCharsets.ISO_8859_1.encode(requestLine);
            } catch (UnsupportedEncodingException e) {
                logger.error("UnsupportedEncodingException", e);
                return null;
            }

            headersStart = encodedRequestLine.remaining();

            // Total size is the new first line, the rebuilt headers and the original bytes from
            // the end of the old head.
            length = headersStart + filteredHeadersString.length() + (buf.length - indexHeadersEnd);
            bytes = new byte[length];

            encodedRequestLine.get(bytes, 0, headersStart);
        } else {
            headersStart = indexHeadersStart;

            length = headersStart + filteredHeadersString.length() + (buf.length - indexHeadersEnd);
            bytes = new byte[length];

            System.arraycopy(buf, 0, bytes, 0, headersStart);

        }
        headers.get(bytes, headersStart, filteredHeadersString.length());
        // Copies everything after the old head, including body bytes that arrived with it.
        System.arraycopy(buf, indexHeadersEnd, bytes, headersStart + filteredHeadersString.length(), length - (headersStart + filteredHeadersString.length()));

        return Unpooled.wrappedBuffer(bytes);
    }

    /**
     * Rebuilds a cookie header without the user-info and user-id-token cookies. HttpCore parses a
     * ';' list as one element whose later entries are parameters, so "a=1; user-id-token=x; b=2"
     * becomes "a=1; b=2". A header that fails to parse is returned unchanged.
     */
    protected Header removeTokenFromCookie(Header header) {
        try {
            StringBuilder value = new StringBuilder();
            for (HeaderElement headerElement : header.getElements()) {
                String headerElementName = headerElement.getName();
                // user-info is matched ignoring case, the token name exactly.
                if (!headerElementName.equalsIgnoreCase(X_USER_INFO) && !headerElementName.equals(AUT0_ID_TOKEN)) {
                    value.append(headerElementName).append("=").append(headerElement.getValue());
                }
                for (NameValuePair nameValuePair : headerElement.getParameters()) {
                    String nameValuePairName = nameValuePair.getName();
                    if (!nameValuePairName.equalsIgnoreCase(X_USER_INFO) && !nameValuePairName.equals(AUT0_ID_TOKEN)) {
                        // The separator is skipped when nothing precedes it, such as after a
                        // removed first cookie.
                        if (value.length() != 0) {
                            value.append("; ");
                        }
                        value.append(nameValuePairName).append("=").append(nameValuePair.getValue());
                    }
                }
            }
            return new BasicHeader(header.getName(), value.toString());
        } catch (ParseException e) {
            logger.trace("Error parsing the cookie header, pushing it as it is");
            return header;
        }
    }

    public void addHeader(String header) {
        headersToAdd.add(header);
    }

    /**
     * Lowercasing matches the lowercased original names compared during rewriting, so any spelling
     * of the name is replaced.
     */
    public void addHeaderToSet(String headerName, String headerValue) {
        String lowerCaseHeaderName = headerName.toLowerCase();
        headersToSet.put(lowerCaseHeaderName, headerValue);
    }

    /**
     * Applied only to GET requests, when their head is rewritten.
     */
    public void addParameterToAddToGetRequests(String parameterName, String parameterValue) {
        parametersToAddToGetRequests.put(parameterName, parameterValue);
    }

    private String extractValueFromHeaders(HttpRequest httpRequest, String headerName) {
        Header hostHeader = httpRequest.getFirstHeader(headerName);
        if (hostHeader != null) {
            return hostHeader.getValue();
        }
        return null;
    }

    /**
     * Looks up a cookie value by exact name in the first Cookie header, checking each element name
     * and then its parameters, where later cookies of a ';' list land.
     */
    protected String extractNameFromCookie(HttpRequest httpRequest, String name) {
        Header cookie = httpRequest.getFirstHeader("cookie");
        if (cookie != null) {
            for (HeaderElement headerElement : cookie.getElements()) {
                if (headerElement.getName().equals(name)) {
                    return headerElement.getValue();
                }
                NameValuePair value = headerElement.getParameterByName(name);
                if (value != null) {
                    return value.getValue();
                }
            }
        }
        return null;
    }

    /**
     * When the CORS filter allows the Origin for the Host, the origin is recorded in
     * ingressHeadersToSet and stays there for later responses. Returns true only for an OPTIONS
     * preflight, answered directly with 204 and the allowed methods, echoing any requested
     * headers; other methods continue. Runs before token filtering, so preflights need no token.
     */
    boolean answerAndUpdateChannelIfCorsRequest(HttpRequest httpRequest) {
        if (corsFilter == null) {
            return false;
        }
        String host = extractValueFromHeaders(httpRequest, "host");
        String origin = extractValueFromHeaders(httpRequest, "origin");

        if (host != null && origin != null && corsFilter.isAllowed(host, origin)) {
            ingressHeadersToSet.put("Access-Control-Allow-Origin", origin);
            if (!"OPTIONS".equals(httpRequest.getRequestLine().getMethod())) {
                return false;
            }
            StringBuilder stringBuilder = new StringBuilder()
                    .append("HTTP/1.1 204 No Content\r\n")
                    .append("Access-Control-Allow-Origin: ").append(origin).append("\r\n")
                    .append("Vary: Origin\r\n")
                    .append("Access-Control-Allow-Methods: DELETE,GET,HEAD,OPTIONS,PATCH,POST,PUT\r\n");

            String requestHeaders = extractValueFromHeaders(httpRequest, "Access-Control-Request-Headers");
            if (requestHeaders != null) {
                stringBuilder.append("Access-Control-Allow-Headers: ").append(requestHeaders).append("\r\n");
            }
            stringBuilder.append("Access-Control-Max-Age: 3600\r\n");

            stringBuilder.append("\r\n");

            ingressInterface.forwardToIngress(Unpooled.wrappedBuffer(stringBuilder.toString().getBytes()));
            return true;
        }
        return false;
    }

    /**
     * Decides whether a request head may go to egress, replying on the ingress itself when it may
     * not. Returns true only after the token verifies against the egress id; a missing Host header
     * or an absent proxy page rejects the request with no reply.
     */
    boolean parseAndFilter(HttpRequest httpRequest) {
        String host = extractValueFromHeaders(httpRequest, "host");
        if (host == null) {
            logger.error("Could not find host header");
            return false;
        }

        if (!isAuth0Enabled()) {
            return false;
        }

        String auth0Token = extractNameFromCookie(httpRequest, AUT0_ID_TOKEN); // first get based on the cookie-token
        if (auth0Token == null) {
            auth0Token = extractValueFromHeaders(httpRequest, AUT0_ID_TOKEN_HEADER); // if there weren't any cookies, then check the header
        }
        String reconnectBlock = extractNameFromCookie(httpRequest, RECONNECT_BLOCK);

        if(auth0Token==null) {
            if(logger.isTraceEnabled()) {
                logger.trace("Found no token on cookie nor parameter, denying access to {}", getTunnelEgressId());
            }
            String newAuth0Token = extractNameFromCookie(httpRequest, NEW_AUT0_ID_TOKEN);

            // A newly issued token is moved into a four-hour user-id-token cookie by redirecting
            // to the same URI, and the new-token cookie is expired.
            if (newAuth0Token != null && !newAuth0Token.isEmpty()) {
                ZonedDateTime expiresDateTime = ZonedDateTime.now().plusHours(4);
                List<String> cookies = new ArrayList<>();
                cookies.add(AUT0_ID_TOKEN + "=" + newAuth0Token + "; Expires=" + DateTimeFormatter.RFC_1123_DATE_TIME.format(expiresDateTime) + "; Secure; SameSite=None; HttpOnly; Path=/");
                cookies.add(NEW_AUT0_ID_TOKEN + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
                sendRedirect(httpRequest.getRequestLine().getUri(), cookies);
                return false;
            }

            logger.trace("Forwarding to ingress page");
            // No token at all: the proxy page is sent and the ingress stopped.
            ingressInterface.forwardToIngress(Unpooled.wrappedBuffer(proxyHtmlPageResponse));
            ingressInterface.stop();
            return false;
        }


        logger.trace("Found Auth0 token");
        // An unknown egress is resolved by the manager from the host and token; failure rejects
        // the request.
        if (this.tunnelEgressId == null) {
            boolean foundEgress = mgr.updateTunnelEgressIdAndLocationId(host, auth0Token, this);
            logger.trace("Found Egress {}", foundEgress);
            if (!foundEgress) {
                return false;
            }
        }

        if (verifyUserAccessTokens != null && verifyUserAccessTokens.verify(auth0Token, tunnelEgressId)) {
            lastVerifiedAuth0Cookie = auth0Token;
            return true;
        }

        logger.trace("Failed to verify Auth0 token");
        // The reconnect cookie marks a failure within the last 30 seconds, so a repeated failure
        // gets a 403 instead of another redirect.
        if (reconnectBlock != null) {
            clearCookiesAndReturn(httpRequest);
        } else {
            clearCookiesAndRedirect(httpRequest);
        }
        return false;
    }

    /**
     * Expires all three token cookies, sets the 30-second reconnect-hint-block cookie and
     * redirects to the same URI; the egress counter is reset so the next data is parsed as a new
     * request.
     */
    private void clearCookiesAndRedirect(HttpRequest httpRequest) {
        List<String> cookies = new ArrayList<>();
        cookies.add(X_USER_INFO + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
        cookies.add(AUT0_ID_TOKEN + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
        cookies.add(NEW_AUT0_ID_TOKEN + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
        ZonedDateTime expiresDateTime = ZonedDateTime.now().plusSeconds(30);
        cookies.add(RECONNECT_BLOCK + "=firstTry; Expires=" + DateTimeFormatter.RFC_1123_DATE_TIME.format(expiresDateTime) + "; Secure; SameSite=None; HttpOnly; Path=/");
        bytesToEgressLeft = 0;
        sendRedirect(httpRequest.getRequestLine().getUri(), cookies);
    }

    /**
     * Same cookie expiry without the reconnect cookie, answered with 403.
     */
    private void clearCookiesAndReturn(HttpRequest httpRequest) {
        List<String> cookies = new ArrayList<>();
        cookies.add(X_USER_INFO + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
        cookies.add(AUT0_ID_TOKEN + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
        cookies.add(NEW_AUT0_ID_TOKEN + "=; expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
        bytesToEgressLeft = 0;
        sendAccessDenied(httpRequest.getRequestLine().getUri(), cookies);
    }

    /**
     * Replaces the query of originalUri with parameters minus the excluded names, e.g. /a?x=1 with
     * {x=1, y=2} gives /a?x=1&y=2; when getPathname yields null the result is /.
     */
    private String modifyUriParameters(String originalUri, Map<String, String> parameters,
                                       List<String> parametersToRemove) throws UnsupportedEncodingException {
        String uri = getPathname(originalUri);
        if(uri!=null) {
            if (!parameters.isEmpty()) {
                uri += buildParams(parameters, parametersToRemove);
            }
            return uri;
        }
        logger.trace("Failed filteringOtpParameter when getting host. Redirecting to /. originalUri {}", originalUri);

        return "/";
    }

    /**
     * Splits the query after the first '?' into decoded pairs in original order. Example: /p?a=1&b
     * gives {a=1, b=null}; a pair starting with '=' also becomes a key with a null value. Text
     * after a second '?' lands in a later split part and is ignored.
     */
    public static Map<String, String> getParams(String uri) throws UnsupportedEncodingException {
        Map<String, String> queryPairs = new LinkedHashMap<String, String>();
        String[] parts = uri.split("\\?");
        if (parts.length > 1) {
            String[] pairs = parts[1].split("&");
            for (String pair : pairs) {

                int idx = pair.indexOf("=");
                if (idx > 0) {
                    queryPairs.put(URLDecoder.decode(pair.substring(0, idx), ASCII_STRING), URLDecoder.decode(pair.substring(idx + 1), ASCII_STRING));
                } else {
                    queryPairs.put(URLDecoder.decode(pair, ASCII_STRING), null);
                }
            }
        }
        return queryPairs;
    }

    /**
     * Encodes each non-excluded entry as key=value, or the key alone for a null value, joins them
     * with & and prefixes ?; with no entries left the result is an empty string.
     */
    public static String buildParams(Map<String, String> parameters, List<String> exclude) throws UnsupportedEncodingException {
        StringBuilder paramsString = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {

            if (!exclude.contains(entry.getKey())) {
                if (!first) {
                    paramsString.append("&");
                } else {
                    first = false;
                }
                paramsString.append(URLEncoder.encode(entry.getKey(), ASCII_STRING));
                if(entry.getValue() != null) {
                    paramsString.append("=").append(URLEncoder.encode(entry.getValue(), ASCII_STRING));
                }
            }
        }
        if (paramsString.length() != 0) {
            paramsString.insert(0, "?");
        }
        return paramsString.toString();
    }

    /**
     * Returns the text before the first '?': /a for /a?x, an empty string for ?x. For "?" alone
     * split returns an empty array, giving null.
     */
    public static String getPathname(String uri) {
        String[] parts = uri.split("\\?");
        if (parts.length > 0) {
            return parts[0];
        }
        return null;
    }


    /**
     * Writes a bodiless 302 to the ingress with one set-cookie line per cookie, then stops the
     * ingress.
     */
    public void sendRedirect(String url, List<String> cookies) {
        if(logger.isTraceEnabled()) {
            logger.trace("Sending 302 Found with location {}", url);
        }
        StringBuilder stringBuilder = new StringBuilder("HTTP/1.1 302 Found\r\n" +
                "location: " + url + "\r\n");
        for (String cookie : cookies) {
            stringBuilder.append("set-cookie: ").append(cookie).append("\r\n");
        }
        stringBuilder.append("\r\n");

        ingressInterface.forwardToIngress(Unpooled.wrappedBuffer(stringBuilder.toString().getBytes()));
        ingressInterface.stop();
    }

    /**
     * Same as sendRedirect, with 403 Forbidden and no location.
     */
    public void sendAccessDenied(String url, List<String> cookies) {
        if(logger.isTraceEnabled()) {
            logger.trace("Sending 403 Access denied {}", url);
        }
        StringBuilder stringBuilder = new StringBuilder("HTTP/1.1 403 Forbidden\r\n");
        for (String cookie : cookies) {
            stringBuilder.append("set-cookie: ").append(cookie).append("\r\n");
        }
        stringBuilder.append("\r\n");

        ingressInterface.forwardToIngress(Unpooled.wrappedBuffer(stringBuilder.toString().getBytes()));
        ingressInterface.stop();
    }


    public void setVerifyUserAccessTokens(TokenVerifier tokenVerifier) {
        verifyUserAccessTokens = tokenVerifier;
    }

    /**
     * Parses a request head with HttpCore's request parser over the header bytes, using 2048-byte
     * buffers; returns null on any I/O or protocol error.
     */
    public static HttpRequest parseRequestHeadersFromParsedString(String headersString) {
        SessionInputBufferImpl sessionInputBuffer = new SessionInputBufferImpl(new HttpTransportMetricsImpl(), 2048, 2048, null, Charset.defaultCharset().newDecoder());
        sessionInputBuffer.bind(new ByteArrayInputStream(headersString.getBytes()));
        try {
            DefaultHttpRequestParser requestParser = new DefaultHttpRequestParser(sessionInputBuffer);
            return (HttpRequest) requestParser.parse();
        } catch (IOException | HttpException e) {
            logger.error("Exception when parsing request headers");
            logger.trace("HeaderString {}", headersString);
        }
        return null;
    }

    /**
     * Response counterpart of parseRequestHeadersFromParsedString, returning null on any parse
     * error.
     */
    public static HttpResponse parseResponseHeadersFromParsedString(String headersString) {
        SessionInputBufferImpl sessionInputBuffer = new SessionInputBufferImpl(new HttpTransportMetricsImpl(), 2048, 2048, null, Charset.defaultCharset().newDecoder());
        sessionInputBuffer.bind(new ByteArrayInputStream(headersString.getBytes()));
        try {
            DefaultHttpResponseParser responseParser = new DefaultHttpResponseParser(sessionInputBuffer);
            return (HttpResponse) responseParser.parse();
        } catch (IOException | HttpException e) {
            logger.error("Exception when parsing response headers");
            logger.trace("HeaderString {}", headersString);
        }
        return null;
    }

    public String getLocationId() {
        if(tunnelEgressId != null) {
            return tunnelEgressId.getLocationId();
        }
        return null;
    }

    /**
     * Stops egress then ingress, skipping either that is null.
     */
    public void stop() {
        if (egressInterface != null) {
            egressInterface.stop();
        }
        if (ingressInterface != null) {
            ingressInterface.stop();
        }
    }

    public NodeIdentifier getTunnelEgressId() {
        return tunnelEgressId;
    }

    public NodeIdentifier getTunnelIngressId() {
        return tunnelIngressId;
    }

    /**
     * True when more than five minutes have passed since the last forward.
     */
    public boolean isExpired() {
        return getTimeLastMessage() + TIME_CHANNEL_EXPIRED < System.currentTimeMillis();
    }

    public String getTunnelId() {
        return tunnelId;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Hands the reported ingress-to-egress byte count to the ingress interface.
     */
    public void setIngressToEgressExitedBytes(long ingressToEgressExitedBytes) {
        ingressInterface.setIngressToEgressExitedBytes(ingressToEgressExitedBytes);
    }

    /**
     * Hands the reported egress-to-ingress byte count to the egress interface.
     */
    public void setEgressToIngressExitedBytes(long egressToIngressExitedBytes) {
        egressInterface.setEgressToIngressExitedBytes(egressToIngressExitedBytes);
    }

    /**
     * Sends a heartbeat carrying the ingress-to-egress count to the ingress location; protobuf
     * setters reject null, so tunnelEgressId must be known.
     */
    public void sendIngressToEgressExitedBytes(long ingressToEgressExitedBytes) {
        TunnelControl tunnelControl = TunnelControl.newBuilder()
                .setTunnelStatus(TunnelStatus.newBuilder()
                        .setTunnelId(getTunnelId())
                        .setTunnelEgressId(tunnelEgressId)
                        .setTunnelIngressId(tunnelIngressId)
                        .setStatus(Status.STATUS_HEARTBEAT)
                        .setIngressToEgress(ingressToEgressExitedBytes))
                .build();

        mgr.sendRemote(tunnelControl, tunnelIngressId.getLocationId());
    }

    /**
     * Mirrors sendIngressToEgressExitedBytes, sending the egress-to-ingress count to the egress
     * location.
     */
    public void sendEgressToIngressExitedBytes(long egressToIngressExitedBytes) {
        TunnelControl tunnelControl = TunnelControl.newBuilder()
                .setTunnelStatus(TunnelStatus.newBuilder()
                        .setTunnelId(getTunnelId())
                        .setTunnelEgressId(tunnelEgressId)
                        .setTunnelIngressId(tunnelIngressId)
                        .setStatus(Status.STATUS_HEARTBEAT)
                        .setEgressToIngress(egressToIngressExitedBytes))
                .build();
        mgr.sendRemote(tunnelControl, tunnelEgressId.getLocationId());

    }

    /**
     * Either side closing removes the whole switch from the manager by tunnel id.
     */
    public void ingressIsClosed() {
        mgr.removeActive(getTunnelId());
    }

    public void egressIsClosed() {
        mgr.removeActive(getTunnelId());
    }

    public void setProxyHtmlPageResponse(byte[] proxyHtmlPageResponse) {
        this.proxyHtmlPageResponse = proxyHtmlPageResponse;
    }

    public void setCorsFilter(TunnelsCORSFilter corsFilter) {
        this.corsFilter = corsFilter;
    }

    /**
     * Token filtering depends on the proxy page: without it parseAndFilter drops every request.
     */
    private boolean isAuth0Enabled() {
        return proxyHtmlPageResponse != null;
    }

    public void setCacheStaticContent(boolean cacheStaticContent) {
        this.cacheStaticContent = cacheStaticContent;
    }

    long getBytesToIngressLeft() {
        return this.bytesToIngressLeft;
    }

    boolean isChunkedMode() {
        return this.chunkedMode;
    }

    /**
     * Decides whether a token grants access to the given egress; used for new request heads and
     * for rechecks during a request body.
     */
    @FunctionalInterface
    public interface TokenVerifier {
        boolean verify(String token, NodeIdentifier egressId);
    }
}
