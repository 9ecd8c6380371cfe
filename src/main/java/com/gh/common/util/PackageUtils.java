/*
 * Static helpers over Android's PackageManager: listing installed non-system packages, reading
 * version names and manifest meta-data, launching apps, comparing signing certificates and
 * deciding which of a game's apks count as updates. Signature checks share one path:
 * getSignatureKey turns an installed package's first certificate into a public-key string through
 * parseCertificateInfo, and isOfficialSignature compares that string with a fixed one.
 * verifySignature adds readApkPublicKey for an apk file and falls back to isSignatureMatch.
 * buildUpdateList joins isGhUpdateAvailable with a forced-version test, and the methods at the end
 * forward under other names.
 */
package com.gh.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.manager.PackagesManager;
import com.fenrovio.assistant.HaloApp;

import net.dongliu.apk.parser.ApkFile;
import net.dongliu.apk.parser.bean.ApkMeta;

import com.fenvifen.utils.Utils;
import com.g00fy2.versioncompare.Version;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageUtils {

    /**
     * 判断 某个包名 的应用 是否已经安装 （仅搜索第三方应用列表）
     */
    public static boolean isThirdPartyInstalled(Context context, String packageName) {
        // Goes through getThirdPartyPackages, so system apps and this app's own package always
        // give false.
        return getThirdPartyPackages(context).contains(packageName);
    }

    /**
     * 判断该APK是否需要强制更新
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean buildForceUpdate(ApkEntity apk, GameEntity gameEntity) {
        // An apk carrying gh_version never counts as a forced update in this method.
        boolean hasGhVersion = !TextUtils.isEmpty(apk.getGhVersion());

        if (hasGhVersion) {
            return false;
        }

        String apkVersionStr = apk.getVersion();
        String installedVerName = getInstalledVersionName(apk.getPackageName());
        // True needs the force flag, two non-empty version strings and an apk version higher by
        // Version comparison. An apk at 1.2.0 over an installed 1.1.9 passes. Equal versions fail,
        // and so does a package that is not installed, since its version name is null.
        if (!(apk.getForce() && !TextUtils.isEmpty(apkVersionStr) && !TextUtils.isEmpty(installedVerName) &&
                new Version(apkVersionStr).isHigherThan(installedVerName))) {
            return false;
        }

        GameUpdateEntity update = new GameUpdateEntity();
        update.setId(gameEntity.getId());
        update.setName(gameEntity.getName());
        update.setIcon(gameEntity.getIcon());
        update.setPackageName(apk.getPackageName());
        update.setSize(apk.getSize());
        update.setVersion(apk.getVersion());
        update.setGhVersion(apk.getGhVersion());
        update.setUrl(apk.getUrl());
        update.setPlatform(apk.getPlatform());
        update.setEtag(apk.getEtag());
        update.setBrief(gameEntity.getBrief());
        update.setTag(gameEntity.getTag());
        update.setTagStyle(gameEntity.getTagStyle());

        update.setIndexPlugin(gameEntity.getIndexPlugin());
        update.setPluginDesc(gameEntity.getPluginDesc());

        update.setFormat(apk.getFormat());
        return true;
    }

    public static boolean isOfficialSignature(Context context, String packageName) {
        // Compared with the exact toString form of the installed package's first certificate
        // public key; calling equals on the literal makes a null key give false.
        String officialSignature = "OpenSSLRSAPublicKey{" +
                "modulus=a8c4bb5748fec8d5c35db1a7a182d41ba4721a91131a417330af79ef4ddb43f9fa0ff4907b0a613bfe152de0ed8fc1b2e6f94a908aa98a5f7adc1ce814ba7ec919d75d9910bdfd8649b4789da6a90ffb61f0d23ac4f828a78fcd0d6f6120c1c43c1f87f7498a89eb40ca8e32dfc2f9d5c10d612b95192870223674e241e53305abf320d7eed76ded398778576e4db7b17b3bc6a792f13de5e43a6a5fae4276c73e6990ce97f68dff0ec16fc9594f175c8d49cd0d7877340d9de60942ca0efc737e50b6c295dfe0713e4532b4e810e1ea11b702b4a27753e41559cbceb247e7f044ec4e3ab2e8bccd8b9fd71286e63307550bcde86deee95adb8133076269135b," +
                "publicExponent=10001" +
                "}";

        return officialSignature.equals(getSignatureKey(context, packageName));
    }

    public static void launchApp(Context context, String packageName) {
        try {
            // A null intent means the package has no launcher activity or is not installed; that
            // case and any exception from starting it both show the same toast.
            Intent intent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
            } else {
                Utils.showToast(context, "启动失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(context, "启动失败");
        }
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        try {
            // Looks for this process's pid among the running processes. Returns null when the list
            // is null, empty or has no match, and a fixed name when the lookup throws.
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null && !processes.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process != null && process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "com.ghyx.game";
        }
        return null;
    }

    /**
     * Both getters return fixed values rather than reading this app's PackageInfo.
     */
    public static String getVersionName() {
        return "5.1.6";
    }

    public static int getVersionCode() {
        return 500001;
    }

    /**
     * @return 返回RSA 证书中的Public key 和 Serial number
     */
    private static String[] parseCertificateInfo(byte[] rawCertBytes) {
        try {
            // Index 0 is the public key's toString form, the same form readApkPublicKey produces,
            // so the two compare with equals. Index 1 is the serial number in decimal. A
            // certificate parse failure returns null.
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            final X509Certificate cert = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(rawCertBytes));
            return new String[]{
                    // 公钥
                    cert.getPublicKey().toString(),
                    // 序列号
                    cert.getSerialNumber().toString()
            };

        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 验证【apk文件签名】与【本地已安装某个包签名】是否匹配
     */
    public static boolean isSignatureMatch(Context context, String pkgName, String selfPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Compares only the first signer of the installed package and of the archive, and
            // compares them by Signature.hashCode rather than by bytes; a missing package, an
            // unreadable archive or any other exception gives false.
            Signature pkgSignature = pm.getPackageInfo(pkgName,
                    PackageManager.GET_SIGNATURES).signatures[0];
            Signature selfSignature = pm.getPackageArchiveInfo(selfPath,
                    PackageManager.GET_SIGNATURES).signatures[0];
            return pkgSignature.hashCode() == selfSignature.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获得已安装【第三方应用】的包名集合
     */
    public static ArrayList<String> getThirdPartyPackages(Context context) {
        ArrayList<String> packageNames = new ArrayList<>();
        List<PackageInfo> packageInfos = getInstalledPackages(context, 0);
        for (PackageInfo packageInfo : packageInfos) {
            // 得到非系统应用的包名
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !context.getPackageName().equals(packageInfo.packageName)) {
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames;
    }

    /**
     * 获得已安装【用户应用】的包名集合
     */
    public static ArrayList<String> getUserPackageNames(Context context) {
        ArrayList<String> packageNames = new ArrayList<>();
        List<PackageInfo> packageInfos = getInstalledPackages(context, 0);
        for (PackageInfo packageInfo : packageInfos) {
            // 得到非系统应用的包名
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames;
    }

    /**
     * 获得所有包名并且排除自身
     */
    public static ArrayList<String> getPackageNamesExcludingSelf(Context context) {
        ArrayList<String> packageNames = new ArrayList<>();
        List<PackageInfo> packageInfos = getInstalledPackages(context, 0);
        for (PackageInfo packageInfo : packageInfos) {
            if (!context.getPackageName().equals(packageInfo.packageName)) {
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames;
    }

    public static String getSignatureKey(Context context, String packageName) {
        try {
            Signature[] signatures = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(packageName,
                            PackageManager.GET_SIGNATURES).signatures;
            // Only the first signer is read; its bytes go through parseCertificateInfo and the
            // public-key string comes back, or null when the package is not found.
            if (signatures[0] != null) {
                return parseCertificateInfo(signatures[0].toByteArray())[0];
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取apk中META-INF签名文件中的公钥
     */
    private static String readApkPublicKey(String path) {
        try {
            ZipFile zf = new ZipFile(path);
            Enumeration<?> rs = zf.entries();
            ZipEntry ze;
            while (rs.hasMoreElements()) {
                ze = (ZipEntry) rs.nextElement();
                String name = ze.getName();
                // Uses the first entry whose path contains META-INF and ends in .RSA, and the
                // first certificate inside it. No such entry, or any exception, yields an empty
                // string, which verifySignature takes as the cue to fall back.
                if (name.contains("META-INF")) {
                    if (name.endsWith(".RSA")) {
                        InputStream is = zf.getInputStream(ze);
                        CertificateFactory rsaCertificateFactory = CertificateFactory.getInstance("X.509");
                        Collection<?> rsaCerts = rsaCertificateFactory.generateCertificates(is);
                        X509Certificate certificate = (X509Certificate) rsaCerts.toArray()[0];
                        return certificate.getPublicKey().toString();
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static JSONObject getPackageJson(String packageName) {
        JSONObject packageObj = new JSONObject();
        PackageManager pm = HaloApp.getInstance().getApplication().getPackageManager();
        try {
            PackageInfo pi = HaloApp.getInstance().getApplication().getPackageManager().getPackageInfo(packageName, 0);
            ApplicationInfo ai = pi.applicationInfo;
            // System apps and unknown packages leave the object empty; otherwise it holds name
            // (the app label), package and version.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageObj.put("name", pm.getApplicationLabel(ai).toString());
                packageObj.put("package", packageName);
                packageObj.put("version", pi.versionName);
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageObj;
    }

    public static JSONArray getUserPackagesJson(Context context) {
        JSONArray packages = new JSONArray();
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packagesInfo = getInstalledPackages(context, 0); // flags = 0
            // The catch sits outside the loop, so a JSONException keeps the objects already added
            // and skips the rest.
            for (PackageInfo pi : packagesInfo) {
                ApplicationInfo ai = pi.applicationInfo;
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    JSONObject packageObj = new JSONObject();
                    packageObj.put("name", pm.getApplicationLabel(ai).toString());
                    packageObj.put("package", pi.packageName);
                    packageObj.put("version", pi.versionName);
                    packages.put(packageObj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return packages;
    }

    public static Object getGhId(String packageName) {
        return getMetaData(HaloApp.getInstance().getApplication(), packageName, "gh_id");
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager pm = applicationContext.getPackageManager();
            // Null when the package is not installed.
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        // Every listing method here goes through this call on the application context's
        // PackageManager.
        return context.getApplicationContext().getPackageManager().getInstalledPackages(flags);
    }

    public static long getFirstInstallTime(Context context, String packageName) {
        // Returns 0 for a null context or for a package that is not installed.
        if (context == null) return 0;

        try {
            return context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 通过pacakgeName 获取 gh_id, gh_version, 这些就是需要从 manifest 里面拿的值
     */
    @SuppressWarnings("ConstantConditions")
    public static Object getMetaData(Context context, String packageName, String key) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // GET_META_DATA is needed for ai.metaData to be filled. The Bundle value comes back as
            // stored, or null when the package is missing, has no meta-data or lacks the key.
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (ai.metaData != null) return ai.metaData.get(key);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return null;
    }

    public static String getPackageNameFromApk(Context context, String filePath) {

        // On the devices isVivoOversizedApk picks, the file is parsed with ApkFile instead of
        // PackageManager, and paths containing xapk give null there. Elsewhere, an archive
        // PackageManager cannot read gives null.
        if (isVivoOversizedApk(filePath)) {
            if (filePath.contains("xapk")) return null;

            return readApkPackageName(filePath);
        } else {
            Context applicationContext = context.getApplicationContext();
            PackageManager pm = applicationContext.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filePath, 0);

            if (info != null) {
                return info.applicationInfo.packageName;
            } else {
                return null;
            }
        }
    }

    private static String readApkPackageName(String filePath) {
        try {
            ApkFile apkFile = new ApkFile(new File(filePath));
            ApkMeta apkMeta = apkFile.getApkMeta();
            // The file is closed before the name is read from the already parsed meta; any
            // Throwable, errors included, gives null.
            apkFile.close();
            return apkMeta.getPackageName();
        } catch (Throwable e) {
            return null;
        }
    }

    public static Map<String, String> getInstallerInfo() {
        Context context = HaloApp.getInstance().getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            PackageManager pm = context.getPackageManager();

            if (info == null || pm == null) return null;

            // Looks at this app's own installer. A null installer sets is_side_loaded to "true"
            // with no installer_store key. Any exception returns null instead of a map.
            String installer = pm.getInstallerPackageName(info.packageName);
            Map<String, String> resultMap = new HashMap<>();

            if (installer != null) {
                resultMap.put("is_side_loaded", "false");
                resultMap.put("installer_store", installer);
            } else {
                resultMap.put("is_side_loaded", "true");
            }

            return resultMap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据游戏的apk列表构建可更新的列表
     * gh 类型需要有gh_version, gh_id, 且这个游戏的id和这个游戏中的某个apk的gh_id一致才可以
     */
    public static List<GameUpdateEntity> buildUpdateList(GameEntity gameEntity) {
        List<GameUpdateEntity> data = new ArrayList<>();
        // 这个循环为了过滤gh类型(就是游戏下gh_version大于当前gh_version)
        for (ApkEntity apk : gameEntity.getApk()) {

            if (isGhUpdateAvailable(apk, gameEntity.getId())) {
                GameUpdateEntity update = new GameUpdateEntity();
                update.setId(gameEntity.getId());
                update.setName(gameEntity.getName());
                update.setIcon(gameEntity.getIcon());
                update.setRawIcon(gameEntity.getRawIcon());
                update.setIconSubscript(gameEntity.getIconSubscript());
                update.setPackageName(apk.getPackageName());
                update.setSize(apk.getSize());
                update.setVersion(apk.getVersion());
                update.setGhVersion(apk.getGhVersion());
                update.setUrl(apk.getUrl());
                update.setPlatform(apk.getPlatform());
                update.setEtag(apk.getEtag());
                update.setBrief(gameEntity.getBrief());
                update.setTag(gameEntity.getTag());
                update.setTagStyle(gameEntity.getTagStyle());
                update.setDownload(gameEntity.getDownload());
                if (gameEntity.getIndexPlugin() != null) update.setIndexPlugin(gameEntity.getIndexPlugin());
                if (gameEntity.getPluginDesc() != null) update.setPluginDesc(gameEntity.getPluginDesc());
                update.setFormat(apk.getFormat());
                data.add(update);
            }
        }

        // 从游戏本身的apk_normal中过滤出强更的版本
        for (ApkEntity normalApk : gameEntity.getApkNormal()) {
            boolean hasGhVersion = !TextUtils.isEmpty(normalApk.getGhVersion());

            if (hasGhVersion) continue;

            String apkVersionStr = normalApk.getVersion();
            String installedVerName = getInstalledVersionName(normalApk.getPackageName());
            if (!(normalApk.getForce() && !TextUtils.isEmpty(apkVersionStr) && !TextUtils.isEmpty(installedVerName) &&
                    new Version(apkVersionStr).isHigherThan(installedVerName))) {
                continue;
            }

            GameUpdateEntity update = new GameUpdateEntity();
            update.setId(gameEntity.getId());
            update.setName(gameEntity.getName());
            update.setIcon(gameEntity.getIcon());
            update.setPackageName(normalApk.getPackageName());
            update.setSize(normalApk.getSize());
            update.setVersion(normalApk.getVersion());
            update.setGhVersion(normalApk.getGhVersion());
            update.setUrl(normalApk.getUrl());
            update.setPlatform(normalApk.getPlatform());
            update.setEtag(normalApk.getEtag());
            update.setBrief(gameEntity.getBrief());
            update.setTag(gameEntity.getTag());
            update.setTagStyle(gameEntity.getTagStyle());

            if (gameEntity.getIndexPlugin() != null) update.setIndexPlugin(gameEntity.getIndexPlugin());
            if (gameEntity.getPluginDesc() != null) update.setPluginDesc(gameEntity.getPluginDesc());
            update.setFormat(normalApk.getFormat());
            data.add(update);
        }
        return data;
    }

    public static String getInstalledVersionName(String packageName) {
        try {
            // Null when the package is not installed; the installed versionName itself may also be
            // null.
            return HaloApp.getInstance().getApplication().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // A missing ActivityManager or process list, or a missing PowerManager below, gives
            // false.
            if (manager == null) {
                return false;
            }

            List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
            if (procInfos == null) {
                return false;
            }

            // A non-interactive screen counts as background even when the process is foreground;
            // isInteractive is used above KITKAT and isScreenOn otherwise.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (!powerManager.isInteractive()) {
                        return false;
                    }
                } else {
                    if (!powerManager.isScreenOn()) {
                        return false;
                    }
                }
            } else {
                return false;
            }

            String mainProcessName = context.getApplicationContext().getPackageName();
            for (ActivityManager.RunningAppProcessInfo proInfo : procInfos) {
                // Only the process named after the package, the main process, is checked, and it
                // must report IMPORTANCE_FOREGROUND.
                if (proInfo.processName.equals(mainProcessName)) {
                    if (proInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
            return false;
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    public static boolean verifySignature(Context context, String filePath) {

        // True means the apk may go over what is installed. Each early return skips the
        // comparison: no readable package name, package not installed, no launcher activity, or an
        // installed copy with the official signature.
        String packageName = getPackageNameFromApk(context, filePath);
        if (TextUtils.isEmpty(packageName)) return true;

        if (!PackagesManager.INSTANCE.isPackageInstalled(packageName)) {
            return true;
        }
        // 无法启动的应用不检测签名
        if (!isLaunchable(context, packageName)) {
            return true;
        }

        // 已安装的是官方签名
        if (isOfficialSignature(context, packageName)) {
            return true;
        }

        // 比较apk中的RSA 证书中的公钥
        String apkSignature = readApkPublicKey(filePath);
        if (!TextUtils.isEmpty(apkSignature)) {
            return apkSignature.equals(getSignatureKey(context, packageName));
        } else {
            return isSignatureMatch(context, packageName, filePath);
        }
    }

    /**
     * 判断这个apk对应的已安装应用是否为非官方签名
     */
    public static boolean isUnofficialGhApk(ApkEntity apk) {
        String ghId = (String) getMetaData(HaloApp.getInstance().getApplication(),
                apk.getPackageName(), "gh_id");

        // a. 本机有apk，并且能够打开
        // b. meta-data 中没有 gh_id
        // c. apk 带有 gh_version
        if (isLaunchable(HaloApp.getInstance().getApplication(), apk.getPackageName())
                && ghId == null && !TextUtils.isEmpty(apk.getGhVersion())) {

            // Last condition: an installed copy with the official signature is never reported,
            // whatever the other checks say.
            if (!isOfficialSignature(HaloApp.getInstance().getApplication(), apk.getPackageName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * 1, gh_version 有效，并且大于本地
     * 2, meta data 里面的gh_id 有效，并且是游戏集合中的gh_id
     * 3, apk 必须是强更
     */
    public static boolean isGhUpdateAvailable(ApkEntity apk, String gameId) {
        // Both values come from the installed package's manifest, so a package that is not
        // installed gives null here and false overall.
        String ghVersion = (String) getMetaData(HaloApp.getInstance().getApplication(),
                apk.getPackageName(), "gh_version");

        Object ghId = getMetaData(HaloApp.getInstance().getApplication(),
                apk.getPackageName(), "gh_id");

        if (ghVersion != null && apk.getGhVersion() != null && ghId != null) {
            // 去掉前两位前缀
            String version = ghVersion.substring(2);

            try {
                // Example: a local "ab105" becomes 105 and an apk gh_version "110" parses to 110.
                // Since 105 < 110, the result is true when force is set and gh_id equals gameId.
                // Equals on the meta-data Object matches only a String with the same text.
                // Non-numeric text gives false.
                return Long.parseLong(version) < Long.parseLong(apk.getGhVersion())
                        && apk.getForce() // 这里需要是force
                        && ghId.equals(gameId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isVivoOversizedApk(String filePath) {
        // Needs the exact manufacturer "vivo", API 22 or lower, and a file larger than 1024³ =
        // 1,073,741,824 bytes; a missing file has length 0 and gives false.
        return "vivo".equals(Build.MANUFACTURER) && Build.VERSION.SDK_INT <= 22 && new File(filePath).length() > 1024 * 1024 * 1024;
    }

    public static boolean isLaunchable(Context context, String packageName) {
        Context applicationContext = context.getApplicationContext();
        PackageManager pm = applicationContext.getPackageManager();
        // Non-null only for an installed package that has a launcher activity.
        return pm.getLaunchIntentForPackage(packageName) != null;
    }

    // ---- the names other screens use for the checks above ----

    /** Whether a package of this name is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        // Empty or null names give false without a lookup; otherwise a package counts as installed
        // when getPackageInfo does not throw NameNotFoundException.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isPluginInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static void launchApplicationByPackageName(Context context, String packageName) {
        launchApp(context, packageName);
    }

    public static String getVersionNameByPackageName(String packageName) {
        return getInstalledVersionName(packageName);
    }

    public static String getInstalledVersion(String packageName) {
        return getInstalledVersionName(packageName);
    }

    public static String getVersionByPackage(String packageName) {
        return getInstalledVersionName(packageName);
    }

    public static String getProcessName(Context context) {
        return getCurrentProcessName(context);
    }

    /** Whether the installed package carries the official signature. */
    public static boolean isSignatureMatched(Context context, String packageName) {
        // All three look only at whether the installed copy has the official signature.
        return isOfficialSignature(context, packageName);
    }

    public static boolean isGhVersion(Context context, String packageName) {
        return isOfficialSignature(context, packageName);
    }

    public static boolean isPatchedApkVersion(Context context, String packageName) {
        return isOfficialSignature(context, packageName);
    }

    /** Whether the installed copy of the apk is not the official one, so a plug-in version may replace it. */
    public static boolean isPluggable(ApkEntity apk) {
        // These six all give the same result as isUnofficialGhApk.
        return isUnofficialGhApk(apk);
    }

    public static boolean isCanPluggable(ApkEntity apk) {
        return isUnofficialGhApk(apk);
    }

    public static boolean isPluggableApk(ApkEntity apk) {
        return isUnofficialGhApk(apk);
    }

    public static boolean isPluginApk(ApkEntity apk) {
        return isUnofficialGhApk(apk);
    }

    public static boolean isInstallConfirmRequired(ApkEntity apk) {
        return isUnofficialGhApk(apk);
    }

    public static boolean needInstallHint(ApkEntity apk) {
        return isUnofficialGhApk(apk);
    }

    /** Whether the apk is a forced update of this game newer than the installed one. */
    public static boolean isUpdatable(ApkEntity apk, String gameId) {
        // Same rule as isGhUpdateAvailable, force flag included.
        return isGhUpdateAvailable(apk, gameId);
    }

    public static boolean isCanUpdate(ApkEntity apk, String gameId) {
        return isGhUpdateAvailable(apk, gameId);
    }

    public static boolean isPluginUpdatable(ApkEntity apk, String gameId) {
        return isGhUpdateAvailable(apk, gameId);
    }

    /** Whether the installed package of the apk was installed from this game (its gh_id). */
    public static boolean isApkForGame(ApkEntity apk, String gameId) {
        Object ghId = getGhId(apk.getPackageName());
        // Needs the meta-data value to be an equal String; a missing gh_id gives false.
        return ghId != null && ghId.equals(gameId);
    }

    public static Object getGameIdByPackage(String packageName) {
        return getGhId(packageName);
    }

    public static Object getGameIdFromPackageName(String packageName) {
        return getGhId(packageName);
    }

    public static ArrayList<String> getAllInstalledPackages(Context context, int flags) {
        // Non-system packages with this app included, as getUserPackageNames returns them.
        return getUserPackageNames(context);
    }

    public static Drawable getIconByPackageName(Context context, String packageName) {
        return getAppIcon(context, packageName);
    }

    public static android.content.Intent getInstallIntent(Context context, String path) {
        return PackageInstaller.getInstallIntent(context, path);
    }

    public static void install(Context context, com.fenvifen.download.DownloadEntity downloadEntity) {
        PackageInstaller.install(context, downloadEntity);
    }

    /** Whether the file at path is an apk the system can read. */
    public static boolean canInstall(Context context, String path) {
        // Also null for xapk paths on the devices isVivoOversizedApk picks, so those count as not
        // installable.
        return getPackageNameFromApk(context, path) != null;
    }

    public static String getPackageNameByPath(Context context, String path) {
        return getPackageNameFromApk(context, path);
    }

    public static List<GameUpdateEntity> getUpdateData(GameEntity gameEntity) {
        // Returns both passes of buildUpdateList, gh updates first.
        return buildUpdateList(gameEntity);
    }
}
