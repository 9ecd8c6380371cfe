/*
 * Base data binding for the item_article_detail_content layout. The concrete subclass passes in
 * twenty-nine views, and each is stored in a public final field. Callers read these fields to fill
 * in the author line, title, rich-text body, tags, status, forum, and the like, dislike, star and
 * share controls. mArticle holds the ArticleDetailEntity given to setArticle, and getArticle
 * returns it. The static inflate and bind factories without a component add DataBindingUtil's
 * default component and forward to the deprecated overloads, which call the library with
 * R.layout.item_article_detail_content.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.ghyx.game.R;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.RichEditor;
import com.google.android.flexbox.FlexboxLayout;
/**
 * Data binding base for item_article_detail_content; its generated subclass maps the views.
 */
public abstract class ItemArticleDetailContentBinding extends ViewDataBinding {
  /**
   * Badge views: a container holding a SimpleDraweeView image and a text label.
   */
  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final SimpleDraweeView badgeIv;

  @NonNull
  public final TextView badgeTv;

  /**
   * Dislike control: a container, an icon and a text view. The like and star groups below follow
   * the same three-view pattern.
   */
  @NonNull
  public final LinearLayout dislikeContainer;

  @NonNull
  public final ImageView dislikeIv;

  @NonNull
  public final TextView dislikeTv;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView releaseTimeTv;

  @NonNull
  public final RichEditor richEditor;

  /**
   * The share group has only a container and an icon. No text view is bound for it.
   */
  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout starContainer;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final TextView starTv;

  /**
   * The tags views are kept as a HorizontalScrollView plus a FlexboxLayout, so tag views can be
   * added to the flexbox at run time.
   */
  @NonNull
  public final HorizontalScrollView tagsContainer;

  @NonNull
  public final FlexboxLayout tagsFlexbox;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AvatarBorderView userIconIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final TextView approvalStatusTv;

  /**
   * Typed as plain View, so callers can use only View methods on it, such as visibility, unless
   * they cast it.
   */
  @NonNull
  public final View statusContainer;

  /**
   * Forum views: a container, a GameIconView and a name text view.
   */
  @NonNull
  public final LinearLayout forumContainer;

  @NonNull
  public final GameIconView forumIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView activityNameTv;

    @Nullable
    protected ArticleDetailEntity mArticle;

  /**
   * The view parameters match the field order one to one. _bindingComponent and _localFieldCount
   * go to ViewDataBinding unchanged.
   */
  protected ItemArticleDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badgeContainer, SimpleDraweeView badgeIv, TextView badgeTv,
      LinearLayout dislikeContainer, ImageView dislikeIv, TextView dislikeTv, TextView followBtn,
      LinearLayout likeContainer, ImageView likeIv, TextView likeTv, TextView releaseTimeTv,
      RichEditor richEditor, LinearLayout shareContainer, ImageView shareIv,
      LinearLayout starContainer, ImageView starIv, TextView starTv,
      HorizontalScrollView tagsContainer, FlexboxLayout tagsFlexbox, TextView titleTv,
      AvatarBorderView userIconIv, TextView userNameTv, TextView originalTv,
      TextView approvalStatusTv, View statusContainer, LinearLayout forumContainer,
      GameIconView forumIcon, TextView gameName, TextView activityNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeContainer = badgeContainer;
    this.badgeIv = badgeIv;
    this.badgeTv = badgeTv;
    this.dislikeContainer = dislikeContainer;
    this.dislikeIv = dislikeIv;
    this.dislikeTv = dislikeTv;
    this.followBtn = followBtn;
    this.likeContainer = likeContainer;
    this.likeIv = likeIv;
    this.likeTv = likeTv;
    this.releaseTimeTv = releaseTimeTv;
    this.richEditor = richEditor;
    this.shareContainer = shareContainer;
    this.shareIv = shareIv;
    this.starContainer = starContainer;
    this.starIv = starIv;
    this.starTv = starTv;
    this.tagsContainer = tagsContainer;
    this.tagsFlexbox = tagsFlexbox;
    this.titleTv = titleTv;
    this.userIconIv = userIconIv;
    this.userNameTv = userNameTv;
    this.originalTv = originalTv;
    this.approvalStatusTv = approvalStatusTv;
    this.statusContainer = statusContainer;
    this.forumContainer = forumContainer;
    this.forumIcon = forumIcon;
    this.gameName = gameName;
    this.activityNameTv = activityNameTv;
  }

    @Nullable
    public ArticleDetailEntity getArticle() {
        return mArticle;
    }

    /**
     * The subclass implements this. A null argument is allowed.
     */
    public abstract void setArticle(@Nullable ArticleDetailEntity article);

    @NonNull
    public static ItemArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Builds the concrete binding for this layout id. root and attachToRoot follow the
        // LayoutInflater contract.
        return ViewDataBinding.<ItemArticleDetailContentBinding>inflateInternal(inflater, R.layout.item_article_detail_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached content view.
        return ViewDataBinding.<ItemArticleDetailContentBinding>inflateInternal(inflater, R.layout.item_article_detail_content, null, false, component);
    }

    public static ItemArticleDetailContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemArticleDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's result for this layout id to this type.
        return (ItemArticleDetailContentBinding) bind(component, view, R.layout.item_article_detail_content);
    }
}
