/*
 * Adapts a buffer consumer and a close action into a ToTunnelListener, and passes each call
 * straight on to the function given to the constructor.
 */
package com.evlemex.tunnel.tunneldata.handle;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

public class ToTunnelImp implements ToTunnelListener {

    Consumer<ByteBuf> consumer;
    Runnable close;

    public ToTunnelImp(Consumer<ByteBuf> dataConsumer, Runnable closeFkn){
        consumer = dataConsumer;
        close = closeFkn;
    }

    @Override
    public void close() {
        close.run();
    }

    @Override
    public void sendDataIntoTunnel(ByteBuf buf) {
        consumer.accept(buf);
    }
}
