/*
 * Combines four signals into one visible flag: resume, pause, the pager's user-visible hint, and
 * show/hide. Each signal calls dispatchVisible with its current idea of visibility.
 * dispatchVisible ignores repeats and calls the subclass hooks only on a real change, firing
 * onFragmentFirstVisible just before the first onFragmentResume.
 */
package com.gh.base.fragment;

import android.view.View;

/**
 * BaseFragment that tells subclasses when it becomes visible to the user: onFragmentFirstVisible
 * once, the first time, then onFragmentResume / onFragmentPause on every change. Visible means
 * resumed, not hidden and (inside a pager) the current page.
 */
public abstract class BaseFragment2 extends BaseFragment<Object> {

    /**
     * Cleared the first time the fragment becomes visible and never set again for this instance.
     */
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible = false;

    private void dispatchVisible(boolean visible) {
        // Repeated signals with the same value are dropped, so a resume or pause hook never fires
        // twice in a row.
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed, the hint is only stored; onResume reads it later.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    /**
     * Whether the fragment is visible to the user now, as last told to the subclass.
     */
    public boolean isSupportVisible() {
        return isFragmentVisible;
    }

    /**
     * Called once, the first time the fragment is visible.
     */
    public void onFragmentFirstVisible() {
    }

    /**
     * Called each time the fragment becomes visible (after onFragmentFirstVisible the first time).
     */
    public void onFragmentResume() {
    }

    /**
     * Called each time the fragment stops being visible.
     */
    public void onFragmentPause() {
    }

    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Looks up the id in the root view on every call and returns null when the fragment has no
     * view.
     */
    public View _$_findCachedViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
