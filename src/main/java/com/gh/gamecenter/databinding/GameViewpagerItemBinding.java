/*
 * Abstract binding for the game_viewpager_item layout. The layout pairs an auto-scrolling pager
 * inside a scaling frame with a hint row and an entrance area of icon, title and count. Three
 * values feed the layout: an ItemClickListener as mViewModel, a list of SubjectRecommendEntity and
 * an OnViewClickListener. Each is written by an abstract setter on the concrete subclass and read
 * back by a plain getter. Every bind and inflate path resolves through the data-binding library
 * with the game_viewpager_item layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.gh.base.OnViewClickListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ItemClickListener;
import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.ghyx.game.R;
import com.fenvifen.view.scale.ScaleFrameLayout;

import java.util.List;

public abstract class GameViewpagerItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout entranceContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final SimpleDraweeView firstIcon;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstCount;

  @NonNull
  public final LinearLayout homeSubjectLl;

  @NonNull
  public final AutoScrollViewPager viewPager;

  @NonNull
  public final ScaleFrameLayout viewpagerContainer;

  @NonNull
  public final LinearLayout viewpagerLlHint;

  @NonNull
  public final TextView hintText;

    /**
     * Stored by the subclass's setViewModel; getViewModel returns it unchanged.
     */
    @Bindable
    protected ItemClickListener mViewModel;
    /**
     * May be null; getEntities returns this same list reference, so changes made through it by
     * callers show up here.
     */
    @Bindable
    protected List<SubjectRecommendEntity> mEntities;

  @Nullable
  protected OnViewClickListener mClickListener;

  /**
   * All ten views arrive already resolved and are only stored; nothing here checks them for null.
   */
  protected GameViewpagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout entranceContainer, LinearLayout linearContainer, SimpleDraweeView firstIcon,
      TextView firstTitle, TextView firstCount, LinearLayout homeSubjectLl,
      AutoScrollViewPager viewPager, ScaleFrameLayout viewpagerContainer,
      LinearLayout viewpagerLlHint, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entranceContainer = entranceContainer;
    this.linearContainer = linearContainer;
    this.firstIcon = firstIcon;
    this.firstTitle = firstTitle;
    this.firstCount = firstCount;
    this.homeSubjectLl = homeSubjectLl;
    this.viewPager = viewPager;
    this.viewpagerContainer = viewpagerContainer;
    this.viewpagerLlHint = viewpagerLlHint;
    this.hintText = hintText;
  }
    /**
     * These are abstract setters, so the concrete subclass decides how each value is stored and
     * when bindings run again.
     */
    public abstract void setViewModel(@Nullable ItemClickListener viewModel);
    public abstract void setEntities(@Nullable List<SubjectRecommendEntity> subjectList);

    @NonNull
    public static GameViewpagerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameViewpagerItemBinding bind(View view, Object component) {
        // The cast expects a view whose layout is game_viewpager_item.
        return (GameViewpagerItemBinding)ViewDataBinding.bind(component, view, R.layout.game_viewpager_item);
    }
  @Nullable
  public OnViewClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implemented by the subclass; getClickListener only reads mClickListener.
   */
  public abstract void setClickListener(@Nullable OnViewClickListener clickListener);

  @Nullable
  public List<SubjectRecommendEntity> getEntities() {
    return mEntities;
  }

  @Nullable
  public ItemClickListener getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GameViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameViewpagerItemBinding>inflateInternal(inflater, R.layout.game_viewpager_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameViewpagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false keeps the new view detached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<GameViewpagerItemBinding>inflateInternal(inflater, R.layout.game_viewpager_item, null, false, component);
  }
}
