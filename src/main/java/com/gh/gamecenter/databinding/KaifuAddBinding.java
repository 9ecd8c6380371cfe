/*
 * Abstract binding for the activity_kaifu_add layout. It exposes a title view and a list
 * container, holds an ItemClickListener as its view model and a list of ServerCalendarEntity, and
 * offers the usual bind and inflate entry points. Concrete subclasses implement the two setters,
 * and the getters return the stored fields as they are.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.base.ItemClickListener;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

import java.util.List;

public abstract class KaifuAddBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView titleView;

  protected ItemClickListener mViewModel;

  protected List<ServerCalendarEntity> mServerCalendars;

  protected KaifuAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout listContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.listContainer = listContainer;
  }

  public abstract void setViewModel(@Nullable ItemClickListener viewModel);

  public abstract void setServerCalendars(
      @Nullable List<ServerCalendarEntity> serverCalendars);

  public static KaifuAddBinding bind(@NonNull View view) {
    // Both bind overloads end in ViewDataBinding.bind with R.layout.activity_kaifu_add; the cast
    // assumes the view came from that layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KaifuAddBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (KaifuAddBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_kaifu_add);
  }
  @Nullable
  public ItemClickListener getViewModel() {
    return mViewModel;
  }

  @Nullable
  public List<ServerCalendarEntity> getServerCalendars() {
    // Returns the field itself, so a caller that changes the returned list changes the list this
    // binding holds.
    return mServerCalendars;
  }

  @NonNull
  public static KaifuAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KaifuAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<KaifuAddBinding>inflateInternal(inflater, R.layout.activity_kaifu_add, root, attachToRoot, component);
  }

  @NonNull
  public static KaifuAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KaifuAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<KaifuAddBinding>inflateInternal(inflater, R.layout.activity_kaifu_add, null, false, component);
  }
}
