/*
 * Turns inbound HTTP objects into RestResponse values for a single listener. Response heads are
 * only logged at trace level. Each content message is decoded as UTF-8 and parsed as JSON on its
 * own, the result or null is passed on, and the last content closes the channel. A message that is
 * not content, including a bare response head, reports null, and so does any pipeline exception.
 */
package com.evlemex.handling.cop.rest;

import com.evlemex.handling.cop.RestResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.HttpContent;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.LastHttpContent;
import io.netty.util.CharsetUtil;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestResponseClientHandler extends
		SimpleChannelInboundHandler<HttpObject> {
	private static final Logger logger = LoggerFactory.getLogger(RestResponseClientHandler.class);
	Consumer<RestResponse> listener;

	public RestResponseClientHandler(Consumer<RestResponse> listener) {
		this.listener = listener;
	}

	@Override
	public void channelRead0(ChannelHandlerContext ctx, HttpObject msg) {
		// A full response is both a head and content, so it passes through this block and also
		// through the content block below.
		if (msg instanceof HttpResponse) {
			HttpResponse response = (HttpResponse) msg;

			logger.trace("STATUS: {}", response.status());
			logger.trace("VERSION: {}", response.protocolVersion());

			if (!response.headers().isEmpty()) {
				for (CharSequence name: response.headers().names()) {
					for (CharSequence value: response.headers().getAll(name)) {
						logger.trace("HEADER: {} = {}", name, value);
					}
				}
			}

			if (HttpUtil.isTransferEncodingChunked(response)) {
				logger.trace("CHUNKED CONTENT {");
			} else {
				logger.trace("CONTENT {");
			}
		}
		RestResponse restResponse = null;
		if (msg instanceof HttpContent) {
			HttpContent content = (HttpContent) msg;
			String contentString = content.content().toString(CharsetUtil.UTF_8);
			// A new mapper is built for each content message.
			ObjectMapper objectMapper = new ObjectMapper().configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // ignore extra properties in the json
			try {
				restResponse = objectMapper.readValue(contentString, RestResponse.class);
				// The listener is called once per content message, so a body split into chunks
				// gives one parse attempt per chunk.
				listener.accept(restResponse);
			} catch (JsonProcessingException e) {
				logger.error("Failed to parse ", e);
				listener.accept(null);
			}

			logger.trace("got response {}", contentString);
			// Closing here ends the exchange after the last piece of content.
			if (content instanceof LastHttpContent) {
				logger.trace("} END OF CONTENT");
				ctx.close();
			}
		} else {
			listener.accept(null);
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		cause.printStackTrace();
		// The listener is told null before closing, so the caller's future does not stay pending.
		listener.accept(null);
		ctx.close();
	}
}
