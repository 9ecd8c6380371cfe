// Stand-in for the Aliyun SLS producer SDK (aliyun-log-android-sdk, not served): a failed add/send.
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
