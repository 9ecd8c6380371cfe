package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.ghyx.game.R;

/**
 * Row for a collected community article; the article variable is set through setArticle.
 */
public abstract class CollectionComunityArticleItemBinding extends ViewDataBinding {
  /**
   * The bound article; null handling depends on the generated subclass.
   */
  protected ArticleEntity mArticle;

  public final TextView titleText;

  public final TextView timeText;

  public final TextView nameText;

  public final SimpleDraweeView avatarImage;

  public final SimpleDraweeView badgeImage;

  public final TextView summaryText;

  public final TextView answerCountText;

  public final View divider;

  public final SimpleDraweeView videoCover;

  public final SimpleDraweeView videoIcon;

  public final RelativeLayout videoContainer;

  public final TextView likeCountText;

  public final TextView commentCountText;

  public final ImageView moreIcon;

  public final TextView statusText;

  /**
   * Fifteen views come in a fixed parameter order; a subclass passes them by bindings slot, so
   * layout changes must keep the two in step.
   */
  protected CollectionComunityArticleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView timeText, TextView nameText,
      SimpleDraweeView avatarImage, SimpleDraweeView badgeImage, TextView summaryText,
      TextView answerCountText, View divider, SimpleDraweeView videoCover,
      SimpleDraweeView videoIcon, RelativeLayout videoContainer, TextView likeCountText,
      TextView commentCountText, ImageView moreIcon, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.summaryText = summaryText;
    this.answerCountText = answerCountText;
    this.divider = divider;
    this.videoCover = videoCover;
    this.videoIcon = videoIcon;
    this.videoContainer = videoContainer;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.moreIcon = moreIcon;
    this.statusText = statusText;
  }

  public static CollectionComunityArticleItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionComunityArticleItemBinding bind(View view,
      Object component) {
    // The cast holds only for views inflated from collection_comunity_article_item, whose name is
    // spelled as it stands here.
    return (CollectionComunityArticleItemBinding)bind(component, view, R.layout.collection_comunity_article_item);
  }

  /**
   * The subclass stores the article and schedules a rebind.
   */
  public abstract void setArticle(ArticleEntity article);
}
