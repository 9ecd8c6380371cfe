/*
 * Handles a tap on an official-forum row by logging a click_multiple_forum event with the forum id
 * and a type label, then opening ForumDetailActivity for that id with the adapter's entrance.
 */
package com.gh.gamecenter.forum.home;

import android.content.Context;
import android.view.View;

import com.gh.common.util.BbsTracker;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;

import kotlin.jvm.internal.Intrinsics;

final class OfficialForumClickListener implements View.OnClickListener {
    final ForumEntity entity;
    final OfficialForumAdapter adapter;

    @Override
    public final void onClick(View it) {
        // The type label is still computed per entity here: official_bbs maps to the first label
        // and anything else, null included, to the second.
        String forumType = Intrinsics.areEqual(entity.getType(), "official_bbs") ? "综合论坛" : "游戏论坛";
        BbsTracker.INSTANCE.logLocationBbsEvent("click_multiple_forum", "论坛页", entity.getId(), forumType);

        final Context context = adapter.mContext;
        context.startActivity(
                ForumDetailActivity.Companion.createIntent(context, this.entity.getId(), adapter.entrance));
    }

    OfficialForumClickListener(final ForumEntity entity, final OfficialForumAdapter adapter, final int position) {
        this.entity = entity;
        this.adapter = adapter;
    }
}
