/*
 * Configures the base builder for a Fiona device. The subject comes from
 * FionaCertificate.generateX500Name, and the SAN repeats its common name as a DNS name, optionally
 * adding an IP address. A CRL distribution point is attached, and validity is fixed at
 * 630720000000 ms.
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
 * A CertificateBuilder configured to build a Fiona certificate
 *
 */
public class FionaCertficateBuilder extends CertificateBuilder<FionaCertificate> {
    private String did;
    private String locationId;
    private String portalAccessUrl;
    private final String ip;
    private String crlDistributionPointUrl;

    /**
     * ip may be null to leave out the IP SAN. portalAccessUrl is passed where generateX500Name
     * expects its realm argument.
     */
    public FionaCertficateBuilder(String locationId, String did, String portalAccessUrl, String ip, String crlDistributionPointUrl) {
        this.locationId = locationId;
        this.did = did;
        this.portalAccessUrl = portalAccessUrl;
        this.ip = ip;
        this.crlDistributionPointUrl = crlDistributionPointUrl;
    }

    @Override
    public FionaCertificate build(List<X509CertificateHolder> holders) {
        return new FionaCertificate(holders, getKeys().getPrivate());
    }

    @Override
    protected X500Name generateName() {
        return FionaCertificate.generateX500Name(locationId, did, portalAccessUrl);
    }

    @Override
    public SigningDescriptor getSigningDescriptor() throws IOException {
        GeneralNames gns;
        // The DNS name comes from the same call and arguments as the subject CN, so CN and SAN
        // match. A non-null ip is added as an iPAddress entry, which BouncyCastle parses from its
        // text form.
        if(ip != null) {
            gns = new GeneralNames(new GeneralName[] {
                    new GeneralName(GeneralName.dNSName, RenvanixCertificates.commonNameFromLocationId(locationId, portalAccessUrl)),
                    new GeneralName(GeneralName.iPAddress, ip)});
        }
        else {
            gns = new GeneralNames(new GeneralName[] {
                    new GeneralName(GeneralName.dNSName, RenvanixCertificates.commonNameFromLocationId(locationId, portalAccessUrl))});
        }

        // An end-entity certificate with client and server TLS usage. The last entry points
        // relying parties to the CRL URL.
        Extension[] extensions = new Extension[] {
                extension(Extension.basicConstraints, true, new BasicConstraints(false)),
                extension(Extension.keyUsage, false, new KeyUsage(KeyUsage.keyEncipherment | KeyUsage.digitalSignature | KeyUsage.dataEncipherment | KeyUsage.keyAgreement)),

                extension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(new KeyPurposeId[] {
                        KeyPurposeId.id_kp_clientAuth,
                        KeyPurposeId.id_kp_serverAuth
                })),

                extension(Extension.subjectAlternativeName, false, gns),
                revocationExtension(crlDistributionPointUrl)
        };

        // 630720000000 ms / 86,400,000 ms per day = 7300 days, which is twenty 365-day years.
        return new SigningDescriptor(630720000000L, generateName(), extensions);
    }

}
