/*
 * Passes the package name and the game id, in that order, to
 * ThirdPartyPackageHelper.saveGameIdForPackage.
 */
package com.gh.common.util;

/**
 * Remembers which game an installed third-party package belongs to (see
 * {@link ThirdPartyPackageHelper}).
 */
public final class ThirdPartyGameStore {

    private ThirdPartyGameStore() {
    }

    public static void setGameId(String packageName, String gameId) {
        ThirdPartyPackageHelper.saveGameIdForPackage(packageName, gameId);
    }
}
