// Stand-in for the 7moor (Moor) customer-service UI module com.m7.imkfsdk (not served; only part of it is in src).
// The module's chat screen. With no IM server there is no conversation to show: it closes at once.
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
