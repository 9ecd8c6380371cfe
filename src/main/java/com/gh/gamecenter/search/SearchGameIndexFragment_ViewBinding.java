/*
 * Binds the search index fragment's views after the parent binding has set up the list views. It
 * stores the empty-result container and its text in the fragment. It also sends clicks from three
 * reuse views to the fragment's single onClick. Each lookup fails at bind time if its view is
 * missing.
 */
package com.gh.gamecenter.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class SearchGameIndexFragment_ViewBinding extends ListFragment_ViewBinding {
  public SearchGameIndexFragment_ViewBinding(final SearchGameIndexFragment target, View source) {
    super(target, source);

    // The quoted text names the field in the error raised when the view is absent or has the wrong
    // type.
    target.mSearchNoData = Utils.findRequiredViewAsType(source, R.id.reuse_none_data, "field 'mSearchNoData'", LinearLayout.class);
    target.mSearchNoDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mSearchNoDataTv'", TextView.class);
    View view;
    // The local view variable is reused for each click target. These three views get listeners
    // only and are not kept as fields.
    view = Utils.findRequiredView(source, R.id.reuse_no_connection, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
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
