/*
 * Opens the link row's LinkEntity through BrowserLauncher when the row is clicked, passing a fixed
 * label together with the fragment's entrance.
 */
package com.gh.gamecenter.qa.comment;

import android.content.Context;
import android.view.View;

import com.gh.common.util.BrowserLauncher;
import com.gh.gamecenter.entity.LinkEntity;

final class LinkClickListener implements View.OnClickListener {
    final LinkEntity linkEntity;

    final NewCommentConversationFragment fragment;

    LinkClickListener(LinkEntity linkEntity, NewCommentConversationFragment fragment) {
        this.linkEntity = linkEntity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // mEntrance is read at click time, so it carries whatever value getAdapter last stored.
        Context requireContext = this.fragment.requireContext();
        LinkEntity linkEntity = this.linkEntity;
        String mEntrance = this.fragment.mEntrance;
        BrowserLauncher.openLinkEntity(requireContext, linkEntity, mEntrance, "查看对话");
    }
}
