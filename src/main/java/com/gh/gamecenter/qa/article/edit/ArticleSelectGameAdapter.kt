/*
 * Fetches up to 1000 communities with status opened as soon as the adapter is constructed, and
 * shows them as a list of icon-and-name rows. The request runs on an IO thread and is delivered on
 * the main thread. On a non-null result it hides the supplied progress bar, reorders the
 * communities through CommunityHelper.sortInstalledFirst, swaps them into the backing list and
 * refreshes the rows. Tapping a row hands that row's entity to the callback.
 */
package com.gh.gamecenter.qa.article.edit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.gh.common.util.CommunityHelper
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.suggest.SelectGameViewHolder
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.adapter.BaseRecyclerAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * loading is hidden only once a non-null response arrives; callback receives the tapped community
 * entity.
 */
class ArticleSelectGameAdapter constructor(context: Context,
                                           loading: ProgressBar,
                                           private val callback: (CommunitySelectEntity) -> Unit
) : BaseRecyclerAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(context) {

    /**
     * Empty until the request answers, so getItemCount is 0 and nothing is bound before then.
     */
    private val list: ArrayList<CommunitySelectEntity> = arrayListOf()

    init {
        // Requests page 1 with a page size of 1000, so any community past that count is never
        // listed.
        RetrofitManager.getInstance(mContext).api.getCommunities(
                HaloApp.getInstance().channel,
                UrlFilterUtils.joinKeyValuePairs("status", "opened"),
                1,
                1000)
                .subscribeOn( Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<CommunitySelectEntity>>() {
                    // Runs on the main thread because of observeOn, which the progress bar and
                    // notifyDataSetChanged calls need.
                    override fun onResponse(response: List<CommunitySelectEntity>?) {
                        // A null response is ignored, leaving the progress bar visible and the
                        // list empty.
                        response?.let { games ->
                            loading.visibility = View.GONE
                            val sorted = CommunityHelper.sortInstalledFirst(games)
                            // Clearing before addAll makes a later response replace the rows
                            // instead of appending duplicates.
                            list.clear()
                            list.addAll(sorted)
                            notifyDataSetChanged()
                        }
                    }
                })
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SelectGameViewHolder,
        // whatever the viewType.
        bindGameViewHolder(holder as SelectGameViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createGameViewHolder(parent, viewType)
    }

    fun createGameViewHolder(parent: ViewGroup?, viewType: Int): SelectGameViewHolder {
        return SelectGameViewHolder(mLayoutInflater.inflate(R.layout.dialog_select_game_item, parent, false))
    }

    fun bindGameViewHolder(holder: SelectGameViewHolder, position: Int) {
        val item = list[position]
        holder.gameIcon.displayGameIcon(item.game.rawIconIfExisted, item.game.iconSubscript)
        holder.gameName.text = item.name
        // The listener captures the item itself rather than the position.
        holder.itemView.setOnClickListener { callback(item) }
    }
}
