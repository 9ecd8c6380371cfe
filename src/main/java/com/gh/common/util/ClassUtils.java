/*
 * Resolves a page class from a short or full class name, and returns null when the name is empty
 * or no such class exists.
 */
package com.gh.common.util;

import android.text.TextUtils;

public class ClassUtils {

    /**
     * 根据class className获取class对象
     */
    public static Class<?> getClassByName(String className) {
        if (TextUtils.isEmpty(className)) return null;
        // 旧类名映射到现有类名
        if ("NewsActivity".equals(className)) {
            className = "NewsDetailActivity";
        } else if ("GameDetailsActivity".equals(className)) {
            className = "GameDetailActivity";
        }
        Class<?> cls = null;
        try {
            // Any name without "com.gh" anywhere in it gets the package prefix, so
            // "GameDetailsActivity" becomes com.gh.gamecenter.GameDetailActivity; the old-name
            // mapping above only matches bare names.
            if (!className.contains("com.gh")) {
                className = "com.gh.gamecenter." + className;
            }
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cls;
    }
}
