/*
 * Logs a client in over a freshly opened connection and tracks whether the server accepted it.
 * When setConnected(true) arrives, it sends a login request, an authentication request and a
 * binary channel request back to back, without waiting for replies. Replies come in through the
 * handlers registered in the constructor. The login response decides loginSuccess, the
 * authentication response is only traced, and a binary channel response is answered with a binary
 * success request. locationInfo supplies the did and location id used both in outgoing requests
 * and to check the server's answer.
 */
package com.evlemex.services;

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

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginService extends AbstractService {
    private static final Logger logger = LoggerFactory.getLogger(LoginService.class);

    LocationInfo locationInfo;

    LinkMessageMapper linkMessageMapper = new LinkMessageMapper();

    /**
     * Holds the CSR already Base64-encoded by setCsr, so getCsr returns the encoded text, not the
     * string that was passed in.
     */
    private String csr;

    /**
     * Stays false until a login response without the missing-device flag arrives; a later response
     * can set it back to false.
     */
    private boolean loginSuccess;

    public LoginService(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        initSet();
    }

    private void initSet() {
        messageSwitch.add(LinkLoginMessageResponse.class, this::handleLinkLoginMessage);
        messageSwitch.add(AuthenticationRespons.class, this::handleAuthResponse);
        messageSwitch.add(BinaryChannelRespons.class, this::handleBinaryChannelRespons);
    }

    public String getCsr() {
        return csr;
    }

    public void setCsr(String csr) {
        // The string's UTF-8 bytes are Base64-encoded; a null argument fails at getBytes.
        this.csr = TransferBase64.encode(csr.getBytes(StandardCharsets.UTF_8));
    }

    private void handleAuthResponse(AuthenticationRespons authenticationRespons) {
        logger.trace("Got auth Response with status {}", authenticationRespons.getAuthenticationStatus());
    }

    @Override
    public void setConnected(boolean connected) {
        // setConnected(false) sends nothing and leaves loginSuccess unchanged.
        if (connected) {
            sendLoginRequest();
            sentAuthenticationRequest();
            sendBinaryRequest();
        }
    }

    private void sendLoginRequest() {
        final LinkLoginMessageRequest linkLoginMessageRequest = new LinkLoginMessageRequest();
        linkLoginMessageRequest.setClientDid(locationInfo.getDid());
        linkLoginMessageRequest.setClientLocationId(locationInfo.getLocationId());
        // Login requests use the mapper's plain convertToString form, while the other outgoing
        // messages use convertToXmlToString with a timestamp.
        String loginRecString = linkMessageMapper.convertToString(linkLoginMessageRequest);
        sendText(loginRecString);
    }

    private void handleLinkLoginMessage(LinkLoginMessageResponse msg) {
        // A mismatched location id or did is only logged; neither affects loginSuccess.
        if (!locationInfo.getLocationId().equals(msg.getAssignedLocationIdOnServer())) {
            logger.error("Location id is not matching. Got {} application has set {}", msg.getAssignedLocationIdOnServer(), locationInfo.getLocationId());
        }
        if (!locationInfo.getDid().equals(msg.getAssignedDid())) {
            logger.error("Did not matching. Got did {} has set {}", msg.getAssignedDid(), locationInfo.getDid());
        }
        // Boolean.TRUE.equals treats a null flag as not missing, so a response without that field
        // counts as a successful login.
        if (Boolean.TRUE.equals(msg.getLinkDeviceIsMissing())) {
            loginSuccess = false;
            logger.error("Failed to login");
        } else {
            logger.info("Login seems to be ok. \u00b4");
            loginSuccess = true;
        }
        logger.trace("Got LinkLoginMessageResponse. {}", msg);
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
        // Unlike the peering client, this request claims an existing instance certificate, marks
        // itself in use and carries no CSR.
        authenticationRequest.setHasInstanceCertificate(true);
        authenticationRequest.setFionaLocalIP("127.0.0.1");
        authenticationRequest.setFionaSvnVersion("unknown");
        authenticationRequest.setFionaReleaseName("");
        authenticationRequest.setInUse(true);
        authenticationRequest.setAccountmodificationtime(1586344837562L);

        authenticationRequest.setFionaUpgradePolicy("STABLE");
        authenticationRequest.setFiunaBuildDateMs(-1L);
        authenticationRequest.setFionaPlatformVersion("unknown");

        String authText = linkMessageMapper.convertToXmlToString(authenticationRequest, currentTimeMillis);
        sendText(authText);
    }

    /**
     * Reflects only the latest login response and reads false before any response has arrived.
     */
    public boolean loginSuccess() {
        return loginSuccess;
    }
}
