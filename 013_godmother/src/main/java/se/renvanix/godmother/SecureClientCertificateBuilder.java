/*
 * Supplies the subject name, extensions and validity for an end-entity client-authentication
 * certificate, and pairs the builder's keys with the signed chain once it comes back.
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

public class SecureClientCertificateBuilder extends CertificateBuilder<SecureClientCertificate> {
    private String username;
    private String did;
    private String crlDistributionPointUrl;

    public SecureClientCertificateBuilder(String username, String did, String crlDistributionPointUrl) {
        this.username = username;
        this.did = did;
        this.crlDistributionPointUrl = crlDistributionPointUrl;
    }

    /**
     * The chain is taken as given; its first holder is what RenvanixCertificate treats as this
     * certificate.
     */
    @Override
    public SecureClientCertificate build(List<X509CertificateHolder> holders) {
        return new SecureClientCertificate(getKeys(), holders);
    }

    @Override
    protected X500Name generateName() {
        return SecureClientCertificate.generateX500Name(username, did);
    }

    @Override
    public SigningDescriptor getSigningDescriptor() throws IOException {
        // Basic constraints mark a non-CA certificate and, like the four-bit key usage, are
        // critical; extended key usage allows client authentication only; the last entry is built
        // by revocationExtension from the distribution-point URL.
        Extension[] extensions = new Extension[]{
                extension(Extension.basicConstraints, true, new BasicConstraints(false)),
                extension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyAgreement | KeyUsage.keyEncipherment | KeyUsage.dataEncipherment)),
                extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(KeyPurposeId.id_kp_clientAuth)),
                revocationExtension(crlDistributionPointUrl)
        };

        // Two 365-day years, 63,072,000,000 ms.
        return new SigningDescriptor(RenvanixCertificates.CLIENT_CERT_VALIDITY_PERIOD_MS, generateName(), extensions);
    }
}
