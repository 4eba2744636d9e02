package com.evlemex.util;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.godmother.RenvanixCertificates;

/**
 * Static helpers that narrow standard chain validation to the type and serial number of the leaf
 * certificate; the private constructor blocks instances.
 */
public class RenvanixCertificateChainVerificationHelper {
    private final static Logger logger = LoggerFactory.getLogger(RenvanixCertificateChainVerificationHelper.class);

    private RenvanixCertificateChainVerificationHelper(){}

    /**
     * Reads the certificate from the array and returns it as a {@link X509CertificateHolder}
     * @param certChain the certificate chain, typically during handshake
     * @return the leaf certificate, that is the 1st element in the array
     * @throws CertificateException
     */
    private static X509CertificateHolder getLeafCertificate(X509Certificate[] certChain) throws CertificateException {
        // An empty or null chain gives null instead of an exception, so callers must handle a
        // missing leaf.
        if(certChain != null && certChain.length >= 1) {
            return new JcaX509CertificateHolder(certChain[0]);
        }

        return null;
    }

    /**
     * Calls the renvanix-cloud specific {@link RenvanixCertificates.CertType#typeOf(X509CertificateHolder)} method
     * @param x509CertificateHolder certificate to inspect
     * @return certificate type
     */
    protected static RenvanixCertificates.CertType getCertificateType(X509CertificateHolder x509CertificateHolder) {
        return RenvanixCertificates.CertType.typeOf(x509CertificateHolder);
    }

    /**
     * Returns false when either argument is null, so a missing leaf or serial never counts as a
     * match.
     */
    protected static boolean validateSerialNumber(X509CertificateHolder x509CertificateHolder, String serialNumber) throws CertificateException {
        boolean serialEqual = false;

        if(x509CertificateHolder != null && serialNumber != null) {
            // Compared with exact, case-sensitive string equality; any difference in formatting of
            // the serial fails the check.
            String certSerial = RenvanixCertificates.extractSerialNumber(x509CertificateHolder);
            serialEqual = certSerial.equals(serialNumber);
            if(!serialEqual){
                logger.error("Certificate contains wrong serial {}", certSerial);
            }
        }

        return serialEqual;
    }

    /**
     * Retrieves the leaf certificate of this certificate array/chain and checks if it has the right type as well as
     * the correct serial number
     * @param certChain chain of certificates presented during handshake
     * @param certType expected type of the leaf certificate
     * @param serial serial number of the leaf certificate
     * @return the leaf certificate is valid if it has the right type as well as the correct serial number
     * @throws CertificateException
     */
    public static boolean isCertificateLeafValid(X509Certificate [] certChain,  RenvanixCertificates.CertType certType, String serial) throws CertificateException {
        // Any null argument makes the leaf invalid, so a missing expected serial rejects rather
        // than skips the check.
        if(certChain != null && certType != null && serial != null) {
            X509CertificateHolder leafCertificate = getLeafCertificate(certChain);
            // The type is checked first, so a wrong type never reaches the serial comparison or
            // its error log.
            return certType.equals(getCertificateType(leafCertificate)) && validateSerialNumber(leafCertificate, serial);
        }

        return false;
    }

    /**
     * Retrieves the leaf certificate of this certificate array/chain and checks if it has the right type
     * @param certChain chain of certificates presented during handshake
     * @param certType expected type of the leaf certificate
     * @return true if the leaf certificate has the right type, false otherwise
     * @throws CertificateException
     */
    public static boolean isCertificateLeafTypeValid(X509Certificate [] certChain,  RenvanixCertificates.CertType certType) throws CertificateException {
        // Same as isCertificateLeafValid but without the serial check; null chain or type gives
        // false.
        if(certChain != null && certType != null) {
            X509CertificateHolder leafCertificate = getLeafCertificate(certChain);
            return certType.equals(getCertificateType(leafCertificate));
        }

        return false;
    }

    /*
        Extracts the default X509TrustManager from the TrustManagerFactory and wraps its checkServerTrusted call  with the
        isCertificateLeafValid call.
     */
    public static TrustManager getCustomTrustManagersWithTypeAndSerialNumberServerValidation(TrustManagerFactory trustfactory, String serialNumber, RenvanixCertificates.CertType certType) {

        X509TrustManager x509Tm = null;
        // Only the first X509TrustManager the factory returns is wrapped; any later ones are
        // ignored.
        TrustManager [] trustManagers = trustfactory.getTrustManagers();

        for (TrustManager tm : trustManagers) {
            if(tm instanceof X509TrustManager){
                x509Tm = (X509TrustManager) tm;
                break;
            }
        }

        if(x509Tm == null){
            logger.error("Could not find default X509TrustManager, returning empty TrustManager list");
            // Callers get null, not an empty array, and must check for it before building an SSL
            // context.
            return null;
        }

        final X509TrustManager finalTm = x509Tm;

        return getCustomTrustManagerWrappingExistingOne(serialNumber, certType, finalTm);
    }

    /**
     * A null serial number skips the serial and type check entirely, leaving only the wrapped
     * manager's validation.
     */
    public static X509TrustManager getCustomTrustManagerWrappingExistingOne(String serialNumber, RenvanixCertificates.CertType certType, X509TrustManager finalTm) {
        if(finalTm == null){
            return null;
        }
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                finalTm.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Standard path and signature validation runs first; the leaf check only adds a
                // restriction on a chain already trusted.
                finalTm.checkServerTrusted(chain, authType);

                // Only server certificates get the extra check; client chains are passed straight
                // to the wrapped manager.
                if(serialNumber != null && !RenvanixCertificateChainVerificationHelper.isCertificateLeafValid(chain, certType, serialNumber))
                    throw new CertificateException("Invalid Certificate. Expected CertType " + certType + " and serialNumber " + serialNumber);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return finalTm.getAcceptedIssuers();
            }
        };
    }

    /**
     * Variant that always enforces the leaf type on server chains, with no serial requirement.
     */
    public static X509TrustManager getCustomTrustManagerWrappingExistingOne(RenvanixCertificates.CertType certType, X509TrustManager finalTm) {
        if(finalTm == null){
            return null;
        }
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                finalTm.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                finalTm.checkServerTrusted(chain, authType);

                if(!RenvanixCertificateChainVerificationHelper.isCertificateLeafTypeValid(chain, certType))
                    throw new CertificateException("Invalid Certificate. Expected CertType " + certType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return finalTm.getAcceptedIssuers();
            }
        };
    }

}
