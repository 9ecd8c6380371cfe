// Stand-in for the China Mobile (CMIC) one-click login SDK (vendor quick_login jar, not served).
// Callback: the auth page was (or could not be) shown.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface LoginPageInListener {
    void onLoginPageInComplete(String resultCode, JSONObject jsonObject);
}
