/*
 * Holds the data binding for one photo grid cell, so the adapter can reach its image and checkbox
 * without looking them up again.
 */
package com.gh.gamecenter.video.poster.album;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.PhotoPosterItemBinding;

public final class PhotoPosterViewHolder extends BaseViewHolder<Object> {
    private final PhotoPosterItemBinding binding;

    public PhotoPosterViewHolder(PhotoPosterItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public final PhotoPosterItemBinding getBinding() {
        return binding;
    }
}
