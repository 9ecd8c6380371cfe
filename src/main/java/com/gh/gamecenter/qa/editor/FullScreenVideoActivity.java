/*
 * Plays one video full screen, with the url, poster and title supplied as intent extras by
 * Companion.start. onCreate reads those extras, using empty strings for missing ones, wires the
 * back button to finish, and configures the player. The lifecycle callbacks pause and resume
 * playback through CustomManager using the player's key. On pause the current position is saved
 * under an MD5 of the url, and on destroy the player is released.
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gh.base.BaseActivity;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.MD5Utils;
import com.gh.common.util.NetworkUtils2;
import com.gh.gamecenter.databinding.ActivityFullScreenVideoBinding;
import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer;
import com.gh.gamecenter.video.detail.CustomManager;
import com.ghyx.game.R;

public final class FullScreenVideoActivity extends BaseActivity {
    public static final Companion companion = new FullScreenVideoActivity.Companion();
    public ActivityFullScreenVideoBinding mBinding;
    /**
     * Kept as a field because onPause needs the url to derive the key for the saved position.
     */
    private String mVideoUrl = "";

    private final void initPlayer(final String title, final String url, final String thumb) {
        // Touch gestures, automatic rotation and the full-screen animation are all turned off, and
        // setCacheWithPlay caches the stream while it plays.
        new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setIsTouchWigetFull(false).setIsTouchWiget(false).setRotateViewAuto(false).setShowFullAnimation(false).setSeekRatio(1.0f).setUrl(url).setVideoTitle(title).setCacheWithPlay(true).build(mBinding.videoView);
        mBinding.videoView.updateThumb(thumb);
        // Playback starts on its own only on Wi-Fi; on other networks it is not started here, and
        // the thumbnail stays shown.
        if (NetworkUtils2.isWifiConnected(this)) {
            mBinding.videoView.playVideo(true);
        }
        mBinding.videoView.registerVolumeObserver(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DensityUtils.setFullScreen(this);
        DensityUtils.hideSystemBars(this);
        // Binds to the base activity's mContentView rather than inflating a new view, so
        // getLayoutId must return the layout this binding was generated for.
        this.mBinding = ActivityFullScreenVideoBinding.bind(this.mContentView);
        String stringExtra = getIntent().getStringExtra("url");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.mVideoUrl = stringExtra;
        String poster = getIntent().getStringExtra("posterPath");
        if (poster == null) {
            poster = "";
        }
        String title = getIntent().getStringExtra("navigationTitle");
        if (title == null) {
            title = "";
        }
        mBinding.videoView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FullScreenVideoActivity.this.finish();
            }
        });
        initPlayer(title, this.mVideoUrl, poster);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video registered under this player's key, then the view's own player.
        CustomManager.releaseAllVideos(mBinding.videoView.getKey());
        mBinding.videoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomManager.onPause(mBinding.videoView.getKey());
        long currentPosition = mBinding.videoView.getCurrentPosition();
        // The position is stored under the MD5 of the url, so the same video maps to the same
        // record wherever that digest is taken.
        ArticleVideoAutoPlayer.Companion.savePlayRecord(MD5Utils.getContentMD5(this.mVideoUrl), currentPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomManager.onResume(mBinding.videoView.getKey());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen_video;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The extra keys here must match the ones onCreate reads, or the activity falls back to
         * empty strings.
         */
        public final void start(Context context, String title, String url, String poster) {
            Intent intent = new Intent(context, FullScreenVideoActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("navigationTitle", title);
            intent.putExtra("posterPath", poster);
            context.startActivity(intent);
        }
    }
}
