/*
 * Abstract data binding for the activity_ask_column_detail layout. A subclass passes the inflated
 * views to the constructor, which keeps six of them as public fields, and it implements
 * setTagGroups to feed an AskTagGroupsEntity into the layout. Every static bind and inflate
 * overload ends in ViewDataBinding with R.layout.activity_ask_column_detail, so the library builds
 * the binding class for that layout. The forms without a component fill in DataBindingUtil's
 * default one. Callers reach the views through the fields and the bound entity through
 * getTagGroups.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public abstract class ActivityAskColumnDetailBinding extends ViewDataBinding {
  public final ExpandTextView contentView;

  public final SimpleDraweeView iconView;

  public final TextView titleView;

  public final NoScrollableViewPager columnDetailViewpager;

  public final TabIndicatorView tabIndicator;

  public final TabLayout tabLayout;

  /**
   * Field for the value given to setTagGroups by the subclass; it stays null until then, and
   * getTagGroups returns it unchanged.
   */
  protected AskTagGroupsEntity mTagGroups;

  protected ActivityAskColumnDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ExpandTextView contentView, SimpleDraweeView iconView,
      TextView titleView, NoScrollableViewPager columnDetailViewpager, RelativeLayout root,
      TabIndicatorView tabIndicator, TabLayout tabLayout) {
    // The appbarLayout and root arguments are kept in no field, so only the six assigned views can
    // be reached through this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.columnDetailViewpager = columnDetailViewpager;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
  }

  /**
   * getTagGroups reads mTagGroups, so it reports whatever the implementation of this setter stores
   * there.
   */
  public abstract void setTagGroups(AskTagGroupsEntity tagGroups);

  public static ActivityAskColumnDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAskColumnDetailBinding bind(View view, Object component) {
    // Passing the layout id lets the library build the binding registered for that layout; the
    // cast holds because that binding extends this type.
    return (ActivityAskColumnDetailBinding)bind(component, view, R.layout.activity_ask_column_detail);
  }
  @Nullable
  public com.gh.gamecenter.qa.entity.AskTagGroupsEntity getTagGroups() {
    return mTagGroups;
  }

  @NonNull
  public static ActivityAskColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload with the default component. As with LayoutInflater, attachToRoot
    // true adds the inflated tree to root, while false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAskColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAskColumnDetailBinding>inflateInternal(inflater, R.layout.activity_ask_column_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAskColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAskColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the inflated root gets no layout parameters from a
    // parent, and the caller places it later.
    return ViewDataBinding.<ActivityAskColumnDetailBinding>inflateInternal(inflater, R.layout.activity_ask_column_detail, null, false, component);
  }
}
