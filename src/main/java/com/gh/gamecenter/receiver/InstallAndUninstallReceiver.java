/*
 * Handles package install, removal and replacement broadcasts. In each case it takes the package
 * name from the intent's data and logs it, and it posts an EBPackage event with a label, the
 * package and a version name to the default EventBus. Install and removal first update
 * InstallUtils and call PackageHelper.refreshLocalPackages(). Replacement does neither, and it
 * records an analytics event only when the replaced package is this app itself.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gh.common.util.DataUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.InstallUtils;
import com.gh.common.util.PackageHelper;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.eventbus.EBPackage;
import com.fenvifen.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class InstallAndUninstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // All handling goes through the callback given to ExtensionsKt.doOnMainProcessOnly, so
        // whether and where it runs is decided by that helper.
        ExtensionsKt.doOnMainProcessOnly(context, () -> {
            handlePackageEvent(intent, context);
        });
    }

    private static void handlePackageEvent(Intent intent, Context context) {
        Utils.log("InstallAndUninstallReceiver:: onReceive->" + intent.getAction() + "==" + intent.getDataString());
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // data string has the form "package:<name>"
            String dataString = intent.getDataString();
            // Takes the text after the first colon, so "package:com.example.game" gives
            // "com.example.game". With no colon, indexOf returns -1 and substring(0) keeps the
            // whole string.
            String pkg = dataString.substring(dataString.indexOf(":") + 1);
            Utils.log("安装了:" + pkg + "包名的程序");
            InstallUtils.getInstance(context).onPackageAdded(pkg);
            PackageHelper.refreshLocalPackages();
            String versionName = PackageUtils.getVersionName(pkg);
            // The event is posted last, after InstallUtils and PackageHelper have been called.
            EventBus.getDefault().post(new EBPackage("安装", pkg, versionName));
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String dataString = intent.getDataString();
            String pkg = dataString.substring(dataString.indexOf(":") + 1);
            Utils.log("卸载了:" + pkg + "包名的程序");
            InstallUtils.getInstance(context).onPackageRemoved(pkg);
            PackageHelper.refreshLocalPackages();
            // No version lookup happens here, because the package is no longer installed, so the
            // event carries an empty version name.
            EventBus.getDefault().post(new EBPackage("卸载", pkg, ""));
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            // getSchemeSpecificPart() already drops the "package:" scheme, so for a name without a
            // colon the next line's indexOf gives -1 and the whole string is kept.
            String dataString = intent.getData().getSchemeSpecificPart();
            String pkg = dataString.substring(dataString.indexOf(":") + 1);
            Utils.log("替换了:" + pkg + "包名的程序");
            // Only a replacement of this app's own package is reported to DataUtils as a completed
            // update.
            if (pkg.equals(context.getPackageName())) {
                DataUtils.onEvent(context, "软件更新", "更新完成");
            }
            String versionName = PackageUtils.getVersionName(pkg);
            EventBus.getDefault().post(new EBPackage("替换", pkg, versionName));
        }
    }
}
