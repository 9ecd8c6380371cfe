/*
 * Wraps a banner pager row and sizes its ViewPager to full width at a 16:7 ratio.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.widget.FrameLayout;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.gamecenter.databinding.GameViewpagerItemBinding;

public class GameViewPagerViewHolder extends BaseRecyclerViewHolder {

    public GameViewpagerItemBinding binding;

    public GameViewPagerViewHolder(GameViewpagerItemBinding itemBinding, int screenWidth) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;

        // The height is seven sixteenths of screenWidth, truncated. For example, 1080 px gives
        // 1080 / 16 * 7 = 472.5, stored as 472.
        int bannerHeight = (int) (screenWidth / 16f * 7);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        this.binding.viewPager.setLayoutParams(layoutParams);
    }
}
