package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Binding for the search footer. It has no variables, only three text views that the caller
 * toggles.
 */
public abstract class SearchGameFooterBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final TextView loadingText;

  public final TextView moreText;

  protected SearchGameFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingText, TextView emptyText, TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingText = loadingText;
    this.emptyText = emptyText;
    this.moreText = moreText;
  }

  public static SearchGameFooterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchGameFooterBinding bind(View view, Object component) {
    // Binds a view inflated from search_game_footer.
    return (SearchGameFooterBinding)bind(component, view, R.layout.search_game_footer);
  }
}
