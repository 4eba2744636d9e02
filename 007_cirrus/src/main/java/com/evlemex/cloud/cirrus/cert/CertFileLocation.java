/*
 * Declares where a key and client certificate live, and whether that is configured.
 */
package com.evlemex.cloud.cirrus.cert;

import java.nio.file.Path;

public interface CertFileLocation {
    Path getHome();
    Path getPrivateKeyPath();
    Path getClientCertificatePath();
    boolean isConfigured();
}
