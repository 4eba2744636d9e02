/*
 * Runs the client side of peering, sending a certificate signing request and storing the
 * certificate that comes back. The constructor builds the CSR and registers handlers.
 * setConnected(true) then sends the login, authentication and binary channel requests in that
 * order, and the authentication request carries the CSR. When a PeerNowRequest delivers a
 * certificate chain, it is turned into a certificate and saved under path. The certificateFound
 * future is then completed, and callers of getCallbackWhenPeered wait on it. Login and
 * authentication responses are only checked and logged here.
 */
package com.evlemex.services;

import com.evlemex.handling.ipc.PeerNowRequest;
import com.evlemex.handling.linkmsg.LinkLoginMessageRequest;
import com.evlemex.handling.linkmsg.LinkLoginMessageResponse;
import com.evlemex.handling.mapper.LinkMessageMapper;
import se.renvanix.utils.transfer.TransferBase64;
import com.evlemex.handling.xml.pdumsg.AuthenticationRequest;
import com.evlemex.handling.xml.pdumsg.AuthenticationRespons;
import com.evlemex.handling.xml.pdumsg.BinaryChannelRequest;
import com.evlemex.handling.xml.pdumsg.BinaryChannelRespons;
import com.evlemex.handling.xml.pdumsg.BinarySuccessRequest;
import com.evlemex.location.LocationInfo;
import com.evlemex.util.CertificatePeeringHandling;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.renvanix.godmother.RenvanixCertificate;

public class PeeringClientService extends AbstractService {
    private static final Logger logger = LoggerFactory.getLogger(PeeringClientService.class);

    LocationInfo locationInfo;

    private CertificatePeeringHandling certificatePeeringHandling;

    LinkMessageMapper linkMessageMapper = new LinkMessageMapper();

    /**
     * Base64 of the UTF-8 PEM text of the CSR, set in initSet; it stays null if building the CSR
     * failed, and the authentication request then carries null.
     */
    private String csr;

    private String path;

    /**
     * Completed at most once by handlePeerNowRequest, either with true or exceptionally; this
     * class never completes it with false.
     */
    CompletableFuture<Boolean> certificateFound = new CompletableFuture<>();

    public PeeringClientService(LocationInfo locationInfo, CertificatePeeringHandling certificatePeeringHandling, String path) {
        this.locationInfo = locationInfo;
        this.certificatePeeringHandling = certificatePeeringHandling;
        this.path = path;
        initSet();
    }

    private void initSet() {
        if (csr == null) {
            String tmpCsr = null;
            try {
                // Only the PEM text of the builder's CSR is kept; an IOException leaves csr null,
                // and handler registration below still goes ahead.
                tmpCsr = certificatePeeringHandling.getOrCreateFionaCertBuilder().writeCSRToPEMString();
                this.csr = TransferBase64.encode(tmpCsr.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                logger.error("Failed to create csr for authenticate request!!!");
            }
        }
        messageSwitch.add(LinkLoginMessageResponse.class, this::handleLinkLoginMessage);
        messageSwitch.add(AuthenticationRespons.class, this::handleAuthResponse);
        messageSwitch.add(BinaryChannelRespons.class, this::handleBinaryChannelRespons);
        messageSwitch.add(PeerNowRequest.class, this::handlePeerNowRequest);
    }

    /**
     * Decodes the Base64 chain as UTF-8 text and saves it under path; the future completes with
     * true after a successful save, or exceptionally if the save fails.
     */
    public void handlePeerNowRequest(final PeerNowRequest req) {
        byte[] decode = TransferBase64.decode(req.getCertificateChain());
        // The decoded bytes are read as UTF-8 text before being parsed into a certificate;
        // exceptions thrown by decoding or parsing are not caught here and leave certificateFound
        // pending.
        RenvanixCertificate certificateFromCertChain = certificatePeeringHandling.createCertificateFromCertChain(new String(decode, StandardCharsets.UTF_8));
        try {
            certificatePeeringHandling.saveCertificate(certificateFromCertChain, path, "123456", "fiona");
            sendFionaCertificateAccepted();
            // complete has no effect once the future is done, so a second PeerNowRequest still
            // saves its certificate, but callers keep the first outcome.
            certificateFound.complete(true);
        } catch (KeyStoreException | CertificateException e) {
            logger.error("Failed to save certificate", e);
            certificateFound.completeExceptionally(e);
        }
    }

    private void sendFionaCertificateAccepted() {
    }

    private void handleAuthResponse(AuthenticationRespons authenticationRespons) {
        logger.info("Got auth Response with status {}", authenticationRespons.getAuthenticationStatus());
    }

    @Override
    public void setConnected(boolean connected) {
        if (connected) {
            // The three requests go out back to back without waiting for replies;
            // setConnected(false) sends nothing.
            sendLoginRequest();
            sentAuthenticationRequest();
            sendBinaryRequest();
        }
    }

    private void sendLoginRequest() {
        final LinkLoginMessageRequest linkLoginMessageRequest = new LinkLoginMessageRequest();
        linkLoginMessageRequest.setClientDid(locationInfo.getDid());
        linkLoginMessageRequest.setClientLocationId(locationInfo.getLocationId());
        String loginRecString = linkMessageMapper.convertToString(linkLoginMessageRequest);
        sendText(loginRecString);
    }

    private void handleLinkLoginMessage(LinkLoginMessageResponse msg) {
        // Mismatches are only logged; unlike the login service, this class keeps no success state.
        if (!locationInfo.getLocationId().equals(msg.getAssignedLocationIdOnServer())) {
            logger.error("Location id is not matching. Got {} application has set {}", msg.getAssignedLocationIdOnServer(), locationInfo.getLocationId());
        }
        if (!locationInfo.getDid().equals(msg.getAssignedDid())) {
            logger.error("Did not matching. Got did {} has set {}", msg.getAssignedDid(), locationInfo.getDid());
        }
        logger.info("Got LinkLoginMessageResponse.");
    }

    private void handleBinaryChannelRespons(BinaryChannelRespons message) {
        BinarySuccessRequest binarySuccessRequest = new BinarySuccessRequest();
        long currentTimeMillis = System.currentTimeMillis();
        String string = linkMessageMapper.convertToXmlToString(binarySuccessRequest, currentTimeMillis);
        sendText(string);
        sendText(string);
    }

    private void sendBinaryRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        BinaryChannelRequest binaryChannelRequest = new BinaryChannelRequest();
        String binRequest = linkMessageMapper.convertToXmlToString(binaryChannelRequest, currentTimeMillis);
        sendText(binRequest);
    }

    private void sentAuthenticationRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        AuthenticationRequest authenticationRequest = new AuthenticationRequest();

        authenticationRequest.setFionaDid(locationInfo.getDid());
        authenticationRequest.setFionaTimestamp(System.currentTimeMillis());
        authenticationRequest.setFionaLocalIP("127.0.0.1");
        authenticationRequest.setFionaSvnVersion("unknown");
        authenticationRequest.setFionaReleaseName("");

        // Unlike the login service, this request carries the CSR and sets inUse and
        // hasInstanceCertificate to false.
        authenticationRequest.setCsr(csr);
        authenticationRequest.setFionaUpgradePolicy("STABLE");
        authenticationRequest.setFiunaBuildDateMs(-1L);
        authenticationRequest.setFionaPlatformVersion("unknown");
        authenticationRequest.setInUse(false);
        authenticationRequest.setHasInstanceCertificate(false);

        String authText = linkMessageMapper.convertToXmlToString(authenticationRequest, currentTimeMillis);
        sendText(authText);
    }

    public CompletableFuture<Boolean> getCallbackWhenPeered() {
        // thenCompose with completedFuture yields a new future that completes with the same value
        // or exception, so callers can wait on it without being able to complete certificateFound
        // themselves.
        return certificateFound.thenCompose(CompletableFuture::completedFuture);
    }
}
