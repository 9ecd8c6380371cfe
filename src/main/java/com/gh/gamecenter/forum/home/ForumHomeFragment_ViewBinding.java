/*
 * Wires the forum home fragment's click handlers. The community edit view, the follow text and the
 * filter container are each looked up by ID and given a debouncing listener. All three call the
 * fragment's single onViewClicked, which receives the clicked view to tell them apart. Each view
 * is kept in a field next to the target fragment.
 */
package com.gh.gamecenter.forum.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.base.fragment.BaseLazyTabFragment_ViewBinding;
import com.ghyx.game.R;

public final class ForumHomeFragment_ViewBinding extends BaseLazyTabFragment_ViewBinding {
  private ForumHomeFragment target;

  private View communityEditView;

  private View forumFollowView;

  private View filterContainerView;

  public ForumHomeFragment_ViewBinding(final ForumHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming the method if the layout lacks the ID, so all
    // three views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.community_edit, "method 'onViewClicked'");
    communityEditView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forumFollowTv, "method 'onViewClicked'");
    forumFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ghyx.game.R.id.filterContainer, "method 'onViewClicked'");
    filterContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
