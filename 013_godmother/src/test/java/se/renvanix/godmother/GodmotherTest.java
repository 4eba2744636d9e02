/*
 * Tests a certificate toolkit end to end. A root CA is created once, and leaf and sub-CA
 * certificates are made from CSRs and signed by it. CRLs are generated for chosen serials, and CMS
 * envelopes are sealed and opened with a signed certificate. In the jar test, the JDK's keytool,
 * jarsigner and java executables run as child processes and are judged only by their exit codes.
 * The static authority and root set up in rootCa are shared by all tests.
 */
package se.renvanix.godmother;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSEnvelopedDataParser;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.renvanix.godmother.cms.CMSStreams;

class GodmotherTest {

    static RenvanixCertificateAuthority authority;
    static X509CertificateHolder root;

    @BeforeAll
    static void rootCa() throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        SigningDescriptor descriptor = new SigningDescriptor(RenvanixCertificates.YEAR_MS, new X500Name("CN=Test Root CA,O=Test"), new Extension[0]);
        RootCACreator.CAResult ca = new RootCACreator().create(descriptor);
        root = ca.getCertificate();
        // The authority holds a chain that contains only the root, together with the root's
        // private key, so everything it signs is issued by the root.
        authority = new RenvanixCertificateAuthority(List.of(root), ca.getKeys().getPrivate());
    }

    /**
     * Runs a builder through init, generateCSR and PEM export. The CSR is then signed by the
     * shared authority under the given serial. The returned chain, converted to Bouncy Castle
     * holders, is passed to build. Each call site passes its own serial.
     */
    static <K extends RenvanixCertificate> K sign(CertificateBuilder<K> builder, long serial) throws Exception {
        builder.init();
        builder.generateCSR();
        // The CSR travels as PEM, as the signing service receives it.
        String pem = builder.writeCSRToPEMString();
        X509Certificate[] chain = authority.signDescriptor(RenvanixCertificates.parsePEMStringForCSR(pem), builder.getSigningDescriptor(), BigInteger.valueOf(serial));
        List<X509CertificateHolder> holders = new ArrayList<>();
        // signDescriptor returns JCA certificates while build takes holders, so each certificate
        // is re-parsed from its DER encoding.
        for (X509Certificate c : chain) {
            holders.add(new X509CertificateHolder(c.getEncoded()));
        }
        return builder.build(holders);
    }

    @Test
    void caSignsLeafCertificatesFromCsrs() throws Exception {
        RenvanixCertificate fiona = sign(new FionaCertficateBuilder("LOC1", "did1", "https://portal.test", "127.0.0.1", "http://127.0.0.1/crl"), 11);
        RenvanixCertificate portal = sign(new PortalInstanceCertificateBuilder("portal.test", "did2", "https://portal.test", "http://127.0.0.1/crl"), 12);
        RenvanixCertificate cop = sign(new CopLeafCertificateBuilder("https://cop.test"), 13);
        RenvanixCertificate client = sign(new SecureClientCertificateBuilder("user@test", "did3", "http://127.0.0.1/crl"), 14);
        // Each leaf must verify against the root's public key, or verify throws. It must also name
        // the root's subject as its issuer.
        for (RenvanixCertificate leaf : List.of(fiona, portal, cop, client)) {
            X509Certificate cert = leaf.getCertificate();
            cert.verify(new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(root).getPublicKey());
            assertEquals(root.getSubject().toString(), new X509CertificateHolder(cert.getEncoded()).getIssuer().toString());
        }
        assertEquals("LOC1", RenvanixCertificates.extractLocationId(fiona.getCertificateHolder()));
    }

    @Test
    void crlListsTheRevokedSerials() throws Exception {
        // The CRL lists 11 and 14. 14 must be found, and 12, never revoked, must be absent. The
        // issuer is the root because the authority holds the root key.
        X509CRLHolder crl = new CrlGenerator(authority).generate(List.of(11L, 14L));
        assertTrue(crl.getRevokedCertificate(BigInteger.valueOf(14)) != null);
        assertEquals(null, crl.getRevokedCertificate(BigInteger.valueOf(12)));
        assertEquals(root.getSubject(), crl.getIssuer());
        // A CA below the root is the issuer of its own CRL.
        CopCACertificate copCa = sign(new CopCACertificateBuilder("Test COP"), 16);
        // The authority is built from the chain and private key of the certificate signed just
        // above. Serial 17 was never issued, and it is still listed.
        X509CRLHolder copCrl = new CrlGenerator(new RenvanixCertificateAuthority(copCa.getCertificateChain(), copCa.privateKey)).generate(List.of(17L));
        assertEquals(copCa.getCertificateHolder().getSubject(), copCrl.getIssuer());
    }

    @Test
    void cmsStreamsEncryptForTheCertificateHolder() throws Exception {
        RenvanixCertificate client = sign(new SecureClientCertificateBuilder("cms@test", "did4", "http://127.0.0.1/crl"), 15);
        byte[] secret = "only for the holder".getBytes(StandardCharsets.UTF_8);
        CMSStreams cms = new CMSStreams();
        ByteArrayOutputStream sealed = new ByteArrayOutputStream();
        // Closing the returned stream finishes the envelope, so the sealed bytes are read only
        // after the try block.
        try (OutputStream out = cms.encrypt(sealed, client.getCertificate())) {
            out.write(secret);
        }
        CMSEnvelopedDataParser parser = new CMSEnvelopedDataParser(new ByteArrayInputStream(sealed.toByteArray()));
        // Decoding needs the recipient certificate and its private key, and the content must come
        // back byte for byte.
        assertArrayEquals(secret, cms.decode(parser, client.getCertificate(), client.privateKey).getContentStream().readAllBytes());
    }

    @Test
    void jarMainAcceptsTrustedSignaturesOnly(@TempDir Path dir) throws Exception {
        // Makes two independent CA key pairs and a signer. Only ca signs the signer's request;
        // other signs nothing and serves as an unrelated trust anchor.
        keytool(dir, "-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=Code CA", "-ext", "bc:c", "-keystore", "ca.p12");
        keytool(dir, "-genkeypair", "-alias", "other", "-keyalg", "RSA", "-dname", "CN=Other CA", "-ext", "bc:c", "-keystore", "other.p12");
        keytool(dir, "-genkeypair", "-alias", "signer", "-keyalg", "RSA", "-dname", "CN=Signer", "-keystore", "signer.p12");
        keytool(dir, "-certreq", "-alias", "signer", "-keystore", "signer.p12", "-file", "signer.csr");
        keytool(dir, "-gencert", "-alias", "ca", "-keystore", "ca.p12", "-infile", "signer.csr", "-outfile", "signer.pem",
                "-ext", "ku=digitalSignature", "-ext", "eku=codeSigning");
        keytool(dir, "-exportcert", "-rfc", "-alias", "ca", "-keystore", "ca.p12", "-file", "ca.pem");
        keytool(dir, "-exportcert", "-rfc", "-alias", "other", "-keystore", "other.p12", "-file", "other.pem");
        // The CA certificate is imported into the signer's store before the signed reply, so
        // keytool can link the reply into a chain under the signer alias.
        keytool(dir, "-importcert", "-noprompt", "-alias", "ca", "-keystore", "signer.p12", "-file", "ca.pem");
        keytool(dir, "-importcert", "-noprompt", "-alias", "signer", "-keystore", "signer.p12", "-file", "signer.pem");
        // Two JKS trust stores: one holds only the signing CA, the other only the unrelated CA.
        keytool(dir, "-importcert", "-noprompt", "-alias", "ca", "-storetype", "JKS", "-keystore", "trust.jks", "-file", "ca.pem");
        keytool(dir, "-importcert", "-noprompt", "-alias", "other", "-storetype", "JKS", "-keystore", "othertrust.jks", "-file", "other.pem");

        for (String name : List.of("signed.jar", "unsigned.jar")) {
            try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(dir.resolve(name)))) {
                jar.putNextEntry(new JarEntry("hello.txt"));
                jar.write("hello".getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(0, run(dir, tool("jarsigner"), "-keystore", "signer.p12", "-storepass", "123456", "signed.jar", "signer"));

        assertEquals(0, validate(dir, "signed.jar", "trust.jks"));
        // The validator exits with 0 for a jar signed under the given trust anchor. It exits with
        // 16 both for an unsigned jar and for a signature that chains to a CA the trust store
        // lacks.
        assertEquals(16, validate(dir, "unsigned.jar", "trust.jks"));
        assertEquals(16, validate(dir, "signed.jar", "othertrust.jks"));
    }

    static int validate(Path dir, String jar, String trust) throws Exception {
        // Runs the validator in a child JVM on the test's own class path, with the jar, trust
        // store and store password as arguments. The child runs in the temp dir, so the relative
        // file names resolve.
        return run(dir, tool("java"), "-cp", System.getProperty("java.class.path"), "se.renvanix.godmother.jars.Main", jar, trust, "123456");
    }

    static void keytool(Path dir, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(tool("keytool"), "-storepass", "123456", "-keypass", "123456"));
        command.addAll(List.of(args));
        assertEquals(0, run(dir, command.toArray(new String[0])), String.join(" ", args));
    }

    static String tool(String name) {
        return Paths.get(System.getProperty("java.home"), "bin", name).toString();
    }

    static int run(Path dir, String... command) throws Exception {
        // stderr is merged into stdout and all output is discarded, so the child never blocks on a
        // full pipe and only its exit code is seen.
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        return p.waitFor();
    }
}
