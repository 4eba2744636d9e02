package com.evlemex.cloud.cirrus.util;

import com.sun.net.httpserver.HttpExchange;

import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpHeaders;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpHelper {

    private HttpHelper() {
    }

    /**
     * @param extraHeaders headers to add, may be null
     * @return headers for the websocket handshake
     */
    public static HttpHeaders getNewDefaultNettyHttpHeaders(Map<String, String> extraHeaders) {
        HttpHeaders headers = new DefaultHttpHeaders();
        // A null map gives empty headers.
        if (extraHeaders != null) {
            extraHeaders.forEach(headers::add);
        }
        return headers;
    }

    /**
     * Sends the status and the body as html and closes the exchange; an empty body sends no content.
     */
    public static void sendResponse(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        // -1 tells HttpExchange that no body follows; 0 would mean a chunked body of unknown
        // length.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
