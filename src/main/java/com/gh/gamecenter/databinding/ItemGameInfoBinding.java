/*
 * Abstract data-binding base for item_game_info, holding three text views for an action, an info
 * line and a title, with no bindable variables. The concrete subclass finds the views and passes
 * them to the protected constructor. inflate creates a new view tree from the layout and bind
 * wraps one that is already inflated. The public overloads add the default component and forward
 * to deprecated ones that call ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ghyx.game.R;

import android.widget.TextView;
/**
 * Data binding base for item_game_info; its generated subclass maps the views.
 */
public abstract class ItemGameInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only the subclass calls this; it keeps the three views in public final fields so callers reach
   * them without findViewById.
   */
  protected ItemGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTv, TextView infoTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.infoTv = infoTv;
    this.titleTv = titleTv;
  }

    @NonNull
    public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root contributes layout params only and is not the binding's
        // root.
        return ViewDataBinding.<ItemGameInfoBinding>inflateInternal(inflater, R.layout.item_game_info, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the new view has no layout params until it is added to a
        // container.
        return ViewDataBinding.<ItemGameInfoBinding>inflateInternal(inflater, R.layout.item_game_info, null, false, component);
    }

    public static ItemGameInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGameInfoBinding) bind(component, view, R.layout.item_game_info);
    }
}
