/*
 * Shows the options menu for a simulator game row and dispatches the chosen entry, which comes
 * back as its label string: delete the game, open its details, or add a desktop shortcut. The menu
 * is built according to whether the row's button currently shows the launch label, and delete and
 * shortcut choices are also tracked.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class OptionsClickListener(private val binding: SimulatorGameItemBinding, private val adapter: SimulatorGameAdapter, private val gameEntity: GameEntity, position: Int, holder: RecyclerView.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val icon = binding.optionsIv
        // Compares the button's current text with the launch string, so the menu follows what the
        // row displays at the moment of the click.
        val isLaunchShow = binding.gameItemIncluded.downloadBtn.text == adapter.mContext.getString(R.string.launch)
        adapter.showItemMenu(icon, isLaunchShow) {
            val name = gameEntity.name ?: ""
            // A label that matches none of the branches below does nothing.
            when (it) {
                "删除游戏" -> {
                    TrackUtils2.trackEvent("我的光环_新", "模拟器游戏", "点击$name+删除游戏")
                    adapter.deleteGame(gameEntity)
                }
                "游戏详情" -> {
                    GameDetailActivity.startWithGameId(adapter.mContext, gameEntity.id, "(${adapter.typeName})")
                }
                "添加到桌面" -> {
                    DialogUtils.showShortcutGuide(adapter.mContext)
                    adapter.createShortcut(gameEntity)
                    TrackUtils2.trackEvent("我的光环_新", "模拟器游戏", "点击${name}+添加到桌面")
                }
            }
        }
    }
}
