/*
 * Converts link messages between JSON text and objects. handle returns most messages as their
 * parsed subclass, but passes the XML string of an XML message to LinkXmlPduMapper.
 * convertToXmlToString goes the other way: it writes a PDU as XML and wraps it in a JSON XML
 * message. Failures end in null.
 */
package com.evlemex.handling.mapper;

import com.evlemex.handling.linkmsg.LinkMessageMsg;
import com.evlemex.handling.linkmsg.LinkXmlMessageMsg;
import com.evlemex.handling.xml.pdumsg.LinkPduXmlMsg;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class LinkMessageMapper {
    ObjectMapper mapper = new ObjectMapper();
    LinkXmlPduMapper handler = new LinkXmlPduMapper();


    /**
     * Returns Object because the result is either a LinkMessageMsg or a LinkPduXmlMsg; callers
     * must check its type.
     */
    public Object handle(String json) {

        LinkMessageMsg linkMessageMsg = null;
        try {
            linkMessageMsg = mapper.readValue(json, LinkMessageMsg.class);
            if (!(linkMessageMsg instanceof LinkXmlMessageMsg)) {

                return linkMessageMsg;

            } else {
                return handleLinkXmlMessageMsg((LinkXmlMessageMsg) linkMessageMsg);

            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String convertToString(LinkMessageMsg msg) {
        try {
            ObjectMapper out = new ObjectMapper();
            return out.writeValueAsString(msg);
        } catch (JsonProcessingException e) {
            return null;
        }


    }

    private LinkPduXmlMsg handleLinkXmlMessageMsg(LinkXmlMessageMsg linkMessageMsg) {
        return handler.handle(linkMessageMsg.getXmlString());
    }


    public String convertToXmlToString(LinkPduXmlMsg pduXmlMsg, long currentTimeMillis) {
        String toString = handler.convertToString(pduXmlMsg);
        if (toString != null) {
            LinkXmlMessageMsg linkXmlMessageMsg = new LinkXmlMessageMsg();
            linkXmlMessageMsg.setTimeSent(currentTimeMillis);
            // The XML declaration is prefixed here because XmlMapper does not write one by
            // default.
            linkXmlMessageMsg.setXmlString("<?xml version=\"1.0\"?>\n" + toString);
            return convertToString(linkXmlMessageMsg);
        }else
        return null;
    }
}
