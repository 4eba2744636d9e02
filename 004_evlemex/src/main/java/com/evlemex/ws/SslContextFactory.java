/*
 * Supplies the client TLS context that is turned into a per-channel handler.
 */
package com.evlemex.ws;

import io.netty.handler.ssl.SslContext;

public interface SslContextFactory {
    public SslContext getDefaultClientSslContext();
}
