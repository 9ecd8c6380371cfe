/*
 * A Dialog that logs tracking events through TrackUtils2 when it is shown, cancelled, or hit by a
 * handled key, using the event name and key given at construction. show() logs a show event when
 * trackOnShow is set. onCreate installs a cancel listener and a key listener, and each logs under
 * its own fixed label. The key listener clears pendingCancel before the dialog's own key handling
 * runs, so if that key goes on to cancel the dialog, the cancel listener logs nothing. Each of
 * these log calls can be followed by a second call that files showExtra under the action's label.
 */
package com.gh.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.gh.common.util.TrackUtils2;

import java.util.concurrent.atomic.AtomicBoolean;

public class EventDialog extends Dialog {
    public String event;
    public String key;
    public String showExtra;
    public String cancelExtra;
    public String backExtra;
    private boolean trackOnShow;
    /**
     * Starts true. The key listener sets it false so the cancel listener skips its logging, and
     * nothing in this class sets it back, so after that key any later cancel of the same dialog
     * goes unlogged.
     */
    public final AtomicBoolean pendingCancel;

    public EventDialog(Context context, int themeResId, String event, String key, String showExtra, String cancelExtra, String backExtra, boolean trackOnShow, int flags, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Fills defaults from a bit mask: bit 16 nulls showExtra, 32 nulls cancelExtra, 64 nulls
        // backExtra, and 128 forces trackOnShow to true. For example, flags 48 (16|32) gives a
        // null showExtra and cancelExtra, while backExtra and trackOnShow pass through unchanged.
        this(context, themeResId, event, key, (flags & 16) != 0 ? null : showExtra, (flags & 32) != 0 ? null : cancelExtra, (flags & 64) != 0 ? null : backExtra, (flags & 128) != 0 ? true : trackOnShow);
    }

    /** With no extras; the dialog's showing is tracked (the defaults of the flagged constructor). */
    public EventDialog(Context context, int themeResId, String event, String key) {
        this(context, themeResId, event, key, null, null, null, true);
    }

    public EventDialog(Context context, int themeResId, String event, String key, String showExtra) {
        this(context, themeResId, event, key, showExtra, null, null, true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface di) {
                if (pendingCancel.get() == true) {
                    // A null cancelExtra falls back to a fixed label as the third argument.
                    TrackUtils2.logEvent(event, key, cancelExtra == null ? "\u70b9\u51fb\u7a7a\u767d" : cancelExtra);

                    // An empty showExtra counts as absent here, so only a non-empty one adds a
                    // second event under the cancel label.
                    if (!(showExtra == null || showExtra.length() == 0 ? true : false)) {
                        TrackUtils2.logEvent(event, "\u70b9\u51fb\u7a7a\u767d", showExtra);
                    }
                }
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface di, int i, KeyEvent event) {
                // Acts only on key code 4 with action 1; other keys and actions fall through
                // untouched.
                if (i == 4) {
                    if (1 == event.getAction()) {
                        pendingCancel.set(false);
                        // EventDialog.this.event is needed because the KeyEvent parameter named
                        // event shadows the field.
                        TrackUtils2.logEvent(EventDialog.this.event, key, backExtra == null ? "\u70b9\u51fb\u8fd4\u56de" : backExtra);

                        // Here only null is checked, so an empty showExtra still produces this
                        // second event.
                        if (null != showExtra) {
                            TrackUtils2.logEvent(EventDialog.this.event, "\u70b9\u51fb\u8fd4\u56de", showExtra);
                        }
                    }
                }

                // Returning false leaves the key unconsumed, so the dialog's normal key handling
                // still runs after the logging.
                return false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // With trackOnShow false, show() behaves as a plain Dialog and logs nothing.
        if (trackOnShow) {
            TrackUtils2.logEvent(event, key, "\u51fa\u73b0\u5f39\u7a97");
            if (!(showExtra == null || showExtra.length() == 0 ? true : false)) {
                TrackUtils2.logEvent(event, "\u51fa\u73b0\u5f39\u7a97", showExtra);
            }
        }
    }

    public EventDialog(Context context, int themeResId, String mEvent, String mKey, String showExtra, String cancelExtra, String backExtra, boolean trackOnShow) {
        super(context, themeResId);
        event = mEvent;
        key = mKey;
        this.showExtra = showExtra;
        this.cancelExtra = cancelExtra;
        this.backExtra = backExtra;
        this.trackOnShow = trackOnShow;
        // pendingCancel starts true, so a cancel that is not preceded by the handled key gets
        // logged.
        pendingCancel = new AtomicBoolean(true);
    }
}
