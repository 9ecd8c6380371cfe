package com.gh.common.util;

import com.cmic.sso.sdk.a.b;

/**
 * Back-press handler for the auth page that deliberately does nothing.
 */
final class BackPressedListener implements b {
    public static final BackPressedListener INSTANCE = new BackPressedListener();

    @Override
    public final void a() {
    }
}
