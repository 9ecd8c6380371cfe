/*
 * Singleton given to the auth theme config as its back-press listener; its handler does nothing.
 */
package com.gh.common.util;


final class BackPressedListener implements com.cmic.sso.sdk.auth.BackPressedListener {
    public static final BackPressedListener INSTANCE = new BackPressedListener();

    @Override
    public final void onBackPressed() {
    }
}
