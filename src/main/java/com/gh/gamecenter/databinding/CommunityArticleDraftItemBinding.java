/*
 * Exposes the five views of an article draft list item and its ArticleDraftEntity variable.
 * Instances come from bind on a view that is already inflated, or from the inflate overloads. Both
 * paths end in ViewDataBinding calls for the community_article_draft_item layout. setArticle is
 * abstract, so how a draft reaches mArticle and the views depends on the subclass. getArticle only
 * returns what was stored.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.ArticleDraftEntity;
import com.ghyx.game.R;

import android.widget.ImageView;
public abstract class CommunityArticleDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView communityNameText;

  @NonNull
  public final ImageView articleDraftDelete;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

    /**
     * Backing field for getArticle. It is protected so a subclass's setArticle can write it, and
     * it is null until something is stored.
     */
    protected ArticleDraftEntity mArticle;

    // protected constructor
  protected CommunityArticleDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView communityNameText, ImageView articleDraftDelete, TextView actionText,
      TextView titleText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityNameText = communityNameText;
    this.articleDraftDelete = articleDraftDelete;
    this.actionText = actionText;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

    @NonNull
    public static CommunityArticleDraftItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static CommunityArticleDraftItemBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        return (CommunityArticleDraftItemBinding)ViewDataBinding.bind(component, view, R.layout.community_article_draft_item
        );
    }

    /**
     * Accepts null. What a draft does to the views depends on the implementing subclass.
     */
    public abstract void setArticle(@Nullable ArticleDraftEntity draft);
  @Nullable
  public ArticleDraftEntity getArticle() {
    // Returns the last stored draft, or null if none has been stored.
    return mArticle;
  }

  @NonNull
  public static CommunityArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns its binding cast through the type parameter.
    return ViewDataBinding.<CommunityArticleDraftItemBinding>inflateInternal(inflater, R.layout.community_article_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityArticleDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is detached and layout params from a parent are not
    // applied.
    return ViewDataBinding.<CommunityArticleDraftItemBinding>inflateInternal(inflater, R.layout.community_article_draft_item, null, false, component);
  }
}
