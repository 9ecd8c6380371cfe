/*
 * Buffers log events in a HashSet and a Room table, then uploads them through LoghubHelper,
 * grouped by log store. Every set and DAO access runs as a task on one single-thread executor, so
 * tasks run one at a time in the order they were submitted. init must be called first because the
 * lazy DAO reads mApplication; it also reloads persisted events. Adding an event queues a flush
 * when fastUpload is set or 100 events are buffered, and a flush uploads the buffer before
 * removing that snapshot from the set and the table.
 */
package com.gh.common.loghub

import android.app.Application
import com.aliyun.sls.android.sdk.model.Log
import com.aliyun.sls.android.sdk.model.LogGroup
import com.gh.loghub.LoghubHelper
import org.json.JSONObject
import java.util.concurrent.Executors

object LoghubUtils {

    private val loghubEventSet by lazy { HashSet<LoghubEvent>() }
    private val loghubEventExecutor by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Accessing loghubEventDao before init sets this throws UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application

    private val loghubEventDao by lazy {
        LoghubDatabase.getInstance(mApplication).loghubEventDao()
    }

    @JvmStatic
    fun init(application: Application) {
        mApplication = application
        loghubEventExecutor.execute {
            // Reloads events persisted earlier so the next flush uploads them too.
            loghubEventSet.addAll(loghubEventDao.getAllEvents())
        }
    }

    @JvmStatic
    fun addJsonLog(logJson: JSONObject, logStore: String, fastUpload: Boolean) {
        loghubEventExecutor.execute {
            try {
                // Time is whole Unix seconds as text, e.g. 5,999 ms becomes "5".
                val event = LoghubEvent(time = "${System.currentTimeMillis() / 1000}", content = logJson.toString(), logStore = logStore)
                loghubEventSet.add(event)
                loghubEventDao.insert(event)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // This check runs even when the add failed, and the flush is queued behind this task
            // rather than run inline.
            if (fastUpload || loghubEventSet.size >= 100) {
                commitSavedLoghubEvents()
            }
        }
    }

    /**
     * Same flow as addJsonLog, except the content is already a string.
     */
    @JvmStatic
    fun addLog(jsonString: String, logStore: String, fastUpload: Boolean) {
        loghubEventExecutor.execute {
            try {
                val event = LoghubEvent(time = "${System.currentTimeMillis() / 1000}", content = jsonString, logStore = logStore)
                loghubEventSet.add(event)
                loghubEventDao.insert(event)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            if (fastUpload || loghubEventSet.size >= 100) {
                commitSavedLoghubEvents()
            }
        }
    }

    private fun uploadLogGroup(logGroup: LogGroup, logStore: String) {
        LoghubHelper.getInstance().uploadLogGroup(logGroup, logStore)
    }

    fun commitSavedLoghubEvents() {
        loghubEventExecutor.execute {
            try {
                if (loghubEventSet.isEmpty()) {
                    return@execute
                }
                val loghubEvents = loghubEventSet.toList()
                uploadLogGroups()
                // Reached only if uploading didn't throw, e.g. from content that isn't valid JSON;
                // otherwise the events stay buffered for the next flush.
                loghubEventSet.removeAll(loghubEvents)
                loghubEventDao.deleteAll(loghubEvents)
            } catch (exception: Throwable) {
                exception.printStackTrace()
            }
        }
    }

    private fun uploadLogGroups() {
        val logGroups: HashMap<String, LogGroup> = HashMap()
        loghubEventSet.forEach { event ->
            if (!logGroups.containsKey(event.logStore)) {
                logGroups[event.logStore] = LogGroup("sls android", "no ip")
            }
            val log = Log()
            // These stores send each top-level JSON key as its own field, e.g. {"a":1} gives
            // a="1"; other stores send the time and the raw content.
            if (event.logStore == "collection"
                    || event.logStore == "common"
                    || event.logStore == "halo-api-device-installed"
            ) {
                val contentJson = JSONObject(event.content)
                contentJson.keys().forEach {
                    log.PutContent(it, contentJson.get(it).toString())
                }
            } else {
                log.PutContent("current time ", event.time)
                log.PutContent("content", event.content)
            }
            logGroups[event.logStore]?.PutLog(log)
        }
        logGroups.forEach { (logStore, logGroup) ->
            uploadLogGroup(logGroup, logStore)
        }
    }
}
