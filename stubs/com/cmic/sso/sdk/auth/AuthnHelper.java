// Stand-in for the China Mobile (CMIC) one-click login SDK (vendor quick_login jar, not served).
// One-click login needs the carrier's gateway and the SDK's auth page, which this build does not
// have: number and token requests answer "not available" through the caller's TokenListener (the
// app then falls back to its own login screen), never a token. The carrier is read from the SIM.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    public static final String RESULT_NOT_AVAILABLE = "-1";

    private static volatile AuthnHelper instance;
    private static volatile boolean debugMode;

    private AuthThemeConfig themeConfig;
    private LoginPageInListener pageInListener;

    private AuthnHelper() {
    }

    public static AuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthnHelper.class) {
                if (instance == null) {
                    instance = new AuthnHelper();
                }
            }
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        themeConfig = config;
    }

    public void setPageInListener(LoginPageInListener listener) {
        pageInListener = listener;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
        reportNotAvailable(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        reportNotAvailable(listener, requestCode);
    }

    /** The auth page is never shown here, so there is none to close. */
    public void quitAuthActivity() {
    }

    /** "operatorType": 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or no SIM. */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("operatorType", String.valueOf(operatorType(context)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static int operatorType(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    private static void reportNotAvailable(final TokenListener listener, final int requestCode) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put("resultCode", RESULT_NOT_AVAILABLE);
                json.put("desc", "CMIC one-click login is not available in this build");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onGetTokenComplete(requestCode, json);
        });
    }
}
