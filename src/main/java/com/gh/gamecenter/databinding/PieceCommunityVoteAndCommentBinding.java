/*
 * Abstract data-binding base for piece_community_vote_and_comment, exposing a FrameLayout content
 * container and a LinearLayout loading layout. The concrete subclass finds the layout's views and
 * passes six of them to the protected constructor. inflate builds a new view tree and bind wraps
 * one already inflated. The public overloads add the default component, and all paths reach
 * ViewDataBinding with this layout ID.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvifen.view.CheckableImageView;

/**
 * Abstract binding for the loading state layout. Only the content container and loading layout are
 * exposed as fields.
 */
public abstract class PieceCommunityVoteAndCommentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Also receives a back button, a Lottie animation view, a message text and a checkable image,
     * but stores none of them, so code that needs those views has to find them under the root
     * itself.
     */
    protected PieceCommunityVoteAndCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backBtn, FrameLayout contentContainer, LottieAnimationView loadingAnimationView, TextView loadingMsg, LinearLayout loadingLayout, CheckableImageView netReminderCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.loadingLayout = loadingLayout;
    }

  @NonNull
  public static PieceCommunityVoteAndCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceCommunityVoteAndCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root contributes layout params only, and the binding wraps the new
    // view tree.
    return ViewDataBinding.<PieceCommunityVoteAndCommentBinding>inflateInternal(inflater, R.layout.piece_community_vote_and_comment, root, attachToRoot, component);
  }

  @NonNull
  public static PieceCommunityVoteAndCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceCommunityVoteAndCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PieceCommunityVoteAndCommentBinding>inflateInternal(inflater, R.layout.piece_community_vote_and_comment, null, false, component);
  }

  public static PieceCommunityVoteAndCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PieceCommunityVoteAndCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from piece_community_vote_and_comment, since the superclass selects
    // the binding by that ID.
    return (PieceCommunityVoteAndCommentBinding) bind(component, view, R.layout.piece_community_vote_and_comment);
  }
}
