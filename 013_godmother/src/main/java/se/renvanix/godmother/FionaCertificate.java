/*
 * Certificate type for Fiona devices, plus the helper that builds their subject name. Its Factory
 * lets RenvanixCertificate.load create this subclass from a key store entry.
 */
package se.renvanix.godmother;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.X509CertificateHolder;

public class FionaCertificate extends RenvanixCertificate {
    public FionaCertificate() {
    }

    public FionaCertificate(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
        super(certificateChain, privateKey);
    }

    /**
     * Loads the entry under alias through RenvanixCertificate.load with a Factory, so the object
     * produced is a FionaCertificate even though it is typed as the base class.
     */
    @Deprecated
    public static RenvanixCertificate from(KeyStore store, char[] password, String alias) throws CertificateException {
        return RenvanixCertificate.load(new Factory(), store, password, alias);
    }

    /**
     * realm only goes into the CN derivation, and did becomes the SERIALNUMBER attribute. The TYPE
     * RDN marks the name as FIONA.
     */
    public static X500Name generateX500Name(String locationId, String did, String realm) {
        X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        nameBuilder.addRDN(BCStyle.CN, RenvanixCertificates.commonNameFromLocationId(locationId, realm));
        nameBuilder.addRDN(BCStyle.O, "Renvanix Networks AB");
        nameBuilder.addRDN(BCStyle.OU, "Renvanix Certificate Services");
        nameBuilder.addRDN(BCStyle.C, "SE");
        nameBuilder.addRDN(BCStyle.SERIALNUMBER, did);
        nameBuilder.addRDN(RenvanixCertificates.TYPE_RDN, RenvanixCertificates.CertType.FIONA.toString());
        return nameBuilder.build();
    }

    /**
     * Used by load to construct this subclass from the chain and key it read.
     */
    public static class Factory implements RenvanixCertificate.RenvanixCertificateFactory<FionaCertificate> {
        @Override
        public FionaCertificate create(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
            return new FionaCertificate(certificateChain, privateKey);
        }
    }


}
