/*
 * Renders a list of game events as rows, each with a date and a content text; an event that has a
 * link gets the link text appended and made tappable. Each row is inflated through data binding.
 * onBindViewHolder fills the row from the event at that position. Tapping the appended text passes
 * the event's link, the adapter's entrance and a fixed source label to DirectUtils.openLink.
 */
package com.gh.gamecenter.gamedetail.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DirectUtils
import com.gh.common.util.time2Date
import com.gh.gamecenter.databinding.ItemGameDetailBigEventBinding
import com.gh.gamecenter.gamedetail.entity.BigEvent
import com.ghyx.game.R

class GameBigEventAdapter(
        val context: Context,
        private val bigEvents: List<BigEvent>,
        private val gameName: String,
        val mEntrance: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemGameDetailBigEventBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_detail_big_event, parent, false)
        return GameBigEventViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return bigEvents.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val bigEvent = bigEvents[index]
        // Only holders made by onCreateViewHolder are filled; any other holder type is left as it
        // is.
        if (holder !is GameBigEventViewHolder) return

        holder.binding.timeTv.text = bigEvent.time.time2Date()
        // Without a link, the content is set as plain text, with no span and no movement method.
        if (bigEvent.link == null) {
            holder.binding.contentTv.text = bigEvent.content
        } else {
            // Content and link text are joined by one space. For example, content "abc" and link
            // text "go" give "abc go", and the span runs from 4 to 6, which covers only "go".
            val totalContent = "${bigEvent.content} ${bigEvent.link?.value}"
            val spanableStr = SpannableStringBuilder(totalContent)
            // Only the link text appended after the content is clickable
            spanableStr.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    // The span draws in the theme font color with an underline, so the link stands
                    // apart from the plain content.
                    ds.color = ContextCompat.getColor(context, R.color.theme_font)
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    // Uses the link that was checked at bind time, together with the entrance this
                    // adapter was built with.
                    DirectUtils.openLink(context, bigEvent.link!!, mEntrance, "游戏大事件弹窗")
                }
            }, bigEvent.content.length + 1, totalContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.binding.contentTv.run {
                // LinkMovementMethod routes touches on the text to the ClickableSpan; without it
                // the span is drawn but onClick never fires.
                movementMethod = LinkMovementMethod()
                text = spanableStr
            }
        }
    }

    /**
     * The holder keeps the binding, so binding can reach timeTv and contentTv directly without any
     * findViewById lookups.
     */
    class GameBigEventViewHolder(val binding: ItemGameDetailBigEventBinding) : RecyclerView.ViewHolder(binding.root)
}
