/*
 * Ties the kaifu_add_item layout's two text inputs and its price input to a ServerCalendarEntity,
 * a position, a selection flag and two kinds of click listener. Each variable has an abstract
 * setter for the concrete subclass and a getter that reads the protected field, so a getter
 * returns null until the subclass assigns that field. An inflate overload creates the layout, and
 * bind wraps an existing view. Overloads without a component take DataBindingUtil's default
 * component.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.gh.base.OnViewClickListener;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.base.ItemClickListener;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

public abstract class KaifuAddItemBinding extends ViewDataBinding  {
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final EditText priceEdit;


    /**
     * The boxed Boolean and Integer types let flag and position be null, which is the value they
     * hold until assigned.
     */
    protected ItemClickListener mHandler;
    protected ServerCalendarEntity mEntity;
    protected Boolean mFlag;
    protected Integer mPosition;

  @Nullable
  protected OnViewClickListener mClickListener;

  protected KaifuAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstInput, EditText secondInput, EditText priceEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.priceEdit = priceEdit;
  }
    public static KaifuAddItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static KaifuAddItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes view was inflated from kaifu_add_item, the layout id passed to
        // ViewDataBinding.bind.
        return (KaifuAddItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.kaifu_add_item);
    }
    public abstract void setHandler(@Nullable ItemClickListener handler);

    public abstract void setEntity(@Nullable com.gh.gamecenter.entity.ServerCalendarEntity entity);

    public abstract void setFlag(@Nullable Boolean isSelected);

    public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public OnViewClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable OnViewClickListener clickListener);

  @Nullable
  public java.lang.Boolean getFlag() {
    return mFlag;
  }

  @Nullable
  public ServerCalendarEntity getEntity() {
    return mEntity;
  }

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public ItemClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static KaifuAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KaifuAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal creates kaifu_add_item under root, attaching it as attachToRoot says, and
    // returns the typed binding.
    return ViewDataBinding.<KaifuAddItemBinding>inflateInternal(inflater, R.layout.kaifu_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static KaifuAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KaifuAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attachment leave the caller to place the returned root view.
    return ViewDataBinding.<KaifuAddItemBinding>inflateInternal(inflater, R.layout.kaifu_add_item, null, false, component);
  }
}
