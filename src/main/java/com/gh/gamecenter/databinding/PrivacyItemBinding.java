/*
 * Abstract data-binding base for the privacy_item layout. It exposes an icon, a title and a
 * description view, and a PermissionsEntity that a subclass stores through setPermission. The
 * static overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those call the ViewDataBinding helpers, which return the concrete
 * binding for that layout.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.PermissionsEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class PrivacyItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;


    /**
     * The bound permission. It is written only by the subclass's setPermission and returned by
     * getPermission.
     */
    protected PermissionsEntity mPermission;

  /**
   * The concrete subclass passes the three views found in the layout. The local field count tells
   * ViewDataBinding how many observable fields to track.
   */
  protected PrivacyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView icon, TextView title, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.description = description;
  }

    /**
     * Wraps a view that is already inflated. The view is expected to come from privacy_item.
     */
    public static PrivacyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyItemBinding bind(View view, Object component) {
        return (PrivacyItemBinding)bind(component, view, R.layout.privacy_item);
    }

    public abstract void setPermission(PermissionsEntity permission);

  @Nullable
  public com.gh.gamecenter.entity.PermissionsEntity getPermission() {
    return mPermission;
  }

  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyItemBinding>inflateInternal(inflater, R.layout.privacy_item, root, attachToRoot, component);
  }


  @NonNull
  @Deprecated
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller has to add the returned root view
    // itself.
    return ViewDataBinding.<PrivacyItemBinding>inflateInternal(inflater, R.layout.privacy_item, null, false, component);
  }

  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
