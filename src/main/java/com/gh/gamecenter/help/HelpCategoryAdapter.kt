/*
 * Lists the help entries of one category as single-line text rows and opens the entry the user
 * taps. onCreateViewHolder builds each row as a bare TextView, and onBindViewHolder fills it with
 * the entry title and a click handler. Content starting with http opens as a plain web page. Any
 * other content is treated as a QA content id: a help-page address is built from the entry id and
 * opened as a QA page. Each click then records a tracking event, and whether key is set decides
 * which event it is.
 */
package com.gh.gamecenter.help

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.EventTracker
import com.gh.common.util.HtmlUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.HelpCategoryEntity
import com.ghyx.game.R

/**
 * A non-empty key selects the QA tracking event and passes 0 instead of 1 as the last argument of
 * the QA intent.
 */
class HelpCategoryAdapter(
    val context: Context,
    private val helpCategoryEntity: HelpCategoryEntity,
    val key: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getHelpCategory(): HelpCategoryEntity {
        return helpCategoryEntity
    }

    override fun getItemCount(): Int {
        return helpCategoryEntity.helpEntities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val helpEntity = helpCategoryEntity.helpEntities[position]
        // The cast is valid only because onCreateViewHolder returns a TextView as the item view.
        // Changing the row view means changing this cast too.
        val itemView = holder.itemView as TextView
        itemView.text = helpEntity.title
        itemView.setOnClickListener {
            // Only the prefix is checked, so both http and https content opens directly as a URL.
            if (helpEntity.content.startsWith("http")) {
                context.startActivity(WebActivity.createUrlIntent(context, helpEntity.content, false))
            } else {
                // If can't recognize URL, then treat as QA content ID.
                val url =
                    if ("internal" == "publish")
                        "https://static.helpcenter.example/help_dev/help.html?content="
                    else
                        "https://static.helpcenter.example/help/help.html?content="
                // The entry id is appended as the content query value, and the category name is
                // passed along to the QA page.
                context.startActivity(
                    WebActivity.createQaIntent(
                        context,
                        url + helpEntity.id,
                        getHelpCategory().name,
                        true,
                        if (key.isNullOrEmpty()) 1 else 0
                    )
                )
            }

            // Both events use the entry title with its HTML removed, after a fixed prefix.
            if (!key.isNullOrEmpty()) {
                EventTracker.trackEvent(
                    "QA",
                    "QA合集点击",
                    "点击首页+${HtmlUtils.stripHtml(helpEntity.title)}"
                )
            } else {
                EventTracker.trackEvent(
                    "意见反馈",
                    "使用帮助点击",
                    "点击首页+${HtmlUtils.stripHtml(helpEntity.title)}"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(context)
        // The row is a fixed 30dp tall and shows one line ellipsized at the end, so long titles
        // are cut off rather than wrapped.
        textView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            30F.dpToPxFromApp()
        )
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_333333))
        textView.textSize = 14f
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = 1
        return HelpItemViewHolder(textView)
    }

    class HelpItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
