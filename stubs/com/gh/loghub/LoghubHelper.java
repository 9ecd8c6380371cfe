// Stand-in for the app's vendored Aliyun SLS wrapper module (com.gh.loghub, absent from the source).
// Sends a log group to a log store of the log service, on a background thread: POST
// {host}/logstores/{logStore}/track with the group's JSON ("__topic__", "__source__", "__logs__"),
// host being https://{project}.{endpoint} from init(), or the gh.api.host setting where it is set
// (the stand-in server). A failed send is dropped.
package com.gh.loghub;

import android.content.Context;

import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoghubHelper {
    private static final LoghubHelper INSTANCE = new LoghubHelper();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private volatile String host;
    private volatile String defaultLogStore;
    private volatile ITimeProvider timeProvider;

    public static LoghubHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String endpoint, String project, String logStore, ITimeProvider timeProvider) {
        String setting = System.getProperty("gh.api.host");
        this.host = setting != null && !setting.isEmpty() ? setting : "https://" + project + "." + endpoint;
        this.defaultLogStore = logStore;
        this.timeProvider = timeProvider;
    }

    /** Sends to the log store given to init; nothing is sent before init. */
    public void uploadLogGroup(LogGroup logGroup) {
        String logStore = defaultLogStore;
        if (logStore != null) {
            uploadLogGroup(logGroup, logStore);
        }
    }

    /** Nothing is sent before init (the service address comes from it). */
    public void uploadLogGroup(LogGroup logGroup, String logStore) {
        final String target = host;
        if (target == null) {
            return;
        }
        for (Log log : logGroup.getLogs()) {
            if (!log.GetContent().containsKey("__time__")) {
                long now = timeProvider != null ? timeProvider.getTime() : System.currentTimeMillis();
                log.PutTime((int) (now / 1000));
            }
        }
        final String body = logGroup.LogGroupToJsonString();
        sender.execute(() -> {
            Request request = new Request.Builder()
                    .url(target + "/logstores/" + logStore + "/track")
                    .addHeader("x-log-apiversion", "0.6.0")
                    .post(RequestBody.create(JSON, body))
                    .build();
            try (Response ignored = client.newCall(request).execute()) {
                // the answer carries nothing to keep
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        });
    }
}
