/*
 * A Dto that carries one string, encoded, which stays null until set.
 */
package com.evlemex.handling.jsonser;

public class SnitchWrapper extends Dto{
    private String encoded = null;

    public String getEncoded() {
        return encoded;
    }

    public void setEncoded(String encoded) {
        this.encoded = encoded;
    }


}
