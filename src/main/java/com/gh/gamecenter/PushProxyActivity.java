/*
 * Receives a push message from a notification click, logs its body and queues it for
 * GHUmengNotificationService with a flag saying it came from the system. The activity then
 * finishes at once with no transition, so it never shows on screen.
 */
package com.gh.gamecenter;

import android.content.Intent;

import com.gh.base.GHUmengNotificationService;
import com.fenvifen.utils.Utils;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.service.UMJobIntentService;

public class PushProxyActivity extends UmengNotifyClickActivity {
    private static String TAG = PushProxyActivity.class.getName();

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Utils.log(TAG, body);
        Intent serviceIntent = new Intent(this, GHUmengNotificationService.class);
        serviceIntent.putExtra("body", body);
        serviceIntent.putExtra("message_from_system", true);
        // Queuing the work through the job service lets the activity finish right away while the
        // message is still handled.
        UMJobIntentService.enqueueWork(this, GHUmengNotificationService.class, serviceIntent);
        closeWithoutAnimation();
    }

    private void closeWithoutAnimation() {
        finish();
        // Passing 0, 0 right after finish() turns off the exit animation.
        overridePendingTransition(0, 0);
    }
}
