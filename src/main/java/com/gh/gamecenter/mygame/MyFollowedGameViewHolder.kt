/*
 * Binds one followed-game row: the follow button, the server label tag and three shortcut areas
 * that open the game detail screen. The adapter calls these methods on every bind. Each branch
 * therefore sets text, colours, visibility and click listeners explicitly, replacing whatever a
 * recycled holder showed for a previous game. Unfollowing is handed to
 * MyFollowedGameViewModel.cancelConcern only after the user confirms a dialog.
 */
package com.gh.gamecenter.mygame

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.addSelectableItemBackground
import com.gh.common.util.removeSelectableItemBackground
import com.gh.common.view.DrawableView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.ItemFollowedGameBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class MyFollowedGameViewHolder(val binding: ItemFollowedGameBinding) : RecyclerView.ViewHolder(binding.root) {

    fun updateConcernButton(gameEntity: GameEntity, viewModel: MyFollowedGameViewModel) {
        // Related games get a gray button whose empty listener replaces any earlier one, so a tap
        // does nothing. Other games get a blue button that opens the cancel dialog.
        if (gameEntity.isRelated) {
            binding.gameItemIncluded.downloadBtn.apply {
                text = "关联关注"
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.content))
                setBackgroundResource(R.drawable.button_border_gray_oval)
            }
            binding.gameItemIncluded.downloadBtn.setOnClickListener {  }
        } else {
            binding.gameItemIncluded.downloadBtn.apply {
                text = "已关注"
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.theme_font))
                setBackgroundResource(R.drawable.button_border_blue_oval)
            }
            binding.gameItemIncluded.downloadBtn.setOnClickListener {
                DialogUtils.showCancelConcernDialog(binding.root.context,
                        object : DialogUtils.ConfirmListener {
                            override fun onConfirm() {
                                // The confirm callback is the only path that reaches cancelConcern
                                // from this button.
                                viewModel.cancelConcern(gameEntity)
                            }
                        }, null)
            }
        }
    }

    fun bindServerLabel(gameEntity: GameEntity) {
        val serverLabel = gameEntity.serverLabel
        when {
            // A non-null test value takes priority: the tag is hidden and cleared even when a
            // server label exists. Otherwise a server label fills the tag with its value and
            // colour, and with neither the tag is hidden.
            gameEntity.test != null -> { // 测试
                binding.gameItemIncluded.gameKaifuType.apply {
                    visibility = View.GONE
                    text = ""
                }
            }
            serverLabel != null -> with(binding.gameItemIncluded.gameKaifuType) {
                visibility = View.VISIBLE
                text = serverLabel!!.value
                background = DrawableView.getServerDrawable(serverLabel.color)
            }
            else -> binding.gameItemIncluded.gameKaifuType.visibility = View.GONE
        }

        // Layout is requested again after the tag's visibility or text changes, so percentView is
        // measured against the updated row.
        binding.gameItemIncluded.percentView.requestLayout()
    }

    /**
     * Each shortcut tap reports three events: one under the first category with path, and two
     * under the second category, one with newPath and one with path.
     */
    fun initShortcut(gameEntity: GameEntity, entrance: String, path: String, newPath: String) {
        binding.descContainer.setOnClickListener {
            MtaHelper.reportEvent("我的光环", path, "介绍入口")
            MtaHelper.reportEvent("我的光环_新", newPath, "详情入口")
            MtaHelper.reportEvent("我的光环_新", path, "介绍入口")
            // The intro area opens the detail screen with target 0 and the trends area with target
            // 1, while the comments area uses a separate start method.
            GameDetailActivity.startWithEntityTarget(binding.root.context, gameEntity, 0, entrance)
        }

        // Closed zone and rating areas are dimmed to 0.4 alpha, lose their selectable background
        // and get an empty listener, so a recycled row does not keep the previous game's click
        // action.
        if (gameEntity.isZoneOpen) {
            binding.trendsContainer.apply {
                alpha = 1f
                addSelectableItemBackground()
            }.setOnClickListener {
                MtaHelper.reportEvent("我的光环", path, "动态入口")
                MtaHelper.reportEvent("我的光环_新", newPath, "专区入口")
                MtaHelper.reportEvent("我的光环_新", path, "动态入口")
                GameDetailActivity.startWithEntityTarget(binding.root.context, gameEntity, 1, entrance)
            }
        } else {
            binding.trendsContainer.apply {
                alpha = 0.4f
                removeSelectableItemBackground()
            }.setOnClickListener { }
        }

        if (gameEntity.isRatingOpen) {
            binding.commentsContainer.apply {
                alpha = 1f
                addSelectableItemBackground()
            }.setOnClickListener {
                MtaHelper.reportEvent("我的光环", path, "评论入口")
                MtaHelper.reportEvent("我的光环_新", newPath, "评论入口")
                MtaHelper.reportEvent("我的光环_新", path, "评论入口")
                GameDetailActivity.startWithEntitySkipComment(binding.root.context, gameEntity, entrance)
            }
        } else {
            binding.commentsContainer.apply {
                alpha = 0.4f
                removeSelectableItemBackground()
            }.setOnClickListener { }
        }
    }
}
