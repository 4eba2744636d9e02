/*
 * Holds a Cop leaf chain and its private key through RenvanixCertificate. VALIDITY is 2650 days,
 * or 228,960,000,000 ms, and CopLeafCertificateBuilder puts it in its signing descriptor.
 */
package se.renvanix.godmother;

import java.security.PrivateKey;
import java.time.Duration;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;

public class CopLeafCertificate extends RenvanixCertificate {
    public static final long VALIDITY = Duration.ofDays(2650).toMillis();

    public CopLeafCertificate(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
        super(certificateChain, privateKey);
    }
}
