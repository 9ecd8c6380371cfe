// Stand-in for ExoPlayer's CacheUtil (removed after 2.11; the served 2.14.2 has CacheWriter instead):
// cache() writes a DataSpec's bytes into the cache through a CacheWriter, reporting progress and
// stopping when the given flag is set.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    public static final CacheKeyFactory DEFAULT_CACHE_KEY_FACTORY = CacheKeyFactory.DEFAULT;

    private CacheUtil() {
    }

    /**
     * Caches dataSpec through dataSource (which writes into cache under its own key factory, the
     * default one). Blocks until done; throws InterruptedIOException when isCanceled gets set.
     */
    public static void cache(DataSpec dataSpec, Cache cache, CacheKeyFactory cacheKeyFactory, CacheDataSource dataSource,
                             @Nullable ProgressListener progressListener, @Nullable AtomicBoolean isCanceled)
            throws IOException {
        // The cache and cacheKeyFactory arguments are never read in this stub: the CacheWriter
        // works only through dataSource, whereas ExoPlayer's own CacheUtil.cache built the cache
        // key from cacheKeyFactory and checked the given cache for bytes already stored.
        CacheWriter[] writer = new CacheWriter[1];
        writer[0] = new CacheWriter(dataSource, dataSpec, null, (requestLength, bytesCached, newBytesCached) -> {
            if (progressListener != null) {
                progressListener.onProgress(requestLength, bytesCached, newBytesCached);
            }
            if (isCanceled != null && isCanceled.get()) {
                writer[0].cancel();
            }
        });
        if (isCanceled != null && isCanceled.get()) {
            writer[0].cancel();
        }
        writer[0].cache();
    }
}
