/*
 * Lists a user's game ratings followed by a footer, binding each rating's time, game name and
 * text, and opening the game's detail page on tap. The footer shows the loading, failure and end
 * states from the base adapter and receives the shared list view model. The view types, the item
 * count and the binding all assume the footer is in the last position.
 */
package com.gh.gamecenter.personalhome.rating

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.NewsUtils
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.common.util.toSpanned
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.PersonalHomeRatingViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.DelegatingListViewModel
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding
import com.ghyx.game.R

class RatingAdapter(context: Context, private val mEntrance: String, private val mListViewModel: DelegatingListViewModel<MyRating>) : BaseListAdapter<MyRating>(context) {

    override fun getItemViewType(position: Int): Int {
        // 101 marks the footer and 100 marks a rating, so with 5 ratings positions 0 to 4 get 100
        // and position 5 gets 101.
        return if (position == (itemCount - 1)) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 101) {
            PersonalHomeRatingViewHolder(PersonalHomeRatingBinding.bind(mLayoutInflater.inflate(R.layout.personal_home_rating, parent, false)))
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // No footer is added when there is no data, so an empty list shows nothing; otherwise the
        // count is one more than the number of ratings.
        return if (dataList.isNullOrEmpty()) {
            0
        } else {
            dataList.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PersonalHomeRatingViewHolder) {
            // Indexing by adapterPosition works because ratings fill positions 0 to size minus 1
            // and the footer comes after them.
            val rating = dataList[holder.adapterPosition]
            holder.binding.personalHistory = rating.transformHistoryEntity()
            holder.binding.userCommand.text = mContext.getString(R.string.personal_home_rating_command, NewsUtils.getFormattedTime(rating.time), rating.game.name).toSpanned()
            val contentTv = holder.binding.content
            contentTv.setTextWithHighlightedTextWrappedInsideWrapper(rating.content, copyable = true)
            holder.itemView.setOnClickListener {
                // A tap opens the rated game's detail page, tagged with the entrance passed to the
                // adapter.
                GameDetailActivity.startWithGameId(mContext, rating.game.id, mEntrance)
            }

        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // The footer receives the view model together with the base adapter's loading,
            // loadFailed and listOver flags.
            holder.initFooterViewHolder(mListViewModel, loading, loadFailed, listOver)
        }
    }

}
