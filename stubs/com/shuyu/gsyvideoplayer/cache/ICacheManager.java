// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// Marks a video cache class that CacheFactory can be given.
package com.shuyu.gsyvideoplayer.cache;

/**
 * Declares no methods, unlike the library's cache interface.
 */
public interface ICacheManager {
}
