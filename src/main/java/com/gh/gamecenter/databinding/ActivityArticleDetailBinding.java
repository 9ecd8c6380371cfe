/*
 * Abstract data binding for the article detail layout: it holds final references to the layout's
 * views, the nested binding of the included bottom piece, and a single article variable.
 * Subclasses set that variable through setArticle and compute the view values from it. The static
 * bind and inflate factories use the default binding component and delegate to the ViewDataBinding
 * helpers with this layout's resource id; their deprecated overloads take an explicit component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.RichEditor;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  public final SimpleDraweeView articleDetailAuthicon;

  public final ScrollView articleDetailContent;

  public final TextView articleDetailFollow;

  public final TextView articleDetailGhDes;

  public final View articleDetailLine;

  public final View articleDetailLine2;

  public final View articleDetailLine3;

  public final RichEditor articleDetailRd;

  public final FlexboxLayout articleDetailTags;

  public final TextView articleDetailTime;

  public final TextView articleDetailTitle;

  public final SimpleDraweeView articleDetailUsericon;

  public final RelativeLayout articleDetailUsericonContainer;

  public final TextView articleDetailUsername;

  /**
   * Binding of the included bottom piece, rebound together with this one.
   */
  public final PieceArticleBottomBinding bottomLayout;

  public final View lineDivider;

  public final SimpleDraweeView sdvUserBadge;

  public final TextView tvBadgeName;

  public final TextView tvFollowHint;

  /**
   * Article shown by the layout; null until setArticle is called.
   */
  protected ArticleDetailEntity mArticle;

  /**
   * Receives the views already found in the inflated layout and stores each under its field;
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView articleDetailAuthicon, ScrollView articleDetailContent,
      TextView articleDetailFollow, TextView articleDetailGhDes, View articleDetailLine,
      View articleDetailLine2, View articleDetailLine3, RichEditor articleDetailRd,
      FlexboxLayout articleDetailTags, TextView articleDetailTime, TextView articleDetailTitle,
      SimpleDraweeView articleDetailUsericon, RelativeLayout articleDetailUsericonContainer,
      TextView articleDetailUsername, PieceArticleBottomBinding bottomLayout, View lineDivider,
      SimpleDraweeView sdvUserBadge, TextView tvBadgeName, TextView tvFollowHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDetailAuthicon = articleDetailAuthicon;
    this.articleDetailContent = articleDetailContent;
    this.articleDetailFollow = articleDetailFollow;
    this.articleDetailGhDes = articleDetailGhDes;
    this.articleDetailLine = articleDetailLine;
    this.articleDetailLine2 = articleDetailLine2;
    this.articleDetailLine3 = articleDetailLine3;
    this.articleDetailRd = articleDetailRd;
    this.articleDetailTags = articleDetailTags;
    this.articleDetailTime = articleDetailTime;
    this.articleDetailTitle = articleDetailTitle;
    this.articleDetailUsericon = articleDetailUsericon;
    this.articleDetailUsericonContainer = articleDetailUsericonContainer;
    this.articleDetailUsername = articleDetailUsername;
    this.bottomLayout = bottomLayout;
    // Marks the included binding as contained by this one, so that its rebinds are driven through
    // this binding.
    setContainedBinding(this.bottomLayout);
    this.lineDivider = lineDivider;
    this.sdvUserBadge = sdvUserBadge;
    this.tvBadgeName = tvBadgeName;
    this.tvFollowHint = tvFollowHint;
  }

  /**
   * Stores the article and schedules a rebind; the implementation class decides which views
   * change.
   */
  public abstract void setArticle(ArticleDetailEntity article);

  /**
   * Binds a view already inflated from this layout, using the default binding component.
   */
  public static ActivityArticleDetailBinding bind(View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailBinding bind(View v, Object component) {
    // Binds through the given component, checked against this layout's resource id.
    return (ActivityArticleDetailBinding)bind(component, v, R.layout.activity_article_detail);
  }
  /**
   * Returns the article last set, or null if none has been set.
   */
  @Nullable
  public ArticleDetailEntity getArticle() {
    return mArticle;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout's resource and creates the binding through the given component.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parented form with a null root and no attachment.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }
}
