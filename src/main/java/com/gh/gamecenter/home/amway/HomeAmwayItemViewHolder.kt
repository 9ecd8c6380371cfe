/*
 * Binds one comment entity into the card layout by setting the binding variable, forcing every
 * game tag to one fixed color, and rendering the content with TextHelper highlighting when it
 * matches a `<tag>…</tag>` prefix, otherwise as plain text.
 */
package com.gh.gamecenter.home.amway

import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.TextHelper
import com.gh.gamecenter.databinding.HomeAmwayItemBinding
import com.gh.gamecenter.entity.AmwayCommentEntity
import com.ghyx.game.R
import java.util.regex.Pattern

class HomeAmwayItemViewHolder(val binding: HomeAmwayItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindAmway(amway: AmwayCommentEntity) {
        binding.amwayComment = amway

        // The tag colors are changed on the entity itself, so the change stays in the list the
        // adapter holds.
        val tags = amway.game.tag
        if (!tags.isNullOrEmpty()) {
            for (tag in tags) {
                tag.color = "999999"
            }
        }

        // "<tag>abc</tag>hi" matches, but "<tag></tag>hi" and "<tag>a b</tag>hi" do not, since the
        // tag body must be non-whitespace and at least one character must follow.
        val matcher = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(amway.comment.content)
        if (matcher.find()) {

            val builder = TextHelper.highlightTagContent(amway.comment.content, R.color.theme_font)

            binding.content.text = builder
        } else {
            binding.content.text = amway.comment.content
        }
    }
}
