/*
 * Shows a forum picker panel and returns the chosen CommunityEntity to the activity that started
 * it. On create, it slides the panel up from the bottom of the screen and fades in a mask. It then
 * builds two pager tabs, attention and hot, from ChooseForumContainerFragment and wires up the
 * search box. Non-empty search text hides the tabs and pager and shows one reusable search
 * fragment; empty text brings them back. The fragments call back into selectTab and
 * returnSelectedCommunity, and the latter sets RESULT_OK and calls finish, which plays the exit
 * animation before the activity really closes.
 */
package com.gh.gamecenter.qa.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.gh.common.view.TabIndicatorView
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import com.gh.base.BaseActivity
import com.gh.base.pager.ContainerPagerAdapter
import com.gh.common.util.BbsTracker
import com.gh.common.util.DensityUtils
import com.gh.common.util.doOnEnd
import com.gh.gamecenter.entity.CommunityEntity
import com.ghyx.game.R

class ChooseForumActivity : BaseActivity() {
    /**
     * Titles are paired by index with the fragments added in initViews, so their order must stay
     * attention first, then hot.
     */
    private val tabTitles = arrayListOf("我的关注", "热门论坛")
    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Kept across keystrokes so one search fragment is reused and only re-queried, not rebuilt.
     */
    var searchFragment: ChooseForumContainerFragment? = null
    /**
     * Assigned in onCreate before initViews and every listener; any earlier access throws because
     * it is lateinit.
     */
    private lateinit var binding: Views

    /** The views of R.layout.dialog_choose_forum (a plain layout, looked up once). */
    private class Views(root: View) {
        val maskView: View = root.findViewById(R.id.maskView)
        val forumContainer: View = root.findViewById(R.id.forumContainer)
        val closeIcon: View = root.findViewById(R.id.closeIcon)
        val searchEt: EditText = root.findViewById(R.id.searchEt)
        val tabContainer: View = root.findViewById(R.id.tabContainer)
        val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
        val tabIndicator: TabIndicatorView = root.findViewById(R.id.tabIndicator)
        val line: View = root.findViewById(R.id.line)
        val viewPager: ViewPager = root.findViewById(R.id.viewPager)
        val searchResultContainer: FrameLayout = root.findViewById(R.id.searchResultContainer)
    }

    private fun initViews() {
        // Clearing first keeps the list at exactly the two tab fragments if this runs again.
        fragments.clear()

        fragments.add(ChooseForumContainerFragment.create(ChooseForumContainerFragment.TabType.ATTENTION))
        fragments.add(ChooseForumContainerFragment.create(ChooseForumContainerFragment.TabType.HOT))

        // With a limit equal to the page count (2), neither tab is destroyed offscreen, so
        // switching back keeps its loaded list.
        binding.viewPager.offscreenPageLimit = fragments.size

        binding.viewPager.adapter = ContainerPagerAdapter(supportFragmentManager, fragments, tabTitles)

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabIndicator.setupWithTabLayout(binding.tabLayout)
        binding.tabIndicator.setupWithViewPager(binding.viewPager)
        binding.tabIndicator.setIndicatorWidth(20)

        // Position 0 is logged as the follow tab and every other position as the hot tab.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val tabName = if (position == 0) "click_my_follow_tab" else "click_hot_tab"
                BbsTracker.logMethodEvent(tabName, "", "", "")
            }
        })
    }

    /**
     * The forum goes back under the "communityData" extra to the caller's result handler for
     * request code 10, then finish plays the exit animation.
     */
    fun returnSelectedCommunity(community: CommunityEntity) {
        val data = Intent()
        data.putExtra("communityData", community)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The attention fragment calls this with 1 to jump to the hot tab when its list comes back
     * empty.
     */
    fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    /**
     * Only visibility changes here, so the pager fragments keep their state while search results
     * are shown.
     */
    fun showSearchResult(show: Boolean) {
        if (show) {
            binding.tabContainer.visibility = View.GONE
            binding.line.visibility = View.GONE
            binding.viewPager.visibility = View.GONE

            binding.searchResultContainer.visibility = View.VISIBLE

            // The fragment is created and attached only when none is attached yet; later
            // keystrokes skip the transaction and just reuse it.
            if (searchFragment == null || !searchFragment!!.isAdded) {
                val fm = supportFragmentManager
                val ft = fm.beginTransaction()

                // Looking up by tag first reuses a fragment the fragment manager already holds
                // instead of adding a second one.
                searchFragment = fm.findFragmentByTag(ChooseForumContainerFragment::class.java.simpleName)
                        as? ChooseForumContainerFragment
                        ?: ChooseForumContainerFragment.create(ChooseForumContainerFragment.TabType.SEARCH)
                                as ChooseForumContainerFragment

                // commit runs asynchronously, so the fragment's view may not exist yet when the
                // caller searches right after this.
                ft.replace(binding.searchResultContainer.id, searchFragment!!, ChooseForumContainerFragment::class.java.simpleName)
                ft.commit()
            }
        } else {
            binding.tabContainer.visibility = View.VISIBLE
            binding.line.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE

            binding.searchResultContainer.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Activity) = start2(context)

        @JvmStatic
        fun start2(context: Activity) {
            val intent = Intent(context, ChooseForumActivity::class.java)
            // No system transition is used, so the panel's own slide and fade are the only visible
            // motion.
            context.overridePendingTransition(0, 0)
            context.startActivityForResult(intent, 10)
        }
    }

    /**
     * super.finish is deferred until the slide-down ends, so the panel visibly leaves before the
     * activity closes.
     */
    override fun finish() {
        overridePendingTransition(0, 0)
        binding.maskView.animate().alpha(0f).setDuration(300).start()
        // Moving down by one full screen height puts the panel completely off screen, mirroring
        // the 300 ms entry animation.
        val animator = binding.forumContainer.animate().translationY(DensityUtils.getScreenHeight().toFloat()).setDuration(300)
        animator.doOnEnd {
            super.finish()
        }
        animator.start()
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DensityUtils.adjustStatusBar(this)

        // Views are looked up once here; initViews and all listeners below depend on this.
        binding = Views(mContentView)

        initViews()

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The current EditText text is read rather than s, and the whole string is
                // forwarded as the search key.
                if (binding.searchEt.text?.isNotEmpty() == true) {
                    showSearchResult(true)

                    // Right after the first commit the fragment may have no view model yet; it
                    // then keeps the key and runs the search in onViewCreated.
                    searchFragment?.let {
                        it.searchForums(binding.searchEt.text.toString())
                    }
                } else {
                    showSearchResult(false)
                }
            }
        })

        // Returning false leaves the touch to the EditText so focus and the cursor still work;
        // logging happens once per tap, on ACTION_UP.
        binding.searchEt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val title = "选择论坛面板搜索栏"
                BbsTracker.logOnly(title)
                BbsTracker.logMethodEvent("view_select_forum_panel_search_box", title, "", "")
            }
            false
        }

        binding.closeIcon.setOnClickListener {
            BbsTracker.logMethodEvent("click_select_forum_panel_close", "", "", "")
            finish()
        }

        binding.maskView.alpha = 0f
        binding.maskView.animate().alpha(1f).setDuration(300).start()
        // A tap on the mask goes through the close icon, so it gets the same logging and finish.
        binding.maskView.setOnClickListener {
            binding.closeIcon.performClick()
        }

        // The panel starts one screen height below its place and slides to 0 over 300 ms.
        binding.forumContainer.translationY = DensityUtils.getScreenHeight().toFloat()
        binding.forumContainer.animate().translationY(0f).setDuration(300).start()
    }

    override fun getLayoutId() = R.layout.dialog_choose_forum
}
