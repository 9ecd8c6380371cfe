/*
 * Declares the binding for the user_home_amway_item layout. It keeps twelve view references passed
 * in by a subclass, holds the MyRating variable that the abstract setRating is meant to fill, and
 * offers static bind and inflate entry points. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which hand the
 * layout id to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

public abstract class UserHomeAmwayItemBinding extends ViewDataBinding {

  /**
   * getRating returns this field as it stands, so it reads null until a rating has been stored.
   */
  protected MyRating mRating;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView content;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final CheckedTextView selectedText;

  /**
   * The subclass passes each view it found in the layout in this parameter order. _localFieldCount
   * tells the base class how many observable fields the subclass tracks.
   */
  protected UserHomeAmwayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descText, ImageView iconImage, TextView nameText, TextView priceText,
      View divider, TextView ratingText, TextView content, GameIconView gameIcon,
      TextView timeText, ConstraintLayout container, MaterialRatingBar ratingBar,
      CheckedTextView selectedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.divider = divider;
    this.ratingText = ratingText;
    this.content = content;
    this.gameIcon = gameIcon;
    this.timeText = timeText;
    this.container = container;
    this.ratingBar = ratingBar;
    this.selectedText = selectedText;
  }

  public abstract void setRating(@Nullable MyRating rating);

  public static UserHomeAmwayItemBinding bind(@NonNull View view) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserHomeAmwayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from user_home_amway_item.
    return (UserHomeAmwayItemBinding)bind(component, view, R.layout.user_home_amway_item);
  }
  @Nullable
  public MyRating getRating() {
    return mRating;
  }

  @NonNull
  public static UserHomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserHomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null. When attachToRoot is true, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<UserHomeAmwayItemBinding>inflateInternal(inflater, R.layout.user_home_amway_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserHomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserHomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<UserHomeAmwayItemBinding>inflateInternal(inflater, R.layout.user_home_amway_item, null, false, component);
  }
}
