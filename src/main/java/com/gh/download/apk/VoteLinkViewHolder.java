/*
 * Row for a platform request. bind only attaches a click listener to the content view, which opens
 * VoteActivity for the game, and sets no text.
 */
package com.gh.download.apk;

import android.content.Intent;
import android.view.View;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.VoteActivity;
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBinding;
import com.gh.gamecenter.entity.GameEntity;

public final class VoteLinkViewHolder extends BaseViewHolder<Object> {
    private final DownloadDialogPlatformRequestItemBinding binding;

    public VoteLinkViewHolder(DownloadDialogPlatformRequestItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(final GameEntity gameEntity) {
        binding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The intent is built from the clicked view's context with the game's name and ID,
                // both captured when bind ran. Calling bind again replaces the listener.
                Intent intent = VoteActivity.getIntent(it.getContext(),
                        gameEntity.getName(), gameEntity.getId());
                it.getContext().startActivity(intent);
            }
        });
    }
}
