/*
 * Batches log records per log store and posts them to the SLS web-tracking API. addLog copies a
 * record into the shared pending map and, if the record is the first in an empty list, schedules
 * sendPending on the sender thread two seconds later. sendPending takes the whole list and hands
 * it to sendLogs, which builds the JSON body and sends it synchronously. A failed batch goes back
 * to the front of its list and is tried again two seconds later. The pending map is read and
 * changed only under its own lock.
 */
package com.gh.common.loghub;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends log records to the log service (Aliyun SLS web tracking: POST
 * {host}/logstores/{logstore}/track with a "__logs__" array). Records given to addLog are kept per
 * log store and sent together a moment later, the way the SLS producer client batches them; a
 * batch that fails stays queued for the next send. The gh.api.host setting points the host at a
 * stand-in server.
 */
public final class LogClientManager {

    public static final LogClientManager instance = new LogClientManager();

    static final String ENDPOINT = "cn-qingdao.log.aliyuncs.com";
    static final String PROJECT = "example-project";
    /**
     * Used both as the batching window and as the retry delay.
     */
    private static final long LINGER_MS = 2000L;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Map<String, List<Map<String, String>>> pending = new HashMap<>();
    /**
     * A single thread, so scheduled sends run one at a time.
     */
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private LogClientManager() {
    }

    /**
     * A non-empty gh.api.host system property wins; otherwise the https URL is built from PROJECT
     * and ENDPOINT as a subdomain.
     */
    public static String host() {
        String host = System.getProperty("gh.api.host");
        if (host != null && !host.isEmpty()) return host;
        return "https://" + PROJECT + "." + ENDPOINT;
    }

    public void addLog(Log log, String logStore) throws LogProducerException {
        if (log == null || logStore == null) {
            throw new LogProducerException("log and logstore must not be null");
        }
        // The record's fields are copied into a new map, so the queued entry no longer depends on
        // the Log object.
        Map<String, String> content = new HashMap<>(log.getContent());
        if (log.getLogTime() > 0) {
            content.put("__time__", String.valueOf(log.getLogTime()));
        }
        boolean schedule;
        synchronized (pending) {
            List<Map<String, String>> list = pending.get(logStore);
            // Only a record that finds its list absent or empty schedules a send. Records added at
            // 0, 0.5 and 1.9 s therefore go out in one request at 2 s. A record added while a
            // batch is in flight finds the list empty and schedules a send of its own.
            schedule = list == null || list.isEmpty();
            if (list == null) {
                list = new ArrayList<>();
                pending.put(logStore, list);
            }
            list.add(content);
        }
        if (schedule) {
            sender.schedule(() -> sendPending(logStore), LINGER_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void sendPending(String logStore) {
        List<Map<String, String>> batch;
        synchronized (pending) {
            List<Map<String, String>> list = pending.get(logStore);
            if (list == null || list.isEmpty()) return;
            // The list is copied and cleared under the lock, so addLog can keep queuing while the
            // HTTP call runs without holding it.
            batch = new ArrayList<>(list);
            list.clear();
        }
        if (!sendLogs(logStore, batch)) {
            synchronized (pending) {
                List<Map<String, String>> list = pending.get(logStore);
                // Putting the batch back at index 0 keeps older records ahead of those queued in
                // the meantime; the retry repeats every two seconds with no limit.
                list.addAll(0, batch);
            }
            sender.schedule(() -> sendPending(logStore), LINGER_MS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Sends one batch of records to a log store at once; true when the service took it.
     */
    public boolean sendLogs(String logStore, List<Map<String, String>> logs) {
        // Nothing to send counts as accepted, so callers treat it as sent.
        if (logs == null || logs.isEmpty()) return true;
        try {
            JSONArray array = new JSONArray();
            for (Map<String, String> log : logs) {
                // Each record becomes one JSON object in __logs__, with its values kept as
                // strings.
                array.put(new JSONObject(log));
            }
            JSONObject body = new JSONObject();
            body.put("__topic__", "");
            body.put("__source__", "sls android");
            body.put("__logs__", array);
            Request request = new Request.Builder()
                    .url(host() + "/logstores/" + logStore + "/track")
                    .addHeader("x-log-apiversion", "0.6.0")
                    .post(RequestBody.create(JSON, body.toString()))
                    .build();
            // execute blocks the calling thread until the reply arrives, and try-with-resources
            // closes the response; any 2xx status counts as taken.
            try (Response response = client.newCall(request).execute()) {
                return response.isSuccessful();
            }
        } catch (IOException | org.json.JSONException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
