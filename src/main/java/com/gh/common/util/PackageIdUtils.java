/*
 * Forwards a package name to ThirdPartyPackageHelper.getGameIdForPackage and returns that game id
 * unchanged.
 */
package com.gh.common.util;

/**
 * The game id saved for an installed third-party package (see {@link ThirdPartyPackageHelper}).
 */
public final class PackageIdUtils {

    private PackageIdUtils() {
    }

    public static String getIdByPackageName(String packageName) {
        return ThirdPartyPackageHelper.getGameIdForPackage(packageName);
    }
}
