package com.gh.common.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ghyx.game.R;

/**
 * The keyboard height provider, this class uses a PopupWindow
 * to calculate the window height when the floating keyboard is opened and closed.
 */
public class KeyboardHeightProvider extends PopupWindow {

    /**
     * The keyboard height observer
     */
    private KeyboardHeightObserver observer;

    /**
     * The cached landscape height of the keyboard
     */
    private int  landscapeKeyboardHeight;

    /**
     * The cached portrait height of the keyboard
     */
    private int  portraitKeyboardHeight;

    /**
     * The view that is used to calculate the keyboard height
     */
    private View popupView;

    /**
     * The parent view
     */
    private View anchorView;

    /**
     * The root activity that uses this KeyboardHeightProvider
     */
    private Activity activity;

    /**
     * Construct a new KeyboardHeightProvider
     *
     * @param activity The parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        // The popup is never visible to the user. It only exists so that its window is resized by
        // the soft keyboard, and that resize is how the keyboard height is measured.
        super(activity);
        this.activity = activity;
        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.popupwindow, null, false);

        setContentView(popupView);

        // ADJUST_RESIZE makes this window shrink when the keyboard opens. Without it, the visible
        // frame would not change and the height would always read 0.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // INPUT_METHOD_NEEDED keeps the popup behind the keyboard, so the keyboard still covers it
        // and resizes it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // The activity's content view serves as the anchor. Its window token only exists once the
        // view is attached.
        anchorView = activity.findViewById(android.R.id.content);

        // Zero width with full height means the popup blocks no touches, yet it still spans the
        // screen vertically for the measurement.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Every layout pass of the popup, including the one triggered by a keyboard resize,
        // recomputes the height and notifies the observer.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout());
    }

    /**
     * Start the KeyboardHeightProvider, this must be called after the onResume of the Activity.
     * PopupWindows are not allowed to be registered before the onResume has finished
     * of the Activity.
     */
    public void show() {
        // The token check avoids showing the popup before the activity window is attached, which
        // the platform rejects. Calling show() repeatedly is harmless.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            // A transparent background is set before showing.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Close the keyboard height provider,
     * this provider will not be used anymore.
     */
    public void close() {
        // The observer is cleared before dismissing, so layout passes that arrive during teardown
        // notify nobody.
        this.observer = null;
        dismiss();
    }

    /**
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     *
     * @param observer The observer to be added to this provider.
     */
    public void setObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void onGlobalLayout() {
        if (popupView != null) {
            notifyKeyboardHeight();
        }
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * The keyboard height is the screen height minus the bottom of the visible frame. For example,
     * a 1920-pixel-tall display with a frame bottom of 1100 gives 820.
     */
    private void notifyKeyboardHeight() {

        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);

        Rect rect = new Rect();
        this.popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // The height can also pick up other bottom insets that the display size includes, so a
        // hidden keyboard is only reported as 0 when the two values match exactly.
        int keyboardHeight = point.y - rect.bottom;

        // A height of 0 is always forwarded, so the observer learns that the keyboard closed. The
        // cached per-orientation heights are kept.
        if (keyboardHeight == 0) {
            notifyObserver(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight;
            notifyObserver(portraitKeyboardHeight, orientation);
        } else {
            landscapeKeyboardHeight = keyboardHeight;
            notifyObserver(landscapeKeyboardHeight, orientation);
        }
    }

    /**
     * Notifications with no observer set are dropped.
     */
    private void notifyObserver(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }
}
