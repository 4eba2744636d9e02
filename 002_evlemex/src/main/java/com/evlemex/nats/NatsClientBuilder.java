/*
 * Wraps a NATS Options.Builder in chainable setters, each of which forwards one setting and
 * returns this; callers set the server, TLS, credentials and error listener, then take the builder
 * from getNatsOptBuilder to build Options.
 */
package com.evlemex.nats;

import io.nats.client.ErrorListener;
import io.nats.client.Nats;
import io.nats.client.Options;

import javax.net.ssl.SSLContext;

public class NatsClientBuilder {
    final Options.Builder natsOptBuilder;

    public NatsClientBuilder() {
        natsOptBuilder = new Options.Builder();
    }

    /**
     * Package-private so code in this package can pass in an existing Options.Builder, which then
     * gets every setting made through this wrapper.
     */
    NatsClientBuilder(Options.Builder natsOptBuilder) {
        this.natsOptBuilder = natsOptBuilder;
    }

    public NatsClientBuilder sslContext(SSLContext ctx) {
        natsOptBuilder.sslContext(ctx);
        return this;
    }

    public NatsClientBuilder server(String url) {
        natsOptBuilder.server(url);
        return this;
    }

    public NatsClientBuilder credentials(String credentialsFilePath) {
        natsOptBuilder.authHandler(Nats.credentials(credentialsFilePath));
        return this;
    }

    public NatsClientBuilder errorListener(ErrorListener listener) {
        natsOptBuilder.errorListener(listener);
        return this;
    }

    public Options.Builder getNatsOptBuilder() {
        return natsOptBuilder;
    }
}
