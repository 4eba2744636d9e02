/*
 * Collects the inputs for a virtual-user certificate and turns them into a subject name and a
 * SigningDescriptor. It then pairs the builder's keys with the signed chain as a
 * VirtualUserCertificate.
 */
package se.renvanix.godmother;

import java.io.IOException;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;

public class VirtualUserCertificateBuilder extends CertificateBuilder<VirtualUserCertificate> {
    private String virtualUserName;
    private String parentUserName;
    private String did;
    private String accessLevel;
    private String crlDistributionPointUrl;

    /**
     * The virtual name comes before the parent here, while generateName passes the parent first,
     * matching VirtualUserCertificate.generateName.
     */
    public VirtualUserCertificateBuilder(String virtualUserName, String parentUserName, String did, String accessLevel,
                                         String crlDistributionPointUrl){
        this.virtualUserName = virtualUserName;
        this.parentUserName = parentUserName;
        this.did = did;
        this.accessLevel = accessLevel;
        this.crlDistributionPointUrl = crlDistributionPointUrl;
    }

    @Override
    public VirtualUserCertificate build(List<X509CertificateHolder> holders) {
        return new VirtualUserCertificate(getKeys(), holders);
    }

    @Override
    public X500Name generateName() {
        return VirtualUserCertificate.generateName(parentUserName, virtualUserName, did, accessLevel);
    }

    @Override
    public SigningDescriptor getSigningDescriptor() throws IOException {
        // Same extensions as a secure client certificate: a critical non-CA basic constraint,
        // critical key usage, client-authentication extended key usage and a revocation extension
        // built from the distribution-point URL.
        Extension[] extensions = new Extension[] {
                extension(Extension.basicConstraints, true, new BasicConstraints(false)),
                extension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyAgreement | KeyUsage.keyEncipherment | KeyUsage.dataEncipherment)),
                extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_clientAuth)),
                revocationExtension(crlDistributionPointUrl)
        };

        // Uses the ten-year virtual-user period rather than the two-year client period.
        return new SigningDescriptor(VirtualUserCertificate.VALIDITY_PERIOD_MS, generateName(), extensions);
    }
}
