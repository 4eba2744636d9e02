/*
 * Sends one HTTPS POST per fetch call, carrying a JSON server-selection request built from the
 * location's id and did, and returns a future for the parsed reply. fetch takes the host and port
 * from the stored URL and builds a Netty client whose handler is given a completion callback. It
 * writes the request, built by getRequest and createRequest, only once the connection has
 * succeeded. The callback completes the future with the response or fails it on null, and a failed
 * connect fails it with the connect error. A group passed to the constructor is shared and left
 * running, while a null one makes each fetch create and later shut down its own.
 */
package com.evlemex.handling.cop.rest;

import com.evlemex.handling.cop.RequestServerSelection;
import com.evlemex.handling.cop.RestResponse;
import com.evlemex.handling.cop.ServerCategory;
import com.evlemex.location.LocationInfo;
import com.evlemex.util.CertificateStore;
import com.evlemex.ws.resolver.CustomAddressResolverGroup;
import com.evlemex.ws.resolver.DnsBackup;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.CharsetUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.godmother.RenvanixCertificates;

public class CopRestRequester {
	private static final Logger logger = LoggerFactory.getLogger(CopRestRequester.class);
	private final LocationInfo locationInfo;
	private NioEventLoopGroup nioEventLoopGroup;
	private DnsBackup dnsBackup;
	String url;
	private CertificateStore certificateStore;

	/**
	 * Takes the location from the certificate store and passes a null group, so every fetch runs
	 * on a group of its own that is shut down when the channel closes.
	 */
	public CopRestRequester(String url, CertificateStore certificateStore, DnsBackup dnsBackup) {
		this(url, certificateStore, certificateStore.getLocationInfo(), null, dnsBackup);
	}

	public CopRestRequester(String url, CertificateStore certificateStore, LocationInfo locationInfo, NioEventLoopGroup nioEventLoopGroup, DnsBackup dnsBackup) {
		this.url = url;
		this.certificateStore = certificateStore;
		this.locationInfo = locationInfo;
		// Null is allowed here and means per-call groups, as getNioEventGroup shows.
		this.nioEventLoopGroup = nioEventLoopGroup;
		this.dnsBackup = dnsBackup;
	}

	/**
	 * Only did and locationId vary; the revision string, category level 1000 and category name
	 * "none" are the same in every request.
	 */
	private RequestServerSelection createServerSelection(String locationId, String did) {
		RequestServerSelection requestServerSelection = new RequestServerSelection();
		requestServerSelection.setDid(did);
		requestServerSelection.setLocationId(locationId);
		requestServerSelection.setSoftwareRevision("Fiona runknown");
		ServerCategory serverCategory = new ServerCategory();
		serverCategory.setLevel(1000);
		serverCategory.setName("none");
		requestServerSelection.setCategory(serverCategory);
		return requestServerSelection;
	}

	/**
	 * Serializes the selection for the current location to JSON and copies it into an unpooled
	 * UTF-8 buffer; on a serialization error it logs and returns null, which getRequest passes on.
	 */
	private ByteBuf createRequest() {
		RequestServerSelection request = createServerSelection(locationInfo.getLocationId(), locationInfo.getDid());
		ObjectMapper mapper = new ObjectMapper();
		String s = null;
		try {
			s = mapper.writeValueAsString(request);
			return Unpooled.copiedBuffer(s, CharsetUtil.UTF_8);
		} catch (JsonProcessingException e) {
			logger.error("Failed to create request!", e);
			return null;
		}
	}

	/**
	 * Builds a full HTTP/1.1 POST to the URI's raw path with the JSON body, setting Content-Length
	 * from the buffer's readable bytes before anything has read it. Returns null when the body
	 * could not be built.
	 */
	public HttpRequest getRequest(URI uri, String host) {
		// Form the request
		ByteBuf content = createRequest();
		if(content == null) {
			return null;
		}
		HttpRequest request = new DefaultFullHttpRequest(
				HttpVersion.HTTP_1_1, HttpMethod.POST, uri.getRawPath(), content);
		// Set headers
		request.headers().set(HttpHeaderNames.HOST, host);
		request.headers().set(HttpHeaderNames.CONTENT_LENGTH, content.readableBytes());
		request.headers().set(HttpHeaderNames.CONTENT_TYPE, "text/plain");
		return request;
	}

	public CompletableFuture<RestResponse> fetch() throws URISyntaxException, InterruptedException {
		URI uri = new URI(url);
		String host = uri.getHost();
		CompletableFuture<RestResponse> future = new CompletableFuture<>();
		int port = uri.getPort() != -1 ? uri.getPort() : 443;
		// Connect to the server...
		EventLoopGroup group = getNioEventGroup();
		Bootstrap b = new Bootstrap();
		b = b.group(group).channel(NioSocketChannel.class);
		// Without a backup, the bootstrap keeps Netty's default resolver.
		if(dnsBackup != null) {
			b.resolver(new CustomAddressResolverGroup(dnsBackup));
		}
		// The SSL context follows the store's trust-all flag. A CompletableFuture keeps only its
		// first completion, so any later callback calls are ignored.
		b.handler(new RestResponseClientInitializer(certificateStore.createSslContext(certificateStore.isTrustAll(), null, RenvanixCertificates.CertType.COP), (restResponse) -> {
			if(restResponse == null) {
				future.completeExceptionally(new RuntimeException("No response!"));
			} else {
				future.complete(restResponse);
			}
		})
		);

		// Make the connection...
		ChannelFuture connectFuture = b.connect(host, port);
		// The request is written only after the connection succeeds; a failed connect fails the
		// future with its cause.
		connectFuture.addListener((ChannelFuture x) ->{
			if(x.isSuccess()) {
				HttpRequest request = getRequest(uri, host);
				connectFuture.channel().writeAndFlush(request);
			} else {
				future.completeExceptionally(x.cause());
			}
		});
		// Shut down our own executor threads once the channel closes.
		connectFuture.channel().closeFuture().addListener((ChannelFuture x) -> {
			if(nioEventLoopGroup == null) {
				group.shutdownGracefully();
			}
		});
		return future;
	}

	private EventLoopGroup getNioEventGroup() {
		EventLoopGroup group = nioEventLoopGroup;
		if(group == null) {
			group = new NioEventLoopGroup();
		}
		return group;
	}

}
