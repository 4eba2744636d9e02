/*
 * Pass-through service handle that returns the same ByteBuf objects in both directions and only
 * logs configuration. Its callback and listener setters ignore their argument, so this handle
 * never sends into a tunnel or calls back on its own.
 */
package com.evlemex.tunnel.tunneldata.handle;

import com.evlemex.tunnel.tunneldata.pdu.TunnelDataPDU;

import io.netty.buffer.ByteBuf;

import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransparentServiceHandle implements ServiceHandleInterface {

    private static final Logger logger = LoggerFactory.getLogger(TransparentServiceHandle.class);

    @Override
    public ByteBuf handleNewDataToTunnel(ByteBuf byteBuf) {
        return byteBuf;
    }


    @Override
    public void handleNewConfigurationToTunnel(ByteBuf byteBuf) {
        logger.debug("TransparentService does not manage configuration ");
    }

    @Override
    public ByteBuf handleMessageFromTunnel(ByteBuf wrap) {
        return wrap;
    }

    @Override
    public void setTunnelServiceDataCallback(BiConsumer<String, TunnelDataPDU> callback) {

    }

    @Override
    public void setToTunnelListener(ToTunnelListener listener) {

    }
}
