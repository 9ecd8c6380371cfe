/*
 * Shows a scrolling list of game blocks backed by GameViewModel, whose load-status, item and
 * message LiveData drive the adapter, the no-connection and loading views and a skeleton
 * placeholder. The view model is built in onCreate, but the binding, adapter and layout manager
 * are only made in onViewCreated; the observers can use them because LiveData delivers only once
 * the fragment is started. Scrolling to the last row while idle asks for more columns, and a
 * replace button refills the visible rows. Download changes reach the adapter through a
 * DataWatcher registered between onResume and onPause, and EventBus events refresh rows on the
 * main thread.
 */
package com.gh.gamecenter.game

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.gh.common.exposure.ExposureListener
import com.gh.common.util.DialogUtils
import com.gh.common.util.dpToPx
import com.gh.common.util.visibleIf
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.FragmentGameBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBUISwitch
import com.gh.gamecenter.game.data.GameItemData
import com.gh.gamecenter.normal.NormalFragment
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DataWatcher
import com.fenvifen.download.DownloadEntity
import com.fenvifen.view.CheckableImageView
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameFragment : NormalFragment() {

    private lateinit var mViewModel: GameViewModel

    private lateinit var mBinding: FragmentGameBinding
    private val mNoConn by bindView<View>(R.id.reuse_no_connection)
    private val mLoading by bindView<View>(R.id.reuse_ll_loading)
    private val mReplaceDataButton by bindView<CheckableImageView>(com.ghyx.game.R.id.replace_data_button)
    private lateinit var mSkeleton: ViewSkeletonScreen

    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mListAdapter: GameFragmentAdapter
    private lateinit var mExposureListener: ExposureListener

    /**
     * Download progress updates rows only while the fragment is resumed; an entity whose
     * "unzip_status" meta equals XapkUnzipStatus.FAILURE also triggers the failure dialog.
     */
    private val dataWatcher = object : DataWatcher() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mListAdapter.updateDownload(downloadEntity)
            if (downloadEntity.meta["unzip_status"] == XapkUnzipStatus.FAILURE.name) {
                showUnzipFailureDialog(downloadEntity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory gets the application and the optional "blockData" parcelable, which is null
        // when the argument is missing.
        @Suppress("DEPRECATION")
        val viewModelFactory = GameViewModel.Factory(
            HaloApp.getInstance().application,
            arguments?.getParcelable("blockData")
        )

        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(GameViewModel::class.java)
        mViewModel.setFilterText(mEntrance)

        // The binding and the adapter receive every status; the no-connection view shows only for
        // INIT_FAILED, and the loading view only for INIT_LOADING when mBinding.refreshLayout.b()
        // returns false.
        mViewModel.loadStatusLiveData.observe(this, Observer {
            it?.let {
                mBinding.setAdapter(it)
                mListAdapter.setLoadStatus(it)
                mNoConn.visibility =
                    if (it == LoadStatus.INIT_FAILED) View.VISIBLE else View.GONE
                mLoading.visibility =
                    if (it == LoadStatus.INIT_LOADING && !mBinding.refreshLayout.b()) View.VISIBLE else View.GONE
                // Only INIT_LOADING resets the view model's offsets; every other status takes the
                // other skeleton branch.
                if (it != LoadStatus.INIT_LOADING) {
                    mSkeleton.b()
                } else {
                    mSkeleton.a()
                    mViewModel.resetOffsets()
                }
            }
        })

        // A null emission is ignored; the cast assumes every element is a GameItemData.
        mViewModel.itemsLiveData.observe(this, Observer { items ->
            items?.let { mListAdapter.setItems(items as MutableList<GameItemData>) }
        })

        // Any message, whatever its content, sends the list back to the top.
        mViewModel.messageLiveData.observe(this, Observer {
            mBinding.recyclerView.scrollToPosition(0)
        })

        // The title is null when there is no subject recommendation.
        setToolbarTitle(mViewModel.subjectRecommend?.text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = FragmentGameBinding.bind(view)
        mBinding.refreshLayout.setColorSchemeColors(ContextCompat.c(requireContext(), R.color.theme))

        mLayoutManager = FixLinearLayoutManager(context)
        mListAdapter = GameFragmentAdapter(requireContext(), mViewModel, mLayoutManager)

        mBinding.recyclerView.run {
            (itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
            layoutManager = mLayoutManager
            adapter = mListAdapter
        }
        // A running sum of vertical scroll since the view was created. For example, 150 dp down
        // then 60 dp up gives 90 dp, below the 100 dp threshold, so the button hides again.
        var scrolledDistance = 0
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // With 20 rows, more columns load only once position 19 is visible and scrolling
                // has stopped.
                if (mLayoutManager.findLastVisibleItemPosition() == mListAdapter.itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mViewModel.loadColumns(false)
                }
                // Keeps the button disabled while the list is dragging or settling, so a refill
                // never runs on rows that are still moving.
                mReplaceDataButton.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDistance += dy
                // Shows the button only when the subject's display.refresh flag is true and the
                // net scroll exceeds 100 dp.
                mReplaceDataButton.visibleIf(mViewModel.subjectRecommend?.display?.refresh == true && scrolledDistance > dpToPx(100F))
            }
        })
        mExposureListener = ExposureListener(this, mListAdapter)
        mBinding.recyclerView.addOnScrollListener(mExposureListener)

        // Pull-to-refresh first sets the status to INIT and then reloads.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadStatusLiveData.b(LoadStatus.INIT)
            mViewModel.reload()
        }

        mNoConn.setOnClickListener {
            mViewModel.reload()
        }

        mReplaceDataButton.setOnClickListener {
            // A value of -1 means no row is laid out; a reversed range is also rejected.
            val startIndex = mLayoutManager.findFirstVisibleItemPosition()
            val endIndex = mLayoutManager.findLastVisibleItemPosition()
            if (startIndex == -1 || endIndex == -1 || startIndex > endIndex) return@setOnClickListener
            for (i in startIndex..endIndex) {
                val itemData = mListAdapter.getItemData(i)
                // Only rows whose refillItem call returns true are redrawn. For example, if
                // positions 3 to 7 are visible and only 5 is refilled, only position 5 is
                // notified.
                if (itemData != null && mViewModel.refillItem(itemData)) {
                    mListAdapter.notifyItemChanged(i)
                }
            }
        }

        // Binds the skeleton with fragment_game_skeleton and no shimmer, and shows it at once.
        mSkeleton = Skeleton.bind(mBinding.container)
            .shimmer(false)
            .a(R.layout.fragment_game_skeleton)
            .show()
    }

    /**
     * Stops watching downloads and turns auto-scroll off; position 0 is then rebound so it sees
     * the new setting.
     */
    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance(context).removeObserver(dataWatcher)
        mListAdapter.setAutoScrollEnabled(false)
        mListAdapter.notifyItemChanged(0)
    }

    override fun onResume() {
        // When the inherited mNeedRefresh flag is set, every row is rebound before the base
        // onResume runs.
        if (mNeedRefresh) {
            mListAdapter.notifyDataSetChanged()
        }
        super.onResume()
        // Re-registers the watcher and re-enables auto-scroll, mirroring onPause.
        DownloadManager.getInstance(context).addObserver(dataWatcher)
        mListAdapter.setAutoScrollEnabled(true)
        mListAdapter.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // The isInitialized check skips events that arrive before onViewCreated; only a "delete"
        // status is forwarded.
        if (::mListAdapter.isInitialized && "delete" == status.status) {
            mListAdapter.onDownloadStatusChanged(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (::mListAdapter.isInitialized) {
            // Each position showing this package is refreshed, since one game can appear in
            // several blocks.
            val gamePositions = mListAdapter.getGameAndPositions(busFour.packageName)
            gamePositions.forEach {
                mListAdapter.refreshItem(it.position)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if (::mListAdapter.isInitialized && "Refresh" == reuse.type) {
            mListAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busNine: EBUISwitch) {
        if (::mLayoutManager.isInitialized) {
            // Only a "main_scroll_top" event with position 1 applies; stopScroll halts any fling
            // so it cannot carry the list away from position 0.
            if ("main_scroll_top" == busNine.from && busNine.position == 1) {
                mBinding.recyclerView.stopScroll()
                mLayoutManager.scrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Looks up every position for the package and stops after the first dialog.
     */
    fun showUnzipFailureDialog(downloadEntity: DownloadEntity) {
        val gamePositions = mListAdapter.getGameAndPositions(downloadEntity.packageName)
        for (gameAndPosition in gamePositions) {
            val itemView = mLayoutManager.findViewByPosition(gameAndPosition.position)
            // Only one dialog, and only for an item that is actually laid out
            if (itemView != null && itemView !is RecyclerView) {
                DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity)
                break
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game
    }
}
