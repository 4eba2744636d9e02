/*
 * Static helpers for the tunnel client: converting protobuf messages to JSON text, decoding
 * ClientFrame messages from binary WebSocket frames, building the periodic request and response
 * frames with current-time timestamps, and formatting epoch milliseconds as UTC ISO strings.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.tunnel.v1.ClientFrame;
import com.evlemex.wellKnownTypes.v1.ClientPeriodicRequest;
import com.evlemex.wellKnownTypes.v1.ClientPeriodicResponse;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.util.JsonFormat;
import com.google.protobuf.util.Timestamps;

import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Util {

    private static final Logger logger = LoggerFactory.getLogger(Util.class);
    private static final ZoneId utc = ZoneId.of("UTC");
    private static final DateTimeFormatter form = DateTimeFormatter.ISO_DATE_TIME;

    private Util() {
    }

    /**
     * Returns an empty string both for null input and when printing fails, so the result is never
     * null.
     */
    public static String protoToString(MessageOrBuilder message) {
        if (message != null) {
            try {
                return JsonFormat.printer().print(message);
            } catch (Exception ignored) {
                logger.error("unable to print protobuf as Json");
                return "";
            }
        }
        return "";
    }

    /**
     * Returns null when the bytes are not a valid ClientFrame, so callers must null-check. The
     * channel id is logged to identify the connection.
     */
    public static ClientFrame extractPayload(ChannelHandlerContext ctx, BinaryWebSocketFrame frame) {
        try {
            byte[] bytes = ByteBufUtil.getBytes(frame.content());
            return ClientFrame.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            logger.error("unable to extract payload from {}", ctx.channel().id());

        }
        return null;
    }

    /**
     * The request carries the client's current wall-clock time in milliseconds.
     */
    public static ClientFrame createPeriodicRequestPayload() {
        return ClientFrame.newBuilder().setClientPeriodicRequest(ClientPeriodicRequest.newBuilder().setTimeAtClient(Timestamps.fromMillis(System.currentTimeMillis()))).build();
    }


    /**
     * The original request is embedded unchanged next to the server's current time, so the
     * receiver gets both timestamps back.
     */
    public static ClientFrame createResponsePayload(ClientPeriodicRequest req) {
        return ClientFrame.newBuilder()
                .setClientPeriodicResponse(ClientPeriodicResponse.newBuilder()
                        .setTimeAtServer(Timestamps.fromMillis(System.currentTimeMillis()))
                        .setClientPeriodicRequest(req))
                .build();

    }

    /**
     * Formats a UTC local date-time without an offset suffix. For example, 0 becomes
     * "1970-01-01T00:00:00" and 1500 becomes "1970-01-01T00:00:01.5".
     */
    public static String toISO(long time) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(time), utc).format(form);
    }

    /**
     * Sub-millisecond precision is dropped by the conversion to milliseconds before formatting.
     */
    public static String toISO(Timestamp timestamp) {
        return toISO(Timestamps.toMillis(timestamp));
    }
}
