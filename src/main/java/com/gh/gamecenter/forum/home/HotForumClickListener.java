/*
 * Handles a tap on a hot-forum row: logs a click_hot_forum event tagged with the forum id and a
 * forum-type label, then opens ForumDetailActivity for that id with the adapter's entrance.
 */
package com.gh.gamecenter.forum.home;

import android.content.Context;
import android.view.View;

import com.gh.common.util.BbsTracker;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;

import kotlin.jvm.internal.Intrinsics;

final class HotForumClickListener implements View.OnClickListener {
    final ForumEntity entity;
    final HotForumAdapter adapter;

    @Override
    public final void onClick(View it) {
        // Only type official_bbs gets the first label; any other type, null included, gets the
        // second, since Intrinsics.areEqual is null-safe.
        String forumType = Intrinsics.areEqual(entity.getType(), "official_bbs") ? "综合论坛" : "游戏论坛";
        BbsTracker.INSTANCE.logLocationBbsEvent("click_hot_forum", "论坛页", entity.getId(), forumType);

        final Context context = adapter.mContext;
        context.startActivity(
                ForumDetailActivity.Companion.createIntent(context, this.entity.getId(), adapter.entrance));
    }

    HotForumClickListener(final ForumEntity entity, final HotForumAdapter adapter, final int position) {
        this.entity = entity;
        this.adapter = adapter;
    }
}
