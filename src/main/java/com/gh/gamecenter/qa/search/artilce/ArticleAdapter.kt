/*
 * Binds article search results into the shared ask-search item layout. It builds on a base search
 * adapter that supplies the inflater, context, entity list, highlighting and opening of article
 * detail. Each row shows a video poster with its duration, or else the first image, or else no
 * media. Each row also shows the vote count and the highlighted title and brief. getSyncItem
 * exposes each article with its id.
 */
package com.gh.gamecenter.qa.search.artilce

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.ImageUtils
import com.gh.common.util.NumberUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.search.AskSearchNormalItemViewHolder
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.ghyx.game.R

class ArticleAdapter(context: Context, entrance: String, path: String, viewModel: NormalListViewModel<ArticleEntity>) :
        BaseAskSearchAdapter<ArticleEntity>(context, entrance, path, viewModel) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.ask_search_item, parent, false)
        return AskSearchNormalItemViewHolder(view)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is AskSearchNormalItemViewHolder) return
        val entity = mEntityList[position]
        // Video takes priority over images: an article with both shows the first video's poster
        // and duration, not its first image.
        if (entity.videos.isNotEmpty()) {
            holder.mImageContainer.visibility = View.VISIBLE
            holder.mVideoDuration.visibility = View.VISIBLE
            holder.mVideoDuration.text = entity.videos[0].duration
            ImageUtils.display(holder.mImage, entity.videos[0].poster)
        } else if (entity.images.isNotEmpty()) {
            holder.mImageContainer.visibility = View.VISIBLE
            holder.mVideoDuration.visibility = View.GONE
            ImageUtils.display(holder.mImage, entity.images[0])
        } else {
            holder.mImageContainer.visibility = View.GONE
            holder.mVideoDuration.visibility = View.GONE
        }
        // Article rows never show an answer count, so the shared view is hidden on every bind,
        // including for recycled holders.
        holder.mAnswerCount.visibility = View.GONE
        holder.mVoteCount.text = mContext.getString(R.string.ask_vote_count, NumberUtils.formatCount(entity.count.vote))
        // The highlighted string is parsed as HTML, so any markup it contains is rendered rather
        // than shown as text.
        holder.mTitle.text = Html.fromHtml(highlight(entity.title))
        holder.mContent.text = Html.fromHtml(highlight(entity.brief))

        holder.itemView.setOnClickListener { openArticleDetail(entity.id) }
    }

    override fun getSyncItem(position: Int): Pair<String?, Any?>? {
        // Positions at or past the end of the entity list give null; otherwise the pair holds the
        // article id and the article itself.
        return if (position >= mEntityList.size) null else mEntityList[position].let {
            Pair(it.id, it)
        }
    }
}
