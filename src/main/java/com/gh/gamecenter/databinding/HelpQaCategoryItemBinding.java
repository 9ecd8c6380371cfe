/*
 * Declares the abstract binding for a help Q&A category block. It exposes its container, icon,
 * "more" and name TextViews, a divider view and a RecyclerView, and holds a HelpCategoryEntity.
 * Callers set the entity through the abstract setCategory and read it back with getCategory. Every
 * bind and inflate helper targets R.layout.help_qa_category_item, and the shorter overloads use
 * DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.ghyx.game.R;

public abstract class HelpQaCategoryItemBinding extends ViewDataBinding {
    public final LinearLayout categoryContainer;
    public final SimpleDraweeView icon;
    public final TextView moreView;
    public final TextView nameView;
    public final View divider;
    public final RecyclerView qaList;
    /**
     * Written by the implementation's setCategory and read by its executeBindings for the icon URL
     * and name.
     */
    protected HelpCategoryEntity mCategory;

    /**
     * Each view is passed once by the implementation's constructor and never reassigned.
     */
    protected HelpQaCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout categoryContainer, SimpleDraweeView icon, TextView moreView
        , TextView nameView, View divider, RecyclerView qaList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContainer = categoryContainer;
        this.icon = icon;
        this.moreView = moreView;
        this.nameView = nameView;
        this.divider = divider;
        this.qaList = qaList;
    }
    /**
     * The implementation stores the entity, sets a dirty bit and requests a rebind.
     */
    public abstract void setCategory(HelpCategoryEntity category);

    public static HelpQaCategoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HelpQaCategoryItemBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from this layout.
        return (HelpQaCategoryItemBinding)bind(component, view, R.layout.help_qa_category_item);
    }

  /**
   * Returns whatever the last setCategory stored, or null if it was never called.
   */
  @Nullable
  public HelpCategoryEntity getCategory() {
    return mCategory;
  }

  @NonNull
  public static HelpQaCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpQaCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<HelpQaCategoryItemBinding>inflateInternal(inflater, R.layout.help_qa_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpQaCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpQaCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<HelpQaCategoryItemBinding>inflateInternal(inflater, R.layout.help_qa_category_item, null, false, component);
  }
}
