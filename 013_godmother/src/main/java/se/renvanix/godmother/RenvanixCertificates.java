/*
 * Shared constants and static helpers for the certificate classes: provider and algorithm names,
 * validity periods, subject-name fields, serial numbers, subject parsing, JKS keystore files and
 * PEM text. A certificate's type is kept as text in the subject's TYPE_RDN attribute; the name
 * generators write it and CertType.typeOf reads it back. Keystores are created empty in memory or
 * loaded from a file or stream, and saved back to a path.
 */
package se.renvanix.godmother;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class RenvanixCertificates {
    public static final String CRYPTO_PROVIDER = "BC";
    public static final String SIGN_ALGO = "SHA256withRSA";
    public static final String KEY_ALGO = "RSA";
    public static final String CHARSET_NAME = "UTF-8";
    public static final String RENVANIX_DEFAULT_KEYSTORE_TYPE = "jks";
    public static final int KEYSIZE = 2048;

    /**
     * 86,400,000 ms fits in int arithmetic, and YEAR_MS widens to long through DAY_MS, giving
     * 31,536,000,000 ms for a 365-day year.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000;
    public static final long YEAR_MS = 365 * DAY_MS;

    /**
     * Twenty 365-day years, 630,720,000,000 ms; leap days are not counted.
     */
    public static final long PORTAL_CERT_VALIDITY_PERIOD_MS = 20 * YEAR_MS;
    public static final long FIONA_CERT_VALIDITY_PERIOD_MS = 20 * YEAR_MS;
    public static final long CLIENT_CERT_VALIDITY_PERIOD_MS = 2 * YEAR_MS;
    public static final long CRL_VALIDITY_PERIOD_MS = DAY_MS;

    public static final String ORGANIZATION = "Acme Widgets Ltd";
    public static final String ORG_UNIT = "Acme Issuing Division";
    public static final String COUNTRY = "SE";

    /**
     * This RDN will be used as "type" of cert ...
     */
    public static final ASN1ObjectIdentifier TYPE_RDN = BCStyle.ST;


    /**
     * Object identifiers for the creator and access-level attributes that VirtualUserCertificate
     * adds to its subject names.
     */
    public interface RenvanixStyle {
        ASN1ObjectIdentifier CREATOR = new ASN1ObjectIdentifier("2.51.4.68");
        ASN1ObjectIdentifier ACCESS_LEVEL = new ASN1ObjectIdentifier("2.51.4.69");

    }


    public enum CertType {
        PORTAL, COP, FIONA, DEVICE, USER, VIRTUALUSER, UNKNOWN;

        /**
         * The subject must carry at least one TYPE_RDN value, since index 0 is read outside the
         * try. Its text is matched exactly against the constant names, so "PORTAL" maps to PORTAL
         * and anything else, including "portal", maps to UNKNOWN.
         */
        public static CertType typeOf(X509CertificateHolder cert) {
            X500Name name = cert.getSubject();
            RDN rdn = name.getRDNs(TYPE_RDN)[0];
            String typestr = IETFUtils.valueToString(rdn.getFirst().getValue());
            try {
                return CertType.valueOf(typestr);
            } catch (Exception ex) {
                return UNKNOWN;
            }
        }
    }


    /////////////////
    //////HELPERS
    /////////////////

    /**
     * Used to create a ever-incrementing unique serial number
     */
    private static class MutableLong {
        public long value = 0;
    }

    /**
     * One lock shared by every thread, so each compare-and-update of the last serial is atomic.
     */
    private static final MutableLong lastSerial = new MutableLong();

    public static BigInteger getUniqueSerial() {
        while (true) {
            // The value rises by one every 2 ms. If an earlier call already took this value or a
            // higher one, the loop spins until the clock passes it: two calls in the same 2 ms
            // window get N, then N+1 once the second has waited. Uniqueness covers only this
            // class's static state.
            long now = (System.currentTimeMillis() / 2) - 696804266;
            synchronized (lastSerial) {
                if (lastSerial.value >= now) { // ensure unique
                    continue;
                } else {
                    lastSerial.value = now;
                }
            }
            return BigInteger.valueOf(now);
        }
    }

    public static String extractLocationId(X509CertificateHolder cert) throws CertificateException {
        // Only FIONA certificates are accepted here; every other type is rejected.
        if (!CertType.typeOf(cert).equals(CertType.FIONA)) {
            throw new CertificateException("ExtractLocationId cannot be used on a certificate of type: " + CertType.typeOf(cert));
        }
        String commonName = extractCommonName(cert);
        try {
            // Returns the text between the first '-' and the first '.', reversing
            // commonNameFromLocationId for ids without those characters: "lid-42.host" gives "42".
            // A name without a '.' makes the end index -1 and is reported as misformed.
            return commonName.substring(commonName.indexOf('-') + 1, commonName.indexOf('.'));
        } catch (IndexOutOfBoundsException ex) {
            throw new CertificateException("The common name was misformed!", ex);
        }
    }

    public static String extractCommonName(X509CertificateHolder cert) {
        return extractField(cert, BCStyle.CN);
    }

    public static String extractField(X509CertificateHolder cert, ASN1ObjectIdentifier type) {
        X500Name name = cert.getSubject();
        // Reads only the first RDN of the given type and its first value, which must be an ASN.1
        // string type or the cast fails.
        RDN rdn = name.getRDNs(type)[0];
        return ((ASN1String) rdn.getFirst().getValue()).getString();
    }

    public static String extractSerialNumber(X509CertificateHolder cert) {
        return extractField(cert, BCStyle.SERIALNUMBER);
    }


    /////////////////////
    //////CERT GENERATION HELPERS
    /////////////////////
    public static X500Name generateX500NameForPortal(String commonName, String did) {
        // Built in this order with BCStyle, so the subject carries CN, O, OU, C, did as
        // SERIALNUMBER and the PORTAL type value that CertType.typeOf reads back.
        X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        nameBuilder.addRDN(BCStyle.CN, commonName);
        nameBuilder.addRDN(BCStyle.O, ORGANIZATION);
        nameBuilder.addRDN(BCStyle.OU, ORG_UNIT);
        nameBuilder.addRDN(BCStyle.C, COUNTRY);
        nameBuilder.addRDN(BCStyle.SERIALNUMBER, did);
        nameBuilder.addRDN(TYPE_RDN, CertType.PORTAL.toString());
        return nameBuilder.build();
    }

    public static String commonNameFromLocationId(String lid, String portalAccessUrl) {
        // Produces "lid-<lid>.<portalAccessUrl>", the shape extractLocationId parses.
        return "lid-" + lid + '.' + portalAccessUrl;
    }

    ///////////////////////////
    /////KEYSTORE HELPERS
    //////////////////////////
    public static KeyStore getKeyStore(String path, char[] password) throws KeyStoreException  {
        try {
            // No path, or no file there yet, gives an empty keystore.
            if (path == null || !new File(path).exists()) {
                KeyStore out = KeyStore.getInstance("jks");
                out.load(null, password);
                return out;
            }
        } catch (CertificateException | NoSuchAlgorithmException | IOException ex) {
            throw new KeyStoreException("failed to create empty keystore", ex);
        }
        File file = new File(path);
        // try-with-resources closes the file stream whether or not parsing succeeds; load errors
        // arrive as KeyStoreException from the stream overload.
        try(InputStream stream = new BufferedInputStream(new FileInputStream(file))){
            return getKeyStore(stream, password);
        }catch (IOException e){
            throw new KeyStoreException("Failed to load keystore", e);
        }
    }

    public static KeyStore getKeyStore(InputStream input, char[] password) throws KeyStoreException {
        KeyStore out = KeyStore.getInstance("jks");
        try {
            // A null stream is refused here, unlike the path overload, where a missing path yields
            // an empty store.
            if (input == null) {
                throw new KeyStoreException("Null input stream");
            } else {
                out.load(input, password);
                return out;
            }
        } catch (IOException | NoSuchAlgorithmException | CertificateException ex) {
            throw new KeyStoreException("Failed to get keystore", ex);
        }
    }

    public static void saveKeyStore(KeyStore store, String path, char[] password) throws KeyStoreException {
        try{
            File file = new File(path);
            // A missing file is created first; if createNewFile reports it was not created, the
            // method returns without writing.
            if (!file.exists()) {
                if(!file.createNewFile()){
                    return;
                }
            }
            OutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
            store.store(outStream, password);
            outStream.close();
        }catch (RuntimeException e){
            throw e;
        }catch (Exception e){
            throw new KeyStoreException("Failed to save keystore",e);
        }
    }

    ///////////////////
    //PEM HELPERS
    ///////////////////


    public static PKCS10CertificationRequest parsePEMStringForCSR(String pem) throws IOException {
        if (pem == null) {
            return null;
        }

        // Only the first PEM object is read; anything after it is ignored.
        PEMParser parser = new PEMParser(new StringReader(pem));
        Object parsed = parser.readObject();
        parser.close();

        if (parsed instanceof PKCS10CertificationRequest) {
            return (PKCS10CertificationRequest) parsed;
        } else {
            throw new IOException("The supplied pem were not a certification request, but a: " + parsed.getClass().getCanonicalName());
        }
    }

    public static String certificateChainToPEMString(X509Certificate[] certificates) throws IOException {
        StringWriter writer = new StringWriter();
        JcaPEMWriter pemWriter = new JcaPEMWriter(writer);
        for (X509Certificate cert : certificates) {
            pemWriter.writeObject(cert);
        }
        // Closing flushes the PEM writer's buffer into the StringWriter, so it must happen before
        // toString.
        pemWriter.close();
        return writer.toString();
    }

    public static List<X509CertificateHolder> PEMStringToCertificateHolders(String certificateChain) throws IOException {
        PEMParser certParser = new PEMParser(new StringReader(certificateChain));
        ArrayList<X509CertificateHolder> certHolders = new ArrayList<>();
        // Reads until the parser returns null, keeping certificates in their text order and
        // skipping other PEM objects such as keys or requests.
        for(Object parsedCert = certParser.readObject(); parsedCert != null;parsedCert = certParser.readObject()){
            if(parsedCert instanceof X509CertificateHolder){
                certHolders.add((X509CertificateHolder)parsedCert);
            }
        }
        certParser.close();
        return certHolders;
    }
}
