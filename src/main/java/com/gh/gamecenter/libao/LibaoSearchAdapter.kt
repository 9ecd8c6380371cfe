/*
 * Shows LibaoEntity search results page by page in a RecyclerView, with a status footer row at the
 * end. Building the adapter starts the first request. loadNextPage reads the keyword from the
 * parent fragment, fetches a page off the main thread, drops entries already held, appends the
 * rest and tells the callback listener whether the list is done, empty or failed. Each non-empty
 * page then triggers a status request that updates the same list in place. The loading, noMore and
 * loadFailed flags are set by the requests and read by the footer binding.
 */
package com.gh.gamecenter.libao

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.OnListClickListener
import com.gh.base.OnRequestCallBackListener
import com.gh.common.util.LibaoUtils
import com.gh.common.util.PlatformUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder
import com.gh.gamecenter.entity.LibaoEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class LibaoSearchAdapter(private val fragment: LibaoSearchFragment,
                         private val callBackListener: OnRequestCallBackListener<Any>,
                         private val sourceTag: String?): BaseRecyclerAdapter<RecyclerView.ViewHolder>(fragment.context) {

    /**
     * This assignment compiles only because LibaoSearchFragment implements OnListClickListener, so
     * the fragment receives item clicks.
     */
    private val clickListener: OnListClickListener = fragment
    private val libaoList = mutableListOf<LibaoEntity>()
    var selectedPosition = -1
    private var loading = false
    private var page = 1
    private var noMore = false
    private var loadFailed = false
    /**
     * Holds the raw count of the last page before duplicates are removed. It is written in the map
     * step on the io thread and read in onResponse on the main thread.
     */
    private var lastPageSize = 0

    /**
     * Runs after the property initializers, so the first request always goes out for page 1.
     */
    init {
        selectedPosition = -1
        page = 1
        loadNextPage()
    }

    fun getNoMore(): Boolean {
        return noMore
    }

    fun getLoading(): Boolean {
        return loading
    }

    fun getLoadFailed(): Boolean {
        return loadFailed
    }

    /**
     * Does nothing while a request is in flight, or when the keyword is null or empty. The keyword
     * stays null whenever the parent is not a Libao1Fragment.
     */
    fun loadNextPage() {
        var keyword: String? = null
        val parentFragment = fragment.parentFragment
        if (parentFragment is Libao1Fragment) {
            keyword = parentFragment.getSearchText()
        }
        if (!loading && !TextUtils.isEmpty(keyword)) {
            // Page 1 means a fresh search, so old results are cleared before the new ones arrive.
            if (page == 1) {
                libaoList.clear()
            }
            loading = true
            RetrofitManager.getInstance(mContext)
                    .api
                    .getLibaoBySearch(UrlFilterUtils.joinKeyValuePairs("keyword", keyword), page)
                    .map(object: io.reactivex.functions.Function<List<LibaoEntity>, List<LibaoEntity>> {
                        // Compares the new page against the entries held so far and returns only
                        // the new ones to onResponse.
                        override fun apply(libaoEntities: List<LibaoEntity>): List<LibaoEntity> {
                            lastPageSize = libaoEntities.size
                            return LibaoUtils.removeDuplicateData(libaoList, libaoEntities)
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object: Response<List<LibaoEntity>>() {
                        override fun onResponse(data: List<LibaoEntity>?) {
                            // Example: the server returns 20 items and 3 are duplicates. Then 17
                            // are appended, but listSize is 20, so noMore stays false.
                            val listSize = lastPageSize
                            libaoList.addAll(data!!)
                            notifyDataSetChanged()
                            // A page shorter than 20 items is taken as the last one; this check
                            // uses the count the server returned, before duplicates were removed.
                            if (listSize < 20) {
                                noMore = true
                                callBackListener.loadDone("TAG")
                            }
                            // On a short last page, loadDone("TAG") runs first, followed by either
                            // loadEmpty or loadDone().
                            if (libaoList.size == 0) {
                                callBackListener.loadEmpty()
                            } else {
                                callBackListener.loadDone()
                            }
                            if (data.isNotEmpty()) {
                                fetchLibaoDetails(data)
                            }
                            // The page number advances only on success, so a failed page is
                            // requested again with the same number.
                            ++page
                            loading = false
                            loadFailed = false
                        }

                        // On failure the list and page are left unchanged, and the footer offers a
                        // retry.
                        override fun onFailure(e: HttpException?) {
                            callBackListener.loadError()
                            loadFailed = true
                            loading = false
                        }
                    })
        }
    }

    /**
     * Joins the ids with '-' and drops the trailing dash. For example, ids a, b, c become "a-b-c".
     */
    private fun fetchLibaoDetails(libaoEntities: List<LibaoEntity>) {
        val ids = StringBuilder()
        val size = libaoEntities.size
        for (i in 0 until size) {
            ids.append(libaoEntities[i].id).append("-")
        }
        if (ids.isEmpty()) {
            return
        }

        ids.deleteCharAt(ids.length - 1)
        val params = ids.toString()
        LibaoUtils.getLibaoStatus(mContext, params, object: LibaoUtils.PostLibaoListener {
            override fun postSucceed(dataList: Any) {
                // The returned statuses are merged into libaoList. A failed status request is
                // ignored, so those items keep a null status and their buttons are not set up.
                LibaoUtils.updateLibaoStatus(dataList as MutableList<LibaoEntity>, libaoList)
                notifyDataSetChanged()
            }

            override fun postFailed(e: Throwable?) {
                // ignore
            }
        })
    }

    /**
     * The last position is always the footer row (type 14); every other row is an item (type 15).
     */
    override fun getItemViewType(i: Int): Int {
        return if (i == itemCount - 1) {
            14
        } else {
            15
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 14) {
            val inflate = mLayoutInflater.inflate(R.layout.libao_item, parent, false)
            LibaoNormalViewHolder(inflate, clickListener)
        } else {
            val refreshFooterView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(refreshFooterView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is LibaoNormalViewHolder) {
            bindLibaoItem(holder, i)
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        }
    }

    /**
     * When the list is empty there is no footer either, so an empty result shows no rows at all.
     * Otherwise there is one extra row for the footer.
     */
    override fun getItemCount(): Int {
        return if (libaoList.size == 0) {
            0
        } else libaoList.size + 1

    }

    private fun bindFooter(holder: FooterViewHolder) {
        holder.initItemPadding()
        if (loadFailed) {
            holder.loading.visibility = View.GONE
            holder.hint.text = mContext.getString(R.string.loading_failed_retry)
            holder.itemView.isClickable = true
            // Tapping the failed footer clears the flag, rebinds the footer in its loading state
            // and requests the same page again.
            holder.itemView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    loadFailed = false
                    notifyItemChanged(itemCount - 1)
                    loadNextPage()
                }
            })
        } else if (noMore) {
            holder.loading.visibility = View.GONE
            holder.itemView.isClickable = false
            holder.hint.text = mContext.getString(R.string.loading_complete)
        } else {
            holder.loading.visibility = View.VISIBLE
            holder.hint.setText(R.string.loading)
            holder.itemView.isClickable = false
        }
    }

    private fun bindLibaoItem(holder: LibaoNormalViewHolder, i: Int) {
        val entity = libaoList[i]
        holder.setClickData(entity)
        holder.libaoName.text = entity.name

        // When a platform is set, the line reads as the game name, " - ", then the platform name.
        if (TextUtils.isEmpty(entity.platform)) {
            holder.libaoGameName.text = entity.game?.name
        } else {
            holder.libaoGameName.text = StringUtils.concat(entity.game?.name,
                    " - ", PlatformUtils.getInstance(mContext).getPlatformName(entity.platform))
        }
        holder.libaoGameIcon.displayGameIcon(entity.getIcon(), entity.iconSubscript)
        // The content must not be null here. Every "<br/>" in it is replaced with a space so the
        // description stays on one line.
        holder.libaoDes.text = if (entity.content!!.contains("<br/>")) {
            entity.content!!.replace("<br/>".toRegex(), " ")
        } else {
            entity.content!!
        }

        // The status button is set up only after the status request has filled in entity.status.
        // The button is then made non-clickable on every bind.
        if (entity.status != null) {
            LibaoUtils.initLibaoBtn(mContext, holder.libaoBtnStatus, entity, false, null, sourceTag)
        }
        holder.libaoBtnStatus.isClickable = false
    }



}
