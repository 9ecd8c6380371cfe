/*
 * Abstract binding base for the article list item layout. It holds typed references to the item's
 * views, which the concrete subclass supplies through the constructor, plus the bound article,
 * which is set through setArticle. bind attaches a binding to a view of that layout that is
 * already inflated.
 */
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

public abstract class CollectionArticleItemBinding extends ViewDataBinding {

   public final TextView authorView;
   public final SimpleDraweeView avatarImage;
   public final SimpleDraweeView badgeImage;
   public final SimpleDraweeView coverImage;
   public final TextView contentView;
   public final TextView countView;
   public final TextView subtitleView;
   public final SimpleDraweeView thumbnailImage;
   public final TextView titleView;
   public final TextView timeView;
   public final ImageView moreIcon;
   /**
    * Protected so the concrete subclass can store and read it while binding.
    */
   protected ArticleEntity article;

   protected CollectionArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView authorView, TextView contentView, SimpleDraweeView avatarImage,
        SimpleDraweeView badgeImage, TextView countView, TextView subtitleView,
        View mask, SimpleDraweeView coverImage, SimpleDraweeView thumbnailImage,
        RelativeLayout iconContainer, TextView titleView, ImageView moreIcon,
        TextView timeView) {
        // Some constructor arguments, such as the mask view and the icon container, are accepted
        // but not kept in fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.authorView = authorView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.contentView = contentView;
        this.countView = countView;
        this.moreIcon = moreIcon;
        this.subtitleView = subtitleView;
        this.thumbnailImage = thumbnailImage;
        this.titleView = titleView;
        this.timeView = timeView;
   }

   public abstract void setArticle(ArticleEntity article);

    public static CollectionArticleItemBinding bind(View root) {
        // Delegates with the app-wide default binding component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static CollectionArticleItemBinding bind(View root, Object component) {
        // The cast assumes the view was inflated from the layout whose id is passed here.
        return (CollectionArticleItemBinding)bind(component, root, R.layout.collection_comunity_article_item);
    }
}
