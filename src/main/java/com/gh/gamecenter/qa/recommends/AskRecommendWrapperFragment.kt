/*
 * Builds a community recommend screen from three parts: a subject banner ViewPager that scrolls
 * back and forth on its own, a row of at most five entrance shortcuts, and a child fragment area
 * that shows either a curated list or a time-ordered list. The ViewModel sends subjects and
 * entrances as LiveData, which onCreate observes. onViewCreated sizes the banner and wires the
 * sort button and pull-to-refresh. The banner scrolls through handler message 0:
 * scheduleAutoScroll posts it, handleMessage moves one page and posts it again, onResume starts
 * the loop and onPause cancels it. The sort choice comes from the user's community settings and is
 * applied by updateSortMode.
 */
package com.gh.gamecenter.qa.recommends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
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
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.addOnScrollStateChanged
import com.gh.common.util.dpToPx
import com.gh.common.util.observeNonNull
import com.gh.common.util.visibleIf
import com.gh.common.view.BugFixedPopupWindow
import com.gh.common.view.DumbRefreshLayout
import com.gh.common.view.SwipeRefreshHeader
import com.ghyx.game.R
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.recommends.newest.RecommendNewestFragment
import com.google.android.material.appbar.AppBarLayout
import kotterknife.bindView

class AskRecommendWrapperFragment : BaseFragment<Any>() {


    private var viewModel: AskRecommendSubjectViewModel? = null
    /**
     * Set only by updateSortMode when time sort is chosen, so it stays null until that sort is
     * used once.
     */
    private var newestFragment: RecommendNewestFragment? = null
    /**
     * Set only by updateSortMode when curated sort is chosen, so it can be null while the time
     * list is showing.
     */
    private var questionsFragment: AskQuestionsRecommendsFragment? = null

    private val mAppBar: AppBarLayout by bindView(R.id.recommend_subject_bar)
    private val mSubjectViewPager: ViewPager by bindView(R.id.ask_recommends_subject_vp)

    private val mChangeBtn: TextView by bindView(R.id.ask_recommend_change)
    private val mEntranceContainer: ViewGroup by bindView(R.id.ask_recommend_entrance_container)
    private val containerLl: LinearLayout by bindView(R.id.containerLl)

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_ask_recommends_wrapper
    }

    val refreshLayout: DumbRefreshLayout by bindView(R.id.refresh_layout)
    val refreshHeader: SwipeRefreshHeader by bindView(R.id.swipe_refresh_header)

    /**
     * Moves the banner one page in a ping-pong pattern, turning around at either end. For example,
     * with 4 pages at item 3 moving forward, it goes to 2 and flips to backward. At item 0 moving
     * backward, it goes to 1 and flips to forward. While the adapter reports touchPage, no page is
     * moved and the tick is only posted again, so a user's drag is never fought.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            var currentItem = mSubjectViewPager.currentItem
            val adapter = mSubjectViewPager.adapter
            if (adapter is AskRecommendsSubjectPageAdapter && adapter.touchPage) {
                scheduleAutoScroll()
                return
            }

            val count = adapter?.count ?: 0
            // The scroll direction is kept in the ViewPager's tag between ticks. A missing or
            // non-Boolean tag counts as forward.
            var isAdd = (mSubjectViewPager.tag as? Boolean) ?: true
            currentItem += if (isAdd) {
                if (currentItem == count - 1) {
                    isAdd = !isAdd
                    -1
                } else {
                    1
                }
            } else {
                if (currentItem == 0) {
                    isAdd = !isAdd
                    1
                } else {
                    -1
                }
            }

            mSubjectViewPager.setCurrentItem(currentItem, true)
            mSubjectViewPager.tag = isAdd
            scheduleAutoScroll()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 103 re-reads the community sort and reloads
        // subjects and entrances.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if ("time" == UserManager.getInstance().community.refreshSort) {
                updateSortMode(true)
            } else {
                updateSortMode(false)
            }
            viewModel?.refreshSubjects()
            viewModel?.refreshEntrances()
        }
        // Every result is passed to every child fragment whatever the request code, so child lists
        // can handle requests they started themselves.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it survives configuration changes together
        // with it.
        viewModel = ViewModelProviders.of(this).get(AskRecommendSubjectViewModel::class.java)

        // 提问页面专题
        viewModel?.getSubjects()?.observe(this, Observer {
            // A non-empty list shows both the banner and the entrance row. Null or empty hides
            // only the banner and leaves the entrance row's visibility as it was.
            if (it != null && it.isNotEmpty()) {
                mSubjectViewPager.visibility = VISIBLE
                mEntranceContainer.visibility = VISIBLE
                initViewPager(it)
            } else {
                mSubjectViewPager.visibility = GONE
            }
        })

        // 推荐入口
        viewModel?.getEntrances()?.observeNonNull(this) { list -> bindEntrances(list) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner height is set here once, before any subject data arrives.
        setViewPagerHeight()
        if ("time" == UserManager.getInstance().community.refreshSort) {
            updateSortMode(true)
        } else {
            updateSortMode(false)
        }
        mChangeBtn.setOnClickListener {
            val name = UserManager.getInstance().community.name
            MtaHelper.reportEvent("问答页面", name, "推荐-切换排序")
            showSortPopup()
        }
        // Pull-to-refresh reloads only whichever child list is currently visible, then reloads
        // subjects and entrances.
        refreshLayout.setOnRefreshListener {
            questionsFragment?.apply {
                if (isVisible) {
                    onRefresh()
                }
            }
            newestFragment?.apply {
                if (isVisible) {
                    onRefresh()
                }
            }
            getViewModel()?.refreshSubjects()
            getViewModel()?.refreshEntrances()
        }
    }

    /**
     * The banner height is 40% of the screen width minus DisplayUtils.dpToPx(40f). For example, if
     * that inset is 120px on a 1080px-wide screen, the width is 960 and the height is 384px.
     */
    private fun setViewPagerHeight() {
        val vpWidth = resources.displayMetrics.widthPixels.toFloat() - DisplayUtils.dpToPx(40f)
        val vpHeight =
            0.4f * vpWidth

        val layoutParams = mSubjectViewPager.layoutParams
        layoutParams.height = vpHeight.toInt()
        mSubjectViewPager.layoutParams = layoutParams
    }

    /**
     * Shows the up-arrow icon on the sort button while the popup is open; the dismiss listener
     * puts the down-arrow back. Each option hides the popup, switches the child list and reports
     * an event.
     */
    private fun showSortPopup() {
        val drawable = resources.getDrawable(com.ghyx.game.R.drawable.community_recommend_change_up)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mChangeBtn.setCompoundDrawables(null, null, drawable, null)
        val layout = LayoutInflater.from(context).inflate(com.ghyx.game.R.layout.ask_recommend_change, null)
        val popupWindow = BugFixedPopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isTouchable = true
            isFocusable = true
            setOnDismissListener {
                layout.context.resources.getDrawable(com.ghyx.game.R.drawable.community_recommend_change_down).let {
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    mChangeBtn.setCompoundDrawables(null, null, it, null)
                }
            }
        }

        // Anchored below the sort button, shifted left 3dp and down 4dp.
        popupWindow.showAsDropDown(
            mChangeBtn,
            (-3f).dpToPx().toInt(),
            4f.dpToPx().toInt()
        )

        val recommendSelect = layout.findViewById<View>(R.id.sort_recommend_select)
        val timeSelect = layout.findViewById<View>(R.id.sort_time_select)


        layout.findViewById<View>(R.id.sort_recommend).setOnClickListener {
            recommendSelect.visibility = VISIBLE
            timeSelect.visibility = INVISIBLE
            popupWindow.dismiss()
            updateSortMode(false)
            val name = UserManager.getInstance().community.name
            MtaHelper.reportEvent("问答页面", name, "推荐-按精选排序")
        }
        layout.findViewById<View>(R.id.sort_time).setOnClickListener {
            recommendSelect.visibility = INVISIBLE
            timeSelect.visibility = VISIBLE
            popupWindow.dismiss()
            updateSortMode(true)
            val name = UserManager.getInstance().community.name
            MtaHelper.reportEvent("问答页面", name, "推荐-按时间排序")
        }

        // The check mark starts on curated only if the curated list is visible. Otherwise,
        // including when it was never created, the time mark shows.
        val isChoiceness = questionsFragment?.isVisible ?: false
        recommendSelect.visibleIf(isChoiceness)
        timeSelect.visibleIf(!isChoiceness)
    }

    /**
     * Requires the banner to be the first child of containerLl. The view at index 0 is removed and
     * the banner is put back at index 0 after its adapter is set, so each subject update rebuilds
     * it in the same slot.
     */
    private fun initViewPager(list: List<LinkEntity>) {
        containerLl.removeViewAt(0)
        val pageAdapter =
            AskRecommendsSubjectPageAdapter(context, list)
        mSubjectViewPager.run {
            pageMargin = DisplayUtils.dpToPx(10f).toInt()
            offscreenPageLimit = 3
            adapter = pageAdapter
        }
        // Jumps to the adapter's start position without animation, so the first page appears
        // directly.
        mSubjectViewPager.setCurrentItem(pageAdapter.getStartPosition(), false)
        containerLl.addView(mSubjectViewPager, 0)
        // Passes scroll state changes to the adapter, which sets touchPage for handleMessage to
        // read.
        mSubjectViewPager.addOnScrollStateChanged { pageAdapter.setSelectedPosition(it) }

        // Starts or restarts the auto-scroll loop once a new adapter is in place.
        scheduleAutoScroll()
    }

    /**
     * Clears the entrance row and inflates one item per entity. Reaching index 5 returns from the
     * let block, so a list of 7 shows only the first 5.
     */
    private fun bindEntrances(list: List<LinkEntity>) {

        list.let {
            mEntranceContainer.removeAllViews()
            it.forEachIndexed { index, entity ->
                if (index == 5) return@let
                val entranceView =
                    LayoutInflater.from(requireContext()).inflate(com.ghyx.game.R.layout.item_entrance, mEntranceContainer, false)
                val entranceTv = entranceView.findViewById<TextView>(R.id.entrance_tv)
                val entranceImg = entranceView.findViewById<SimpleDraweeView>(R.id.entrance_iv)

                entranceTv.text = entity.name
                ImageUtils.display(entranceImg, entity.image)

                // Each click reports the entity name and opens the entity's link through
                // DirectUtils.
                entranceView.setOnClickListener {
                    val name = UserManager.getInstance().community.name
                    MtaHelper.reportEvent("社区推荐入口", name, entity.name)
                    DirectUtils.openLink(entranceTv.context, entity, "", "推荐入口")
                }
                mEntranceContainer.addView(entranceView)
            }
        }
    }

    /**
     * Removing the pending message first keeps at most one tick queued, so repeated calls from
     * resume, touch or new data never make the banner scroll faster.
     */
    private fun scheduleAutoScroll() {
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, 3000)
    }

    override fun onResume() {
        super.onResume()
        scheduleAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop while the fragment is not in the foreground; onResume starts it again.
        handler.removeMessages(0)
    }

    /**
     * Sets the button label, then in one transaction calls hideFragments and attaches or adds the
     * chosen child list. The matching field is updated so refresh and scroll calls reach it.
     */
    private fun updateSortMode(timeSort: Boolean) {
        if (timeSort) {
            mChangeBtn.text = getString(com.ghyx.game.R.string.community_recommend_sort_time)
        } else {
            mChangeBtn.text = getString(com.ghyx.game.R.string.community_recommend_sort_choiceness)
        }
        val transaction = childFragmentManager.beginTransaction()
        hideFragments(transaction)
        if (timeSort) {
            newestFragment = findOrAddFragment(transaction, RecommendNewestFragment::class.java)
        } else {
            questionsFragment =
                findOrAddFragment(transaction, AskQuestionsRecommendsFragment::class.java)
        }
        transaction.commit()
    }

    /**
     * Finds an existing child by its class's simple name used as tag and re-attaches it. Otherwise
     * it creates one with the no-arg constructor and adds it to layout_fragment_content under that
     * tag. If construction throws, the trace is printed and null is returned.
     */
    private fun <T : Fragment> findOrAddFragment(transaction: FragmentTransaction, c: Class<T>): T? {
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(c.simpleName)
        try {
            if (fragment != null) {
                transaction.attach(fragment)
            } else {
                fragment = c.newInstance()
                transaction.add(R.id.layout_fragment_content, fragment, c.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fragment as T?
    }

    /**
     * Passes the sort flag to scrollToTop on whichever child list is visible; a null or hidden
     * child is skipped.
     */
    fun applySortOrder(isTime: Boolean) {
        questionsFragment?.apply {
            if (isVisible) {
                scrollToTop(isTime)
            }
        }
        newestFragment?.apply {
            if (isVisible) {
                scrollToTop(isTime)
            }
        }
    }

    /**
     * Always expands the app bar; the argument only chooses whether AppBarLayout animates the
     * change.
     */
    fun setAppBarExpanded(expanded: Boolean) {
        mAppBar.setExpanded(true, expanded)
    }

    /**
     * Returns null until onCreate has run.
     */
    fun getViewModel() = viewModel

    companion object
}
