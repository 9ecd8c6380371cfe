/*
 * Abstract binding for a calendar detail item that holds the add, name, remark and time text
 * views, with static factories that either bind an already inflated view or inflate
 * R.layout.dialog_servers_calendear_detail_item. The short forms pass DataBindingUtil's default
 * component on to the deprecated forms that take an explicit component. Every route ends in a
 * ViewDataBinding base helper, whose result is cast to this type.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import com.ghyx.game.R;

import android.widget.TextView;
import androidx.annotation.NonNull;
public abstract class DialogServersCalendearDetailItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView add;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView time;

  /**
   * The subclass passes the views in this exact parameter order, so reordering the parameters
   * means reordering the subclass's casts.
   */
  protected DialogServersCalendearDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, TextView name, TextView remark, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.name = name;
    this.remark = remark;
    this.time = time;
  }

	public static DialogServersCalendearDetailItemBinding bind(android.view.View view) {
		// Uses the default component, so callers need not pass one.
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static DialogServersCalendearDetailItemBinding bind(android.view.View view, Object bindingComponent) {
		// Passes the layout id so the base helper builds the binding that belongs to this layout.
		return (DialogServersCalendearDetailItemBinding)bind(bindingComponent, view, R.layout.dialog_servers_calendear_detail_item);
	}

  @NonNull
  public static DialogServersCalendearDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogServersCalendearDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the view is returned
    // unattached.
    return ViewDataBinding.<DialogServersCalendearDetailItemBinding>inflateInternal(inflater, R.layout.dialog_servers_calendear_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogServersCalendearDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogServersCalendearDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout params from the XML are not applied.
    return ViewDataBinding.<DialogServersCalendearDetailItemBinding>inflateInternal(inflater, R.layout.dialog_servers_calendear_detail_item, null, false, component);
  }
}
