/*
 * A Dto whose one final flag, supported, is fixed at construction.
 */
package com.evlemex.handling.jsonser;

public class VerifyResponse extends Dto {

    final boolean supported;

    public VerifyResponse(boolean supported) {
        this.supported = supported;
    }

    public boolean isSupported() {
        return supported;
    }
}
