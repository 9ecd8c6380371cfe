/*
 * Opens a forum's detail screen when its row is tapped, after logging a tracking event. The list
 * type from the adapter's view model chooses the event name and page label. The forum's own type
 * chooses its category label. The detail intent carries the forum id and the adapter's entrance.
 */
package com.gh.gamecenter.forum.list;

import android.content.Context;
import android.view.View;

import com.gh.common.util.BbsTracker;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;

import kotlin.jvm.internal.Intrinsics;

final class ForumClickListener implements View.OnClickListener {
    final ForumListAdapter adapter;
    final ForumEntity entity;

    ForumClickListener(ForumEntity forumEntity, ForumListAdapter forumListAdapter, int i) {
        this.entity = forumEntity;
        this.adapter = forumListAdapter;
    }

    @Override
    public final void onClick(View view) {
        String type;
        ForumListViewModel viewModel = this.adapter.getViewModel();
        if (viewModel != null) {
            type = viewModel.getType();
        } else {
            type = null;
        }
        // Each hash check is paired with an equals check, so only the exact types "hot",
        // "official" and "follow" pick an event. A null view model, a null type or any other value
        // leaves both event and location empty, and the event is still logged with those empty
        // strings.
        String event = "";
        String location;
        if (type != null) {
            int hashCode = type.hashCode();
            if (hashCode != -1268958287) {
                if (hashCode != -765289749) {
                    if (hashCode == 103501 && type.equals("hot")) {
                        event = "click_hotforum_forum";
                        location = "热门论坛页";
                    } else {
                        location = "";
                    }
                } else if (type.equals("official")) {
                    event = "click_multipleforum_forum";
                    location = "综合论坛页";
                } else {
                    location = "";
                }
            } else if (type.equals("follow")) {
                event = "click_followforum_forum";
                location = "关注论坛页";
            } else {
                location = "";
            }
        } else {
            location = "";
        }
        // Only a forum type of exactly "official_bbs" is reported under the first category label.
        // Every other type, null included, gets the second label.
        BbsTracker.INSTANCE.logLocationEvent(event, location, this.entity.getId(), Intrinsics.areEqual(this.entity.getType(), "official_bbs") ? "综合论坛" : "游戏论坛");
        Context context = this.adapter.mContext;
        ForumDetailActivity.Companion companion = ForumDetailActivity.Companion;
        // The entrance is passed through unchanged, so the detail screen receives the same
        // entrance that this list was opened with.
        context.startActivity(companion.createIntent(context, this.entity.getId(), this.adapter.getEntrance()));
    }
}
