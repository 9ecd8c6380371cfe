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
        for (int i = 0; i < data.length; i++) {
            if (TextUtils.isEmpty(data[i])) {
                continue;
            }

            // 键和值都不为空时才拼接
            if ((i % 2 == 0 && !TextUtils.isEmpty(data[i + 1])) ||
                    (i % 2 == 1 && !TextUtils.isEmpty(data[i - 1]))) {
                stringBuilder.append(data[i]);
                if (i % 2 == 0) {
                    stringBuilder.append(":");
                } else {
                    // A comma is skipped only after the final item, so a pair that is dropped at
                    // the end leaves a trailing comma.
                    if (i != data.length - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
        }

        return stringBuilder.toString();
    }
}
