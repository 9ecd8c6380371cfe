/*
 * Declares the binding for the description notice layout. It has four view fields (an arrow image,
 * a container, a marquee notice and an icon), four nullable variables with abstract setters and
 * getters, and static inflate and bind factories over gamedetail_item_desc_notice. The
 * implementing binding uses the variables only for the root's padding and the divider, not for
 * these four views.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import com.gh.common.view.MarqueeView;
public abstract class GamedetailItemDescNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MarqueeView gamedetailItemNotice;

  @NonNull
  public final ImageView iconIv;

    /**
     * These hold the values last passed to the setters and are null until set.
     */
    protected Integer mArrowResId;
    protected Boolean mShowArrow;
    protected Boolean mShowIcon;
    protected Integer mIconResId;

  /**
   * Views must be passed in this order. arrowIv and iconIv are both ImageView, so swapping them
   * compiles but binds the wrong view.
   */
  protected GamedetailItemDescNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, RelativeLayout container, MarqueeView gamedetailItemNotice,
      ImageView iconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.container = container;
    this.gamedetailItemNotice = gamedetailItemNotice;
    this.iconIv = iconIv;
  }

    /**
     * Implemented by the concrete binding, which stores the value, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setArrowResId(Integer arrowResId);

    public abstract void setShowArrow(Boolean showArrow);

    public abstract void setShowIcon(Boolean showIcon);

    public abstract void setIconResId(Integer iconResId);

  @Nullable
  public java.lang.Integer getArrowResId() {
    return mArrowResId;
  }

  @Nullable
  public java.lang.Boolean getShowArrow() {
    return mShowArrow;
  }

  @Nullable
  public java.lang.Boolean getShowIcon() {
    return mShowIcon;
  }

  @Nullable
  public java.lang.Integer getIconResId() {
    return mIconResId;
  }

  @NonNull
  public static GamedetailItemDescNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemDescNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemDescNoticeBinding>inflateInternal(inflater, R.layout.gamedetail_item_desc_notice, root, attachToRoot, component);
  }

  @NonNull
  public static GamedetailItemDescNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemDescNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemDescNoticeBinding>inflateInternal(inflater, R.layout.gamedetail_item_desc_notice, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating one; the view must come from this layout for the
   * cast below to hold.
   */
  public static GamedetailItemDescNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemDescNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (GamedetailItemDescNoticeBinding) bind(component, view, R.layout.gamedetail_item_desc_notice);
  }
}
