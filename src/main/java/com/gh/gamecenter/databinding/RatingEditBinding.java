/*
 * Abstract binding for the activity_rating_edit screen. Its constructor receives every mapped
 * view, including the included toolbar and no-connection bindings, but keeps only eleven as public
 * fields, some under new names. The entity shown on screen lives in the bindable mEntity, is set
 * through the abstract setEntity and is read back by getEntity. All static bind and inflate
 * overloads resolve to the activity_rating_edit layout id.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.dsbridge.DWebView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public abstract class RatingEditBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox deviceBox;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final GameIconView gameIcon;
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * A binding of the included no-connection layout, not a View; its own views are reached
     * through it, as with toolbarLayout below.
     */
    @NonNull
    public final NoConnectionBinding noConnectionLayout;
    @NonNull
    public final TextView ratingEditName;
    @NonNull
    public final MaterialRatingBar ratingBar;
    @NonNull
    public final RelativeLayout regulationContainer;
    @NonNull
    public final DWebView webView;

    @NonNull
    public final ToolbarBinding toolbarLayout;
    @Bindable
    protected GameEntity mEntity;

    protected RatingEditBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout commentRuleContainer,
            TextView commentRulesTv, CheckBox deviceBox, LinearLayout deviceContainer, TextView deviceName, GameIconView gameIcon,
            ImageView hintIv, LottieAnimationView lottieAnimationView, DWebView mWebView, NoConnectionBinding noConnectionLayout,
            LinearLayout ratingAndCommentLl, TextView ratingEditName, MaterialRatingBar ratingScore, TextView ratingTitle,
            RelativeLayout regulationHintContainer, ToolbarBinding toolbarLayout, View viewShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleTv is declared after the constructor and holds the view passed as commentRulesTv;
        // as a final field it must be assigned here.
        this.titleTv = commentRulesTv;
        this.deviceBox = deviceBox;
        this.deviceName = deviceName;
        this.gameIcon = gameIcon;
        // lottieView, webView, ratingBar and regulationContainer take the parameters named
        // lottieAnimationView, mWebView, ratingScore and regulationHintContainer.
        this.lottieView = lottieAnimationView;
        this.webView = mWebView;
        this.noConnectionLayout = noConnectionLayout;
        this.ratingEditName = ratingEditName;
        this.ratingBar = ratingScore;
        this.regulationContainer = regulationHintContainer;
        this.toolbarLayout = toolbarLayout;
    }
    @NonNull
    public final TextView titleTv;
    @NonNull
    public static RatingEditBinding bind(@NonNull View view) {
        return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static RatingEditBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_rating_edit.
        return (RatingEditBinding) ViewDataBinding.bind(component, view, R.layout.activity_rating_edit);
    }

    /**
     * RatingEditBindingImpl implements this by storing the value in mEntity, setting its dirty bit
     * and requesting a rebind.
     */
    public abstract void setEntity(@Nullable GameEntity entity);
  @Nullable
  public GameEntity getEntity() {
    // Returns the last value stored by setEntity, or null if none has been set.
    return mEntity;
  }

  @NonNull
  public static RatingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RatingEditBinding>inflateInternal(inflater, R.layout.activity_rating_edit, root, attachToRoot, component);
  }

  @NonNull
  public static RatingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RatingEditBinding>inflateInternal(inflater, R.layout.activity_rating_edit, null, false, component);
  }

  @Deprecated
  public static RatingEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (RatingEditBinding) bind(component, view, R.layout.activity_rating_edit);
  }
}
