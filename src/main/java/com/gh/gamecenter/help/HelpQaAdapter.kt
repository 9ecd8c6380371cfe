/*
 * Shows the questions of one help category as single-line text rows and opens the matching help
 * page when a row is tapped. Each row is a TextView built in code, so the holder keeps no fields
 * and binding casts itemView back to TextView. A tap either opens the entry content as a web
 * address or builds a help page address from the entry id. It then reports an analytics event
 * whose labels depend on whether a collection id was given.
 */
package com.gh.gamecenter.help

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.HtmlUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.HelpCategoryEntity
import com.ghyx.game.R

/**
 * A non-empty collectionId marks the QA collection context, and null or empty marks the plain help
 * context. It picks the analytics event and the number passed to WebActivity.
 */
class HelpQaAdapter(val context: Context, val helpCategoryEntity: HelpCategoryEntity, val collectionId: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    class HelpQaItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Rows are limited to one line with an end ellipsis, so a long title is cut off instead of
         * making the row taller.
         */
        val view = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(ContextCompat.getColor(context, R.color.text_333333))
            textSize = 14f
            includeFontPadding = false
            setPadding(0, dpToPx(12f), 0, dpToPx(12f))
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        return HelpQaItemViewHolder(view)
    }

    /**
     * The category is fixed at construction, so the count always mirrors its helpEntities list and
     * there is no way to replace data.
     */
    override fun getItemCount(): Int = helpCategoryEntity.helpEntities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val helpEntity = helpCategoryEntity.helpEntities[position]
        (holder.itemView as TextView).apply {
            text = helpEntity.title
            setOnClickListener {
                // Only content that starts with "http" is opened as given. Any other content goes
                // through the help page, with the entry id appended, so the content itself is
                // never put in the address.
                if (helpEntity.content.startsWith("http")) { //url
                    this@HelpQaAdapter.context.startActivity(WebActivity.getIntent(this@HelpQaAdapter.context, helpEntity.content, false))
                } else {
                    // build type comparison, resolved at compile time
                    val url = if ("internal" == "publish") {
                        "https://static.helpsite.example/help_dev/help.html?content="
                    } else {
                        "https://static.helpsite.example/help/help.html?content="
                    } + helpEntity.id
                    // The last argument is 1 when collectionId is null or empty and 0 otherwise.
                    // The category name is passed along as the page title.
                    this@HelpQaAdapter.context.startActivity(WebActivity.getIntentWithTitle(this@HelpQaAdapter.context, url, helpCategoryEntity.name, if (collectionId.isNullOrEmpty()) 1 else 0))
                }
                // The title goes through clearHtmlFormat before it is joined into the event label,
                // so markup in titles stays out of the report.
                if (!collectionId.isNullOrEmpty()) {
                    MtaHelper.reportEvent("QA", "QA合集点击", "点击首页+${HtmlUtils.clearHtmlFormat(helpEntity.title)}")
                } else {
                    MtaHelper.reportEvent("意见反馈", "使用帮助点击", "点击首页+${HtmlUtils.clearHtmlFormat(helpEntity.title)}")
                }
            }
        }
    }
}
