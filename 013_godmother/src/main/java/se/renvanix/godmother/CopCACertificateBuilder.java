/*
 * Configures the base builder for a Cop CA. The subject is named after the given Cop, and the
 * certificate is a CA limited to issuing end-entity certificates, with the 3650-day validity from
 * CopCACertificate.
 */
package se.renvanix.godmother;

import java.io.IOException;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStrictStyle;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;

/**
 * A CertificateBuilder configured to build a Cop CA Certificate
 *
 */
public class CopCACertificateBuilder extends CertificateBuilder<CopCACertificate> {
    private final String copName;

    public CopCACertificateBuilder(String copName) {
        this.copName = copName;
    }

    @Override
    protected X500Name generateName() {
        // Uses the strict style. Each call builds the same name, so the CSR subject and the
        // descriptor name agree.
        X500NameBuilder builder = new X500NameBuilder(BCStrictStyle.INSTANCE);
        builder.addRDN(BCStyle.CN, copName);
        builder.addRDN(BCStyle.O, "Renvanix Networks AB");
        builder.addRDN(BCStyle.OU, "Renvanix Certificate Services");
        builder.addRDN(BCStyle.C, "SE");
        builder.addRDN(RenvanixCertificates.TYPE_RDN, RenvanixCertificates.CertType.COP.toString());
        return builder.build();
    }


    @Override
    public SigningDescriptor getSigningDescriptor() throws IOException {
        // BasicConstraints(0) is a critical CA extension with path length 0, so this certificate
        // may sign leaf certificates but no further CAs. Key usage adds certificate and CRL
        // signing, and extended key usage allows server and client TLS.
        Extension[] extensions = new Extension[] {
                extension(Extension.basicConstraints, true, new BasicConstraints(0)),
                extension(Extension.keyUsage, false, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.cRLSign | KeyUsage.keyCertSign)),

                extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(new KeyPurposeId[] {
                        KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth
                }))
        };

        return new SigningDescriptor(CopCACertificate.VALIDITY, generateName(), extensions);
    }

    @Override
    public CopCACertificate build(List<X509CertificateHolder> holders) {
        // Requires init() to have run, since the private key comes from the base builder.
        return new CopCACertificate(holders, getKeys().getPrivate());
    }

}
