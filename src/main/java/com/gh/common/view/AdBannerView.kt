/*
 * Shows a small, square, auto-rotating ad carousel with a row of dots beneath it. start() gives
 * the list to a ViewPager2 whose adapter reports Int.MAX_VALUE items and maps each position to an
 * ad with position % size, so paging seems endless; it then jumps near the middle of that range.
 * An Rx interval timer moves to the next page every six seconds, and the page-change callback
 * keeps currentPage and the selected dot in step. pausePage(), resumePage() and detaching from the
 * window stop or restart the timer.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.DensityUtils.dp2px
import com.gh.common.util.ImageUtils
import com.gh.gamecenter.entity.SettingsEntity.Advertisement
import com.ghyx.game.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class AdBannerView : LinearLayout {

    private lateinit var mIndicatorLayout: LinearLayout
    private lateinit var mViewPager2: ViewPager2
    /**
     * Replaced by start(); every adapter position is mapped onto it modulo its size.
     */
    var mDatas = arrayListOf<Advertisement>()
    /**
     * An adapter position, not an ad index; set by start(), slidePage() and onPageSelected.
     */
    var currentPage = 0
    var isAutoPlay = true
    private var autoDurationTime = 6000L
    /**
     * Non-null only while a timer started by autoPlay() has not been cancelled.
     */
    private var mRxTimer: Disposable? = null
    /**
     * Raw screen coordinates of the gesture's DOWN point and latest point, read by
     * onInterceptTouchEvent.
     */
    private var startX = 0f
    private var startY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private val mTouchSlop: Int
    /**
     * Side length of the square pager: 52dp in pixels.
     */
    private val bannerWidth = dp2px(52f)

    /**
     * Receives the ad index (0 until mDatas.size), not the adapter position.
     */
    var onItemClick: ((position: Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
        initViews()
    }

    fun getAdDatas(): ArrayList<Advertisement> {
        return mDatas
    }

    /**
     * Cancels any running timer first so that only one drives the pager. Because interval's
     * initial delay is 0, the first slidePage() runs right away on the main thread, then once
     * every autoDurationTime ms. Does nothing for a single ad or when isAutoPlay is false.
     */
    private fun autoPlay() {
        if (isAutoPlay && mDatas.size > 1) {
            mRxTimer?.let {
                if (!it.isDisposed) {
                    it.dispose()
                    mRxTimer = null
                }
            }
            mRxTimer = Observable.interval(0, autoDurationTime, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        slidePage()
                    }
        }
    }

    private fun initViews() {

        orientation = VERTICAL

        mViewPager2 = ViewPager2(context).apply {
            layoutParams = ViewGroup.LayoutParams(bannerWidth, bannerWidth)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    // Reduces the adapter position to an ad index for the dots.
                    slideIndicator(position % mDatas.size)
                }
            })
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        addView(mViewPager2)

        mIndicatorLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp2px(5f)).apply {
                topMargin = dp2px(8f)
            }
        }
        addView(mIndicatorLayout)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX
                startX = lastX
                lastY = ev.rawY
                startY = lastY
            }
            MotionEvent.ACTION_MOVE -> {
                lastX = ev.rawX
                lastY = ev.rawY

                val distanceX = abs(lastX - startX)
                val distanceY = abs(lastY - startY)

                // Asks the parent to leave the gesture alone once it passes the touch slop mainly
                // along the pager's axis. For example, on a horizontal pager, 30px across and 10px
                // down gives true.
                val needRequest = if (mViewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) distanceX > mTouchSlop && distanceX > distanceY else distanceY > mTouchSlop && distanceY > distanceX
                parent.requestDisallowInterceptTouchEvent(needRequest)

            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // After a drag beyond the slop on either axis, returning true takes the release
                // from the children, so a swipe does not fire the item click listener.
                return if (abs(lastX - startX) > mTouchSlop || abs(lastY - startY) > mTouchSlop) {
                    true
                } else {
                    false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRxTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
                mRxTimer = null
            }
        }
    }

    /**
     * Rejects an empty list with IllegalArgumentException and reuses an existing adapter,
     * refreshing it with notifyDataSetChanged.
     */
    fun start(datas: ArrayList<Advertisement>) {
        if (datas.isEmpty()) {
            throw IllegalArgumentException("广告列表不能为空")
        }
        val adapter = mViewPager2.adapter
        mDatas = datas
        if (adapter == null) {
            mViewPager2.adapter = AdBannerAdapter()
        } else {
            adapter.notifyDataSetChanged()
        }

        // With 3 ads, Int.MAX_VALUE / 2 = 1073741823 is divisible by 3, so the start is
        // 1073741822, which maps to ad 2. The timer's immediate first tick then moves on to ad 0.
        currentPage = (mViewPager2.adapter as AdBannerAdapter).getActualFirstPositionInCenter()

        mViewPager2.setCurrentItem(currentPage, false)

        // A single ad gets no dots and no timer.
        if (mDatas.size > 1) {
            addIndicator()
            slideIndicator(currentPage % mDatas.size)
            autoPlay()
        }
    }

    fun pausePage() {
        mRxTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
                mRxTimer = null
            }
        }
    }

    fun resumePage() {
        autoPlay()
    }

    fun slidePage() {
        // Always moves one adapter position forward; the modulo mapping wraps from the last ad
        // back to ad 0.
        currentPage += 1
        mViewPager2.setCurrentItem(currentPage, true)
    }

    fun slideIndicator(position: Int) {

        // Selected state drives the dot's selector drawable; a position with no matching dot
        // leaves all dots unselected.
        for (i in 0 until mIndicatorLayout.childCount) {
            val view = mIndicatorLayout.getChildAt(i)
            view.isSelected = i == position
        }
    }

    private fun addIndicator() {
        // Clearing first keeps exactly one dot per ad when start() runs again.
        mIndicatorLayout.removeAllViews()
        mDatas.forEach {
            val imageView = View(context).apply {
                background = ContextCompat.getDrawable(context, R.drawable.selector_video_detail_ad_indicator)
                layoutParams = LayoutParams(dp2px(4f), dp2px(4f)).apply {
                    leftMargin = dp2px(2f)
                    rightMargin = dp2px(2f)
                }
            }
            mIndicatorLayout.addView(imageView)
        }
    }

    private inner class AdBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object: RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ad_banner, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val advertisement = mDatas[position % mDatas.size]
            ImageUtils.loadImage(holder.itemView as SimpleDraweeView, advertisement.image)
            holder.itemView.setOnClickListener {
                // Passes the ad index, matching the ad bound above.
                onItemClick?.let { it.invoke(position % mDatas.size) }
            }
        }

        override fun getItemCount(): Int {
            // One ad gives one real page; otherwise the huge count lets the user swipe either way
            // almost without limit.
            if (mDatas.size == 1) {
                return mDatas.size
            }
            return Int.MAX_VALUE
        }

        fun getActualFirstPositionInCenter(): Int {
            if (mDatas.size == 1) {
                return 0
            }

            // Worked with 4 ads: 1073741823 % 4 = 3, so 3 is subtracted to give 1073741820; minus
            // 1 gives 1073741819, which maps to ad 3, the last ad.
            var mostPositionInCenter = itemCount / 2

            if (mostPositionInCenter % mDatas.size != 0) {
                mostPositionInCenter -= mostPositionInCenter % mDatas.size
            }

            return mostPositionInCenter - 1
        }

    }
}
