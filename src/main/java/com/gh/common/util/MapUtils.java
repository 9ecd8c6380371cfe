/*
 * Builds a flat "k1:v1,k2:v2" string from an argument list that alternates keys and values.
 * joinPairs does all the work; every other public method forwards its arguments to it unchanged,
 * so all of them return identical text for the same input, toJsonString included.
 */
package com.gh.common.util;

import android.text.TextUtils;

public class MapUtils {
    /**
     * 链接多个键值对
     *
     * @param pairs 键值对
     * @return 拼接后的字符串
     */
    public static String joinPairs(String... pairs) {
        StringBuilder sb = new StringBuilder();

        // Steps by two, and i + 1 < length drops a trailing key with no value; for example,
        // ("a","1","b") gives "a:1".
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A pair whose key or value is null or empty is skipped whole; for example,
            // ("a","","b","2") gives "b:2".
            if (TextUtils.isEmpty(pairs[i]) || TextUtils.isEmpty(pairs[i + 1])) continue;
            // The comma goes only before the second and later kept pairs, so skipped pairs leave
            // no extra separators.
            if (sb.length() > 0) sb.append(",");
            // Keys and values are appended as they are, with no escaping of ':' or ','.
            sb.append(pairs[i]).append(":").append(pairs[i + 1]);
        }

        // With no arguments, or no pair kept, the result has length zero.
        return sb.toString();
    }

    // ---- the names other screens use for the same "k1:v1,k2:v2" filter text ----

    public static String build(String... pairs) {
        return joinPairs(pairs);
    }

    public static String buildFilter(String... pairs) {
        return joinPairs(pairs);
    }

    public static String buildFilterQuery(String... pairs) {
        return joinPairs(pairs);
    }

    public static String buildParam(String... pairs) {
        return joinPairs(pairs);
    }

    public static String buildParams(String... pairs) {
        return joinPairs(pairs);
    }

    public static String buildQuery(String... pairs) {
        return joinPairs(pairs);
    }

    public static String createMap(String... pairs) {
        return joinPairs(pairs);
    }

    public static String createParams(String... pairs) {
        return joinPairs(pairs);
    }

    public static String createTypeMap(String... pairs) {
        return joinPairs(pairs);
    }

    public static String getFilter(String... pairs) {
        return joinPairs(pairs);
    }

    public static String getFilterQuery(String... pairs) {
        return joinPairs(pairs);
    }

    public static String mapOf(String... pairs) {
        return joinPairs(pairs);
    }

    public static String of(String... pairs) {
        return joinPairs(pairs);
    }

    public static String toFilterString(String... pairs) {
        return joinPairs(pairs);
    }

    /**
     * Returns the same colon and comma format as the other methods, not JSON.
     */
    public static String toJsonString(String... pairs) {
        return joinPairs(pairs);
    }

    public static String toQueryParam(String... pairs) {
        return joinPairs(pairs);
    }
}
