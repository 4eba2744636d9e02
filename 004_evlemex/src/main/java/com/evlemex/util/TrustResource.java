/*
 * Names a trust store on the classpath and its password, as consumed by CertificateStore.
 */
package com.evlemex.util;

import java.io.InputStream;

public class TrustResource {
   String resourcePath;
    char[] pw;

    public TrustResource(String resourcePath,char[] pw) {
        this.resourcePath = resourcePath;
        this.pw=pw;
    }

    public TrustResource() {

    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setTrustResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setPw(char[] pw) {
        this.pw = pw;
    }

    public char[] getPw() {
        return pw;
    }

    /**
     * A leading "/" resolves from the classpath root; a missing resource gives null.
     */
    public InputStream getTrustAsStream(){
        return TrustResource.class.getResourceAsStream(resourcePath);
    }

}
