/*
 * Binds one server entry into a row of the server calendar detail dialog, showing its note, HH:mm
 * time and remark in dark text. For part-time users the name is underlined and tappable: test-type
 * entries only show a toast, and all others open PatchKaifuActivity for a result with request code
 * 51.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import com.fenvifen.utils.Utils
import com.gh.base.BaseViewHolder
import com.gh.common.util.getAppColor
import com.gh.gamecenter.databinding.DialogServersCalendearDetailItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.servers.patch.PatchKaifuActivity
import com.ghyx.game.R

class ServersCalendarItemViewHolder(val binding: DialogServersCalendearDetailItemBinding) : BaseViewHolder<Any>(binding.root) {

    fun bind(data: ServerCalendarEntity, me: MeEntity?, gameEntity: GameEntity) {
        binding.name.text = data.note
        binding.time.text = data.getFormatTime("HH:mm")
        binding.remark.text = data.remark
        binding.name.setTextColor(getAppColor(R.color.text_333333))
        binding.time.setTextColor(getAppColor(R.color.text_333333))
        binding.remark.setTextColor(getAppColor(R.color.text_333333))
        if (me != null && me.isPartTime) {
            // Assigning flags replaces every existing paint flag with underline alone, which is
            // why anti-aliasing is switched back on in the next line.
            binding.name.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            binding.name.paint.isAntiAlias = true//抗锯齿
            binding.name.setOnClickListener {
                val context: Context = binding.root.context
                // Entries of these three test types cannot be edited from here.
                if (data.type == "删档内测" || data.type == "不删档内测" || data.type == "公测") {
                    Utils.showToast(context, "开测信息不可编辑")
                } else {
                    (context as Activity).startActivityForResult(PatchKaifuActivity.INTENT_FACTORY.createIntent(context, data, gameEntity.id), 51)
                }
            }
        }

    }
}
