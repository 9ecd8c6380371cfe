/*
 * Shows a bottom sheet where the user picks which version of a game to download. The companion
 * show() passes the arguments to a DownloadViewModel. That view model's dialogItems fill the main
 * grid, and its pluggableCollectionLiveData swaps in a second grid for a collection with slide
 * animations; setting it back to null returns to the main grid. Download progress reaches both
 * grids through a DataWatcher registered only between onResume and onPause. Package events arrive
 * over EventBus from onCreate to onDestroy. Touches on the drag handle, close icon and notice drag
 * the whole sheet down and dismiss it once it passes half its height.
 */
package com.gh.download.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.TimeElapsedHelper
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.goneIf
import com.gh.common.util.observeNonNull
import com.gh.common.util.validateMessage
import com.gh.download.DownloadManager
import com.gh.gamecenter.databinding.DialogDownloadBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DataWatcher
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus
import com.fenvifen.utils.AppManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also the touch listener for the drag handle, close icon and notice, so all three can drag the
 * sheet.
 */
class DownloadDialog : BaseDialogFragment(), View.OnTouchListener {

    /**
     * Set after the first dialogItems emission. When both adapters are non-null, the collection
     * panel is layered over the content panel, and the close icon and onBack step back instead of
     * dismissing.
     */
    private var contentAdapter: DownloadDialogAdapter? = null
    private var collectionAdapter: DownloadDialogAdapter? = null

    private lateinit var gestureDetector: GestureDetector
    /**
     * Distance between the sheet's top and the finger's raw Y at ACTION_DOWN, so the sheet keeps
     * the grab point while it follows the finger.
     */
    private var dragOffset = 0f
    private var exposureEvent: ExposureEvent? = null
    private var entrance: String = ""
    private var location: String = ""

    private lateinit var elapsedHelper: TimeElapsedHelper
    private lateinit var gameEntity: GameEntity

    private lateinit var binding: DialogDownloadBinding
    private lateinit var viewModel: DownloadViewModel

    /**
     * Canceled by an outside touch and pinned to the bottom edge with its own window animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.community_publication_animation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before the view model exists, so onEventMainThread has to check that
        // viewModel is initialized.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)

        // Throws if the game is missing. show() always puts it under the class simple name, which
        // is the same key read here.
        gameEntity = requireArguments().getParcelable(GameEntity::class.java.simpleName)!!
        entrance = requireArguments().getString("entrance") ?: ""
        location = requireArguments().getString("location") ?: ""
        // The exposure event is optional and stays null when the caller passed none.
        requireArguments().getParcelable<ExposureEvent>("trace_event")?.let {
            exposureEvent = it
        }

        val application = HaloApp.getInstance().application
        val factory = DownloadViewModel.Factory(application, gameEntity)
        viewModel = ViewModelProviders.of(this, factory)
                .get(DownloadViewModel::class.java)

        // Each emission builds a new adapter and layout manager. The fragment only delivers to
        // this observer once started, which is after onCreateView has set binding.
        viewModel.dialogItems.observeNonNull(this) { itemDatas ->
            contentAdapter = DownloadDialogAdapter(
                    requireContext(),
                    viewModel,
                    itemDatas,
                    false,
                    exposureEvent,
                    entrance,
                    location
            )
            binding.contentList.run {
                layoutManager = createLayoutManager(itemDatas)
                adapter = contentAdapter
            }
        }

        // A non-null value opens a collection: one normal item per saved apk, followed by a
        // full-width instruction item when an instruction text exists.
        viewModel.pluggableCollectionLiveData.observe(this, Observer {
            if (it != null) {
                resetCollectionState()

                binding.title.text = it.name
                val collection = it.saveApkEntity
                validateMessage("collection content must not be empty", collection == null || collection.isEmpty())

                val itemDatas = mutableListOf<DownloadDialogItemData>()

                collection?.forEach { itemDatas.add(DownloadDialogItemData(normal = it)) }
                if (it.downloadInstruction.isNotEmpty()) {
                    itemDatas.add(DownloadDialogItemData(instruction = it.downloadInstruction))
                }

                collectionAdapter = DownloadDialogAdapter(
                        requireContext(),
                        viewModel,
                        itemDatas,
                        true,
                        exposureEvent,
                        entrance,
                        location
                )
                binding.collectionList.run {
                    layoutManager = createLayoutManager(itemDatas)
                    adapter = collectionAdapter
                }
                // 第一次进入插件版本
                if (contentAdapter != null) {
                    // The switch animation only runs when the main grid already exists to slide
                    // away from.
                    showCollectionPanel()
                }
            } else { // 插件消失
                // A null value means the collection was closed, so the title returns to its
                // default and the main grid slides back.
                binding.title.text = "选择下载${gameEntity?.pluginDesc}版本"

                collectionAdapter = null
                showContentPanel()
            }
        })

        // Any emission closes the dialog, whatever value it carries.
        viewModel.refreshTrigger.observe(this, Observer {
            dismiss()
        })

        elapsedHelper = TimeElapsedHelper()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_download, container, false)

        // Title is set here first and later replaced by a collection name while a collection is
        // shown.
        binding.title.text = "选择下载${gameEntity.pluginDesc}版本"

        // The notice is visible only when the game has a download ad. Type "imprint" opens the
        // imprint dialog; any other type opens the ad as a link, tagged with the entrance.
        gameEntity.downloadAd?.let { ad ->
            binding.downloadNotice.visibility = View.VISIBLE
            binding.downloadNotice.text = ad.title
            binding.downloadNotice.setOnClickListener {
                if ("imprint" == ad.type) {
                    DialogUtils.showImprintDialog(requireContext(), gameEntity, ad.title)
                } else {
                    DirectUtils.openLink(requireContext(), ad, entrance, "下载多平台弹窗")
                }
            }
        }

        binding.closeIcon.setOnClickListener {
            // With only one panel present, closing dismisses the dialog. Otherwise clearing the
            // live data runs the observer's null branch, which animates back to the main grid.
            if (collectionAdapter == null || contentAdapter == null) {
                dismiss()
            } else {
                resetCollectionState()
                viewModel.pluggableCollectionLiveData.value = null
            }
        }

        // Lets onTouch tell a tap from a drag on the three shared views below.
        gestureDetector = GestureDetector(requireContext(), SingleTapConfirm())
        binding.dragClose.setOnTouchListener(this)
        binding.closeIcon.setOnTouchListener(this)
        binding.downloadNotice.setOnTouchListener(this)

        (binding.contentList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (binding.collectionList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // GridLayoutManager extends LinearLayoutManager, so this check passes. Example:
        // otherSectionIndex 5 gives a threshold of 4, so the button shows while the last visible
        // position is 4 and hides at 5.
        binding.contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = binding.contentList.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val pos = layoutManager.findLastVisibleItemPosition()
                    // 隐藏其他渠道的按钮
                    binding.otherVersionButtonContainer.goneIf(pos > viewModel.otherSectionIndex - 1)
                }
            }
        })

        // Snapping to start scrolls the target item to the top of the list rather than just into
        // view.
        val scroller = object : LinearSmoothScroller(requireContext()) {

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        binding.otherVersionButtonContainer.setOnClickListener {
            scroller.targetPosition = viewModel.otherSectionIndex
            binding.contentList.layoutManager?.startSmoothScroll(scroller)
        }

        return binding.root
    }

    /**
     * fillAfter keeps the close icon in its end pose. The content container is set GONE only when
     * its exit animation ends, so the slide stays visible. The collection list is made visible at
     * once so its enter animation can play.
     */
    private fun showCollectionPanel() {
        binding.closeIcon.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_back_enter).apply {
            fillAfter = true
        })

        binding.contentListContainer.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_content_enter).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    binding.contentListContainer.visibility = View.GONE
                }
            })
        })
        binding.collectionList.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_content_enter))
        binding.collectionList.visibility = View.VISIBLE
    }

    /**
     * Mirror of showCollectionPanel: the content container becomes visible at once and the
     * collection list is hidden only after its exit animation.
     */
    private fun showContentPanel() {
        binding.closeIcon.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_back_exit).apply {
            fillAfter = true
        })

        binding.contentListContainer.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_content_exit))
        binding.contentListContainer.visibility = View.VISIBLE
        binding.collectionList.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_content_exit).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    binding.collectionList.visibility = View.GONE
                }
            })
        })
    }

    /**
     * Two columns: normal items take one cell and every other kind takes a full row. Example:
     * [normal, normal, normal, instruction] gives a row of two, then one normal cell alone, then
     * the instruction across both columns.
     */
    private fun createLayoutManager(itemDatas: List<DownloadDialogItemData>): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (itemDatas[position].normal != null) 1 else 2
                }
            }
        }
    }

    private fun resetCollectionState() {
    }

    /**
     * Rebinds every row before resuming, so changes made while paused show up. The watcher is only
     * registered while the dialog is resumed.
     */
    override fun onResume() {
        contentAdapter?.notifyDataSetChanged()
        collectionAdapter?.notifyDataSetChanged()

        super.onResume()
        DownloadManager.getInstance(requireContext()).addObserver(dataWatcher)

        // Elapsed time restarts from zero on each resume and pauses in onPause.
        elapsedHelper.reset()
        elapsedHelper.resumeCounting()
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance(requireContext()).removeObserver(dataWatcher)

        elapsedHelper.pauseCounting()
        resetCollectionState()
    }

    /**
     * Stretches the window to the full screen width and keeps its current height, or wraps content
     * if none is set.
     */
    override fun onStart() {
        super.onStart()
        val width = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT

        dialog?.window?.setLayout(width, height)
    }

    /**
     * Returns true to consume back when stepping from the collection panel to the main grid,
     * mirroring the close icon.
     */
    override fun onBack(): Boolean {
        return if (collectionAdapter == null || contentAdapter == null) {
            super.onBack()
        } else {
            resetCollectionState()
            viewModel.pluggableCollectionLiveData.value = null
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // A tap counts as a click only while the sheet rests at y 0, not while it is dragged.
        if (gestureDetector.onTouchEvent(event) && binding.root.y == 0f) {
            v.performClick()
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stored so that rawY plus this offset gives the sheet's new top on each move.
                dragOffset = binding.root.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val y = event.rawY + dragOffset
                // Follows the finger when the check is positive; otherwise snaps straight to the
                // top so the sheet never rises above its resting place.
                if (binding.root.y + y > 0) {
                    binding.root.animate().y(y).setDuration(0).start()
                } else {
                    slideBackToTop()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                // Example: with a height of 800, a release at y 450 dismisses the dialog, while y
                // 300 slides the sheet back over 300 ms.
                if (binding.root.y >= binding.root.height / 2) {
                    dismiss()
                } else {
                    slideBackToTop(300)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * A duration of 0 moves the sheet at once, as during a drag.
     */
    private fun slideBackToTop(duration: Long = 0) {
        binding.root.animate()
                .y(0f)
                .setDuration(duration)
                .start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Events can arrive between registration in onCreate and the view model's creation.
        if (!::viewModel.isInitialized) return
        // Only the single-version list reacts. The first item whose installed or normal package
        // matches reloads the list once and stops the loop.
        if (viewModel.gameEntity.pluggableCollection == null) {
            // 单个版本
            val itemDatas = viewModel.dialogItems.value ?: return
            itemDatas.forEach {
                if ((it.installed != null && it.installed?.packageName == busFour.packageName)
                        || (it.normal != null && it.normal?.packageName == busFour.packageName)) {
                    viewModel.initListData()
                    return
                }
            }
        }
    }

    /**
     * Ignores entities of other games and downloads whose state is delete. It then refreshes just
     * the matching rows in both grids instead of rebinding whole lists.
     */
    private val dataWatcher = object : DataWatcher() {
        override fun onDataChanged(entity: DownloadEntity) {
            if (entity.gameId != gameEntity?.id
                    || DownloadStatus.delete == DownloadManager.getInstance(requireContext()).getDownloadState(entity.url)) return
            contentAdapter?.listData?.forEachIndexed { index, itemData ->
                if (itemData.normal?.packageName == entity.packageName || itemData.installed?.packageName == entity.packageName) {
                    contentAdapter?.notifyItemChanged(index)
                }
            }
            collectionAdapter?.listData?.forEachIndexed { index, itemData ->
                if (itemData.normal?.packageName == entity.packageName || itemData.installed?.packageName == entity.packageName) {
                    collectionAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration at the start of onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returning true on single tap up makes gestureDetector.onTouchEvent report true for a tap's
     * ACTION_UP.
     */
    private class SingleTapConfirm : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }
    }

    companion object {

        /**
         * Uses the context when it is a FragmentActivity, else the top activity, and throws
         * IllegalStateException if neither is one. Returns without showing when a DownloadDialog
         * is already attached, so at most one is shown at a time through here.
         */
        @JvmStatic
        fun show(
                context: Context?,
                gameEntity: GameEntity,
                event: ExposureEvent?,
                entrance: String?,
                location: String?
        ) {
            (if (context is FragmentActivity) {
                context
            } else {
                AppManager.getInstance().topActivity.let { it as? FragmentActivity }
                        ?: throw IllegalStateException("current activity context must be FragmentActivity")
            }).let { activity ->
                if (isShowing(activity)) return

                DownloadDialog().apply {
                    arguments = Bundle().apply {
                        putString("entrance", entrance)
                        putString("location", location)

                        putParcelable(GameEntity::class.java.simpleName, gameEntity)
                        putParcelable("trace_event", event)
                    }
                }.show(activity.supportFragmentManager, DownloadDialog::class.java.name)
            }
        }

        /**
         * Scans the activity's top-level fragments only, not child fragment managers.
         */
        private fun isShowing(activity: FragmentActivity): Boolean {
            activity.supportFragmentManager.fragments.forEach {
                if (it is DownloadDialog) {
                    return true
                }
            }
            return false
        }
    }
}
