/*
 * Forwards any click it receives to the binding's comment container, so that the container's own
 * click handling runs for this view too.
 */
package com.gh.gamecenter.gamedetail.desc

import android.view.View
import com.gh.gamecenter.databinding.ItemGameDetailRatingCommentBinding

internal class DescCommentsAdapterOnBindViewHolderClosure1x4(private val binding: ItemGameDetailRatingCommentBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.commentContainer.performClick()
    }
}
