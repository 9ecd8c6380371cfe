/*
 * Lazy initializer for AppLifecycleWatcher's foreground flag. Each call returns a new
 * AtomicBoolean set to false, and the Lazy calls it once.
 */
package com.gh.common.tracker;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FlagHolder extends Lambda<AtomicBoolean> implements Function0<AtomicBoolean> {
    public static final FlagHolder INSTANCE = new FlagHolder();
    FlagHolder() {
        super(0);
    }

    @Override
    public final AtomicBoolean invoke() {
        return new AtomicBoolean(false);
    }

}
