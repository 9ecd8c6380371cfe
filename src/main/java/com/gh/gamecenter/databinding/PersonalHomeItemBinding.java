package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

/**
 * Base binding for a personal home history item. It holds the history variable and the views that
 * the implementation fills in.
 */
public abstract class PersonalHomeItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final SimpleDraweeView avatar;

    public final TextView subtitleText;

    public final ImageView iconView;

    public final ConstraintLayout contentContainer;

    public final TextView timeText;

    public final FrameLayout badgeContainer;

    public final ConstraintLayout actionContainer;

    public final TextView countText;

    public final TextView likeText;

    public final TextView shareText;

    public final AvatarBorderView avatarBorder;

    public final TextView statusText;

    public final LottieAnimationView lottieView;

    public final TextView extraText;

    public final LinearLayout infoContainer;

    public final CheckableImageView checkIcon;

     /**
      * The bound history entry. It is null until setHistory is called.
      */
     protected PersonalHistoryEntity mHistory;
    /**
     * The parameter order must match the casts in the implementation constructor.
     */
    protected PersonalHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , SimpleDraweeView avatar
        , TextView subtitleText
        , ImageView iconView
        , ConstraintLayout contentContainer
        , TextView timeText
        , FrameLayout badgeContainer
        , ConstraintLayout actionContainer
        , TextView countText
        , TextView likeText
        , TextView shareText
        , AvatarBorderView avatarBorder
        , TextView statusText
        , LottieAnimationView lottieView
        , TextView extraText
        , LinearLayout infoContainer
        , CheckableImageView checkIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.contentContainer = contentContainer;
        this.timeText = timeText;
        this.badgeContainer = badgeContainer;
        this.actionContainer = actionContainer;
        this.countText = countText;
        this.likeText = likeText;
        this.shareText = shareText;
        this.avatarBorder = avatarBorder;
        this.statusText = statusText;
        this.lottieView = lottieView;
        this.extraText = extraText;
        this.infoContainer = infoContainer;
        this.checkIcon = checkIcon;
    }

    public abstract void setHistory(PersonalHistoryEntity history);

        /**
         * Returns the last value passed to setHistory, which may be null. Views bound from it may
         * not have been updated yet.
         */
        public PersonalHistoryEntity getHistory() {
        return mHistory;
    }

    /**
     * Binds an existing view of the personal home item layout with the default component.
     */
    public static PersonalHomeItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Other layouts cause the cast to fail.
     */
    @Deprecated
    public static PersonalHomeItemBinding bindWithComponent(View view, Object _bindingComponent) {
        return (PersonalHomeItemBinding)bind(_bindingComponent, view, R.layout.personal_home_item
        );
    }

}
