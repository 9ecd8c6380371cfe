/*
 * Declares the view handles and the hottestEntity variable for the
 * community_search_special_columm_item layout. It also provides static factories that inflate that
 * layout or wrap an existing view. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The concrete subclass passes the final view fields to
 * the constructor and implements setHottestEntity.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.ghyx.game.R;

public abstract class CommunitySearchSpecialColummItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView descriptionText;
    public final com.facebook.drawee.view.SimpleDraweeView iconView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView skipView;
    public final android.widget.TextView nameView;
    /**
     * Holds the last value given to setHottestEntity. getHottestEntity returns it, and it is null
     * until set.
     */
    protected SearchHottestEntity mHottestEntity;

    /**
     * localFieldCount tells the superclass how many observable fields to track. The view arguments
     * are the views already located in the inflated layout.
     */
    protected CommunitySearchSpecialColummItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView descriptionText
        , com.facebook.drawee.view.SimpleDraweeView iconView
        , android.widget.TextView titleView
        , android.widget.TextView skipView
        , android.widget.TextView nameView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.titleView = titleView;
        this.skipView = skipView;
        this.nameView = nameView;
    }
    public abstract void setHottestEntity(SearchHottestEntity HottestEntity);

    public static CommunitySearchSpecialColummItemBinding bind(View view) {
        // Wraps a view already inflated from this layout, using the default DataBindingComponent.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunitySearchSpecialColummItemBinding bind(View view, Object component) {
        // The cast holds only when the view comes from community_search_special_columm_item,
        // because ViewDataBinding.bind resolves the binding class from that layout id.
        return (CommunitySearchSpecialColummItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.community_search_special_columm_item);
    }


  @Nullable
  public com.gh.gamecenter.qa.entity.SearchHottestEntity getHottestEntity() {
    return mHottestEntity;
  }

  @NonNull
  public static CommunitySearchSpecialColummItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the inflated view is added to root. With a null root, nothing
    // can be attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchSpecialColummItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunitySearchSpecialColummItemBinding>inflateInternal(inflater, R.layout.community_search_special_columm_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySearchSpecialColummItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchSpecialColummItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommunitySearchSpecialColummItemBinding>inflateInternal(inflater, R.layout.community_search_special_columm_item, null, false, component);
  }
}
