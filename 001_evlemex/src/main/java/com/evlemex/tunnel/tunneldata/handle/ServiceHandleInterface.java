package com.evlemex.tunnel.tunneldata.handle;

import com.evlemex.tunnel.tunneldata.pdu.TunnelDataPDU;

import io.netty.buffer.ByteBuf;

import java.util.function.BiConsumer;

/**
 * Adapts service traffic to and from one tunnel. A null from handleMessageFromTunnel means nothing
 * is ready for the service yet.
 */
public interface ServiceHandleInterface {

    /**
     *
     * @param byteBuf
     * @return message to tunnel
     */
    ByteBuf handleNewDataToTunnel(ByteBuf byteBuf);

    void handleNewConfigurationToTunnel(ByteBuf byteBuf);

    public void setToTunnelListener(ToTunnelListener toTunnelListener);

    /**
     *
     * @param byteBuf message from Tunnel
     * @return returns a byteBuffer with the message to be sent to service
     */
    ByteBuf handleMessageFromTunnel(ByteBuf byteBuf);

    void setTunnelServiceDataCallback(BiConsumer<String, TunnelDataPDU> tunnelServiceDataCallback);
}
