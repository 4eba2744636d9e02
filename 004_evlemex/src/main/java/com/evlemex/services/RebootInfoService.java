/*
 * Answers each VerifyRequest with a binary status message that describes this installation. The
 * message holds folder paths under basePath, the location id and did, the JVM version, the
 * operating system name and an application variant, which defaults to linkClient. Connection
 * changes are ignored, so the service sends only in reply to a request.
 */
package com.evlemex.services;

import com.evlemex.edge.wrap.BinaryMessage;
import com.evlemex.handling.jsonser.RebootStatusInfoMsg;
import com.evlemex.handling.jsonser.VerifyRequest;
import com.evlemex.handling.mapper.TransportWrapperHelper;
import com.evlemex.location.LocationInfo;

import java.nio.ByteBuffer;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RebootInfoService extends AbstractService {
    private static final Logger logger = LoggerFactory.getLogger(RebootInfoService.class);
    TransportWrapperHelper transportWrapperHelper = new TransportWrapperHelper();

    LocationInfo locationInfo;

    private Path basePath;

    private String variant;

    public RebootInfoService(LocationInfo locationInfo, Path basePath) {
        this(locationInfo, basePath, "linkClient");
    }

    public RebootInfoService(LocationInfo locationInfo, Path basePath, String variant) {
        this.locationInfo = locationInfo;
        this.basePath = basePath;
        this.variant = variant;
        init();
    }

    public void init() {
        messageSwitch.add(VerifyRequest.class, this::handleVerifyResponse);
    }

    @Override
    public void setConnected(boolean connected) {
        // Do nothing
    }

    protected void handleVerifyResponse(final VerifyRequest request) {
        sendRebootInfoMsg();
    }

    private void sendRebootInfoMsg() {
        logger.trace("Should try to send Reboot info.");
        RebootStatusInfoMsg msg = fillInRebootStatus();
        // The DTO is wrapped with an id from getNextId and the location info; a null result is
        // logged and nothing is sent.
        BinaryMessage binaryMessageOfDto = transportWrapperHelper.createBinaryMessageOfDto(transportWrapperHelper.getNextId(), locationInfo, msg);
        ByteBuffer message = null;
        if (binaryMessageOfDto != null) {
            message = binaryMessageOfDto.getEncodedMessage();
            logger.trace("Sending rebootInfoMsg");
            // This calls sender directly rather than the base class sendBinary, so a Sender must
            // be set before any VerifyRequest arrives.
            sender.sendBinary(message);
        } else {
            logger.error("Failed to send a RebootStatusInfoMessage");
        }
    }

    private RebootStatusInfoMsg fillInRebootStatus() {
        RebootStatusInfoMsg infoMsg = new RebootStatusInfoMsg();
        // Each folder is basePath with a fixed child name appended; with basePath /data, the opt
        // folder becomes /data/opt.
        infoMsg.setOptFolder(basePath.resolve("opt").toString());
        infoMsg.setVarFolder(basePath.resolve("var").toString());
        infoMsg.setTmpFolder(basePath.resolve("tmp").toString());
        infoMsg.setRenvanixRootFromVar(basePath.resolve("renvanix").toString());
        infoMsg.setLocationId(locationInfo.getLocationId());
        infoMsg.setDid(locationInfo.getDid());
        // Both values come from standard JVM system properties of the running process.
        infoMsg.setJavaVersion(System.getProperty("java.version"));
        infoMsg.setOperatingSystem(System.getProperty("os.name"));
        infoMsg.setApplicationVariant(variant);
        return infoMsg;
    }
}
