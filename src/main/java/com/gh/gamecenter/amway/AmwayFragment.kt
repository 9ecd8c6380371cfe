/*
 * Shows the wall list from AmwayViewModel through AmwayAdapter, in one of two layouts chosen by
 * the isHome argument. The flag is read in onCreate before the base class runs, and it drives the
 * stub layout, the binding made in bindViews and the setup done in bindListeners. Both setups
 * install a skeleton as the loading helper. Nothing loads until onFragmentFirstVisible. While the
 * fragment is resumed, a download observer keeps rows in step and a timer measures browsing time,
 * which is logged on pause. EventBus events refresh rows by package, drop deleted downloads, or
 * reload after login.
 */
package com.gh.gamecenter.amway

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.ElapsedTimeHelper
import com.gh.common.exposure.ExposureScrollListener
import com.gh.common.exposure.ExposureSource
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.common.util.ActionThrottle
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.runIfLoginInFragment
import com.gh.common.view.ScrimAwareCollapsingToolbarLayout
import com.gh.common.view.VerticalItemDecoration
import com.gh.download.DownloadManager
import com.gh.gamecenter.amway.search.AmwaySearchActivity
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.BaseListFragment
import com.gh.gamecenter.databinding.GameIntroBinding
import com.gh.gamecenter.databinding.IntroListPageBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBReuse
import com.google.android.material.appbar.AppBarLayout
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import androidx.core.view.ViewCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class AmwayFragment : BaseListFragment<AmwayListItemData, AmwayViewModel>() {

    /**
     * lateinit and set only in createViewModel, so getAdapter and onFragmentFirstVisible throw if
     * they run before it.
     */
    private lateinit var mViewModel: AmwayViewModel

    private lateinit var mExposureListener: ExposureScrollListener

    /**
     * Only one of the two bindings is set in bindViews, depending on isHome; the other stays null,
     * so safe calls on it do nothing.
     */
    private var skeletonBinding: IntroListPageBinding? = null

    private var homeBinding: GameIntroBinding? = null

    private var adapter: AmwayAdapter? = null

    private var isHome = false

    /**
     * The timer is created on first use and counts time from onFragmentResume to onFragmentPause.
     */
    private val trackerLazy = lazy { ElapsedTimeHelper() }
    private val tracker: ElapsedTimeHelper
        get() = trackerLazy.value

    /**
     * Each change refreshes the adapter rows for the entity. The unzip dialog is shown only when
     * the entity's meta "unzip_status" equals the FAILURE enum name.
     */
    private val downloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.notifyItemByDownload(downloadEntity)
            if (downloadEntity.meta["unzip_status"] == XapkUnzipStatus.FAILURE.name) {
                handleUnzipFailure(downloadEntity)
            }
        }
    }

    override fun createItemDecoration(): VerticalItemDecoration {
        return VerticalItemDecoration(context, 12F, false)
    }

    /**
     * Built once and cached. The exposure list holds the caller's source first, if one was passed
     * in arguments, and then the wall's own entry, so it has two entries with an argument and one
     * without.
     */
    override fun getAdapter(): BaseListAdapter<*> {
        if (adapter == null) {
            val exposureSourceList = mutableListOf<ExposureSource>()
            val exposureSource: ExposureSource? = arguments?.getParcelable("exposure_source")
            if (exposureSource != null) {
                exposureSourceList.add(exposureSource)
            }
            exposureSourceList.add(ExposureSource("安利墙", ""))
            adapter = AmwayAdapter(requireContext(),
                mViewModel,
                exposureSourceList,
                layoutManager)
        }
        return adapter!!
    }

    override fun createViewModel(): AmwayViewModel {
        // Passing a null factory uses the default one, with the model scoped to this fragment.
        mViewModel = ViewModelProviders.of(this, null).get(AmwayViewModel::class.java)
        return mViewModel
    }

    override fun getStubLayoutId(): Int {
        return if (isHome) R.layout.fragment_amway_al else R.layout.fragment_amway
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stub
    }

    /**
     * Turns off the base class's own first load; the first load is started in
     * onFragmentFirstVisible.
     */
    override fun isAutoLoad(): Boolean {
        return false
    }

    /**
     * Shows the dialog at most once, for the first matching entry whose row is laid out and is not
     * itself a RecyclerView. Entries scrolled off screen return null and are skipped, so nothing
     * shows if none are visible. The return leaves the whole method from inside the inline
     * forEach.
     */
    fun handleUnzipFailure(downloadEntity: DownloadEntity) {
        val gameEntities = adapter?.getGameEntityByPackage(downloadEntity.packageName)
        gameEntities?.forEach {
            layoutManager.findViewByPosition(it.position)?.let { view ->
                if (view !is RecyclerView) {
                    DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity)
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // A null adapter falls back to an empty list, so nothing is refreshed; otherwise each
        // matching row is refreshed at its stored position.
        val gameEntities = adapter?.getGameEntityByPackage(busFour.packageName) ?: arrayListOf()
        for (gameEntity in gameEntities) {
            adapter?.refreshItemAt(gameEntity.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        if ("delete" == status.status) {
            adapter?.notifyItemAndRemoveDownload(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // "Refresh" only redraws the rows. "login_tag" scrolls up and reloads with false, where
        // the first load passes true.
        if ("Refresh" == reuse.type) {
            adapter?.notifyDataSetChanged()
        } else if (reuse.type == "login_tag") {
            scrollToTop()
            mViewModel.loadData2(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on an OK result with data for either request code. The comment extra is keyed
        // by RatingComment's simple class name.
        if ((requestCode == 223 || requestCode == 224)
            && resultCode == Activity.RESULT_OK && data != null) {
            val comment = data.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
            if (comment != null) {
                mViewModel.syncComment(comment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so isHome is already set for any layout choice the base
        // class makes through getStubLayoutId.
        isHome = arguments?.getBoolean("isHome", false) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The id is set before loadData2 so the first load can use it.
        mViewModel.setAmwayId(arguments?.getString("id"))
        mViewModel.loadData2(true)
        mViewModel.setEntrance(mEntrance)
    }

    override fun bindListeners() {
        super.bindListeners()
        // Relies on getAdapter having been called by super.bindListeners; otherwise the !! throws.
        mExposureListener = ExposureScrollListener(this, adapter!!)
        recyclerView.addOnScrollListener(mExposureListener)
        if (!isHome) {
            setupCollapsingToolbar()
        } else {
            setupHomeLayout()
        }
        // A pull only logs the event and shows the loading skeleton.
        refreshLayout?.setOnRefreshListener {
            TrackUtils2.onEvent("安利墙", "刷新")
            showLoading()
        }
    }

    private fun setupHomeLayout() {
        // Moves the header up by the list's scroll offset so it scrolls with the list: an offset
        // of 120 px gives translationY -120.
        homeBinding?.listRv?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = recyclerView.computeVerticalScrollOffset()
                homeBinding?.headerContainer?.translationY = -offset.toFloat()
            }
        })
        // The skeleton covers the placeholder with shimmer off, is shown at once, and is kept in
        // the inherited loadingHelper.
        val loadingHelper = com.ethanhua.skeleton.Skeleton.bind(homeBinding?.skeletonPlaceholder)
        loadingHelper.shimmer(false)
        loadingHelper.load(R.layout.fragment_amway_skeleton_al)
        this.loadingHelper = loadingHelper.show()
    }

    private fun setupCollapsingToolbar() {
        // Pushes the toolbar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(requireView().findViewById<AppBarLayout>(R.id.appbar)) { _, insets ->
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            // The toolbar's top margin takes the status-bar inset. The insets are then returned as
            // consumed, so views further down do not apply them again.
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        // 66 dp plus the status-bar height is the threshold at which the collapsing layout shows
        // its scrim.
        val extraPadding = dpToPxFromApp(66F) + DensityUtils.getStatusBarHeight(context?.resources)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }

        val collapsingToolbar = requireView().findViewById<ScrimAwareCollapsingToolbarLayout>(R.id.collapsingToolbar)
        collapsingToolbar.setScrimVisibleHeightTrigger(extraPadding)
        // When the scrim is shown, the title turns black at full alpha with a dark back icon; when
        // it is hidden, the title and icon turn white. The status bar is switched to light or dark
        // to match.
        collapsingToolbar.setScrimShownAction {
            DensityUtils.setLightStatusBar(requireActivity(), it)
            if (it) {
                requireView().findViewById<TextView>(R.id.titleTv).alpha = 1F
                requireView().findViewById<TextView>(R.id.titleTv).setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_bar_back)
            } else {
                requireView().findViewById<TextView>(R.id.titleTv).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_toolbar_back_white)
            }
        }
        requireView().findViewById<TextView>(R.id.titleTv).setOnClickListener {
            // Scrolls to the top only when isRepeatedWithin reports a repeat on this view id
            // within 300 ms.
            if (ActionThrottle.isRepeatedWithin(requireView().findViewById<TextView>(R.id.titleTv).id, 300L)) {
                scrollToTop()
            }
        }
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val offset = abs(verticalOffset)
            val offsetMax = DensityUtils.dip2px(30F)
            if (offset <= offsetMax) {
                requireView().findViewById<TextView>(R.id.titleTv).alpha = 1 - offset.toFloat() / offsetMax
            } else {
                requireView().findViewById<TextView>(R.id.titleTv).alpha = 0F
            }
            refreshLayout?.isEnabled = offset <= 2
        })
        requireView().findViewById<ImageView>(R.id.fab).setOnClickListener {
            TrackUtils2.onEvent("发表评论", "进入", "上墙")
            // The search screen opens only if runIfLoginInFragment passes its login check; the
            // click event is logged first either way.
            runIfLoginInFragment("安利墙") {
                startActivity(AmwaySearchActivity.Launcher.newIntent(requireContext()))
            }
        }

        // The refresh spinner starts 118 dp plus the status-bar height down, below the header.
        refreshLayout?.setProgressViewOffset(false,
            0,
            dpToPxFromApp(118F) + DensityUtils.getStatusBarHeight(requireContext().resources))

        val loadingHelper = com.ethanhua.skeleton.Skeleton.bind(skeletonBinding?.root)
        loadingHelper.shimmer(false)
        loadingHelper.load(R.layout.fragment_amway_skeleton)
        this.loadingHelper = loadingHelper.show()
    }

    override fun bindViews(inflatedView: View) {
        super.bindViews(inflatedView)
        // Binds with the binding that matches the layout picked by getStubLayoutId.
        if (isHome) {
            homeBinding = GameIntroBinding.bind(inflatedView)
        } else {
            skeletonBinding = IntroListPageBinding.bind(inflatedView)
        }
    }

    fun scrollToTop() {
        // From far down, the list jumps to row 6 first so the smooth scroll covers only a few
        // rows. From row 40, it jumps to 6 and then animates to 0.
        if (layoutManager.findFirstVisibleItemPosition() >= 10) {
            recyclerView.scrollToPosition(6)
        }
        recyclerView.smoothScrollToPosition(0)
        requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(true)
    }

    override fun onResume() {
        // isEverPause comes from the base class. After a pause, all rows are redrawn, since
        // download changes were not observed while the observer was removed.
        if (isEverPause) {
            adapter?.notifyDataSetChanged()
        }
        super.onResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // The observer is removed here and added back in onFragmentResume, so download updates
        // reach the list only while it is resumed.
        DownloadManager.getInstance(context).removeObserver(downloadListener)
        tracker.pause()
        TrackUtils2.onEventWithTime("安利墙", tracker.elapsed, "浏览")
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        DownloadManager.getInstance(context).addObserver(downloadListener)
        // Reset before resume, so each visible period is measured from zero and logged once in
        // onFragmentPause.
        tracker.resetElapsed()
        tracker.resume()
    }
}
