/*
 * Creates an RSA key pair, turns it into a self-verified PKCS#10 signing request and, once a chain
 * has been issued for that request, wraps the chain and the private key in a certificate subclass.
 * Calls must run in order. init() stores the keys and generateCSR() needs them, then stores the
 * request. The two PEM writers need the request, and build() takes the private key from init().
 * Subclasses supply the subject name, the extensions and validity through getSigningDescriptor(),
 * and the concrete certificate type. Keys and request live in fields, so one instance serves one
 * request at a time.
 */
package se.renvanix.godmother;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.crypto.RuntimeCryptoException;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCSException;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.io.pem.PemObject;

/**
 * A CertificateBuilder is used to prepare a certificate signing request, and to finalize
 * the resulting certificate chain into a RenvanixCertificate
 *
 * @param <K> The type of RenvanixCertificate that is created when a certificate chain is created
 *            for the signing certificate
 */
public abstract class CertificateBuilder<K extends RenvanixCertificate> {
    /**
     * Null until init() runs; generateCSR() checks it, and every subclass build() reads its
     * private key.
     */
    private KeyPair keys;
    /**
     * Null until generateCSR() succeeds; both PEM writers refuse to run while it is null.
     */
    private PKCS10CertificationRequest csr;

    /**
     * Needs the BouncyCastle provider registered under "BC", or getInstance throws
     * NoSuchProviderException. Each call replaces any earlier keys with a new 2048-bit pair.
     */
    public KeyPair init() throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", "BC");
        gen.initialize(2048);
        setKeys(gen.generateKeyPair());
        return getKeys();
    }

    protected abstract X500Name generateName();

    public PKCS10CertificationRequest generateCSR() throws OperatorCreationException, PKCSException {
        if(getKeys() == null) {
            throw new IllegalStateException("The factory must be init()ed first!");
        }
        // Only checked when assertions are enabled; otherwise a missing provider surfaces as an
        // exception from the signer or verifier builders below.
        assert Security.getProvider("BC") != null;

        X500Name name = generateName();

        JcaPKCS10CertificationRequestBuilder csrBuilder = new JcaPKCS10CertificationRequestBuilder(
                name, getKeys().getPublic());
        // The request is signed with the private key of the same pair whose public key it carries,
        // which proves possession of that key.
        setCsr(csrBuilder.build(new JcaContentSignerBuilder("SHA256withRSA").setProvider("BC").build(getKeys().getPrivate())));

        // Verifying the fresh request with the stored public key catches a provider whose
        // signature does not match the key pair.
        if(!getCsr().isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider("BC").build(getKeys().getPublic()))) {
            throw new RuntimeCryptoException("The internal crypto provider is inconsistent!");
        }

        return getCsr();
    }


    /**
     * Closing the PEM writer also closes the wrapped OutputStreamWriter and with it the caller's
     * stream, so the stream cannot be written to afterwards.
     */
    public void writeCSRToStream(OutputStream stream) throws IOException {
        if(getCsr() == null) {
            throw new IllegalStateException("The CSR must be generated before calling this method.");
        }

        PemObject pem = new PemObject("CERTIFICATE REQUEST", getCsr().getEncoded());
        OutputStreamWriter writer = new OutputStreamWriter(stream, "UTF-8");
        JcaPEMWriter pemWriter = new JcaPEMWriter(writer);
        pemWriter.writeObject(pem);
        pemWriter.close();
    }

    public String writeCSRToPEMString() throws IOException {
        if(getCsr() == null) {
            throw new IllegalStateException("The CSR must be generated before calling this method.");
        }

        PemObject pem = new PemObject("CERTIFICATE REQUEST", getCsr().getEncoded());
        StringWriter writer = new StringWriter();
        JcaPEMWriter pemWriter = new JcaPEMWriter(writer);
        pemWriter.writeObject(pem);
        // Closing flushes the writer's buffer into the StringWriter; without it the returned
        // string could be incomplete.
        pemWriter.close();

        return writer.toString();
    }

    /**
     * DER-encodes the value and stores those bytes as the extension value, so any ASN.1 object can
     * become an extension with the given OID and criticality.
     */
    protected Extension extension(ASN1ObjectIdentifier oid, boolean isCritical, ASN1Encodable value) throws IOException {
        return new Extension(oid, isCritical, value.toASN1Primitive().getEncoded("DER"));
    }

    /**
     * The URL is stored as a URI GeneralName in a single distribution point with no reasons
     * or CRL issuer; the extension is marked non-critical.
     */
    protected Extension revocationExtension(String crlDistributionPointUrl) throws IOException {
        return extension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[] {
                new DistributionPoint(
                        new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, crlDistributionPointUrl))), null, null)
        }));
    }

    /**
     * @return A description of the certificate that is to be generated
     */
    public abstract SigningDescriptor getSigningDescriptor() throws IOException;

    /**
     * @returns The csr that has been generated with generateCSR
     */
    public PKCS10CertificationRequest getCsr() {
        return csr;
    }

    /**
     * @param chain The full chain
     * @returns The RenvanixCertificate of the correct type
     */
    public abstract K build(List<X509CertificateHolder> chain);

    protected KeyPair getKeys() {
        return keys;
    }

    protected void setKeys(KeyPair keys) {
        this.keys = keys;
    }

    protected void setCsr(PKCS10CertificationRequest csr) {
        this.csr = csr;
    }
}
