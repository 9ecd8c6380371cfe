/*
 * Abstract binding for a followed-game row. It holds comment, description and trend containers, an
 * icon, and the binding of the included game item layout. That one included binding is exposed
 * under two fields, gameBinding and gameItemIncluded, which always refer to the same object.
 * Static bind and inflate methods wrap an existing view or inflate the followed-game layout
 * through ViewDataBinding, using DataBindingUtil's default component unless one is passed.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import android.widget.ImageView;
public abstract class ItemFollowedGameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentsContainer;

  @NonNull
  public final LinearLayout descContainer;

  /**
   * Binding of the included game item; the views inside it are reached through this binding rather
   * than through fields here.
   */
  @NonNull
  public final GameItemBinding gameBinding;
  /** Same view as {@link #gameBinding}, under the name callers use. */
  @NonNull
  public final GameItemBinding gameItemIncluded;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout trendsContainer;


  protected ItemFollowedGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentsContainer, LinearLayout descContainer, GameItemBinding gameBinding,
      ImageView icon, LinearLayout trendsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsContainer = commentsContainer;
    this.descContainer = descContainer;
    this.gameBinding = gameBinding;
    // Assigned from the field after gameBinding is set, so both final fields hold the same
    // reference.
    this.gameItemIncluded = this.gameBinding;
    this.icon = icon;
    this.trendsContainer = trendsContainer;
  }

    public static ItemFollowedGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowedGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the followed-game layout; the result is cast to this type.
        return (ItemFollowedGameBinding)bind(component, view, R.layout.item_followed_game);
    }

  @NonNull
  public static ItemFollowedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowedGameBinding>inflateInternal(inflater, R.layout.item_followed_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFollowedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFollowedGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root to a container.
    return ViewDataBinding.<ItemFollowedGameBinding>inflateInternal(inflater, R.layout.item_followed_game, null, false, component);
  }
}
