/*
 * Abstract data-binding base for a rating comment row. It holds the views that subclasses and
 * callers use, plus a MyRating field for the subclass to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.personalhome.rating.MyRating;

public abstract class CommentItemBinding3 extends ViewDataBinding {

  public final TextView nameText;
  public final TextView timeText;
  public final TextView contentText;
  public final TextView countText;
  public final MaterialRatingBar ratingBar;
  public final CheckedTextView checkBox;
  /**
   * Holds the bound MyRating. Nothing in this class sets it.
   */
  protected MyRating rating;

  /**
   * Takes twelve views but keeps only six. levelText, iconView, dividerView, tagText, gameIconView
   * and constraintContainer are not stored anywhere.
   */
  protected CommentItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView levelText,
      ImageView iconView,
      TextView nameText,
      TextView timeText,
      View dividerView,
      TextView contentText,
      TextView tagText,
      GameIconView gameIconView,
      TextView authorEssenceText,
      ConstraintLayout constraintContainer,
      MaterialRatingBar ratingBar,
      CheckedTextView checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    // countText is filled from the authorEssenceText argument, so whatever view a subclass passes
    // in that position is the one exposed as countText.
    this.countText = authorEssenceText;
    this.ratingBar = ratingBar;
    this.checkBox = checkBox;
  }

}
