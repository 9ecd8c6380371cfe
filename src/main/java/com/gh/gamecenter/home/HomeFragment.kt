/*
 * Shows the home list in a RecyclerView fed by HomeViewModel. Items and load status flow from
 * LiveData into HomeFragmentAdapter and the binding, while pull-to-refresh, the retry view and
 * scrolling to the end call back into the view model. The observers are registered in onCreate,
 * but they use mListAdapter and mBinding, so those fields must be set in onViewCreated before any
 * value is delivered. Download changes are watched only between onResume and onPause, and the
 * carousels are paused and resumed at those same points. EventBus events rebind rows by package or
 * scroll the list back to the top.
 */
package com.gh.gamecenter.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.fragment.BaseFragment
import com.gh.common.TimeElapsedHelper
import com.gh.common.exposure.ExposureListener
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.observeNonNull
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.FragmentGameBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBUISwitch
import com.gh.gamecenter.game.gallery.GameGallerySlideViewHolder
import com.gh.gamecenter.home.slide.HomeSlideListAdapter
import com.ghyx.game.R
import com.fenvifen.download.DataWatcher
import com.fenvifen.download.DownloadEntity
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<Any>() {

    private lateinit var mViewModel: HomeViewModel
    private lateinit var mBinding: FragmentGameBinding
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mListAdapter: HomeFragmentAdapter
    private lateinit var mElapsedHelper: TimeElapsedHelper

    private val mNoConn by bindView<View>(R.id.reuse_no_connection)
    private val mLoading by bindView<View>(R.id.reuse_ll_loading)
    private lateinit var mExposureListener: ExposureListener

    /**
     * Forwards each download change to the adapter so progress rows update. When the entity's meta
     * marks the unzip as failed, it also passes the entity on to the dialog check in
     * handleDownloadEntity.
     */
    private val dataWatcher = object : DataWatcher() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mListAdapter.updateDownload(downloadEntity)
            if (downloadEntity.meta["unzip_status"] == XapkUnzipStatus.FAILURE.name) {
                handleDownloadEntity(downloadEntity)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_game

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        observeNonNull(mViewModel.itemsLiveData, this) {
            mListAdapter.setItems(it)
        }
        observeNonNull(mViewModel.loadStatus, this) {
            mBinding.setAdapter(it)
            mListAdapter.setLoadStatus(it)
            // Only INIT_FAILED shows the no-connection view, and only INIT_LOADING shows the
            // loading view; every other status hides both.
            mNoConn.visibility = if (it == LoadStatus.INIT_FAILED) View.VISIBLE else View.GONE
            mLoading.visibility = if (it == LoadStatus.INIT_LOADING) View.VISIBLE else View.GONE
        }
        mElapsedHelper = TimeElapsedHelper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentGameBinding.bind(view)
        mBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.theme))
        // Puts the binding into a loaded state before the view model has reported any status.
        mBinding.setAdapter(LoadStatus.LIST_LOADED)

        mLayoutManager = FixLinearLayoutManager(requireContext())
        mListAdapter = HomeFragmentAdapter(requireContext(), mViewModel, mLayoutManager)
        mExposureListener = ExposureListener(this, mListAdapter)

        val animator = mBinding.recyclerView.itemAnimator as DefaultItemAnimator
        // Without this, each notifyItemChanged from download progress would play a cross-fade on
        // the row.
        animator.supportsChangeAnimations = false
        mBinding.recyclerView.layoutManager = mLayoutManager
        mBinding.recyclerView.adapter = mListAdapter
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Load more once scrolling stops on the last item
                if (mLayoutManager.findLastVisibleItemPosition() == mListAdapter.itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With an empty adapter, both sides of the check are -1 (NO_POSITION), so
                    // reaching the idle state also triggers this call.
                    mViewModel.loadContents(false)
                }
            }
        })
        mBinding.recyclerView.addOnScrollListener(mExposureListener)

        mBinding.refreshLayout.setOnRefreshListener {
            MtaHelper.reportEvent("首页_新", "刷新")

            // Setting LIST_LOADING first lets the observers update the binding and adapter before
            // the reload starts.
            mViewModel.loadStatus.value = LoadStatus.LIST_LOADING
            mViewModel.reload()
        }

        mNoConn.setOnClickListener {
            // Using INIT_LOADING here hides the no-connection view and shows the loading view, as
            // traced in the loadStatus observer.
            mViewModel.loadStatus.value = LoadStatus.INIT_LOADING
            mViewModel.reload()
        }

    }

    override fun onPause() {
        super.onPause()
        // This must stay paired with addObserver in onResume; otherwise updates would arrive while
        // hidden, or the watcher would be added twice.
        DownloadManager.getInstance(context).removeObserver(dataWatcher)
        setSlidePlaying(false)
        mElapsedHelper.pauseCounting()
        // onResume resets the helper, so each report covers one visible stretch only.
        MtaHelper.reportEventWithCount("首页_新", mElapsedHelper.getElapsedSeconds(), "浏览")
    }

    override fun onResume() {
        // When needRefresh is set, every row is rebound before super.onResume runs.
        if (needRefresh) {
            mListAdapter.notifyDataSetChanged()
        }
        super.onResume()
        DownloadManager.getInstance(context).addObserver(dataWatcher)
        setSlidePlaying(true)
        mElapsedHelper.reset()
        mElapsedHelper.resumeCounting()
    }

    /**
     * First toggles the slide adapter nested in the view at position 0. That view is found only
     * while it is laid out; otherwise that step is skipped. It then toggles every visible
     * GameGallerySlideViewHolder.
     */
    private fun setSlidePlaying(isPlaying: Boolean) {
        val layoutManager = mBinding.recyclerView.layoutManager
        val viewHolderAtFirst = layoutManager?.findViewByPosition(0)
        val sliderRecyclerView = viewHolderAtFirst?.findViewById<RecyclerView>(com.ghyx.game.R.id.recycler_view)
        val adapter = sliderRecyclerView?.adapter
        if (adapter is HomeSlideListAdapter) {
            if (isPlaying) {
                adapter.startLoop()
            } else {
                adapter.stopLoop()
            }
        }

        // When nothing is visible, both ends are -1, so the single lookup finds no holder and
        // nothing changes.
        val first = (mBinding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val last = (mBinding.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

        for (i in first..last) {
            val holder = mBinding.recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is GameGallerySlideViewHolder) {
                if (isPlaying) {
                    holder.resumeAutoScroll()
                } else {
                    holder.pauseAutoScroll()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only delete statuses reach the adapter here; progress updates come through dataWatcher
        // instead.
        if ("delete" == status.status) {
            mListAdapter.updateDownloadStatus(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        val packageName = busFour.packageName
        // One package can map to several positions, and each of them is rebound.
        mListAdapter.findPositionsByPackage(packageName).forEach { position ->
            mListAdapter.refreshItem(position.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if ("Refresh" == reuse.type) {
            mListAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busNine: EBUISwitch) {
        // The event can arrive before onViewCreated has set the lateinit field, and reading it
        // then would throw.
        if (!::mLayoutManager.isInitialized) return
        if ("main_scroll_top" == busNine.from && busNine.position == 0) {
            // Stopping first keeps an ongoing fling from carrying the list away again after the
            // jump.
            mBinding.recyclerView.stopScroll()
            mLayoutManager.scrollToPosition(0)
        }
    }

    /**
     * Shows the unzip failure dialog at most once per call, for the first matching position whose
     * view is on screen and is not itself a RecyclerView. Matches that are off screen give null
     * and are skipped.
     */
    fun handleDownloadEntity(downloadEntity: DownloadEntity) {
        val packageName = downloadEntity.packageName
        mListAdapter.findPositionsByPackage(packageName).forEach { position ->
            val targetViewHolder = mLayoutManager.findViewByPosition(position.position)
            if (targetViewHolder != null && targetViewHolder !is RecyclerView) {
                DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity)
                // forEach is inline, so this return leaves handleDownloadEntity itself and not
                // just the lambda.
                return
            }
        }
    }
}
