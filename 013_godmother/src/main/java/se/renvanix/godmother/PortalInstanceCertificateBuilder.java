/*
 * Configures the base builder for a portal instance. The subject comes from
 * RenvanixCertificates.generateX500NameForPortal, the only SAN is the DNS name url, and a CRL
 * distribution point is attached. The finished chain is wrapped as a FionaCertificate.
 */
package se.renvanix.godmother;

import java.io.IOException;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;

/**
 * A CertificateBuilder configured to build a portal instance certificate
 *
 */
public class PortalInstanceCertificateBuilder extends CertificateBuilder<FionaCertificate> {
    private String did;
    private String commonName;
    private String url;
    private String crlDistributionPointUrl;

    /**
     * commonName and did feed the subject, and url feeds the DNS SAN. Nothing here requires url to
     * equal the common name.
     */
    public PortalInstanceCertificateBuilder(String commonName, String did, String url, String crlDistributionPointUrl) {
        this.commonName = commonName;
        this.did = did;
        this.url = url;
        this.crlDistributionPointUrl = crlDistributionPointUrl;
    }

    @Override
    public FionaCertificate build(List<X509CertificateHolder> holders) {
        // Needs init() to have run to supply the private key.
        return new FionaCertificate(holders, getKeys().getPrivate());
    }

    @Override
    protected X500Name generateName() {
        return RenvanixCertificates.generateX500NameForPortal(commonName, did);
    }

    @Override
    public SigningDescriptor getSigningDescriptor() throws IOException {
        // Unlike the other builders, key usage is marked critical here, so clients that do not
        // understand it must reject the certificate. Basic constraints mark an end entity.
        Extension[] extensions = new Extension[] {
                extension(Extension.basicConstraints, true, new BasicConstraints(false)),
                extension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyEncipherment | KeyUsage.digitalSignature | KeyUsage.dataEncipherment | KeyUsage.keyAgreement)),

                extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(new KeyPurposeId[] {
                        KeyPurposeId.id_kp_clientAuth,
                        KeyPurposeId.id_kp_serverAuth
                })),

                extension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                        new GeneralName(GeneralName.dNSName, url)
                })),

                revocationExtension(crlDistributionPointUrl)
        };

        // 630720000000 ms is 7300 days, the same validity as the Fiona builder.
        return new SigningDescriptor(630720000000L, generateName(), extensions);
    }

}
