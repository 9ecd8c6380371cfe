/*
 * Lazy initializer for AppTracker's launch id. It returns a random UUID string, so each process
 * gets one id on first use.
 */
package com.gh.common.tracker;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchIdHolder extends Lambda<String> implements Function0<String> {
    public static final LaunchIdHolder INSTANCE = new LaunchIdHolder();
    LaunchIdHolder() {
        super(0);
    }

    @Override
    public final String invoke() {
        return UUID.randomUUID().toString();
    }

}
