package com.gh.gamecenter.gamedetail.rating;

import android.view.View;

import com.gh.gamecenter.databinding.RatingCommentItemBinding;

/**
 * Sends taps on the badge name to the badge icon, so both share the badge's click handling.
 */
final class RatingClickForwarder implements View.OnClickListener {
    final RatingCommentItemBinding binding;

    RatingClickForwarder(RatingCommentItemBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        this.binding.sdvUserBadge.performClick();
    }
}
