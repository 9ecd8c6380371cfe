/*
 * Hosts two tabs, own articles and collected articles, in a tab layout without a title bar.
 * populateFragments and populateTitles build parallel lists, so the fragment and title at the same
 * index form one tab. Each ArticleFragment gets its ArticleType through its arguments under the
 * key "ArticleType".
 */
package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.gh.base.BaseActivity_TabLayout;
import com.gh.base.fragment.BaseFragment;
import com.ghyx.game.R;

import kotlin.TuplesKt;

import java.util.List;

public final class InsertArticleWrapperActivity extends BaseActivity_TabLayout {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, InsertArticleWrapperActivity.class);
        }
    }

    @Override
    protected void populateFragments(List<Fragment> list) {
        // Nothing is added when the list is null. The add order fixes the tab order and has to
        // line up with populateTitles.
        if (list != null) {
            BaseFragment basefragment = new ArticleFragment().with(BundleKt.bundleOf(TuplesKt.to("ArticleType", ArticleType.MINE_ARTICLE)));
            list.add(basefragment);
        }
        if (list != null) {
            BaseFragment basefragment2 = new ArticleFragment().with(BundleKt.bundleOf(TuplesKt.to("ArticleType", ArticleType.COLLECTION_ARTICLE)));
            list.add(basefragment2);
        }
    }

    @Override
    protected void populateTitles(List<String> list) {
        if (list != null) {
            // Same order as the fragments: own articles first, then collected ones.
            list.add("我的帖子");
        }
        if (list != null) {
            list.add("收藏帖子");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout_no_title_viewpager;
    }

    /**
     * ArticleViewModel checks only for MINE_ARTICLE; any other value selects the favorites
     * endpoint.
     */
    public enum ArticleType {
        MINE_ARTICLE,
        COLLECTION_ARTICLE
    }
}
