/*
 * Contract for one connection: callers open it with connect, close it with shutdown, and query its
 * state, server info, message handler, delay and connection length.
 */
package com.evlemex.manager;

import com.evlemex.handling.MessageHandler;
import com.evlemex.manager.conf.LinkServerInfo;

public interface ClientConnection {

    // shutdown connection
    void shutdown();

    boolean isActive();

    boolean isConnected();

    // open up connection
    void connect();

    LinkServerInfo getLinkServerUrl();

    MessageHandler getMessageHandler();

    double getDelay();

    long connectionLength();
}
