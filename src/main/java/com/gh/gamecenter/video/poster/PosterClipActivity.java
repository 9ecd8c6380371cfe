/*
 * Shows a VideoPosterFragment for a video path and lets the user save a clipped cover image from
 * it. Tapping the next menu item writes the picture to a timestamp-named jpg in the cache
 * directory, then returns both the video path and that poster path as RESULT_OK. Pressing back
 * asks for confirmation before finishing without a result.
 */
package com.gh.gamecenter.video.poster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.video.poster.cover.VideoPosterFragment;
import com.ghyx.game.R;

import java.io.File;

/**
 * 裁剪封面Activity
 */
public final class PosterClipActivity extends BaseToolbarActivity {

    @Override
    protected boolean handleBackPressed() {
        DialogUtils.showConfirmDialog(this, "提示", "确定放弃剪辑封面吗？", "确定", "暂不",
                new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        finish();
                    }
                },
                null
        );
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("剪辑封面");

        String videoPath = getIntent().getStringExtra("pathVideo");
        // Reuses a fragment the manager already holds under this tag, for example after
        // recreation, instead of adding a second one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(VideoPosterFragment.class.getSimpleName());
        VideoPosterFragment videoFragment = fragment instanceof VideoPosterFragment ? (VideoPosterFragment) fragment : null;
        if (videoFragment == null) {
            // No VideoEntity is passed, so the fragment works from the file path alone.
            videoFragment = VideoPosterFragment.Companion.newInstance(videoPath, null);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_fragment_content, videoFragment, VideoPosterFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the risk of the change being lost on restore.
        transaction.commitAllowingStateLoss();
        // An effectively final copy of the fragment, which the click listener below can capture.
        VideoPosterFragment posterFragment = videoFragment;
        findViewById(R.id.menu_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                File cacheDir = getCacheDir();
                // The name is the cache directory plus the current time in milliseconds plus .jpg,
                // so saves made in different milliseconds never overwrite one another.
                String posterPath = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                posterFragment.saveClipPicture(posterPath);
                Intent intent = new Intent();
                intent.putExtra("pathVideo", videoPath);
                intent.putExtra("posterPath", posterPath);
                // The caller receives the original video path back alongside the new poster path.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        DensityUtils.fitStatusBar(this);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_toolbar_back_white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_clip;
    }

}
