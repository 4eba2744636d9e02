/*
 * Gives the snitch an identity read from the certificate of a key entry in a key store, and serves
 * as the SSL configuration for the TCP log appender. The constructor reads the certificate's name
 * fields first and only then builds the attribute map, so the map holds whatever serial that pass
 * found. createContext builds a TLS context from the same key store, the trust store and the
 * password kept from construction.
 */
package se.renvanix.noc.snitch.identity;

import ch.qos.logback.core.net.ssl.SSLConfiguration;
import ch.qos.logback.core.spi.ContextAware;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSLIdentity extends SSLConfiguration implements SnitchIdentity {

    private static final Logger logger = LoggerFactory.getLogger(SSLIdentity.class);
    private String name;
    private String type;
    private String serial;
    private Map<String, String> attributeMap;

    private final KeyStore trustStore;
    private final KeyStore keyStore;
    private final char[] password;

    public SSLIdentity(KeyStore trustStore, KeyStore keyStore, char[] password) {
        this.trustStore = trustStore;
        this.keyStore = keyStore;
        this.password = password;
        extractName(keyStore);
        // The map cannot be changed, and may hold a null serial when no certificate subject had a
        // serialNumber attribute.
        attributeMap = Collections.singletonMap("serial", this.serial);
    }

    @Override
    public Map<String, String> getAdditionalAttributes() {
        return attributeMap;
    }

    @Override
    public String getPrincipal() {
        String shortSerial = "";
        // Adds only the last five characters of the serial: name "node" with serial "AB1234567"
        // gives "node34567", while a null serial or one of five or fewer characters adds nothing.
        if (this.serial != null && this.serial.length() > 5) {
            shortSerial = this.serial.substring(this.serial.length() -  5);
        }
        return getName() + shortSerial;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public String getSerial() {
        return this.serial;
    }

    protected void extractName(KeyStore keyStore) {
        try {
            // Every alias is visited, and each key entry's certificate sets the fields it carries.
            // If there are several, a later one overwrites earlier values but leaves fields it
            // lacks as they were.
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (keyStore.isKeyEntry(alias)) {
                    extractName((X509Certificate)keyStore.getCertificate(alias));
                }
            }
            // This exception is not one of the caught types, so it leaves the constructor. A store
            // or name-parsing failure inside the loop jumps to the catch instead, which skips this
            // check and leaves the fields null with only a log line.
            if (this.name == null) throw new IllegalArgumentException("The Supplied keystore does not contain a Key!");
        } catch (KeyStoreException | InvalidNameException e) {
            logger.error("Failed to extract name from cert", e);
        }
    }

    protected void extractName(X509Certificate certificate) throws InvalidNameException {
        // The subject DN is parsed as an LDAP name. If an attribute type repeats, the last one in
        // getRdns order wins, and each value is cast to String.
        LdapName ln = new LdapName(certificate.getSubjectDN().getName());
        for (Rdn rdn : ln.getRdns()) {
            if (rdn.getType().equalsIgnoreCase("CN")) {
                this.name =(String)rdn.getValue();
            }
            if (rdn.getType().equalsIgnoreCase("ST")) {
                this.type =(String)rdn.getValue();
            }
            if (rdn.getType().equalsIgnoreCase("serialNumber")) {
                this.serial =(String)rdn.getValue();
            }
        }
    }

    public SSLContext createContext(ContextAware context) throws NoSuchAlgorithmException, KeyManagementException, UnrecoverableKeyException, KeyStoreException
    {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(trustStore);

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password that was kept for the object unlocks the private keys in the key
        // store.
        keyManagerFactory.init(keyStore, password);

        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        // The protocol is fixed to TLSv1.2, and passing null as the random source uses the
        // provider's default.
        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);

        return sslContext;
    }
}
