/*
 * Shows a subject block's game list with paging, pull-to-refresh, a skeleton placeholder, exposure
 * tracking and live download state. onFragmentFirstVisible creates the view model, then the base
 * call leads into bindListeners, which builds the binding, adapter and scroll listeners. After
 * that, LiveData observers drive the status views, the item list and scroll-to-top. The download
 * observer is added on resume and removed on pause, and EventBus handlers refresh rows for
 * package, deletion, reuse and scroll-to-top events. Most entry points check the lateinit fields
 * first, so they do nothing if they run before bindListeners has built the adapter.
 */
package com.gh.gamecenter.subject2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.gh.base.fragment.BaseFragment3
import com.gh.common.exposure.ExposureScrollListener
import com.gh.common.exposure.ExposureSource
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.common.util.DialogUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setVisibleIf
import com.gh.common.view.FixLinearLayoutManager
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.FragmentGameBinding
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBUISwitch
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.view.CheckableImageView
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubjectGameFragment: BaseFragment3() {

    lateinit var mViewModel: SubjectViewModel
    lateinit var mBinding: FragmentGameBinding
    lateinit var mSkeleton: ViewSkeletonScreen
    lateinit var mListAdapter: SubjectListAdapter
    lateinit var mLayoutManager: LinearLayoutManager

    private lateinit var mExposureTracker: ExposureScrollListener

    val mNoConn: View by bindView(R.id.reuse_no_connection)
    val mLoading: View by bindView(R.id.reuse_ll_loading)
    val mReplaceDataButton: CheckableImageView by bindView(R.id.replace_data_button)

    override fun getLayoutId(): Int {
        return R.layout.fragment_game
    }

    override fun onFragmentFirstVisible() {
        // The factory gets the application and the "blockData" parcelable from the arguments,
        // which is null when that argument is absent.
        mViewModel = ViewModelProviders.of(this, SubjectViewModel.Factory(HaloApp.getInstance().application, arguments?.getParcelable<SubjectRecommendEntity>("blockData"))).get(SubjectViewModel::class.java)
        mViewModel.entrance = mEntrance
        // The view model and its entrance are set before the base call, which leads into
        // bindListeners; bindListeners reads mViewModel.recommendEntity to build the exposure source.
        super.onFragmentFirstVisible()

        mViewModel.statusLiveData.observe(this, Observer {
            it?.let { status ->
                mBinding.setAdapter(status)
                mListAdapter.loadStatus = status
                mNoConn.visibility = if (status == LoadStatus.INIT_FAILED) View.VISIBLE else View.GONE
                // The full-screen loader shows only for INIT_LOADING while the swipe spinner is
                // not active, so the two indicators never show together.
                mLoading.visibility = if (status == LoadStatus.INIT_LOADING && !mBinding.refreshLayout.isRefreshing) View.VISIBLE else View.GONE

                if (status != LoadStatus.INIT_LOADING) {
                    mSkeleton.hide()
                } else {
                    mSkeleton.show()
                    mViewModel.clearOffsets()
                }
            }
        })

        mViewModel.itemsLiveData.observe(this, Observer {
            it?.let { items ->
                mListAdapter.setItemDataList(items)
            }
        })

        // Any emitted event scrolls to the top, and the emitted value itself is ignored.
        mViewModel.eventLiveData.observe(this, Observer {
            mBinding.recyclerView.scrollToPosition(0)
        })

        setNavigationTitle(mViewModel.recommendEntity?.text)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Removal runs even if the observer was never added. Adding it on resume waits for the
        // adapter, because the observer's callback calls mListAdapter.
        DownloadManager.getInstance(context).removeObserver(mDownloadListener)
        if (::mListAdapter.isInitialized) {
            mListAdapter.setAutoScroll(false)
            // Rebinds the row at position 0 so it picks up the new auto-scroll setting.
            mListAdapter.notifyItemChanged(0)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        if (::mListAdapter.isInitialized) {
            DownloadManager.getInstance(context).addObserver(mDownloadListener)
            mListAdapter.setAutoScroll(true)
            mListAdapter.notifyItemChanged(0)
        }
    }

    override fun onResume() {
        // After a pause, the whole list is rebound on return, because download callbacks were not
        // delivered while the observer was removed.
        if (::mListAdapter.isInitialized && isEverPause) {
            mListAdapter.notifyDataSetChanged()
        }
        super.onResume()
    }

    override fun bindListeners() {
        super.bindListeners()
        mBinding = FragmentGameBinding.bind(mCachedView)
        mBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.theme))
        mLayoutManager = FixLinearLayoutManager(context)
        val exposureSource = arrayListOf<ExposureSource>()
        arguments?.getParcelable<ExposureSource>("exposure_source")?.let { exposureSource.add(it) }
        // Adds a second exposure source with the fixed label and the block text, using an empty
        // string when the text is null or empty.
        exposureSource.add(ExposureSource("板块", if (mViewModel.recommendEntity?.text.isNullOrEmpty()) "" else mViewModel.recommendEntity?.text!!))
        mListAdapter = SubjectListAdapter(requireContext(), mViewModel, exposureSource, mLayoutManager)
        (mBinding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        mBinding.recyclerView.layoutManager = mLayoutManager
        mBinding.recyclerView.adapter = mListAdapter
        // Net vertical scroll since binding, captured by the listener below and never reset. For
        // example, scrolling down 300px and then up 250px leaves 50.
        var scrollDistance = 0
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDistance += dy
                // The replace button only appears once the list is scrolled past 100dp and the block allows refreshing
                mReplaceDataButton.setVisibleIf(mViewModel.recommendEntity?.display?.refresh == true && mViewModel.recommendEntity != null && scrollDistance > 100F.dpToPxFromApp())
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only when the last adapter position is visible and scrolling
                // has settled. For example, with 20 items, the last visible index must be 19.
                if (mLayoutManager.findLastVisibleItemPosition() == mListAdapter.itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mViewModel.loadSubjects(false)
                }
                // The replace button can only be pressed while the list is idle.
                mReplaceDataButton.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })

        mExposureTracker = ExposureScrollListener(this, mListAdapter)
        mBinding.recyclerView.addOnScrollListener(mExposureTracker)

        mBinding.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Sets the status to INIT before refreshing. postValue applies it asynchronously
                // on the main thread.
                mViewModel.statusLiveData.postValue(LoadStatus.INIT)
                mViewModel.refresh()
            }
        })

        mNoConn.setOnClickListener {
            mViewModel.refresh()
        }

        mReplaceDataButton.setOnClickListener {
            val firstPos = mLayoutManager.findFirstVisibleItemPosition()
            val lastPos = mLayoutManager.findLastVisibleItemPosition()
            // Returns when nothing is laid out (position -1) or the range is inverted.
            if (firstPos == -1 || lastPos == -1 || firstPos > lastPos) return@setOnClickListener
            for (i in firstPos..lastPos) {
                val item = mListAdapter.getItemData(i) ?: continue
                // Rebinds only the rows for which the view model reports that the item data
                // changed.
                if (mViewModel.expandItemData(item)) mListAdapter.notifyItemChanged(i)
            }
        }

        // The skeleton covers the container right away. The status observer hides it once the
        // status leaves INIT_LOADING and shows it again on a new initial load.
        mSkeleton = Skeleton.bind(mBinding.container).
        shimmer(false).load(R.layout.fragment_game_skeleton).show()
    }

    /**
     * Created with the fragment, but only registered after the adapter exists, as onFragmentResume
     * checks.
     */
    private val mDownloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mListAdapter.notifyItemByDownload(downloadEntity)
            // The meta value is read as a nullable String, so a missing unzip_status never
            // triggers the dialog.
            if ((downloadEntity.meta["unzip_status"] as String?) == XapkUnzipStatus.FAILURE.name) {
                handleUnzipFailure(downloadEntity)
            }
        }
    }

    // Only shows the dialog when one of the package's items is currently on screen
    fun handleUnzipFailure(downloadEntity: DownloadEntity) {
        val infoEntities = mListAdapter.getGameEntityByPackage(downloadEntity.packageName)
        for (entity in infoEntities) {
            val view = mLayoutManager.findViewByPosition(entity.position)
            // findViewByPosition returns null for off-screen positions. The return after the first
            // match shows at most one dialog per callback, however many rows share the package.
            if (view != null && view !is RecyclerView) {
                DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only download status events of type "delete" reach the adapter. Other statuses are
        // ignored here.
        if (::mListAdapter.isInitialized && "delete" == status.status) {
            mListAdapter.notifyItemAndRemoveDownload(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (::mListAdapter.isInitialized) {
            // Every row bound to the installed or removed package is refreshed individually by its
            // stored position.
            val list = mListAdapter.getGameEntityByPackage(busFour.packageName)
            list.forEach {
                mListAdapter.refreshItem(it.position)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if (!::mListAdapter.isInitialized) {
            return
        }
        // Only reuse events of type "Refresh" rebind the list.
        if ("Refresh" == reuse.type) {
            mListAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busNine: EBUISwitch) {
        // Checks mLayoutManager instead of mListAdapter. Both are assigned in bindListeners,
        // mLayoutManager first.
        if (!::mLayoutManager.isInitialized) {
            return
        }
        // Reacts only to a scroll-to-top request from "main_scroll_top" for position 1. The fling
        // is stopped first so it does not carry the list away from the top again.
        if ("main_scroll_top" == busNine.from && 1 == busNine.position) {
            mBinding.recyclerView.stopScroll()
            mLayoutManager.scrollToPosition(0)
        }
    }
}
