/*
 * Watches packages that are expected to be installed or uninstalled, and posts an EBPackage event
 * on the EventBus when a change shows up. Callers register a package name with a timestamp in one
 * of two static maps, and that schedules a check on the main looper. Each check lists the
 * installed non-system packages, settles or drops entries, and reschedules itself every 3 seconds
 * while either map still has entries. Entries older than 5 minutes are dropped without an event.
 * onPackageAdded and onPackageRemoved take entries out directly, so a later check posts nothing
 * for them.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gh.download.DownloadManager;
import com.gh.gamecenter.eventbus.EBPackage;
import com.fenvifen.download.DownloadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InstallUtils {
    /**
     * The message code used both for the first delayed check and for each repeat.
     */
    private static int MSG_CHECK_PACKAGES = 20;

    private static InstallUtils instance = null;
    private PackageManager packageManager;
    private Handler handler;
    /**
     * Package name mapped to the time in milliseconds when it was registered. Both maps are
     * created on first use as synchronized maps.
     */
    private static Map<String, Long> pendingInstalls;
    private static Map<String, Long> pendingUninstalls;
    /**
     * True while a check message is pending, so repeated registrations don't queue extra checks.
     */
    private boolean checkScheduled = false;

    private InstallUtils(Context context) {
        packageManager = context.getPackageManager();

        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CHECK_PACKAGES) {
                    if (packageManager != null) {
                        ArrayList<String> already = new ArrayList<>();
                        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
                        for (PackageInfo info : packageInfos) {
                            // Packages flagged as system are left out, so in both checks below
                            // they count as not installed.
                            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                //非系统包
                                already.add(info.packageName);
                            }
                        }

                        if (pendingInstalls != null && pendingInstalls.size() != 0) {
                            ArrayList<String> removes = new ArrayList<>();
                            // Keys to drop are collected first and removed after the loop, because
                            // removing while iterating keySet would throw
                            // ConcurrentModificationException.
                            for (String key : pendingInstalls.keySet()) {
                                long value = pendingInstalls.get(key);
                                if (System.currentTimeMillis() - value < 5 * 60 * 1000) {
                                    if (already.contains(key)) {
                                        removes.add(key);
                                        DownloadEntity downloadEntity = DownloadManager.
                                                getInstance(context).findByPackage(key);
                                        String versionName = PackageUtils.getInstalledVersionName(key);
                                        // The install event fires only when the installed version
                                        // name equals the download's version name and the download
                                        // is either not pluggable or the installed apk is patched.
                                        // Otherwise the entry is still removed, without an event.
                                        if (!TextUtils.isEmpty(versionName) && downloadEntity != null
                                                && versionName.equals(downloadEntity.getVersionName())
                                                && (!downloadEntity.isPluggable() ||
                                                PackageUtils.isPatchedApkVersion(context, key))) {
                                            EventBus.getDefault().post(new EBPackage("安装", key, versionName));
                                        }
                                    }
                                } else {
                                    removes.add(key);
                                }
                            }
                            for (String remove : removes) {
                                pendingInstalls.remove(remove);
                            }
                        }

                        if (pendingUninstalls != null && pendingUninstalls.size() != 0) {
                            ArrayList<String> removes = new ArrayList<>();
                            for (String key : pendingUninstalls.keySet()) {
                                long value = pendingUninstalls.get(key);
                                if (System.currentTimeMillis() - value < 5 * 60 * 1000) {
                                    // A package that is no longer in the list is counted as
                                    // uninstalled and its entry removed; while it stays installed
                                    // it keeps waiting until its 5 minutes run out.
                                    if (!already.contains(key)) {
                                        removes.add(key);
                                        //已不在安装列表中，按卸载处理
                                        EventBus.getDefault().post(new EBPackage("卸载", key, ""));
                                    }
                                } else {
                                    removes.add(key);
                                }
                            }
                            for (String remove : removes) {
                                pendingUninstalls.remove(remove);
                            }
                        }

                        // The check repeats every 3 seconds while either map has entries. Once
                        // both are empty the flag is cleared so the next registration schedules
                        // again.
                        if (pendingInstalls == null || pendingInstalls.size() == 0) {
                            if (pendingUninstalls == null || pendingUninstalls.size() == 0) {
                                checkScheduled = false;
                            } else {
                                sendEmptyMessageDelayed(MSG_CHECK_PACKAGES, 3000);
                            }
                        } else {
                            sendEmptyMessageDelayed(MSG_CHECK_PACKAGES, 3000);
                        }
                    }
                }
            }
        };
    }

    /**
     * The singleton keeps the application context rather than the caller's, and its handler uses
     * that context for the download lookups.
     */
    public static InstallUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (InstallUtils.class) {
                if (null == instance) {
                    instance = new InstallUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addPendingInstall(String packageName) {
        if (pendingInstalls == null) {
            pendingInstalls = Collections.synchronizedMap(new HashMap<String, Long>());
        }

        // Registering a package again resets its timestamp and so restarts its 5-minute window.
        pendingInstalls.put(packageName, System.currentTimeMillis());
        scheduleCheck();
    }

    public void scheduleCheck() {
        // Nothing is scheduled while both maps are empty.
        if ((pendingInstalls == null || pendingInstalls.isEmpty()) && (pendingUninstalls == null || pendingUninstalls.isEmpty())) {
            return;
        }

        if (checkScheduled) {
            return;
        }
        checkScheduled = true;
        // The first check waits 10 seconds; later checks follow every 3 seconds from the handler.
        handler.sendEmptyMessageDelayed(MSG_CHECK_PACKAGES, 10 * 1000);
    }

    public void removePendingInstall(String packageName) {
        if (pendingInstalls != null) {
            // A pending check message is not cancelled; the next check finds less to do and clears
            // the flag once both maps are empty.
            pendingInstalls.remove(packageName);
        }
    }

    public void addPendingUninstall(String packageName) {
        if (pendingUninstalls == null) {
            pendingUninstalls = Collections.synchronizedMap(new HashMap<String, Long>());
        }

        pendingUninstalls.put(packageName, System.currentTimeMillis());
        scheduleCheck();
    }

    public void removePendingUninstall(String packageName) {
        if (pendingUninstalls != null) {
            pendingUninstalls.remove(packageName);
        }
    }

    /** A package was installed: it no longer waits for its install. */
    public void onPackageAdded(String packageName) {
        removePendingInstall(packageName);
    }

    /** A package was removed: it no longer waits for its uninstall. */
    public void onPackageRemoved(String packageName) {
        removePendingUninstall(packageName);
    }
}
