/*
 * Keeps a client private key and certificate in a directory under the user's home and gets a new
 * certificate from a signing service when needed. init must run first, because it sets home and
 * every path getter depends on it. obtainCertificateIfNeeded keeps an existing unexpired pair and
 * otherwise calls obtainCertificateForce. That method generates a new key pair and builds a CSR
 * with the email as CN. It sends the CSR with the credentials and a random id to Fetcher, then
 * rechecks the certificate on disk. When that fails after a new key pair was written, the previous
 * key and certificate bytes are written back. main runs the same flow from the command line.
 */
package com.evlemex.cloud.cirrus.cert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Configurator implements CertFileLocation {
    public static final String DEFAULT_SIGNING_SERVICE_URL =  "https://203.0.113.10/portal/cop/signing/device";
    private static final Logger logger = LoggerFactory.getLogger(Configurator.class);
    // One reader for all questions, so lines it buffered ahead are not lost between them.
    private static final BufferedReader STDIN = new BufferedReader(new InputStreamReader(System.in));
    /**
     * Forms the hidden folder name: company "c" gives "<user home>/.c".
     */
    private String company = "examplecorp";
    private static final String PRIVATE_KEY = "cert.key";
    private static final String CLIENT_CERTIFICATE = "cert.crt";
    /**
     * Null until init runs; getHome throws until then.
     */
    private Path home;
    private String signingServiceUrl = "https://203.0.113.10/portal/cop/signing/device";
    /**
     * Optional subfolder under the company folder, e.g. "x" gives "<user home>/.c/x".
     */
    private String extraFolder = null;
    /**
     * Created on first use by getOrCreateTrustManagerFactoryProvider unless set first.
     */
    private TrustManagerFactoryProvider trustManagerFactoryProvider;

    public Configurator() {
    }

    public Configurator(String signingServiceUrl) {
        this.signingServiceUrl = signingServiceUrl;
    }

    public Configurator(String signingServiceUrl , String extraFolder) {
        this.signingServiceUrl = signingServiceUrl;
        this.extraFolder = extraFolder;
    }


    public void setExtraFolder(String extraFolder) {
        this.extraFolder = extraFolder;
    }

    public String getExtraFolder() {
        return extraFolder;
    }

    public void setSigningServiceUrl(String signingServiceUrl) {
        this.signingServiceUrl = signingServiceUrl;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Must be called before any path getter or certificate method.
     */
    public void init() throws IOException {
        createHome();
    }

    /**
     * creating home dir if needed
     * @throws IOException
     */
    private void createHome() throws IOException {
        // Without user.home there is no place for the directory, so init fails with
        // IllegalStateException.
        String userHome =System.getProperty("user.home", null);
        if(userHome == null)
            throw new IllegalStateException();

        if(extraFolder != null){
            home = Paths.get(userHome , "."+ company , extraFolder);
        }else{
            home = Paths.get(userHome , "."+ company);
        }


        if (!Files.exists(home)) {
            logger.debug("Creating missing directories: {} uri: {}", home , home.toUri());
            // On POSIX file systems, the created directories are readable only by their owner
            // because they will hold the private key; elsewhere they get default permissions.
            boolean isPosix = FileSystems.getDefault().supportedFileAttributeViews().contains("posix");
            if (isPosix) {
                Files.createDirectories(home, PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------")));
            } else {
                Files.createDirectories(home);
            }
        }
    }

    @Override
    public Path getHome() {
        // Enforces that init ran first.
        if(home == null)
            throw new IllegalStateException("Configurator is not initialized");

        return home;
    }

    @Override
    public Path getPrivateKeyPath() {
        return getHome().resolve(PRIVATE_KEY);
    }

    @Override
    public Path getClientCertificatePath() {
        return getHome().resolve(CLIENT_CERTIFICATE);
    }

    public String getSigningServiceUrl() {
        return signingServiceUrl;
    }

    /**
     * Reads user and password from STDIN and obtains a certificate if needed.
     * @param args optional signing service url
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        Configurator configurator;
        // The first argument replaces the default signing service URL; no extra folder is set.
        if(args.length > 0){
            configurator = new Configurator(args[0]);
        }else{
            configurator = new Configurator();
        }
        configurator.init();
        // Prompts for the user first and the password second, both through the shared reader.
        configurator.obtainCertificateIfNeeded(readFromUser("user") , readFromUser("password"));
    }

    /**
     * will try to obtain cert if needed.
     * @param email - user email
     * @param password - user password
     * @return true when a new cert was obtained, false if none was obtained or on fail
     * @throws InterruptedException
     */
    public boolean obtainCertificateIfNeeded(String email, String password) throws InterruptedException {
        // Rechecked because the directory can be removed after init.
        if(!Files.exists(getHome())){
            logger.error("unable to create certificate directory");
        }else{
            Path cert = getClientCertificatePath();
            // A valid certificate leads to false on both paths, because false means no new
            // certificate was obtained.
            if(isCertificateValid()){
                String certString = CreateClientCsr.readFile(cert);
                if("".equals(certString)){
                    logger.error("Unable to load client certificate {}" , cert);
                    return false;
                }
            }else{
                logger.debug("need to create a new certificate, creating key Pair");
                return obtainCertificateForce(email, password);
            }
        }
        return false;
    }


    /**
     * This method will ALWAYS generate a new key pair and csr and obtain new certificate
     * @param email
     * @param password
     * @return true when cert has been obtained and is valid and false otherwise
     * @throws InterruptedException
     */
    public boolean obtainCertificateForce(String email, String password) throws InterruptedException {
        if(!Files.exists(getHome())){
            logger.error("unable to create certificate directory");
        }else{
            Path key = getPrivateKeyPath();
            // Snapshots the current files before createAndSaveKeyPair overwrites the key, so a
            // failed attempt can put them back.
            byte[] oldKey = readIfExists(key);
            byte[] oldCert = readIfExists(getClientCertificatePath());
            KeyPair pair = null;
            try {
                pair = CreateClientCsr.createAndSaveKeyPair(key.toString());
            } catch (IOException | NoSuchAlgorithmException e) {
                logger.error("Error when creating new key pair" , e);
            }

            if(pair == null){
                logger.error("Unable to create key pair {}" , key);
                restoreKeyAndCertificate(oldKey, oldCert);
                return false;
            }else{
                // A fresh random id goes with each signing request.
                String id = UUID.randomUUID().toString();
                logger.debug("creating bew cert id : {}", id);
                // A null email or password skips the request and falls through to the restore
                // step.
                if (id != null && email != null && password != null) {
                    try {
                        // The CSR subject is an X.500 name whose CN is the email.
                        String csr = getCsr("CN=" + email, pair);
                        if(csr == null || csr.isEmpty()) {
                            restoreKeyAndCertificate(oldKey, oldCert);
                            return false;
                        }
                        logger.debug("requesting certificate from: {}" , getSigningServiceUrl());
                        // Success is judged afterwards only by whether a valid, unexpired
                        // certificate and key are on disk.
                        Fetcher.fetch(getSigningServiceUrl(), id, email, password, csr, this);
                        if (isCertificateValid())
                            return true;
                    } catch (IOException | OperatorCreationException | URISyntaxException e) {
                        logger.error("Unable to fetch certificate {}" , key , e);
                    }
                }
                // Reached after an exception, missing credentials, or a fetch that left no valid
                // certificate.
                restoreKeyAndCertificate(oldKey, oldCert);
            }
        }
        return false;
    }

    private static byte[] readIfExists(Path path) {
        try {
            // Null means the file is absent or unreadable.
            return Files.exists(path) ? Files.readAllBytes(path) : null;
        } catch (IOException e) {
            logger.error("Unable to read {}", path, e);
            return null;
        }
    }

    private void restoreKeyAndCertificate(byte[] oldKey, byte[] oldCert) {
        // The old files are restored only when both existed; otherwise the newly written files
        // stay as they are.
        if (oldKey == null || oldCert == null)
            return;
        try {
            Files.write(getPrivateKeyPath(), oldKey);
            Files.write(getClientCertificatePath(), oldCert);
        } catch (IOException e) {
            logger.error("Unable to restore previous key and certificate", e);
        }
    }

    /**
     * check if cert exists and not expired
     * @return true if not expired , false otherwise
     */
    private boolean isCertificateValid(){
        Path key = getPrivateKeyPath();
        Path cert = getClientCertificatePath();
        // Both files must exist; the certificate must then parse through CertificateInformation
        // and not be expired.
        if(Files.exists(cert) && Files.exists(key)){
            CertificateInformation certificateInformation = new CertificateInformation();
            boolean valid = certificateInformation.init(cert);
            return valid && !certificateInformation.isExpired();
        }
        return false;

    }

    /**
     * Signs with SHA256withRSA, so the pair must be RSA; user must be an X.500 name such as
     * "CN=name". The request is returned as PEM text.
     */
    public static String getCsr(String user, KeyPair pair) throws IOException, OperatorCreationException {
        PKCS10CertificationRequestBuilder p10Builder =
            new JcaPKCS10CertificationRequestBuilder(new X500Principal(user), pair.getPublic());

        JcaContentSignerBuilder csBuilder = new JcaContentSignerBuilder("SHA256withRSA");
        ContentSigner signer = csBuilder.build(pair.getPrivate());
        PKCS10CertificationRequest csr = p10Builder.build(signer);

        return CreateClientCsr.convertCertToPem(csr);
    }

    public static String readFromUser(String text ){
        // The prompt has no newline, so input is typed on the same line.
        System.out.print(text+" : ");

        String s = null;
        try {
            s = STDIN.readLine();
        } catch (IOException e) {
            logger.error("Failed to read from STDIN");
        }
        // Null on end of input or a read error.
        return s;
    }

    @Override
    public boolean isConfigured() {
        // Checks only that both files exist, not that the certificate is valid.
        return Files.exists(getPrivateKeyPath()) && Files.exists(getClientCertificatePath());
    }

    @NotNull
    public TrustManagerFactoryProvider getOrCreateTrustManagerFactoryProvider() {
        if (trustManagerFactoryProvider == null) {
            trustManagerFactoryProvider = TrustManagerFactoryProvider.createDefault();
        }
        return trustManagerFactoryProvider;
    }

    public void setTrustManagerFactoryProvider(@NotNull TrustManagerFactoryProvider trustManagerFactoryProvider) {
        this.trustManagerFactoryProvider = trustManagerFactoryProvider;
    }
}
