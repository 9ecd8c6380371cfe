// Stand-in for Umeng push's Meizu channel (com.umeng.message.meizu, not served). Meizu's push
// service does not exist here, so nothing ever delivers a Meizu message: the receiver takes no action.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UmengMeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
