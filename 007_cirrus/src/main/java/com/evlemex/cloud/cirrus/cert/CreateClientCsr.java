/*
 * Produces the client's key material as PEM. createAndSaveKeyPair generates a key pair with the
 * algorithm and size set in RenvanixCertificates and writes the private key to disk.
 * convertCertToPem turns a certification request into PEM text, and readFile reads a file back as
 * text. The static methods share no state.
 */
package com.evlemex.cloud.cirrus.cert;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.godmother.RenvanixCertificates;

/**
 * The client's key pair and CSR as PEM files.
 */
public class CreateClientCsr {
    private static final Logger logger = LoggerFactory.getLogger(CreateClientCsr.class);

    private CreateClientCsr() {
    }

    /**
     * @return the file's text, or "" when it can't be read
     */
    public static String readFile(Path path) {
        // A failure is logged and returns "", so callers can't tell an unreadable file from an
        // empty one.
        try {
            return Files.readString(path);
        } catch (IOException e) {
            logger.error("Unable to read {}", path, e);
            return "";
        }
    }

    /**
     * Creates an RSA key pair and saves its private key as PKCS#8 PEM at keyPath.
     */
    public static KeyPair createAndSaveKeyPair(String keyPath) throws IOException, NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(RenvanixCertificates.KEY_ALGO);
        generator.initialize(RenvanixCertificates.KEYSIZE);
        KeyPair pair = generator.generateKeyPair();
        // The null encryptor writes the key unencrypted as a PKCS#8 "PRIVATE KEY" block. Any
        // existing file at keyPath is overwritten.
        try (Writer writer = Files.newBufferedWriter(Paths.get(keyPath)); JcaPEMWriter pemWriter = new JcaPEMWriter(writer)) {
            pemWriter.writeObject(new JcaPKCS8Generator(pair.getPrivate(), null));
        }
        return pair;
    }

    public static String convertCertToPem(PKCS10CertificationRequest csr) throws IOException {
        StringWriter writer = new StringWriter();
        // The PEM writer buffers its output, so it must be closed, which flushes into the
        // StringWriter, before toString is read. The object written is a CSR, which gives a
        // "CERTIFICATE REQUEST" block.
        try (JcaPEMWriter pemWriter = new JcaPEMWriter(writer)) {
            pemWriter.writeObject(csr);
        }
        return writer.toString();
    }
}
