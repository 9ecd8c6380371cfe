// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, not served), on the served ExoPlayer 2.14.2.
// The ExoPlayer cache choice the app registers with CacheFactory; the cache is ExoSourceManager's.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

/**
 * Empty here, unlike GSYVideoPlayer's class, which implements ICacheManager's cache calls.
 */
public class ExoPlayerCacheManager implements ICacheManager {
}
