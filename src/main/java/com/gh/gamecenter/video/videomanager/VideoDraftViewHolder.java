/*
 * Wraps one draft row's data binding, so the adapter can set the draft and reach titleText and
 * timeText without view lookups.
 */
package com.gh.gamecenter.video.videomanager;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.CommunityVideoDraftItemBinding;

public final class VideoDraftViewHolder extends BaseViewHolder<Object> {
    private final CommunityVideoDraftItemBinding binding;

    public VideoDraftViewHolder(CommunityVideoDraftItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final CommunityVideoDraftItemBinding getBinding() {
        return binding;
    }
}
