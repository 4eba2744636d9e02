/*
 * Exposes the Poller singleton as a Spring bean and starts it without a watchdog when the bean is
 * created; Spring calls its stop method when the context closes.
 */
package com.evlemex.cloud.cirrus.api.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import se.renvanix.fiona.poller.Poller;

@Configuration
public class PollerConfig {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Bean(destroyMethod = "stop")
    public Poller poller(){
        logger.info("starting poller");
        Poller poller = Poller.getInstance();
        poller.startThePollerWithoutWatchdog();
        return poller;
    }
}
