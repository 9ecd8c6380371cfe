/*
 * Exposes a game list row's views as public fields. One constructor only wraps a plain view; the
 * other takes its views from a GameItemBinding.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.base.BaseRecyclerViewHolder;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.databinding.GameItemBinding;

public class GameViewHolder extends BaseRecyclerViewHolder {

    public TextView titleView;
    public TextView statusView;
    public TextView tagView;
    public GameIconView iconView;
    public LinearLayout tagLayout;
    public LinearLayout actionLayout;

    public TextView subtitleView;
    public ProgressBar progressBar;
    public TextView ratingView;
    public TextView sizeView;
    public TextView countView;

    /**
     * Leaves every view field null; code built on this constructor must assign whatever fields it
     * later reads.
     */
    public GameViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets seven fields and leaves titleView, statusView, iconView and tagLayout null. Fields take
     * binding views with different names: subtitleView gets downloadBtn, ratingView gets
     * downloadPercentage, sizeView gets downloadSpeed, and countView gets percentView.
     */
    public GameViewHolder(GameItemBinding itemBinding) {
        super(itemBinding.getRoot());
        this.subtitleView = itemBinding.downloadBtn;
        this.progressBar = itemBinding.gameProgressbar;
        this.actionLayout = itemBinding.gameInfo;
        this.ratingView = itemBinding.downloadPercentage;
        this.tagView = itemBinding.tagView;
        this.sizeView = itemBinding.downloadSpeed;
        this.countView = itemBinding.percentView;
    }
}
