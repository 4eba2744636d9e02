/*
 * Maps each wire type code byte to a named constant with a text description. BinaryMessage and
 * BinaryMessageHeaderByteBuf use these constants to choose header sizes.
 */
package com.evlemex.edge.wrap;

public enum BinaryMessageType {
    unused((byte) 0, "never used"),
    idBuffer((byte) 1, "Version 1, Binary buffer including unique ID and bytes."),
    video((byte) 2, "Version 2, Binary video buffer including globally unique stream ID"),
    encap((byte) 3, "Encap frame"),
    link((byte) 4, "Raw link Link() frame ala RenvanixLinkPdu"),
    cborcmd((byte) 5, "CBOR CMD"),
    iotmeshpacket((byte) 6, "Binary IoT mesh packet"),
    PLATFORM_MANAGER((byte) 7, "Platform manager"),
    TUNNEL_ENDPOINT((byte) 8, "Transparent data for tunnel (control and payload) using TunnelPDU structure"),
    /**
     * getType returns this constant for any byte that no other constant claims, so a lookup never
     * yields null.
     */
    undefined((byte) -1, "Undefined and invalid type.");

    private byte number;
    private String description;

    BinaryMessageType(byte num, String d) {
        number = num;
        description = d;
    }

    public String getDescription() {
        return description;
    }

    public byte getByte() {
        return number;
    }

    /**
     * Scans all constants in order; getType((byte) 9) returns undefined, and so does
     * getType((byte) -1).
     */
    public static BinaryMessageType getType(byte b) {
        for (BinaryMessageType t : values()) {
            if (t.getByte() == b) {
                return t;
            }
        }
        return undefined;
    }
}
