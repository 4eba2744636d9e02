/*
 * Service handle for one tunnel. It wraps outgoing data as TunnelDataPDU type 1 and configuration
 * as type 2, and unwraps PDUs coming back. Incoming buffers are fed into a pending PDU until that
 * PDU is complete. Complete type-1 PDUs are returned as content for the service, and other nonzero
 * types go to the callback together with the tunnel id. setToTunnelListener must be called before
 * any method that sends or closes, and the callback must be set before a PDU of another type
 * arrives.
 */
package com.evlemex.tunnel.tunneldata.handle;

import com.evlemex.tunnel.tunneldata.pdu.TunnelDataPDU;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WireguardServiceHandle implements ServiceHandleInterface {

    private static final Logger logger = LoggerFactory.getLogger(WireguardServiceHandle.class);

    /**
     * PDU still being received between calls of handleMessageFromTunnel, or null when none is
     * open.
     */
    private TunnelDataPDU pendingTunnelDataPdu;
    private BiConsumer<String, TunnelDataPDU> callback;
    private final String tunnelId;
    private ToTunnelListener toTunnelListener;
    private String publicKey;
    private boolean tunnelIsClosed =false;

    public WireguardServiceHandle(String tunnelId) {
        this.tunnelId = tunnelId;
    }


    @Override
    public ByteBuf handleNewDataToTunnel(ByteBuf byteBuf) {
        // A closed tunnel is only logged; the data is still encoded and returned.
        if(tunnelIsClosed){
            logger.trace("Data coming on closed tunnel!!!!!!!!");
        }
        return Unpooled.wrappedBuffer(new TunnelDataPDU(byteBuf.nioBuffer(), (byte) 1).getEncodedMessage());
    }

    /**
     * Wraps the data as a data PDU and sends it into the tunnel.
     */
    public void sendDataIntoTunnel(ByteBuf byteBuf) {
        toTunnelListener.sendDataIntoTunnel(handleNewDataToTunnel(byteBuf));
    }

    @Override
    public void handleNewConfigurationToTunnel(ByteBuf byteBuf) {
        toTunnelListener.sendDataIntoTunnel(Unpooled.wrappedBuffer(new TunnelDataPDU(byteBuf.nioBuffer(), (byte) 2).getEncodedMessage()));
    }

    @Override
    public ByteBuf handleMessageFromTunnel(ByteBuf byteBuf) {
        TunnelDataPDU tunnelDataPDU;
        // Reusing the pending PDU feeds the next buffer into the same object.
        if (pendingTunnelDataPdu != null) {
            tunnelDataPDU = pendingTunnelDataPdu;
        } else {
            tunnelDataPDU = new TunnelDataPDU();
        }
        tunnelDataPDU.setEncodedMessage(byteBuf.nioBuffer());
        if (tunnelDataPDU.isComplete()) {
            pendingTunnelDataPdu = null;
            // Type 1 goes back to the caller for the service and type 0 is rejected. Any other
            // type, such as configuration, goes to the callback, and null is returned.
            if (tunnelDataPDU.getContentType() == 0x01) {
                return Unpooled.wrappedBuffer(tunnelDataPDU.getContent());
            } else if (tunnelDataPDU.getContentType() == 0x00) {
                logger.error("Invalid message without type from tunnel");
                return null;
            } else {
                callback.accept(tunnelId, tunnelDataPDU);
            }
        } else {
            // An incomplete PDU is kept, and the caller gets null until a later buffer completes
            // it.
            pendingTunnelDataPdu = tunnelDataPDU;
        }
        return null;
    }

    @Override
    public void setTunnelServiceDataCallback(BiConsumer<String, TunnelDataPDU> callback) {
        this.callback = callback;
    }

    @Override
    public void setToTunnelListener(ToTunnelListener listener) {
        toTunnelListener = listener;
    }

    public void addPublicKey(String publicKey){
        this.publicKey=publicKey;
    }

    public String getPublicKey(){
        return this.publicKey;
    }

    public void closeTheTunnel(){
        this.tunnelIsClosed = true;
        toTunnelListener.close();
    }

    public String getTunnelId(){
        return this.tunnelId;
    }
}
