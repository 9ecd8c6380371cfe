// Stand-in for the China Mobile (CMIC) one-click login SDK (vendor quick_login jar, not served).
// Callback: login tapped while the terms box is unticked.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface CheckBoxListener {
    void onLoginClick(Context context, JSONObject jsonObject);
}
