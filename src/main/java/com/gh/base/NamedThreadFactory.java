/*
 * Creates plain threads named from a fixed prefix plus a counter that starts at 0, for any
 * executor that takes a ThreadFactory.
 */
package com.gh.base;

import java.util.Arrays;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    private final String namePrefix;

    private final AtomicInteger threadCounter;

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement gives each call its own number even when calls run at once, so the
        // prefix "io" yields io_0, io_1 and so on.
        String format = String.format(this.namePrefix, Arrays.copyOf(new Object[]{Integer.valueOf(this.threadCounter.getAndIncrement())}, 1));
        thread.setName(format);
        return thread;
    }

    public NamedThreadFactory(String threadNamePrefix) {
        String pattern = threadNamePrefix + "_%d";
        this.namePrefix = pattern;
        this.threadCounter = new AtomicInteger(0);
    }
}
