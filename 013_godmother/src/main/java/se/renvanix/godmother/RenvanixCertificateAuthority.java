/*
 * Acts as a signing authority built from its own chain and private key. It is loaded from a
 * keystore entry with from. signDescriptor then turns a PKCS#10 request into a certificate whose
 * issuer is this authority's first certificate, taking subject, validity and extensions from a
 * SigningDescriptor and only the public key from the request. sign returns the new certificate
 * followed by the authority's whole chain. The signer and the extension helper are created lazily
 * on first use and then reused by this instance.
 */
package se.renvanix.godmother;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509ExtensionUtils;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class RenvanixCertificateAuthority extends RenvanixCertificate {
    private ContentSigner signer;
    /**
     * Reused for every holder-to-certificate conversion, through the BC provider.
     */
    private JcaX509CertificateConverter converter = new JcaX509CertificateConverter().setProvider(RenvanixCertificates.CRYPTO_PROVIDER);
    private X509ExtensionUtils extUtils;

    public RenvanixCertificateAuthority(List<X509CertificateHolder> certificateChain, PrivateKey privateKey) {
        super(certificateChain, privateKey);
    }

    /**
     * Same loading steps as RenvanixCertificate.load, but constructs the authority directly.
     */
    public static RenvanixCertificateAuthority from(KeyStore store, char[] password, String alias) throws CertificateException {
        try{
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
            return new RenvanixCertificateAuthority(certs, privateKeyEntry.getPrivateKey());

        }catch (Exception e){
            e.printStackTrace();
            throw new CertificateException("Failed to load PortalCertificateAuthority",e);
        }
    }

    public X509Certificate[] signDescriptor(PKCS10CertificationRequest req, SigningDescriptor descriptor, BigInteger serial ) throws CertificateException {
        try {
            // One clock reading sets both bounds, so the span is exactly the descriptor's
            // validity; for a two-year client descriptor notAfter is now plus 63,072,000,000 ms.
            long now = System.currentTimeMillis();

            // The subject comes from the descriptor, not from the request, so whatever subject the
            // request names is not copied into the certificate.
            X509v3CertificateBuilder certBuilder = new X509v3CertificateBuilder(
                    getCertificateHolder().getSubject(),
                    serial,
                    new Date(now),
                    new Date(now + descriptor.getValidity()),
                    descriptor.getName(),
                    req.getSubjectPublicKeyInfo());

            // Authority and subject key identifiers are added as non-critical before the
            // descriptor's own extensions.
            certBuilder.addExtension(Extension.authorityKeyIdentifier,
                    false, extensionUtils().createAuthorityKeyIdentifier(getCertificateHolder()));
            certBuilder.addExtension(Extension.subjectKeyIdentifier,
                    false, extensionUtils().createSubjectKeyIdentifier(req.getSubjectPublicKeyInfo()));

            for (Extension extension : descriptor.getExtensions()) {
                certBuilder.addExtension(extension);
            }

            return sign(certBuilder);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception e) {
            throw new CertificateException("Failed to sign CSR.",e);
        }
    }

    public X509Certificate[] sign(X509v3CertificateBuilder certBuilder) throws OperatorCreationException, CertificateException {
        X509CertificateHolder resultHolder = certBuilder.build(getSigner());
        X509Certificate generatedCert = converter.getCertificate(resultHolder);

        // The new certificate goes at index 0, followed by the authority chain in order; with a
        // two-certificate chain the array has three entries, the new one first.
        X509Certificate[] out = new X509Certificate[1 + getCertificateChain().size()];
        out[0] = generatedCert;
        for(int i = 0, length = certificateChain.size() ; i < length ; i++){
            out[i+1] = converter.getCertificate(certificateChain.get(i));
        }
        return out;
    }

    public ContentSigner getSigner() throws OperatorCreationException {
        // Built lazily from privateKey with SHA256withRSA on the provider named BC, which must be
        // registered with the JCA for the lookup to succeed.
        if(signer == null) {
            signer = new JcaContentSignerBuilder(RenvanixCertificates.SIGN_ALGO).setProvider(RenvanixCertificates.CRYPTO_PROVIDER).build(privateKey);
        }
        return signer;
    }

    private X509ExtensionUtils extensionUtils() throws NoSuchAlgorithmException {
        // Created on first use; the constructor can throw NoSuchAlgorithmException, which
        // signDescriptor wraps.
        if(extUtils == null){
            extUtils = new JcaX509ExtensionUtils();
        }
        return extUtils;
    }
}
