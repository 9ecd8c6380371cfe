/*
 * Confirmation dialog with cancel and confirm buttons. Each button logs a tracking event using the
 * event and key given at construction. Confirm runs the optional onConfirm callback and then
 * dismisses, while cancel only dismisses. The callback must be set through setOnConfirm before the
 * user taps confirm. If it is null, confirm just closes the dialog.
 */
package com.fenrovio.assistant.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gh.common.dialog.EventDialog;
import com.gh.common.util.TrackUtils2;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VerifiedConfirmDialog extends EventDialog {
    private Function0<Unit> onConfirm;
    private final Context context;
    public final String event;
    public final String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the constructor's context when the dialog is first created, so the button
        // views exist only from the first show.
        View view = View.inflate(context, R.layout.dialog_verified_confirm, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TrackUtils2.logEvent(event, key, "点击取消");
                dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.dialog_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TrackUtils2.logEvent(event, key, "点击确定");
                // Read through the getter at click time, so a callback set after the dialog is
                // shown is still used.
                Function0<Unit> callback = getOnConfirm();
                if (callback != null) {
                    callback.invoke();
                }
                dismiss();
            }
        });
    }

    public VerifiedConfirmDialog(Context mContext, String mEvent, String mKey) {
        super(mContext, R.style.DialogWindowTransparent, mEvent, mKey, null, null, null, false, 240, null);
        this.context = mContext;
        // Kept alongside the values passed to the superclass so the button handlers can log with
        // them.
        this.event = mEvent;
        this.key = mKey;
    }

    public final Function0<Unit> getOnConfirm() {
        return this.onConfirm;
    }

    public final void setOnConfirm(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
