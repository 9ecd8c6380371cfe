/*
 * Abstract binding for the game_head_item layout. It exposes a container, a "more" text, a
 * progress bar and a name text, along with a bindable SubjectEntity. Both bind forms and all four
 * inflate forms end in the data-binding library with that layout id, and the short forms pass
 * DataBindingUtil's default component. The concrete subclass implements setEntity, while getEntity
 * just returns the stored mEntity.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.SubjectEntity;
import com.ghyx.game.R;

public abstract class GameHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final TextView headMore;

  @NonNull
  public final ProgressBar headPb;

  @NonNull
  public final TextView headName;

    @Bindable
    protected SubjectEntity mEntity;

  protected GameHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headContainer, TextView headMore, ProgressBar headPb, TextView headName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headContainer = headContainer;
    this.headMore = headMore;
    this.headPb = headPb;
    this.headName = headName;
  }
    public abstract void setEntity(@Nullable SubjectEntity entity);

    @NonNull
    public static GameHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameHeadItemBinding bind(View view, Object component) {
        // Binds a view that is already inflated; the cast expects it to be a game_head_item root.
        return (GameHeadItemBinding)ViewDataBinding.bind(component, view, R.layout.game_head_item);
    }
  @Nullable
  public com.gh.gamecenter.entity.SubjectEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static GameHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, so only one call site carries the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view and
    // nothing is attached.
    return ViewDataBinding.<GameHeadItemBinding>inflateInternal(inflater, R.layout.game_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Works like passing a null parent and attachToRoot false to the overload above.
    return ViewDataBinding.<GameHeadItemBinding>inflateInternal(inflater, R.layout.game_head_item, null, false, component);
  }
}
