/*
 * Base binding for the collection_comunity_article_item layout. It exposes fifteen views as
 * non-null public fields and holds one variable, an ArticleEntity. The concrete subclass passes
 * every view to the constructor and implements setArticle to turn the article into view content.
 * Static bind and inflate factories without a component argument forward to the deprecated
 * overloads with DataBindingUtil's default component. The runtime resolves the layout id to the
 * concrete binding.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class CollectionComunityArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView tvBadgeName;

  /**
   * Typed as a plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View unreadHint;

  @NonNull
  public final SimpleDraweeView videoImage;

  @NonNull
  public final SimpleDraweeView videoMark;

  /**
   * Typed as RelativeLayout, so the subclass must pass a view of that type at this position or the
   * cast in its constructor fails.
   */
  @NonNull
  public final RelativeLayout userIconContainer;

  @NonNull
  public final TextView voteText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView statusText;

  /**
   * Holds the article last given to the concrete binding; it is null until setArticle runs, and
   * getArticle returns it unchanged.
   */
  protected ArticleEntity mArticle;

  /**
   * Parameters arrive in the order the subclass passes them. Each one is stored in the matching
   * final field and never reassigned afterwards.
   */
  protected CollectionComunityArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView timeText, TextView nameText, SimpleDraweeView profileImage,
      SimpleDraweeView sdvUserBadge, TextView summaryText, TextView tvBadgeName, View unreadHint,
      SimpleDraweeView videoImage, SimpleDraweeView videoMark, RelativeLayout userIconContainer,
      TextView voteText, TextView commentText, ImageView videoIcon, TextView statusText) {
    // ViewDataBinding is set up first, with the binding component, the root and the count of
    // observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.profileImage = profileImage;
    this.sdvUserBadge = sdvUserBadge;
    this.summaryText = summaryText;
    this.tvBadgeName = tvBadgeName;
    this.unreadHint = unreadHint;
    this.videoImage = videoImage;
    this.videoMark = videoMark;
    this.userIconContainer = userIconContainer;
    this.voteText = voteText;
    this.commentText = commentText;
    this.videoIcon = videoIcon;
    this.statusText = statusText;
  }

  public static CollectionComunityArticleItemBinding bind(View view) {
    // Uses the default component, which is whatever DataBindingUtil currently holds as default,
    // possibly null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionComunityArticleItemBinding bind(View view,
      Object component) {
    // The lookup is keyed by collection_comunity_article_item, so the cast holds only for a view
    // inflated from that layout.
    return (CollectionComunityArticleItemBinding)bind(component, view, R.layout.collection_comunity_article_item);
  }

  /**
   * Subclasses decide how the article reaches the views. The base class only keeps mArticle for
   * getArticle to read.
   */
  public abstract void setArticle(ArticleEntity article);
  @Nullable
  public ArticleEntity getArticle() {
    return mArticle;
  }

  @NonNull
  public static CollectionComunityArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params; with true, the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionComunityArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The runtime inflates the layout and creates the matching concrete binding in one step.
    return ViewDataBinding.<CollectionComunityArticleItemBinding>inflateInternal(inflater, R.layout.collection_comunity_article_item, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionComunityArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionComunityArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the view has no parent layout params until it is added to
    // a container.
    return ViewDataBinding.<CollectionComunityArticleItemBinding>inflateInternal(inflater, R.layout.collection_comunity_article_item, null, false, component);
  }
}
