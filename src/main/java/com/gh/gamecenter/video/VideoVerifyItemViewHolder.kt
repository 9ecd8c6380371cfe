/*
 * Holds a video verify item's binding for a recycler list and offers a shared helper that turns a
 * review status code into a colored label on a given TextView.
 */
package com.gh.gamecenter.video

import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.getColorById
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import com.ghyx.game.R

class VideoVerifyItemViewHolder(
    val binding: VideoVerifyItemBinding
) : BaseRecyclerViewHolder<Any>(binding.root) {

    companion object {

        fun applyStatus(videoStatus: TextView, status: String) {
            // Only "pending", "fail" and "pass" set a color; any other status, including an empty
            // one, blanks the text but keeps the last color, so a reused view holds its previous
            // color.
            videoStatus.text = when (status) {
                "pending" -> {
                    videoStatus.setTextColor(getColorById(R.color.text_FF700F))
                    "审核中"
                }

                "fail" -> {
                    videoStatus.setTextColor(getColorById(R.color.text_F10000))
                    "未通过"
                }

                "pass" -> {
                    videoStatus.setTextColor(getColorById(R.color.text_00DD08))
                    "已通过"
                }

                else -> ""
            }
        }
    }
}
