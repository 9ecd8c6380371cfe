/*
 * Hosts ArticleDetailCommentFragment in the placeholder container of a plain layout. The
 * companion's getIntent packs the comment, community and article ids, the keyboard flag, the list
 * position and the entrance data into one bundle, and the fragment reads that bundle back as its
 * arguments.
 */
package com.gh.gamecenter.qa.article.detail.comment;

import android.content.Intent;
import android.os.Bundle;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NormalFragmentActivity;
import com.ghyx.game.R;

import android.content.Context;

import com.gh.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleDetailCommentActivity extends com.gh.gamecenter.NormalFragmentActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The replies page of one article comment; the keys are the ones ArticleDetailCommentFragment
         * reads from its arguments.
         */
        public Intent getIntent(Context context, String commentId, String communityId, String articleId,
                                boolean showKeyboardIfNeeded, int position, String entrance, String path) {
            Bundle bundle = new Bundle();
            bundle.putString("articleCommentId", commentId);
            bundle.putString("community_id", communityId);
            bundle.putString("communityArticleId", articleId);
            bundle.putBoolean("show_key_board_if_needed", showKeyboardIfNeeded);
            bundle.putInt("position", position);
            // The entrance key stores entrance and path merged together, while path is also kept
            // on its own under the path key.
            bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path));
            bundle.putString("path", path);
            return createIntentWithBundle(context, ArticleDetailCommentActivity.class, ArticleDetailCommentFragment.class, bundle);
        }
    }

    @Override
    protected Intent getFragmentIntent() {
        // Unlike getIntent, this passes no bundle, so none of the id keys are supplied here.
        Intent intent = createIntent(this, ArticleDetailCommentActivity.class, ArticleDetailCommentFragment.class);
        Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(this, Ar\u2026mentFragment::class.java)");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setStatusBarStyle(this, true);
    }

    @Override
    protected int getLayoutId() {
        // The layout and the container id must match, because getContainerId names the view that
        // the fragment is placed into.
        return R.layout.activity_amway;
    }

    @Override
    public int getContainerId() {
        return R.id.placeholder;
    }

}
