/*
 * Builds outgoing binary link frames from Dto objects. A Dto is placed in a TransportWrapperMsg
 * with the location id, DID and timestamps, then written to JSON. That JSON is Base64-encoded from
 * UTF-8 and put into a ConnectorTransportWrapperObject marked as a request. The object is written
 * to XML and packed into an RPC RenvanixLinkPdu, whose bytes become a BinaryMessage. Both mappers
 * are created once per instance, and the caller supplies the wrapper id, which getNextId can
 * provide.
 */
package com.evlemex.handling.mapper;

import com.evlemex.edge.wrap.BinaryMessage;
import com.evlemex.edge.wrap.RenvanixLinkPdu;
import com.evlemex.handling.jsonser.Dto;
import com.evlemex.handling.jsonser.TransportWrapperMsg;
import com.evlemex.handling.jsonser.VerifyResponse;
import se.renvanix.utils.transfer.TransferBase64;
import com.evlemex.handling.xml.rpcmsg.ConnectorTransportWrapperObject;
import com.evlemex.location.LocationInfo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransportWrapperHelper {
    private static final Logger logger = LoggerFactory.getLogger(TransportWrapperHelper.class);
    XmlMapper xmlMapper = new XmlMapper();

    ObjectMapper mapper = new ObjectMapper();
    /**
     * Counter behind getNextId. incrementAndGet keeps ids distinct per helper even across threads,
     * starting at "1", then "2", and so on.
     */
    AtomicLong atomicLong = new AtomicLong();

    public String getNextId() {
        return String.valueOf(atomicLong.incrementAndGet());
    }

    /**
     * Wraps a VerifyResponse constructed with true and sends it through the same path as any other
     * Dto.
     */
    public BinaryMessage createVerifyResponseAsBinaryMessage(String id, LocationInfo locationInfo) {
        VerifyResponse verifyResponse = new VerifyResponse(true);
        return createBinaryMessageOfDto(id, locationInfo, verifyResponse);
    }

    /**
     * Returns null for a null dto, for a failed serialization (logged with the Dto class name), or
     * when the PDU factory yields null.
     */
    public BinaryMessage createBinaryMessageOfDto(String id, LocationInfo locationInfo, Dto dto) {
        if (dto != null) {
            TransportWrapperMsg wrapperMsg = createTransportWrapperMsgOfDto(locationInfo, dto);
            try {
                String valueAsString = mapper.writeValueAsString(wrapperMsg);

                logger.trace("json {}", valueAsString);
                ConnectorTransportWrapperObject connectorTransportWrapperObject = createConnectorTransportWrapperRequestOfString(id, valueAsString);
                String value = xmlMapper.writeValueAsString(connectorTransportWrapperObject);
                logger.trace("Xml send {}", value);
                RenvanixLinkPdu pdu = RenvanixLinkPdu.factory(value, RenvanixLinkPdu.TYPE_RPC, RenvanixLinkPdu.TrafficType.RPC);
                if (pdu == null) {
                    return null;
                }
                ByteBuffer data = pdu.toTxByteBuffer(-1);
                // flip switches the buffer to reading: the limit becomes the position it had on
                // return and the position goes back to 0, so a reader sees the frame from its
                // start.
                data.flip();
                return new BinaryMessage(data, System.currentTimeMillis());
            } catch (JsonProcessingException e) {
                logger.error("Failed create string of dto {}", dto.getClass().getName());
            }
            return null;
        }
        return null;
    }

    public ConnectorTransportWrapperObject createConnectorTransportWrapperRequestOfString(String id, String valueAsString) {
        ConnectorTransportWrapperObject connectorTransportWrapperObject = new ConnectorTransportWrapperObject();
        connectorTransportWrapperObject.setValue(TransferBase64.encode(valueAsString.getBytes(StandardCharsets.UTF_8)));
        connectorTransportWrapperObject.setDirection("request");
        connectorTransportWrapperObject.setId(id);
        return connectorTransportWrapperObject;

    }

    /**
     * locationInfo must not be null, since its location id and DID are read directly. id and time
     * come from separate currentTimeMillis calls, so they can differ by a millisecond.
     */
    public TransportWrapperMsg createTransportWrapperMsgOfDto(LocationInfo locationInfo, Dto dto) {
        TransportWrapperMsg wrapperMsg = new TransportWrapperMsg();
        wrapperMsg.setDto(dto);
        wrapperMsg.setId(System.currentTimeMillis());
        wrapperMsg.setLocationId(locationInfo.getLocationId());
        wrapperMsg.setDid(locationInfo.getDid());
        wrapperMsg.setTime(System.currentTimeMillis());
        return wrapperMsg;
    }
}
