package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.databinding.GameItemBinding7;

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
     * Field names do not match the binding names they take (subtitleView gets nameTv, priceView
     * gets platformTv), so go by these assignments when binding data.
     */
    public GameItemViewHolder(GameItemBinding7 detailMultiBinding) {
        super(detailMultiBinding.getRoot());

        this.subtitleView = detailMultiBinding.nameTv;
        this.progressBar = detailMultiBinding.progressBar;
        this.container = detailMultiBinding.infoLayout;
        this.priceView = detailMultiBinding.platformTv;
        this.tagView = detailMultiBinding.sizeTv;
        this.statusView = detailMultiBinding.downloadCountTv;
        this.ratingView = detailMultiBinding.percentTv;
        this.rootView = detailMultiBinding.rootView;
        this.actionView = detailMultiBinding.checkTv;
        this.coverView = detailMultiBinding.checkIv;
    }
}
