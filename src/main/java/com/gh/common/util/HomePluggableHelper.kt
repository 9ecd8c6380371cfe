/*
 * Records per-package hide rules for home pluggable game entries through a Room DAO and checks
 * them, always keying on the packageName of the game's last apk.
 */
package com.gh.common.util

import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.HomePluggableFilterEntity
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp

object HomePluggableHelper {
    private val filterDao = AppDatabase.getInstance(HaloApp.getInstance().application).homePluggableFilterDao()

    @JvmStatic
    fun updateFilterState(gameEntity: GameEntity, neverShow: Boolean) {
        // A game with no apk is neither recorded nor ever hidden.
        if (gameEntity.apk.isNotEmpty()) {
            filterDao.insert(HomePluggableFilterEntity(
                    gameEntity.apk.last().packageName,
                    // tag 为 never 时表示不再显示
                    if (neverShow) "never" else gameEntity.apk.last().version ?: "",
                    neverShow))
        }
    }

    @JvmStatic
    fun isVisible(gameEntity: GameEntity): Boolean {
        if (gameEntity.apk.isNotEmpty()) {
            val state = filterDao.getFilterByKey(gameEntity.apk.last().packageName)
            // Hidden only by an active rule tagged never or matching the current version; for
            // example, a rule tagged 1.2 hides version 1.2 but shows 1.3 again.
            return if (state != null && state.active) {
                !(state.tag == "never" || gameEntity.apk.last().version == state.tag)
            } else true
        }
        return true
    }

    @JvmStatic
    fun getNeverFilterList(): List<HomePluggableFilterEntity>? {
        return filterDao.getFiltersByKey("never")
    }

    @JvmStatic
    fun resetActiveFilters() {
        // Every rule with state false is set active and written back in one insertAll.
        filterDao.getFiltersByState(false)?.apply {
            forEach {
                it.active = true
            }
            filterDao.insertAll(this)
        }
    }
}
