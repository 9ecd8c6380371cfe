/*
 * Shows a video feed as a ViewPager of VideoDetailContainerFragment pages, with ads from the
 * settings laid over it. When the "isHomeVideo" argument is true there are two tabs (follow and
 * recommend); otherwise there is a single recommend page. onCreate prefetches banner images, and
 * onFragmentFirstVisible builds the pages, tabs and indicator, then shows ads for feed position 0.
 * changePosition repeats the ad check for later positions. getCurrentFragment maps the selected
 * page to its child, so menu clicks and activity results reach that child. Three countdown
 * Disposables are shared by setAdvertisement, setAdBanner and onDestroyView, which disposes them.
 */
package com.gh.gamecenter.video.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.gh.base.pager.ContainerPagerAdapter
import com.gh.base.fragment.BaseFragment2
import com.gh.common.settings.SettingsManager
import com.gh.common.util.AppRouter
import com.gh.common.util.TrackUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.setVisibleIf
import com.gh.common.view.AdBannerView
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SettingsEntity
import com.gh.gamecenter.eventbus.EBRecommed
import com.ghyx.game.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_video.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class HomeVideoFragment : BaseFragment2() {

    /**
     * Both are assigned in onFragmentFirstVisible, and the newest one stays null in single-page
     * mode, so callers must handle null.
     */
    var newestVideoDetailFragment: VideoDetailContainerFragment? = null
    var recommendVideoDetailFragment: VideoDetailContainerFragment? = null

    /**
     * Reassigned in onFragmentFirstVisible to match the page count; this initial value only covers
     * the time before that.
     */
    private var titles = arrayListOf("关注", "推荐")
    private val fragments = arrayListOf<Fragment>()

    /**
     * Set by provideTabView from the custom view of tab 0, so it stays null in single-page mode.
     */
    var mNewHint: View? = null

    /**
     * A non-null timer means its countdown was already started, which stops later position changes
     * from starting a second one.
     */
    private var mAdCountDownTimer: Disposable? = null
    private var mAdLeftCountDownTimer: Disposable? = null
    private var mAdRightCountDownTimer: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_video
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoAdvertisement = SettingsManager.getSettings()?.videoAdvertisement
        videoAdvertisement?.let {
            // Images are fetched to disk ahead of time so the banners need not wait on the network
            // once their position is reached.
            it.left?.forEach { ad -> ImageUtils.prefetchToDisk(ad.image) }
        }
        videoAdvertisement?.let {
            it.right?.forEach { ad -> ImageUtils.prefetchToDisk(ad.image) }
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Both a missing key and a missing arguments bundle give false.
        val isHomeVideo = arguments?.getBoolean("isHomeVideo", kotlin.run { false }) ?: false
        titles = if (isHomeVideo) {
            arrayListOf("关注", "推荐")
        } else {
            arrayListOf("推荐")
        }
        if (isHomeVideo) {
            // Each page gets its own random uuid and a copy of all host arguments; the putString
            // calls run after putAll, so they override any "path" or "location" the host passed.
            val bundle = bundleOf("uuid" to UUID.randomUUID().toString())
            bundle.putAll(arguments)
            bundle.putString("path", "视频流-关注Tab")
            bundle.putString("location", VideoDetailContainerViewModel.Location.VIDEO_ATTENTION.value)

            newestVideoDetailFragment = VideoDetailContainerFragment()
            newestVideoDetailFragment?.with(bundle)
            fragments.add(newestVideoDetailFragment!!)
        }
        // The recommend page always exists. In single-page mode it gets the host arguments
        // unchanged, so its path and location come from the caller.
        recommendVideoDetailFragment = VideoDetailContainerFragment()

        if (isHomeVideo) {
            val bundle = bundleOf("uuid" to UUID.randomUUID().toString())
            bundle.putAll(arguments)
            bundle.putString("path", "视频流-推荐Tab")
            bundle.putString("location", VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value)
            recommendVideoDetailFragment?.with(bundle)
        } else {
            recommendVideoDetailFragment?.with(arguments)
        }
        fragments.add(recommendVideoDetailFragment!!)

        // The limit equals the page count (1 or 2), so no child is destroyed while swiping.
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.adapter = ContainerPagerAdapter(childFragmentManager, fragments, titles)
        if (isHomeVideo) {
            // 跳转到推荐tab
            mViewPager.currentItem = 1
        }

        // Index 0 stores that the new-content hint was seen and hides it. Every other index takes
        // the else branch. Both branches track the click with the host referer and the selected
        // child's uuid, or an empty string if the uuid is absent.
        mViewPager.doOnPageSelected {
            if (it == 0) { // 最新tab逻辑
                PreferenceUtils.putBoolean2("home_new_video", true)
                mNewHint?.visibility = View.GONE

                TrackUtils2.track("视频流_最新", "顶部Tab", "最新Tab")
                val referer = arguments?.getString("referer")
                val uuid = newestVideoDetailFragment?.arguments?.getString("uuid")?:""
                TrackUtils.trackVideoPlaying("点击最新Tab",
                        "",
                        "视频流-最新Tab",
                        referer,
                        "",
                        uuid,
                        0.0,
                        0,
                        0,
                        "play")

            } else { // 推荐tab逻辑
                TrackUtils2.track("视频流_推荐", "顶部Tab", "推荐Tab")
                val referer = arguments?.getString("referer")
                val uuid = recommendVideoDetailFragment?.arguments?.getString("uuid")?:""
                TrackUtils.trackVideoPlaying("点击推荐Tab",
                        "",
                        "视频流-推荐Tab",
                        referer,
                        "",
                        uuid,
                        0.0,
                        0,
                        0,
                        "play")
            }
        }
        mTabLayout.setupWithViewPager(mViewPager)
        if (isHomeVideo) {
            mTabIndicator.visibility = View.VISIBLE
            mTabIndicator.setupWithTabLayout(mTabLayout)
            mTabIndicator.setupWithViewPager(mViewPager)
            // Runs 10 ms later on the base handler, and the null check skips drawing if the view
            // reference is gone by then.
            mBaseHandler.postDelayed({
                if (mViewPager != null) {
                    mTabIndicator.generatePath(mViewPager!!.currentItem, 0f)
                }
            }, 10)
        }
        if (isHomeVideo) {
            // Only tab 0 gets a custom view, and building it sets mNewHint. The hint then stays
            // visible until "home_new_video" has been stored as true.
            for (i in 0 until mTabLayout.childCount) {
                val tab = mTabLayout.getTabAt(i) ?: continue
                val item = provideTabView(i, tab.text?.toString() ?: "")
                if (item != null) {
                    tab.customView = item
                }

            }
            val showed = PreferenceUtils.getBooleanWithDefault("home_new_video", false)
            mNewHint?.apply { setVisibleIf(!showed) }
        }
        // Ads whose frequency is 0 appear as soon as the pages are built.
        setAdvertisement(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val location = arguments?.getString("location")?:""
        // The more button appears for every location except user-uploaded video, and it acts on
        // whichever child is current at click time.
        if (location != VideoDetailContainerViewModel.Location.USER_UPLOADED_VIDEO.value) {
            moreIv.visibility = View.VISIBLE
            moreIv.setOnClickListener {
                val fragment = getCurrentFragment()
                fragment?.showMoreMenuDialog(it)
            }
        }
    }

    private fun provideTabView(position: Int, title: String): View? {
        return if (position == 0) {
            // Inflated without a parent; the TabLayout supplies layout params once the view is set
            // as the tab's custom view.
            val item = LayoutInflater.from(context).inflate(R.layout.home_video_tab_item, null)
            val contentText = item.findViewById<TextView>(R.id.content)
            contentText.text = title
            mNewHint = item.findViewById<View>(R.id.hint)
            item
        } else {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timers are disposed and cleared together with the view. Setting them back to null
        // lets setAdvertisement start new ones if the view is created again.
        if (mAdCountDownTimer != null && !mAdCountDownTimer!!.isDisposed) {
            mAdCountDownTimer?.dispose()
            mAdCountDownTimer = null
        }
        if (mAdLeftCountDownTimer != null && !mAdLeftCountDownTimer!!.isDisposed) {
            mAdLeftCountDownTimer?.dispose()
            mAdLeftCountDownTimer = null
        }
        if (mAdRightCountDownTimer != null && !mAdRightCountDownTimer!!.isDisposed) {
            mAdRightCountDownTimer?.dispose()
            mAdRightCountDownTimer = null
        }
    }

    fun getCurrentFragment(): VideoDetailContainerFragment? {
        // Reads the argument again on each call. In two-page mode page 0 is the newest child and
        // any other index is the recommend child.
        val isHomeVideo = arguments?.getBoolean("isHomeVideo", kotlin.run { false }) ?: false
        return if (isHomeVideo) {
            if (mViewPager.currentItem == 0) {
                newestVideoDetailFragment
            } else {
                recommendVideoDetailFragment
            }
        } else {
            recommendVideoDetailFragment
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the current page receives the result, so a request started by the other page does
        // not reach that page.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(recommed: EBRecommed) {
        // The recommend page is index 1 only when two pages exist, so the event is ignored in
        // single-page mode.
        if (fragments.size > 1) {
            mViewPager.currentItem = 1
        }
    }

    /**
     * Each ad list appears when the feed position equals the frequency of its first entry. For
     * example, with center[0].frequency = 3, nothing shows for changePosition(0..2) and the
     * marquee shows on changePosition(3). Only center[0] feeds the marquee, while the left and
     * right lists go whole to their banners.
     */
    private fun setAdvertisement(currentPosition: Int) {
        val advertisement = SettingsManager.getSettings()?.videoAdvertisement
        if (advertisement != null) {
            if (!advertisement.center.isNullOrEmpty()) {
                if (currentPosition == advertisement.center!![0].frequency) {
                    marquee_ad.visibility = View.VISIBLE
                    marquee_ad_title.text = advertisement.center!![0].title
                    marquee_ad_title.isSelected = true
                    marquee_ad.setOnClickListener(HomeVideoFragmentSetAdvertisementInlinedRunLambda1(advertisement, this, currentPosition))

                    // A duration of 0 or less leaves the marquee visible with no countdown;
                    // otherwise the timer is started once per view lifetime.
                    if (advertisement.center!![0].duration > 0 && mAdCountDownTimer == null) {
                        mAdCountDownTimer = startTimer(advertisement.center!![0].duration.toLong(), marquee_ad)
                    }
                }
            }
            if (!advertisement.left.isNullOrEmpty()) {
                setAdBanner(adBannerLeft, advertisement.left!!, currentPosition)
            }
            if (!advertisement.right.isNullOrEmpty()) {
                setAdBanner(adBannerRight, advertisement.right!!, currentPosition)
            }
        }
    }

    private fun setAdBanner(view: AdBannerView, ads: ArrayList<SettingsEntity.Advertisement>, currentPosition: Int) {
        // The banner is started only while it holds no data, so a later match of the same position
        // does not set it up again.
        if (view.getAdDatas().isEmpty() && currentPosition == ads[0].frequency) {
            view.visibility = View.VISIBLE
            view.start(ads)
            // The handler gets the index of the clicked ad and does nothing unless the current
            // child has a fully visible item. A "web" link type opens WebActivity; any other type
            // is routed by AppRouter through a LinkEntity built from the ad's fields.
            view.onItemClick = {
                val videoDetailFragment = getCurrentFragment()
                val viewPagerLayoutManager = videoDetailFragment?.getViewPagerLayoutManager()
                val vcp = viewPagerLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                if (vcp >= 0) {
                    TrackUtils2.track("视频详情", "视频广告", ads[it].title)
                    val videoView = getCurrentFragment()?.findVisibleVideoViewByPosition()
                    videoView?.recordMta("视频广告", ads[it].title)
                    videoView?.uploadVideoStreamingPlaying("点击广告")
                    if (ads[it].linkType == "web") {
                        val intent = WebActivity.createShareIntent(context,
                                ads[it].link,
                                true)
                        startActivity(intent)
                    } else {
                        AppRouter.openLinkEntity(requireContext(), LinkEntity(
                                null, null, null,
                                ads[it].link,
                                ads[it].linkType,
                                null,
                                ads[it].text,
                                null, null, null,
                                ads[it].linkCommunity,
                                ads[it].display,
                                null, false, null, null
                        ), "", "视频详情")
                    }
                }
            }
            // The view comparison picks which timer field to fill. A view other than the two
            // banners would start no timer.
            if (ads[0].duration > 0) {
                if (view == adBannerLeft && mAdLeftCountDownTimer == null) {
                    mAdLeftCountDownTimer = startTimer(ads[0].duration.toLong(), view)
                }
                if (view == adBannerRight && mAdRightCountDownTimer == null) {
                    mAdRightCountDownTimer = startTimer(ads[0].duration.toLong(), view)
                }
            }
        }
    }

    /**
     * @param rate 从0到1
     */
    fun changeAdAlpha(rate: Float) {
        // All three ad views share one alpha, so they always fade together.
        marquee_ad.alpha = rate
        adBannerLeft.alpha = rate
        adBannerRight.alpha = rate
    }

    fun changePosition(currentPosition: Int) {
        // Re-checks the ads for a new feed position. This path only makes views visible and never
        // hides them.
        setAdvertisement(currentPosition)
    }

    override fun onPause() {
        super.onPause()
        // Banner paging follows the fragment lifecycle, stopping on pause and continuing on
        // resume.
        adBannerLeft.pausePage()
        adBannerRight.pausePage()
    }

    override fun onResume() {
        super.onResume()
        adBannerLeft.resumePage()
        adBannerRight.resumePage()
    }

    private fun startTimer(duration: Long, view: View): Disposable {
        // Holds the subscription so the tick handler can dispose it itself
        val disposable = AtomicReference<Disposable?>(null)
        // The interval emits its first tick at once and then one every second. Ticks are delivered
        // on the main thread because the handler works with views. The returned Disposable is what
        // the caller stores and onDestroyView disposes.
        val subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeVideoFragmentStartTimerInlinedCountDownTimerClosure(duration, disposable, this, view))
        disposable.set(subscribe)
        return subscribe
    }
}
