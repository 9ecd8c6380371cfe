/*
 * Appends a "timestamp" query parameter to GET URLs. On the GH_REFRESH channel the value is the
 * current time in milliseconds. On other channels it stays constant within a per-pattern interval,
 * so repeated requests in one window build identical URLs that can be served from cache.
 * initTimestamps must run first to fill the pattern tables; until then no pattern matches and URLs
 * come back unchanged.
 */
package com.gh.common.util;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.fenrovio.assistant.HaloApp;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 拼接 GET 请求后的“时间戳”字段。在 URL 后拼接一个按时间间隔变化的“时间戳”字段，从而刷新底层缓存；
 * 此“时间戳”字段并不是真实时间戳，而是在一定时间间隔内一直保持同一个，使得接口还可以通过缓存获取。
 */

public class TimestampUtils {

    // 各接口刷新偏移时间（毫秒）
    private static ArrayMap<String, Integer> timestampOffsets;

    // 各接口刷新时间间隔，匹配形式与偏移时间戳一致。如 “10 * 60 * 1000”
    private static ArrayMap<String, Integer> timestampIntervals;

    public static void initTimestamps() {
        initOffsets();
        initIntervals();
    }

    private static void initOffsets() {
        // Each pattern shifts its window boundary by a few milliseconds from the shared base.
        getOffsets().put(".*index.*", 5);
        getOffsets().put(".*columns.*", 10);
        getOffsets().put(".*games.*", 15);
        getOffsets().put(".*articles.*", 20);
        getOffsets().put(".*halo_addons.*", 10);
        getOffsets().put(".*packages.*", 1);
    }

    private static void initIntervals() {
        // 5 分钟 = 5*60*1000毫秒

        getIntervals().put(".*index.*", 5 * 60 * 1000);
        getIntervals().put(".*columns.*", 5 * 60 * 1000);
        getIntervals().put(".*games.*", 5 * 60 * 1000);

        getIntervals().put(".*articles.*", 10 * 60 * 1000);
        getIntervals().put(".*halo_addons.*", 10 * 60 * 1000);
        getIntervals().put(".*packages.*", 1 * 60 * 1000);
    }

    public static String appendTimestamp(String url) {
        if ("GH_REFRESH".equals(HaloApp.getInstance().getChannel())) {
            // 返回带有精确到毫秒的时间戳不带缓存
            if (TextUtils.isEmpty(url)) {
                return url;
            } else {
                if (url.contains("?")) {
                    return url + "&timestamp=" + System.currentTimeMillis();
                } else {
                    return url + "?timestamp=" + System.currentTimeMillis();
                }
            }
        } else {
            // 返回带有“刷新”时间间隔的假时间戳准备缓存
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            int interval = 0;
            Set<String> intervalKeys = getIntervals().keySet();
            Iterator<String> iterator = intervalKeys.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Pattern.matches tests the whole URL, so ".*games.*" means the URL contains
                // "games". The first pattern the map yields wins.
                if (Pattern.matches(next, url)) {
                    interval = getIntervals().get(next);
                    break;
                }
            }
            // An interval of 0 means no pattern matched, and the URL is returned without a
            // timestamp.
            if (interval != 0) {
                if (url.contains("?")) {
                    return url + "&timestamp=" + computeTimestamp(url, interval);
                } else {
                    return url + "?timestamp=" + computeTimestamp(url, interval);
                }
            }
            return url;
        }
    }

    private static ArrayMap<String, Integer> getIntervals() {
        if (timestampIntervals == null) {
            timestampIntervals = new ArrayMap<>();
        }
        return timestampIntervals;
    }

    public static long computeTimestamp(String url, int intervalTime) {
        long base = 1426608000000L; // 基准时间戳

        // 先判断所请求链接是否有需要偏移刷新时间的
        Set<String> offsetKeys = getOffsets().keySet();
        Iterator<String> iterator = offsetKeys.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (Pattern.matches(next, url)) {
                base += getOffsets().get(next);
                break;
            }
        }

        // A long is divided by an int here, so the division is integer and already rounded down
        // before Math.ceil. For example, with an interval of 300000 and 1000000 ms past base, the
        // result is 3, giving base + 900000, the start of the current window.
        double offset = Math.ceil((System.currentTimeMillis() - base) / intervalTime);
        return (long) (offset * intervalTime + base);
    }

    private static ArrayMap<String, Integer> getOffsets() {
        if (timestampOffsets == null) {
            timestampOffsets = new ArrayMap<>();
        }
        return timestampOffsets;
    }

    /**
     * 去掉 url 中的“时间戳”字段
     *
     * @param url 原始 url
     * @return 去掉 “时间戳” 字段后的 url
     */
    public static String removeTimestamp(String url) {
        // A URL without "timestamp" is returned unchanged.
        if (!url.contains("timestamp")) {
            return url;
        }
        String removed;
        // The last occurrence is removed together with the '?' or '&' before it. That separator is
        // re-added only when parameters follow: "a?timestamp=5&x=1" becomes "a?x=1", and
        // "a?b=1&timestamp=5" becomes "a?b=1".
        int indexOfTimestamp = url.lastIndexOf("timestamp");
        String timestamp = url.substring(indexOfTimestamp);
        String lastThree = url.substring(indexOfTimestamp - 1, indexOfTimestamp);
        removed = url.substring(0, indexOfTimestamp - 1);
        int indexOfAnd = timestamp.indexOf("&");
        if (indexOfAnd != -1) {
            removed += lastThree + timestamp.substring(indexOfAnd + 1);
        }
        return removed;
    }


}
