/*
 * Pre-caches the first part of a video into the shared ExoPlayer cache. precache asks getCacheSize
 * for a byte budget from device memory and network type and returns at once when it is zero;
 * otherwise a MainThreadRunner task probes the video's length, caps it to the budget and runs a
 * CacheWriter. Each writer is stored by video URI in one static concurrent map so removeCache and
 * clearAll can cancel it. The static methods at the end forward to INSTANCE.
 */
package com.gh.download.cache;

import android.net.Uri;

import com.gh.common.MainThreadRunner;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.NetworkUtils3;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.fenrovio.assistant.HaloApp;

import tv.danmaku.ijk.media.exo2.ExoSourceManager;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单例对象，用于管理 Exoplayer 的视频预缓存任务
 */
public final class VideoDownloadManager {

    public static final VideoDownloadManager INSTANCE = new VideoDownloadManager();

    /**
     * A later precache of the same URI replaces the stored writer; entries stay until removeCache
     * or clearAll removes them.
     */
    private static final ConcurrentHashMap<String, CacheWriter> caches;

    static {
        caches = new ConcurrentHashMap<>();
    }

    private VideoDownloadManager() {
    }

    /**
     * 根据内存大小与网络类型返回预下载的缓存大小，返回 0 表示不预下载
     */
    private final long getCacheSize() {
        // Devices with at most 2048 MB get 10 MB on Wi-Fi, 4G or 5G, 5 MB on 3G, and 0 otherwise;
        // larger devices get 50 MB on Wi-Fi, 20 MB on 4G or 5G, 5 MB on 3G, else 0. Example: a
        // 4096 MB phone on 4G gets 20 MB.
        if (NetworkUtils3.getTotalMemoryMb(HaloApp.getInstance().getApplication()) <= 2048) {
            if (!NetworkUtils2.isWifiConnected(HaloApp.getInstance().getApplication())) {
                String networkType = NetworkUtils2.getNetworkTypeName(HaloApp.getInstance().getApplication());
                if (networkType == null) {
                    return 0L;
                }
                // Case values are the String hashCode of 3G, 4G and 5G, confirmed by equals; 4G
                // and 5G break to the 10 MB return below.
                switch (networkType.hashCode()) {
                    case 1652:
                        if (networkType.equals("3G")) {
                            return 1024 * 1024 * 5L;
                        }
                        return 0L;
                    case 1683:
                        if (networkType.equals("4G")) {
                            break;
                        } else {
                            return 0L;
                        }
                    case 1714:
                        if (!networkType.equals("5G")) {
                            return 0L;
                        }
                        break;
                    default:
                        return 0L;
                }
            }
            return 1024 * 1024 * 10L;
        }
        if (NetworkUtils2.isWifiConnected(HaloApp.getInstance().getApplication())) {
            return 1024 * 1024 * 50L;
        }
        String networkType = NetworkUtils2.getNetworkTypeName(HaloApp.getInstance().getApplication());
        if (networkType != null) {
            switch (networkType.hashCode()) {
                case 1652:
                    if (networkType.equals("3G")) {
                        return 1024 * 1024 * 5L;
                    }
                    break;
                case 1683:
                    if (networkType.equals("4G")) {
                        return 1024 * 1024 * 20L;
                    }
                    break;
                case 1714:
                    if (networkType.equals("5G")) {
                        return 1024 * 1024 * 20L;
                    }
                    break;
            }
        }
        return 0L;
    }

    /**
     * Cancels a running writer, then drops the entry; an unknown URI is a no-op.
     */
    public final void removeCache(String videoUri) {
        CacheWriter writer = caches.get(videoUri);
        if (writer != null) {
            writer.cancel();
        }

        caches.remove(videoUri);
    }

    /**
     * ConcurrentHashMap iteration is weakly consistent, so writers added while this runs may stay
     * in place.
     */
    public final void clearAll() {
        Iterator<ConcurrentHashMap.Entry<String, CacheWriter>> mapIterator = caches.entrySet().iterator();
        while (mapIterator.hasNext()) {
            ConcurrentHashMap.Entry<String, CacheWriter> entry = mapIterator.next();
            entry.getValue().cancel();
            mapIterator.remove();
        }
    }

    /**
     * Blocking GET with a new OkHttpClient that reads only the declared body length; OkHttp's -1
     * for an unknown length passes through, while 0, a failed response or an exception also gives
     * -1.
     */
    public final long getContentLength(String downloadUrl) {
        Request.Builder builder = new Request.Builder();
        builder.url(downloadUrl);

        Request request = builder.build();

        Response response = null;
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            OkHttpClient client = clientBuilder.build();
            response = client.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                ResponseBody body = response.body();
                long contentLength = body.contentLength();
                if (contentLength != 0L) {
                    return contentLength;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return -1L;
    }

    public final void precache(final String videoUri) {
        // Read on the calling thread, before the background task starts.
        final long cacheLimit = getCacheSize();
        if (cacheLimit == 0) {
            return;
        }
        MainThreadRunner.runAsync(false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                long length = getContentLength(videoUri);
                long load = length;
                // 预缓存长度不超过缓存上限，长度未知时按缓存上限处理
                if (length >= cacheLimit || length < 0) {
                    // Example: with a 10 MB budget a 4 MB video loads 4 MB, while a 30 MB or
                    // unknown-length video loads 10 MB.
                    load = cacheLimit;
                }

                Cache cache = ExoSourceManager.getCacheSingleInstance(HaloApp.getInstance().getApplication(), null);

                DataSpec.Builder builder = new DataSpec.Builder();
                builder.setUri(Uri.parse(videoUri));
                builder.setLength(load);
                DataSpec dataSpec = builder.build();
                DataSource cachedDataSource = new DefaultDataSourceFactory(HaloApp.getInstance()).createDataSource();


                CacheDataSource cacheDataSource = new CacheDataSource(
                        cache, cachedDataSource);
                CacheWriter writer = new CacheWriter(cacheDataSource, dataSpec, null, new CacheWriter.ProgressListener() {
                    @Override
                    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
                        // 不需要处理缓存进度
                    }
                });

                // Stored before cache() starts, because cache() blocks until the range is written
                // or the writer is cancelled.
                VideoDownloadManager.getCaches(VideoDownloadManager.this).put(videoUri, writer);
                try {
                    // Any exception, including the one cache() throws after cancellation, is
                    // printed and ignored.
                    writer.cache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns the static map whatever instance is passed; the background task uses it to register
     * its writer.
     */
    public static final ConcurrentHashMap getCaches(VideoDownloadManager manager) {
        return caches;
    }

    // Static forms under the names the video screens call (Kotlin calls them as
    // VideoDownloadManager.x(...)); each runs the instance method of INSTANCE.

    /** Starts pre-caching the start of the video (see precache). */
    public static void preload(String videoUri) {
        INSTANCE.precache(videoUri);
    }

    /**
     * Same as preload under a second spelling.
     */
    public static void preLoad(String videoUri) {
        INSTANCE.precache(videoUri);
    }

    /** Stops a running pre-cache of the video (see removeCache). */
    public static void cancelPreload(String videoUri) {
        INSTANCE.removeCache(videoUri);
    }

    /** Stops every running pre-cache (see clearAll). */
    public static void cancelAllPreload() {
        INSTANCE.clearAll();
    }

    /** The video's size in bytes, -1 when unknown; blocking, so not on the main thread. */
    public static long getVideoSize(String videoUrl) {
        return INSTANCE.getContentLength(videoUrl);
    }

    /**
     * Same as getVideoSize under another name.
     */
    public static long getFileSize(String videoUrl) {
        return INSTANCE.getContentLength(videoUrl);
    }
}
