package stubs.signing;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import se.renvanix.godmother.RenvanixCertificateAuthority;
import se.renvanix.godmother.RenvanixCertificates;
import se.renvanix.godmother.RootCACreator;
import se.renvanix.godmother.SecureClientCertificateBuilder;
import se.renvanix.godmother.SigningDescriptor;
import stubs.StandInTls;

/**
 * STAND-IN for the certificate signing service that issues the tunnel client's certificate. Not
 * the real service: one HTTPS endpoint on 127.0.0.1, POST /signing/device with the JSON
 * {"requestId", "email", "password", "csr"} that the client's Fetcher sends; a known user and
 * password get the PEM client certificate that 013's certificate authority signs for the CSR
 * (200), anything else 401 or 400.
 * <p>
 * Start: {@code SigningServiceStandIn <port> <users-file> <out-dir>}; the users file has one
 * "email password" a line. At start it makes its CA, serves TLS with it (for 127.0.0.1), and
 * writes {@code <out-dir>/trust/noc_trust.jks} (password 123456), the trust store a client run is
 * pointed at.
 */
public class SigningServiceStandIn {

    private final Map<String, String> users;
    private final RenvanixCertificateAuthority authority;
    private final X509Certificate caCertificate;
    private final java.security.PrivateKey caKey;
    private HttpsServer server;

    public SigningServiceStandIn(Map<String, String> users) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        this.users = users;
        GeneralNames localhost = new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1"));
        SigningDescriptor descriptor = new SigningDescriptor(RenvanixCertificates.YEAR_MS, new X500Name("CN=Signing Stand-in CA,O=Stand-in"),
                new Extension[]{new Extension(Extension.subjectAlternativeName, false, localhost.getEncoded())});
        RootCACreator.CAResult ca = new RootCACreator().create(descriptor);
        authority = new RenvanixCertificateAuthority(List.of(ca.getCertificate()), ca.getKeys().getPrivate());
        caCertificate = new JcaX509CertificateConverter().getCertificate(ca.getCertificate());
        caKey = ca.getKeys().getPrivate();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("Usage: SigningServiceStandIn <port> <users-file> <out-dir>");
            System.exit(2);
        }
        Map<String, String> users = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String[] f = line.trim().split("\\s+", 2);
            if (f.length == 2 && !f[0].startsWith("#")) {
                users.put(f[0], f[1]);
            }
        }
        SigningServiceStandIn standIn = new SigningServiceStandIn(users);
        Path trust = standIn.writeTrustStore(Paths.get(args[2]));
        standIn.start(Integer.parseInt(args[0]));
        System.out.println("Signing service stand-in on https://127.0.0.1:" + args[0] + "/signing/device, trust store " + trust);
    }

    /**
     * Writes the CA as the only entry of {@code <dir>/trust/noc_trust.jks}, and as {@code <dir>/signing-ca.pem}
     * for the tunnel-server stand-in's clientCa.
     */
    public Path writeTrustStore(Path dir) throws Exception {
        Path file = StandInTls.writeTrustStore(dir.resolve("trust").resolve("noc_trust.jks"), "signing-ca", caCertificate);
        Files.writeString(dir.resolve("signing-ca.pem"), RenvanixCertificates.certificateChainToPEMString(new X509Certificate[]{caCertificate}));
        return file;
    }

    public void start(int port) throws Exception {
        server = StandInTls.httpsServer(port, caKey, caCertificate);
        server.createContext("/signing/device", this::sign);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void sign(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "POST only");
                return;
            }
            JsonObject request;
            try {
                request = Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).asObject();
            } catch (RuntimeException e) {
                answer(exchange, 400, "The body is no JSON object");
                return;
            }
            String email = request.getString("email", "");
            if (!request.getString("password", "").equals(users.get(email))) {
                answer(exchange, 401, "Wrong user or password");
                return;
            }
            try {
                var csr = RenvanixCertificates.parsePEMStringForCSR(request.getString("csr", ""));
                SigningDescriptor descriptor = new SecureClientCertificateBuilder(email, request.getString("requestId", ""),
                        "https://127.0.0.1/crl").getSigningDescriptor();
                X509Certificate[] chain = authority.signDescriptor(csr, descriptor, new BigInteger(64, new SecureRandom()));
                answer(exchange, 200, RenvanixCertificates.certificateChainToPEMString(new X509Certificate[]{chain[0]}));
            } catch (Exception e) {
                answer(exchange, 400, "Cannot sign: " + e.getMessage());
            }
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
