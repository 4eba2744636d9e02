/*
 * Holds a Cop CA chain and its private key through RenvanixCertificate. VALIDITY is 3650 days, or
 * 315,360,000,000 ms, and CopCACertificateBuilder puts it in its signing descriptor.
 */
package se.renvanix.godmother;

import java.security.PrivateKey;
import java.time.Duration;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;

public class CopCACertificate extends RenvanixCertificate {
    public static final long VALIDITY = Duration.ofDays(3650).toMillis();

    public CopCACertificate(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
        super(certificateChain, privateKey);
    }


}
