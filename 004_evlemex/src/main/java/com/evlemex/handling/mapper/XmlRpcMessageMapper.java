/*
 * Parses RPC documents from incoming link PDUs and hands the results to a HandleParsedMessage. For
 * a transport wrapper, the Base64 value is decoded into JSON and parsed to a Dto, which is passed
 * on together with the wrapper. For an IPC message, the destination is decoded, turned into JSON
 * and parsed. Parse failures are logged and never thrown to the caller.
 */
package com.evlemex.handling.mapper;

import com.evlemex.edge.wrap.RenvanixLinkPdu;
import com.evlemex.handling.MessageWrapper;
import com.evlemex.handling.ipc.IpcMsg;
import com.evlemex.handling.ipc.PeerNowRequest;
import com.evlemex.handling.ipc.util.RenvanixIdentifierToJson;
import com.evlemex.handling.jsonser.CirrusWrapper;
import com.evlemex.handling.jsonser.Dto;
import com.evlemex.handling.jsonser.TransportWrapperMsg;
import com.evlemex.handling.jsonser.VerifyRequest;
import com.evlemex.handling.util.HandleParsedMessage;
import se.renvanix.utils.transfer.TransferBase64;
import com.evlemex.handling.xml.rpcmsg.ConnectorTransportWrapperObject;
import com.evlemex.handling.xml.rpcmsg.IpcMessage;
import com.evlemex.handling.xml.rpcmsg.LinkRpcMessage;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlRpcMessageMapper {
    private static final Logger logger = LoggerFactory.getLogger(XmlRpcMessageMapper.class);


    String did;
    XmlMapper xmlMapper = new XmlMapper();


    /**
     * Receives every parsed result; set once in the constructor.
     */
    private HandleParsedMessage handleParsedMessage;

    public XmlRpcMessageMapper(HandleParsedMessage handleParsedMessage) {


        this.handleParsedMessage = handleParsedMessage;
    }


    public void handleRpc(RenvanixLinkPdu xpdu) {
        String rpCdoc = xpdu.getRPCdoc();
        if (logger.isTraceEnabled()) {
            // Only the first 2000 characters are logged: a 5000-character document shows
            // characters 0 to 1999, while a 300-character one shows all 300.
            logger.trace("Got rpc docc {}", rpCdoc.substring(0, Math.min(2000, rpCdoc.length())));

        } else {
            xmlMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            xmlMapper.disable(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE);
        }
        try {
            LinkRpcMessage linkRpcMessage = xmlMapper.readValue(rpCdoc, LinkRpcMessage.class);

            if (linkRpcMessage instanceof ConnectorTransportWrapperObject) {
                ConnectorTransportWrapperObject co = (ConnectorTransportWrapperObject) linkRpcMessage;
                String value = co.getValue();
                if (value != null) {

                    // The decoded bytes become a String using the platform default charset.
                    String json = new String(TransferBase64.decode(value));
                    Object msg = handleTransportWrapperJson(json);
                    // A CirrusWrapper with a non-null inner Dto is unwrapped so the handler sees
                    // that Dto. Otherwise the parsed value, which may be null after a failed or
                    // unknown parse, is passed as it is.
                    if (msg instanceof CirrusWrapper && ((CirrusWrapper) msg).getDto() != null) {
                        handleParsedMessage.handleMessageWrapper(new MessageWrapper(co, ((CirrusWrapper) msg).getDto()));
                    } else {
                        handleParsedMessage.handleMessageWrapper(new MessageWrapper(co, msg));
                    }
                }

            }

            // Checked separately from the wrapper case above. A message of any other
            // LinkRpcMessage type reaches neither branch and is dropped.
            if (linkRpcMessage instanceof IpcMessage) {
                IpcMessage ipcMessage = (IpcMessage) linkRpcMessage;

                // handleMessage receives null when the IPC destination is missing, does not parse,
                // or is not a PeerNowRequest.
                handleParsedMessage.handleMessage(handleIpcMessages(ipcMessage));
            }

        } catch (JsonProcessingException e) {
            logger.error("Failed to parse Xml message", e);
        }


    }

    protected Object handleIpcMessages(IpcMessage ipcMessage) {
        String ipcDest = ipcMessage.getIpcDest();
        if (ipcDest != null) {
            String renvanixIdeFormatObj = new String(TransferBase64.decode(ipcDest));
            String json = RenvanixIdentifierToJson.toJson(renvanixIdeFormatObj);
            ObjectMapper mapper = new ObjectMapper();
            try {
                IpcMsg ipcMsg = mapper.readValue(json, IpcMsg.class);
                if (ipcMsg instanceof PeerNowRequest) {
                    logger.info("The nowPeerRequest {}", json);
                    return ipcMsg;
                }

            } catch (JsonProcessingException e) {
                logger.error("Failed to parse json {}", json);
            }


        }
        return null;
    }


    /**
     * Parses leniently: unknown JSON properties are ignored, and an unrecognised Dto subtype gives
     * null instead of an error. A VerifyRequest is only logged at trace level and is returned like
     * any other Dto.
     */
    protected Object handleTransportWrapperJson(String json) {
        if (logger.isTraceEnabled())
            logger.trace("Got transport wrapper message with: {}", json);

        ObjectMapper mapper = new ObjectMapper();
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        mapper.disable(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE);
        try {
            TransportWrapperMsg transportWrapperMsg = mapper.readValue(json, TransportWrapperMsg.class);
            Dto dto = transportWrapperMsg.getDto();
            if (dto instanceof VerifyRequest) {
                logger.trace("Got tunnel verifyRequest");
            }
            return dto;

        } catch (JsonProcessingException e) {
            logger.error("Did not parse the TransportWrapper {}", e.getMessage());
        }
        return null;
    }

    /**
     * Unlike the builder in TransportWrapperHelper, this sets only the Base64 UTF-8 value and
     * leaves id and direction unset.
     */
    public ConnectorTransportWrapperObject addJsonToConTransport(String json) {
        ConnectorTransportWrapperObject transportWrapperObject = new ConnectorTransportWrapperObject();
        transportWrapperObject.setValue(TransferBase64.encode(json.getBytes(StandardCharsets.UTF_8)));
        return transportWrapperObject;

    }
}
