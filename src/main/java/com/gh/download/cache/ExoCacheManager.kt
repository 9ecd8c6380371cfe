/*
 * Prefetches the opening bytes of a video into the shared player cache on a background executor,
 * sized by device memory and network type. preload gets a byte limit from computeCacheLimit,
 * probes the full length with getContentLength, caps the range at that limit and runs
 * CacheUtil.cache through a CacheDataSource over an HTTP upstream. preloadTasks maps each URI to
 * the AtomicBoolean passed to CacheUtil.cache as its cancel flag, which cancel and cancelAll set.
 * An entry exists only after the task has slept and registered it, so cancelling earlier does
 * nothing.
 */
package com.gh.download.cache

import com.gh.common.appExecutor
import com.gh.common.util.DeviceUtils
import com.gh.common.util.NetworkUtils
import com.fenrovio.assistant.HaloApp
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.util.Util
import android.net.Uri
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import tv.danmaku.ijk.media.exo2.source.GSYExoHttpDataSourceFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object ExoCacheManager {

    private val preloadTasks: ConcurrentHashMap<String, AtomicBoolean> = ConcurrentHashMap()

    /**
     * Returns the preload size in bytes, where 0 means skip. For example, a device above the 2048
     * threshold on 4G gets 20 * 1024 * 1024 = 20971520 bytes, while one at or below it on 4G gets
     * 10485760.
     */
    private fun computeCacheLimit(): Long {
        val context = HaloApp.getInstance().application
        return if (DeviceUtils.getTotalRamSize(context) <= 2048) {
            if (NetworkUtils.isWifiConnected(HaloApp.getInstance().application)) {
                return 10 * 1024 * 1024L
            }

            // A null network type returns 0 here, and in the larger-memory branch it falls to
            // else, so both branches give 0.
            when (NetworkUtils.getNetworkType(HaloApp.getInstance().application) ?: return 0L) {
                "5G", "4G" -> 10 * 1024 * 1024L
                "3G" -> 5 * 1024 * 1024L
                else -> 0L
            }
        } else {
            if (NetworkUtils.isWifiConnected(HaloApp.getInstance().application)) {
                return 50 * 1024 * 1024L
            }

            when (NetworkUtils.getNetworkType(HaloApp.getInstance().application)) {
                "5G", "4G" -> 20 * 1024 * 1024L
                "3G" -> 5 * 1024 * 1024L
                else -> 0L
            }
        }
    }

    fun preload(videoUri: String) {
        val cacheLimit = computeCacheLimit()
        // A zero limit means no task is submitted and no entry is created.
        if (cacheLimit == 0L) return

        appExecutor {
            Thread.sleep(100)

            // Each call puts a fresh flag in the map, replacing any flag an earlier preload of the
            // same URI left there.
            preloadTasks[videoUri] = AtomicBoolean(false)

            val contentLength = getContentLength(videoUri)
            // Caps the request at the limit, so a 30 MiB file with a 20 MiB limit requests 20 MiB
            // and an 8 MiB file requests 8 MiB. A failed probe gives -1, which is used as the
            // length.
            val size = if (contentLength >= cacheLimit) cacheLimit else contentLength

            val dataSpec = DataSpec(
                Uri.parse(videoUri), 0L, size, null
            )

            val cache = ExoSourceManager.getCacheSingleInstance(HaloApp.getInstance().application, null)
            val upstreamDataSourceFactory: DataSource.Factory = GSYExoHttpDataSourceFactory(
                Util.getUserAgent(HaloApp.getInstance().application, "ExoCacheManager"),
                DefaultBandwidthMeter.Builder(HaloApp.getInstance().application).build(),
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                false
            )

            // Reads from the cache and fetches missing ranges from the HTTP upstream, writing them
            // into the cache.
            val cacheDataSourceFactory = CacheDataSource(
                cache,
                upstreamDataSourceFactory.createDataSource()
            )

            try {
                cacheDataSourceFactory.let {
                    CacheUtil.cache(
                        dataSpec,
                        cache,
                        CacheUtil.DEFAULT_CACHE_KEY_FACTORY,  // cache key factory
                        it,
                        object : CacheUtil.ProgressListener {
                            override fun onProgress(
                                requestLength: Long,
                                bytesCached: Long,
                                newBytesCached: Long
                            ) {
                                // The entry is dropped once the whole requested range is cached.
                                if (requestLength == bytesCached) {
                                    preloadTasks.remove(videoUri)
                                }
                            }
                        },
                        preloadTasks[videoUri]
                    )
                }
            } catch (e: Throwable) {
                // Any failure also drops the entry, so a later cancel finds nothing.
                preloadTasks.remove(videoUri)
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing when the URI has no entry, either because it finished or failed or because it
     * is not yet registered.
     */
    fun cancel(videoUri: String) {
        preloadTasks[videoUri]?.set(true)
    }

    fun cancelAll() {
        preloadTasks.entries.forEach { entry ->
            entry.value.set(true)
        }
    }

    /**
     * Runs a blocking GET with a new OkHttpClient and returns the body length. It returns -1 when
     * the response fails, the body is missing, the length is unknown or 0, or the call throws.
     */
    fun getContentLength(downloadUrl: String): Long {
        val request: Request = Request.Builder().url(downloadUrl).build()
        var response: Response? = null

        return try {
            val client = OkHttpClient
                .Builder()
                .build()

            response = client.newCall(request).execute()
            return if (response.isSuccessful && response.body() != null) {
                response.body()?.contentLength()?.let {
                    if (it != 0L) it else -1L
                } ?: -1L
            } else -1L
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        } finally {
            // Closes the response on every path so the connection is released.
            response?.close()
        }
    }
}
