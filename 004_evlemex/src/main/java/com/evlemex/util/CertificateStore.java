/*
 * Loads client key material from a JKS file and optional trust anchors from a classpath resource,
 * and builds Netty client SslContexts from them. Loading is lazy: readKeyStoreIfNeeded calls
 * forceReReadKeyStore whenever the key store or its key manager factory is missing, which reloads
 * both stores, so with no usable file the load repeats on each access. Trust is chosen per
 * context: a loaded trust store comes first, optionally wrapped to check a did or certificate
 * type, then the trust-all flag, then the builder's default. The certificate under alias "fiona"
 * also yields a LocationInfo parsed from its subject name.
 */
package com.evlemex.util;

import com.evlemex.location.LocationInfo;
import com.evlemex.ws.SslContextFactory;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Optional;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.godmother.RenvanixCertificates;

public class CertificateStore implements SslContextFactory {
    private static final Logger logger = LoggerFactory.getLogger(CertificateStore.class);
    public static final String DEFAULT_KEYSTORE_PW = "123456";
    /**
     * May be null; key material is only loaded when this file exists.
     */
    Path path;
    /**
     * Source of the trust store; when null no trust store is loaded and trustAll decides.
     */
    private TrustResource trustHelper;
    private boolean trustAll;
    char[] pw;
    private KeyManagerFactory keyManagerFactory;
    private KeyStore keyStore;
    private KeyStore trustStore;
    /**
     * did and certType are set by setExtraTrustVerificationOfLinkServer and only used by
     * getDefaultClientSslContext.
     */
    private String did;
    private RenvanixCertificates.CertType certType;

    public CertificateStore(Path path, TrustResource trustHelper) {
        this.path = path;
        this.trustHelper = trustHelper;
        pw = DEFAULT_KEYSTORE_PW.toCharArray();
    }

    public CertificateStore(Path path, boolean trustAll) {
        this.path = path;
        this.trustAll = trustAll;
        pw = DEFAULT_KEYSTORE_PW.toCharArray();
    }

    public CertificateStore(boolean trustAll) {
        this.path = null;
        this.trustAll = trustAll;
        pw = DEFAULT_KEYSTORE_PW.toCharArray();
    }

    public boolean isTrustAll() {
        return trustAll;
    }

    /**
     * The key store object is created even when the path is missing, but the key manager factory
     * then stays null, so isKeystoreAvailable stays false and later accesses retry the load.
     */
    protected  void tryCreateKeyStore() throws KeyStoreException, IOException, CertificateException, NoSuchAlgorithmException, UnrecoverableKeyException {
        keyStore = KeyStore.getInstance("JKS");
        if (isValidPath()) {
            keyStore.load(new FileInputStream(path.toFile()),pw);
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, pw);
        }
    }

    /**
     * If the resource is not on the classpath its stream is null, and KeyStore.load with a null
     * stream yields an empty store rather than an error.
     */
    protected void tryCreateTrustStore() throws KeyStoreException, IOException, CertificateException, NoSuchAlgorithmException {

        if (trustHelper != null) {
            trustStore=KeyStore.getInstance("JKS");
            trustStore.load(trustHelper.getTrustAsStream(),trustHelper.getPw());
        }
    }

    /**
     * True only once both the key store and its key manager factory exist, which needs a readable
     * file at path.
     */
    public boolean isCertificateAvailable(){
        readKeyStoreIfNeeded();
        return isKeystoreAvailable();
    }

    private boolean isKeystoreAvailable() {
        return keyStore != null && keyManagerFactory!=null;
    }

    protected void readKeyStoreIfNeeded(){
        if(keyStore==null || keyManagerFactory==null){
            forceReReadKeyStore();
        }
    }

    /**
     * The trustAll argument matters only when no trust store is loaded. If addTrust throws, no
     * trust manager is set and the builder's default trust applies, not the trust-all fallback.
     * Returns null when building fails.
     */
    public SslContext createSslContext(boolean trustAll,String theDid,RenvanixCertificates.CertType theCertType) {
        readKeyStoreIfNeeded();
        SslContextBuilder sslContextBuilder = SslContextBuilder.forClient();
        if(isValidPath()){
            sslContextBuilder.keyManager(keyManagerFactory);
        }
        if(trustStore!=null){
            try {
                addTrust(sslContextBuilder,theDid,theCertType);
            } catch (KeyStoreException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }else if (trustAll) {
            sslContextBuilder.trustManager(InsecureTrustManagerFactory.INSTANCE);
        }

        try {
            return sslContextBuilder.build();
        } catch (SSLException e) {
            logger.error("Failed to create ssl Context", e);
            return null;
        }
    }

    /**
     * Picks the first X509TrustManager from the factory and wraps it: with a did the wrapper
     * checks did and type, and with only a type it checks the type. Each successful wrap returns
     * early so the final trustManager call cannot override it. With no X509 manager, or when the
     * helper returns null, the plain factory is used.
     */
    private void addTrust(SslContextBuilder sslContextBuilder,String theDid,RenvanixCertificates.CertType theRenvanixCertType) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustFactory=TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustFactory.init(trustStore);
        TrustManager[] trustManagers = trustFactory.getTrustManagers();
        Optional<TrustManager> first = Arrays.stream(trustManagers).filter(X509TrustManager.class::isInstance).findFirst();
        if (first.isPresent()) {
            TrustManager trustManager = first.get();
            if(theDid!=null){
                X509TrustManager x509TrustManager = RenvanixCertificateChainVerificationHelper.getCustomTrustManagerWrappingExistingOne(theDid,theRenvanixCertType,(X509TrustManager)trustManager);
                if(x509TrustManager!=null){
                    logger.info("Using certificate trust with type and serial.");
                    sslContextBuilder.trustManager(x509TrustManager);
                    return;
                }else{
                    logger.error("Failed to create custom trust manager!!");
                }

            }else if(theRenvanixCertType !=null){
                X509TrustManager x509TrustManager = RenvanixCertificateChainVerificationHelper.getCustomTrustManagerWrappingExistingOne(theRenvanixCertType,(X509TrustManager)trustManager);
                if(x509TrustManager!=null){
                    logger.info("Using trust with certificate type!!");
                    sslContextBuilder.trustManager(x509TrustManager);
                    return;
                }else{
                    logger.error("Failed to create custom trust manager!!");
                }

            }
        }
        sslContextBuilder.trustManager(trustFactory);
    }

    /**
     * Always selects PORTAL as the type. A null did is logged but still stored, so the default
     * context then wraps by type alone.
     */
    public void setExtraTrustVerificationOfLinkServer(String did) {
        this.did = did;
        this.certType = RenvanixCertificates.CertType.PORTAL;
        if(did==null){
            logger.error("The did have to be not null.");
        }
    }

    private boolean isValidPath() {
        return path !=null && Files.exists(path);
    }

    /**
     * Reads the key store first, then the trust store. An exception in the first skips the second,
     * and the error is logged and reported as false rather than thrown.
     */
    public boolean forceReReadKeyStore() {
        try {
            tryCreateKeyStore();
            tryCreateTrustStore();
            return true;
        } catch (Exception e) {
            logger.error("Failed to read keystore.", e);
            return false;
        }
    }

    /**
     * Returns null unless key material is loaded, alias "fiona" holds an X509 certificate, and
     * both the location id and the serial are found.
     */
    public LocationInfo getLocationInfo() {
        LocationInfo locationInfo=new LocationInfo();
        try {
            if (!isCertificateAvailable()) {
                return null;
            }
            Certificate fiona = keyStore.getCertificate("fiona");
            if (fiona instanceof X509Certificate) {
                X509Certificate x509Certificate = (X509Certificate) fiona;
                Principal subjectDN = fillInLocationId(locationInfo, x509Certificate);
                if(subjectDN==null){
                    return null;
                }
                String serial = getSerial(subjectDN);
                locationInfo.setDid(serial);
            }else{
                return null;
            }
            if(locationInfo.getLocationId()==null || locationInfo.getDid()==null){
                return null;
            }
            return locationInfo;
        } catch (KeyStoreException e) {
            logger.error("Failed to get location info from certificate",e);
            return null;
        }
    }

    /**
     * Example: a CN of "x-42.a.b" splits on "-" into "x" and "42.a.b", and the text before the
     * first dot, "42", becomes the location id. A CN with no hyphen, or with more than one, leaves
     * the id null, which getLocationInfo then rejects.
     */
    private Principal fillInLocationId(LocationInfo locationInfo, X509Certificate x509Certificate) {
        Principal subjectDN = x509Certificate.getSubjectDN();
        String location = getLocationUrl(subjectDN);
        if(location==null){
            return null;
        }
        String[] split = location.split("-");
        if (split.length == 2) {
            String[] strings = split[1].split("\\.");
            if(strings.length>0){
                locationInfo.setLocationId(strings[0]);
            }
        }
        return subjectDN;
    }

    private String getLocationUrl(Principal subjectDN) {
        return parseValueFrom(subjectDN,"CN");
    }

    private String getSerial(Principal subjectDN) {
        return parseValueFrom(subjectDN,"SERIALNUMBER");
    }

    /**
     * Splits the name on commas, trims each part and splits it on "="; only parts with exactly one
     * "=" are compared, case-sensitively, to the key. So "CN=x-42.a, SERIALNUMBER=ABC" gives "ABC"
     * for SERIALNUMBER, while values holding a comma or "=" cannot match. When no part matches,
     * the whole name is returned, not null.
     */
    private String parseValueFrom(Principal subjectDN, String lookForKey) {
        if(subjectDN ==null){
            return null;
        }
        String name = subjectDN.getName();
        String[] split = name.split(",");
        for (String part : split) {
            String[] keyValue = part.trim().split("=");
            if(keyValue.length==2){
                String key = keyValue[0];
                String value = keyValue[1];
                if (key.equals(lookForKey)) {
                    return value;
                }
            }
        }
        return name;
    }

    private String findAllKeyValues(Principal subjectDN) {
        if(subjectDN ==null){
            return null;
        }
        String name = subjectDN.getName();
        return name;
    }

    /**
     * Logs the location of a fiona.jks: the one given as first argument, else the device's own.
     */
    public static void main(String[] args) {
        String path = args.length > 0 ? args[0] : "/var/db/renvanix/conf/realms/tcop/fiona/fiona.jks";
        CertificateStore certificateStore=new CertificateStore(Paths.get(path),true);
        logger.info("location {} ",certificateStore.getLocationInfo());
    }

    /**
     * Uses the fields, so setExtraTrustVerificationOfLinkServer must run before this to get the
     * did or type wrapper.
     */
    @Override
    public SslContext getDefaultClientSslContext() {
        return createSslContext(trustAll,did,certType);
    }

    /**
     * May reload both stores first; null when no trust resource was given.
     */
    public KeyStore getTrustStore() {
        readKeyStoreIfNeeded();
        return trustStore;
    }

    /**
     * Non-null after any load attempt, even if the file is missing, but then left unloaded.
     */
    public KeyStore getKeyStore() {
        readKeyStoreIfNeeded();
        return keyStore;
    }

    /**
     * Returns the internal array itself, so changes made by the caller affect later loads.
     */
    public char[] getPw() {
        return pw;
    }
}
