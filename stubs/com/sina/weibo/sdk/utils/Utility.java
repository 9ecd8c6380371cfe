// Stand-in for the Sina Weibo SDK 4.x API (not served; the served 11.x SDK has another API).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    private Utility() {
    }

    /** A fresh unique id for a share object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
