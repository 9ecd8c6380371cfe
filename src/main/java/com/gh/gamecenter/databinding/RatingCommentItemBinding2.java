/*
 * Abstract binding for the rating_comment_item layout. It exposes the header, content and footer
 * views as public fields and declares the ratingComment variable, whose setter a concrete subclass
 * supplies. Callers reach it through the two bind overloads, which attach to a view that is
 * already inflated; the one-argument form uses DataBindingUtil's default component. This class
 * only stores views: it neither reads ratingComment nor writes to any view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class RatingCommentItemBinding2 extends ViewDataBinding {

    // views
    public final android.widget.TextView nameTextView;
    @NonNull
    public final android.widget.TextView timeTextView;
    @NonNull
    public final android.widget.TextView scoreTextView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.gh.common.view.ExpandTextView contentTextView;
    @NonNull
    public final android.widget.TextView replyTextView;
    @NonNull
    public final android.widget.TextView likeTextView;
    /**
     * A ConstraintLayout Group applies a visibility change to every view it references, so
     * toggling it shows or hides the whole content block at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView moreIcon;
    public final com.gh.common.view.materialratingbar.MaterialRatingBar ratingBar;
    // variables
    @Nullable
    protected com.gh.gamecenter.entity.RatingComment ratingComment;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @Nullable
    public final com.gh.common.view.EllipsizeTextView titleTextView;
    @NonNull
    public final android.widget.TextView dateTextView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    @NonNull
    public final android.widget.TextView tagTextView;
    @NonNull
    public final android.widget.TextView gameTextView;
    @NonNull
    public final com.gh.common.view.AvatarBorderView avatarBorder;
    @NonNull
    public final android.widget.TextView subTextView;
    @NonNull
    public final android.widget.TextView footerTextView;
    @NonNull
    public final android.widget.CheckedTextView checkedTextView;
    /**
     * _localFieldCount goes to ViewDataBinding, which reserves that many slots for observed
     * objects. The view arguments follow in the order in which the concrete subclass must pass
     * them.
     */
    protected RatingCommentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView nameTextView
            , android.widget.TextView timeTextView
            , android.widget.TextView scoreTextView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.gh.common.view.ExpandTextView contentTextView
            , android.widget.TextView replyTextView
            , android.widget.TextView likeTextView
            , androidx.constraintlayout.widget.Group contentGroup
            , android.view.View divider
            , android.widget.ImageView moreIcon
            , com.gh.common.view.materialratingbar.MaterialRatingBar ratingBar
            , androidx.constraintlayout.widget.ConstraintLayout headerLayout
            , com.gh.common.view.EllipsizeTextView titleTextView
            , android.widget.TextView dateTextView
            , com.facebook.drawee.view.SimpleDraweeView avatarImage
            , android.widget.TextView tagTextView
            , android.widget.TextView gameTextView
            , com.gh.common.view.AvatarBorderView avatarBorder
            , android.widget.TextView subTextView
            , androidx.constraintlayout.widget.ConstraintLayout footerLayout
            , android.widget.TextView footerTextView
            , android.widget.CheckedTextView checkedTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTextView = nameTextView;
        this.timeTextView = timeTextView;
        this.scoreTextView = scoreTextView;
        this.rootLayout = rootLayout;
        this.contentTextView = contentTextView;
        this.replyTextView = replyTextView;
        this.likeTextView = likeTextView;
        this.contentGroup = contentGroup;
        this.divider = divider;
        this.moreIcon = moreIcon;
        this.ratingBar = ratingBar;
        this.headerLayout = headerLayout;
        this.titleTextView = titleTextView;
        this.dateTextView = dateTextView;
        this.avatarImage = avatarImage;
        this.tagTextView = tagTextView;
        this.gameTextView = gameTextView;
        this.avatarBorder = avatarBorder;
        this.subTextView = subTextView;
        this.footerTextView = footerTextView;
        this.checkedTextView = checkedTextView;
    }

    @Deprecated
    @NonNull
    public static RatingCommentItemBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for rating_comment_item extends this class. The
        // call is the inherited three-argument form that takes the component, the view and the
        // layout id.
        return (RatingCommentItemBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.rating_comment_item);
    }

    @NonNull
    public static RatingCommentItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract setter for the ratingComment variable. This class gives no implementation, so how
     * the comment reaches the views depends on the concrete subclass.
     */
    public abstract void setRatingComment(@Nullable com.gh.gamecenter.entity.RatingComment ratingComment);
}
