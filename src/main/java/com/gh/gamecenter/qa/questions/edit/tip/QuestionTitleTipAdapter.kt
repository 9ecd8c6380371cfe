/*
 * Supplies title suggestions to an AutoCompleteTextView while a question title is being typed. The
 * filter sends the typed text to the title search API, then stores the returned questions and the
 * keyword. publishResults swaps those questions into entities and sizes the dropdown. getView
 * renders each title as HTML with every literal occurrence of the keyword colored, and a tap opens
 * that question's detail screen. searchKeyword is written by the filter callback and read by
 * getView, so highlighting follows the last completed search.
 */
package com.gh.gamecenter.qa.questions.edit.tip

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import com.gh.common.util.DisplayUtils
import com.gh.gamecenter.databinding.QuestionEditTitleSearchItemBinding
import com.gh.gamecenter.qa.entity.QuestionsIndexEntity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R

class QuestionTitleTipAdapter(private val context: Context, val titleView: AutoCompleteTextView, val source: String?) : BaseAdapter(), Filterable {
    /**
     * Rows shown in the dropdown. They are replaced by the filter's result list, or cleared when a
     * search returns nothing.
     */
    var entities: MutableList<QuestionsIndexEntity> = ArrayList()
    private var searchKeyword: String? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView: View
        val binding: QuestionEditTitleSearchItemBinding

        // New rows keep their binding in the view tag, so recycled rows can reuse it without
        // binding again.
        if (convertView == null) {
            binding = DataBindingUtil.bind<QuestionEditTitleSearchItemBinding>(LayoutInflater.from(context).inflate(R.layout.question_edit_title_search_item, null, false))!!
            itemView = binding.root
            itemView.setTag(binding)
        } else {
            itemView = convertView
            binding = itemView.tag as QuestionEditTitleSearchItemBinding
        }

        val entity = entities[position]
        binding.question = entity

        // The title text is parsed as HTML so the font tag added by highlightKeyword takes effect.
        binding.questionsEditIndexTitle.text = Html.fromHtml(highlightKeyword(entity.title ?: ""))

        itemView.setOnClickListener {
            // A missing id is passed as an empty string. The last argument labels where the detail
            // screen was opened from.
            context.startActivity(QuestionsDetailActivity.getIntent(context, entity.id ?: "", "", "问题编辑-标题自动搜索"))
        }

        return itemView
    }

    /**
     * Matching is case-sensitive. Every match is replaced by the wrapped searchKeyword itself,
     * which equals the matched text because the pattern is literal.
     */
    private fun highlightKeyword(source: String): String {
        var temp = source
        val keyword = escapeRegex(searchKeyword)
        if (!TextUtils.isEmpty(keyword)) {
            // The replacement is escaped, so a "$" or "\" in searchKeyword is inserted literally
            // by Regex.replace.
            temp = Regex(keyword!!).replace(temp, Regex.escapeReplacement(wrapKeyword()))
        }
        return temp
    }

    private fun escapeRegex(source: String?): String? {
        var temp = source

        if (temp != null && temp.isNotEmpty()) {
            // Backslash is escaped first so the backslashes added for later characters are not
            // escaped again. For example, c++ becomes c\+\+, and a$ becomes a\$ without picking up
            // extra backslashes.
            val regexStr = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
            for (str in regexStr) {
                if (temp!!.contains(str)) {
                    temp = temp.replace(str, "\\" + str)
                }
            }
        }

        return temp
    }

    private fun wrapKeyword(): String {
        return "<font color=\"#ff4147\">" + searchKeyword + "</font>"
    }

    override fun getItem(position: Int): Any = entities[position]

    override fun getCount(): Int = entities.size

    override fun getFilter(): Filter {
        return QuestionTitleFilter()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    inner class QuestionTitleFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults? {
            val results = FilterResults()

            // A null or blank constraint returns empty results, so publishResults clears the rows.
            if (constraint == null || constraint.isBlank()) return results

            val retrofitManager = RetrofitManager.getInstance(context)
            retrofitManager.getApi().getAskSearchByTitle(source, constraint.toString(), 1)
                    .subscribe(object : Response<List<QuestionsIndexEntity>>() {
                        override fun onResponse(data: List<QuestionsIndexEntity>?) {
                            results.values = data
                            // The keyword is recorded together with the results so that
                            // highlighting matches the list being shown.
                            results.count = data!!.size
                            searchKeyword = constraint.toString()
                        }
                    })
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.count > 0) {
                entities = results.values as ArrayList<QuestionsIndexEntity>
            } else {
                entities.clear()
            }

            // More than two rows, for example three suggestions, get a fixed 200dp dropdown. One
            // or two rows wrap their content.
            if (entities.size > 2) {
                titleView.dropDownHeight = DisplayUtils.dip2px(context, 200f)
            } else {
                titleView.dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            notifyDataSetChanged()
        }
    }
}
