/*
 * Keeps the binding of a banner row and, while constructing, replaces the pager's layout params
 * with full width and a height derived from the width passed in.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.GameViewpagerItemBinding;

public class BannerViewHolder extends BaseViewHolder {

    public GameViewpagerItemBinding binding;

    public BannerViewHolder(GameViewpagerItemBinding binding, int screenWidth) {
        super(binding.getRoot());

        this.binding = binding;
        // Banner height keeps a 16:7 ratio to the given width
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (screenWidth / 16f * 7));
        // For a width of 1080: 1080 / 16f * 7 = 472.5, which the int cast cuts to 472.
        this.binding.viewPager.setLayoutParams(params);
    }
}
