/*
 * Abstract binding for the community_my_answer_item layout: it holds final references to thirteen
 * views plus the AnswerEntity variable, and offers static bind and inflate factories. The
 * factories resolve the layout id through ViewDataBinding and return the concrete subclass, which
 * implements setAnswer and the actual view updates. The non-deprecated overloads use
 * DataBindingUtil's default component. The subclass hands over the views in constructor order.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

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

import androidx.annotation.NonNull;
public abstract class CommunityMyAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout commentAndVoteContainer;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final FrameLayout commentCountContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView videos;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final LottieAnimationView voteAnimation;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final LinearLayout voteCountContainer;

  @NonNull
  public final CheckableImageView voteIcon;

  /**
   * Written only through the subclass's setAnswer; getAnswer returns null until that is called.
   */
  protected AnswerEntity mAnswer;

  /**
   * Each parameter is stored in its field of the same name, so a subclass must pass the views in
   * exactly this order; many share a type, so a mix-up would compile and bind the wrong view.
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

  /**
   * Implementations store the answer, mark it dirty and schedule a rebind.
   */
  public abstract void setAnswer(AnswerEntity answer);

  /**
   * Binds a view that is already inflated, using the default component; the view must be the root
   * of community_my_answer_item.
   */
  public static CommunityMyAnswerItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityMyAnswerItemBinding bind(View view, Object component) {
    // The layout id picks the binding class, and the cast assumes the view was inflated from this
    // layout.
    return (CommunityMyAnswerItemBinding)bind(component, view, R.layout.community_my_answer_item);
  }
  @Nullable
  public AnswerEntity getAnswer() {
    return mAnswer;
  }

  @NonNull
  public static CommunityMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityMyAnswerItemBinding>inflateInternal(inflater, R.layout.community_my_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommunityMyAnswerItemBinding>inflateInternal(inflater, R.layout.community_my_answer_item, null, false, component);
  }
}
