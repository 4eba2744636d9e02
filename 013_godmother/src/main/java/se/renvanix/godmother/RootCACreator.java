/*
 * Creates a self-signed root CA from a fresh 2048-bit RSA key pair. The certificate's issuer and
 * subject are both the descriptor's name, and it carries fixed CA extensions plus the descriptor's
 * own. It is signed with SHA256withRSA and returned together with the key pair.
 */
package se.renvanix.godmother;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Date;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class RootCACreator {
    public CAResult create(SigningDescriptor descriptor) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "BC");
        // F4 is the public exponent 65537.
        g.initialize(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4), new SecureRandom());

        KeyPair pair = g.generateKeyPair();

        // The serial is the current time in milliseconds. Validity runs from now for
        // descriptor.getValidity() ms, for example 315,360,000,000 ms for ten 365-day years.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(
                descriptor.getName(),
                BigInteger.valueOf(System.currentTimeMillis()),
                new Date(),
                new Date(System.currentTimeMillis() + descriptor.getValidity()),
                descriptor.getName(), pair.getPublic());

        JcaX509ExtensionUtils extUtils= new JcaX509ExtensionUtils();

        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        // In a self-signed certificate the authority key is the subject's own key, so both
        // identifiers derive from the same public key.
        builder.addExtension(Extension.authorityKeyIdentifier, false, extUtils.createAuthorityKeyIdentifier(pair.getPublic()));
        builder.addExtension(Extension.subjectKeyIdentifier, false, extUtils.createSubjectKeyIdentifier(pair.getPublic()));
        builder.addExtension(Extension.keyUsage, false, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.cRLSign | KeyUsage.keyCertSign));

        // Descriptor extensions are added after the four fixed ones, and BouncyCastle's extension
        // generator rejects a second basicConstraints or keyUsage. Descriptors passed here must
        // not carry those OIDs.
        for(Extension extension: descriptor.getExtensions()) {
            builder.addExtension(extension);
        }

        ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").setProvider("BC").build(pair.getPrivate());
        X509CertificateHolder build = builder.build(signer);

        return new CAResult(pair, build);
    }

    /**
     * Carries the private key needed to sign with the new root, alongside its certificate.
     */
    public static class CAResult {
        private final KeyPair keys;
        private final X509CertificateHolder certificate;

        public CAResult(KeyPair keys, X509CertificateHolder certificate) {
            this.keys = keys;
            this.certificate = certificate;
        }

        public KeyPair getKeys() {
            return keys;
        }

        public X509CertificateHolder getCertificate() {
            return certificate;
        }
    }
}
