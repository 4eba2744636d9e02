/*
 * Certificate type for user clients, with a subject-name helper and a Factory that lets
 * RenvanixCertificate.load create this subclass.
 */
package se.renvanix.godmother;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.X509CertificateHolder;

public class SecureClientCertificate extends RenvanixCertificate {
    /**
     * Only the private key of the pair is passed on; this constructor does not keep the public
     * key.
     */
    public SecureClientCertificate(KeyPair keys, List<X509CertificateHolder> chain) {
        super(chain, keys.getPrivate());
    }

    public SecureClientCertificate(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
        super(certificateChain, privateKey);
    }

    /**
     * Unlike the device names, this name has only CN, SERIALNUMBER and the TYPE RDN set to USER,
     * with no O, OU or C.
     */
    public static X500Name generateX500Name(String username, String did) {
        X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        nameBuilder.addRDN(BCStyle.CN, username);
        nameBuilder.addRDN(BCStyle.SERIALNUMBER, did);
        nameBuilder.addRDN(RenvanixCertificates.TYPE_RDN, RenvanixCertificates.CertType.USER.toString());
        return nameBuilder.build();
    }

    public static class Factory implements RenvanixCertificate.RenvanixCertificateFactory<SecureClientCertificate> {
        @Override
        public SecureClientCertificate create(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
            return new SecureClientCertificate(certificateChain, privateKey);
        }
    }


}
