/*
 * Shows one subject's games as a list built on BaseListFragment, with a skeleton placeholder until
 * the first page arrives. The list view model comes from the "subjectData" argument. Inside
 * SubjectActivity, an activity-scoped SubjectViewModel is also made from the activity intent, and
 * both are passed to the adapter when it is first built. Loading starts when the fragment first
 * becomes visible and again on each reload(). While the fragment is resumed, a download observer
 * and EventBus handlers push changes into the adapter.
 */
package com.gh.gamecenter.subject

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureListener
import com.gh.common.exposure.ExposureSource
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.view.SpacingItemDecoration
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.BaseListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.OnTitleClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubjectListFragment : BaseListFragment<GameEntity, SubjectListViewModel>(), OnTitleClickListener {
    /**
     * Stays null unless the host is SubjectActivity and its intent carries "subjectData". It is
     * filled in createViewModel, so that must run before the adapter is built for the adapter to
     * receive it.
     */
    private var subjectViewModel: SubjectViewModel? = null
    @JvmField
    var adapter: SubjectAdapter? = null
    private lateinit var mExposureListener: ExposureListener
    private var isColumnCollection = false
    var isScrolledToTop = false
    /**
     * Held here until reload() hands it to the view model; setSelectedTags alone starts no load.
     */
    private var selectedTags = ArrayList<String>()

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Home lists get no decoration, and others get 1dp spacing; a missing "isHome" argument
        // counts as false.
        val isHome = arguments?.getBoolean("isHome") ?: false
        return if (isHome) {
            null
        } else {
            SpacingItemDecoration(false, false, true, false, 0, 0, 0, DensityUtils.dpToPx(1f))
        }
    }

    override fun getAdapter(): SubjectAdapter {
        if (adapter == null) {
            // Built only once, so the isColumnCollection value at the first call is the one the
            // adapter keeps.
            adapter = SubjectAdapter(requireContext(), viewModel as SubjectListViewModel, subjectViewModel, arguments?.getString("entrance"), isColumnCollection)
        }
        return (adapter as? SubjectAdapter) ?: throw NullPointerException("null cannot be cast to non-null type com.gh.gamecenter.subject.SubjectAdapter")
    }

    override fun createViewModel(): SubjectListViewModel {
        val application = HaloApp.getInstance().application
        val subjectData = arguments?.getParcelable<SubjectData>("subjectData")
        val exposureSource = arguments?.getParcelable<ExposureSource>("exposure_source")
        // The "subjectData" argument is required; without it the non-null assertion throws.
        val factory = SubjectListViewModel.Factory(application, subjectData!!)

        val context = requireContext()
        if (context is SubjectActivity) {
            val parentSubjectData = requireActivity().intent.getParcelableExtra<SubjectData>("subjectData")
            if (parentSubjectData != null) {
                subjectViewModel = ViewModelProvider(requireActivity(), SubjectViewModel.SubjectViewModelFactory(HaloApp.getInstance().application, parentSubjectData))[SubjectViewModel::class.java]
            }
        }
        return ViewModelProvider(this, factory)[SubjectListViewModel::class.java]
    }

    override fun isAutoLoad(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_base_skeleton_stub
    }

    private val downloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.updateDownload(downloadEntity)
            // An unzip failure is recognized when the entity's "unzip_status" meta value equals
            // the name of XapkUnzipStatus.FAILURE.
            if (downloadEntity.meta["unzip_status"] == XapkUnzipStatus.FAILURE.name) {
                showUnzipFailedDialog(downloadEntity)
            }
        }
    }

    fun reload(filter: String, sort: String, size: SubjectSettingEntity.Size) {
        (viewModel as SubjectListViewModel).size = size
        (viewModel as SubjectListViewModel).selectedTags = selectedTags
        // Filter and sort are written into the subject data before the refresh, so the refresh
        // loads with them.
        viewModel.subjectData.filter = filter
        viewModel.subjectData.sort = sort
        viewModel.load(LoadType.REFRESH)
    }
  
    fun setSelectedTags(selectedTags: ArrayList<String>) {
        this.selectedTags = selectedTags
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showUnzipFailedDialog(downloadEntity: DownloadEntity) {
        val positionMap = adapter?.indexMap ?: return
        positionMap.entries.forEach { entry ->
            val position = entry.value

            // Shows the dialog only for a matching entry whose row is currently laid out, and the
            // early return limits it to one dialog per event.
            if (entry.key.contains(downloadEntity.packageName) && layoutManager.findViewByPosition(position) != null) {
                DialogUtils.showUnzipFailedDialog(requireContext(), downloadEntity)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" statuses are forwarded to the adapter.
        if ("delete" == status.status) {
            adapter?.onDownloadStatus(status)
        }
    }

    override fun onFragmentFirstVisible() {
        // Set before the first load, so getAdapter picks it up if the adapter has not been built
        // yet.
        isColumnCollection = arguments?.getBoolean("is_column_collection", false) ?: false
        super.onFragmentFirstVisible()
        val builder = com.ethanhua.skeleton.Skeleton.bind(mCachedView.findViewById(R.id.list_skeleton))
        builder.shimmer(false)
        builder.load(R.layout.fragment_subject_skeleton)
        // The first refresh is started here by hand because isAutoLoad returns false.
        loadingHelper = builder.show()
        viewModel.load(LoadType.REFRESH)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // The observer is attached only between fragment resume and pause, so download changes
        // that happen while paused are not delivered to it.
        DownloadManager.getInstance(context).removeObserver(downloadListener)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        DownloadManager.getInstance(context).addObserver(downloadListener)
    }

    override fun onResume() {
        // When isEverPause is set, all rows are rebound before the base resume runs.
        if (isEverPause) {
            adapter?.notifyDataSetChanged()
        }
        super.onResume()
    }

    override fun getSkeletonLayoutId(): Int {
        return R.layout.fragment_list_base_skeleton
    }

    override fun onTitleClick() {
        // Scrolls only when the list has items and its first fully visible item is not already the
        // top. isScrolledToTop then stays true until the scroll listener below sees position 0
        // while idle.
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() != 0 && getAdapter().itemCount != 0) {
            layoutManager.scrollToPosition(0)
            isScrolledToTop = true

        }
    }

    override fun setupViews() {
        super.setupViews()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val firstVisibleItemPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (isScrolledToTop && firstVisibleItemPos == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolledToTop = false

                }
            }
        })

        // The adapter must exist by now, or the non-null assertion throws.
        mExposureListener = ExposureListener(this, adapter!!)
        recyclerView.addOnScrollListener(mExposureListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Only install ("安装") and uninstall ("卸载") events rebind all rows; other types are
        // ignored.
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            adapter?.notifyDataSetChanged()
        }
    }
}
