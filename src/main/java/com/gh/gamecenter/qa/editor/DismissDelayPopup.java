package com.gh.gamecenter.qa.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Popup list that fades out its content before closing, so the close is visually immediate.
 */
public final class DismissDelayPopup extends ListPopupWindow {
    public DismissDelayPopup(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }

    @Override
    public void dismiss() {
        // Only a FrameLayout parent is handled; any other parent leaves hasFrameParent false and the
        // popup closes directly.
        boolean hasFrameParent = false;
        ListView listView = getListView();
        ViewParent parent = listView != null ? listView.getParent() : null;
        if (parent instanceof FrameLayout) {
            hasFrameParent = true;
        }
        if (!hasFrameParent) {
            parent = null;
        }
        FrameLayout frameLayout = (FrameLayout) parent;
        // Hide the list content first, then dismiss on the next message loop pass
        if (frameLayout != null) {
            View childAt = frameLayout.getChildAt(0);
            if (childAt != null) {
                childAt.setAlpha(0.0f);
            }
        }
        if (frameLayout != null) {
            // With no FrameLayout parent the popup is dismissed directly below.
            frameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DismissDelayPopup.super.dismiss();
                }
            }, 0);
        } else {
            super.dismiss();
        }
    }
}
