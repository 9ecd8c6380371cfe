/*
 * Only the header view type and the INIT load status are handled here; every other type, bind and
 * status goes to CommentAdapter. Each new header holder is stored in inviteAdapter for the page to
 * use. The filter row is bound with the detail entity from detailViewModel rather than with its
 * own list item.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.comment.base.CommentAdapter

/**
 * The list of the question detail page: the question itself as the header row (view type 802,
 * bound by QuestionDetailViewHolder), then the filter row and the answers as comments, which
 * CommentAdapter binds.
 */
class NewQuestionDetailAdapter(context: Context,
                               private val detailViewModel: QuestionDetailViewModel,
                               type: CommentAdapter.CommentType,
                               private val entrance: String) : CommentAdapter(context, detailViewModel, type, entrance, null) {

    /**
     * The question header holder; null until the header row has been created. The page reads the
     * question's images and follow button from it.
     */
    var inviteAdapter: QuestionDetailViewHolder? = null
        /**
         * Only this adapter sets it, each time a header row is created.
         */
        private set

    override fun updateLoadStatus(status: LoadStatus?) {
        // Like the article page: INIT keeps the footer without loading and shows no error.
        if (status == LoadStatus.INIT) {
            // For INIT the three flags are set directly and super is not called.
            loading = false
            listOver = true
            loadFailed = false
        } else {
            super.updateLoadStatus(status)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 802) {
            QuestionDetailViewHolder(ItemArticleDetailContentBinding.inflate(mLayoutInflater, parent, false), detailViewModel).also {
                it.sourcePage = entrance
                // A newly created header replaces the stored one, so inviteAdapter always points
                // at the latest header holder.
                inviteAdapter = it
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header binds the questionDetail of its own item, which must be non-null or the !!
        // throws; the filter row gets the view model's detail entity and null for its other two
        // arguments.
        when (holder) {
            is QuestionDetailViewHolder -> holder.bindQuestion(dataList[position].questionDetail!!)
            is CommentAdapter.FilterViewHolder -> holder.bind(null, detailViewModel.detailEntity, null)
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
