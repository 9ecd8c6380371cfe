/*
 * Abstract binding for help_category_item, showing a category's icon and content text with one
 * HelpCategoryEntity variable. Subclasses implement setCategory. getCategory reads the protected
 * mCategory field, which is null until something sets it. The static bind and inflate overloads
 * resolve to ViewDataBinding with this layout id and fall back to DataBindingUtil's default
 * component when none is passed.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.ghyx.game.R;

public abstract class HelpCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final SimpleDraweeView icon;

  /**
   * Shared with subclasses; getCategory returns it as is, with no copy.
   */
  protected HelpCategoryEntity mCategory;

  protected HelpCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, SimpleDraweeView icon) {
    // The views are stored here, while the component, root and field count go to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
  }

  /**
   * Abstract so that each concrete binding decides how the category reaches the icon and content
   * views.
   */
  public abstract void setCategory(@Nullable HelpCategoryEntity category);

  @NonNull
  public static HelpCategoryItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpCategoryItemBinding bindWithComponent(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast holds only for a view inflated from help_category_item.
    return (HelpCategoryItemBinding)bind(bindingComponent, view, R.layout.help_category_item);
  }
  @Nullable
  public HelpCategoryEntity getCategory() {
    // Returns null when no category has been stored yet.
    return mCategory;
  }

  @NonNull
  public static HelpCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the row is added to root; with a null root it stays detached.
    return ViewDataBinding.<HelpCategoryItemBinding>inflateInternal(inflater, R.layout.help_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<HelpCategoryItemBinding>inflateInternal(inflater, R.layout.help_category_item, null, false, component);
  }

  @Deprecated
  public static HelpCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpCategoryItemBinding) bind(component, view, R.layout.help_category_item);
  }
}
