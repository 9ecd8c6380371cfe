// Stand-in for the Tencent QQ open SDK (open_sdk jar, not served): the app id a QQ page is opened for.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
