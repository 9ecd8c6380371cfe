/*
 * A dialog fragment that lists the downloadable builds of one game in a two-column grid and can
 * slide over to a second grid for a pluggable collection. onCreate reads the game, entrance,
 * location and trace event from the arguments that the companion show() fills, builds a view model
 * for the game, and observes the main list, the collection entity and an event stream that closes
 * the dialog. Those observers write into mBinding, so they rely on LiveData delivering only after
 * the fragment is started, which is after onCreateView. While resumed, a download observer
 * refreshes rows whose package name matches a changed download of this game. The close icon and
 * the back key leave the collection view before they dismiss the dialog.
 */
package com.gh.download.apk

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.KeyEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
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
import com.fenvifen.utils.AppManager
import com.gh.common.ElapsedTimeHelper
import com.gh.common.dialog.BaseDialog
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.logMessage
import com.gh.common.util.observeNonNull
import com.gh.common.util.setGoneIf
import com.gh.download.DownloadManager
import com.gh.gamecenter.databinding.DialogDownloadBinding
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.download.DownloadStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectDownloadDialog : BaseDialog() {

    /**
     * Created at the end of onCreate, paused in onPause and reset then resumed in onResume.
     */
    private lateinit var mElapsedHelper: ElapsedTimeHelper

    lateinit var mGameEntity: GameEntity
    lateinit var mViewModel: SelectDownloadViewModel
    lateinit var mBinding: DialogDownloadBinding
    /**
     * Rebuilt on every main-list emission; being non-null together with collectionAdapter is what
     * makes close and back return to the main list instead of dismissing.
     */
    var adapter: SelectDownloadAdapter? = null
    /**
     * Non-null only between a non-null collection emission and the next null one.
     */
    var collectionAdapter: SelectDownloadAdapter? = null

    var exposureEvent: ExposureEvent? = null

    /**
     * Both stay empty strings when show() passed null for them.
     */
    var entrance = ""
    var location = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before mViewModel is assigned, which is why onEventMainThread checks
        // isInitialized; onDestroy unregisters.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        // The !! means the dialog must carry a GameEntity under the class simple name key, as
        // show() puts it, or creation throws.
        mGameEntity = requireArguments().getParcelable(GameEntity::class.java.simpleName)!!
        entrance = requireArguments().getString("entrance") ?: ""
        location = requireArguments().getString("location") ?: ""
        exposureEvent = requireArguments().getParcelable("trace_event")

        val factory = SelectDownloadViewModel.Factory(HaloApp.getInstance().application, mGameEntity)
        // Scoped to this fragment, so a recreated dialog gets the same view model back.
        mViewModel = ViewModelProviders.of(this, factory).get(SelectDownloadViewModel::class.java)

        // Only a recreation from saved state asks for the apk list here; a first creation makes no
        // load call in this method.
        if (savedInstanceState != null) {
            mViewModel.loadApkList()
        }

        // Each emission replaces the adapter and the layout manager together, so the span lookup
        // always describes the list the adapter holds.
        mViewModel.listLiveData.observeNonNull(this) { itemList ->
            this@SelectDownloadDialog.adapter = SelectDownloadAdapter(requireContext(), mViewModel, itemList,
                false, exposureEvent, entrance, location)
            mBinding.contentList.layoutManager = createLayoutManager(itemList)
            mBinding.contentList.adapter = adapter
        }

        mViewModel.pluggableCollectionLiveData.observe(this, Observer { entity ->
            if (entity != null) {
                /**
                 * 1. 重置状态
                 * 2. 显示集合名称
                 * 3. 设置 collection 列表的 Adapter
                 */
                resetState()

                // 设置集合名称
                mBinding.title.text = entity.name

                val list = entity.saveApkEntity
                // A null or empty list is only flagged through logMessage; the steps below still
                // run and then build a list with at most the instruction row.
                logMessage("collection content must not be empty", list.isNullOrEmpty())

                val data = mutableListOf<DownloadDialogItemData>()

                list?.forEach {
                    // Each entry goes through updateApkOrder before it is wrapped, so the sort
                    // below sees the updated order.
                    mViewModel.updateApkOrder(it)
                    data.add(DownloadDialogItemData(null, null, null, it, null, null))
                }

                // 每行排了两个item，现在总数是奇数，改成偶数
                val downloadCount = data.count { it.normal?.recommend != null }
                // With three counted items, 3 % 2 is 1, so one more ApkEntity with order 11 is
                // appended, giving four, which fills both columns of the last grid row.
                if (downloadCount % 2 != 0) {
                    data.add(DownloadDialogItemData(null, null, null, ApkEntity(order = 11), null, null))
                }

                // 对下载列表重新排序
                data.sortWith(ApkSortComparator)

                // 下载使用说明
                if (entity.downloadInstruction.isNotEmpty()) {
                    // Appended after the sort, so the instruction row always ends the collection
                    // list.
                    val instruction = entity.downloadInstruction
                    data.add(DownloadDialogItemData(null, null, null, null, instruction, null))
                }

                this@SelectDownloadDialog.collectionAdapter = SelectDownloadAdapter(requireContext(), mViewModel, data,
                    true, exposureEvent, entrance, location)

                // The span lookup is built from this list, including the added filler and the
                // instruction row.
                mBinding.collectionList.layoutManager = createLayoutManager(data)
                mBinding.collectionList.adapter = collectionAdapter

                // 如果原列表有内容，说明此时是切换到集合列表，先显示一个正向移动的动画
                if (this@SelectDownloadDialog.adapter != null) {
                    // If the main list has not produced an adapter yet, the collection list is
                    // filled but showCollection is not called from here.
                    showCollection()
                }

            } else {
                // Restores the main-list title that onCreateView first set.
                mBinding.title.text = "选择下载${mGameEntity.pluginDesc}版本"

                this@SelectDownloadDialog.collectionAdapter = null
                // Runs on every null emission, which is what both the close icon and onBack
                // trigger by clearing the live data.
                hideCollection()
            }
        })

        mViewModel.eventLiveData.observe(this, Observer {
            // The emitted value is ignored; any emission closes the dialog, and the state-loss
            // variant avoids an exception if state is already saved.
            dismissAllowingStateLoss()
        })

        mElapsedHelper = ElapsedTimeHelper()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated here, after onCreate has registered its observers but before any of them can
        // deliver.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_download, container, false)

        mBinding.title.text = "选择下载${mGameEntity.pluginDesc}版本"

        // The notice row is touched only when the game has a download ad; otherwise its visibility
        // stays as the layout defines it.
        mGameEntity.downloadAd?.let { link ->
            mBinding.downloadNotice.visibility = View.VISIBLE
            mBinding.downloadNotice.text = link.title
            mBinding.downloadNotice.setOnClickListener {
                // Only the "imprint" type opens the imprint dialog; every other link goes through
                // the router with a fixed location label.
                if ("imprint" == link.type) {
                    DialogUtils.showImprintDialog(requireContext(), mGameEntity, link.title)
                } else {
                    AppRouter.openLinkEntity(requireContext(), link, entrance, "下载多平台弹窗")
                }
            }
        }

        mBinding.closeIcon.setOnClickListener {
            // Same rule as onBack: with both adapters present the collection is over the main
            // list, so clearing the live data animates back instead of dismissing.
            if (collectionAdapter != null && adapter != null) {
                resetState()
                mViewModel.pluggableCollectionLiveData.value = null
            } else {
                dismissAllowingStateLoss()
            }
        }
        // Dragging the dialog down is handled by BaseDialog through getDragView().

        // 移除 item 动画
        (mBinding.contentList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (mBinding.collectionList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // 监听滑动，没有滑倒底，就显示展开
        mBinding.contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // GridLayoutManager extends LinearLayoutManager, so this check passes for the managers
            // createLayoutManager builds.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = mBinding.contentList.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val position = layoutManager.findLastVisibleItemPosition()
                    // With otherTitlePosition 6, a last visible position of 5 gives 5 > 5, false;
                    // once position 6 is visible the condition passed to setGoneIf turns true.
                    mBinding.otherVersionButtonContainer.setGoneIf(position > mViewModel.otherTitlePosition - 1)
                }
            }
        })

        // One scroller is reused for every click; SNAP_TO_START puts the target row at the top of
        // the list.
        val scroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

        // 点击展开，滑动到其他版本所在的位置
        mBinding.otherVersionButtonContainer.setOnClickListener {
            // The target is reset on each click, since otherTitlePosition can change after a
            // reload.
            scroller.targetPosition = mViewModel.otherTitlePosition
            mBinding.contentList.layoutManager?.startSmoothScroll(scroller)
        }

        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the start of onCreate.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Reloads only when the game has no pluggable collection and the view model exists, since
        // events can arrive before onCreate has assigned it.
        if (::mViewModel.isInitialized && mViewModel.gameEntity.pluggableCollection == null) {
            (mViewModel.listLiveData.value)?.let {
                // The break keeps each event to at most one reload, whether it matched an
                // installed or a normal package name.
                for (i in it) {
                    if (i.installed != null && i.installed?.packageName == busFour.packageName) {
                        mViewModel.loadApkList()
                        break
                    }
                    if (i.normal != null && i.normal?.packageName == busFour.packageName) {
                        mViewModel.loadApkList()
                        break
                    }
                }

            }
        }
    }

    fun resetState() {
    }

    override fun onPause() {
        super.onPause()
        // While paused, download changes reach no rows; onResume makes up for that with a full
        // refresh.
        DownloadManager
            .getInstance(requireContext())
            .removeObserver(downloadListener)
        mElapsedHelper.pause()

        resetState()
    }

    override fun onResume() {
        // Refreshing every row before the observer is re-added covers download changes missed
        // while paused.
        adapter?.notifyDataSetChanged()
        collectionAdapter?.notifyDataSetChanged()

        super.onResume()
        DownloadManager
            .getInstance(requireContext())
            .addObserver(downloadListener)
        // Resetting before resuming starts the measured time again from this resume.
        mElapsedHelper.resetElapsed()
        mElapsedHelper.resume()
    }

    fun showCollection() {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_back_enter)
        // fillAfter keeps the close icon in its end state after the animation finishes.
        animation.fillAfter = true
        mBinding.closeIcon.startAnimation(animation)

        val topAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_content_enter)
        topAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // The main list is hidden only when its exit animation ends, so it stays visible
                // while sliding out.
                mBinding.contentListContainer.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        mBinding.contentListContainer.startAnimation(topAnimation)

        val bottomAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_content_enter)
        mBinding.collectionList.startAnimation(bottomAnimation)
        // The collection list is made visible at once so its enter animation can be seen.
        mBinding.collectionList.visibility = View.VISIBLE
    }

    fun hideCollection() {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_back_exit)
        // Replaces the transform that showCollection left on the close icon with this animation's
        // end state.
        animation.fillAfter = true
        mBinding.closeIcon.startAnimation(animation)

        val topAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_content_exit)
        mBinding.contentListContainer.startAnimation(topAnimation)
        // The main list is made visible at once so it can animate back in.
        mBinding.contentListContainer.visibility = View.VISIBLE

        val bottomAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.download_dialog_collection_content_exit)

        bottomAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // Hidden only at the end of the exit animation, mirroring showCollection.
                mBinding.collectionList.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        mBinding.collectionList.startAnimation(bottomAnimation)
    }

    private val downloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // Downloads of other games, and downloads whose state is delete, refresh nothing.
            if (downloadEntity.gameId == mGameEntity.id &&
                DownloadManager.getInstance(requireContext()).getDownloadState(downloadEntity.url) != DownloadStatus.delete) {
                // Every matching row is notified, so a package that appears in several rows
                // refreshes them all; the collection list is checked the same way.
                adapter?.listData?.forEachIndexed { index, it ->
                    if (it.normal?.packageName == downloadEntity.packageName || it.installed?.packageName == downloadEntity.packageName) {
                        adapter?.notifyItemChanged(index)
                    }
                }

                collectionAdapter?.listData?.forEachIndexed { index, it ->
                    if (it.normal?.packageName == downloadEntity.packageName || it.installed?.packageName == downloadEntity.packageName) {
                        collectionAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun getDragView(): View {
        return mBinding.dragClose
    }

    override fun getRootView(): View {
        return mBinding.root
    }

    fun createLayoutManager(data: List<DownloadDialogItemData>): RecyclerView.LayoutManager {
        // Two spans per row; ItemSpanSizeLookup decides from the given list how many spans each
        // item takes.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = ItemSpanSizeLookup(data)
        return layoutManager
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The back key first goes to onBack(), which may consume it (inside a collection).
        dialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && onBack()
        }
        // Only the key-up of back reaches onBack, because && stops at the first false test; a true
        // result consumes the key and keeps the dialog open.
        return dialog
    }

    /**
     * Returns true after starting the return to the main list when a collection is shown over it,
     * and false otherwise so the default back handling runs.
     */
    fun onBack(): Boolean {
        if (collectionAdapter != null && adapter != null) {
            resetState()
            mViewModel.pluggableCollectionLiveData.value = null
            return true
        }
        return false
    }

    companion object {

        /**
         * SelectDownloadDialog 显示入口及默认操作
         * 1.校验上下文环境
         * 2.创建下载弹窗
         */
        @JvmStatic
        fun show(context: Context?, gameEntity: GameEntity, event: ExposureEvent?, entrance: String?, location: String?) {
            // A null or non-activity context falls back to the current activity; check throws
            // IllegalStateException if that is not a FragmentActivity.
            val fragmentActivity = if (context is FragmentActivity) {
                context
            } else {
                val curActivity = AppManager.getInstance().currentActivity()
                check(curActivity is FragmentActivity) { "current activity context must be FragmentActivity" }
                curActivity
            }
            // Prevents a second copy of the dialog from being stacked on the same activity.
            if (isDialogShowing(fragmentActivity)) {
                return
            }
            val selectDownloadDialog = SelectDownloadDialog()
            val extras = Bundle()
            extras.apply {
                putString("entrance", entrance)
                putString("location", location)
                putParcelable(GameEntity::class.java.simpleName, gameEntity)
                putParcelable("trace_event", event)
            }
            selectDownloadDialog.arguments = extras
            // The class name is used as the tag, though isDialogShowing checks by type rather than
            // by tag.
            selectDownloadDialog.show(fragmentActivity.supportFragmentManager, SelectDownloadDialog::class.java.name)
        }

        /**
         * Scans every fragment in the activity's manager and returns true on the first one of this
         * type.
         */
        private fun isDialogShowing(fragmentActivity: FragmentActivity): Boolean {
            val fragments = fragmentActivity.supportFragmentManager.fragments
            for (index in fragments) {
                if (index is SelectDownloadDialog) {
                    return true
                }
            }
            return false
        }
    }
}
