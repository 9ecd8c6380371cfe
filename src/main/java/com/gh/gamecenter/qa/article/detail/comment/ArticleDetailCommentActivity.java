package com.gh.gamecenter.qa.article.detail.comment;

import android.content.Intent;
import android.os.Bundle;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

import kotlin.t.d.Intrinsics;

/**
 * Hosts ArticleDetailCommentFragment inside the activity_amway layout, swapping it into the
 * placeholder container.
 */
public final class ArticleDetailCommentActivity extends com.gh.gamecenter.NormalFragmentActivity {

    @Override
    protected Intent getFragmentIntent() {
        Intent intent = createIntent(this, ArticleDetailCommentActivity.class, ArticleDetailCommentFragment.class);
        Intrinsics.e(intent, "getTargetIntent(this, Ar\u2026mentFragment::class.java)");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window exists when the status bar style is applied.
        DensityUtils.setStatusBarStyle(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amway;
    }

    @Override
    public int getContainerId() {
        return R.id.placeholder;
    }

}
