/*
 * Abstract binding for the home_recommend_item layout that stores no views, only three variables:
 * an ItemClickListener, a list of HomeRecommend entries and an OnViewClickListener. Subclasses
 * implement the three setters, and the getters return the stored fields. Instances come from the
 * static inflate and bind overloads, which pass the layout id to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.gh.base.OnViewClickListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.ItemClickListener;
import com.gh.gamecenter.entity.HomeRecommend;
import com.ghyx.game.R;

import java.util.List;

public abstract class HomeRecommendItemBinding extends ViewDataBinding {

    @Bindable
    protected ItemClickListener mListener;

    @Bindable
    protected List<HomeRecommend> mRecommends;

  @Nullable
  protected OnViewClickListener mClickListener;

  /**
   * No views are passed up; only the root view reaches the parent.
   */
  protected HomeRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    @NonNull
    public static HomeRecommendItemBinding from(@NonNull View root) {
        // Wraps an existing view with the default DataBindingComponent.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeRecommendItemBinding bind(@NonNull View root,
                                                @Nullable Object bindingComponent) {
        return (HomeRecommendItemBinding) bind(bindingComponent, root,
                R.layout.home_recommend_item);
    }

    public abstract void setListener(@Nullable ItemClickListener listener);

    public abstract void setRecommends(@Nullable List<HomeRecommend> recommends);
  @Nullable
  public OnViewClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable OnViewClickListener clickListener);

  @Nullable
  public List<HomeRecommend> getRecommends() {
    return mRecommends;
  }

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static HomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRecommendItemBinding>inflateInternal(inflater, R.layout.home_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is neither attached nor given layout params by a
    // parent.
    return ViewDataBinding.<HomeRecommendItemBinding>inflateInternal(inflater, R.layout.home_recommend_item, null, false, component);
  }

  public static HomeRecommendItemBinding bind(@NonNull View view) {
    // Same as from, through the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
