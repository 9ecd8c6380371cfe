// Stand-in for the old Aliyun SLS Android SDK model (com.aliyun.sls.android.sdk.model, not served):
// one log record; "__time__" holds its time in seconds.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> content = new LinkedHashMap<>();

    public void PutContent(String key, String value) {
        content.put(key, value);
    }

    public void PutTime(int time) {
        content.put("__time__", time);
    }

    public Map<String, Object> GetContent() {
        return content;
    }
}
