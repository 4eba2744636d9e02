/*
 * Reads and writes LinkPduXmlMsg objects as XML text, using a new XmlMapper for each call. Both
 * methods return null when Jackson fails, and reading also prints the stack trace.
 */
package com.evlemex.handling.mapper;

import com.evlemex.handling.xml.pdumsg.LinkPduXmlMsg;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkXmlPduMapper {




    private static final Logger logger = LoggerFactory.getLogger(LinkXmlPduMapper.class);

    public LinkPduXmlMsg handle(String xml) {
        try {
            XmlMapper xmlMapper = new XmlMapper();
            LinkPduXmlMsg linkRpcMessage = xmlMapper.readValue(xml, LinkPduXmlMsg.class);


            // Logs the concrete class Jackson chose, at trace level.
            logger.trace("Got link Rpc of type {}",linkRpcMessage.getClass().getName());
            return linkRpcMessage;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String convertToString(LinkPduXmlMsg pduXmlMsg) {
        try {
            XmlMapper xmlMapper = new XmlMapper();
            // Appends a newline, so the XML that LinkMessageMapper embeds ends with a line break.
            return xmlMapper.writeValueAsString(pduXmlMsg)+"\n";
        } catch (JsonProcessingException e) {
           return null;
        }
    }
}
