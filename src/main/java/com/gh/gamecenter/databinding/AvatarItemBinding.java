/*
 * Gives typed access to the seven views of the avatar_item layout: an image loaded through a
 * Fresco drawee, name and description text, check and wear icons, a check border and the linear
 * layout around them. The inflate methods build a new view tree from the layout, and the bind
 * methods wrap a tree that already exists. The shorter overloads fill in DataBindingUtil's default
 * component and then forward to the longer ones.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
public abstract class AvatarItemBinding extends ViewDataBinding {
  @NonNull
  public final View checkBorderView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final SimpleDraweeView imageSdv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView wearIv;

  /**
   * Each argument must be the matching view from the inflated layout. The NonNull marks on the
   * fields promise callers that none of them is null, so a null here breaks that promise for every
   * user of the binding.
   */
  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View checkBorderView, ImageView checkIv, LinearLayout container, TextView descTv,
      SimpleDraweeView imageSdv, TextView nameTv, ImageView wearIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBorderView = checkBorderView;
    this.checkIv = checkIv;
    this.container = container;
    this.descTv = descTv;
    this.imageSdv = imageSdv;
    this.nameTv = nameTv;
    this.wearIv = wearIv;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the parent is used only to compute layout parameters for the row,
    // and the row is not added to it.
    return ViewDataBinding.<AvatarItemBinding>inflateInternal(inflater, R.layout.avatar_item, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until
    // someone adds it to one.
    return ViewDataBinding.<AvatarItemBinding>inflateInternal(inflater, R.layout.avatar_item, null, false, component);
  }

  public static AvatarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an avatar_item tree. The layout id selects the
    // binding class that is created.
    return (AvatarItemBinding) bind(component, view, R.layout.avatar_item);
  }
}
