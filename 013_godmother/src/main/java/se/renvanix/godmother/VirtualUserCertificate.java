/*
 * Client certificate variant for a user created under a parent user, with a ten-year validity of
 * 315,360,000,000 ms and a subject that records the creator and access level.
 */
package se.renvanix.godmother;

import java.security.KeyPair;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.X509CertificateHolder;

public class VirtualUserCertificate extends SecureClientCertificate {
    public static final long VALIDITY_PERIOD_MS = 10 * RenvanixCertificates.YEAR_MS;

    public VirtualUserCertificate(KeyPair keys, List<X509CertificateHolder> chain) {
        super(keys, chain);
    }

    public static String getVirtualUsername(String parentUsername, String nameRequestedForVirtualUser) {
        // Requested name first: ("parent", "kiosk") gives "kiosk@parent".
        return String.format("%s@%s", nameRequestedForVirtualUser, parentUsername);
    }

    public static X500Name generateName(String parentUserName, String virtualUserName, String did, String accessLevel) {
        X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        nameBuilder.addRDN(BCStyle.CN, getVirtualUsername(parentUserName, virtualUserName));
        nameBuilder.addRDN(BCStyle.SERIALNUMBER, did);
        // Creator and access level go into the two custom attributes from RenvanixStyle.
        nameBuilder.addRDN(RenvanixCertificates.RenvanixStyle.CREATOR, parentUserName);
        nameBuilder.addRDN(RenvanixCertificates.RenvanixStyle.ACCESS_LEVEL, accessLevel);
        // The VIRTUALUSER value in the type attribute is what CertType.typeOf returns for these
        // certificates.
        nameBuilder.addRDN(RenvanixCertificates.TYPE_RDN, RenvanixCertificates.CertType.VIRTUALUSER.toString());
        return nameBuilder.build();
    }
}
