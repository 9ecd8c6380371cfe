/*
 * Extends the played-games screen with a prompt to mark installed games as played. After each list
 * update it gathers installed games plus simulator download entries. On tab 0, with the mark
 * preference unset and an empty list, it shows InstalledGameDialog, whose callback refreshes the
 * list. onCreate syncs usage status, and results for request 233 reload the adapter on Android 5.1
 * and later.
 */
package com.gh.gamecenter.mygame

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.gh.common.constant.Constants
import com.gh.common.util.SPUtils
import com.gh.common.util.UsageStatsHelper
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.GameInstall
import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.personalhome.InstalledGameDialog

class MyPlayedGameFragment : PlayedGameFragment() {

    override fun createAdapter(): PlayedGameAdapter {
        // Called once by getAdapter, which keeps the instance so recreated views reuse it.
        return PlayedGameAdapter(requireContext(), viewModel, true)
    }

    override fun onChanged(newList: List<GameEntity>?) {
        super.onChanged(newList)
        val installedGames = PackagesManager.getFilteredInstalledGames()
        val simulatorDownloadEntityList = DownloadManager.getInstance(requireContext()).simulatorDownloadEntityList
        for (entity in simulatorDownloadEntityList) {
            // Simulator downloads are appended as GameInstall entries so the dialog offers them
            // alongside installed packages.
            installedGames.add(GameInstall(entity.gameId, entity.packageName, entity.name, entity.icon))
        }

        val isGroupShow = SPUtils.getBoolean(Constants.SP_MARK_INSTALLED_GAME_MY_GAME, false)
        // Falls back to tab 0 when there is no activity, no intent or no PAGE_INDEX extra.
        val selectedTab = activity?.intent?.getIntExtra("PAGE_INDEX", 0) ?: 0

        if (selectedTab == 0 && !isGroupShow) {
            // The checks run on every list change, so each empty update that meets them creates
            // and shows a new dialog.
            if (newList.isNullOrEmpty() && installedGames.isNotEmpty()) {
                val installedGameDialog = InstalledGameDialog(requireContext(),
                        installedGames, "我的光环_新", "我的游戏-标记玩过弹窗")
                installedGameDialog.show()
                installedGameDialog.callback = {
                    onRefresh()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 233) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                adapter.reload()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UsageStatsHelper.syncUsageStatus()
    }
}
