/*
 * Binds GameDownloadFragment's fields to views in the inflated layout by id, using required
 * lookups that fail with the quoted field name when a view is absent or of the wrong type. The
 * start-all button is both stored in a field and given a debouncing click listener that forwards
 * clicks to the fragment's onClick.
 */
package com.gh.gamecenter.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.common.view.RecyclerViewExtended;
import com.ghyx.game.R;

public class GameDownloadFragment_ViewBinding implements Unbinder {
  public GameDownloadFragment_ViewBinding(GameDownloadFragment target, View source) {
    target.mDownloadmanagerRv = Utils.findRequiredViewAsType(source, R.id.downloadmanager_rv_show, "field 'mDownloadmanagerRv'", RecyclerViewExtended.class);
    target.mNoDataSkip = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip, "field 'mNoDataSkip'", LinearLayout.class);
    target.mDownloadmanagerHeadRl = Utils.findRequiredViewAsType(source, R.id.downloadmanager_head_container, "field 'mDownloadmanagerHeadRl'", LinearLayout.class);
    target.mDownloadmanagerTaskTv = Utils.findRequiredViewAsType(source, R.id.downloadmanager_tv_task, "field 'mDownloadmanagerTaskTv'", TextView.class);
    target.mNoDataSkipHintTv = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_hint, "field 'mNoDataSkipHintTv'", TextView.class);
    target.mNoDataSkipBtn = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_btn, "field 'mNoDataSkipBtn'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so its description names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.downloadmanager_tv_allstart, "field 'mDownloadmanagerAllstartTv' and method 'onClick'");
    target.mDownloadmanagerAllstartTv = Utils.castView(view, R.id.downloadmanager_tv_allstart, "field 'mDownloadmanagerAllstartTv'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts or pauses
    // everything only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
