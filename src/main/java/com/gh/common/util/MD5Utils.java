/*
 * Static entry points that forward MD5 hashing of strings, string pairs and files to Md5Utils.
 */
package com.gh.common.util;

import java.io.File;

/**
 * MD5 hex digests of texts and files (see {@link Md5Utils}).
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    /** Digest of the text; null or "" when there is no text. */
    public static String getContentMD5(String content) {
        if (content == null) return "";
        return Md5Utils.md5String(content);
    }

    public static String getMd5(String content) {
        // Unlike getContentMD5, there is no null check here, so null reaches Md5Utils.md5String as
        // it is.
        return Md5Utils.md5String(content);
    }

    /** Digest of the update's url joined with its content. */
    public static String getUpdateMD5(String url, String content) {
        return Md5Utils.md5OfConcat(url, content);
    }

    public static String md5File(File file) {
        return Md5Utils.fileMd5(file);
    }
}
