// Stand-in for the China Mobile (CMIC) one-click login SDK (vendor quick_login jar, not served).
// Callback: pressing back on the auth page.
package com.cmic.sso.sdk.auth;

public interface BackPressedListener {
    void onBackPressed();
}
