/*
 * Shows one server-calendar entry (note, HH:mm time, remark) in a dialog row and, only when the
 * user entity has isPartTime set, underlines the name and makes it open PatchKaifuActivity for
 * editing.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

import android.app.Activity
import android.graphics.Paint
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.getColorById
import com.gh.gamecenter.databinding.DialogServersCalendearDetailItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.servers.patch.PatchKaifuActivity
import com.ghyx.game.R
import com.fenvifen.utils.Utils

class ServersDetailViewHolder(val binding: DialogServersCalendearDetailItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindData(data: ServerCalendarEntity, entity: MeEntity?, gameEntity: GameEntity) {
        binding.name.text = data.note
        binding.time.text = data.getFormatTime("HH:mm")
        binding.remark.text = data.remark

        // Colours are set on every bind because the holder is reused across rows.
        binding.name.setTextColor(getColorById(R.color.text_333333))
        binding.time.setTextColor(getColorById(R.color.text_333333))
        binding.remark.setTextColor(getColorById(R.color.text_333333))

        if (entity?.isPartTime == true) {
            val paint = binding.name.paint
            // Assigning flags replaces the whole flag set, which clears anti-aliasing, so it is
            // turned back on next.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true

            binding.name.setOnClickListener {
                val context = binding.root.context
                // Entries whose type equals one of these three listed stage names are refused with
                // a toast; every other type opens the edit screen.
                if ("删档内测" == data.type
                        || "不删档内测" == data.type
                        || "公测" == data.type) {
                    Utils.toast(context, "开测信息不可编辑")
                } else {
                    (context as Activity).startActivityForResult(PatchKaifuActivity.INTENT_FACTORY.createIntent(context, data, gameEntity.id), 51)
                }
            }
        }
    }
}
