/*
 * Reorders communities so that those whose game matches an installed game come first. A match is
 * the game's own id or any id in its relation list, and installed packages on the excluded list
 * are skipped. A null input gives an empty list.
 */
package com.gh.common.util

import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.qa.entity.CommunitySelectEntity

object CommunityHelper {
    fun sortInstalledFirst(data: List<CommunitySelectEntity>?): ArrayList<CommunitySelectEntity> {
        val entityArrayList = ArrayList<CommunitySelectEntity>()

        if (data != null) {
            for (entity in data) {
                var flag = false
//                查看已安装
                for (install in PackagesManager.getInstalledGames()) {
                    // 跳过列表中的包名
                    if (PackageHelper.getExcludedPackageNames().contains(install.packageName)) {
                        continue
                    }

                    if (install.id == entity.game.id) {
                        flag = true
                        break
                    }

                    // The break inside this loop only leaves the relation loop; the outer scan
                    // goes on, but flag stays true once it is set.
                    for (s in entity.game.getRelation()) {
                        if (install.id == s) {
                            flag = true
                            break
                        }
                    }
                }

                if (flag) {
                    // Inserting at index 0 reverses the order among matches. For input A
                    // (installed), B (installed), C (not), the result is B, A, C; unmatched
                    // entries keep their order.
                    entityArrayList.add(0, entity)
                } else {
                    entityArrayList.add(entity)
                }
            }
        }

        return entityArrayList
    }
}
