/*
 * Holds typed references to the views of the fragment_answer_detail layout and declares the
 * AnswerDetailEntity variable that a concrete subclass binds into them. The static inflate methods
 * build the view tree from that layout, and the bind methods wrap a tree that already exists. Both
 * paths go through ViewDataBinding with the layout id, so the object returned is whichever
 * concrete subclass data binding maps to that id. The constructor only stores the view references
 * it is handed, and data arrives later through setEntity.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
public abstract class AnswerDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final LinearLayout answerCountContainer;

  @NonNull
  public final TextView answerCountTv;

  @NonNull
  public final RelativeLayout answerDetailTitleRl;

  /**
   * This field is the binding of an included layout rather than a plain view, so the bottom bar's
   * own views are reached through it.
   */
  @NonNull
  public final BottomBarBinding bottomController;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final View bottomShadowView;

  @NonNull
  public final TextView followHintTv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View questionDividerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final View skeletonContainer;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topPaddingView;

  @NonNull
  public final TextView tvBadgeName;

  @NonNull
  public final AvatarBorderView avatarView;

  @NonNull
  public final TextView usernameTv;

    /**
     * getEntity reads this field.
     */
    protected AnswerDetailEntity answerDetail;

  @Nullable
  protected AnswerDetailEntity mEntity;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
   * Each view argument is stored exactly as given. Several arguments share a type, such as three
   * RelativeLayouts and many TextViews, so swapping two of them would still compile but would wire
   * the wrong view.
   */
  protected AnswerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout detailLayout, LinearLayout answerCountContainer, TextView answerCountTv,
      RelativeLayout answerDetailTitleRl, BottomBarBinding bottomController, View bottomDividerView,
      View bottomShadowView, TextView followHintTv, TextView followTv, LinearLayout contentLayout,
      View questionDividerView, SmartRefreshLayout refreshLayout, RichEditor richEditor,
      ScrollView scrollView, SimpleDraweeView sdvUserBadge, View skeletonContainer,
      TextView statusTv, TextView timeTv, RelativeLayout titleContainer, TextView titleTv,
      View topPaddingView, TextView tvBadgeName, AvatarBorderView avatarView, TextView usernameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.answerCountContainer = answerCountContainer;
    this.answerCountTv = answerCountTv;
    this.answerDetailTitleRl = answerDetailTitleRl;
    this.bottomController = bottomController;
    this.bottomDividerView = bottomDividerView;
    this.bottomShadowView = bottomShadowView;
    this.followHintTv = followHintTv;
    this.followTv = followTv;
    this.contentLayout = contentLayout;
    this.questionDividerView = questionDividerView;
    this.refreshLayout = refreshLayout;
    this.richEditor = richEditor;
    this.scrollView = scrollView;
    this.sdvUserBadge = sdvUserBadge;
    this.skeletonContainer = skeletonContainer;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
    this.topPaddingView = topPaddingView;
    this.tvBadgeName = tvBadgeName;
    this.avatarView = avatarView;
    this.usernameTv = usernameTv;
  }

    /**
     * This class only declares the method; the concrete subclass for this layout implements it.
     */
    public abstract void setEntity(AnswerDetailEntity entity);
  @Nullable
  public AnswerDetailEntity getEntity() {
    return answerDetail;
  }

  @NonNull
  public static AnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated top view.
    // With true, the view is also added to root.
    return ViewDataBinding.<AnswerDetailBinding>inflateInternal(inflater, R.layout.fragment_answer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout attributes that depend on a parent's LayoutParams are not
    // resolved until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnswerDetailBinding>inflateInternal(inflater, R.layout.fragment_answer_detail, null, false, component);
  }

  public static AnswerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnswerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_answer_detail inflation, and the result is cast to
    // this type.
    return (AnswerDetailBinding) bind(component, view, R.layout.fragment_answer_detail);
  }
}
