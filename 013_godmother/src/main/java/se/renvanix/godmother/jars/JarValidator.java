/*
 * Checks that a jar is signed by a trusted code signer. validate opens the jar with verification
 * on and reads each entry to the end, so the JDK checks its digest and exposes its code signers.
 * For each entry outside the signature files, hasValidCertification runs a PKIX path check against
 * the trust store, and isCodeSigner then checks the key usages. The first failing entry or
 * exception ends the walk and becomes a ValidationResult; if no entry fails, the result is
 * success.
 */
package se.renvanix.godmother.jars;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.util.io.Streams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validates that every non-signature entry of a jar is signed by a code signing
 * certificate trusted by the given trust store.
 */
public class JarValidator {

    private static final Logger logger = LoggerFactory.getLogger(JarValidator.class);
    /**
     * Names are compared after upper-casing, so both prefixes are written in upper case.
     */
    private static final String META_INF = "META-INF/";
    private static final String SIG_PREFIX = "META-INF/SIG-";

    /**
     * Supplies the trust anchors for every PKIX check. A key store with no trusted certificate
     * entries makes the PKIXParameters constructor throw, which is reported as unknownSigner.
     */
    private final KeyStore trustStore;
    /**
     * When true, the PKIX check also consults the revocation status of each certificate in the
     * path.
     */
    private final boolean revocationEnabled;

    private JarValidator(KeyStore trustStore, boolean revocationEnabled) {
        this.trustStore = trustStore;
        this.revocationEnabled = revocationEnabled;
    }

    public static JarValidator of(KeyStore trustStore, boolean revocationEnabled) {
        return new JarValidator(trustStore, revocationEnabled);
    }

    /**
     * Returns the first failure found. SecurityException from the JarFile digest or signature
     * checks maps to tampered, read errors map to other, and failed path or key usage checks map
     * to unknownSigner. An entry with no accepted signer gives unSigned.
     */
    public ValidationResult validate(File file) {
        logger.trace("VALIDATING {} ", file.getAbsolutePath());
        // The true argument turns on verification, so reading an entry checks it against the
        // manifest digests and throws SecurityException on a mismatch.
        try (JarFile jarFile = new JarFile(file, true)) {

            // Needs a provider registered under the name BC; otherwise NoSuchProviderException
            // falls into the unknownSigner branch.
            CertPathValidator certPathValidator = CertPathValidator.getInstance("PKIX", "BC");
            // One parameter set is built per jar and shared by the checks on every entry.
            PKIXParameters params = new PKIXParameters(trustStore);
            params.setRevocationEnabled(revocationEnabled);

            Enumeration<JarEntry> jarEntries = jarFile.entries();
            while (jarEntries.hasMoreElements()) {
                JarEntry jarEntry = jarEntries.nextElement();
                // Entry must be fully read before its code signers are available
                InputStream inputStream = jarFile.getInputStream(jarEntry);
                // Draining is what triggers verification, so it also runs for directories and
                // signature files that are skipped below.
                Streams.drain(inputStream);

                // Directories and signature metadata have no code signers of their own, so they
                // are not checked.
                if (!jarEntry.isDirectory() && !signatureRelated(jarEntry.getName())) {
                    if (!hasValidCertification(jarEntry, certPathValidator, params)) {
                        // Stops at the first unsigned or untrusted entry, so later entries are
                        // never read.
                        return ValidationResult.ofFailure(ValidationResult.Status.unSigned, "File has no signature: " + jarEntry.getName());
                    }
                }
            }
            return ValidationResult.ofSuccess();
        } catch (SecurityException e) {
            logger.error("SecurityException when validating jar {}", file.getName());
            logger.error("SecurityException", e);
            return ValidationResult.ofFailure(ValidationResult.Status.tampered, e.getMessage());
        } catch (IOException e) {
            logger.error("IOError when validating jar {}", file.getName());
            logger.error("IOError", e);
            return ValidationResult.ofFailure(ValidationResult.Status.other, "Failed to read jar: " + e.getMessage());
        } catch (GeneralSecurityException e) {
            logger.error("Crypto error when validating jar {}", file.getName());
            logger.error("Crypto error", e);
            return ValidationResult.ofFailure(ValidationResult.Status.unknownSigner, "Cert Validation failed: " + e.getMessage());
        }
    }

    /**
     * Accepts the entry when the first signer whose path validates also passes isCodeSigner. A
     * path failure moves on to the next signer. A key usage failure throws CertificateException
     * out of the loop, so later signers are not tried.
     */
    private boolean hasValidCertification(JarEntry jarEntry, CertPathValidator certPathValidator, PKIXParameters params) throws InvalidAlgorithmParameterException, CertificateException {

        // Null means no signature covers this entry; getCodeSigners only reports signers after the
        // entry has been fully read.
        if (jarEntry.getCodeSigners() == null) {
            logger.error("File was unsigned: {}", jarEntry.getName());
            return false;
        }

        for (CodeSigner codeSigner : jarEntry.getCodeSigners()) {
            try {
                CertPath signerCertPath = codeSigner.getSignerCertPath();

                PKIXCertPathValidatorResult pkixCertPathValidatorResult = (PKIXCertPathValidatorResult) certPathValidator.validate(signerCertPath, params);
                logger.trace("File {} trusted by anchor {}", jarEntry.getName(), pkixCertPathValidatorResult.getTrustAnchor().getTrustedCert().getIssuerX500Principal());
                // Index 0 of a CertPath is the target certificate, which here is the signer's own
                // certificate.
                return isCodeSigner((X509Certificate) signerCertPath.getCertificates().get(0));
            } catch (CertPathValidatorException e) {
                logger.error("Failed to validate cert path using {}", ((X509Certificate) codeSigner.getSignerCertPath().getCertificates().get(0)).getIssuerX500Principal());
                logger.error("err", e);
            }
        }
        return false;
    }

    /**
     * Never returns false. A certificate that lacks digitalSignature in KeyUsage or codeSigning in
     * ExtendedKeyUsage throws CertificateException, which validate reports as unknownSigner. A
     * missing extension counts as lacking the usage.
     */
    private static boolean isCodeSigner(X509Certificate cert) throws CertificateException {
        X509CertificateHolder x509CertificateHolder = new JcaX509CertificateHolder(cert);
        KeyUsage keyUsage = KeyUsage.fromExtensions(x509CertificateHolder.getExtensions());
        if (keyUsage == null || !keyUsage.hasUsages(KeyUsage.digitalSignature)) {
            logger.error("Cert is not signer {}", cert);
            throw new CertificateException("Code signing cert must have digitalSignature in KeyUsage");
        }
        ExtendedKeyUsage extendedKeyUsage = ExtendedKeyUsage.fromExtensions(x509CertificateHolder.getExtensions());
        if (extendedKeyUsage==null || !extendedKeyUsage.hasKeyPurposeId(KeyPurposeId.id_kp_codeSigning)) {
            logger.error("Cert is not codeSigner {}", cert);
            throw new CertificateException("Code signing cert must have codeSigning in extendedKeyUsage");
        }

        return true;
    }

    /**
     * Upper-cases with a fixed locale so the result does not depend on the default locale. Only
     * names exactly one level under META-INF match: META-INF/CERT.RSA and META-INF/SIG-X are
     * skipped, but META-INF/x/CERT.RSA and META-INF/SIG-X/a are checked.
     */
    private static boolean signatureRelated(String name) {
        String ucName = name.toUpperCase(Locale.ENGLISH);
        if (ucName.equals("META-INF/MANIFEST.MF") || ucName.equals(META_INF))
            return true;
        if (ucName.startsWith(SIG_PREFIX) && ucName.indexOf("/") == ucName.lastIndexOf("/"))
            return true;
        if (ucName.startsWith(META_INF) && isBlockOrSF(ucName)) {
            return ucName.indexOf("/") == ucName.lastIndexOf("/");
        }
        return false;
    }

    private static boolean isBlockOrSF(String name) {
        return name.endsWith(".SF") || name.endsWith(".DSA") ||
                name.endsWith(".RSA") || name.endsWith(".EC");
    }
}
