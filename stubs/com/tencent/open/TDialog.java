// Stand-in for the Tencent QQ open SDK (open_sdk jar, not served): the dialog that shows a QQ web
// page (here the "get QQ" page). That page cannot be reached from this build, so show() opens
// nothing and tells the listener (if any) that it was cancelled.
package com.tencent.open;

import android.app.Dialog;
import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class TDialog extends Dialog {
    private final String url;
    private final IUiListener listener;

    /**
     * action and token go unused here, unlike the QQ SDK's dialog.
     */
    public TDialog(Context context, String action, String url, IUiListener listener, QQToken token) {
        super(context);
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
