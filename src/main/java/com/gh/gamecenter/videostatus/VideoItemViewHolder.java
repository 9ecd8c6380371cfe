/*
 * Holds the data binding for a new-video list item and exposes it to whoever binds the row.
 */
package com.gh.gamecenter.videostatus;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.VideoNewItemBinding;

public final class VideoItemViewHolder extends BaseViewHolder<Object> {

    private VideoNewItemBinding binding;

    public VideoItemViewHolder(VideoNewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final VideoNewItemBinding getBinding() {
        return this.binding;
    }
}
