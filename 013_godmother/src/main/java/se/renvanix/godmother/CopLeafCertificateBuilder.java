/*
 * Configures the base builder for a Cop leaf certificate named after a URL. The URL is both the
 * subject CN and the only DNS subject alternative name, and the certificate cannot act as a CA.
 * Validity comes from CopLeafCertificate.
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
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;

public class CopLeafCertificateBuilder extends CertificateBuilder<CopLeafCertificate> {
    private final String copUrl;

    public CopLeafCertificateBuilder(String copUrl) {
        this.copUrl = copUrl;
    }

    @Override
    protected X500Name generateName() {
        // Same layout as the Cop CA name, including the COP type RDN, so only the CN, here the
        // URL, tells the two apart.
        X500NameBuilder builder = new X500NameBuilder(BCStrictStyle.INSTANCE);
        builder.addRDN(BCStyle.CN, copUrl);
        builder.addRDN(BCStyle.O, "Renvanix Networks AB");
        builder.addRDN(BCStyle.OU, "Renvanix Certificate Services");
        builder.addRDN(BCStyle.C, "SE");
        builder.addRDN(RenvanixCertificates.TYPE_RDN, RenvanixCertificates.CertType.COP.toString());
        return builder.build();
    }

    @Override
    public SigningDescriptor getSigningDescriptor() throws IOException {
        // BasicConstraints(false) marks an end entity, and key usage covers encipherment,
        // signature and key agreement. The DNS SAN lets TLS clients match the host against the URL
        // given to the constructor.
        Extension[] extensions = new Extension[] {
                extension(Extension.basicConstraints, true, new BasicConstraints(false)),
                extension(Extension.keyUsage, false, new KeyUsage(KeyUsage.keyEncipherment | KeyUsage.digitalSignature | KeyUsage.dataEncipherment | KeyUsage.keyAgreement)),

                extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(new KeyPurposeId[] {
                        KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth
                })),

                extension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                        new GeneralName(GeneralName.dNSName, copUrl)
                }))
        };

        return new SigningDescriptor(CopLeafCertificate.VALIDITY, generateName(), extensions);
    }



    @Override
    public CopLeafCertificate build(List<X509CertificateHolder> holders) {
        // Pairs the issued chain with the private key from init(); calling this before init()
        // fails on the null keys.
        return new CopLeafCertificate(holders, getKeys().getPrivate());
    }

}
