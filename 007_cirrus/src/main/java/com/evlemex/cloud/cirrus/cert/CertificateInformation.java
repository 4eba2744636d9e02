/*
 * Reads a client certificate file, parses it as X.509 and keeps the subject's common name, the
 * issuer and the validity window for display and expiry checks. isExpired reads both dates, so it
 * needs a successful init first. toString handles the unset state by printing Unknown for the
 * missing dates.
 */
package com.evlemex.cloud.cirrus.cert;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CertificateInformation {

    private String userName;
    private Date validNotAfter;
    private Date validNotBefore;
    private String issuer;

    /**
     * Returns false when the file cannot be read or parsed. Both failures happen before any field
     * is assigned, so values from an earlier successful call stay unchanged.
     */
    public boolean init(Path clientCertificatePath) {
        try {
            String certStr = Files.readString(clientCertificatePath);
            InputStream targetStream = new ByteArrayInputStream(certStr.getBytes());
            X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(targetStream);
            Principal subjectDN = x509Certificate.getSubjectDN();
            userName = parseNameFrom(subjectDN);
            validNotAfter = x509Certificate.getNotAfter();
            validNotBefore = x509Certificate.getNotBefore();
            issuer = x509Certificate.getIssuerX500Principal().getName();
            return true;
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Splits the distinguished name on commas and returns the first CN value, so "CN=node1,
     * OU=ops" gives "node1". A part with more or fewer than one '=' is skipped, and the whole name
     * is returned when no CN part is found.
     */
    private String parseNameFrom(Principal subjectDN) {
        if (subjectDN == null) {
            return null;
        }
        String name = subjectDN.getName();
        String[] split = name.split(",");
        for (String part : split) {
            String[] keyValue = part.trim().split("=");
            if (keyValue.length == 2) {
                String key = keyValue[0];
                String value = keyValue[1];
                if (key.equals("CN")) {
                    return value;
                }
            }
        }
        return name;
    }

    @Override
    public String toString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        StringBuilder builder = new StringBuilder();
        builder.append("CertificateInformation: \n")
                .append("User Name: '").append(userName).append('\'').append("\n")
                .append("Issuer: '").append(issuer);
        builder.append('\'').append("\n")
                .append("Valid From: ");
        // Null dates, as before any successful init, print as Unknown rather than failing.
        if (validNotBefore != null) {
            builder.append(simpleDateFormat.format(validNotBefore));
        } else {
            builder.append("Unknown");
        }
        builder.append("\n")
                .append("Valid Until: ");
        if (validNotAfter != null) {
            builder.append(simpleDateFormat.format(validNotAfter));
        } else {
            builder.append("Unknown");
        }
        return builder.toString();
    }


    /**
     * True when the current time is outside the notBefore to notAfter window, so a certificate
     * that is not yet valid also counts as expired.
     */
    public boolean isExpired() {
        Date now = new Date();
        return validNotAfter.before(now) || validNotBefore.after(now);
    }
}
