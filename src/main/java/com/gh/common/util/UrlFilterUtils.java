package com.gh.common.util;

import android.text.TextUtils;

/**
 * Builds "k1:v1,k2:v2" from a flat list of keys and values.
 */
public class UrlFilterUtils {

    /**
     * 按 key:value 格式拼装字段
     *
     * @param data 键值对字段串，按 key1 value1 key2 value2 格式
     *             如果某个 key 对应的 value 为空则去掉对应键值对
     *             如果某个 value 对应的 key 为空则去掉对应键值对
     * @return 拼装好的字段串
     */
    public static String joinKeyValuePairs(String... data) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i + 1 < data.length; i += 2) {
            // 键和值都不为空时才拼接
            if (TextUtils.isEmpty(data[i]) || TextUtils.isEmpty(data[i + 1])) {
                continue;
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(data[i]).append(":").append(data[i + 1]);
        }

        return stringBuilder.toString();
    }

    public static String getFilterQuery(String... data) {
        return joinKeyValuePairs(data);
    }

    public static String getFilter(String... data) {
        return joinKeyValuePairs(data);
    }
}
