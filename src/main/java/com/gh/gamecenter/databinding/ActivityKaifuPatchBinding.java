/*
 * Abstract binding for the activity_kaifu_patch layout. It holds that layout's two check boxes,
 * two edit fields and a label, plus a ServerCalendarEntity variable that a concrete subclass
 * applies through setServerCalendar. The static bind and inflate overloads resolve the layout
 * through ViewDataBinding and return the result as this type. They use the default binding
 * component unless one is passed.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

public abstract class ActivityKaifuPatchBinding extends ViewDataBinding {
  public final CheckBox cbFirst;

  public final CheckBox cbSecond;

  public final EditText etFirst;

  public final TextView tvLabel;

  public final EditText etSecond;

  /**
   * Backing value for getServerCalendar. The constructor never assigns it, so it stays null until
   * a subclass stores an entity.
   */
  protected ServerCalendarEntity mServerCalendar;

  protected ActivityKaifuPatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbFirst, CheckBox cbSecond, EditText etFirst, TextView tvLabel, EditText etSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    this.etFirst = etFirst;
    this.tvLabel = tvLabel;
    this.etSecond = etSecond;
  }

  /**
   * Abstract, so the concrete binding decides how the entity reaches the views. getServerCalendar
   * only returns what was stored.
   */
  public abstract void setServerCalendar(ServerCalendarEntity serverCalendar);

  public static ActivityKaifuPatchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKaifuPatchBinding bind(View view, Object component) {
    // The cast holds only if the view was inflated from activity_kaifu_patch, since
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (ActivityKaifuPatchBinding)ViewDataBinding.bind(component, view, R.layout.activity_kaifu_patch);
  }
  @Nullable
  public ServerCalendarEntity getServerCalendar() {
    return mServerCalendar;
  }

  @NonNull
  public static ActivityKaifuPatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKaifuPatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKaifuPatchBinding>inflateInternal(inflater, R.layout.activity_kaifu_patch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKaifuPatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKaifuPatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root gets no parent layout params and is not attached. The
    // caller must add it to a parent.
    return ViewDataBinding.<ActivityKaifuPatchBinding>inflateInternal(inflater, R.layout.activity_kaifu_patch, null, false, component);
  }
}
