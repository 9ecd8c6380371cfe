package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.forum.home.ArticleItemVideoView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

/**
 * Binding for community_answer_item. It holds the answer being shown, and subclasses put it into
 * the views.
 */
public abstract class CommunityAnswerItemBinding extends ViewDataBinding {
  public final LinearLayout answerInfoLayout;

  public final TextView answerInfoName;

  public final TextView answerInfoTime;

  public final ConstraintLayout answerLayout;

  public final TextView answerTitle;

  public final LinearLayout contentContainer;

  public final TextView contentView;

  public final ArticleItemVideoView firstLocationVideoView;

  public final ImageContainerView imageContainer;

  /**
   * Binding of an included layout, kept so callers can reach its views.
   */
  public final LoadingStateBinding include;

  public final ConstraintLayout innerLayout;

  public final SimpleDraweeView listSdvAdArticle;

  public final TextView textAdArticle;

  public final TextView textViewGiveReply;

  public final TextView textViewReply;

  public final TextView textViewShare;

  public final TextView topicView;

  public final View viewDivider;

  public final View viewDivider1;

  public final SimpleDraweeView viewGameIcon;

  public final TextView viewGameName;

  public final AvatarBorderView viewIcon;

  public final TextView viewNickName;

  public final ArticleItemVideoView videoPlayer;

  /**
   * Set only through setAnswer(). It is null until then.
   */
  protected AnswerEntity mAnswer;

  /**
   * Some views (answerUserIcon, bottomLayout, topicLayout) are accepted but not kept. Callers must
   * still pass all of them, in this order.
   */
  protected CommunityAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout answerInfoLayout, TextView answerInfoName, TextView answerInfoTime,
      ConstraintLayout answerLayout, TextView answerTitle, GameIconView answerUserIcon,
      LinearLayout bottomLayout, LinearLayout contentContainer, TextView contentView,
      ArticleItemVideoView firstLocationVideoView, ImageContainerView imageContainer,
      LoadingStateBinding include, ConstraintLayout innerLayout, SimpleDraweeView listSdvAdArticle,
      TextView textAdArticle, TextView textViewGiveReply, TextView textViewReply,
      TextView textViewShare, LinearLayout topicLayout, TextView topicView,
      View viewDivider, View viewDivider1, SimpleDraweeView viewGameIcon, TextView viewGameName,
      AvatarBorderView viewIcon, TextView viewNickName, ArticleItemVideoView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerInfoLayout = answerInfoLayout;
    this.answerInfoName = answerInfoName;
    this.answerInfoTime = answerInfoTime;
    this.answerLayout = answerLayout;
    this.answerTitle = answerTitle;
    this.contentContainer = contentContainer;
    this.contentView = contentView;
    this.firstLocationVideoView = firstLocationVideoView;
    this.imageContainer = imageContainer;
    this.include = include;
    this.innerLayout = innerLayout;
    this.listSdvAdArticle = listSdvAdArticle;
    this.textAdArticle = textAdArticle;
    this.textViewGiveReply = textViewGiveReply;
    this.textViewReply = textViewReply;
    this.textViewShare = textViewShare;
    this.topicView = topicView;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewGameIcon = viewGameIcon;
    this.viewGameName = viewGameName;
    this.viewIcon = viewIcon;
    this.viewNickName = viewNickName;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Uses the default component. The layout id is checked when binding.
   */
  public static CommunityAnswerItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityAnswerItemBinding bind(View view,
      Object deferredBindingComponent) {
    // Fails if the view was not inflated from community_answer_item.
    return (CommunityAnswerItemBinding)bind(deferredBindingComponent, view, R.layout.community_answer_item);
  }

  /**
   * Implementations store the answer and schedule a rebind. They do not update views at once.
   */
  public abstract void setAnswer(AnswerEntity answer);
}
