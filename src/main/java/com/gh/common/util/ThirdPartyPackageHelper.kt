/*
 * Stores and reads a game id per package name in SPUtils under "third_party_package" plus the
 * package name, reading "" by default.
 */
package com.gh.common.util

object ThirdPartyPackageHelper {

    @JvmStatic
    fun saveGameIdForPackage(packageName: String, gameId: String) {
        SPUtils.setString("third_party_package$packageName", gameId)
    }

    @JvmStatic
    fun getGameIdForPackage(packageName: String): String {
        return SPUtils.getString("third_party_package$packageName", "")!!
    }

    @JvmStatic
    fun getGameId(packageName: String): String = getGameIdForPackage(packageName)
}
