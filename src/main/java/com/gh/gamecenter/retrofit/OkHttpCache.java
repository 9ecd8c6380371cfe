/*
 * Keeps a second, file-based response cache beside OkHttp's own, keyed by URL. Each entry is a
 * file in the shared cache path named by the MD5 of the URL plus ".1". The network interceptor
 * writes entries for successful timestamped responses, and the cache interceptor reads them back
 * when such a request returns 504.
 */
package com.gh.gamecenter.retrofit;

import android.content.Context;

import com.gh.common.util.Md5Utils;
import com.gh.common.util.UrlTimestampHelper;
import com.fenvifen.download.FileUtils;

import java.io.File;
import java.io.IOException;

public class OkHttpCache {

    private static String cachePath;

    public static byte[] getCache(Context context, String url) {
        if (getCachePath(context) != null && url != null) {
            // The lookup scans the directory for this exact name and returns null when the path,
            // the URL, the directory or the file is missing.
            String fileName = Md5Utils.md5Text(url) + "." + 1;
            File cacheDir = new File(getCachePath(context));
            if (cacheDir.isDirectory()) {
                for (File file : cacheDir.listFiles()) {
                    if (file.getName().equals(fileName)) {
                        return FileUtils.readFileBytes(file);
                    }
                }
            }
        }
        return null;
    }

    public static String getCachePath(Context context) {
        // Computed once from the first Context passed in, then reused by every call, including as
        // OkHttp's Cache directory in RetrofitManager.
        if (cachePath == null) {
            cachePath = new File(context.getCacheDir(), "okhttp").getAbsolutePath();
        }
        return cachePath;
    }

    public static void putCache(Context context, String url, byte[] cache) {
        if (getCachePath(context) != null && url != null && cache != null) {
            String fileName = Md5Utils.md5Text(url) + "." + 1;
            FileUtils.writeFileBytes(new File(getCachePath(context), fileName), cache);
        }
    }

    public static void updateCache(Context context, String url, byte[] cache) {
        if (getCachePath(context) != null && url != null && cache != null) {
            try {
                String fileName = Md5Utils.md5Text(url) + "." + 1;
                File file = new File(getCachePath(context), fileName);
                if (file.exists()) {
                    file.createNewFile();
                }
                FileUtils.writeFileBytes(file, cache);
                // A URL containing "timestamp" also refreshes the entry under its stripped form;
                // the recursion stops once the stripped URL no longer contains "timestamp".
                if (url.contains("timestamp")) {
                    updateCache(context, UrlTimestampHelper.stripTimestamp(url), cache);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
