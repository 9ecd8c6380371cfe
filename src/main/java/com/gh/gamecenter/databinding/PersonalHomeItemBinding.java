/*
 * Declares the typed view fields and the factory methods for the personal_home_item layout
 * binding, which holds one PersonalHistoryEntity variable. Every static inflate or bind overload
 * ends up in ViewDataBinding's inflateInternal or bind with that layout id, so the concrete
 * instance comes from the data binding library. The overloads without a component argument use
 * DataBindingUtil's default component. A subclass passes each view to the protected constructor
 * and implements setHistory.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
public abstract class PersonalHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final SimpleDraweeView contentImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView likeStatusImage;

  @NonNull
  public final ConstraintLayout commentAndVoteContainer;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final FrameLayout commentCountContainer;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView forumNameTv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userCommand;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LottieAnimationView voteAnimation;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final LinearLayout voteCountContainer;

  @NonNull
  public final CheckableImageView voteIcon;


     /**
      * Read by getHistory here and null until it is assigned.
      */
     protected PersonalHistoryEntity mHistory;
  /**
   * _localFieldCount is the number of observed local fields the binding tracks. The views are
   * assigned in parameter order, so a subclass must pass them in exactly this order.
   */
  protected PersonalHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, SimpleDraweeView contentImage, TextView content, ImageView likeStatusImage,
      ConstraintLayout commentAndVoteContainer, TextView commentCount,
      FrameLayout commentCountContainer, ConstraintLayout itemContainer, TextView forumNameTv,
      TextView time, TextView userCommand, AvatarBorderView userIcon, TextView userName,
      LottieAnimationView voteAnimation, TextView voteCount, LinearLayout voteCountContainer,
      CheckableImageView voteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentImage = contentImage;
    this.content = content;
    this.likeStatusImage = likeStatusImage;
    this.commentAndVoteContainer = commentAndVoteContainer;
    this.commentCount = commentCount;
    this.commentCountContainer = commentCountContainer;
    this.itemContainer = itemContainer;
    this.forumNameTv = forumNameTv;
    this.time = time;
    this.userCommand = userCommand;
    this.userIcon = userIcon;
    this.userName = userName;
    this.voteAnimation = voteAnimation;
    this.voteCount = voteCount;
    this.voteCountContainer = voteCountContainer;
    this.voteIcon = voteIcon;
  }

    /**
     * Subclasses decide how setting the history triggers a rebind.
     */
    public abstract void setHistory(PersonalHistoryEntity history);

        public PersonalHistoryEntity getHistory() {
        return mHistory;
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static PersonalHomeItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalHomeItemBinding bindWithComponent(View view, Object _bindingComponent) {
        return (PersonalHomeItemBinding)bind(_bindingComponent, view, R.layout.personal_home_item
        );
    }

  @NonNull
  public static PersonalHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalHomeItemBinding>inflateInternal(inflater, R.layout.personal_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PersonalHomeItemBinding>inflateInternal(inflater, R.layout.personal_home_item, null, false, component);
  }

  @Deprecated
  public static PersonalHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalHomeItemBinding) bind(component, view, R.layout.personal_home_item);
  }
}
