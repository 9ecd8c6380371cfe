package com.gh.gamecenter.databinding;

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

/**
 * Binding for R.layout.questions_history_detail. Only thirteen of the views handed to the
 * constructor are kept as fields; the container, both top dividers and the scroll view are taken
 * as arguments but never stored.
 */
public abstract class QuestionsHistoryDetailBinding extends ViewDataBinding {
  public final ExpandTextView contentText;

  public final FlexboxLayout tagLayout;

  public final TextView statusText;

  public final TextView replyText;

  public final RelativeLayout headerLayout;

  public final SimpleDraweeView imageOne;

  public final SimpleDraweeView imageTwo;

  public final TextView lingSign;

  public final TextView timeText;

  public final SimpleDraweeView avatarImage;

  public final LinearLayout imageContainer;

  public final RelativeLayout footerLayout;

  public final TextView likeText;

  protected QuestionHistoryDetailEntity mDetailEntity;

  /**
   * The argument order has to match the order in which the concrete subclass passes views, because
   * several parameters share a type and a swap would still compile.
   */
  protected QuestionsHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ExpandTextView contentText, TextView lingSign,
      View topDivider, View topDivider1, RelativeLayout headerLayout,
      TextView timeText, SimpleDraweeView avatarImage, SimpleDraweeView imageOne,
      SimpleDraweeView imageTwo, LinearLayout imageContainer, RelativeLayout footerLayout,
      TextView statusText, FlexboxLayout tagLayout, HorizontalScrollView scrollView,
      TextView replyText, TextView likeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.lingSign = lingSign;
    this.headerLayout = headerLayout;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageContainer = imageContainer;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
    this.tagLayout = tagLayout;
    this.replyText = replyText;
    this.likeText = likeText;
  }

  /**
   * The concrete subclass stores the entity in mDetailEntity and schedules a rebind.
   */
  public abstract void setDetailEntity(QuestionHistoryDetailEntity detailEntity);

  public static QuestionsHistoryDetailBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionsHistoryDetailBinding bind(View view, Object component) {
    // The cast only holds if the view was inflated from questions_history_detail; a root from
    // another layout gives back a different binding type.
    return (QuestionsHistoryDetailBinding)ViewDataBinding.bind(component, view, R.layout.questions_history_detail);
  }
}
