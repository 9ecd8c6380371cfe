/*
 * Abstract binding for the community_search_columm_item layout: it holds five view references and
 * the SearchHottestEntity variable, and provides static bind and inflate factories. The factories
 * resolve the layout through ViewDataBinding and return the concrete subclass, which implements
 * setSearchHottest and the view updates. Views come in through the constructor in a fixed order.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.ghyx.game.R;

public abstract class CommunitySearchColummItemBinding extends ViewDataBinding {
  public final TextView description;

  public final SimpleDraweeView icon;

  public final TextView columnName;

  public final TextView columnSkip;

  public final TextView title;

  /**
   * Written only by the subclass's setSearchHottest; getSearchHottest returns null until that is
   * called.
   */
  protected SearchHottestEntity mSearchHottest;

  /**
   * Each view is stored in the field of the same name; four of them are TextViews, so a subclass
   * that swaps their order still compiles but binds the wrong views.
   */
  protected CommunitySearchColummItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, SimpleDraweeView icon, TextView columnName,
      TextView columnSkip, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
    this.columnName = columnName;
    this.columnSkip = columnSkip;
    this.title = title;
  }

  public abstract void setSearchHottest(SearchHottestEntity searchHottest);

  public static CommunitySearchColummItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunitySearchColummItemBinding bind(View view,
      Object component) {
    // The layout id picks the binding class, and the cast assumes the view was inflated from this
    // layout.
    return (CommunitySearchColummItemBinding)bind(component, view, R.layout.community_search_columm_item);
  }
  @Nullable
  public SearchHottestEntity getSearchHottest() {
    return mSearchHottest;
  }

  @NonNull
  public static CommunitySearchColummItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot false lets a parent such as a list adapter attach the root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchColummItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunitySearchColummItemBinding>inflateInternal(inflater, R.layout.community_search_columm_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySearchColummItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchColummItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommunitySearchColummItemBinding>inflateInternal(inflater, R.layout.community_search_columm_item, null, false, component);
  }
}
