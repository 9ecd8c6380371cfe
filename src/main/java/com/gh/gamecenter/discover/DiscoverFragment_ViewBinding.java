/*
 * Binds the discover screen's views into a DiscoverFragment and routes clicks on four of them to
 * its onViewClicked. The constructor looks each view up by id in the given root view, stores it on
 * the fragment, and attaches debouncing click listeners. unbind() then clears those fragment
 * fields and listeners, and may run only once per binding.
 */
package com.gh.gamecenter.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public final class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a second unbind() call is detected.
   */
  private DiscoverFragment target;

  /**
   * Kept only so unbind() can remove the click listener; the libao and tools views have no
   * fragment field of their own.
   */
  private View viewGameTrends;

  private View viewInfo;

  private View viewLibao;

  private View viewTools;

  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mDiscoverGameUnread = Utils.findRequiredViewAsType(source, R.id.discover_game_unread, "field 'mDiscoverGameUnread'", RelativeLayout.class);
    target.mDiscoverGameUnreadIcon = Utils.findRequiredViewAsType(source, R.id.discover_game_unread_icon, "field 'mDiscoverGameUnreadIcon'", SimpleDraweeView.class);
    target.mDiscoverContainer = Utils.findRequiredViewAsType(source, R.id.discover_container, "field 'mDiscoverContainer'", LinearLayout.class);
    // This view is needed both as a fragment field and as a click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.discover_game_trends, "field 'mDiscoverGameTrends' and method 'onViewClicked'");
    target.mDiscoverGameTrends = view;
    viewGameTrends = view;
    // The anonymous listener holds the fragment, which is why unbind() must clear it; each click
    // is passed on with the clicked view so onViewClicked can tell the four views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_info, "field 'mDiscoverInfo' and method 'onViewClicked'");
    target.mDiscoverInfo = view;
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDiscoverLibaoLine = Utils.findRequiredView(source, R.id.discover_libao_line, "field 'mDiscoverLibaoLine'");
    // The libao and tools views are looked up only to get a click listener; the fragment keeps no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.discover_libao, "method 'onViewClicked'");
    viewLibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_tools, "method 'onViewClicked'");
    viewTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind() fails here instead of hitting null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoverGameUnread = null;
    target.mDiscoverGameUnreadIcon = null;
    target.mDiscoverContainer = null;
    target.mDiscoverGameTrends = null;
    target.mDiscoverInfo = null;
    target.mDiscoverLibaoLine = null;

    // Removing the listeners drops their references to the fragment, so a view that outlives the
    // fragment does not keep it alive.
    viewGameTrends.setOnClickListener(null);
    viewGameTrends = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewLibao.setOnClickListener(null);
    viewLibao = null;
    viewTools.setOnClickListener(null);
    viewTools = null;
  }
}
