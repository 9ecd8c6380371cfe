/*
 * Maps other names for package lists and refreshes onto PackageHelper; each name forwards with no
 * logic of its own. Pairs share one source: installed and local names give the same set, the
 * comment black list and ignored packages the same list, the download black list and blocked
 * packages the same list.
 */
package com.gh.common.util

import com.gh.gamecenter.entity.SettingsEntity

/**
 * The same package lists under the names other screens use (see [PackageHelper]).
 */
object GamePackageFilter {

    @JvmField
    val instance: GamePackageFilter = this

    @JvmStatic
    fun getInstalledPackages(): Set<String> = PackageHelper.getInstalledPackages()

    @JvmStatic
    fun getLocalPackageNames(): Set<String> = PackageHelper.getInstalledPackages()

    @JvmStatic
    fun getFilteredPackageNames(): Set<String> = PackageHelper.getValidInstalledPackages()

    @JvmStatic
    fun getGameCommentBlackList(): List<String> = PackageHelper.getFilteredPackages()

    @JvmStatic
    fun getIgnoredPackages(): List<String> = PackageHelper.getFilteredPackages()

    @JvmStatic
    fun getGameDownloadBlackList(): List<String> = PackageHelper.getExcludedPackages()

    @JvmStatic
    fun getBlockedPackages(): List<String> = PackageHelper.getExcludedPackages()

    @JvmStatic
    fun getGamePackageMatchList(): List<SettingsEntity.GameWithPackages> = PackageHelper.gameWithPackagesList()

    @JvmStatic
    fun refresh() = PackageHelper.refreshLocalPackages()

    @JvmStatic
    fun updateFilter() = PackageHelper.updateFromSettings()

    @JvmStatic
    fun loadCachedFilters() = PackageHelper.updateFromSettings()

    /**
     * loadRemoteFilters runs the same local package refresh as refresh, while updateFilter and
     * loadCachedFilters both rebuild from settings.
     */
    @JvmStatic
    fun loadRemoteFilters() = PackageHelper.refreshLocalPackages()
}
