package se.renvanix.godmother.cms;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataParser;
import org.bouncycastle.cms.CMSEnvelopedDataStreamGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSTypedStream;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientInformationStore;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

/**
 * Class for encoding and decoding CMS enveloped streams using BouncyCastle.
 */
public class CMSStreams {

    private final Provider contentProvider;
    private final Provider keyProvider;

    public CMSStreams(Provider contentProvider, Provider keyProvider) {
        this.contentProvider = contentProvider;
        this.keyProvider = keyProvider;
    }

    public CMSStreams() {
        // Uses the provider registered as "BC" for both roles; if none is registered, both fields
        // are null and the builders get no explicit provider.
        this(Security.getProvider("BC"), Security.getProvider("BC"));
    }


    /**
     * Encrypt a CMS stream.
     *
     * @param out Stream to write the encrypted data to
     * @param encCert The Cert for the encryption
     * @return An encrypting output stream
     * @throws GeneralSecurityException if encryption fails
     * @throws IOException if encryption fails
     * @throws CMSException if encryption fails
     */
    public OutputStream encrypt(OutputStream out, X509Certificate encCert) throws GeneralSecurityException, IOException, CMSException {
        CMSEnvelopedDataStreamGenerator streamGenerator = new CMSEnvelopedDataStreamGenerator();
        // The content key is wrapped with the certificate's public key, so only the holder of the
        // matching private key can open the data.
        streamGenerator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(encCert).setProvider(keyProvider));
        // Content is sealed with AES-256-GCM, and the encrypted payload is only complete once the
        // returned stream is closed.
        return streamGenerator.open(out, new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_GCM).setProvider(contentProvider).build());
    }

    /**
     * Decode a CMS stream.
     *
     * @param encDta A CMS enveloped stream
     * @param encCert The x509cert identifying the recipient
     * @param privateKey The privateKey for the x509cert
     * @return A stream, ready to go
     * @throws CMSException if decoding fails
     * @throws IOException if decoding fails
     */
    public CMSTypedStream decode(CMSEnvelopedDataParser encDta, X509Certificate encCert, PrivateKey privateKey) throws CMSException, IOException {
        RecipientInformationStore recipientInfos = encDta.getRecipientInfos();
        // Recipients are matched by issuer and serial of encCert; a certificate not listed in the
        // envelope yields null here.
        RecipientInformation recipientInformation = recipientInfos.get(new JceKeyTransRecipientId(encCert));
        // Key unwrapping uses keyProvider while content decryption uses contentProvider, mirroring
        // the split used in encrypt.
        return recipientInformation.getContentStream(new JceKeyTransEnvelopedRecipient(privateKey).setProvider(keyProvider).setContentProvider(contentProvider));
    }


}
