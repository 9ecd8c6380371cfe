/*
 * Shows a device-specific reminder dialog for a game, built from a stored JSON list of
 * per-manufacturer entries. The companion first picks the first entry whose manufacturer matches
 * this phone, unless the game carries an excluded tag or the user asked not to be reminded again.
 * onCreate fills the title, content and an endless image banner. BannerAdapter and BannerHandler
 * pass a delayed message back and forth to auto-scroll the banner. The close button waits out a
 * three-second countdown on the first showing and offers "don't remind again" on later ones. A
 * download observer closes the dialog when this game's download finishes.
 */
package com.gh.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.DensityUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.DeviceDialogEntity
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.download.DownloadStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import android.preference.PreferenceManager
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * entity supplies the title, content, gallery and exclusion rules, and gameEntity's name is
 * matched against finished downloads.
 */
class DeviceRemindDialog(context: Context, private val entity: DeviceDialogEntity, val gameEntity: GameEntity) : Dialog(context, R.style.GhAlertDialog) {
    lateinit var view: View
    lateinit var mAdapter: BannerAdapter
    lateinit var mLooperHandle: BannerHandler
    /**
     * Dismisses the dialog when a download with the same name as gameEntity reaches done, but only
     * if the default "autoinstall" preference is true, which is assumed when it is unset.
     */
    private val downloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            if (downloadEntity.status == DownloadStatus.done && downloadEntity.name == gameEntity.name) {
                val appPreferences = PreferenceManager.getDefaultSharedPreferences(this@DeviceRemindDialog.context)
                val autoInstall = appPreferences.getBoolean("autoinstall", true)
                if (autoInstall) {
                    dismiss()
                }
            }
        }
    }
    private var disposable: Disposable? = null
    var autoScrollDelay = 3000L // 每隔3秒自动滚动一次

    var mDatas = arrayListOf<String>()
    var currentPosition = 0 // 当前轮播到第几页
    val scrollMessageWhat = 100 // 自动滚动的Handler的what

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view = LayoutInflater.from(context).inflate(R.layout.dialog_device_remind, null)
        setContentView(view)
        // mDatas backs the adapter, indicators and page modulo below, so it must be filled before
        // the adapter is attached.
        mDatas.addAll(entity.gallery)
        view.findViewById<TextView>(R.id.titleTv).text = entity.title
        view.findViewById<TextView>(R.id.contentTv).text = entity.content

        val bannerView = view.findViewById<ViewPager2>(R.id.bannerView)
        bannerView.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mAdapter = BannerAdapter()
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; it is reached
        // directly to turn off the overscroll glow and to watch touches.
        val recyclerView = bannerView.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // Pages are virtual, so the image index is the page modulo the image count.
                val index = position % mDatas.size
                updateIndicator(index)
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                // A press or drag pauses the auto-scroll, and any other action, such as up or
                // cancel, schedules it again.
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    mAdapter.stopAutoScroll()
                } else {
                    mAdapter.startAutoScroll()
                }

                // Returning false never steals the gesture, so ViewPager2 still handles the swipe.
                return false
            }

        })

        bannerView.adapter = mAdapter
        // Must exist before startAutoScroll below, because the adapter posts its timer messages
        // through mLooperHandle.
        mLooperHandle = BannerHandler(mAdapter)

        // Starting in the middle of the huge virtual range lets the user swipe backwards almost
        // without limit, while page 0 of the gallery still comes first.
        currentPosition = (bannerView.adapter as BannerAdapter).getActualFirstPositionInCenter()

        bannerView.setCurrentItem(currentPosition, false)
        if (mDatas.size > 1) { // 如果只有一张图片则不需要轮播
            addIndicators()
            updateIndicator(currentPosition % mDatas.size)
            startAutoScroll()
        }

        // The flag starts false, so the countdown branch runs only on the first showing and then
        // sets the flag.
        val isFirstDeviceRemind = PreferenceUtils.getBooleanWithDefault("first_device_remind", false)
        if (!isFirstDeviceRemind) {
            // 首次弹出时倒计时3秒后才能关闭
            view.findViewById<TextView>(R.id.cancelTv).isEnabled = false
            view.findViewById<TextView>(R.id.cancelTv).background = ContextCompat.getDrawable(context, R.drawable.button_round_f5f5f5)
            // The consumer gets this holder rather than the Disposable because subscribe returns
            // the Disposable only after the subscription is already running.
            val disposable = AtomicReference<Disposable?>(null)
            disposable.set(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CountdownObserver(3, disposable, this)))
            // Kept in the field so that onDetachedFromWindow can stop a countdown that is still
            // running.
            this.disposable = disposable.get()
            PreferenceUtils.putBoolean("first_device_remind", true)
        } else {
            view.findViewById<CheckBox>(R.id.noRemindAgainCb).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.cancelTv).text = "我知道了"
            view.findViewById<TextView>(R.id.cancelTv).isEnabled = true
            view.findViewById<TextView>(R.id.cancelTv).setTextColor(ContextCompat.getColor(context, R.color.white))
            view.findViewById<TextView>(R.id.cancelTv).background = ContextCompat.getDrawable(context, R.drawable.button_blue_oval)
        }

        view.findViewById<TextView>(R.id.cancelTv).setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                // Saves the checkbox state, and matchDeviceDialog reads it to suppress every later
                // showing.
                PreferenceUtils.putBoolean("no_remind_again", view.findViewById<CheckBox>(R.id.noRemindAgainCb).isChecked)
                dismiss()
            }

        })

        val manager = DownloadManager.getInstance(context)
        // Paired with removeObserver in onDetachedFromWindow.
        manager.addObserver(downloadListener)
    }

    /**
     * Stops the countdown, the banner timer and the download observer so none outlives the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLooperHandle.removeMessages(scrollMessageWhat)
        disposable?.let {
            if (!it.isDisposed) {
                disposable?.dispose()
                disposable = null
            }
        }

        val manager = DownloadManager.getInstance(context)
        manager.removeObserver(downloadListener)
    }

    /**
     * Receives interval ticks 0, 1, 2, … and shows the seconds left. With 3 seconds, t=0 shows
     * "3S", t=1 "2S" and t=2 "1S", and at t=3 it enables the button, restyles it and disposes its
     * own subscription.
     */
    class CountdownObserver(private val countdownSeconds: Long,
                            private val disposableRef: AtomicReference<Disposable?>,
                            private val dialog: DeviceRemindDialog) : Consumer<Long> {
        override fun accept(t: Long) {
            if (t < countdownSeconds) {
                val showCountdownSeconds = countdownSeconds - t
                dialog.view.findViewById<TextView>(R.id.cancelTv).text = "我知道了(" + showCountdownSeconds + "S)"
            } else {
                dialog.view.findViewById<TextView>(R.id.cancelTv).isEnabled = true
                dialog.view.findViewById<TextView>(R.id.cancelTv).background = ContextCompat.getDrawable(dialog.context, R.drawable.button_blue_oval)
                dialog.view.findViewById<TextView>(R.id.cancelTv).text = "我知道了"
                dialog.view.findViewById<TextView>(R.id.cancelTv).setTextColor(ContextCompat.getColor(dialog.context, R.color.white))
                disposableRef.get()?.let {
                    if (!it.isDisposed) {
                        disposableRef.get()?.dispose()
                    }
                }
            }

        }

    }

    /**
     * Adds one indicator view per image, with 1dp margins on each side. It clears the container
     * first, so calling it again does not double the indicators.
     */
    private fun addIndicators() {
        view.findViewById<LinearLayout>(R.id.indicatorLl).removeAllViews()
        for (url in mDatas) {
            val indicator = ImageView(context)
            indicator.setImageResource(R.drawable.selector_device_remind_indicator)
            val layoutParams = LinearLayout.LayoutParams(DensityUtils.dp(8f), ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = DensityUtils.dp(1f)
            layoutParams.rightMargin = DensityUtils.dp(1f)
            indicator.layoutParams = layoutParams
            view.findViewById<LinearLayout>(R.id.indicatorLl).addView(indicator)
        }
    }

    private fun startAutoScroll() {
        mAdapter.startAutoScroll()
    }

    /**
     * Marks only the child at index as selected, and the selector drawable turns that state into
     * the highlighted dot.
     */
    fun updateIndicator(index: Int) {
        val horizontalContentContainerHeight = view.findViewById<LinearLayout>(R.id.indicatorLl).childCount
        for (i in 0 until horizontalContentContainerHeight) {
            val nowView = view.findViewById<LinearLayout>(R.id.indicatorLl).getChildAt(i)
            nowView.isSelected = i == index
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, gameEntity: GameEntity) {
            // The same preference is checked again inside matchDeviceDialog, so this outer check
            // only skips that call when nothing is stored.
            val deviceRemind = PreferenceUtils.getString("device_remind")
            if (deviceRemind.isNotEmpty()) {
                val result = DeviceRemindDialog.matchDeviceDialog(gameEntity)
                if (result.first) {
                    val entity = result.second!!
                    DeviceRemindDialog(context, entity, gameEntity).show()
                }
            }
        }

        /**
         * Returns (true, entry) only when an entry matches and nothing blocks it; every other
         * outcome is (false, null).
         */
        fun matchDeviceDialog(gameEntity: GameEntity): Pair<Boolean, DeviceDialogEntity?> {
            val deviceDialog = PreferenceUtils.getString("device_remind")
            if (deviceDialog.isNotEmpty()) {
                val type = object : TypeToken<List<DeviceDialogEntity>>(){ }.type
                // The preference holds a JSON array of DeviceDialogEntity, parsed fresh on each
                // call.
                val deviceDialogList:List<DeviceDialogEntity> = GsonUtils.getGson().fromJson(deviceDialog, type)

                // 根据手机厂商匹配设备
                val entity = deviceDialogList.firstOrNull { it.manufacturer.lowercase().contains(Build.MANUFACTURER.lowercase()) }
                // The match is the first entry whose manufacturer text contains
                // Build.MANUFACTURER, ignoring case. For example, an entry of "xiaomi,redmi"
                // matches a phone reporting "Xiaomi".
                entity?.let {
                    // 判断游戏的tag是否在排除 tag 中，如果不在则显示弹窗
                    for (tag in gameEntity.tagStyle.orEmpty()) {
                        if (it.excludeTags.contains(tag.name)) {
                            return Pair(false, null)
                        }
                    }
                    // Even without an excluded tag, a stored "no remind again" suppresses the
                    // dialog.
                    val checkRemind = PreferenceUtils.getBooleanWithDefault("no_remind_again", false)
                    val result = if (checkRemind) Pair(false, null) else Pair(true, it)
                    return result
                }
            }

            return Pair(false, null)
        }
    }

    /**
     * Runs one step of the auto-scroll loop. Each message advances the banner one page and posts
     * the next message after autoScrollDelay, so a single message keeps the loop going until it is
     * removed.
     */
    class BannerHandler(mAdapter: BannerAdapter) : Handler() {
        private val adapter: BannerAdapter
        private val adapterRef: WeakReference<BannerAdapter>

        init {
            adapter = mAdapter
            adapterRef = WeakReference(mAdapter)
        }

        override fun handleMessage(msg: Message) {
            val bannerAdapter = adapterRef.get()
            bannerAdapter?.scrollNext()
            bannerAdapter?.startAutoScroll()
        }
    }

    /**
     * Serves an endless carousel. With two or more images, it reports Int.MAX_VALUE pages and maps
     * each page back to an image by modulo.
     */
    inner class BannerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_remind_banner, parent, false)) {

            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With three images, page 7 shows image 7 % 3 = 1.
            val index = if (mDatas.size == 1) position else position % mDatas.size
            val imageUrl = mDatas[index]
            ImageUtils.loadImage(holder.itemView as SimpleDraweeView, imageUrl)
        }

        override fun getItemCount(): Int {
            return if (mDatas.size <= 1) {
                mDatas.size
            } else{
                // With zero or one image, the item count is the real size, so a single image
                // cannot be swiped.
                Int.MAX_VALUE
            }
        }

        /**
         * Rounds the middle page down to a multiple of the image count, so the first page shown is
         * image 0. With 4 images, Int.MAX_VALUE / 2 = 1073741823 has remainder 3, so the start is
         * 1073741820.
         */
        fun getActualFirstPositionInCenter(): Int {
            if (mDatas.size <= 1) {
                return 0
            }

            var center = itemCount / 2
            if (center % mDatas.size != 0) {
                center -= center % mDatas.size
            }

            return center
        }

        fun startAutoScroll() {
            // Removing the pending message first keeps at most one scroll queued, so repeated
            // touches cannot speed up the loop.
            mLooperHandle.removeMessages(scrollMessageWhat)
            mLooperHandle.sendEmptyMessageDelayed(scrollMessageWhat, autoScrollDelay)
        }

        fun stopAutoScroll() {
            mLooperHandle.removeMessages(scrollMessageWhat)
        }

        fun scrollNext() {
            // currentPosition is also updated by onPageSelected, so scrolling continues from
            // wherever the user last swiped.
            ++currentPosition
            view.findViewById<ViewPager2>(R.id.bannerView).setCurrentItem(currentPosition, true)
        }

    }


}
