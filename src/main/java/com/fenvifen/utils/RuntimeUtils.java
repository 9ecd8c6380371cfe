/*
 * Runs work and short or long toasts on the main thread from any caller thread, through one lazily
 * created shared instance that owns a Handler bound to the main looper. The toast methods wrap the
 * display call in a runnable and pass it to post, and cancelAll drops whatever of that posted work
 * has not run yet.
 */
package com.fenvifen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenvifen.utils.toast.ToastHandler;

/**
 * 主线程操作处理类
 */
public class RuntimeUtils {
    private static RuntimeUtils instance;

    private static final byte[] LOCK = new byte[0];

    private Handler mainHandler;

    private RuntimeUtils() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static RuntimeUtils getInstance() {
        // Checked again inside the lock so that two threads which both saw null still create only
        // one instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RuntimeUtils();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable should not be null");
        }
        mainHandler.post(runnable);

    }

    public void postDelayed(Runnable runnable, long delaymillis) {
        // A delay of zero is accepted; only a negative delay or a null runnable is refused.
        if (runnable == null || delaymillis < 0) {
            throw new IllegalArgumentException("Runnable should not be null and Delaymillis should not be negative");
        }
        mainHandler.postDelayed(runnable, delaymillis);
    }

    public void showToast(final Context context, final CharSequence text) {
        post(new Runnable() {
            @Override
            public void run() {
                // Null text makes toString throw here on the main thread, and the catch swallows
                // it, so nothing is shown and the caller is not told.
                try {
                    ToastHandler.getInstance().showToast(context, text.toString(), Toast.LENGTH_SHORT);
                } catch (Exception e) {
                }
            }
        });
    }

    public void showLongToast(final Context context, final CharSequence text) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastHandler.getInstance().showToast(context, text.toString(), Toast.LENGTH_LONG);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 取消所有的Runnable和Message
     */
    public void cancelAll() {
        // A null token removes every pending runnable and message of this handler, including
        // toasts posted but not yet shown.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
