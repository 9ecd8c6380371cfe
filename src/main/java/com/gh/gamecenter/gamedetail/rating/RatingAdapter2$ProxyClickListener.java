package com.gh.gamecenter.gamedetail.rating;

import android.view.View;

import com.gh.gamecenter.databinding.RatingReplyItemBinding;

/**
 * Forwards the click to the avatar so that both views share one handler.
 */
final class RatingAdapter2$ProxyClickListener implements View.OnClickListener {
    final RatingReplyItemBinding $binding;

        RatingAdapter2$ProxyClickListener(RatingReplyItemBinding ratingReplyItemBinding) {
            this.$binding = ratingReplyItemBinding;
        }

        @Override
        public final void onClick(View view) {
            this.$binding.avatarIv.performClick();
        }
}
