/*
 * Queues log records on the executor handed to init and uploads them per log store through
 * LogClientManager.sendLogs. Both adding in logString and reading in upload are posted to that
 * executor. Records of stores whose send succeeds leave the queue; the rest wait for the next
 * trigger.
 */
package com.gh.common.loghub

import android.content.Context
import org.json.JSONObject
import java.util.concurrent.ExecutorService

/**
 * Queues log records per log store and uploads them through [LogClientManager]: at once when the
 * caller says so, else once 100 records wait or on [flush] (called every 2 minutes by ServerTime).
 * Records of a failed upload stay queued.
 */
object LogUploader {

    private const val BATCH_SIZE = 100

    private var executor: ExecutorService? = null
    private var application: Context? = null
    private val queue = ArrayList<LoghubEvent>()

    @JvmStatic
    fun init(application: Context, executor: ExecutorService) {
        this.application = application
        this.executor = executor
    }

    @JvmStatic
    fun logJson(logJson: JSONObject, logStore: String, immediately: Boolean) {
        logString(logJson.toString(), logStore, immediately)
    }

    @JvmStatic
    fun logString(jsonString: String, logStore: String, immediately: Boolean) {
        // The time is taken in whole seconds when the record is logged, so a record uploaded later
        // keeps its original time.
        val event = LoghubEvent(time = "${System.currentTimeMillis() / 1000}", content = jsonString, logStore = logStore)
        // Before init there is no executor, and the record is dropped, not kept for later.
        val runner = executor ?: return
        runner.execute {
            queue.add(event)
            // The 100th queued record triggers an upload of everything queued, for every store.
            if (immediately || queue.size >= BATCH_SIZE) {
                upload()
            }
        }
    }

    @JvmStatic
    fun flush() {
        executor?.execute { upload() }
    }

    /** Runs on the executor only, so the queue is touched by one thread. */
    private fun upload() {
        if (queue.isEmpty()) return
        // Looping over a copy lets removeAll change the queue inside the loop.
        val events = queue.toList()
        events.groupBy { it.logStore }.forEach { (logStore, storeEvents) ->
            val logs = storeEvents.map { event ->
                val content = HashMap<String, String>()
                // A JSON object is sent as one field per top-level key; other text as it is.
                val json = try {
                    JSONObject(event.content)
                } catch (e: Exception) {
                    null
                }
                if (json != null) {
                    // Each top-level value is stored as its string form: {"a":1,"b":{"c":2}} gives
                    // a = "1" and b = "{"c":2}".
                    json.keys().forEach { key -> content[key] = json.get(key).toString() }
                } else {
                    content["content"] = event.content
                }
                // Set after the JSON keys, so it overrides any __time__ key in the record.
                content["__time__"] = event.time
                content as Map<String, String>
            }
            // sendLogs blocks this thread; a store whose send fails keeps its records for the next
            // upload, while the other stores are still tried.
            if (LogClientManager.instance.sendLogs(logStore, logs)) {
                queue.removeAll(storeEvents)
            }
        }
    }
}
