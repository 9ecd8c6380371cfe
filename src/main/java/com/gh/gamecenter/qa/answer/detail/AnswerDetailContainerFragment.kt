/*
 * Shows answer details as vertical pages, one AnswerDetailFragment per answer id. The ids live in
 * an activity-scoped AnswerDetailContainerViewModel, so other screens in the activity can add ids
 * or ask for a scroll. When the view is created, the argument's id joins that shared list once,
 * and the adapter gets its own copy of the list. Refresh events copy the list again and notify the
 * adapter; scroll commands move the pager one page, with a toast at either end. On back, the first
 * created page's loaded detail goes to SyncDataBetweenPageHelper.
 */
package com.gh.gamecenter.qa.answer.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.observeNonNull
import com.gh.common.view.VerticalViewPager
import com.ghyx.game.R
import com.gh.gamecenter.normal.NormalFragment
import com.gh.gamecenter.qa.answer.detail.AnswerDetailContainerViewModel.Companion.SCROLL_DOWN
import com.gh.gamecenter.qa.answer.detail.AnswerDetailContainerViewModel.Companion.SCROLL_UP

class AnswerDetailContainerFragment : NormalFragment() {

    /* ************************************************************************************************
     * 成员变量
     ************************************************************************************************ */
    private lateinit var mFragmentAdapter: AnswerDetailFragmentStatePagerAdapter
    /**
     * Taken from the activity, so answerIds and both events are shared with anything else in that
     * activity using this ViewModel class.
     */
    private lateinit var mContainerViewModel: AnswerDetailContainerViewModel

    /**
     * False until the first page is built, so only the first page keeps the caller's
     * showAnswerComment and isRecommendsContents values.
     */
    private var fragmentCreated = false
    /**
     * New pages in the order the factory built them; isBackIntercepted reads the first.
     */
    private val fragments = arrayListOf<AnswerDetailFragment>()

    /* ************************************************************************************************
     * 生命周期回调
     ************************************************************************************************ */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* 获取共享ViewModel对象 */
        mContainerViewModel = ViewModelProviders.of(requireActivity())[AnswerDetailContainerViewModel::class.java]

        /* 将传入的回答 ID 添加入回答列表 */
        val answerId = arguments?.getString("answerId") ?: ""
        // A missing argument gives an empty id. Because the shared list outlives this view, the
        // check keeps a recreated view from adding the same id twice.
        if (!mContainerViewModel.answerIds.contains(answerId)) {
            mContainerViewModel.answerIds.add(answerId)
        }

        /* 初始化 Vp 与 Adapter */
        val viewPager = requireView().findViewById<VerticalViewPager>(R.id.viewpager)
        // Joined with the page position by the lookup below, so page 2 is looked up under this
        // prefix followed by 2.
        val switchTagPrefix = "android:switcher:" + viewPager.id + ":"
        mFragmentAdapter = AnswerDetailFragmentStatePagerAdapter(parentFragmentManager) { id, position ->
            var fragment = childFragmentManager.findFragmentByTag(switchTagPrefix + position) as? AnswerDetailFragment
            // Reuse a page already registered under that tag; otherwise build a new one from the
            // arguments.
            if(fragment == null) {
                fragment = AnswerDetailFragment()
                fragment.arguments = arguments?.let { Bundle(it) }
                // Each page gets its own copy of this fragment's arguments, and later pages have
                // the flags switched off on that copy.
                if (fragmentCreated) {
                    fragment.arguments?.putBoolean("showAnswerComment", false)
                    fragment.arguments?.putBoolean("isRecommendsContents", false)
                }
                // Written into the page's own bundle.
                fragment.arguments?.putString("answerId", id)

                // Set after the flag check, so the page being built here is the only one that
                // skips it.
                fragmentCreated = true

                // Only newly built pages are recorded; a reused page never enters this list.
                this.fragments.add(fragment)
            }

            fragment
        }
        // The adapter holds a copy, so later additions to answerIds reach the pager only through
        // the refresh event below.
        mFragmentAdapter.answerIdList = ArrayList(mContainerViewModel.answerIds)
        viewPager.adapter = mFragmentAdapter

        /* 订阅刷新列表事件 */
        mContainerViewModel.refreshEvent.observeNonNull(this) {
            mFragmentAdapter.answerIdList = ArrayList(mContainerViewModel.answerIds)
            try {
                // Any exception thrown while notifying is printed and swallowed, so the observer
                // keeps receiving later refreshes.
                mFragmentAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /* 订阅滚动指令事件 */
        mContainerViewModel.scrollCommand.observeNonNull(this) {
            val viewPager = requireView().findViewById<VerticalViewPager>(R.id.viewpager)

            val currentIndex = viewPager.currentItem
            when (it) {
                SCROLL_UP -> {
                    // Index 0 has no previous page to move to.
                    if (currentIndex == 0) {
                        toast("到顶了")
                        return@observeNonNull
                    }

                    viewPager.currentItem = currentIndex - 1
                }
                SCROLL_DOWN -> {
                    // The bound comes from the shared list: with 3 ids, index 2 is the last page,
                    // so a down command there only shows the toast.
                    if (currentIndex == mContainerViewModel.answerIds.size - 1) {
                        toast("到底了")
                        return@observeNonNull
                    }

                    viewPager.currentItem = currentIndex + 1
                }
            }
        }
    }

    override fun isBackIntercepted(): Boolean {
        // Uses the first page's answer detail as the result handed back when the activity
        // finishes; none when the pager restored its pages without making them here.
        val detail = fragments.firstOrNull()?.viewModel?.answerDetailEntity?.value
        val activity = requireActivity()

        // A true result from the helper consumes the back press; otherwise the base class decides.
        if (SyncDataBetweenPageHelper.setResultAndFinish(activity, detail)) {
            return true
        } else {
            return super.isBackIntercepted()
        }
    }

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_answer_detail_container
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuItemSelected(item: MenuItem?) {
        // Forwards the item only to resumed AnswerDetailFragments in this fragment's manager;
        // item!! throws if item is null.
        fragmentManager?.fragments?.forEach { fragment ->
            if (fragment is AnswerDetailFragment) {
                // 如果子分区被 show 过，就触发其 onMenuItemSelected 回调
                // 避免回到非激活状态的分区触发
                if (fragment.isResumed) { fragment.onMenuItemSelected(item!!) }
            }
        }
    }
}
