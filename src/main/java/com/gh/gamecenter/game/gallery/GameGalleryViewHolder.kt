/*
 * Shows a subject's title and its first seven games as rotated icons, and reports one exposure
 * event per icon through the callback. The single-source bind wraps its source in a list and
 * delegates to the list version.
 */
package com.gh.gamecenter.game.gallery

import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameGalleryItemBinding
import com.gh.gamecenter.entity.SubjectEntity

class GameGalleryViewHolder(val binding: GameGalleryItemBinding): BaseRecyclerViewHolder<Any>(binding.root) {

    fun bind(subjectEntity: SubjectEntity, basicExposureSource: ExposureSource, exposureClosure: (ExposureEvent) -> Unit) {
        bind(subjectEntity, listOf(basicExposureSource), exposureClosure)
    }

    /** Same as above with several basic sources: they come first in each event's source list. */
    fun bind(subjectEntity: SubjectEntity, basicExposureSources: List<ExposureSource>, exposureClosure: (ExposureEvent) -> Unit) {
        binding.titleTv.text = subjectEntity.name

        val gameIcons = listOf(
            binding.iconView1,
            binding.iconView2,
            binding.iconView3,
            binding.iconView4,
            binding.iconView5,
            binding.iconView6,
            binding.iconView7
        )

        // Needs data with at least seven games, since icon n shows game n.
        gameIcons.withIndex().forEach { (index, view)  ->
            val gameEntity = subjectEntity.data!![index]
            // Every icon gets the same 35-degree tilt.
            view.rotation = 35f
            view.displayGameIcon(gameEntity)

            // Each event's sources are the basic ones plus one built from the subject name.
            exposureClosure(ExposureEvent.createEventWithSourceConcat(gameEntity, basicExposureSources, listOf(ExposureSource("专题", subjectEntity.name + "-图集"))))
        }
    }
}
