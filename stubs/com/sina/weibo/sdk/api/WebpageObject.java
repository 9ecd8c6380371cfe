// Stand-in for the Sina Weibo SDK 4.x API (not served; the served 11.x SDK has another API).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
