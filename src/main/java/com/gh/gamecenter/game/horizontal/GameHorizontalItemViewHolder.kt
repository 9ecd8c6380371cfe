/*
 * Sets the two remark lines and the status dot for one game, but only when the subject's typeStyle
 * is "remark". It first scans every game in the subject to see whether any has a first or second
 * remark line. If none does, that line is GONE on every item. If some do, items lacking it use
 * INVISIBLE so that cards in the same grid keep equal heights. Any other style hides all remark
 * views.
 */
package com.gh.gamecenter.game.horizontal

import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.setRoundedColorBackground
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R

class GameHorizontalItemViewHolder(val binding: GameHorizontalItemBinding) : BaseRecyclerViewHolder<GameEntity>(binding.root) {

    fun bindRemark(subjectEntity: SubjectEntity, gameEntity: GameEntity) {
        if (subjectEntity.typeStyle == "remark") {
            var titleSize = false
            var labelSize = false
            // Scans the whole subject and not just this game, so that all cards make the same
            // visibility choice for each line; data must be non-null here.
            subjectEntity.data!!.forEach {
                if (!titleSize && it.assignRemark.firstLine.isNotEmpty()) {
                    titleSize = true
                }
                if (!labelSize && it.assignRemark.secondLine.isNotEmpty()) {
                    labelSize = true
                }
                if (titleSize && labelSize) return@forEach
            }
            if (titleSize) {
                if (gameEntity.assignRemark.firstLine.isNotEmpty()) {
                    binding.firstRemark.visibility = View.VISIBLE
                    binding.lineContainer.visibility = View.VISIBLE
                    // Remark times are multiplied by 1000 so that they can be compared with
                    // currentTimeMillis.
                    val startTime = gameEntity.assignRemark.startTime * 1000
                    val endTime = gameEntity.assignRemark.endTime * 1000
                    val nowTime = System.currentTimeMillis()
                    // Theme color applies when the start has passed and the end is either in the
                    // future or earlier than the start. For example, start 1000 and end 0 gives
                    // 1,000,000 ms against 0, which counts as active.
                    if (startTime < nowTime && (endTime > nowTime || startTime > endTime)) {
                        binding.remarkDot.setRoundedColorBackground(R.color.theme, 5f)
                    } else if (startTime == 0L && endTime > nowTime) {
                        binding.remarkDot.setRoundedColorBackground(R.color.theme, 5f)
                    } else if (startTime == 0L && endTime == 0L) {
                        binding.remarkDot.setRoundedColorBackground(R.color.text_cccccc, 5f)
                    } else {
                        binding.remarkDot.setRoundedColorBackground(R.color.text_cccccc, 5f)
                    }
                } else {
                    // INVISIBLE keeps the space of the missing line, so this card stays aligned
                    // with neighbors that have one.
                    binding.firstRemark.visibility = View.INVISIBLE
                    binding.lineContainer.visibility = View.INVISIBLE
                }
            } else {
                binding.firstRemark.visibility = View.GONE
                binding.lineContainer.visibility = View.GONE
            }
            if (labelSize) {
                if (gameEntity.assignRemark.secondLine.isNotEmpty()) {
                    binding.secondRemark.visibility = View.VISIBLE
                } else {
                    binding.secondRemark.visibility = View.INVISIBLE
                }
            } else {
                binding.secondRemark.visibility = View.GONE
            }
        } else {
            binding.firstRemark.visibility = View.GONE
            binding.secondRemark.visibility = View.GONE
            binding.lineContainer.visibility = View.GONE
        }
    }

    companion object
}
