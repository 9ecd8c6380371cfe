package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.CommunityHotSearch;
import com.ghyx.game.R;

/**
 * Binding for community_search_hot_item, with the hot-search entry and its position as variables
 * set by a subclass.
 */
public abstract class CommunitySearchHotItemBinding extends ViewDataBinding {
  public final TextView tvRank;

  public final TextView tvHotWord;

  public final TextView tvHeat;

  protected CommunityHotSearch mHotSearch;

  /**
   * The position is a boxed Integer, so it can be null until setPosition is called.
   */
  protected Integer mPosition;

  protected CommunitySearchHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRank, TextView tvHotWord, TextView tvHeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRank = tvRank;
    this.tvHotWord = tvHotWord;
    this.tvHeat = tvHeat;
  }

  public abstract void setHotSearch(CommunityHotSearch hotSearch);

  public abstract void setPosition(Integer position);

  public static CommunitySearchHotItemBinding bind(View view) {
    return bind(view, androidx.databinding.e_2.g());
  }

  @Deprecated
  public static CommunitySearchHotItemBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from community_search_hot_item.
    return (CommunitySearchHotItemBinding)ViewDataBinding.i(component, view, R.layout.community_search_hot_item);
  }
}
