// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// Base of a playback manager. There is no video engine in this build: nothing is ever played, so the
// manager reports no position, no duration and never playing; it keeps only its settings.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    protected Context context;
    /** Buffered percentage of the current video (0 when nothing is loaded). */
    protected int bufferPoint;
    protected boolean needMute;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    @Override
    public boolean isCacheFile() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * start, pause and seekTo are empty here, and releaseMediaPlayer only resets bufferPoint; the
     * library's manager hands each of them to its player engine.
     */
    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public void releaseMediaPlayer() {
        bufferPoint = 0;
    }
}
