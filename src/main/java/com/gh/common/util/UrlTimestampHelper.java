/*
 * Appends a timestamp query parameter to request URLs so responses can be cached for a fixed
 * window per URL pattern. initRules must run first to fill the offset, interval and no-cache
 * tables. appendTimestamp leaves a no-cache URL unchanged and stamps every other non-empty URL
 * with the current time on the GH_REFRESH channel. Otherwise the first matching interval rule sets
 * a rounded stamp that holds until its window ends. stripTimestamp removes such a parameter.
 */
package com.gh.common.util;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class UrlTimestampHelper {
    // 规则：ArrayMap的key为url的正则表达式，value为相对于基准时间的毫秒偏移量
    private static ArrayMap<String, /* milli second */Integer> offsetRules;
    // 规则：ArrayMap的key为url的正则表达式，value为时间间隔，每隔间隔时间值缓存失效一次，单位为毫秒
    private static ArrayMap<String, /* milli second */Integer> intervalRules;

    // 不需要缓存的URL集合，可以是正则表达式
    private static ArrayList<String> noCachePatterns;

    private static ArrayMap<String, Integer> getIntervalRules() {
        // Created empty on first use, so lookups made before initRules simply match nothing.
        if (intervalRules == null) {
            intervalRules = new ArrayMap<>();
        }
        return intervalRules;
    }

    private static ArrayMap<String, Integer> getOffsetRules() {
        if (offsetRules == null) {
            offsetRules = new ArrayMap<>();
        }
        return offsetRules;
    }

    public static long computeTimestamp(String url, int interval) {
        // 基准时间，匹配到规则时加上对应的偏移量
        long refer = 1426608000000L;
        // Only the first matching rule in the map's iteration order adds its offset, which shifts
        // that pattern's windows away from the others.
        for (String rule: getOffsetRules().keySet()) {
            if (Pattern.matches(rule, url)) {
                int offset = getOffsetRules().get(rule);
                refer += offset;
                break;
            }
        }

        // The division is whole-number, so n counts completed intervals: with 700000 ms elapsed
        // and a 300000 ms interval, n is 2 and the stamp is refer + 600000, unchanged until 900000
        // ms have elapsed.
        double n = Math.ceil((System.currentTimeMillis() - refer) / interval);
        return (long) (refer + n * interval);
    }

    public static String appendTimestamp(String url) {
        // 首先判断是不是不需要缓存的url
        for (String regex : noCachePatterns) {
            if (Pattern.matches(regex, url)) {
                return url;
            }
        }
        // 查找对应的规则，找不到对应的规则则不添加时间戳~
        int invalidInterval = 0;

        // This channel bypasses the interval rules, so each call gets a fresh stamp.
        if ("GH_REFRESH".equals(HaloApp.getInstance().getChannel())) {
            if (TextUtils.isEmpty(url)) return url;
            else {
                if (url.contains("?")) {
                    return url + "&timestamp=" + System.currentTimeMillis();
                } else {
                    return url + "?timestamp=" + System.currentTimeMillis();
                }
            }
        }

        for (String rule: getIntervalRules().keySet()) {
            if (Pattern.matches(rule, url)) {
                invalidInterval = getIntervalRules().get(rule);
                break;
            }
        }

        // A URL with no matching interval rule is left unstamped.
        if (invalidInterval == 0) return url;

        if (TextUtils.isEmpty(url)) return url;
        else {
            // A URL that already has a query string gets the stamp joined with & instead of ?.
            if (url.contains("?")) {
                return url + "&timestamp=" + computeTimestamp(url, invalidInterval);
            } else {
                return url + "?timestamp=" + computeTimestamp(url, invalidInterval);
            }
        }
    }

    private static void initIntervalRules() {
        intervalRules = new ArrayMap<>();
        // Intervals in milliseconds: five minutes for these three patterns, ten for the next two,
        // one minute for packages.
        intervalRules.put(".*index.*", 5*60*1000);
        intervalRules.put(".*columns.*", 5*60*1000);
        intervalRules.put(".*games.*", 5*60*1000);

        intervalRules.put(".*articles.*", 10*60*1000);
        intervalRules.put(".*halo_addons.*", 10*60*1000);
        intervalRules.put(".*packages.*", 60*1000);
    }

    private static void initOffsetRules() {
        offsetRules = new ArrayMap<>();
        offsetRules.put(".*index.*", 5);
        offsetRules.put(".*columns.*", 10);
        offsetRules.put(".*games.*", 15);
        offsetRules.put(".*articles.*", 20);
        offsetRules.put(".*halo_addons.*", 10);

        offsetRules.put(".*packages.*", 1);
    }

    public static void initRules() {
        initOffsetRules();
        initIntervalRules();
        initNoCachePatterns();
    }

    private static void initNoCachePatterns() {
        noCachePatterns = new ArrayList<>();
        noCachePatterns.add(".*tasks:check.*");
        noCachePatterns.add(".*novice_tasks.*");
        noCachePatterns.add(".*daily_tasks.*");
        noCachePatterns.add(".*fixed_tasks.*");
        noCachePatterns.add(".*energies.*");
    }

    /**
     * 除去URL中的时间戳字段，如果url不存在前置要求的字段，保持原样返回URL
     *
     * @param url 输入的url
     * @return 除去时间戳的url
     */
    public static String stripTimestamp(String url) {
        // 如果不包含timestamp，则保留原样
        if (!url.contains("timestamp")) return url;

        String TIMESTAMP = "timestamp";

        // Uses the last occurrence: for a?x=1&timestamp=5&b=2 the part before its & is a?x=1, and
        // the text after the following & is rejoined with that same separator, giving a?x=1&b=2.
        int index = url.lastIndexOf(TIMESTAMP);
        String remain = url.substring(index);
        String prevChar = url.substring(index - 1, index);
        String mainUrl = url.substring(0, index - 1);

        int andIndex = remain.indexOf("&");
        if (andIndex != -1) {
            String sub = remain.substring(andIndex + 1);
            mainUrl += prevChar + sub;
        }

        return mainUrl;
    }

}
