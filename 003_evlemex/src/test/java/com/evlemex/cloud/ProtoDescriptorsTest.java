/*
 * Checks that the protobuf outer classes load and that two message types survive serialisation.
 * The first test walks the hand-kept and generated source trees, relative to the working
 * directory, and turns each matching file path into a class name. It then calls each class's
 * static getDescriptor by reflection. The second test builds a tunnel frame and a WireGuard
 * configuration, writes each one to bytes and parses it back.
 */
package com.evlemex.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.services.v1.AddClientRequest;
import com.evlemex.cloud.services.v1.WireguardConfiguration;
import com.evlemex.cloud.tunnel.v1.ClientFrame;
import com.evlemex.cloud.tunnel.v1.TunnelDataFromClient;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ProtoDescriptorsTest {

    /**
     * Every outer class, checked in or generated, builds its file descriptor.
     */
    @Test
    void everyOuterClassInitialisesItsDescriptor() throws Exception {
        List<String> outerClasses;
        // Both roots are relative, so the test must run from the module directory after protobuf
        // sources are generated; Files.walk throws if either directory is absent.
        try (Stream<Path> files = Stream.concat(Files.walk(Paths.get("src/main/java")), Files.walk(Paths.get("target/generated-sources/protobuf/java")))) {
            // For example, target/generated-sources/protobuf/java/com/x/FooProto.java becomes
            // com.x.FooProto, because the greedy pattern drops everything up to the last "/java/".
            outerClasses = files.map(Path::toString)
                    .filter(p -> p.endsWith("Proto.java") || p.endsWith("UpgradeMessages.java"))
                    .filter(p -> !p.endsWith("OrBuilder.java"))
                    .map(p -> p.replaceFirst(".*/java/", "").replace(".java", "").replace('/', '.'))
                    .toList();
        }
        // Pins the number of outer classes, so a file that drops out of either tree fails the
        // test; the message lists the classes that were found.
        assertEquals(41, outerClasses.size(), outerClasses.toString());
        for (String outer : outerClasses) {
            // getDescriptor is static, hence the null receiver. Class.forName runs the class's
            // static initialiser, which is where building the file descriptor happens.
            Descriptors.FileDescriptor descriptor = (Descriptors.FileDescriptor) Class.forName(outer).getMethod("getDescriptor").invoke(null);
            assertNotNull(descriptor, outer);
        }
    }

    @Test
    void tunnelFramesRoundTripThroughBytes() throws IOException {
        NodeIdentifier egress = NodeIdentifier.newBuilder().setLocationId("LOC1").setNid("n1").build();
        ClientFrame frame = ClientFrame.newBuilder().setTunnelDataFromClient(TunnelDataFromClient.newBuilder()
                .setTunnelEgressId(egress).setTunnelClientId("tun-1").setData(ByteString.copyFromUtf8("hello"))).build();
        // Protobuf messages compare by field values, so equality after parseFrom shows every field
        // survived the bytes.
        assertEquals(frame, ClientFrame.parseFrom(frame.toByteArray()));

        WireguardConfiguration configuration = WireguardConfiguration.newBuilder().setMessageId("m1")
                .setAddClientRequest(AddClientRequest.newBuilder().setClientPublicKey("key").setSuggestedClientIp("10.0.0.5")
                        .addClientNetworks("192.168.1.0/24")).build();
        WireguardConfiguration parsed = WireguardConfiguration.parseFrom(configuration.toByteArray());
        assertEquals(configuration, parsed);
        // Reads one nested field back directly, on top of the whole-message equality.
        assertEquals("10.0.0.5", parsed.getAddClientRequest().getSuggestedClientIp());
    }
}
