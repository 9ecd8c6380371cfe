/*
 * Shows a list of help entries with one footer row at the end of a RecyclerView. Tapping an entry
 * opens it in a web page and reports an analytics event. getItemCount adds one slot after the
 * entity list, and getItemViewType marks that last slot as the footer type. onCreateViewHolder and
 * onBindViewHolder both branch on that type. On each click the handler reads qaId, qaCollectionId,
 * searchKeyword, the fragment's category and the hosting activity's title, and uses them to pick
 * the page flags and the event.
 */
package com.gh.gamecenter.help

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.HtmlUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.toSpanned
import com.gh.gamecenter.QaActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.HelpItemBinding
import com.gh.gamecenter.entity.HelpEntity
import com.ghyx.game.BuildConfig
import com.ghyx.game.R

/**
 * qaId and qaCollectionId are fixed for the adapter's life. Only searchKeyword changes later.
 */
class HelpContentAdapter(
    context: Context,
    private val mFragment: HelpContentFragment,
    private val mViewModel: NormalListViewModel<HelpEntity>,
    private val qaId: String?,
    private val qaCollectionId: String?,
    private val mNavigationTitle: String,
) : ListAdapter<HelpEntity>(context) {

    /**
     * Set by the fragment, and empty means not searching. It is read when a row is clicked, not
     * when it is bound, so a change affects rows already on screen.
     */
    var searchKeyword: String = ""

    /**
     * The last position is always the footer. With 3 entities itemCount is 4, so position 3 gets
     * 101 and positions 0 to 2 get 100.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> 101
            else -> 100
        }
    }

    /**
     * The footer gets 20dp of vertical padding. Any view type other than 101 is built as a help
     * item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 101) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            view.setPadding(0, 20f.dpToPx(), 0, 20f.dpToPx())
            FooterViewHolder(view)
        } else {
            val binding = HelpItemBinding.bind(mLayoutInflater.inflate(R.layout.help_item, parent, false))
            HelpItemViewHolder(binding)
        }
    }

    /**
     * Returns 0 for a null or empty list, so no footer appears then. Otherwise it adds one row for
     * the footer.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNullOrEmpty()) {
            0
        } else {
            mEntityList.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HelpItemViewHolder) {
            // Only positions below mEntityList.size get an item holder, so this index stays in
            // range.
            val item = mEntityList[position]

            val contentView = holder.binding.content
            // The title is rendered as spanned markup. Search events below strip it to plain text,
            // but the other events send it raw.
            contentView.text = item.title.toSpanned()
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Content starting with http is opened as a URL. Any other content is ignored,
                    // and the page is built from item.id instead.
                    if (item.content.startsWith("http")) {
                        mContext.startActivity(WebActivity.getWebIntent(mContext, item.content, false))
                    } else {
                        // The base URL depends only on whether the build flavor is internal.
                        val qaContentUrl = if ("internal" == BuildConfig.FLAVOR) {
                            "https://static-web.help-center.example/help_dev/help.html?content="
                        } else {
                            "https://static-web.help-center.example/help/help.html?content="
                        }
                        // The last argument is true only when qaCollectionId is null or empty.
                        mContext.startActivity(WebActivity.getWebIntentWithTitle(
                            mContext,
                            "$qaContentUrl${item.id}",
                            mNavigationTitle,
                            qaCollectionId.isNullOrEmpty()
                        ))
                    }

                    val category = mFragment.category
                    val activity = mFragment.activity
                    // The title view is read only when the host is QaActivity. Otherwise a fixed
                    // placeholder is used, and this value appears only in QA events.
                    val pageNameStr = if (activity is QaActivity) activity.findViewById<TextView>(R.id.normal_title).text.toString() else "未知"

                    // A search result event depends only on qaCollectionId. Without a search, a
                    // non-empty qaId wins, then qaCollectionId, then whether a category exists.
                    // For example, no keyword, an empty qaId, collection "c1" and a category give
                    // the collection content event labelled page+category+title.
                    if (searchKeyword.isNotEmpty()) {
                        if (qaCollectionId.isNullOrEmpty()) {
                            MtaHelper.reportEvent("意见反馈", "使用帮助搜索结果", "${searchKeyword}+${HtmlUtils.toPlainText(item.title)}")
                        } else {
                            MtaHelper.reportEvent("QA", "QA合集搜索结果", "${searchKeyword}+${HtmlUtils.toPlainText(item.title)}")
                        }
                    } else {
                        if (qaId.isNullOrEmpty()) {
                            if (qaCollectionId.isNullOrEmpty()) {
                                if (category != null) {
                                    MtaHelper.reportEvent("意见反馈", "使用帮助内容", "${category.name}+${item.title}")
                                } else {
                                    MtaHelper.reportEvent("意见反馈", "使用帮助内容", item.title)
                                }
                            } else {
                                if (category != null) {
                                    MtaHelper.reportEvent("QA", "QA合集内容", "${pageNameStr}+${category.name}+${item.title}")
                                } else {
                                    MtaHelper.reportEvent("QA", "QA合集内容", "${pageNameStr}+${item.title}")
                                }
                            }
                        } else {
                            MtaHelper.reportEvent("QA", "QA内容", "${pageNameStr}+${item.title}")
                        }
                    }

                }
            })
        } else if (holder is FooterViewHolder) {
            // The footer shows the base adapter's loading, network-error and end flags, with its
            // side lines hidden.
            holder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
            holder.lineLeft.visibility = View.GONE
            holder.lineRight.visibility = View.GONE
        }
    }
}
