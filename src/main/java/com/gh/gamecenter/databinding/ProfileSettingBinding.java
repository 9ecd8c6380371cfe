/*
 * Holds public final references to the views of a profile-settings screen: two seek bars, title
 * and subtitle text, left and right containers, avatar, name, toolbar, and back, share and more
 * icons. A concrete subclass creates and fills it. Every reference is assigned once in the
 * constructor and cannot change afterwards.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.CustomSeekBar;

public abstract class ProfileSettingBinding extends ViewDataBinding {
    @NonNull
    public final CustomSeekBar musicSeekBar;

    @NonNull
    public final CustomSeekBar soundSeekBar;

    /**
     * Fields are assigned by argument position, so a subclass must pass views in exactly this
     * order. For example, the first CustomSeekBar becomes musicSeekBar, the second becomes
     * soundSeekBar, and the third and fourth TextView arguments become titleTv and subtitleTv.
     */
    protected ProfileSettingBinding(Object dataBindingComponent, View view, int localFieldCount, CustomSeekBar customSeekBar, TextView textView, CustomSeekBar customSeekBar2, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView avatarImageView, TextView textView5, Toolbar toolbarView, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        super(dataBindingComponent, view, localFieldCount);
        this.musicSeekBar = customSeekBar;
        this.soundSeekBar = customSeekBar2;
        this.titleTv = textView3;
        this.subtitleTv = textView4;
        this.leftContainer = constraintLayout;
        this.rightContainer = constraintLayout2;
        this.avatarIv = avatarImageView;
        this.nameTv = textView5;
        this.toolbar = toolbarView;
        this.backIv = imageView;
        this.shareIv = imageView2;
        this.moreIv = imageView3;
    }

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ConstraintLayout leftContainer;

    @NonNull
    public final ImageView shareIv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout rightContainer;

    @NonNull
    public final ImageView avatarIv;
}
