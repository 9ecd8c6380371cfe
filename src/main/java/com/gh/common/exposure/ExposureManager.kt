/*
 * Buffers exposure events and uploads them in batches to a log store through LoghubHelper. Every
 * step runs on one single-thread executor, so the in-memory set, the Room table and the recent-id
 * cache are touched in order from that thread. Events whose id is among the last 300 accepted are
 * dropped. Others are added to the set and persisted. When the set reaches 100 entries, or on a
 * forced commit, the whole set is sent as one LogGroup and then removed from memory and from the
 * table. initLoghub should run first, since it configures the helper and reloads saved events.
 */
package com.gh.common.exposure

import com.aliyun.sls.android.sdk.model.LogGroup
import com.gh.common.exposure.time.TimeUtil
import com.gh.common.util.GsonUtils
import com.gh.loghub.ITimeProvider
import com.gh.loghub.LgLOG
import com.gh.loghub.LoghubHelper
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import java.util.concurrent.Executors

object ExposureManager {

    private val loghubHelper: LoghubHelper = LoghubHelper.getInstance()
    /**
     * Events waiting for upload. A plain HashSet is enough because only the executor thread reads
     * or writes it.
     */
    private val exposureSet: HashSet<ExposureEvent> by lazy { HashSet<ExposureEvent>() }
    private val exposureExecutor by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Every use of the DAO is inside an executor task, so this lazy value opens the database on
     * that thread.
     */
    private val exposureDao by lazy { ExposureDatabase.getInstance(HaloApp.getInstance().application).exposureEventDao() }

    // 因为曝光事件的ID在一段时间内会有重复，因此缓存最近插入过的id，避免重复插入
    // 缓存的id按插入顺序淘汰，只保存最近300条
    private val exposureCache: FixedSizeLinkedHashSet<String> by lazy { FixedSizeLinkedHashSet<String>(300) }

    @JvmStatic
    fun initLoghub() {
        loghubHelper.init(
            HaloApp.getInstance().application,
            "cn-qingdao.log.aliyuncs.com",
            "example-project",
            "exposure",
            ITimeProvider { TimeUtil.getServerTimeMillis() })
        // Events persisted earlier but not yet uploaded rejoin the pending set. This task is
        // queued first, so later logEvent tasks run after the set is restored.
        exposureExecutor.execute {
            val savedEvents = exposureDao.loadAllEvents()
            exposureSet.addAll(savedEvents)
        }
    }

    fun logEvent(event: ExposureEvent) {
        exposureExecutor.execute {
            try {
                // Only ids still held in the 300-entry cache are filtered, so a duplicate older
                // than the last 300 insertions gets through this check.
                if (!exposureCache.contains(event.id)) {
                    exposureSet.add(event)
                    exposureDao.insertEvent(event)
                    // The id is cached only after insertEvent returns. If the insert throws, the
                    // event stays in exposureSet, and a retry with the same id is not filtered.
                    exposureCache.add(event.id)
                } else {
                    Utils.log("Exposure", "遇到重复曝光事件，自动过滤 （${event.id} - ${event.payload.gameName}）")
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun logEvents(eventList: List<ExposureEvent>) {
        exposureExecutor.execute {
            eventList.forEach { event ->
                try {
                    if (!exposureCache.contains(event.id)) {
                        exposureSet.add(event)
                        exposureDao.insertEvent(event)
                        exposureCache.add(event.id)
                    } else {
                        Utils.log("Exposure", "遇到重复曝光事件，自动过滤 （${event.id} - ${event.payload.gameName}）")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Queues a commit behind this batch, so a batch that lifts the set to 100 or more
            // triggers an upload without a separate call.
            commitSavedEvents()
        }
    }

    fun commitSavedEvents(force: Boolean = false) {
        exposureExecutor.execute {
            try {
                // With 120 pending events, all 120 go in one upload. With force set, any non-empty
                // set is sent, and an empty set is never uploaded.
                if (((exposureSet.size >= 100) || force)
                    && exposureSet.size != 0) {
                    val events = exposureSet.toList()
                    loghubHelper.uploadLogGroup(buildLogGroup(events))
                    Utils.log("Exposure", "提交了" + events.size + "条曝光记录")
                    // Events are removed only after uploadLogGroup returns. If it throws, the
                    // catch leaves them in memory and in the table for the next commit.
                    exposureSet.removeAll(events)
                    exposureDao.deleteEvents(events)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun normalizeBrackets(string: String): String {
        // Collapses doubled brackets in the JSON text, so "[[a]]" becomes "[a]".
        return string.replace("[[", "[")
            .replace("]]", "]")
    }

    private fun buildLogGroup(events: List<ExposureEvent>): LogGroup {
        val logGroup = LogGroup("sls android", "no ip")
        events.forEach { logGroup.PutLog(buildLog(it)) }
        return logGroup
    }

    private fun buildLog(event: ExposureEvent): LgLOG {
        val log = LgLOG(TimeUtil.getServerTimeSeconds())
        log.PutContent("id", event.id)
        log.PutContent("payload", GsonUtils.toJson(event.payload))
        log.PutContent("event", event.event.toString())
        log.PutContent("source", normalizeBrackets(GsonUtils.toJson(event.source)))
        log.PutContent("meta", GsonUtils.toJson(event.meta))
        // eTrace is optional, and without it the field is sent as an empty string.
        log.PutContent("e-traces", if (event.eTrace != null) normalizeBrackets(GsonUtils.toJson(event.eTrace) ?: "") else "")
        // The constructor receives the server time in seconds at upload, and PutTime receives the
        // event's own recorded time.
        log.PutTime(event.time)
        return log
    }

    /**
     * An insertion-ordered set with a size limit. When it is full, add first evicts the oldest
     * element, so with capacity 300 the 301st id pushes out the first one added.
     */
    class FixedSizeLinkedHashSet<T>(private var capacity: Int) : LinkedHashSet<T>() {

        override fun add(element: T): Boolean {
            if (size == capacity) {
                evictOldest()
            }
            return super.add(element)
        }

        private fun evictOldest() {
            if(size > 0) {
                remove(iterator().next())
            }
        }
    }
}
