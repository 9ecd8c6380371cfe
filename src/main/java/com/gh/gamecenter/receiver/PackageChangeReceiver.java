/*
 * Turns system package broadcasts for install, uninstall and replace into EBPackage events, only
 * in the main process. Each branch takes the package name from the intent data and updates shared
 * state, namely PackageMonitor's installing or uninstalling sets and GamePackageFilter. It then
 * hands the event to both PackageStatusHandler and EventBus subscribers. The three action checks
 * are independent, but an intent has one action, so at most one branch runs.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gh.common.AppExecutors;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GamePackageFilter;
import com.gh.common.util.PackageMonitor;
import com.gh.common.util.PackageUtils;
import com.gh.download.PackageStatusHandler;
import com.gh.gamecenter.eventbus.EBPackage;

import org.greenrobot.eventbus.EventBus;

public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtilsKt.doOnMainProcessOnly(context, () -> {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) { //安装
                String dataString = intent.getDataString();
                // Data strings look like "package:com.example.game"; taking everything after the
                // first colon gives "com.example.game".
                String packageName = dataString.substring(dataString.indexOf(":") + 1);
                PackageMonitor.getInstance(context).removeInstalling(packageName);
                GamePackageFilter.refresh();
                String versionName = PackageUtils.getInstalledVersionName(packageName);
                EBPackage ebp = new EBPackage("安装", packageName, versionName);

                // In the foreground the event is delivered at once; otherwise delivery is
                // postponed by 100 ms through AppExecutors, keeping the same handler-then-EventBus
                // order.
                if (PackageUtils.isAppInForeground(context)) {
                    PackageStatusHandler.onPackageEvent(ebp);
                    EventBus.getDefault().post(ebp);
                } else {
                    AppExecutors.getInstance().postDelayed(() -> {
                        PackageStatusHandler.onPackageEvent(ebp);
                        EventBus.getDefault().post(ebp);
                    }, 100L);
                }
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) { //卸载
                String dataString = intent.getDataString();
                String packageName = dataString.substring(dataString.indexOf(":") + 1);
                PackageMonitor.getInstance(context).removeUninstalling(packageName);
                GamePackageFilter.refresh();
                EBPackage ebp = new EBPackage("卸载", packageName, "");
                PackageStatusHandler.onPackageEvent(ebp);
                EventBus.getDefault().post(ebp);
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) { //替换（升级、降级）
                Uri data = intent.getData();
                String schemeSpecificPart = data.getSchemeSpecificPart();
                // getSchemeSpecificPart already drops the "package:" scheme, so indexOf returns -1
                // and substring(0) keeps the whole name.
                String packageName = schemeSpecificPart.substring(schemeSpecificPart.indexOf(":") + 1);
                if (packageName.equals(context.getPackageName())) { //如果是本应用升级成功，则发送一个提示通知
                    AnalyticsUtils.logEvent(context, "软件更新", "更新完成");
                }

                String versionName = PackageUtils.getInstalledVersionName(packageName);
                EBPackage ebp = new EBPackage("替换", packageName, versionName);
                // EventBus receives a separate but equal EBPackage here and is notified before
                // PackageStatusHandler, the reverse of the order in the other two branches.
                EventBus.getDefault().post(new EBPackage("替换", packageName, versionName));
                PackageStatusHandler.onPackageEvent(ebp);
            }
        });
    }
}
