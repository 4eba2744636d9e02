/*
 * Contract for a consumer that declares which message classes it handles, receives decoded
 * messages and wrappers, and is told connection state and given a sender.
 */
package com.evlemex.handling;

import java.util.Collections;
import java.util.Set;

public interface MessageConsumer {
    void setConnected(boolean connectionStatus);
    Set<Class<?>> getHandledMessages();
    default Set<Class<?>> getHandledMessageWrapper() {
        return Collections.emptySet();
    }
    void setSender(Sender sender);
    void handleMessage(Object msg);
    void handleMessageWrapper(MessageWrapper msg);


}
