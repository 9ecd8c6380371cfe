/*
 * Column collection detail screen as a fragment host: getFragmentIntent builds an intent that
 * pairs this activity with ColumnCollectionDetailFragment.
 */
package com.gh.gamecenter.game.columncollection.detail;

import android.content.Intent;

import com.gh.gamecenter.NormalFragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * description:游戏专栏详情
 */
public final class ColumnCollectionDetailActivity extends NormalFragmentActivity {

    @Override
    protected Intent getFragmentIntent() {
        // No bundle is passed here, so this intent adds no extras of its own.
        Intent intent = NormalFragmentActivity.createIntent(this,
                ColumnCollectionDetailActivity.class, ColumnCollectionDetailFragment.class);
        Intrinsics.checkNotNullExpressionValue(intent, "NormalActivity.getTarget…tailFragment::class.java)");
        return intent;
    }
}
