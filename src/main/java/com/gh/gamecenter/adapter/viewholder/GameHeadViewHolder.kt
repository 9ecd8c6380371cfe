/*
 * Sets up a section header row from a SubjectEntity. When showName is set, the header is full
 * height and shows the title and a more link; otherwise it collapses to an 8dp invisible spacer.
 */
package com.gh.gamecenter.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.GameHeadItemBinding
import com.gh.gamecenter.entity.SubjectEntity

class GameHeadViewHolder(val binding: GameHeadItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
    fun bindSubject(subject: SubjectEntity) {
        val layoutParams = binding.headContainer.layoutParams
        if (subject.showName) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.headContainer.layoutParams = layoutParams
            binding.headContainer.visibility = View.VISIBLE
            binding.entity = subject
            binding.headPb.visibility = View.GONE
            // "change" gives the swap label; any other home value gives the view-all label.
            val moreTvText = if (subject.home == "change") "换一批" else "全部 >"
            binding.headMore.text = moreTvText
            if (moreTvText == "全部 >" && subject.data != null) {
                // Hides view-all when the loaded items already reach the more count, e.g. 6 items
                // with more 6; column_collection and gallery_slide keep it shown. more must be
                // non-null here.
                if (subject.data!!.size >= subject.more!! && subject.type != "column_collection" && subject.type != "gallery_slide") {
                    binding.headMore.visibility = View.GONE
                } else {
                    binding.headMore.visibility = View.VISIBLE
                }
            } else {
                binding.headMore.visibility = View.VISIBLE
            }
        } else {
            layoutParams.height = 8f.dpToPx()
            binding.headContainer.layoutParams = layoutParams
            // INVISIBLE rather than GONE keeps the 8dp height as spacing.
            binding.headContainer.visibility = View.INVISIBLE
        }
    }
}
