/*
 * Declares the titleView handle and the title variable for the community_select_opened_head_item
 * layout, along with its static bind and inflate factories. The factories go through
 * ViewDataBinding with that layout id. The concrete subclass supplies setTitle and passes
 * titleView from the inflated view.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import com.ghyx.game.R;

import android.widget.TextView;
import androidx.annotation.NonNull;
public abstract class CommunitySelectOpenedHeadItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView titleView;

    /**
     * The last title given to setTitle. getTitle returns it, and it is null until set.
     */
    protected String mTitle;

  protected CommunitySelectOpenedHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
    /**
     * Implementations store the string and schedule a rebind that writes it into titleView.
     */
    public abstract void setTitle(String Title);

    public static CommunitySelectOpenedHeadItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunitySelectOpenedHeadItemBinding bind(View view, Object component) {
        // Casts the binding that ViewDataBinding.bind finds for this layout id, so the view must
        // come from community_select_opened_head_item.
        return (CommunitySelectOpenedHeadItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.community_select_opened_head_item);
    }


  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CommunitySelectOpenedHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySelectOpenedHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. With a null root, the root
    // element's layout parameters are not applied.
    return ViewDataBinding.<CommunitySelectOpenedHeadItemBinding>inflateInternal(inflater, R.layout.community_select_opened_head_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySelectOpenedHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySelectOpenedHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places binding.getRoot() in a hierarchy itself.
    return ViewDataBinding.<CommunitySelectOpenedHeadItemBinding>inflateInternal(inflater, R.layout.community_select_opened_head_item, null, false, component);
  }
}
