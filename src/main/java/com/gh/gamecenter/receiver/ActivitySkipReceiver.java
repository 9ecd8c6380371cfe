/*
 * Routes a skip broadcast to an activity named in its extras, and does so only in the main
 * process. When the app already has activities, the "to" extra is resolved to an activity class,
 * which is started with all the extras. When no activities exist, the splash screen is launched
 * with the same extras instead.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gh.common.util.ActivityClassResolver;
import com.gh.common.util.ActivityStackHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.SplashScreenActivity;

public class ActivitySkipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtilsKt.doOnMainProcessOnly(context, () -> {
            if ("com.gh.gamecenter.ACTIVITYSKIP".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (ActivityStackHelper.hasActivities(context)) {
                    // An empty or missing "to", or one that resolves to no class, ends the
                    // broadcast with nothing started.
                    String to = extras.getString("to");
                    if (!TextUtils.isEmpty(to)) {
                        Class<?> resolvedClass = ActivityClassResolver.findActivityClass(to);
                        if (resolvedClass != null) {
                            Intent activityIntent = new Intent(context, resolvedClass);
                            // The receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK
                            // is needed to start one from it; every extra, "to" included, is
                            // copied to the target.
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activityIntent.putExtras(extras);
                            context.startActivity(activityIntent);
                        }
                    }
                } else {
                    // The extras pass on unchanged, in the same shape InstallReceiver builds when
                    // it starts the splash screen with a "to" key.
                    context.startActivity(SplashScreenActivity.createLaunchIntent(context, extras));
                }
            }
        });
    }
}
