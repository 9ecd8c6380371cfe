/*
 * Base list adapter for question-and-answer search results: subclasses build and bind the result
 * rows, while this class appends a footer row, highlights the current search key in result text
 * and opens detail screens. The key arrives through setSearchKey and is shared by highlight, which
 * wraps each match in a red font tag, and recordSearchHistory, which saves it under the current
 * community id whenever an open* method starts another screen. Until setSearchKey is called,
 * highlight returns text unchanged and history records the empty default key.
 */
package com.gh.gamecenter.qa.search.base

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.db.AskSearchHistoryDao
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.gh.gamecenter.qa.search.AskSearchActivity
import com.gh.gamecenter.qa.subject.CommunitySubjectActivity
import com.ghyx.game.R

abstract class BaseAskSearchAdapter<T>(context: Context,
                                       val entrance: String,
                                       private val path: String,
                                       private val viewModel: ListViewModel<T, T>
) : ListAdapter<T>(context), ISyncAdapterHandler {
    /**
     * Persists search keys; written only by recordSearchHistory.
     */
    private var historyDao: AskSearchHistoryDao = AskSearchHistoryDao(mContext)
    /**
     * Empty until setSearchKey is called; while it is empty, highlight leaves text untouched.
     */
    private var searchKey = ""

    override fun setListData(list: List<*>?) {
        super.setListData(list)
    }

    /**
     * Strips any existing <em> markers from the text, then wraps each literal, case-sensitive
     * occurrence of the key in a red font tag; e.g. key "a.b" with words "x<em>a.b</em>y" yields
     * "x<font color=\"#ff4147\">a.b</font>y". Each match is replaced by the stored key itself, not
     * by the matched text.
     */
    protected fun highlight(words: String?): String? {
        val regex = escapeRegex(searchKey)

        if (TextUtils.isEmpty(regex)) {
            return words
        }

        if (words == null) {
            return null
        }

        val replaceTag = words.replace("<em>", "").replace("</em>", "")

        // the search key is inserted literally, so "$" and "\" must not act as group references
        return replaceTag.replace(Regex(regex!!), Regex.escapeReplacement(getHighlightTag()))
    }

    /**
     * Backslash-escapes regex metacharacters so the key matches literally, e.g. "1+1" becomes
     * "1\+1". The backslash comes first in the list; escaping it after the others would double the
     * backslashes they had just received.
     */
    private fun escapeRegex(regex: String?): String? {
        if (regex.isNullOrEmpty()) {
            return regex
        }

        //特殊关键字和转换字符组成的默认映射
        val entryKeys = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")

        var result = regex
        for (signal in entryKeys) {
            //特殊字符在正则表达式中是不安全的，使用正则表达式的时候就需要进行转义
            if (result.contains(signal)) {
                result = result.replace(signal, "\\" + signal)
            }
        }

        return result
    }

    private fun getHighlightTag(): String {
        return "<font color=\"#ff4147\">$searchKey</font>"
    }

    /**
     * 100 is the item type and 101 the footer type, matching getItemViewType; any other type falls
     * back to an item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            100 -> return createItemViewHolder(parent, viewType)
            101 -> return FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> return createItemViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            holder.initFooter()
            // The footer shows the loading, network-error or end-of-list state from the base
            // adapter's flags, and is given viewModel as well.
            holder.bindFooter(viewModel, mIsLoading, mIsNetworkError, mIsOver)
        } else {
            bindItemViewHolder(holder, position)
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Only the last position is the footer; with 3 results itemCount is 4, so position 3 returns
     * 101 and positions 0 to 2 return 100.
     */
    override fun getItemViewType(position: Int): Int {
        val index = itemCount - 1
        return when (position) {
            index -> 101
            else -> 100
        }
    }

    override fun getItemCount(): Int {
        // Adds one slot for the footer when there are results; a null or empty list gives 0, so no
        // footer appears without results.
        val count = if (mEntityList?.isNotEmpty() == true) mEntityList?.size?.plus(1) else 0
        return count ?: 0
    }

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
    }

    /**
     * Each open* method starts its screen with entrance and path passed along, then records the
     * search key.
     */
    protected fun openAnswerDetail(answerId: String) {
        mContext.startActivity(AnswerDetailActivity.getIntent(mContext, answerId, entrance, path))
        recordSearchHistory()
    }

    protected fun openQuestionsDetail(questions: Questions) {
        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.id, entrance, path))
        recordSearchHistory()
    }

    protected fun openArticleDetail(id: String) {
        val entity = UserManager.getInstance().community
        mContext.startActivity(ArticleDetailActivity.getIntent(mContext, entity, id, entrance, path))
        recordSearchHistory()
    }

    protected fun openLink(id: String) {
        DirectUtils.openUserHome(mContext, id, entrance, path)
        recordSearchHistory()
    }

    protected fun openCommunitySubject(id: String) {
        val entity = UserManager.getInstance().community
        mContext.startActivity(CommunitySubjectActivity.getIntent(mContext, entity, id, entrance, path))
        recordSearchHistory()
    }

    protected fun openAskColumnDetail(id: String) {
        val entity = UserManager.getInstance().community
        mContext.startActivity(AskColumnDetailActivity.getIntent(mContext, id, entity, entrance, path))
        recordSearchHistory()
    }

    /**
     * Hides the soft keyboard when the host is AskSearchActivity, then stores the key under the
     * current community's id.
     */
    private fun recordSearchHistory() {
        if (mContext is AskSearchActivity) {
            (mContext as AskSearchActivity).toggleKeyboard(false)
        }
        historyDao.add(searchKey, UserManager.getInstance().community.id)
    }
}
