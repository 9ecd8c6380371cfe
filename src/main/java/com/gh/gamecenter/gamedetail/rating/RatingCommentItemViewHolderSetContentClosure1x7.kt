package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.gamecenter.databinding.RatingCommentItemBinding

/**
 * Forwards the click to the avatar so both targets share the avatar's handler.
 */
internal class RatingCommentItemViewHolderSetContentClosure1x7(private val binding: RatingCommentItemBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.avatarView.performClick()
    }
}
