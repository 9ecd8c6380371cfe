/*
 * Declares the view holder and variable contract for the custom column layout: fifteen public view
 * fields, five nullable variables, abstract setters that a concrete binding implements, plain
 * getters and static factories. Every inflate and bind overload goes through the
 * gamedetail_item_custom_column layout resource, so the object returned is the binding the data
 * binding runtime maps to that layout. The getters only return the stored fields and trigger
 * nothing.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.gamedetail.entity.CustomColumn;

import androidx.annotation.NonNull;
public abstract class GamedetailItemCustomColumnBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final SimpleDraweeView iconIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ExpandTextView descTv;

  @NonNull
  public final RelativeLayout expandTagsHint;

  @NonNull
  public final ImageView linkArrowIv;

  @NonNull
  public final SimpleDraweeView linkIconIv;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final SimpleDraweeView nameLinkIv;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvNameLink;

  @NonNull
  public final SimpleDraweeView nameIconIv;

  @NonNull
  public final TextView tvName;

    /**
     * These hold the values last passed to the setters; each is null until set, and the getters
     * hand them back as is.
     */
    protected CustomColumn mCustomColumn;
    protected Boolean mShowName;
    protected Integer mTopMargin;
    protected Integer mBottomMargin;
    protected Boolean mExpanded;

  /**
   * Views arrive in this fixed order and are stored once. Several parameters share a type (four
   * SimpleDraweeView, three TextView, two ConstraintLayout), so a swapped argument would compile
   * but bind the wrong view.
   */
  protected GamedetailItemCustomColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LinearLayout titleContainer, SimpleDraweeView iconIv,
      TextView titleTv, ExpandTextView descTv, RelativeLayout expandTagsHint, ImageView linkArrowIv,
      SimpleDraweeView linkIconIv, TextView linkTv, SimpleDraweeView nameLinkIv,
      ConstraintLayout nameContainer, RecyclerView recyclerview, TextView tvNameLink,
      SimpleDraweeView nameIconIv, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleContainer = titleContainer;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
    this.descTv = descTv;
    this.expandTagsHint = expandTagsHint;
    this.linkArrowIv = linkArrowIv;
    this.linkIconIv = linkIconIv;
    this.linkTv = linkTv;
    this.nameLinkIv = nameLinkIv;
    this.nameContainer = nameContainer;
    this.recyclerview = recyclerview;
    this.tvNameLink = tvNameLink;
    this.nameIconIv = nameIconIv;
    this.tvName = tvName;
  }

    /**
     * Implemented by the concrete binding, which stores the value, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setCustomColumn(CustomColumn customColumn);

    public abstract void setShowName(Boolean showName);

    public abstract void setTopMargin(Integer topMargin);

    public abstract void setBottomMargin(Integer bottomMargin);

    public abstract void setExpanded(Boolean expanded);

  @Nullable
  public com.gh.gamecenter.gamedetail.entity.CustomColumn getCustomColumn() {
    return mCustomColumn;
  }

  @Nullable
  public java.lang.Boolean getShowName() {
    return mShowName;
  }

  @Nullable
  public java.lang.Integer getTopMargin() {
    return mTopMargin;
  }

  @Nullable
  public java.lang.Integer getBottomMargin() {
    return mBottomMargin;
  }

  @Nullable
  public java.lang.Boolean getExpanded() {
    return mExpanded;
  }

  /**
   * Uses the app-wide default binding component; when attachToRoot is true, the inflated root is
   * added to root.
   */
  @NonNull
  public static GamedetailItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through untyped to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static GamedetailItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemCustomColumnBinding>inflateInternal(inflater, R.layout.gamedetail_item_custom_column, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static GamedetailItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemCustomColumnBinding>inflateInternal(inflater, R.layout.gamedetail_item_custom_column, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static GamedetailItemCustomColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemCustomColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from gamedetail_item_custom_column.
    return (GamedetailItemCustomColumnBinding) bind(component, view, R.layout.gamedetail_item_custom_column);
  }
}
