/*
 * Opens HTTP connections for the downloader through SslHelper.openRangeConnection and adds request
 * headers from a shared static map when the host matches. A single instance is created lazily, and
 * the context argument is not used.
 */
package com.fenvifen.download;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class HttpDnsManager {
    private static final byte[] lock = new byte[]{};

    private static HttpDnsManager instance;

    public static HashMap<String, String> headers = new HashMap<>();

    /**
     * Double-checked creation under the lock, so concurrent first calls share one instance.
     */
    public static HttpDnsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HttpDnsManager(context);
                }
            }
        }
        return instance;
    }

    public HttpDnsManager(Context context) {
    }

    /**
     * DownloadThread passes the file's current length as startTime.
     */
    HttpURLConnection openConnection(String url, long startTime) throws IOException {
        URL urlObj = new URL(url);
        HttpURLConnection conn = SslHelper.openRangeConnection(new URL(url), startTime);
        addHeaders(conn);
        return conn;
    }

    /**
     * Headers are set only for hosts containing the matched name, with values read from the static
     * map on each call; any exception is logged and the connection is still returned.
     */
    private static void addHeaders(HttpURLConnection connection) {
        if (connection.getURL().getHost().contains("downloads.example")) {
            try {
                connection.setRequestProperty("version", headers.get("version"));
                connection.setRequestProperty("channel", headers.get("channel"));
                connection.setRequestProperty("g_id", headers.get("g_id"));
                connection.setRequestProperty("user_id", headers.get("user_id"));
                connection.setRequestProperty("jnfj", headers.get("jnfj"));
                connection.setRequestProperty("oaid", headers.get("oaid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
