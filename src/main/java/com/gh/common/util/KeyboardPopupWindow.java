/*
 * Measures the soft keyboard with an invisible popup over the activity's content that resizes
 * along with the input method. On each layout pass of the popup content, it compares the display
 * height with the bottom of the visible frame. It passes that difference and the orientation to a
 * KeyboardHeightListener. Callers set the listener, call showPopup once the content is attached,
 * and call release to stop reporting and dismiss.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ghyx.game.R;

/**
 * PopuWindow必须使用Activity的Context显示，若使用Application的Context则会抛异常。
 */

public class KeyboardPopupWindow extends PopupWindow {

    private Activity activity;

    private View popupContentView;

    private View anchorView;

    private KeyboardHeightListener listener;

    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;

    public KeyboardPopupWindow(Activity activity) {
        super(activity);

        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupContentView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(popupContentView);

        // Adjust-resize with the input method needed makes the popup's window shrink when the
        // keyboard opens, and that shrinking is what the measurement reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup invisible, while full height lets its visible frame reach the
        // keyboard's top edge.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        popupContentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged());
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        Rect displayRect = new Rect();
        popupContentView.getWindowVisibleDisplayFrame(displayRect);

        int orientation = getOrientation();
        int keyboardHeight = 0;
        // Display height minus visible bottom: a 2340 px display with the frame ending at 1500
        // gives 840. A frame ending at the display height gives 0, which is reported as is.
        keyboardHeight = size.y - displayRect.bottom;
        if (keyboardHeight == 0) {
            notifyKeyboardHeight(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight;
            notifyKeyboardHeight(keyboardHeight, orientation);
        } else {
            landscapeKeyboardHeight = keyboardHeight;
            notifyKeyboardHeight(keyboardHeight, orientation);
        }
    }

    private void onLayoutChanged() {
        if (popupContentView != null) {
            updateKeyboardHeight();
        }
    }

    private void notifyKeyboardHeight(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }

    public void release() {
        // The listener is cleared before dismiss, so no heights are reported after release.
        listener = null;
        dismiss();
    }

    public void setKeyboardListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public void showPopup() {
        if (this.isShowing()) {
            return;
        }
        // Without a window token the activity's view is not attached yet, and showing the popup
        // against it would fail.
        if (anchorView.getWindowToken() == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // ColorDrawable(0) is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }
}
