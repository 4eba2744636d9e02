package com.evlemex.handling.util;

import com.evlemex.handling.MessageWrapper;

/**
 * Definition of how a parsed message is handled
 */
public interface HandleParsedMessage {
    /**
     * Is called when a parsed message is received
     * @param messageWrapper the parsed message with type information removed now instead as a class object enum type
     */
    void handleMessageWrapper(MessageWrapper messageWrapper);

    /**
     * Called to just have the msg handled without any timing and trace info for the message
     * @param msg
     */
    void handleMessage(Object msg);

}
