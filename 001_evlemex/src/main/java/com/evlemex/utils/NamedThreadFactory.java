/*
 * Wraps the default thread factory and names each thread by formatting namePattern with a counter
 * starting at 0; "worker-%d" yields worker-0, worker-1 and so on, and a pattern with no format
 * specifier gives every thread the same name.
 */
package com.evlemex.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

public class NamedThreadFactory implements ThreadFactory {

    private final AtomicLong threadCount = new AtomicLong(0);
    private final ThreadFactory baseFactory = Executors.defaultThreadFactory();
    private final String namePattern;

    public NamedThreadFactory(String namePattern) {
        this.namePattern = namePattern;
    }

    @Override
    public Thread newThread(@NotNull Runnable r) {
        Thread thread = baseFactory.newThread(r);
        thread.setName(String.format(namePattern, threadCount.getAndIncrement()));
        return thread;
    }
}
