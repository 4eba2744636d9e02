/*
 * Fixed-reference bundle of what signDescriptor needs beyond the request: validity length in
 * milliseconds, subject name and the extra extensions.
 */
package se.renvanix.godmother;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;

public class SigningDescriptor {
    private final long validity;
    private final X500Name name;
    /**
     * Stored and returned as the same array, not a copy.
     */
    private final Extension[] extensions;

    public SigningDescriptor(long validity, X500Name name, Extension[] extensions) {
        this.validity = validity;
        this.name = name;
        this.extensions = extensions;
    }

    public long getValidity() {
        return validity;
    }

    public X500Name getName() {
        return name;
    }

    public Extension[] getExtensions() {
        return extensions;
    }
}
