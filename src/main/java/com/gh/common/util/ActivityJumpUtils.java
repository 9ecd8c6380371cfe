/*
 * Routes a navigation request held in a Bundle. When the app already has activities and
 * MainActivity is on top, the "to" key is resolved to a class and started directly. Otherwise the
 * same bundle goes to SplashScreenActivity's launch intent. Both launch paths first set
 * require_redirect on the caller's own bundle, so that object is changed. Fragment targets are
 * hosted by NormalFragmentActivity in a new task instead of being started themselves.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gh.common.avoidcallback.Callback;
import com.gh.common.avoidcallback.AvoidOnResultManager;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.base.fragment.BaseFragment;

/**
 * 启动Activity相关工具类
 */
public class ActivityJumpUtils {

    /**
     * 启动Activity
     * 使用FLAG_ACTIVITY_NEW_TASK启动
     *
     * @param bundle 跳转信息
     */
    public static void launch(@NonNull Context context, @NonNull Bundle bundle) {
        // Written before the branch, so both the direct start and the splash intent carry the
        // flag.
        bundle.putBoolean("require_redirect", true);

        if (ActivityStackHelper.hasActivities(context) && MainActivity.class.getName().equals(ActivityStackHelper.getTopActivityName(context))) {
            // A missing or unknown "to" value resolves to null, so MainActivity is started; for
            // example, a bundle without "to" just opens MainActivity again.
            Class foundClass = ActivityClassResolver.findActivityClass(bundle.getString("to"));
            Class cls = (foundClass != null) ? foundClass : MainActivity.class;
            // A fragment class cannot be an Intent target, so NormalFragmentActivity hosts it and
            // the singleton reorder below is never applied to it.
            if (BaseFragment.class.isAssignableFrom(cls)) {
                NormalFragmentActivity.startFragmentActivityInNewTask(context, cls, bundle);
                return;
            }
            Intent intent = new Intent(context, cls);
            // NEW_TASK lets a non-Activity context, such as the application, start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 单例Activity，将已有实例移到前台
            if (cls.getSimpleName().toLowerCase().contains("singleton")) intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            // The whole bundle, require_redirect included, is passed into the splash launch
            // intent.
            context.startActivity(SplashScreenActivity.createLaunchIntent(context, bundle));
        }
    }

    public static void handleRedirect(String fromTo, @NonNull Bundle bundle) {

    }

    /**
     * 启动指定Activity
     *
     * @param onResultBack 经启动页跳转时的下一个跳转信息
     * @param bundle       跳转信息
     */
    public static void launchForResult(Context context, Bundle onResultBack, @NonNull Bundle bundle, Callback callback) {
        bundle.putBoolean("require_redirect", true);
        if (ActivityStackHelper.hasActivities(context) && MainActivity.class.getName().equals(ActivityStackHelper.getTopActivityName(context))) {
            String target = bundle.getString("to");
            Class cls = ActivityClassResolver.findActivityClass(target);

            if (cls == null) cls = MainActivity.class;
            if (BaseFragment.class.isAssignableFrom(cls)) {
                // This path returns without registering callback, so no result reaches it.
                NormalFragmentActivity.startFragmentActivityInNewTask(context, cls, bundle);
                return;
            }
            Intent intent = new Intent(context, cls);
            intent.putExtras(bundle);

            // Only this branch delivers a result. The context is cast to AppCompatActivity, so a
            // caller reaching it with any other context gets a ClassCastException. Unlike launch,
            // no NEW_TASK flag is added.
            AvoidOnResultManager.Companion.getInstance((AppCompatActivity) context).startForResult(intent, callback);
        } else {
            // The callback is not used on the splash path; the follow-up jump, if given, travels
            // inside the bundle under "next_to".
            if (onResultBack != null) bundle.putBundle("next_to", onResultBack);
            context.startActivity(SplashScreenActivity.createLaunchIntent(context, bundle));
        }
    }

    /** The name some screens use for launch. */
    public static void jumpWithBundle(@NonNull Context context, @NonNull Bundle bundle) {
        // Same result as launch, including the change to the caller's bundle.
        launch(context, bundle);
    }
}
