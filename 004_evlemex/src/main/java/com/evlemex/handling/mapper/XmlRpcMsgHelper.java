/*
 * Builds outgoing RPC request messages as binary frames. Each create method fills an XML message
 * object with the path, the fixed direction "request" and the caller's id. It serializes that
 * object with the Jackson XmlMapper, wraps the string in a RenvanixLinkPdu of RPC type and
 * traffic, and returns the PDU's transmit buffer in a BinaryMessage stamped with the current time.
 * getNextId gives callers ids to pass in.
 */
package com.evlemex.handling.mapper;

import com.evlemex.edge.wrap.BinaryMessage;
import com.evlemex.edge.wrap.RenvanixLinkPdu;
import com.evlemex.handling.xml.rpcmsg.DeleteFileMsg;
import com.evlemex.handling.xml.rpcmsg.GetRemoteFile;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util functions to create RPC message
 */
public class XmlRpcMsgHelper {

    private static final Logger logger = LoggerFactory.getLogger(XmlRpcMsgHelper.class);
    XmlMapper xmlMapper = new XmlMapper();
    ObjectMapper mapper = new ObjectMapper();
    AtomicLong atomicLong = new AtomicLong();
    /**
     * Ids start at "1" and rise by one per call, and incrementAndGet keeps concurrent callers from
     * getting the same value; the counter belongs to this instance, not the class.
     */
    public String getNextId(){
        return String.valueOf(atomicLong.incrementAndGet());
    }

    public BinaryMessage createDeleteFile(String id, String path) {
        try {
            DeleteFileMsg deleteFileMsg = new DeleteFileMsg();
            deleteFileMsg.setValue(path);
            deleteFileMsg.setDirection("request");
            deleteFileMsg.setId(id);
            String value = xmlMapper.writeValueAsString(deleteFileMsg);
            logger.trace("Xml send {}", value);
            RenvanixLinkPdu pdu = RenvanixLinkPdu.factory(value, RenvanixLinkPdu.TYPE_RPC, RenvanixLinkPdu.TrafficType.RPC);
            // A null PDU gives a null result, the same as failed serialization, so callers must
            // check for null.
            if (pdu == null) {
                return null;
            }
            ByteBuffer data = pdu.toTxByteBuffer(-1);
            // flip sets the limit to the current position and the position to zero, so readers of
            // the BinaryMessage see the bytes written into the buffer.
            data.flip();

            return new BinaryMessage(data, System.currentTimeMillis());
        } catch (JsonProcessingException ex) {
            logger.error("Failed create string of patg {}", path);
        }
        return null;
    }

    public BinaryMessage createGetRemoteFile(String id, String path, String remote, int timeout) {
        try {
            GetRemoteFile getRemoteFile = new GetRemoteFile();
            getRemoteFile.setValue("-1");
            getRemoteFile.setDirection("request");
            getRemoteFile.setLocal_filename(path);
            getRemoteFile.setRemote_filename(remote);
            // The timeout travels as a decimal string; for example, 30 becomes "30".
            getRemoteFile.setRemote_timeout(String.valueOf(timeout));
            getRemoteFile.setId(id);
            String value = xmlMapper.writeValueAsString(getRemoteFile);
            logger.trace("Xml send {}", value);
            RenvanixLinkPdu pdu = RenvanixLinkPdu.factory(value, RenvanixLinkPdu.TYPE_RPC, RenvanixLinkPdu.TrafficType.RPC);
            if (pdu == null) {
                return null;
            }
            ByteBuffer data = pdu.toTxByteBuffer(-1);
            data.flip();
            return new BinaryMessage(data, System.currentTimeMillis());

        } catch (JsonProcessingException ex) {
            logger.error("Failed create string of patg {}", path);
        }
        return null;
    }


}
