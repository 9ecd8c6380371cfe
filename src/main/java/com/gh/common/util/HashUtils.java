/*
 * Forwards both MD5 calls to Md5Utils methods of the same name, leaving their results and null
 * handling unchanged.
 */
package com.gh.common.util;

/**
 * MD5 of texts under the name some screens use (see {@link Md5Utils}).
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static String md5String(String text) {
        return Md5Utils.md5String(text);
    }

    public static String md5Text(String text) {
        return Md5Utils.md5Text(text);
    }
}
