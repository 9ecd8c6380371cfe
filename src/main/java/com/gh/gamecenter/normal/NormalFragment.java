/*
 * Base for fragments whose host activity may own the toolbar. Title, navigation icon, menu
 * inflation and menu lookup go to the host only when it implements ToolbarController, and
 * otherwise they are skipped without error. Menu clicks come back through onMenuItemClick to
 * onMenuItemSelected. Subclasses override the no-op hooks for back handling, touch events and menu
 * selection.
 */
package com.gh.gamecenter.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.gh.base.fragment.BaseFragment;

public abstract class NormalFragment extends BaseFragment {

    /**
     * Defaults to false; subclasses return true when they take the back press.
     */
    public boolean isBackIntercepted() {
        return false;
    }

    public void onTouchEventReceived(MotionEvent event) {
    }

    protected void setToolbarTitle(String title) {
        if (getActivity() instanceof ToolbarController) {
            ((ToolbarController) getActivity()).setTitle(title);
        }
    }

    protected void setNavigationIcon(int navigationIcon) {
        if (getActivity() instanceof ToolbarController) {
            ((ToolbarController) getActivity()).setNavigationIcon(navigationIcon);
        }
    }

    protected void inflateMenu(int menuRes) {
        if (getActivity() instanceof ToolbarController) {
            ((ToolbarController) getActivity()).inflateMenu(menuRes);
        }
    }

    public void onMenuItemSelected(MenuItem item) {
    }

    /**
     * A NormalFragmentActivity host reports its toolbar menu clicks here; they go on to
     * onMenuItemSelected, where the fragments of this kind handle them.
     */
    @Override
    public void onMenuItemClick(MenuItem item) {
        onMenuItemSelected(item);
    }

    protected MenuItem findMenuItem(int id) {
        if (getActivity() instanceof ToolbarController) {
            return ((ToolbarController) getActivity()).findMenuItem(id);
        }

        // Returns null when the host is not a ToolbarController, so callers must null-check the
        // item.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-empty entrance argument replaces mEntrance; a missing or empty one keeps the
        // existing value.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("entrance"))) {
            mEntrance = getArguments().getString("entrance");
        }
    }
}
