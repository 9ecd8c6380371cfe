/*
 * Feeds an AutoCompleteTextView with question titles found by a server search.
 * TitleFilter.performFiltering sends the typed text and questionId to
 * searchCommunityQuestionIndex. publishResults swaps in the returned list and sizes the dropdown.
 * getView then binds each row with the matched text highlighted in red HTML. The keyword field is
 * the state they share: the search callback writes it, and highlightKeyword reads it while rows
 * are drawn. Clicking a row opens that question's detail screen.
 */
package com.gh.gamecenter.qa.questions.edit.adapter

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
import com.gh.common.util.DensityUtils
import com.gh.gamecenter.databinding.QuestionEditTitleSearchItemBinding
import com.gh.gamecenter.qa.entity.QuestionsIndexEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import java.util.regex.Matcher

class TitleSearchAdapter(
    val context: Context,
    val titleView: AutoCompleteTextView,
    val questionId: String?
) : BaseAdapter(), Filterable {

    /**
     * Replaced as a whole by publishResults with the filter's list, or cleared when there are no
     * results.
     */
    var entities: MutableList<QuestionsIndexEntity> = ArrayList()
    /**
     * Last constraint that got a search response. It stays null until the first response arrives,
     * and while it is null or empty titles are shown unhighlighted.
     */
    private var keyword: String? = null

    override fun getCount(): Int {
        return entities.size
    }

    override fun getFilter(): Filter {
        return TitleFilter()
    }

    override fun getItem(position: Int): Any {
        return entities[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses convertView when one is given, and keeps the data binding in the view's tag so a
     * recycled row is not bound again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: QuestionEditTitleSearchItemBinding
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.question_edit_title_search_item, null, false)
            binding = DataBindingUtil.bind(view)!!
            view.tag = binding
        } else {
            view = convertView
            binding = view.tag as QuestionEditTitleSearchItemBinding
        }

        val entity = entities[position]
        binding.question = entity
        binding.questionsEditIndexTitle.text = Html.fromHtml(highlightKeyword(entity.title ?: ""))

        // The listener is set again on every bind, so a recycled row opens the entity it currently
        // shows. A null id becomes an empty string.
        view.setOnClickListener {
            context.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(context, entity.id ?: "", "", "问题编辑-标题自动搜索"))
        }
        return view
    }

    inner class TitleFilter: Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Blank or null input returns empty results with count 0, which makes publishResults
            // clear the list.
            if (constraint == null || constraint.isBlank()) return results

            RetrofitManager.getInstance(context).api.searchCommunityQuestionIndex(questionId, constraint.toString(), 1)
                .subscribe(object: Response<List<QuestionsIndexEntity>>(){
                    override fun onResponse(response: List<QuestionsIndexEntity>?) {
                        // Results and keyword are filled inside the subscription callback on the
                        // same FilterResults object that performFiltering returns.
                        results.values = response
                        results.count = response!!.size
                        keyword = constraint.toString()
                    }
                })

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.count > 0) {
                entities = results.values as ArrayList<QuestionsIndexEntity>
            } else {
                entities.clear()
            }
            // More than two results caps the dropdown at 200dp. For example, 3 results give 200dp,
            // while 2 results wrap their content.
            if (entities.size > 2) titleView.dropDownHeight = DensityUtils.dpToPx(context, 200f)
            else titleView.dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            notifyDataSetChanged()
        }
    }

    /**
     * Puts a backslash before every regex metacharacter so the keyword matches literally. The
     * backslash comes first in the list so backslashes added later are not escaped again. For
     * example, "a.b" becomes "a\.b".
     */
    private fun escapeRegex(input: String?): String? {
        if (input == null || input.isEmpty()) return input
        val regexSymbols = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
        var output: String = input
        for (r in regexSymbols) {
            if (output.contains(r)) {
                output = output.replace(r, "\\$r")
            }
        }

        return output
    }

    /**
     * Uses the raw, unescaped keyword so the highlighted text shows exactly what the user typed.
     */
    private fun buildHighlightTag(): String {
        return "<font color=\"#ff4147\">$keyword</font>"
    }

    /**
     * Wraps every case-sensitive literal match of the keyword in the font tag. quoteReplacement
     * stops any "$" or "\" in the tag from being read as group references. For example, keyword
     * "c++" gives the regex "c\+\+", which turns "c++ 问题" into "<font color=\"#ff4147\">c++</font>
     * 问题".
     */
    private fun highlightKeyword(title: String): String {
        val keyword = escapeRegex(keyword)
        if (TextUtils.isEmpty(keyword)) return title
        return keyword!!.toRegex().replace(title, Matcher.quoteReplacement(buildHighlightTag()))
    }
}
