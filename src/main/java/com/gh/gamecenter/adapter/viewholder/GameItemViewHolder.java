package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.databinding.GameItemBinding;

public class GameItemViewHolder extends BaseViewHolder {

    public TextView subtitleView;
    public ProgressBar progressBar;
    public LinearLayout container;
    public TextView priceView;
    public TextView tagView;
    public TextView statusView;
    public TextView ratingView;
    public View rootView;
    public TextView actionView;
    public ImageView coverView;

    public TextView titleView;

    public GameIconView iconView;


    /**
     * Fields stay null when built from a plain view; callers must assign them before use.
     */
    public GameItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Field names do not match the binding names they take (subtitleView gets downloadBtn,
     * priceView gets downloadSpeed), so go by these assignments when binding data. actionView has
     * no view in game_item and stays null.
     */
    public GameItemViewHolder(GameItemBinding detailMultiBinding) {
        super(detailMultiBinding.getRoot());

        this.subtitleView = detailMultiBinding.downloadBtn;
        this.progressBar = detailMultiBinding.gameProgressbar;
        this.container = detailMultiBinding.gameInfo;
        this.priceView = detailMultiBinding.downloadSpeed;
        this.tagView = detailMultiBinding.tagView;
        this.statusView = detailMultiBinding.downloadPercentage;
        this.ratingView = detailMultiBinding.percentView;
        this.rootView = detailMultiBinding.getRoot();
        this.coverView = detailMultiBinding.selectIv;
    }
}
