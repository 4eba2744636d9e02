/*
 * Command-line entry point. It loads a trust store from the given path and password, validates the
 * jar with revocation checking off, and prints the status and error list. It exits with code 16
 * when the jar is not valid.
 */
package se.renvanix.godmother.jars;

import java.io.File;
import java.security.KeyStore;
import java.security.Security;
import java.util.Arrays;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import se.renvanix.godmother.RenvanixCertificates;

public class Main {

    public static void main(String[] args) throws Exception {

        // Registers BouncyCastle so the lookups of the provider named BC in JarValidator succeed.
        Security.addProvider(new BouncyCastleProvider());

        if (args.length!=3) {
            throw new IllegalArgumentException("Usage: godmother JAR TRUSTSTORE PASSWORD");
        }
        File jar = new File(args[0]);
        File trust = new File(args[1]);
        char[] passwd = args[2].toCharArray();

        // Paths that do not exist end in an IllegalArgumentException rather than in a failed
        // result.
        if (jar.exists() && trust.exists()) {
            KeyStore trustStore = RenvanixCertificates.getKeyStore(trust.getPath(), passwd);
            JarValidator validator = JarValidator.of(trustStore, false);
            ValidationResult result = validator.validate(jar);
            System.out.println("Verification: "+result.getStatus());
            System.out.println(Arrays.toString(result.getErrors()));
            if (!result.isValid()) {
                System.exit(16);
            }
        } else {
            throw new IllegalArgumentException("Trust or jar is not a file!");
        }
    }
}
