/*
 * Maps the one-byte content type at the start of a tunnel PDU to a constant, and getType returns
 * UNDEFINED for any byte that matches no constant.
 */
package com.evlemex.tunnel.pdu;

public enum TunnelContentType {
    CONTROL ((byte) 1),
    STREAM ((byte) 2),
    UNDEFINED ((byte) -1);


    private final byte number;

    TunnelContentType(byte number) {
        this.number = number;
    }

    public byte getNumber() {
        return number;
    }

    public static TunnelContentType getType(byte number){
        for (TunnelContentType t : TunnelContentType.values()){
            if (t.getNumber() == number){
                return t;
            }
        }
        return UNDEFINED;
    }

}
