/*
 * Abstract data binding for the community article list item: it holds the item's eight views and a
 * single article variable. Subclasses set that variable through setArticle and fill the views from
 * it. The static bind and inflate factories use the default binding component and delegate to the
 * ViewDataBinding helpers with this layout's resource id; their deprecated overloads take an
 * explicit component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.ArticleEntity;

public abstract class CommunityArticleItemBinding extends ViewDataBinding {
  public final TextView briefTv;

  public final TextView commentCountTv;

  public final SimpleDraweeView coverImage;

  public final TextView communityNameTv;

  public final ImageView playIcon;

  public final TextView titleTv;

  public final TextView videoLabel;

  public final TextView voteCountTv;

  /**
   * Article shown in the item; null until setArticle is called.
   */
  protected ArticleEntity mArticle;

  /**
   * Parameter order differs from field order, so each view is assigned by name; the implementation
   * must pass the views in this parameter order.
   */
  protected CommunityArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentCountTv, TextView communityNameTv, TextView briefTv, SimpleDraweeView coverImage,
      TextView titleTv, TextView voteCountTv, TextView videoLabel, ImageView playIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.briefTv = briefTv;
    this.commentCountTv = commentCountTv;
    this.coverImage = coverImage;
    this.communityNameTv = communityNameTv;
    this.playIcon = playIcon;
    this.titleTv = titleTv;
    this.videoLabel = videoLabel;
    this.voteCountTv = voteCountTv;
  }

  /**
   * Stores the article and schedules a rebind of the item's views.
   */
  public abstract void setArticle(ArticleEntity article);

  public static CommunityArticleItemBinding bind(View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityArticleItemBinding bind(View v, Object component) {
    // Binds through the given component, checked against this layout's resource id.
    return (CommunityArticleItemBinding)bind(component, v, R.layout.community_article_item);
  }
  @Nullable
  public ArticleEntity getArticle() {
    return mArticle;
  }

  @NonNull
  public static CommunityArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates this layout with the default component, optionally attaching it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityArticleItemBinding>inflateInternal(inflater, R.layout.community_article_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityArticleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommunityArticleItemBinding>inflateInternal(inflater, R.layout.community_article_item, null, false, component);
  }
}
