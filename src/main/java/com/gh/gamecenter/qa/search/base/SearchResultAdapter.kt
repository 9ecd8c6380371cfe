/*
 * Base adapter for community search results that adds one loading footer after the items and
 * leaves item rows to subclasses through onBindItem and createItemViewHolder. It highlights the
 * current searchKey in result text by removing em tags and wrapping each literal match in a red
 * font tag. Its open methods start the matching screen with the adapter's entrance and path, then
 * save the search key to the history table for the current community.
 */
package com.gh.gamecenter.qa.search.base

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.SyncPage
import com.gh.common.util.AppRouter
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.db.AskSearchHistoryDao
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.search.AskSearchActivity
import com.gh.gamecenter.qa.subject.CommunitySubjectActivity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R

/**
 * viewModel is handed only to the footer holder when the footer is bound.
 */
abstract class SearchResultAdapter<T>(context: Context, val entrance: String, private val path: String, private val viewModel: ListViewModel2<T, T>) : BaseListAdapter<T>(context), SyncPage {

    private val searchHistory = AskSearchHistoryDao(mContext)

    /**
     * Set by the owner; highlighting and history saving both read it at the moment they run.
     */
    var searchKey = ""

    // 转义正则特殊字符
    private fun escapeRegex(raw: String?): String? {
        // Null or empty input is returned unchanged.
        if (raw.isNullOrEmpty()) {
            return raw
        }
        var r = raw
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; "a.b" becomes "a\.b".
        if (r.contains("\\")) {
            r = r.replace("\\", "\\\\")
        }
        if (r.contains("$")) {
            r = r.replace("$", "\\$")
        }
        if (r.contains("(")) {
            r = r.replace("(", "\\(")
        }
        if (r.contains(")")) {
            r = r.replace(")", "\\)")
        }
        if (r.contains("*")) {
            r = r.replace("*", "\\*")
        }
        if (r.contains("+")) {
            r = r.replace("+", "\\+")
        }
        if (r.contains(".")) {
            r = r.replace(".", "\\.")
        }
        if (r.contains("[")) {
            r = r.replace("[", "\\[")
        }
        if (r.contains("]")) {
            r = r.replace("]", "\\]")
        }
        if (r.contains("?")) {
            r = r.replace("?", "\\?")
        }
        if (r.contains("^")) {
            r = r.replace("^", "\\^")
        }
        if (r.contains("{")) {
            r = r.replace("{", "\\{")
        }
        if (r.contains("}")) {
            r = r.replace("}", "\\}")
        }
        if (r.contains("|")) {
            r = r.replace("|", "\\|")
        }
        return r
    }

    override fun getItemCount(): Int {
        // A non-empty list gets one extra row for the footer, so 3 items give 4 rows; an empty or
        // null list gives 0, so no footer is shown.
        return (dataList?.let { if (it.isEmpty()) 0 else it.size + 1 } ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // The last row is the footer (type 101) and every other row is 100, so with 3 items
        // position 3 is the footer and onBindItem never receives it.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun submitData(list: MutableList<T>?) {
        super.submitData(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            // The footer's state comes from the base adapter's loading, loadFailed and listOver
            // flags.
            holder.initFooterViewHolder(viewModel, loading, loadFailed, listOver)
        } else {
            onBindItem(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 101) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        } else {
            createItemViewHolder(parent, viewType)
        }
    }

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    // 去掉 <em> 标签后，将搜索关键词标红
    protected fun highlightKeyword(originalContent: String?): String? {
        val key = escapeRegex(searchKey)

        // An empty key returns the content untouched, em tags included.
        if (TextUtils.isEmpty(key)) return originalContent

        if (originalContent == null) return null

        // Existing em markers are removed so that only this method's highlighting remains.
        val text = originalContent.replace("<em>", "")
                .replace("</em>", "")

        // The replacement uses searchKey escaped as replacement text, not the pattern-escaped one,
        // so the highlighted text shows exactly what the user typed.
        val repl = "<font color=\"#ff4147\">${Regex.escapeReplacement(searchKey)}</font>"

        // Matching is literal and case-sensitive: with key "a+b" the pattern is "a\+b", and each
        // "a+b" in the text becomes a red-font "a+b".
        return Regex(key!!).replace(text, repl)
    }

    private fun recordClick() {
        // Only an AskSearchActivity host is notified, with false, before the key is saved under
        // the current community id.
        if (mContext is AskSearchActivity) {
            (mContext as AskSearchActivity).scheduleHistorySave(false)
        }
        searchHistory.saveHistory(searchKey, UserManager.getInstance().community.id)
    }

    fun openPost(id: String) {
        // Each open method starts its screen first and then records the click; openPost goes
        // through AppRouter to a user home page instead of starting an activity directly.
        AppRouter.openUserHomePage(mContext, id, entrance, path)
        recordClick()
    }

    fun openSubject(id: String) {
        mContext.startActivity(CommunitySubjectActivity.createIntent(mContext, UserManager.getInstance().community, id, entrance, path))
        recordClick()
    }

    fun openArticle(id: String) {
        mContext.startActivity(ArticleDetailActivity.createIntent(mContext, UserManager.getInstance().community, id, entrance, path))
        recordClick()
    }

    fun openQuestion(questions: Questions) {
        mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, questions.id, entrance, path))
        recordClick()
    }

    fun openAnswer(answerId: String) {
        mContext.startActivity(SimpleAnswerDetailActivity.createIntent(mContext, answerId, entrance, path))
        recordClick()
    }

    fun openColumn(id: String) {
        mContext.startActivity(AskColumnDetailActivity.factory.createIntentByColumnId(mContext, id, UserManager.getInstance().community, entrance, path))
        recordClick()
    }
}
