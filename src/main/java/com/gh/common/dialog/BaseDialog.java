/*
 * Shows a full-width dialog at the bottom of the screen that the user can drag down to close.
 * onStart sets the window's layout and gravity. onViewCreated puts a touch listener on the drag
 * view that moves the root view with the finger and, on release, either dismisses the dialog or
 * springs it back. Both views come from getter chains that default to no drag view and getView()
 * as root, so dragging stays off until a subclass returns a drag view.
 */
package com.gh.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that sits at the bottom of the screen at full width; its content (the root view) can
 * be dragged down by its drag view and is dismissed when let go past a third of its height, else
 * it slides back. Subclasses name the two views (under one of the names the dialogs use:
 * getDragView/getRootView, getDragCloseView/getRootLayout or getCloseIcon/getContentView).
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Screen Y of the finger at ACTION_DOWN; each move's offset is measured from it, and getRawY
     * does not change as the views are translated.
     */
    private float mDownY;

    public View getDragView() {
        return getDragCloseView();
    }

    public View getRootView() {
        return getRootLayout();
    }

    public View getDragCloseView() {
        return getCloseIcon();
    }

    public View getRootLayout() {
        return getContentView();
    }

    public View getCloseIcon() {
        return null;
    }

    public View getContentView() {
        return getView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View dragView = getDragView();
        if (dragView == null) return;
        dragView.setOnTouchListener((v, event) -> {
            View root = getRootView();
            if (root == null) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on the down event is what makes the listener receive the move
                    // and up events that follow.
                    mDownY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Math.max stops upward drags: a finger 80 px above the start gives 0, and 80
                    // px below gives a translation of 80.
                    root.setTranslationY(Math.max(0f, event.getRawY() - mDownY));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A 600 px tall root is dismissed when released more than 200 px down; at 150
                    // px it animates back to 0 in 150 ms. CANCEL takes the same path as UP, so an
                    // interrupted drag never leaves the sheet half-moved.
                    if (root.getTranslationY() > root.getHeight() / 3f) {
                        // dismissAllowingStateLoss works even after the host's state is saved,
                        // where dismiss would throw.
                        dismissAllowingStateLoss();
                    } else {
                        root.animate().translationY(0f).setDuration(150).start();
                    }
                    return true;
            }
            return false;
        });
    }
}
