/*
 * Abstract data binding for a personal-home rating item with a reply count, expandable content, a
 * rating bar, a user label, an avatar and a vote toggle, plus the personal history entity that a
 * subclass binds onto them. The static bind and inflate helpers all reach the framework for the
 * personal_home_rating layout, using the default component unless one is passed in.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class PersonalHomeRatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView replyCount;

  @NonNull
  public final ExpandTextView content;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView userCommand;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final CheckedTextView voteView;
  /** Same view as {@link #voteView}, under the name callers use. */
  @NonNull
  public final CheckedTextView vote;

    /**
     * Null until a subclass's setPersonalHistory assigns it.
     */
    protected PersonalHistoryEntity mPersonalHistory;
    
  protected PersonalHomeRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView replyCount, ExpandTextView content, MaterialRatingBar ratingBar, TextView userCommand,
      AvatarBorderView userIcon, CheckedTextView voteView) {
    // The base receives the component, root and observed-field count before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.replyCount = replyCount;
    this.content = content;
    this.ratingBar = ratingBar;
    this.userCommand = userCommand;
    this.userIcon = userIcon;
    this.voteView = voteView;
    this.vote = this.voteView;
  }
    
    public static PersonalHomeRatingBinding bind(final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static PersonalHomeRatingBinding bindWithComponent(final View view, final Object o) {
        return (PersonalHomeRatingBinding)ViewDataBinding.bind(o, view, R.layout.personal_home_rating);
    }
    
    public abstract void setPersonalHistory(final PersonalHistoryEntity p0);
  @Nullable
  public com.gh.gamecenter.entity.PersonalHistoryEntity getPersonalHistory() {
    // Returns whatever a subclass last stored, or null before any value is set.
    return mPersonalHistory;
  }

  @NonNull
  public static PersonalHomeRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking variant with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalHomeRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding. root and attachToRoot follow
    // LayoutInflater's meaning.
    return ViewDataBinding.<PersonalHomeRatingBinding>inflateInternal(inflater, R.layout.personal_home_rating, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalHomeRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalHomeRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root gets no parent layout params.
    return ViewDataBinding.<PersonalHomeRatingBinding>inflateInternal(inflater, R.layout.personal_home_rating, null, false, component);
  }

  @Deprecated
  public static PersonalHomeRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the framework's static bind with the component first. The cast assumes the view was
    // inflated from this layout.
    return (PersonalHomeRatingBinding) bind(component, view, R.layout.personal_home_rating);
  }
}
