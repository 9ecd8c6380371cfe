/*
 * Watches packages the app has asked to install or uninstall, and posts an EBPackage event on the
 * EventBus once each change shows up in the installed list. addInstalling and addUninstalling
 * stamp a package with the current time in static maps and call scheduleCheck, which posts one
 * delayed message to a main-looper Handler. Each handled message takes a snapshot of non-system
 * packages, settles or expires entries, and posts itself again while any remain. isScheduled keeps
 * at most one such message chain alive.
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

public class PackageMonitor {

    private static PackageMonitor instance;
    public PackageManager packageManager;
    public static int checkMessageId = 20;

    /**
     * Maps a package name to the System.currentTimeMillis() value when tracking began; both maps
     * start null and are created as synchronized maps on the first add.
     */
    public static Map<String, Long> installingTimes;
    public static Map<String, Long> uninstallingTimes;

    /**
     * True from scheduleCheck until a check finds both maps empty; while it is true, scheduleCheck
     * posts nothing, so only one message chain runs.
     */
    public boolean isScheduled = false;

    private Handler handler;

    public static PackageMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized(PackageMonitor.class) {
                if (instance == null) {
                    instance = new PackageMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private PackageMonitor(final Context context) {
        packageManager = context.getPackageManager();
        // Bound to the main looper, so every check, map sweep and EventBus post runs on the main
        // thread.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == checkMessageId) {
                    if (packageManager == null) {
                        return;
                    }

                    ArrayList<String> installedPackages = new ArrayList<>();
                    List<PackageInfo> packageInfos = PackageUtils.getInstalledPackages(context, 0);
                    for (PackageInfo packageInfo : packageInfos) {
                        // 得到非系统应用的包名
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            installedPackages.add(packageInfo.packageName);
                        }
                    }

                    // 检查更新安装中的状态
                    if (installingTimes != null && installingTimes.size() != 0) {
                        // Keys are gathered here and removed after the loop, because removing from
                        // the key set while iterating it would throw
                        // ConcurrentModificationException.
                        ArrayList<String> expired = new ArrayList<>();
                        for (String packageName : installingTimes.keySet()) {
                            long time = installingTimes.get(packageName);
                            long timeLapsed = System.currentTimeMillis() - time;
                            // 1000 × 60 × 5 = 300000 ms: an entry older than five minutes is
                            // dropped without any event.
                            if (timeLapsed >= 1000 * 60 * 5) {
                                expired.add(packageName);
                            } else {
                                // installed
                                if (installedPackages.contains(packageName)) {
                                    // Once the package is present the entry is settled, whether or
                                    // not the checks below lead to an event.
                                    expired.add(packageName);
                                    DownloadEntity entity = DownloadManager.getInstance(context).findByPackage(packageName);
                                    String version = PackageUtils.getInstalledVersionName(packageName);
                                    // The event needs a download record whose version name equals
                                    // the installed one; a record for 2.0 while 1.9 is still
                                    // installed drops the entry silently.
                                    if (!TextUtils.isEmpty(version) && entity != null && version.equals(entity.getVersionName())) {
                                        // Downloads marked pluggable also need the installed copy
                                        // to carry the signature isOfficialSignature accepts.
                                        if (!entity.isPluggable() || PackageUtils.isOfficialSignature(context, packageName)) {
                                            // 发出安装完成消息
                                            EBPackage reuss = new EBPackage("安装", packageName, version);
                                            EventBus.getDefault().post(reuss);
                                        }
                                    }
                                }
                            }
                        }
                        for (String w : expired) {
                            installingTimes.remove(w);
                        }
                    }

                    // 检查卸载中的状态
                    if (uninstallingTimes != null && uninstallingTimes.size() != 0) {
                        ArrayList<String> expired = new ArrayList<>();
                        for (String packageName : uninstallingTimes.keySet()) {
                            long time = uninstallingTimes.get(packageName);
                            long timeLapsed = System.currentTimeMillis() - time;
                            if (timeLapsed >= 1000 * 60 * 5) {
                                expired.add(packageName);
                            } else {
                                // uninstalled
                                if (!installedPackages.contains(packageName)) {
                                    expired.add(packageName);
                                    // 发出卸载完成消息
                                    EBPackage reuss = new EBPackage("卸载", packageName, "");
                                    EventBus.getDefault().post(reuss);
                                }
                            }
                        }
                        for (String w : expired) {
                            uninstallingTimes.remove(w);
                        }
                    }

                    // Either the chain ends here and a later scheduleCheck may start a new one, or
                    // the next check runs 3000 ms later.
                    if ((installingTimes == null || installingTimes.size() == 0) && (uninstallingTimes == null || uninstallingTimes.size() == 0)) {
                        isScheduled = false;
                    } else {
                        sendEmptyMessageDelayed(checkMessageId, 3000);
                    }
                }
            }
        };
    }

    /**
     * Adding a package that is already tracked overwrites its time and restarts its five-minute
     * window.
     */
    public void addInstalling(String packageName) {
        if (installingTimes == null) {
            installingTimes = Collections.synchronizedMap(new HashMap<String, Long>());
        }
        installingTimes.put(packageName, System.currentTimeMillis());
        scheduleCheck();
    }

    public void addUninstalling(String packageName) {
        if (uninstallingTimes == null) {
            uninstallingTimes = Collections.synchronizedMap(new HashMap<String, Long>());
        }
        uninstallingTimes.put(packageName, System.currentTimeMillis());
        scheduleCheck();
    }

    /**
     * Removing does not cancel a pending message; the next check finds nothing left and clears
     * isScheduled.
     */
    public void removeInstalling(String packageName) {
        if (installingTimes != null) {
            installingTimes.remove(packageName);
        }
    }

    public void removeUninstalling(String packageName) {
        if (uninstallingTimes != null) {
            uninstallingTimes.remove(packageName);
        }
    }

    /**
     * The first check waits 10000 ms and later ones 3000 ms each. A package added at t = 0 that
     * never appears is checked at about 10 s, 13 s and so on, until the check near 301 s drops it.
     */
    public void scheduleCheck() {
        if ((installingTimes == null || installingTimes.isEmpty()) && (uninstallingTimes == null || uninstallingTimes.isEmpty())) return;
        if (isScheduled) return;
        isScheduled = true;
        handler.sendEmptyMessageDelayed(checkMessageId, 10000);
    }
}
