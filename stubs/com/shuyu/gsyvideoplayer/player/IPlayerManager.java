// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// Marks a playback engine class that PlayerFactory can be given.
package com.shuyu.gsyvideoplayer.player;

/**
 * Declares no methods, unlike the library's engine interface.
 */
public interface IPlayerManager {
}
