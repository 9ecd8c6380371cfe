/*
 * Keeps the data binding of a single video frame preview item so that the preview adapter can use
 * its views directly.
 */
package com.gh.gamecenter.video.poster.cover;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBinding;

public final class VideoFrameViewHolder extends BaseViewHolder<Object> {
    private final VideoPosterPreviewItemBinding binding;

    public VideoFrameViewHolder(VideoPosterPreviewItemBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public final VideoPosterPreviewItemBinding getBinding() {
        return binding;
    }
}
