// Stand-in for the Sina Weibo SDK 4.x API (not served; the served 11.x SDK has another API).
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
