/*
 * Abstract binding for the catalog_subject_game_item layout. It exposes a game icon view, a name
 * text view and the nullable game variable that getGame reads back. The inflate and bind overloads
 * all resolve to that layout; the non-deprecated ones supply DataBindingUtil's default component
 * and delegate to the deprecated forms.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class GameIconItemBinding extends ViewDataBinding {

    // views
    public final com.gh.common.view.GameIconView iconView;
    public final android.widget.TextView nameTextView;
    // variables
    @Nullable
    protected com.gh.gamecenter.entity.GameEntity mGame;
    protected GameIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.gh.common.view.GameIconView iconView
            , android.widget.TextView nameTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameTextView = nameTextView;
    }

    public abstract void setGame(@Nullable com.gh.gamecenter.entity.GameEntity game);

    @Nullable
    public com.gh.gamecenter.entity.GameEntity getGame() {
        return mGame;
    }

  @NonNull
  public static GameIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false still supplies layout
    // parameters without adding the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameIconItemBinding>inflateInternal(inflater, R.layout.catalog_subject_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GameIconItemBinding>inflateInternal(inflater, R.layout.catalog_subject_game_item, null, false, component);
  }

  public static GameIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This three-argument call resolves to ViewDataBinding's inherited bind(component, view,
    // layoutId) rather than to the overloads here, because its argument order differs. The cast
    // relies on the binding made for this layout extending this class.
    return (GameIconItemBinding) bind(component, view, R.layout.catalog_subject_game_item);
  }
}
