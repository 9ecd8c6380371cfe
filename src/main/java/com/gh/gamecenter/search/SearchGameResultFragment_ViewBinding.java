/*
 * Binds the search result fragment's views on top of the list views set up by the parent binding.
 * It stores the empty-result views, the two menu containers, a blank view, two seek buttons and a
 * menu image in the fragment. Six views send clicks to the fragment's single onClick through
 * debouncing listeners, which drop rapid repeat clicks. Any required view that is missing makes
 * the constructor throw while binding.
 */
package com.gh.gamecenter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class SearchGameResultFragment_ViewBinding extends ListFragment_ViewBinding {
  public SearchGameResultFragment_ViewBinding(final SearchGameResultFragment target, View source) {
    super(target, source);

    target.mSearchNoData = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mSearchNoData'", LinearLayout.class);
    target.mSearchNoDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mSearchNoDataTv'", TextView.class);
    View view;
    // The view is found once and then used twice: cast into the field and given the click
    // listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.container_menu_close, "field 'mCloseMenuContainer' and method 'onClick'");
    // castView checks that the view really is a RelativeLayout and throws otherwise, instead of
    // failing later in the fragment.
    target.mCloseMenuContainer = Utils.castView(view, R.id.container_menu_close, "field 'mCloseMenuContainer'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_menu_open, "field 'mOpenMenuContainer' and method 'onClick'");
    target.mOpenMenuContainer = Utils.castView(view, R.id.container_menu_open, "field 'mOpenMenuContainer'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View with no type check and no listener.
    target.mBlankView = Utils.findRequiredView(source, R.id.blank, "field 'mBlankView'");
    view = Utils.findRequiredView(source, R.id.seek_game_btn, "field 'mSeekGameBtn' and method 'onClick'");
    target.mSeekGameBtn = Utils.castView(view, R.id.seek_game_btn, "field 'mSeekGameBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seek_function_btn, "field 'mSeekFunctionBtn' and method 'onClick'");
    target.mSeekFunctionBtn = Utils.castView(view, R.id.seek_function_btn, "field 'mSeekFunctionBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored only as a field; clicks on this image are not wired here.
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", ImageView.class);
    // These two views are not stored; they only send their clicks to onClick.
    view = Utils.findRequiredView(source, R.id.reuse_nodata_skip_function, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reuse_nodata_skip_game, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
