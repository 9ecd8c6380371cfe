package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.gamecenter.databinding.RatingReplyItemBinding

internal class RatingReplyAdapterOnBindViewHolderClosure4x2(private val binding: RatingReplyItemBinding) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicking here is forwarded to the badge view, so both views run the badge's click
        // handler.
        binding.userBadge.performClick()
    }
}
