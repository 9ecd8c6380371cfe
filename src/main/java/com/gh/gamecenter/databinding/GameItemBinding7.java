/*
 * Abstract data binding for a game list row, exposing the row's views as final fields. These
 * include name, size, download count, rating, category, a tag container, follow text, a progress
 * bar with its text and percentage, check controls and a favourite toggle. It declares five
 * bindable values with abstract setters that a concrete subclass implements: the game name, the
 * game entity, and three nullable Boolean switches for the divider, tag and follow display. The
 * static bind and inflate methods tie the binding to layout game_item and default the component to
 * DataBindingUtil's.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameTagContainerView;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public abstract class GameItemBinding7 extends ViewDataBinding {
    @NonNull
    public final ImageView checkIv;

    @NonNull
    public final TextView checkTv;

    @NonNull
    public final TextView downloadCountTv;

    @NonNull
    public final SimpleDraweeView iconIv;

    @NonNull
    public final CheckableImageView favoriteIv;

    @NonNull
    public final SimpleDraweeView bannerIv;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView percentTv;

    @NonNull
    public final TextView followTv;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView categoryTv;

    @NonNull
    public final TextView ratingTv;

    @NonNull
    public final RelativeLayout tagLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final GameTagContainerView tagContainer;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView platformTv;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView sizeTv;

    @NonNull
    public final RelativeLayout extraLayout;

    /**
     * Backing storage for the bindable values. Every one starts null and nothing in this class
     * assigns them.
     */
    protected String gameName;

    /**
     * Boxed Booleans, so each display switch can hold null as well as true or false.
     */
    protected Boolean showDivider;

    protected Boolean showTag;

    protected Boolean showFollow;

    /**
     * Holds the game entity for subclasses to bind. It is read and written only outside this
     * class.
     */
    protected GameEntity gameEntity;

    /**
     * The parameter order is not the field order, so subclasses must pass each view in exactly
     * this order, or fields receive the wrong views. _localFieldCount goes to the base class
     * unchanged.
     */
    protected GameItemBinding7(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView _nameTv,
                               TextView _platformTv, TextView _downloadCountTv, TextView _sizeTv,
                               RelativeLayout _tagLayout,
                               RelativeLayout _extraLayout, SimpleDraweeView _iconIv,
                               SimpleDraweeView _bannerIv, LinearLayout _infoLayout,
                               TextView _ratingTv,
                               TextView _categoryTv, LinearLayout _actionLayout,
                               TextView _progressTv,
                               ProgressBar _progressBar, TextView _percentTv,
                               GameTagContainerView _tagContainer, TextView _followTv,
                               ConstraintLayout _rootLayout, ImageView _checkIv,
                               TextView _checkTv,
                               CheckableImageView _favoriteIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = _nameTv;
        this.platformTv = _platformTv;
        this.downloadCountTv = _downloadCountTv;
        this.sizeTv = _sizeTv;
        this.tagLayout = _tagLayout;
        this.extraLayout = _extraLayout;
        this.iconIv = _iconIv;
        this.bannerIv = _bannerIv;
        this.infoLayout = _infoLayout;
        this.ratingTv = _ratingTv;
        this.categoryTv = _categoryTv;
        this.actionLayout = _actionLayout;
        this.progressTv = _progressTv;
        this.progressBar = _progressBar;
        this.percentTv = _percentTv;
        this.tagContainer = _tagContainer;
        this.followTv = _followTv;
        this.rootLayout = _rootLayout;
        this.checkIv = _checkIv;
        this.checkTv = _checkTv;
        this.favoriteIv = _favoriteIv;
    }

    @NonNull
    public static GameItemBinding7 bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view as layout game_item and casts the base bind's result to this type.
     */
    @Deprecated
    public static GameItemBinding7 bind(@NonNull View rootView, @Nullable Object bindingComponent) {
        return (GameItemBinding7) bind(bindingComponent, rootView, R.layout.game_item);
    }

    /**
     * With attachToRoot true the row is added to root. Otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static GameItemBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameItemBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object bindingComponent) {
        // Delegates to the five-argument inflate with layout game_item and casts its result.
        return (GameItemBinding7) inflate(inflater, R.layout.game_item, root, attachToRoot,
                bindingComponent);
    }

    /**
     * The setters are abstract here so callers can set values through this type without knowing
     * the concrete subclass. Each one accepts null.
     */
    public abstract void setGameName(@Nullable String gameName);

    public abstract void setGameEntity(@Nullable GameEntity gameEntity);

    public abstract void setShowDivider(@Nullable Boolean showDivider);

    public abstract void setShowTag(@Nullable Boolean showTag);

    public abstract void setShowFollow(@Nullable Boolean showFollow);
}
