package com.evlemex.cloud.cirrus.tunnel;

import com.evlemex.cloud.tunnel.v1.ClientFrame;

import io.netty.channel.ChannelHandlerContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the callback interface that the used needs to implement
 * to get some code to run when important stuff happens in the local
 * websocket connection.
 */
public interface CallbackInterface {
    Logger logger = LoggerFactory.getLogger(CallbackInterface.class);

    /**
     * This is the callback that the the Client library
     * will call.
     * This callback is called from the netty client to
     * propagate messages and other things
     *
     * @param ctx     The handler context so that we can respond with if we want to write back
     * @param payload Payload of what is returned
     */
    default void callback(ChannelHandlerContext ctx, ClientFrame payload) {
        // The default drops the frame and logs only at debug level, so an implementation that does
        // not override this ignores every frame without any visible error.
        logger.debug("missing implementation of callback called");
    }

}
