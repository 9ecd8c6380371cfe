/*
 * Declares a binding for the category_v2_item layout with a title, an icon and an arrow view, and
 * holds one SidebarEntity. Subclasses implement setSidebar, and getSidebar returns the stored
 * value. The inflate and bind overloads differ only in the parent, the attach flag and the binding
 * component they pass. The overloads without a component use the default one.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.SidebarsEntity;

public abstract class SidebarItemBinding extends ViewDataBinding {

    public final TextView titleTv;

    public final ImageView iconIv;

    public final ImageView arrowIv;

    protected SidebarsEntity.SidebarEntity mSidebar;

    protected SidebarItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView titleTv, ImageView iconIv, ImageView arrowIv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
        this.iconIv = iconIv;
        this.arrowIv = arrowIv;
    }

    /**
     * Implementations are expected to store into mSidebar, which getSidebar returns.
     */
    public abstract void setSidebar(SidebarsEntity.SidebarEntity sidebar);
  @Nullable
  public SidebarsEntity.SidebarEntity getSidebar() {
    // Null until setSidebar has stored a value.
    return mSidebar;
  }

  @NonNull
  public static SidebarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters; attachToRoot decides whether the view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SidebarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SidebarItemBinding>inflateInternal(inflater, R.layout.category_v2_item, root, attachToRoot, component);
  }

  @NonNull
  public static SidebarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SidebarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller attaches the returned root itself.
    return ViewDataBinding.<SidebarItemBinding>inflateInternal(inflater, R.layout.category_v2_item, null, false, component);
  }

  public static SidebarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SidebarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from another layout's binding.
    return (SidebarItemBinding) bind(component, view, R.layout.category_v2_item);
  }
}
