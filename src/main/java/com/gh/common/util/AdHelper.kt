/*
 * Looks up ad entries in the settings from Config.getSettings2(), matching each entry's location
 * string exactly; when the settings or their ad list are null, the lookups give null or an empty
 * list.
 */
package com.gh.common.util

import com.gh.common.constant.Config
import com.gh.gamecenter.entity.SettingsEntity

object AdHelper {
    /**
     * Returns the first entry, in list order, whose location equals the argument, or null;
     * getFirstAdByLocation and getAd give the same result.
     */
    fun getAdByLocation(location: String): SettingsEntity.AD? {
        val settings = Config.getSettings2()
        val list = settings?.adList
        list?.let {
            for (item in it) {
                if (item.location == location) {
                    return item
                }
            }
        }
        return null
    }

    fun getDiscoverAds(): List<SettingsEntity.AD> {
        val settings = Config.getSettings2()
        val list = settings?.adList
        list?.let {
            var discoverAdList = mutableListOf<SettingsEntity.AD>()
            for (item in it) {
                // Keeps every entry whose location is "discover", in list order; an ad list with
                // none gives an empty list.
                if (item.location == "discover") {
                    discoverAdList.add(item)
                }
            }
            return discoverAdList
        }
        return listOf()
    }

    fun getFirstAdByLocation(location: String): SettingsEntity.AD? {
        val settings = Config.getSettings2()
        val list = settings?.adList
        var firstAd: SettingsEntity.AD? = null
        list?.let {
            for (item in it) {
                if (item.location == location) {
                    firstAd = item
                    break
                }
            }
        }
        return firstAd
    }

    /** The name some screens use for getAdByLocation. */
    @JvmStatic
    fun getAd(location: String): SettingsEntity.AD? = getAdByLocation(location)
}
