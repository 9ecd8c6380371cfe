/*
 * Abstract data binding for the game_item layout. It holds sixteen views as public fields and six
 * nullable variables that drive them. A subclass supplies the views through the constructor and
 * implements the six setters, which fill the protected fields that the getters return. Every
 * static bind and inflate overload ends in ViewDataBinding with R.layout.game_item, and the
 * shorter ones fill in DataBindingUtil's default component. Callers can set the game under two
 * names, because setGameEntity forwards to setGame.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvifen.view.CheckableImageView;
import com.gh.common.view.GameTagContainerView;
/**
 * Base data binding for game_item; GameItemBindingImpl maps the views and implements the setters.
 */
public abstract class GameItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView downloadPercentage;

  @NonNull
  public final TextView downloadSpeed;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final LinearLayout gameInfo;

  @NonNull
  public final TextView gameKaifuType;

  @NonNull
  public final TextView gameNameView;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameOrder;

  @NonNull
  public final ProgressBar gameProgressbar;

  @NonNull
  public final TextView percentView;

  @NonNull
  public final GameTagContainerView tagContainerView;

  @NonNull
  public final TextView recentPlayedTag;

  @NonNull
  public final CheckableImageView selectIv;


    /**
     * Variable fields written by the subclass setters. All start null, and the getters below
     * return them exactly as set, so a null Boolean is never turned into false here.
     */
    @Nullable
    protected Boolean mShowFollow;

    @Nullable
    protected Boolean mShowDivider;

    @Nullable
    protected GameEntity mGame;

    @Nullable
    protected String mGameName;

    @Nullable
    protected Boolean mShowTag;

  @Nullable
  protected Boolean mPluggableStyle;

  /**
   * The arguments map one to one onto the fields in declaration order. Several neighbours share a
   * type, so passing them in the wrong order would compile and bind the wrong view.
   */
  protected GameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadBtn, TextView downloadPercentage, TextView downloadSpeed, TextView tagView,
      SimpleDraweeView iconView, SimpleDraweeView avatarView, LinearLayout gameInfo,
      TextView gameKaifuType, TextView gameNameView, LinearLayout gameNameContainer,
      TextView gameOrder, ProgressBar gameProgressbar, TextView percentView,
      GameTagContainerView tagContainerView, TextView recentPlayedTag, CheckableImageView selectIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.downloadPercentage = downloadPercentage;
    this.downloadSpeed = downloadSpeed;
    this.tagView = tagView;
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.gameInfo = gameInfo;
    this.gameKaifuType = gameKaifuType;
    this.gameNameView = gameNameView;
    this.gameNameContainer = gameNameContainer;
    this.gameOrder = gameOrder;
    this.gameProgressbar = gameProgressbar;
    this.percentView = percentView;
    this.tagContainerView = tagContainerView;
    this.recentPlayedTag = recentPlayedTag;
    this.selectIv = selectIv;
  }

    public static GameItemBinding bind(@NonNull View rootView) {
        // Uses DataBindingUtil's default component; the game_item layout id passed on selects the
        // binding class the library builds for the view.
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameItemBinding bind(@NonNull View rootView, @Nullable Object bindingComponent) {
        // The cast holds because the binding the library builds for R.layout.game_item extends
        // this class.
        return (GameItemBinding) bind(bindingComponent, rootView, R.layout.game_item);
    }

    @NonNull
    public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<GameItemBinding>inflateInternal(inflater, R.layout.game_item, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setShowFollow(@Nullable Boolean showFollow);

    public abstract void setShowDivider(@Nullable Boolean showDivider);

    /**
     * setGameEntity forwards here, so both names reach this one implementation and fill mGame.
     */
    public abstract void setGame(@Nullable GameEntity game);

    // FollowedGameAdapter names the game variable gameEntity.
    public void setGameEntity(@Nullable GameEntity gameEntity) { setGame(gameEntity); }

    public abstract void setGameName(@Nullable String gameName);

    public abstract void setShowTag(@Nullable Boolean showTag);

    public abstract void setPluggableStyle(@Nullable Boolean pluggableStyle);
  @Nullable
  public Boolean getShowFollow() {
    return mShowFollow;
  }

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  @Nullable
  public GameEntity getGame() {
    return mGame;
  }

  @Nullable
  public String getGameName() {
    return mGameName;
  }

  @Nullable
  public Boolean getShowTag() {
    return mShowTag;
  }

  @Nullable
  public Boolean getPluggableStyle() {
    return mPluggableStyle;
  }

  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, leaving the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the root has no parent layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<GameItemBinding>inflateInternal(inflater, R.layout.game_item, null, false, component);
  }
}
