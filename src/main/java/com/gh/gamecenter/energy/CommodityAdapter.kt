/*
 * Shows shop goods in a staggered grid followed by one full-span footer row, and runs countdown
 * labels for goods about to go on or off shelf. getItemCount adds the footer row only when data
 * exists, and getItemViewType marks the last row as the footer. onBindViewHolder first disposes
 * any countdown the recycled holder still owns, then shows either a day count or a one-second Rx
 * interval observed on the main thread. Each started interval is stored both on its holder and in
 * the shared timers list, so disposeTimers can stop any still running.
 */
package com.gh.gamecenter.energy

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gh.base.BaseViewHolder
import com.gh.common.exposure.clock.ExposureClock
import com.gh.common.util.AppRouter
import com.gh.common.util.EventTracker
import com.gh.common.util.TimeUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.CommodityItemBinding
import com.gh.gamecenter.entity.CommodityCategoryEntity
import com.gh.gamecenter.entity.CommodityEntity
import com.ghyx.game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CommodityAdapter(context: Context,
                       val entrance: String,
                       val category: CommodityCategoryEntity) : BaseListAdapter<CommodityEntity>(context) {

    /**
     * Entries are never removed: disposeTimers sets a stopped entry to null instead, so indices
     * stay valid while it loops.
     */
    private val timers = arrayListOf<Disposable?>()

    companion object {
        private const val ITEM_TYPE_VIEW = 100
        private const val ITEM_TYPE_FOOTER = 101
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always the last row: with 5 goods itemCount is 6, so position 5 is the
        // footer and 0 to 4 are goods.
        return if (position == this.itemCount - 1) ITEM_TYPE_FOOTER else ITEM_TYPE_VIEW
    }

    override fun getItemCount(): Int {
        // Null or empty data gives zero rows, so a footer is never shown on its own.
        return if (dataList.isNullOrEmpty()) 0 else dataList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_VIEW) {
            val binding = DataBindingUtil.inflate<CommodityItemBinding>(
                    mLayoutInflater, R.layout.commodity_item, parent, false)
            CommodityViewHolder(binding)
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommodityViewHolder) {
            // A recycled holder may still run the previous item's countdown; disposing it first
            // stops that subscription from writing into the views now bound to another item.
            holder.timer?.dispose()
            holder.timer = null
            val itemBinding = holder.binding
            // Positions 0 and 1 get a smaller top margin than the rest: 4dp instead of 8dp on this
            // entrance.
            if (entrance == "光能中心") {
                itemBinding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = if (position == 0 || position == 1) {
                        4F.dpToPxFromApp() } else {
                        8F.dpToPxFromApp()
                    }
                }
            }
            if (entrance == "光能屋") {
                itemBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = if (position == 0 || position == 1) {
                        8F.dpToPxFromApp() } else {
                        0
                    }
                }
            }
            val item = dataList[position]
            itemBinding.commodity = item
            itemBinding.executePendingBindings()
            val tag = item.tag
            if (tag != null && !tag.id.isNullOrBlank()) {
                itemBinding.tagTv.visibility = View.VISIBLE
                itemBinding.tagTv.text = tag.name
            } else {
                itemBinding.tagTv.visibility = View.GONE
            }
            // Assigning flags replaces every paint flag with strike-through, so anti-aliasing has
            // to be turned back on afterwards.
            itemBinding.oldEnergyTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            itemBinding.oldEnergyTv.paint.isAntiAlias = true
            itemBinding.root.setOnClickListener {
                EventTracker.logGoodsEvent("click_goods", entrance, item.id ?: "", category.id, category.name)
                EventTracker.logEvent("view_goods_detail", "商品详情页")
                AppRouter.openShopProduct(mContext, item.id)
            }
            // Shown only while shelveTimestamp is still ahead and now is within
            // shelveTimerBeforeDays days of it; e.g. shelve in 2 days with 3 days before: start =
            // now - 1 day < now, so shown.
            if(item.showShelveTimer && item.shelveTimestamp > ExposureClock.currentSeconds() &&
                    item.shelveTimestamp - item.shelveTimerBeforeDays * 24 * 3600 < ExposureClock.currentSeconds()) {
                itemBinding.exchangeCountTv.visibility = View.GONE
                itemBinding.timerContainer.visibility =  View.VISIBLE
                itemBinding.timerContainer.setBackgroundResource(R.drawable.bg_shelve_timer)
                itemBinding.timerIv.setImageResource(R.drawable.ic_shelve)
                itemBinding.timerTv.setTextColor(getAppColor(R.color.text_FFA142))
                val totalTime = item.shelveTimestamp - ExposureClock.currentSeconds()
                // More than a day left shows whole days, truncated: 90000 s gives 90000 / 86400 =
                // 1, "1天 后开抢".
                if (totalTime > 24 * 3600) {
                    val days = totalTime / (24 * 3600)
                    itemBinding.timerTv.text = "${days}天 后开抢"
                } else {
                    // Declared before assignment so the subscriber lambda can reach and dispose
                    // its own subscription.
                    var timer: Disposable? = null
                    timer = io.reactivex.Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // The tick value starts at 0 immediately and rises by 1 each
                                // second, so the label shows totalTime - tick. totalTime is fixed
                                // at bind time, and once the ticks reach it the exchange count
                                // comes back.
                                if (it < totalTime) {
                                    val t = TimeUtils.formatDuration(totalTime - it)
                                    itemBinding.timerTv.text = "${t} 后开抢"
                                } else {
                                    itemBinding.exchangeCountTv.visibility = View.VISIBLE
                                    itemBinding.timerContainer.visibility =  View.GONE
                                    if (timer != null && !timer!!.isDisposed) {
                                        timer!!.dispose()
                                    }
                                }
                            }
                    timers.add(timer)
                    holder.timer = timer
                }
            } else if(item.showOffShelveTimer && item.offShelveTimestamp > ExposureClock.currentSeconds() &&
                    item.offShelveTimestamp - item.offShelveTimerBeforeDays * 24 * 3600 < ExposureClock.currentSeconds()) {
                itemBinding.exchangeCountTv.visibility = View.GONE
                itemBinding.timerContainer.visibility =  View.VISIBLE
                itemBinding.timerContainer.setBackgroundResource(R.drawable.bg_off_shelve_timer)
                itemBinding.timerIv.setImageResource(R.drawable.ic_off_shelve)
                itemBinding.timerTv.setTextColor(getAppColor(R.color.text_FF4147))
                val totalTime = item.offShelveTimestamp - ExposureClock.currentSeconds()
                if (totalTime > 24 * 3600) {
                    val days = totalTime / (24 * 3600)
                    itemBinding.timerTv.text = "${days}天 后结束"
                } else {
                    var timer: Disposable? = null
                    timer = io.reactivex.Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                if (it < totalTime) {
                                    val t = TimeUtils.formatDuration(totalTime - it)
                                    itemBinding.timerTv.text = "${t} 后结束"
                                } else {
                                    itemBinding.exchangeCountTv.visibility = View.VISIBLE
                                    itemBinding.timerContainer.visibility =  View.GONE
                                    if (timer != null && !timer!!.isDisposed) {
                                        timer!!.dispose()
                                    }
                                }
                            }
                    timers.add(timer)
                    holder.timer = timer
                }
            } else {
                // Restores the default views, since this holder may have shown a countdown for an
                // earlier item.
                itemBinding.exchangeCountTv.visibility = View.VISIBLE
                itemBinding.timerContainer.visibility =  View.GONE
            }
        } else if (holder is FooterViewHolder) {
            // The cast requires the list to use StaggeredGridLayoutManager; isFullSpan makes the
            // footer stretch across every column.
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
            holder.itemView.layoutParams = layoutParams
            if (entrance == "光能中心") {
                holder.itemView.setPadding(0, 0, 0, 40F.dpToPxFromApp())
                holder.itemView.updateLayoutParams {
                    height = 88F.dpToPxFromApp()
                }
            }
            // Footer text follows the loading, loadFailed and listOver flags held by the base list
            // adapter.
            holder.initFooterViewHolder(loading, loadFailed, listOver)
        }
    }

    /**
     * Skips null slots, disposes live intervals and clears their slots; entries that already
     * disposed themselves stay in the list untouched.
     */
    fun disposeTimers() {
        loop@for (i in 0 until timers.size) {
            val timer = timers[i] ?: continue@loop
            if (!timer.isDisposed) {
                timer.dispose()
                timers[i] = null
            }
        }
    }

    inner class CommodityViewHolder(val binding: CommodityItemBinding) : BaseViewHolder<Any>(binding.root) {
        /**
         * The countdown of the item currently bound here, or null; onBindViewHolder disposes and
         * replaces it on each bind.
         */
        var timer: Disposable? = null
    }
}
