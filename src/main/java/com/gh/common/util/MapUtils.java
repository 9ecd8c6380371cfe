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
        // Arguments alternate key, value, and a pair with an empty key or value is skipped. For
        // example, ("a","1","b","","c","3") gives "a:1,c:3".
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < pairs.length; i++) {
            if (TextUtils.isEmpty(pairs[i])) continue;
            if (i % 2 == 0 && TextUtils.isEmpty(pairs[i + 1])) continue;
            if (i % 2 == 1 && TextUtils.isEmpty(pairs[i - 1])) continue;
            sb.append(pairs[i]);
            sb.append(i % 2 == 0 ? ":" : (i == pairs.length - 1 ? "" : ","));
        }

        return sb.toString();
    }
}
