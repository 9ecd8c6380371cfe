// Stand-in for the 7moor (Moor) customer-service UI module com.m7.imkfsdk (not served; only part of it is in src).
// Opening the customer-service chat needs the Moor IM server, which this build cannot reach: the
// user is told the chat is not available and no chat screen opens.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity, String userIcon, String entranceId, Integer select) {
        this.activity = activity;
    }

    public void initSdkChat(String receiverAction, String accessId, String userName, String userId) {
        Toast.makeText(activity, "Customer-service chat is not available", Toast.LENGTH_SHORT).show();
    }
}
