/*
 * Hosts ArticleListFragment2 inside a generic fragment activity; because ArticleListAdapter checks
 * for this activity type, lists shown here get their own label.
 */
package com.gh.gamecenter.qa.article;

import android.content.Intent;

import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 推荐入口-文章列表
 */
public final class SimpleArticleListActivity extends NormalFragmentActivity {
    /**
     * The intent names both this activity and ArticleListFragment2 as the fragment the base class
     * should show.
     */
    @Override
    protected Intent getFragmentIntent() {
        Intent intent = NormalFragmentActivity.getTargetIntent(this, SimpleArticleListActivity.class, ArticleListFragment2.class);
        Intrinsics.checkNotNullExpressionValue(intent, "getTargetIntent(this, Si…ListFragment::class.java)");
        return intent;
    }
}
