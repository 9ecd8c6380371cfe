/*
 * Hosts the community recommend page: a header with up to five entrance links and an
 * auto-scrolling banner of subjects, above a child fragment slot that shows either a time-sorted
 * answer list or a choiceness-sorted question list. RecommendLinksViewModel's two LiveData streams
 * drive the header: links rebuilds the entrances and linkListData rebuilds the banner. switchSort
 * is the only place that swaps the child fragment and button label; it runs at view creation from
 * the community's refreshSort, from the sort popup, and after request 103 returns OK. Auto-scroll
 * is a self-reposting handler message 0, started in onResume and showSubjects and removed in
 * onPause.
 */
package com.gh.gamecenter.qa.recommends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.doOnScroll
import com.gh.common.util.observeNonNull
import com.gh.common.util.setVisibleIf
import com.gh.common.view.BugFixedPopupWindow
import com.gh.common.view.DumbRefreshLayout
import com.gh.common.view.SwipeRefreshHeader
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.qa.recommends.answers.AnswerRecommendFragment
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import kotterknife.bindView
import com.google.android.material.appbar.AppBarLayout

class RecommendsWrapperFragment : BaseFragment<Any>() {

    private val mAppBar: AppBarLayout by bindView(R.id.recommend_subject_bar)
    val mSubjectViewPager: ViewPager by bindView(R.id.ask_recommends_subject_vp)
    val mChangeBtn: TextView by bindView(R.id.ask_recommend_change)
    val mEntranceContainer: ViewGroup by bindView(R.id.ask_recommend_entrance_container)
    private val containerLl: LinearLayout by bindView(R.id.containerLl)
    val refreshLayout: DumbRefreshLayout by bindView(R.id.refresh_layout)
    val refreshHeader: SwipeRefreshHeader by bindView(R.id.swipe_refresh_header)

    /**
     * switchSort fills each fragment field only when that sort is chosen and never clears it, so
     * callers test isVisible rather than non-null to find the active child.
     */
    var viewModel: RecommendLinksViewModel? = null
    var listFragment: AnswerRecommendFragment? = null
    var questionsFragment: AskQuestionsRecommendsFragment? = null


    /**
     * Keeps at most one pending auto-scroll tick: any queued message 0 is cleared before a new one
     * is posted 3000 ms out, so repeated calls from onResume, showSubjects and handleMessage do
     * not stack up.
     */
    private fun startAutoScroll() {
        mBaseHandler.removeMessages(0)
        mBaseHandler.sendEmptyMessageDelayed(0, 3000)
    }

    /**
     * Sets the banner height to 40% of the screen width minus 40dp; for example a 1080px-wide
     * screen at density 3 gives (1080 − 120) × 0.4 = 384px. Reassigning layoutParams makes the
     * view lay out again with the new height.
     */
    private fun adjustPagerHeight() {
        val width = (resources.displayMetrics.widthPixels - DensityUtils.dpToPx(40f)) * 0.4f
        mSubjectViewPager.layoutParams.let {
            it.height = width.toInt()
            mSubjectViewPager.layoutParams = it
        }
    }

    /**
     * Reuses a child fragment found under its class simple name as tag, or creates one
     * reflectively (this needs a public no-arg constructor) and adds it to layout_fragment_content
     * under that tag. It only queues operations on the caller's transaction, so nothing changes
     * until the caller commits. If creation throws, the trace is printed and null is returned.
     */
    private fun <T : Fragment> showOrAddFragment(transaction: FragmentTransaction, clazz: Class<T>): T? {
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(clazz.simpleName)
        try {
            if (fragment != null) {
                transaction.show(fragment)
            } else {
                fragment = clazz.newInstance()
                transaction.add(R.id.layout_fragment_content, fragment, clazz.simpleName)
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return fragment as? T
    }

    /**
     * A null list leaves the current entrances untouched; otherwise the container is cleared and
     * rebuilt, one inflated item per entity with its name, image and click listener.
     */
    fun showEntrances(list: List<LinkEntity>?) {
        list ?: return
        mEntranceContainer.removeAllViews()
        for ((index, entity) in list.withIndex()) {
            if (index == 5) { // 最多展示 5 个
                // Indices 0 to 4 are added and reaching index 5 leaves the whole method, so a
                // seven-item list shows its first five.
                return
            }
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_entrance, mEntranceContainer, false)
            val entranceViewTv = view.findViewById<TextView>(R.id.entrance_tv)
            val iv = view.findViewById<SimpleDraweeView>(R.id.entrance_iv)
            entranceViewTv.text = entity.name
            ImageUtils.loadImage(iv, entity.image)
            view.setOnClickListener(EntranceClickListener(entity, entranceViewTv))
            mEntranceContainer.addView(view)
        }
    }

    /**
     * Rebuilds the banner: the first child of containerLl is removed, and the pager is put back in
     * that slot after getting a fresh LinkBannerAdapter, a 10dp page margin and three offscreen
     * pages. It starts at the adapter's startPosition without animation, reports scroll positions
     * to the adapter through PageIndexListener, and restarts the auto-scroll timer.
     */
    fun showSubjects(list: List<LinkEntity>?) {
        containerLl.removeViewAt(0)
        val adapter = LinkBannerAdapter(context, list)
        mSubjectViewPager.pageMargin = DensityUtils.dpToPx(10f)
        mSubjectViewPager.offscreenPageLimit = 3
        mSubjectViewPager.adapter = adapter
        mSubjectViewPager.setCurrentItem(adapter.startPosition, false)
        containerLl.addView(mSubjectViewPager, 0)
        mSubjectViewPager.doOnScroll(PageIndexListener(adapter))
        startAutoScroll()

    }

    /**
     * Always expands the app bar; the flag only decides whether the expansion animates.
     */
    fun setAppBarExpanded(expanded: Boolean) {
        mAppBar.setExpanded(true, expanded)
    }

    /**
     * Passes the sort flag to scrollToTop of whichever child fragment is visible; a child that is
     * hidden or was never created is skipped.
     */
    fun updateFragmentsSort(sort: Boolean) {
        // 更新当前的
        if (questionsFragment?.isVisible == true) {
            questionsFragment?.scrollToTop(sort)
        }
        if (listFragment?.isVisible == true) {
            listFragment?.scrollToTop(sort)
        }
    }

    /**
     * Turns the button's end arrow to the up drawable while the popup is open and back to the down
     * drawable on dismiss. setBounds is required because setCompoundDrawables draws with the
     * drawable's current bounds, not its intrinsic size.
     */
    fun showSortPopup() {
        val topDrawable = resources.getDrawable(R.drawable.community_recommend_change_up)
        val w = topDrawable.minimumWidth
        val h = topDrawable.minimumHeight
        topDrawable.setBounds(0, 0, w, h)
        mChangeBtn.setCompoundDrawables(null, null, topDrawable, null)

        val view = LayoutInflater.from(context).inflate(R.layout.ask_recommend_change, null)
        val popupWindow = BugFixedPopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setOnDismissListener {
            val bottomDrawable = view.context.resources.getDrawable(R.drawable.community_recommend_change_down)
            bottomDrawable.setBounds(0, 0, bottomDrawable.minimumWidth, bottomDrawable.minimumHeight)
            mChangeBtn.setCompoundDrawables(null, null, bottomDrawable, null)
        }
        // Anchors the popup below the button, shifted 3dp left and 4dp down.
        popupWindow.showAsDropDown(mChangeBtn, dpToPxFromApp(-3f), dpToPxFromApp(4f))
        val recommendSelect = view.findViewById<View>(R.id.sort_recommend_select)
        val timeSelect = view.findViewById<View>(R.id.sort_time_select)
        val sortRecommend = view.findViewById<View>(R.id.sort_recommend)
        val sortTime = view.findViewById<View>(R.id.sort_time)

        // Each option marks its own indicator, dismisses the popup, switches the child fragment
        // and logs a tracking event; false selects the choiceness list, true the time list.
        sortRecommend.setOnClickListener {
            recommendSelect.visibility = View.VISIBLE
            timeSelect.visibility = View.INVISIBLE
            popupWindow.dismiss()
            switchSort(false)
            TrackUtils2.trackEvent("问答页面", arrayOf(UserManager.getInstance().community.name, "推荐-按精选排序"))
        }

        sortTime.setOnClickListener {
            recommendSelect.visibility = View.INVISIBLE
            timeSelect.visibility = View.VISIBLE
            popupWindow.dismiss()
            switchSort(true)
            TrackUtils2.trackEvent("问答页面", arrayOf(UserManager.getInstance().community.name, "推荐-按时间排序"))
        }

        // The choiceness row starts marked when the question fragment is visible, and the time row
        // otherwise.
        val recommendSort = questionsFragment?.isVisible == true
        recommendSelect.setVisibleIf(recommendSort)
        timeSelect.setVisibleIf(!recommendSort)
    }

    /**
     * Ping-pong auto-scroll: the direction lives in the pager's tag (true means forward, and a
     * missing tag counts as true) and reverses at either end. With 3 pages going forward from item
     * 2, it moves to item 1 and stores false; going back from item 0, it moves to item 1 and
     * stores true. Each tick posts the next one.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                var currentItem = mSubjectViewPager.currentItem
                val adapter = mSubjectViewPager.adapter
                if (adapter is LinkBannerAdapter) {
                    // While the adapter reports isScrolling, the page stays where it is and the
                    // tick is only rescheduled.
                    if (adapter.isScrolling) {
                        startAutoScroll()
                        return
                    }
                }
                val count = adapter?.count ?: 0
                var direction = mSubjectViewPager.tag as? Boolean ?: true
                if (direction) {
                    if (currentItem == count - 1) { // 到头了
                        currentItem--
                        direction = !direction
                    } else {
                        currentItem++
                    }
                } else {
                    if (currentItem == 0) {
                        currentItem++
                        direction = !direction
                    } else {
                        currentItem--
                    }
                }
                mSubjectViewPager.setCurrentItem(currentItem, true)
                mSubjectViewPager.tag = direction
                startAutoScroll()
            }
        }
    }

    /**
     * Adapts the pager's scroll callback into a function that tells the adapter which index is
     * current.
     */
    private class PageIndexListener(private val adapter: LinkBannerAdapter) : (Int) -> Unit {
        override fun invoke(index: Int) {
            adapter.setCurrentIndex(index)
        }
    }

    /**
     * Request 103 with RESULT_OK re-reads the community's refreshSort, where only "time" selects
     * the time list, and reloads both link sets. Every result, whatever its code, is then passed
     * on to all child fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if ("time" == UserManager.getInstance().community.refreshSort) {
                switchSort(true)
            } else {
                switchSort(false)
            }
            viewModel?.loadLinks()
            viewModel?.loadLinkList()
        }
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ask_recommends_wrapper
    }

    /**
     * Logs the community name and the entrance name, then opens the entity through AppRouter using
     * the label's context.
     */
    private class EntranceClickListener(private val entity: LinkEntity, private val entranceViewTv: TextView) : View.OnClickListener {

        override fun onClick(v: View?) {
            TrackUtils2.trackEvent(
                "社区推荐入口",
                arrayOf(UserManager.getInstance().community.name, entity.name)
            )
            AppRouter.openLinkEntity(entranceViewTv.context, entity,
                "", "推荐入口")
        }

    }

    /**
     * Observers are registered here with the fragment itself as lifecycle owner. A null or empty
     * subject list hides the banner but leaves the entrance container's visibility unchanged; a
     * non-empty one shows both and rebuilds the banner. Non-null entrance lists rebuild the
     * entrances.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(RecommendLinksViewModel::class.java)
        viewModel?.linkListData?.observe(this, Observer<List<LinkEntity>?> { t ->
            if (t.isNullOrEmpty()) {
                mSubjectViewPager.visibility = View.GONE
            } else {
                mSubjectViewPager.visibility = View.VISIBLE
                mEntranceContainer.visibility = View.VISIBLE
                showSubjects(t)
            }
        })
        viewModel?.links?.observeNonNull(this) {
            showEntrances(it)
        }
    }

    /**
     * Sizes the banner, shows the child fragment that matches the stored refreshSort, and wires up
     * the sort button and pull-to-refresh. A refresh reloads only the visible child, plus both
     * link sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustPagerHeight()
        if ("time" == UserManager.getInstance().community.refreshSort) {
            switchSort(true)
        } else {
            switchSort(false)
        }
        mChangeBtn.setOnClickListener {
            TrackUtils2.trackEvent("问答页面", arrayOf(UserManager.getInstance().community.name, "推荐-切换排序"))
            showSortPopup()
        }

        refreshLayout.setOnRefreshListener {
            if (questionsFragment?.isVisible == true) {
                questionsFragment?.onRefresh()
            }

            if (listFragment?.isVisible == true) {
                listFragment?.onRefresh()
            }
            viewModel?.loadLinks()
            viewModel?.loadLinkList()
        }
    }

    /**
     * Sets the button label, then in one transaction runs hideFragments, shows or creates the
     * target child and keeps its reference in the matching field. True picks
     * AnswerRecommendFragment and false picks AskQuestionsRecommendsFragment. commit schedules the
     * transaction rather than running it at once, so isVisible on the new child may lag briefly.
     */
    fun switchSort(timeSort: Boolean) {
        if (timeSort) {
            mChangeBtn.text = getString(R.string.community_recommend_sort_time)
        } else {
            mChangeBtn.text = getString(R.string.community_recommend_sort_choiceness)
        }
        val transaction = childFragmentManager.beginTransaction()
        hideFragments(transaction)
        if (timeSort) {
            listFragment = showOrAddFragment(transaction, AnswerRecommendFragment::class.java)
        } else {
            questionsFragment = showOrAddFragment(transaction, AskQuestionsRecommendsFragment::class.java)
        }
        transaction.commit()
    }

    /**
     * Drops the pending auto-scroll tick while paused; onResume posts a new one.
     */
    override fun onPause() {
        super.onPause()
        mBaseHandler.removeMessages(0)
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
    }
}
