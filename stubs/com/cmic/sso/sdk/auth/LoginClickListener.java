// Stand-in for the China Mobile (CMIC) one-click login SDK (vendor quick_login jar, not served).
// Callbacks of the auth page's login button: pressed, and done.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {
    void onLoginClickComplete(Context context, JSONObject jsonObject);

    void onLoginClickStart(Context context, JSONObject jsonObject);
}
