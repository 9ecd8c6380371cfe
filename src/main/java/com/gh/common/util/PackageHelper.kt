/*
 * Caches the installed package names and three lists from the server settings, all loaded together
 * on the first read through ensureLoaded. refreshLocalPackages and updateFromSettings can run
 * again later to reload either side independently.
 */
package com.gh.common.util

import com.fenrovio.assistant.HaloApp
import com.gh.common.constant.Config
import com.gh.gamecenter.entity.SettingsEntity
import java.util.Collections

/**
 * The packages installed on the device and the package lists the server settings give: packages
 * whose games take no comments, packages whose games take no downloads, and the packages that
 * stand for each game.
 */
object PackageHelper {

    /**
     * A synchronized set kept in insertion order. Readers copy it under its lock, because
     * iteration is not covered by the synchronized wrapper.
     */
    private val installed: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    private var commentBlackList: List<String> = listOf()
    private var downloadBlackList: List<String> = listOf()
    private var gamePackageMatch: List<SettingsEntity.GameWithPackages> = listOf()
    private var loaded = false

    private fun ensureLoaded() {
        if (!loaded) {
            // Set before the two loads so that refreshLocalPackages sees loaded and skips reading
            // the settings. updateFromSettings then runs exactly once, right after.
            loaded = true
            refreshLocalPackages()
            updateFromSettings()
        }
    }

    /** Reads the installed packages again (after an install or uninstall). */
    @JvmStatic
    fun refreshLocalPackages() {
        // When called before any read, it loads the settings lists first, so the ensureLoaded that
        // is now skipped cannot leave them empty.
        if (!loaded) updateFromSettings()
        loaded = true
        val names = PackageUtils.getUserPackageNames(HaloApp.getInstance().application)
        synchronized(installed) {
            // Clearing and refilling happen under one lock, so a reader copying the set sees the
            // old list or the new one, never a half-filled one.
            installed.clear()
            installed.addAll(names)
        }
    }

    /** Takes the package lists from the current settings. */
    @JvmStatic
    fun updateFromSettings() {
        val settings = Config.getSettings2()
        commentBlackList = settings?.gameCommentBlackList ?: listOf()
        downloadBlackList = settings?.gameDownloadBlackList ?: listOf()
        gamePackageMatch = settings?.gamePackageMatch ?: listOf()
    }

    @JvmStatic
    fun getInstalledPackages(): Set<String> {
        ensureLoaded()
        return synchronized(installed) { LinkedHashSet(installed) }
    }

    @JvmStatic
    fun getInstalledPackageNames(): Set<String> = getInstalledPackages()

    @JvmStatic
    fun installedPackageNames(): Set<String> = getInstalledPackages()

    /** Installed packages outside the download black list. */
    @JvmStatic
    fun getValidInstalledPackages(): Set<String> = getInstalledPackages().filterTo(LinkedHashSet()) { it !in downloadBlackList }

    /** Packages whose games take no comments. */
    @JvmStatic
    fun getFilteredPackages(): List<String> {
        ensureLoaded()
        return commentBlackList
    }

    /** Packages whose games take no downloads. */
    @JvmStatic
    fun getExcludedPackages(): List<String> {
        ensureLoaded()
        return downloadBlackList
    }

    @JvmStatic
    fun getExcludedPackageNames(): List<String> = getExcludedPackages()

    @JvmStatic
    fun gameWithPackagesList(): List<SettingsEntity.GameWithPackages> {
        ensureLoaded()
        return gamePackageMatch
    }
}
