package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

/**
 * Base binding for community_my_answer_item. Fields hold the layout's views; subclasses fill them
 * in from mapBindings slots.
 */
public abstract class CommunityMyAnswerItemBinding extends ViewDataBinding {
  public final ConstraintLayout commentAndVoteContainer;

  public final TextView commentCount;

  public final FrameLayout commentCountContainer;

  public final TextView content;

  public final TextView communityName;

  public final SimpleDraweeView avatar;

  public final TextView questionTitle;

  public final TextView videos;

  public final ImageView questionIcon;

  public final LottieAnimationView voteAnimation;

  public final TextView voteCount;

  public final LinearLayout voteCountContainer;

  public final CheckableImageView voteIcon;

  /**
   * The answer being shown; it is only set through setAnswer, which also schedules a rebind.
   */
  protected AnswerEntity mAnswer;

  /**
   * The view parameter order must match the argument order in the Impl constructor, since the
   * arguments are passed by position.
   */
  protected CommunityMyAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout commentAndVoteContainer, TextView commentCount,
      FrameLayout commentCountContainer, TextView content, TextView communityName,
      SimpleDraweeView avatar, TextView questionTitle, TextView videos, ImageView questionIcon,
      LottieAnimationView voteAnimation, TextView voteCount, LinearLayout voteCountContainer,
      CheckableImageView voteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAndVoteContainer = commentAndVoteContainer;
    this.commentCount = commentCount;
    this.commentCountContainer = commentCountContainer;
    this.content = content;
    this.communityName = communityName;
    this.avatar = avatar;
    this.questionTitle = questionTitle;
    this.videos = videos;
    this.questionIcon = questionIcon;
    this.voteAnimation = voteAnimation;
    this.voteCount = voteCount;
    this.voteCountContainer = voteCountContainer;
    this.voteIcon = voteIcon;
  }

  public abstract void setAnswer(AnswerEntity answer);

  public static CommunityMyAnswerItemBinding bind(View view) {
    // Uses the app-wide default DataBindingComponent for any custom binding adapters.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityMyAnswerItemBinding bind(View view, Object component) {
    // The cast succeeds only if the view was inflated from community_my_answer_item.
    return (CommunityMyAnswerItemBinding)bind(component, view, R.layout.community_my_answer_item);
  }
}
