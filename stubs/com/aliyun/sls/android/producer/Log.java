// Stand-in for the Aliyun SLS producer SDK (aliyun-log-android-sdk, not served): one log record,
// its fields and its time.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();
    private long logTime;

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, String> getContent() {
        return content;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public long getLogTime() {
        return logTime;
    }
}
