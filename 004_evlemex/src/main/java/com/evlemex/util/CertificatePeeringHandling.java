/*
 * Prepares a certificate request and turns the PEM chain returned for it into a certificate that
 * can be saved in a key store. Calls must follow the order getOrCreateFionaCertBuilder,
 * createCertificateFromCertChain, saveCertificate. The first builds and initialises a request
 * builder for this did, the fixed location id and the portal host, and keeps it in a field that
 * the second needs.
 */
package com.evlemex.util;

import java.net.URI;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.UUID;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.godmother.FionaCertficateBuilder;
import se.renvanix.godmother.RenvanixCertificate;
import se.renvanix.godmother.RenvanixCertificates;

public class CertificatePeeringHandling {
    private static final Logger logger = LoggerFactory.getLogger(CertificatePeeringHandling.class);
    private FionaCertficateBuilder fionaCertficateBuilder;
    private String did;
    private String portalAccessUrl;
    private String locationId="3000";


    /**
     * Security providers are JVM-wide, so the name check stops repeated construction from adding
     * Bouncy Castle again.
     */
    public CertificatePeeringHandling(String did, String portalAccessUrl) {
        this.did = did;
        this.portalAccessUrl=portalAccessUrl;
        if(Security.getProvider("BC") == null){
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    public void setPortalAccessUrl(String portalAccessUrl) {
        this.portalAccessUrl = portalAccessUrl;
    }

    public CertificatePeeringHandling(String portalAccessUrl) {
        this(createVirtDid(),portalAccessUrl);
    }

    /**
     * Example output: "VIRT-" plus the random UUID's 32 hex digits, with dashes removed and
     * upper-cased.
     */
    public static String createVirtDid() {
        String uuidStr = UUID.randomUUID().toString();
        return "VIRT-"+uuidStr.replace("-", "").toUpperCase();
    }

    /**
     * Makes a new builder on every call. If the constructor throws, the previous builder is
     * returned; if init or CSR generation throws, the new, partly prepared one is returned.
     */
    public FionaCertficateBuilder getOrCreateFionaCertBuilder() {
        try {
            fionaCertficateBuilder = new FionaCertficateBuilder(locationId, did, new URI(portalAccessUrl).getHost(), null, "");
            fionaCertficateBuilder.init();
            fionaCertficateBuilder.generateCSR();
        }catch (Exception e){
            e.printStackTrace();
        }
        return fionaCertficateBuilder;
    }

    /**
     * Returns null after logging when no chain was given, no builder exists yet, or parsing or
     * building fails.
     */
    public RenvanixCertificate createCertificateFromCertChain(String certificateChain) {
        if(certificateChain!=null  && fionaCertficateBuilder!=null){
            try {
                List<X509CertificateHolder> holders = RenvanixCertificates.PEMStringToCertificateHolders(certificateChain);
                return fionaCertficateBuilder.build(holders);
            } catch (Exception ex) {
                logger.error("Failed to generate certificate!!!", ex);
            }
        }else{
            logger.error("Did not get any certificates");
        }
        return null;
    }

    public void saveCertificate(RenvanixCertificate cert,String path,String pass,String alias) throws KeyStoreException, CertificateException {
        KeyStore keyStore = RenvanixCertificates.getKeyStore((String) null, pass.toCharArray());
        cert.store(keyStore, pass.toCharArray(), alias);
        RenvanixCertificates.saveKeyStore(keyStore, path, pass.toCharArray());
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
