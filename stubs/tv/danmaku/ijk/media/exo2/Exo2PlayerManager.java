// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, not served), on the served ExoPlayer 2.14.2.
// The ExoPlayer engine choice the app registers with PlayerFactory (no engine runs in this build).
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Empty here, unlike GSYVideoPlayer's class, which implements the player calls over ExoPlayer.
 */
public class Exo2PlayerManager implements IPlayerManager {
}
