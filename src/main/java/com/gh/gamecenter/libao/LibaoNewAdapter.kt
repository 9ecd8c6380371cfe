/*
 * Loads pages of LibaoEntity from the API, starting as soon as the adapter is built, and shows
 * them followed by one footer row. isLoading blocks overlapping loads. page only advances after a
 * success, so a retry asks for the same page again. noMoreData is set once a raw page has fewer
 * than 20 items, and loadFailed lets a tap on the footer retry. After each non-empty page,
 * statuses for its ids are requested and the whole list is redrawn when they arrive.
 * callBackListener hears about loaded, empty and failed results.
 */
package com.gh.gamecenter.libao

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.OnListClickListener
import com.gh.base.OnRequestCallBackListener
import com.gh.common.util.LibaoUtils
import com.gh.common.util.PlatformUtils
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
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class LibaoNewAdapter(context: Context, private val callBackListener: OnRequestCallBackListener<Any>, private val listListener: OnListClickListener, private val sourceName: String?)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    var isLoading = false
        private set
    var noMoreData = false
        private set
    var loadFailed = false
        private set
    private val libaoList: MutableList<LibaoEntity>
    var scrollPosition = -1
    private var page = 1
    /**
     * This holds the page size as it came from the server, before duplicates are removed.
     */
    private var lastPageSize = 0

    fun loadLibao() {
        // A call made while a request is still running is ignored.
        if (isLoading) return
        isLoading = true
        // 重新渲染footerView
        notifyItemChanged(itemCount - 1)

        RetrofitManager.getInstance(mContext).api.getLibao(page)
                .map { libaoList ->
                    lastPageSize = libaoList.size
                    LibaoUtils.removeDuplicateData(this.libaoList, libaoList)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<LibaoEntity>>() {
                    override fun onResponse(response: List<LibaoEntity>?) {
                        libaoList.addAll(response!!)
                        notifyDataSetChanged()

                        // 下拉不足20条，证明没有下一页了
                        if (lastPageSize < 20) {
                            noMoreData = true
                            callBackListener.loadDone("TAG")
                        }
                        if (libaoList.size == 0) {
                            callBackListener.loadEmpty()
                        } else {
                            callBackListener.loadDone()
                        }
                        // 获取礼包领取状态
                        if (response.isNotEmpty()) {
                            postLibaoStatus(response)
                        }
                        // The page counter and flags change only on success; on failure the next
                        // load asks for the same page.
                        page++
                        isLoading = false
                        loadFailed = false
                    }

                    override fun onFailure(exception: HttpException) {
                        callBackListener.loadError()
                        loadFailed = true
                        isLoading = false
                    }
                })
    }

    /**
     * 根据礼包id获取礼包状态
     */
    private fun postLibaoStatus(libaos: List<LibaoEntity>) {
        val sb = StringBuilder()
        for (i in libaos.indices) {
            // The ids are joined with "-": ids a and b become "a-b" once the trailing dash is
            // removed below.
            sb.append(libaos[i].id).append("-")
        }
        if (sb.isEmpty()) return

        sb.deleteCharAt(sb.length - 1)
        val idStr = sb.toString()
        LibaoUtils.getLibaoStatus(mContext, idStr, object : LibaoUtils.PostLibaoListener {
            override fun onSuccess(libaoIds: Any?) {
                // The result is cast unchecked to a list of statuses and applied to the whole list
                // before it is redrawn.
                LibaoUtils.initLibaoStatus(libaoIds as List<LibaoStatusEntity>, libaoList)
                notifyDataSetChanged()
            }

            // Status errors are ignored, so the items keep whatever status they already had.
            override fun onError(e: Throwable) {}
        })
    }

    override fun getItemViewType(position: Int): Int {
        // The last row is the footer (type 14); every other row is a libao item.
        return if (position == itemCount - 1) 14 else 15
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 14 inflates a normal item, so only 14 selects the footer.
        return if (viewType != 14) {
            val normalItem = mLayoutInflater.inflate(R.layout.libao_item, parent, false)
            LibaoNormalViewHolder(normalItem, listListener)
        } else {
            val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(footerView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LibaoNormalViewHolder) {
            bindLibaoItem(holder, position)
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        }
    }

    /**
     * This block comes after every property initializer, so page, the flags and the new list are
     * set before loadLibao runs during construction.
     */
    init {
        libaoList = ArrayList()
        loadLibao()
    }

    override fun getItemCount(): Int {
        // The footer only appears when at least one item exists: 20 items give 21 rows, and 0
        // items give 0 rows.
        return if (libaoList.size == 0) 0 else libaoList.size + 1
    }

    private fun bindFooter(holder: FooterViewHolder) {
        holder.initItemPadding()
        holder.initFooterViewHolder(isLoading, loadFailed, noMoreData, R.string.load_history_libao_hint)
        // The click handler is set on every bind but only acts after a failure: it clears
        // loadFailed and redraws the footer before retrying.
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (loadFailed) {
                loadFailed = false
                notifyItemChanged(itemCount - 1)
                loadLibao()
            }
        })
    }

    private fun bindLibaoItem(holder: LibaoNormalViewHolder, position: Int) {
        // position is always below libaoList.size here, because the footer takes the last row.
        val libao = libaoList[position]

        holder.setClickData(libao)
        holder.libaoName.text = libao.name
        // With no platform, only the game name is shown; otherwise it reads as "game name -
        // platform name".
        if (TextUtils.isEmpty(libao.platform)) {
            holder.libaoGameName.text = libao.game?.name
        } else {
            holder.libaoGameName.text = StringUtils.concat(libao.game?.name, " - ", PlatformUtils.getInstance(mContext).getPlatformName(libao.platform))
        }

        holder.libaoGameIcon.displayGameIcon(libao.getIcon(), libao.iconSubscript)

        // content must be non-null, or the !! throws.
        val content = libao.content!!
        // Every "<br/>" in the content is replaced with a space, so "a<br/>b" shows as "a b".
        holder.libaoDes.text = if (content.contains("<br/>")) content.replace(Regex("<br/>"), " ") else libao.content!!

        // The status button is set up only when a status exists, whether it has just loaded or was
        // set earlier.
        libao.status?.let {
            LibaoUtils.setLibaoBtn(mContext, holder.libaoBtnStatus, libao, false, null, sourceName + "+(礼包中心:最新)")
        }
        // The button is made unclickable on every bind, whether or not it was configured above.
        holder.libaoBtnStatus.isClickable = false
    }

}
