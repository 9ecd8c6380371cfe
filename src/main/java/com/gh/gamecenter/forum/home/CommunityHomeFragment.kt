/*
 * Hosts the community home screen: a view pager with three tabs (recommended feed, forum,
 * activity), a search entry, and a bottom dialog for publishing a post, question or video.
 * onFragmentFirstVisible creates the view model, builds the pages and shows a one-time guide. The
 * publish dialog starts an editor with request code 200, 201 or 202, and onActivityResult passes
 * the returned id to the view model. An article arriving on articleLiveData is prepended to the
 * first tab's list. EventBus events switch pages, scroll the feed to the top and show or hide the
 * edit button, and pager callbacks restyle the tab titles.
 */
package com.gh.gamecenter.forum.home

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.gh.base.pager.ContainerPagerAdapter
import com.gh.base.fragment.BaseFragment3
import com.gh.common.dialog.EventDialog
import com.gh.common.util.BbsTracker
import com.gh.common.util.DensityUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.checkStoragePermissionForFragment
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.doOnScroll
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLogin
import com.gh.common.util.showRegulationTestDialogIfNeededInFragment
import com.gh.gamecenter.databinding.CommunityTabBinding
import com.gh.gamecenter.databinding.TabItemBinding
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.eventbus.EBSkip
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.eventbus.EBUISwitch
import com.gh.gamecenter.forum.search.ForumOrUserSearchActivity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunityHomeFragment : BaseFragment3() {

    /**
     * Stays null until onFragmentFirstVisible, so every use goes through a safe call and does
     * nothing before then.
     */
    private var viewModel: ArticleDetailViewModel? = null

    var binding: CommunityTabBinding? = null
    /**
     * Index 0 must hold a ForumArticleListFragment, because onBackPressed and the EBUISwitch
     * handler cast it with a hard `as`.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = arrayListOf("推荐", "论坛", "活动")
    /**
     * Filled in tab order by setupViewPager, so an index here matches a pager position in
     * getTextViewAndUpdateTabColors.
     */
    val tabViews = ArrayList<TextView>()

    /**
     * These are mutable vars in the companion, so every instance of this fragment shares them.
     */
    companion object {
        var textColorPrimary = getAppColor(R.color.text_333333)
        var textColorSecondary = getAppColor(R.color.text_666666)
        var tabTextSize = 16F
    }

    override fun getStubLayoutId() = R.layout.community_tab

    override fun bindViews(inflatedView: View) {
        binding = CommunityTabBinding.bind(inflatedView)
    }

    override fun onFragmentFirstVisible() {
        viewModel = ViewModelProviders
            .of(this, null)
            .get(ArticleDetailViewModel::class.java)

        super.onFragmentFirstVisible()
        setupViewPager()

        showGuideIfNeeded()
    }

    private fun showGuideIfNeeded() {
        // The guide shows only once: the flag is written right after it appears, whether or not
        // the user dismisses it.
        if (PreferenceUtils.getBoolean2("community_home_guide")) {
            return
        }
        binding?.let {
            it.guideContainer.visibility = View.VISIBLE
            it.guideContainer.setOnClickListener(GuideHideClickListener(it))
            it.guideIv.setOnClickListener(GuideDismissClickListener(it, this))

            // The tip image starts fully transparent and fades in through a runnable posted 500 ms
            // later.
            it.guideTipIv.alpha = 0F
            it.guideTipIv.postDelayed(FadeInBindingRunnable(it), 500L)
        }
        PreferenceUtils.putBoolean2("community_home_guide", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed editor results are ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            200 -> {
                // Both extras are required; if either one is missing, nothing is loaded.
                val articleId = data?.getStringExtra("article_id") ?: return
                val communityId = data.getStringExtra("community_id") ?: return
                viewModel?.loadArticle(communityId, articleId)
            }
            201 -> {
                data?.getStringExtra("question_id")?.let { viewModel?.loadQuestion(it) }
            }
            202 -> {
                // The video entity is read under the key of its class's simple name.
                data?.getParcelableExtra<ForumVideoEntity>(ForumVideoEntity::class.java.simpleName)?.let {
                    viewModel?.loadForumVideo(it.id)
                }
            }
        }
    }

    override fun bindListeners() {
        super.bindListeners()

        // The observer is tied to the view lifecycle, and it is attached only if viewModel already
        // exists when bindListeners runs.
        viewModel?.articleLiveData?.observeNonNull(viewLifecycleOwner) {
            insertArticle(it)
        }

        binding?.apply {
            searchContainer.setOnClickListener {
                BbsTracker.logEmpty()
                BbsTracker.logSearchClick("社区搜索栏")
                requireContext().startActivity(
                    ForumOrUserSearchActivity.launcher.createIntent(requireContext(), "", "论坛首页")
                )
            }
            communityEditBtn.setOnClickListener {
                BbsTracker.logNoArgAlt()
                showEditWindow()
            }
        }
    }

    private fun setupViewPager() {
        // Selects the tab to open on; with no arguments or no key it falls back to 0, the first
        // tab.
        val subPosition = arguments?.getInt("sub_position") ?: 0
        binding?.let {
            fragments.clear()

            // Reuse fragments already restored by the pager adapter
            val findFragmentByTag: (Int) -> Fragment? = { index ->
                val viewPager = it.viewPager
                val viewPagerTag = "android:switcher:" + viewPager.id + ":"
                childFragmentManager.findFragmentByTag(viewPagerTag + index)
            }

            // The lookup matches tags of the form android:switcher:<viewPagerId>:<index>. For
            // example, a page already restored under ...:0 is reused instead of adding a second
            // copy; if no fragment has that tag, a new one is created.
            val articleListFragment = findFragmentByTag(0)
                ?: ForumArticleListFragment().with(bundleOf("entrance" to "社区", "path" to "推荐"))

            fragments.add(articleListFragment)

            val forumHomeFragment = findFragmentByTag(1)
                ?: ForumHomeFragment().with(bundleOf("entrance" to "社区"))

            fragments.add(forumHomeFragment)


            val forumActivityFragment = findFragmentByTag(2)
                ?: ForumActivityFragment().with(bundleOf("entrance" to "活动"))
            fragments.add(forumActivityFragment)


            // With three pages the limit is 3, so all pages stay alive while the user switches
            // tabs.
            it.viewPager.offscreenPageLimit = fragments.size
            it.viewPager.adapter = ContainerPagerAdapter(childFragmentManager, fragments, tabTitles)

            // Both listeners receive subPosition along with the binding and this fragment.
            it.viewPager.doOnScroll(
                onPageSelected = TabSelectListener(it, this, subPosition),
                onPageScrolled = TabScrollListener(it, this, subPosition)
            )

            // The tab layout must be bound to the pager before the indicator is attached to both
            // and before the tabs are read below.
            it.tabLayout.setupWithViewPager(it.viewPager)
            it.indicatorView.setupWithTabLayout(it.tabLayout)
            it.indicatorView.setupWithViewPager(it.viewPager)
            it.indicatorView.setIndicatorWidth(18)
            // Each tab gets a custom title view, and its padding is zeroed so the custom view sets
            // the spacing.
            repeat(it.tabLayout.tabCount) { index ->
                val tab = it.tabLayout.getTabAt(index)
                tab?.let { localTab ->
                    val tabItemBinding = createTabView(localTab.text?.toString() ?: "")
                    tabViews.add(tabItemBinding.titleTv)
                    localTab.customView = tabItemBinding.root
                    localTab.view.setPadding(0, 0, 0, 0)
                }
            }

            // The jump to subPosition is queued through postRunnable after all custom tab views
            // exist.
            postRunnable(ScrollToTabRunnable(it, this, subPosition))
        }
    }

    /**
     * Every tab starts in the secondary color at the shared text size; the selected one is
     * recolored later by getTextViewAndUpdateTabColors.
     */
    private fun createTabView(text: String): TabItemBinding {
        val inflater = LayoutInflater.from(requireContext())
        return TabItemBinding.inflate(inflater).also {
            it.titleTv.text = text
            it.titleTv.setTextSize(tabTextSize)
            it.titleTv.setTextColor(textColorSecondary)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The light status bar is set again on each resume.
        DensityUtils.setStatusBarLightMode(requireActivity(), true)
        BbsTracker.logEventSimpleAlt("view_community")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busNine: EBUISwitch) {
        val bType = busNine.position
        // Only position 2 is handled. An empty fragments list means the pager is not set up yet,
        // so the event is dropped.
        if (bType == 2) {
            if (fragments.isEmpty()) return

            val firstFragment = fragments[0] as ForumArticleListFragment
            firstFragment.scrollToTop()

            setEditButtonVisibility(View.VISIBLE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(skip: EBSkip) {
        // The page index from the event is applied as is, with no range check here.
        binding?.viewPager?.currentItem = skip.currentItem
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBTypeChange) {
        binding?.viewPager?.let {
            // Show and hide requests for the edit button take effect only while the first tab is
            // showing.
            if (it.currentItem != 0) return
            if (status.type == "EB_SHOW_QUESTION_BUTTON") {
                setEditButtonVisibility(View.VISIBLE)
            } else if (status.type == "EB_HIDE_QUESTION_BUTTON") {
                setEditButtonVisibility(View.GONE)
            }
        }
    }

    private fun setEditButtonVisibility(visibility: Int) {
        binding?.let {
            // Returning early avoids replaying the enter or exit animation when the button is
            // already in the requested state.
            if (it.communityEditBtn.visibility == visibility)
                return

            if (visibility == View.GONE) {
                val hideAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.button_anim_exit);
                it.communityEditBtn.startAnimation(hideAnimation);
            } else {
                val showAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.button_anim_enter);
                it.communityEditBtn.startAnimation(showAnimation);
            }
            // Visibility changes at once, while the animation started above plays on the view.
            it.communityEditBtn.visibility = visibility
        }
    }

    override fun onBackPressed(): Boolean {
        // On the first tab the list fragment handles back itself
        binding?.viewPager?.let {
            // On the first tab the list fragment's answer is final; other tabs fall back to the
            // base class.
            if (it.currentItem == 0) {
                return (fragments[0] as ForumArticleListFragment).onBackPressed()
            }
        }
        return super.onBackPressed()
    }

    /**
     * Requires setupViewPager to have run, since fragments[0] is read directly. The safe cast
     * makes the call do nothing if that page is not the article list.
     */
    fun insertArticle(article: ArticleEntity) {
        val frag = fragments[0]
        (frag as? ForumArticleListFragment)?.prependArticle(article)
    }

    fun setCurrentPage(index: Int) {
        binding?.viewPager?.setCurrentItem(index)
    }

    fun showEditWindow() {
        // Inflated with no parent; its size comes from the layout params passed to setContentView.
        val contentView = LayoutInflater.from(context).inflate(R.layout.community_edit_window, null)

        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        // The dialog spans the full screen width and wraps its content height.
        val lp = ViewGroup.LayoutParams(width, height)

        val dialog = EventDialog(
            requireContext(),
            R.style.DialogWindowTransparent,
            "社区",
            UserManager.getInstance().community.name,
            null,
            "发布-空白",
            "发布-返回",
            false
        )
        // Anchors the window to the bottom edge with its own enter and exit animation.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.community_publication_animation)

        dialog.setContentView(contentView, lp)
        dialog.show()
        BbsTracker.logEntranceBbsSimple("推荐信息流", "", "")

        // Each option runs the login check, then the storage permission, then the regulation
        // dialog. Only after all three pass does it start the editor, with the request code
        // onActivityResult expects, and dismiss the dialog.
        contentView.findViewById<View>(R.id.community_edit_article_container).setOnClickListener {
            context?.runIfLogin("论坛首页") {
                checkStoragePermissionForFragment {
                    showRegulationTestDialogIfNeededInFragment {
                        TrackUtils2.logCommunityPublish("论坛首页", "发布", "发帖子")
                        BbsTracker.logEntranceType("推荐信息流", "","")
                        startActivityForResult(
                            ArticleEditActivity.getIntent(requireContext()),
                            200
                        )
                        dialog.dismiss()
                    }
                }
            }
        }

        contentView.findViewById<View>(R.id.community_edit_question_container).setOnClickListener {
            context?.runIfLogin("论坛首页") {
                checkStoragePermissionForFragment {
                    showRegulationTestDialogIfNeededInFragment {
                        TrackUtils2.logCommunityPublish("论坛首页", "发布", "提问")
                        BbsTracker.logEntryBbs("推荐信息流", "", "")
                        startActivityForResult(
                            QuestionEditActivity.createTypeIntent(requireContext()),
                            201
                        )
                        dialog.dismiss()
                    }
                }
            }
        }

        // Kept in a variable because the first-time guide below hides it and its listeners reveal
        // it again.
        val videoContainer = contentView.findViewById<View>(R.id.community_edit_video_container)
        videoContainer.setOnClickListener {
            context?.runIfLogin("论坛首页") {
                checkStoragePermissionForFragment {
                    showRegulationTestDialogIfNeededInFragment {
                        TrackUtils2.logCommunityPublish("论坛首页", "发布", "发视频")
                        BbsTracker.logEntranceBbs("推荐信息流", "", "")
                        startActivityForResult(
                            VideoPublishActivity.launcher.getCommunityIntent(
                                requireContext(),
                                null, null, "", false,
                                mEntrance,
                                "论坛首页"
                            ),
                            202
                        )
                        dialog.dismiss()
                    }
                }
            }
        }

        contentView.findViewById<View>(R.id.community_edit_close).setOnClickListener(DismissDialogClickListener(dialog))

        // On the first opening, the video option is hidden behind a guide overlay. The flag is
        // saved immediately, so the guide never appears twice.
        if (!PreferenceUtils.getBoolean2("community_home_video_guide")) {
            videoContainer.visibility = View.INVISIBLE

            val guideBg = contentView.findViewById<View>(R.id.emptyView)
            val guideContainer = contentView.findViewById<View>(R.id.guideContainer)
            val guideImage = contentView.findViewById<View>(R.id.guideIv)
            val guideTipImage = contentView.findViewById<View>(R.id.guideTipIv)
            // Worked example: with a 1080 px wide screen and density 3, 64 dp is 192 px, so (1080
            // − 576) / 4 = 126 px.
            val itemWidth = (resources.displayMetrics.widthPixels - 64F.dpToPxFromApp() * 3) / 4

            guideBg.visibility = View.VISIBLE
            // Tapping the dimmed background closes the whole dialog.
            guideBg.setOnClickListener(CloseDialogClickListener(dialog))

            guideContainer.visibility = View.VISIBLE
            guideContainer.setOnClickListener(ShowVideoEditClickListener(videoContainer, guideContainer))

            val layoutParams = guideImage.layoutParams as ViewGroup.MarginLayoutParams
            // Continuing the example, 126 − 84 (28 dp) = 42 px of right margin.
            layoutParams.rightMargin = itemWidth - 28F.dpToPxFromApp()
            guideImage.layoutParams = layoutParams
            // Tapping the guide image and tapping its container both get listeners built from the
            // same two views.
            guideImage.setOnClickListener(ShowVideoEditAndClickListener(videoContainer, guideContainer))

            guideTipImage.alpha = 0F
            guideTipImage.postDelayed(FadeInViewRunnable(guideTipImage), 500L)
            PreferenceUtils.putBoolean2("community_home_video_guide", true)
        }
    }

    /**
     * The tab at position gets the primary color and every other tab the secondary one. Typefaces
     * change only when positionOffset is 0, meaning the pager has settled. For example, position 1
     * at offset 0.4 recolors tab 1 but keeps all weights; at offset 0, tab 1 turns bold and the
     * rest turn normal.
     */
    fun getTextViewAndUpdateTabColors(position: Int, positionOffset: Float) {
        tabViews.forEachIndexed { index, textView ->
            if (index == position) {
                textView.setTextColor(textColorPrimary)
                if (positionOffset == 0F) {
                    // Resetting to a plain typeface first stops styles from stacking before bold
                    // is applied.
                    textView.setTypeface(null, Typeface.NORMAL)
                    textView.setTypeface(textView.typeface, Typeface.BOLD)
                }
            } else {
                textView.setTextColor(textColorSecondary)
                if (positionOffset == 0F) {
                    textView.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }
}
