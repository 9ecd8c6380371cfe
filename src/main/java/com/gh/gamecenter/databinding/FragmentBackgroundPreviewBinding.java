package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Base binding for the background preview layout with seek bars, previews and a toolbar; it has
 * views only.
 */
public abstract class FragmentBackgroundPreviewBinding extends androidx.databinding.ViewDataBinding {

    public final com.gh.common.view.CustomSeekBar alphaSeekBar;
    public final android.widget.TextView alphaTv;
    public final com.gh.common.view.CustomSeekBar blurSeekBar;
    public final android.widget.TextView blurTv;
    public final android.widget.TextView changeBackgroundTv;
    public final android.widget.TextView commitTv;
    public final androidx.constraintlayout.widget.ConstraintLayout homeContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout mineContainer;
    public final android.widget.ImageView mineGhIv;
    public final android.widget.TextView normalTitleTv;
    public final androidx.appcompat.widget.Toolbar normalToolbar;
    public final android.widget.RelativeLayout normalToolbarContainer;
    public final android.widget.ImageView personalHomeIv;
    public final android.widget.ImageView previewHomeIv;
    public final android.widget.ImageView previewMineIv;

    /**
     * Parameters follow alphabetical field order, so slot order in the subclass differs from
     * parameter order.
     */
    protected FragmentBackgroundPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.gh.common.view.CustomSeekBar alphaSeekBar, android.widget.TextView alphaTv, com.gh.common.view.CustomSeekBar blurSeekBar, android.widget.TextView blurTv, android.widget.TextView changeBackgroundTv, android.widget.TextView commitTv, androidx.constraintlayout.widget.ConstraintLayout homeContainer, androidx.constraintlayout.widget.ConstraintLayout mineContainer, android.widget.ImageView mineGhIv, android.widget.TextView normalTitleTv, androidx.appcompat.widget.Toolbar normalToolbar, android.widget.RelativeLayout normalToolbarContainer, android.widget.ImageView personalHomeIv, android.widget.ImageView previewHomeIv, android.widget.ImageView previewMineIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alphaSeekBar = alphaSeekBar;
        this.alphaTv = alphaTv;
        this.blurSeekBar = blurSeekBar;
        this.blurTv = blurTv;
        this.changeBackgroundTv = changeBackgroundTv;
        this.commitTv = commitTv;
        this.homeContainer = homeContainer;
        this.mineContainer = mineContainer;
        this.mineGhIv = mineGhIv;
        this.normalTitleTv = normalTitleTv;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
        this.personalHomeIv = personalHomeIv;
        this.previewHomeIv = previewHomeIv;
        this.previewMineIv = previewMineIv;
    }
}
