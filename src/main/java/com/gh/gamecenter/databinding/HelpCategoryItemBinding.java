package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.ghyx.game.R;

/**
 * Abstract binding for help_qa_category_item. Its category variable is bound by the subclass.
 */
public abstract class HelpCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SimpleDraweeView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  protected HelpCategoryEntity category;

  /**
   * categoryLayout is not stored. The dividerView field takes the divider parameter, while the
   * parameter named dividerView is ignored.
   */
  protected HelpCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryLayout, SimpleDraweeView iconView, TextView titleText, TextView descText,
      View dividerView, RecyclerView listView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.descText = descText;
    this.listView = listView;
    this.dividerView = divider;
  }

  public abstract void setCategory(@Nullable HelpCategoryEntity category);

  @NonNull
  public static HelpCategoryItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpCategoryItemBinding bindWithComponent(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast fails if the view was not inflated from help_qa_category_item.
    return (HelpCategoryItemBinding)bind(bindingComponent, view, R.layout.help_qa_category_item);
  }
}
