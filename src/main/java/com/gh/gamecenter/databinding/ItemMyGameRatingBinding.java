/*
 * Abstract data binding for a game rating item. It shows a game's icon, name and score area, a
 * rating, an expandable comment, labels, a reply count and a checkable vote control. The static
 * bind and inflate methods return the concrete binding the library creates for
 * item_my_game_rating, cast to this type. setRating is left to that concrete binding, and
 * getRating returns whatever mRating holds. Overloads without a component use DataBindingUtil's
 * default one.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

public abstract class ItemMyGameRatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView replyCountTv;

  @NonNull
  public final ConstraintLayout commentInfo;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final RelativeLayout gameIconRl;

  @NonNull
  public final ConstraintLayout gameInfo;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final RelativeLayout gameScoreRl;

  @NonNull
  public final LinearLayout labelList;

  @NonNull
  public final ExpandTextView tvComment;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final CheckedTextView voteCheckedTv;
  /** Same view as {@link #voteCheckedTv}, under the name callers use. */
  @NonNull
  public final CheckedTextView vote;


  /**
   * Null until a concrete setRating stores a value; getRating returns it unchanged.
   */
  protected MyRating mRating;

  protected ItemMyGameRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView replyCountTv, ConstraintLayout commentInfo, GameIconView gameIcon,
      RelativeLayout gameIconRl, ConstraintLayout gameInfo, TextView gameNameTv,
      RelativeLayout gameScoreRl, LinearLayout labelList, ExpandTextView tvComment,
      TextView tvRating, CheckedTextView voteCheckedTv) {
    // The superclass receives the component, root and local field count; every view parameter is
    // kept as a public final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.replyCountTv = replyCountTv;
    this.commentInfo = commentInfo;
    this.gameIcon = gameIcon;
    this.gameIconRl = gameIconRl;
    this.gameInfo = gameInfo;
    this.gameNameTv = gameNameTv;
    this.gameScoreRl = gameScoreRl;
    this.labelList = labelList;
    this.tvComment = tvComment;
    this.tvRating = tvRating;
    this.voteCheckedTv = voteCheckedTv;
    // Assigned after voteCheckedTv so that both fields refer to the same CheckedTextView.
    this.vote = this.voteCheckedTv;
  }

  public abstract void setRating(@Nullable MyRating rating);

  /**
   * Binds an already inflated view as the root of item_my_game_rating, using the default
   * component.
   */
  public static ItemMyGameRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyGameRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyGameRatingBinding)bind(component, view, R.layout.item_my_game_rating);
  }
  @Nullable
  public MyRating getRating() {
    return mRating;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ItemMyGameRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyGameRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates item_my_game_rating and returns the binding created for its root.
    return ViewDataBinding.<ItemMyGameRatingBinding>inflateInternal(inflater, R.layout.item_my_game_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyGameRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyGameRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no container layout
    // parameters.
    return ViewDataBinding.<ItemMyGameRatingBinding>inflateInternal(inflater, R.layout.item_my_game_rating, null, false, component);
  }
}
