/*
 * Builds a CRL issued under the authority's subject and signed by its signer. The CRL lists each
 * given serial as revoked at the current time and sets its next update one day later.
 */
package se.renvanix.godmother;

import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.util.Collection;
import java.util.Date;

import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.operator.OperatorCreationException;

public class CrlGenerator {
    RenvanixCertificateAuthority authority;

    public CrlGenerator(RenvanixCertificateAuthority authority) {
        this.authority = authority;
    }


    public X509CRLHolder generate(Collection<Long> serials) throws CertificateException {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        X509v2CRLBuilder builder = new X509v2CRLBuilder(authority.getCertificateHolder().getSubject(), date);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so nextUpdate falls exactly one day after
        // thisUpdate.
        builder.setNextUpdate(new Date(now + 24 * 60 * 60 * 1000L/*1 day*/));

        // An empty collection yields a signed CRL with no entries, and a null element fails when
        // it is unboxed.
        for(Long serial: serials) {
            // reason 0: unspecified
            builder.addCRLEntry(BigInteger.valueOf(serial), date, 0);
        }

        X509CRLHolder holder = null;
        try {
            holder = builder.build(authority.getSigner());
        } catch (OperatorCreationException e) {
            throw new CertificateException("Failed to sign: ", e);
        }

        return holder;
    }

}
