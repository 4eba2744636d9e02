/*
 * Checks one round trip on the edge side: a TunnelStream arriving from the link reaches a waiting
 * egress, which talks to the echo service, and the answer goes back to the link. The manager is
 * built for location LOC1 over a temporary directory. Its sendToLink callback is replaced by one
 * that decodes outgoing PDUs into a queue, so the test can wait for the answer there.
 */
package com.evlemex.tunnel.edge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelDataToEgress;
import com.evlemex.cloud.tunnel.v1.TunnelStream;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.evlemex.tunnel.LocalRelayTest;
import com.evlemex.tunnel.pdu.TunnelContentType;
import com.evlemex.tunnel.pdu.TunnelPDU;
import com.google.protobuf.ByteString;

import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The edge side relays a TunnelStream from the link to a registered waiting egress and its answer
 * back to the link.
 */
class EdgeTunnelManagerTest {

    @Test
    void tunnelStreamReachesTheEgressAndItsAnswerComesBack(@TempDir Path base) throws Exception {
        try (ServerSocket echo = LocalRelayTest.echoService()) {
            EdgeTunnelManager manager = new EdgeTunnelManager("LOC1", base.toString());
            BlockingQueue<TunnelStream> toLink = new LinkedBlockingQueue<>();
            // Keeps only PDUs whose content type is STREAM, parsed as TunnelStream, and answers
            // true for every buffer.
            manager.setSendToLink((locationId, buffer) -> {
                TunnelPDU pdu = new TunnelPDU();
                pdu.setEncodedMessage(buffer);
                if (TunnelContentType.STREAM.equals(pdu.getContentType())) {
                    try {
                        toLink.add(TunnelStream.parseFrom(pdu.getContent()));
                    } catch (Exception e) {
                        // The lambda cannot throw the checked parse exception, so it is rethrown
                        // unchecked.
                        throw new IllegalStateException(e);
                    }
                }
                return true;
            });
            // The egress nid "echo" at LOC1 matches the egress id addressed in the message below.
            manager.createWaitingEgress("echo", "LOC1", "127.0.0.1", echo.getLocalPort(), "echo", "tcp",
                    TunnelType.TUNNEL_TYPE_RAW.name(), "", "eui", null, (String) null);

            TunnelStream fromCloud = TunnelStream.newBuilder().setTunnelDataToEgress(TunnelDataToEgress.newBuilder()
                    .setTunnelEgressId(NodeIdentifier.newBuilder().setLocationId("LOC1").setNid("echo"))
                    .setTunnelIngressId(NodeIdentifier.newBuilder().setNid("ingress1"))
                    .setTunnelId("tun-1")
                    .setSeqno(0)
                    .setData(ByteString.copyFromUtf8("ping"))).build();
            ByteBuffer pdu = TunnelManager.createStreamTunnelPDU(fromCloud, TunnelPDU.HEADER_LENGTH_BYTES).getEncodedMessageUsingSetBuffer();
            manager.receive("LOC1", pdu);

            // poll gives null after ten seconds without an answer, and the next line then fails
            // with a NullPointerException.
            TunnelStream answer = toLink.poll(10, TimeUnit.SECONDS);
            assertEquals("tun-1", answer.getTunnelDataFromEgress().getTunnelId());
            assertEquals("ping", answer.getTunnelDataFromEgress().getData().toStringUtf8());
        }
    }
}
