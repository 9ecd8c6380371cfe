/*
 * Drives an endless, auto-advancing banner of HomeSlide items. Unless there is exactly one slide,
 * the adapter reports Int.MAX_VALUE items and maps each adapter position to a slide with
 * toRealPosition, so the owner should start at findStartPosition to allow scrolling both ways. A
 * LooperHandle message every 5 seconds smooth-scrolls one step past the snapped view and
 * reschedules itself. startLoop runs at construction and after setSlides, and stopLoop cancels the
 * cycle. Clicks log the slide and open its link or game detail.
 */
package com.gh.gamecenter.home.slide

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.databind.BindingAdapters
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.DataLogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.goneIf
import com.gh.gamecenter.AboutActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.HomeSlideListItemBinding
import com.gh.gamecenter.entity.HomeSlide
import com.gh.gamecenter.home.HomeItemData
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.fenvifen.download.DownloadEntity
import com.gh.common.util.MtaHelper
import java.lang.ref.WeakReference

class HomeSlideListAdapter(context: Context, private var itemData: HomeItemData, private val layoutManager: LinearLayoutManager,
                           private val snapHelper: PagerSnapHelper, private val recyclerView: RecyclerView,
                           private val basicExposureSource: ExposureSource) : BaseRecyclerAdapter<HomeSlideListItemViewHolder>(context) {

    /**
     * Replaced by an ArrayList copy in setSlides; an absent slide list becomes empty.
     */
    private var slides: List<HomeSlide> = (itemData.slides ?: arrayListOf())

    private val LOOPER_MSG_WHAT = 456
    private val LOOPER_DELAY_MILLS = 5000L
    /**
     * Handler() binds to the Looper of the thread that builds the adapter, so the scrolling runs
     * there.
     */
    private val looperHandle = LooperHandle(this)

    init {
        startLoop()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateItemViewHolder(parent, viewType)

    private fun inflateItemViewHolder(parent: ViewGroup, viewType: Int): HomeSlideListItemViewHolder {
        val binding = HomeSlideListItemBinding.bind(mLayoutInflater.inflate(R.layout.home_slide_list_item, parent, false))
        return HomeSlideListItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // With zero slides this is still Int.MAX_VALUE; every bind then takes the early return
        // below.
        return if (slides.size == 1) 1 else Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: HomeSlideListItemViewHolder, position: Int) = bindSlide(holder, position)

    private fun bindSlide(holder: HomeSlideListItemViewHolder, position: Int) {
        val realPosition = toRealPosition(position)

        // 数据下发后，数据消失，导致未及时更新
        if (realPosition >= slides.size) {
            holder.itemView.post {
                notifyItemChanged(position)
            }
            return
        }

        val slide = slides[realPosition]
        // Only game slides get an exposure event, and it is appended to itemData's list on every
        // bind, so rebinding one slide adds another entry.
        val exposureEvent = if (slide.linkType == "game") ExposureEvent.createEvent(slide.linkGame, listOf(basicExposureSource, ExposureSource("轮播图", ""))).also { itemData.exposureEventList?.add(it) } else null

        holder.bindSlide(slide)
        holder.binding.root.setOnClickListener {
            // The logged position is 1-based.
            val pos = (realPosition + 1).toString()
            if (slide.linkType == "video") {
                MtaHelper.reportEvent("首页_新", "轮播_点击", "${pos}_视频详情")
            } else if (slide.linkType == "game") {
                MtaHelper.reportEvent("首页_新", "轮播_点击", "${pos}_游戏详情")
            }
            DataLogUtils.logSlide(mContext, slide.linkType, slide.linkText, slide.title, pos, "新首页")
            DirectUtils.openLinkWithCallback(mContext, slide.transformLinkEntity(), "",
                    "新首页-轮播图[${slide.linkText}<-||->${slide.title}=${slide.linkType}=$pos]", exposureEvent) {
                mContext.startActivity(AboutActivity.createIntent(mContext, true))
            }
        }

        holder.binding.includeGame.root.setOnClickListener {
            val pos = (realPosition + 1).toString()
            val game = slide.linkGame
            DataLogUtils.logSlide(mContext, slide.linkType, slide.linkText, slide.title, pos, "新首页")

            if (game != null) {
                GameDetailActivity.startWithIdEvent(mContext, game.id, "(新首页-轮播图[${slide.linkText}<-||->${slide.title}=${slide.linkType}=$pos])", exposureEvent)
            }
        }

        BindingAdapters.setTagStyles(holder.binding.includeGame.gameTagsTv, slide.linkGame?.tagStyle, 3)

        holder.binding.unknownBackground.goneIf(DirectUtils.linkTypes.contains(slide.linkType))
    }

    fun toRealPosition(position: Int): Int {
        // With 3 slides, position 7 maps to 1 and position 2 to 2; an empty list returns the
        // position unchanged so the modulo never divides by zero.
        if (slides.size < 1 || position < slides.size) {
            return position
        }
        return position % slides.size
    }

    fun setSlides(updateList: List<HomeSlide>) {
        val isSame = updateList == slides
        if (!isSame) {
            val isSameSize = updateList.size == slides.size
            slides = ArrayList(updateList)
            if (isSameSize) {
                // With the same size, only the snapped item and its two neighbours rebind: a snap
                // at 500 refreshes 499..501. A missing snap view returns before startLoop runs.
                val snapView = snapHelper.findSnapView(layoutManager) ?: return
                var position = layoutManager.getPosition(snapView)
                if (position > 0) {
                    position -= 1
                }
                notifyItemRangeChanged(position, 3)
            } else {
                // A size change shifts the mapping of every position, so everything rebinds.
                notifyDataSetChanged()
            }
        }
        startLoop()
    }

    /**
     * A null entity refreshes everything; otherwise only the slides around the snapped one are
     * checked.
     */
    fun refreshDownloadState(entity: DownloadEntity?) {
        if (entity == null) {
            notifyDataSetChanged()
        } else {
            val snapView = snapHelper.findSnapView(layoutManager)
            if (snapView != null) {
                val position = layoutManager.getPosition(snapView)
                if (position != RecyclerView.NO_POSITION) {
                    // 检查当前项及前后两项的游戏
                    val relatedPos = getAdjacentPositions(toRealPosition(position))
                    for (pos in relatedPos) {
                        // The neighbours are not wrapped, so at slide 0 or at the last slide, the
                        // slide on the other end is skipped; a match rebinds only the snapped
                        // item.
                        if (pos in 0 until slides.size) {
                            val slide = slides[pos]
                            val game = slide.linkGame
                            if (game != null) {
                                if (game.id == entity.gameId) {
                                    notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun scrollToNext() {
        snapHelper.findSnapView(layoutManager)?.let {
            val position = layoutManager.getPosition(it)
            layoutManager.smoothScrollToPosition(recyclerView, null, position + 1)
        }
    }


    /**
     * 当前项和前后两项
     * @param position 当前位置
     * @return 位置组
     */
    private fun getAdjacentPositions(position: Int): List<Int> {
        return listOf(position - 1, position, position + 1)
    }

    fun startLoop() {
        looperHandle.removeMessages(LOOPER_MSG_WHAT)
        looperHandle.sendEmptyMessageDelayed(LOOPER_MSG_WHAT, LOOPER_DELAY_MILLS) //轮播每5秒切换一次
    }

    fun stopLoop() {
        looperHandle.removeMessages(LOOPER_MSG_WHAT)
    }

    /**
     * 找出合适的起始位置
     */
    fun findStartPosition(): Int {
        // For 3 slides, Int.MAX_VALUE / 2 = 1073741823 already maps to 0; for 4 it maps to 3 and
        // one increment gives 1073741824. One slide gives 0.
        var position = if (slides.isEmpty()) 0 else itemCount / 2
        while (toRealPosition(position) != 0) {
            position++
        }
        return position
    }

    /**
     * Nested rather than inner, holding the adapter weakly so queued messages do not keep it
     * reachable; once it is collected, messages are ignored and the cycle ends.
     */
    class LooperHandle(adapter: HomeSlideListAdapter) : Handler() {
        private val adapterRef = WeakReference(adapter)
        override fun handleMessage(msg: Message?) {
            adapterRef.get()?.let { adapter ->
                if (msg != null && msg.what == adapter.LOOPER_MSG_WHAT) {
                    adapter.scrollToNext()
                    // Rescheduling here makes each tick queue the next one until stopLoop removes
                    // it.
                    adapter.startLoop()
                }
            }
        }
    }

}
