/*
 * Stops the Spring application after a delay on a separate thread, then ends the JVM with the exit
 * code Spring derives from a generator that is fixed at 1.
 */
package com.evlemex.cloud.cirrus.api.util;

import org.springframework.boot.ExitCodeGenerator;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;

public class ShutdownUtil {

    // Exit code generator that always returns 1
    private static final ExitCodeGenerator RESTART_EXIT_CODE = () -> 1;

    private ShutdownUtil() {}

    public static void scheduleRestartableShutdown(ApplicationContext context, int timeoutMs) {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(timeoutMs);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the shutdown still goes ahead; an interrupt
                // only cuts the wait short.
                Thread.currentThread().interrupt();
            }
            int code = SpringApplication.exit(context, RESTART_EXIT_CODE);
            System.exit(code);
        }, "scheduled-shutdown");
        // Non-daemon, so the JVM cannot exit before this thread runs.
        t.setDaemon(false);
        t.start();
    }
}
