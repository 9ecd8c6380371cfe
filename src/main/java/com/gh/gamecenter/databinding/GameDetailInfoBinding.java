/*
 * Abstract binding for game_detail_info: it exposes the container, divider, info list, labels row
 * and title views as public final fields and holds three bindable values, index, size and flag.
 * The subclass supplies the views through the protected constructor and implements the three
 * setters; the getters return whatever those setters last stored. The inflate and bind overloads
 * all use R.layout.game_detail_info; those without a component argument pass DataBindingUtil's
 * default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
public abstract class GameDetailInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView gameInfoRv;

  @NonNull
  public final LinearLayout labelsLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Boxed types, so each value can be null; they are written only through the subclass setters.
   */
  protected Integer mIndex;
  protected Integer mSize;
  protected Boolean mFlag;
  /**
   * Views are assigned by position, so the subclass must pass them in the order container,
   * divider, list, labels, title.
   */
  protected GameDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View dividerView, RecyclerView gameInfoRv, LinearLayout labelsLl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dividerView = dividerView;
    this.gameInfoRv = gameInfoRv;
    this.labelsLl = labelsLl;
    this.titleTv = titleTv;
  }
  /**
   * The subclass implements these to store each value; passing null is allowed by the boxed
   * parameter types.
   */
  public abstract void setIndex(Integer index);
  public abstract void setSize(Integer size);
  public abstract void setFlag(Boolean flag);
  /**
   * Returns null until setSize has been called.
   */
  @Nullable
  public Integer getSize() {
    return mSize;
  }

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @NonNull
  public static GameDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameDetailInfoBinding>inflateInternal(inflater, R.layout.game_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static GameDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the new view gets no parent layout params.
    return ViewDataBinding.<GameDetailInfoBinding>inflateInternal(inflater, R.layout.game_detail_info, null, false, component);
  }

  public static GameDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_detail_info.
    return (GameDetailInfoBinding) bind(component, view, R.layout.game_detail_info);
  }
}
