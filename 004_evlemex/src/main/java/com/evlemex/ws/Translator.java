/*
 * Generic contract for encoding a value of type V into a target B.
 */
package com.evlemex.ws;

public interface Translator<B, V> {
    public void encode(B buf, V state);
}
