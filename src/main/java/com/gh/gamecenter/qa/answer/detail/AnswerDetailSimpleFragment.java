/*
 * Turns the inherited answer detail screen into a bare, embedded view. Once the parent has built
 * the view, it switches off pull-to-refresh and hides the title bar, the bottom controller bar,
 * the top padding, the bottom shadow and the divider. It also answers false to both bar checks, so
 * the parent's own bar logic keeps them hidden.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.databinding.BottomBarBinding;

import java.util.HashMap;

public final class AnswerDetailSimpleFragment extends AnswerDetailFragment {
    private HashMap findViewCache;

    /**
     * Empties the view cache only if it was ever created; a null cache means there is nothing to
     * clear.
     */
    public void _$_clearFindViewByIdCache() {
        if(this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the parent tears down its views, so no stale view references
        // outlive them.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent call has to come first because it sets up the binding that getMBinding reads
        // below.
        super.onViewCreated(view, savedInstanceState);
        ViewGroup refreshLayout = this.getMBinding().refreshLayout;
        refreshLayout.setEnabled(false);
        RelativeLayout titleLayout = this.getMBinding().answerDetailTitleRl;
        titleLayout.setVisibility(View.GONE);
        BottomBarBinding bottomBinding = this.getMBinding().bottomController;
        ViewGroup bottomRoot = bottomBinding.getRoot();
        bottomRoot.setVisibility(View.GONE);
        View hiddenView = this.getMBinding().topPaddingView;
        hiddenView.setVisibility(View.GONE);
        hiddenView = this.getMBinding().bottomShadowView;
        hiddenView.setVisibility(View.GONE);
        hiddenView = this.getMBinding().bottomDividerView;
        hiddenView.setVisibility(View.GONE);
    }

    public boolean shouldShowTopBar() {
        return false;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return false;
    }
}
