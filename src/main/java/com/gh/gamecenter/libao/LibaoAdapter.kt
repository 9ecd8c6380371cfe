/*
 * Feeds a RecyclerView with pages of libao entries fetched through RetrofitManager, followed by
 * one footer row that shows loading, failure or end-of-list state. Construction starts the first
 * page. Each successful page is filtered and appended to entities, advances page, is reported to
 * the LoadCallback and then triggers a status request whose reply updates entities in place. The
 * loading flag keeps page requests from overlapping, and after a failure a new load starts only
 * when the footer is tapped.
 */
package com.gh.gamecenter.libao


import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.ListClickListener
import com.gh.base.LoadCallback
import com.gh.common.util.GameUtils
import com.gh.common.util.PlatformManager
import com.gh.common.util.StringUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder
import com.gh.gamecenter.entity.LibaoEntity
import com.gh.gamecenter.entity.LibaoStatusEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

class LibaoAdapter(context: Context,
                   private val callBackListener: LoadCallback<Any>,
                   private val listListener: ListClickListener, tag: String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Changed only by loadLibaoPage and its callbacks; bindFooter reads it so the footer reflects
     * the current request.
     */
    var loading: Boolean = false
        private set
    var noMore: Boolean = false
        private set
    var loadFailed: Boolean = false
        private set
    private val entities = mutableListOf<LibaoEntity>()
    var position: Int = -1
    var page: Int = 1

    init {
        this.page = 1
        loadLibaoPage()
    }

    private fun bindFooter(holder: FooterViewHolder) {
        holder.initItemPadding()
        holder.initFooterViewHolder(loading, loadFailed, noMore, R.string.load_history_libao_hint)
        // A tap does nothing unless the last load failed; it clears the flag and redraws the
        // footer before retrying.
        holder.itemView.setOnClickListener {
            if (loadFailed) {
                loadFailed = false
                notifyItemChanged(itemCount - 1)
                loadLibaoPage()
            }
        }
    }

    private fun bindLibao(holder: LibaoNormalViewHolder,
                          index: Int) {
        val libaoEntity = entities[index]
        holder.setClickData(libaoEntity)
        holder.libaoName.text = libaoEntity.name
        holder.libaoGameName.text =
            if (TextUtils.isEmpty(libaoEntity.platform)) {
                libaoEntity.game?.name
            } else {
                StringUtils.combine(libaoEntity.game?.name, " - ", PlatformManager.getInstance(mContext).getPlatformDisplayName(libaoEntity.platform))
            }
        holder.libaoGameIcon.displayGameIcon(libaoEntity.getIcon(), libaoEntity.iconSubscript)

        // Content is assumed non-null here; every "<br/>" becomes a space, so "a<br/>b" shows as
        // "a b".
        val des = if (libaoEntity.content!!.contains("<br/>")) {
            libaoEntity.content!!.replace("<br/>".toRegex(), " ")
        } else {
            libaoEntity.content!!
        }
        holder.libaoDes.text = des
        // The button is set only once loadStatus has filled in a status for this entry.
        if (libaoEntity.status != null) {
            GameUtils.setLibaoButton(holder.libaoBtnStatus, libaoEntity, true, mContext)
        }
    }

    fun loadLibaoPage() {
        // Returning early keeps a second call from issuing an overlapping request.
        if (loading) {
            return
        }
        loading = true
        // Redraws the last row, which is the footer when the list isn't empty, so it shows the
        // loading state.
        notifyItemChanged(itemCount - 1)
        RetrofitManager.getInstance(mContext).api.getLibao(page)
            .map { list: List<LibaoEntity> ->
                GameUtils.filterLibaoList(entities, list)
                list
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<LibaoEntity>>() {
                override fun onResponse(response: List<LibaoEntity>?) {
                    entities.addAll(response!!)
                    // A page with fewer than ten items marks the end of the list; loadDone is then
                    // called once more just below.
                    if (response.size < 10) {
                        noMore = true
                        callBackListener.loadDone("TAG")
                    }
                    // Emptiness is judged on all accumulated entities, so an empty later page
                    // still reports loadDone.
                    if (entities.size == 0) {
                        callBackListener.loadEmpty()
                    } else {
                        callBackListener.loadDone()
                    }
                    if (response.isNotEmpty()) {
                        loadStatus(response)
                    }
                    // The counter advances only on success, so a retry after failure requests the
                    // same page again.
                    page++
                    loading = false
                    loadFailed = false
                    notifyDataSetChanged()
                }

                override fun onFailure(e: HttpException?) {
                    callBackListener.loadError()
                    loadFailed = true
                    loading = false
                }
            })
    }

    /**
     * 设置礼包状态
     */
    private fun loadStatus(list: List<LibaoEntity>) {
        val builder = StringBuilder()
        for (i in list.indices) {
            // Ids a, b, c build "a-b-c-", and the trailing dash is removed below to give "a-b-c".
            builder.append(list[i].id).append("-")
        }
        if (builder.isEmpty()) {
            return
        }
        builder.deleteCharAt(builder.length - 1)
        val id = builder.toString()
        GameUtils.getLibaoStatus(mContext, id, object : GameUtils.ResultCallback {

            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(data: Any?) {
                // The reply is applied to all entities, not only the page that requested it, and
                // every row is then redrawn.
                GameUtils.applyLibaoStatus(data as List<LibaoStatusEntity>, entities)
                notifyDataSetChanged()
            }

            override fun onFailure(throwable: Throwable) {
                // empty
            }
        })
    }

    override fun getItemCount(): Int {
        // The footer exists only while there are entries: three entries give four rows with the
        // footer at index 3, and none give zero rows.
        return if (entities.size == 0) 0 else entities.size + 1
    }

    // 14: footer, 15: libao item
    override fun getItemViewType(index: Int): Int {
        // The last position is always the footer; the type numbers here must match those checked
        // in onCreateViewHolder.
        return if (index == itemCount - 1) {
            14
        } else 15

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  index: Int) {
        if (holder is LibaoNormalViewHolder) {
            bindLibao(holder, index)
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 14) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else LibaoNormalViewHolder(mLayoutInflater.inflate(R.layout.libao_item, parent, false), listListener)
    }
}
