/*
 * Builds TrustResources for three trust stores bundled at the classpath root; every returned
 * resource shares the same password array.
 */
package com.evlemex.util;

public class DefaultTrustResourceFactory {
    private static final char[] KEY_STORE_PASS_DEFAULT = "123456".toCharArray();

    public static TrustResource getCopTrust(){
        return new TrustResource("/cop_trust.jks", KEY_STORE_PASS_DEFAULT);
    }

    public static TrustResource getTCopTrust(){
        return new TrustResource("/tcop_trust.jks", KEY_STORE_PASS_DEFAULT);
    }

    public static TrustResource getCnCopTrust(){
        return new TrustResource("/cn_trust.jks", KEY_STORE_PASS_DEFAULT);
    }
}
