/*
 * Holds the game-detail benefits state shared by the adapters: the game set through setGame, an
 * optional community and zone content published as a Resource on zoneContent. Callers read game
 * and unifiedGameDetail but cannot assign them directly, and adapters use the game and community
 * names in their event reports.
 */
package com.gh.gamecenter.gamedetail.fuli

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.UnifiedGameDetailEntity
import com.gh.gamecenter.gamedetail.entity.ZoneContentEntity
import com.gh.gamecenter.gamedetail.entity.ZoneEntity
import com.gh.gamecenter.mvvm.Resource

class FuLiViewModel : ViewModel() {

    var game: GameEntity? = null
        private set

    var unifiedGameDetail: UnifiedGameDetailEntity? = null
        private set

    /**
     * Only the "default" style is handled; a null or empty content list posts success(null), any
     * other list is posted as is, and other styles leave zoneContent unchanged.
     */
    fun applyZone(zoneEntity: ZoneEntity) {
        if (zoneEntity.style == "default") {
            if (zoneEntity.content.isNullOrEmpty()) {
                zoneContent.value = Resource.success(null)
            } else {
                zoneContent.value = Resource.success(zoneEntity.content)
            }
        }
    }

    val zoneContent = MutableLiveData<Resource<List<ZoneContentEntity>>>()
    fun setGame(gameEntity: GameEntity) {
        this.game = gameEntity
    }

    var community: CommunityEntity? = null
}
