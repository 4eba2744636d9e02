/*
 * Holds a certificate chain together with the private key for the chain's first certificate, and
 * moves that pair in and out of JCA keystores. load reads a private-key entry by alias and
 * converts each certificate to a Bouncy Castle holder. It then hands chain and key to a
 * caller-supplied factory, so each subclass supplies its own constructor. store and asKeystore go
 * the other way, converting holders back to X509Certificate objects through the BC provider.
 */
package se.renvanix.godmother;

import java.io.File;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;

public abstract class RenvanixCertificate {
    /**
     * The first element is this object's own certificate: getCertificateHolder reads index 0, and
     * store passes the same order to the keystore entry.
     */
    protected List<X509CertificateHolder> certificateChain;
    protected PrivateKey privateKey;
    /**
     * Filled by the first asKeystore call and reused after that.
     */
    protected KeyStore keystoreInstance;

    public RenvanixCertificate(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
        this.certificateChain = certificateChain;
        this.privateKey = privateKey;
    }

    public RenvanixCertificate(){}

    /**
     * Generic store method, may be overridden.
     */
    public void store(KeyStore store, char[] pass, String alias) throws KeyStoreException, CertificateException {
        // Keystore entries need JCA certificates, so each holder is converted in chain order; a
        // conversion failure surfaces as CertificateException before anything is written to the
        // store.
        JcaX509CertificateConverter converter = new JcaX509CertificateConverter().setProvider(RenvanixCertificates.CRYPTO_PROVIDER);
        X509Certificate[] certificates = new X509Certificate[certificateChain.size()];
        for(int i = 0, len = certificateChain.size() ; i < len ; i++){
            certificates[i] = converter.getCertificate(certificateChain.get(i));
        }

        KeyStore.PrivateKeyEntry entry = new KeyStore.PrivateKeyEntry(privateKey, certificates);
        store.setEntry(alias, entry, new KeyStore.PasswordProtection(pass));
    }

    public KeyStore asKeystore(String requestedAlias, char[] pass) throws KeyStoreException, CertificateException {
        // Built only once: later calls return the cached store and ignore the alias and password
        // they are given.
        if(keystoreInstance == null) {
            // The null path, cast to pick the String overload, yields a fresh empty in-memory
            // keystore.
            keystoreInstance = RenvanixCertificates.getKeyStore((String)null, pass);
            store(keystoreInstance, pass, requestedAlias);
        }
        return keystoreInstance;
    }

    public static boolean verify(String path ){
        File file = new File(path);
        return file.exists() && file.canRead();
    }

    public static <T extends RenvanixCertificate> T load(RenvanixCertificateFactory<T> factory, KeyStore store,
                                                      char[] password, String alias) throws CertificateException
    {
        try{
            // Every failure below, including a missing alias or an entry that is not a private-key
            // entry, ends up wrapped in the CertificateException thrown from the catch.
            if(!store.containsAlias(alias)){
                throw new Exception("Alias missing");
            }
            KeyStore.ProtectionParameter param = new KeyStore.PasswordProtection(password);
            KeyStore.Entry entry = store.getEntry(alias,param);
            if(!(entry instanceof KeyStore.PrivateKeyEntry)){
                throw new Exception("Wrong key entry type");
            }
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)entry;
            ArrayList<X509CertificateHolder> certs = new ArrayList<>();
            for(X509Certificate certificate : (X509Certificate[])privateKeyEntry.getCertificateChain()){
                certs.add(new X509CertificateHolder(certificate.getEncoded()));
            }
            return factory.create(certs, privateKeyEntry.getPrivateKey());

        }catch (Exception e){
            e.printStackTrace();
            throw new CertificateException("Failed to load PortalCertificateAuthority",e);
        }
    }

    public X509Certificate getCertificate() throws CertificateException {
        return new JcaX509CertificateConverter().setProvider(RenvanixCertificates.CRYPTO_PROVIDER).getCertificate(getCertificateHolder());
    }

    public X509CertificateHolder getCertificateHolder(){
        return certificateChain.get(0);
    }

    public List<X509CertificateHolder> getCertificateChain() {
        return certificateChain;
    }

    public interface RenvanixCertificateFactory<T extends RenvanixCertificate> {
        T create(List<X509CertificateHolder> certificates, PrivateKey privateKey);
    }
}
