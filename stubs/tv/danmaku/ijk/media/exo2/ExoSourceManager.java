// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, not served), on the served ExoPlayer 2.14.2.
// Owns the one shared ExoPlayer video cache (SimpleCache, least-recently-used, 512 MiB) in the given
// folder or the app's cache folder.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Map;

/**
 * Lacks GSYVideoPlayer's getMediaSource, so this class builds no media sources; only the shared
 * cache is served.
 */
public class ExoSourceManager {
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;
    private static final String CACHE_DIR_NAME = "exo";

    private static Cache cache;

    private final Context context;
    private final Map<String, String> headers;

    private ExoSourceManager(Context context, Map<String, String> headers) {
        this.context = context.getApplicationContext();
        this.headers = headers;
    }

    public static ExoSourceManager newInstance(Context context, Map<String, String> headers) {
        return new ExoSourceManager(context, headers);
    }

    public static synchronized Cache getCacheSingleInstance(Context context, File cacheDir) {
        if (cache == null) {
            File dir = cacheDir != null ? cacheDir : new File(context.getCacheDir(), CACHE_DIR_NAME);
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
                    new ExoDatabaseProvider(context.getApplicationContext()));
        }
        return cache;
    }

    /** Releases the shared cache; the next getCacheSingleInstance opens it again. */
    public void release() {
        synchronized (ExoSourceManager.class) {
            if (cache != null) {
                cache.release();
                cache = null;
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
