/*
 * Holds the six views of the rating_reply_head_item layout and declares the GameEntity variable
 * they show. The views are a container, a game icon view and four text views. A concrete subclass
 * implements setGameEntity, and getGameEntity reads back the mGameEntity field. The static bind
 * and inflate overloads all resolve through ViewDataBinding with the layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class RatingReplyHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView gameDownload;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView versionSizeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView serverType;

    /**
     * getGameEntity returns this field. It is null until a subclass assigns it.
     */
    protected GameEntity mGameEntity;

  /**
   * Four arguments share the TextView type, so they must arrive in this order: gameDownload,
   * versionSizeText, nameText, serverType.
   */
  protected RatingReplyHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView gameDownload, GameIconView gameIcon, TextView versionSizeText,
      TextView nameText, TextView serverType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gameDownload = gameDownload;
    this.gameIcon = gameIcon;
    this.versionSizeText = versionSizeText;
    this.nameText = nameText;
    this.serverType = serverType;
  }

    /**
     * Declared here; the implementation lives in the concrete subclass for this layout.
     */
    public abstract void setGameEntity(GameEntity entity);

    public static RatingReplyHeadItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingReplyHeadItemBinding bind(View view, Object component) {
        // The view must be the root of a rating_reply_head_item inflation, and the result is cast
        // to this type.
        return (RatingReplyHeadItemBinding)bind(component, view, R.layout.rating_reply_head_item);
    }
  @Nullable
  public GameEntity getGameEntity() {
    return mGameEntity;
  }

  @NonNull
  public static RatingReplyHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingReplyHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the row is added to root at once. A RecyclerView adapter must pass
    // false, because the list attaches rows itself.
    return ViewDataBinding.<RatingReplyHeadItemBinding>inflateInternal(inflater, R.layout.rating_reply_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static RatingReplyHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingReplyHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's layout params are not taken from any container.
    return ViewDataBinding.<RatingReplyHeadItemBinding>inflateInternal(inflater, R.layout.rating_reply_head_item, null, false, component);
  }
}
