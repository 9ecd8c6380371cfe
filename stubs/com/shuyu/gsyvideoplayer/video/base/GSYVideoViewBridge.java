// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// What a player view asks of its playback manager.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    boolean isCacheFile();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void start();

    void pause();

    void seekTo(long position);

    void releaseMediaPlayer();
}
