/*
 * Declares the binding for the game detail image layout. It has no view fields, only three
 * nullable variables (a link entity and two Integer resource ids), with abstract setters, getters
 * that return the stored values, and static inflate and bind factories. Every factory resolves to
 * gamedetail_item_image, and the runtime supplies the concrete binding behind the abstract
 * setters.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.LinkEntity;

import androidx.annotation.NonNull;
public abstract class GamedetailItemImageBinding extends ViewDataBinding {
    protected LinkEntity mLink;
    protected Integer mImageResId;
    protected Integer mIconResId;

  /**
   * Only the root and the local field count reach the base class, because there are no view
   * references to store.
   */
  protected GamedetailItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    /**
     * The concrete binding supplies these setters, and the getters below read the fields those
     * setters assign.
     */
    public abstract void setLink(LinkEntity link);

    public abstract void setImageResId(Integer imageResId);

    public abstract void setIconResId(Integer iconResId);

  @Nullable
  public LinkEntity getLink() {
    return mLink;
  }

  @Nullable
  public Integer getIconResId() {
    return mIconResId;
  }

  @Nullable
  public Integer getImageResId() {
    return mImageResId;
  }

  @NonNull
  public static GamedetailItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemImageBinding>inflateInternal(inflater, R.layout.gamedetail_item_image, root, attachToRoot, component);
  }

  @NonNull
  public static GamedetailItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemImageBinding>inflateInternal(inflater, R.layout.gamedetail_item_image, null, false, component);
  }

  /**
   * Binds an existing view of this layout through the default component; the cast in the overload
   * below holds only for views from gamedetail_item_image.
   */
  public static GamedetailItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (GamedetailItemImageBinding) bind(component, view, R.layout.gamedetail_item_image);
  }
}
