/*
 * Deferred task that acts on the autoplayer's current video using the play position
 * restoreVideoPosition read. A non-zero position resumes a player in state 5, and zero releases
 * the player. Any exception is swallowed, so this task cannot break the handler that runs it.
 */
package com.gh.gamecenter.forum.detail;

import com.gh.gamecenter.forum.home.ArticleItemVideoView;
import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

final class VideoStateRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            // With a saved play position the paused player (state 5) resumes; without one it is released.
            if (position != 0L) {
                GSYVideoView view = entity.getCurrentVideoView();
                if (view != null && view.getCurrentState() == 5) {
                    ArticleItemVideoView videoView = entity.getCurrentVideoView();
                    if (videoView != null) {
                        videoView.startPlayback(true);
                    }
                }
            } else {
                GSYVideoView view = entity.getCurrentVideoView();
                if (view != null) {
                    view.release();
                }
            }
        } catch (Throwable ignore) {

        }
    }

    VideoStateRunnable(ArticleVideoAutoPlayer entity, long position) {
        this.entity = entity;
        this.position = position;
    }

    /**
     * The autoplayer whose current view is looked up when the task runs, not when it is posted.
     */
    final ArticleVideoAutoPlayer entity;

    /**
     * Only compared with zero here; the value itself is not passed to the player.
     */
    final long position;
}
