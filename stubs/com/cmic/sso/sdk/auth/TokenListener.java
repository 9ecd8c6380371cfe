// Stand-in for the China Mobile (CMIC) one-click login SDK (vendor quick_login jar, not served).
// Callback: the answer to a number / token request.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject jsonObject);
}
