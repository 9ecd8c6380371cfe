/*
 * Creates a system toast, swaps its view's context for a ToastContextWrapper through reflection,
 * and keeps that toast inside a ToastCompat whose show() forwards to it.
 */
package com.fenvifen.utils.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A Toast whose view gets a context wrapper (ToastContextWrapper) so that adding its window after
 * the token went stale (Android 7.1, API 25) is dropped instead of crashing the app.
 */
public final class ToastCompat extends Toast {

    /**
     * show() displays this wrapped toast rather than the ToastCompat's own Toast state.
     */
    private final Toast toast;

    private ToastCompat(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        @SuppressWarnings("ShowToast")
        Toast toast = Toast.makeText(context, text, duration);
        // When getView() returns null, the swap is skipped and the toast is shown as it is.
        setContextCompat(toast.getView(), new ToastContextWrapper(context));
        return new ToastCompat(context, toast);
    }

    /**
     * Replaces the context of the toast view (View.mContext) by the wrapper; if that field cannot
     * be set the view keeps its context.
     */
    private static void setContextCompat(View view, Context context) {
        if (view == null) {
            return;
        }
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            // This uses reflection on the private View field; any failure, such as the field being
            // absent or blocked, is printed and ignored.
            field.set(view, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        toast.show();
    }
}
