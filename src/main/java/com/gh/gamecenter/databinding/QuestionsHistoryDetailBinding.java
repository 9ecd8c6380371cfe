/*
 * Abstract binding for a question-history detail layout, holding seventeen views. These include
 * header and footer rows, a title, an expandable description, three images in an images row, a
 * scrollable tag flexbox, several text labels and two plain line views. Its one variable, a
 * QuestionHistoryDetailEntity, sits in a protected field that getDetailEntity reads, while
 * setDetailEntity is left abstract for a subclass. The static bind and inflate overloads resolve
 * to ViewDataBinding.bind or inflateInternal with questions_history_detail. They use
 * DataBindingUtil's default component unless one is passed.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
public abstract class QuestionsHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout questionHistoryConcernRl;

  @NonNull
  public final ExpandTextView descView;

  @NonNull
  public final TextView questionHistoryExecutive;

  /**
   * These are typed as plain View, so callers get only the base View API on the two line views
   * unless they cast.
   */
  @NonNull
  public final View questionHistoryLineCenter;

  @NonNull
  public final View questionHistoryLineTop;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView timeText;

  /**
   * The three images are separate fields, not an array, so filling them by position means choosing
   * image1, image2 or image3 explicitly.
   */
  @NonNull
  public final SimpleDraweeView image1;

  @NonNull
  public final SimpleDraweeView image2;

  @NonNull
  public final SimpleDraweeView image3;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView questionHistoryPrevTv;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final HorizontalScrollView questionHistoryTagSv;

  @NonNull
  public final TextView questionHistoryTime;

  @NonNull
  public final TextView titleView;

  /**
   * Null until a subclass setter stores an entity, and getDetailEntity returns it unchanged.
   */
  protected QuestionHistoryDetailEntity mDetailEntity;

  protected QuestionsHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout questionHistoryConcernRl, ExpandTextView descView,
      TextView questionHistoryExecutive, View questionHistoryLineCenter, View questionHistoryLineTop,
      RelativeLayout headerLayout, TextView timeText, SimpleDraweeView image1,
      SimpleDraweeView image2, SimpleDraweeView image3, LinearLayout imagesLayout,
      RelativeLayout footerLayout, TextView questionHistoryPrevTv, FlexboxLayout tagLayout,
      HorizontalScrollView questionHistoryTagSv, TextView questionHistoryTime, TextView titleView) {
    // The base constructor runs before the view fields are assigned, and the fields are then set
    // in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.questionHistoryConcernRl = questionHistoryConcernRl;
    this.descView = descView;
    this.questionHistoryExecutive = questionHistoryExecutive;
    this.questionHistoryLineCenter = questionHistoryLineCenter;
    this.questionHistoryLineTop = questionHistoryLineTop;
    this.headerLayout = headerLayout;
    this.timeText = timeText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imagesLayout = imagesLayout;
    this.footerLayout = footerLayout;
    this.questionHistoryPrevTv = questionHistoryPrevTv;
    this.tagLayout = tagLayout;
    this.questionHistoryTagSv = questionHistoryTagSv;
    this.questionHistoryTime = questionHistoryTime;
    this.titleView = titleView;
  }

  /**
   * A subclass must write mDetailEntity here, because getDetailEntity reads only that field.
   */
  public abstract void setDetailEntity(QuestionHistoryDetailEntity detailEntity);

  public static QuestionsHistoryDetailBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionsHistoryDetailBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from questions_history_detail.
    return (QuestionsHistoryDetailBinding)ViewDataBinding.bind(component, view, R.layout.questions_history_detail);
  }
  @Nullable
  public QuestionHistoryDetailEntity getDetailEntity() {
    return mDetailEntity;
  }

  @NonNull
  public static QuestionsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and otherwise matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot pass straight through, so with true the inflated layout is added to
    // root.
    return ViewDataBinding.<QuestionsHistoryDetailBinding>inflateInternal(inflater, R.layout.questions_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionsHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the layout detached.
    return ViewDataBinding.<QuestionsHistoryDetailBinding>inflateInternal(inflater, R.layout.questions_history_detail, null, false, component);
  }
}
