/*
 * Turns paged server categories into a flat list of header items and rows of two entities.
 * Entities whose game, or any related game, is installed go into a leading fixed group. Every
 * entity also goes under its own category header, so an installed game appears twice.
 */
package com.gh.gamecenter.qa.select

import android.app.Application
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.gh.gamecenter.qa.entity.CommunitySelectOpenEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class OpenedViewModel(application: Application) : ListViewModel<CommunitySelectOpenEntity, CommunitySelectOpenItem>(application) {

    override fun mergeResultLiveData() {
        // Each new list emission rebuilds the whole result.
        mResultLiveData.addSource(mListLiveData) { buildResult(it) }
    }

    private fun buildResult(list: List<CommunitySelectOpenEntity>) {
        val installList = ArrayList<CommunitySelectEntity>()
        // The map keeps insertion order, so categories appear in the order the server sends them.
        val settingOpenedMap = linkedMapOf<String, MutableList<CommunitySelectEntity>>()

        list.forEach { openEntity ->
            openEntity.list.forEach { entity ->
                //安装的游戏
                if (PackagesManager.findInstalledById(entity.game.id) != null) {
                    installList.add(entity)
                } else {
                    //满足依赖关系
                    var isGotInstalledRelation = false
                    // Any installed related id marks the entity as available; later ids can only
                    // set the same flag again.
                    entity.game.relation.forEach { id ->
                        if (PackagesManager.findInstalledById(id) != null) {
                            isGotInstalledRelation = true
                            return@forEach
                        }
                    }
                    //游戏满足了依赖关系
                    if (isGotInstalledRelation) {
                        installList.add(entity)
                    }
                }

                // The first entity of a category creates its list, and later ones append to it.
                if (settingOpenedMap[openEntity.categoryName].isNullOrEmpty()) {
                    settingOpenedMap[openEntity.categoryName] = mutableListOf(entity)
                } else {
                    settingOpenedMap[openEntity.categoryName]?.add(entity)
                }
            }
        }

        val resultList = arrayListOf<CommunitySelectOpenItem>()
        // The fixed group header is added only when at least one entity is installed.
        if (installList.isNotEmpty()) {
            resultList.add(CommunitySelectOpenItem("我的游戏"))
            appendEntities(resultList, installList, "我的游戏")
        }

        settingOpenedMap.forEach {
            resultList.add(CommunitySelectOpenItem(it.key))
            appendEntities(resultList, it.value, it.key)
        }

        mResultLiveData.value = resultList
    }

    /**
     * Packs entities two per item after the header last added, so itemList must not be empty. If
     * the last item has no left data, or has both sides filled, a new item starts. If it has only
     * left data, it takes the entity on its right. For example, A, B and C after a header with no
     * left data give (A,B) and (C).
     */
    private fun appendEntities(itemList: ArrayList<CommunitySelectOpenItem>, list: MutableList<CommunitySelectEntity>, groupTitle: String) {
        list.forEach {
            val entity = itemList[itemList.size - 1]
            //左边没数据 或者左右都有的情况
            if (entity.leftData == null || (entity.leftData != null && entity.rightData != null)) {
                itemList.add(CommunitySelectOpenItem(groupTitle, it))
                //右边没数据
            } else if (entity.rightData == null) {
                entity.rightData = it
            } else {
                itemList.add(CommunitySelectOpenItem(groupTitle, it))
            }
        }
    }

    /**
     * Fetches one page with page size 100 for the current user, with the category filter set to
     * all.
     */
    override fun provideDataObservable(page: Int): Observable<List<CommunitySelectOpenEntity>> {
        return RetrofitManager.getInstance(getApplication()).api.getCommunitySelectOpened(HaloApp.getInstance().getUserId(), UrlFilterUtils.joinKeyValuePairs("category", "all"), page, 100)
    }
}
