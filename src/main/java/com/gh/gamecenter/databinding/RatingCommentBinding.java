/*
 * Abstract data binding for a rating comment. A subclass passes twelve views to the constructor,
 * which keeps ten of them as public fields, and it implements setRating to bind a RatingComment
 * into them.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.RatingComment;

public abstract class RatingCommentBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ExpandTextView contentView;

  public final ImageView imageView;

  public final MaterialRatingBar ratingBar;

  public final SimpleDraweeView avatarView;

  public final TextView nameTv;

  public final TextView dateTv;

  public final SimpleDraweeView thumbnailOne;

  public final SimpleDraweeView thumbnailTwo;

  public final TextView replyTv;

  /**
   * Field for the subclass's setRating; this class declares no getter for it, so only subclasses
   * read it.
   */
  protected RatingComment mRating;

  /**
   * The four preview arguments are stored under shorter names; for example, previewLayout becomes
   * rootLayout and previewRatingBar becomes ratingBar. thumbnailLayout and root are not kept in
   * any field.
   */
  protected RatingCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout previewLayout, ExpandTextView previewContentView, ImageView previewImageView,
      MaterialRatingBar previewRatingBar, SimpleDraweeView avatarView, TextView nameTv,
      TextView dateTv, SimpleDraweeView thumbnailOne, SimpleDraweeView thumbnailTwo,
      RelativeLayout thumbnailLayout, TextView replyTv, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = previewLayout;
    this.contentView = previewContentView;
    this.imageView = previewImageView;
    this.ratingBar = previewRatingBar;
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.dateTv = dateTv;
    this.thumbnailOne = thumbnailOne;
    this.thumbnailTwo = thumbnailTwo;
    this.replyTv = replyTv;
  }

  public abstract void setRating(RatingComment rating);
}
