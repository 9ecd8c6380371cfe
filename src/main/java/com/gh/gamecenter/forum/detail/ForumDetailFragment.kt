/*
 * Shows one forum's detail screen, loading the forum through a ViewModel keyed by the "bbs_id"
 * argument and hosting four ForumAnswerListFragment tabs (all, essence, Q&A, video) in a pager.
 * Each result from forumDetailLiveData is cached in forumDetail, and updateForumUI redraws the
 * header from that cached entity. Follow and unfollow change the entity in place and call
 * updateForumUI again. Pull-to-refresh is allowed only when the app bar is expanded and the
 * current child list is at its top, and a refresh goes to whichever tab is showing. The publish
 * dialog starts editors with request codes 200–202, onActivityResult asks the ViewModel to load
 * the new item, and answers from answerLiveData are inserted into the all tab.
 */
package com.gh.gamecenter.forum.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import butterknife.OnClick
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.base.fragment.BaseLazyTabFragment
import com.gh.common.MainThreadRunner
import com.gh.common.dialog.EventDialog
import com.gh.common.util.BbsTracker
import com.gh.common.util.DensityUtils
import com.gh.common.util.DualCallback
import com.gh.common.util.ImageFileUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.TrackerUtils
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLoginInFragment
import com.gh.common.util.runIfNotDebounced
import com.gh.common.util.safelyGetInRelease
import com.gh.common.util.setGoneIf
import com.gh.common.util.showPopupAsDropDown
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.databinding.ForumDetailBinding
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.SimpleGame
import com.gh.gamecenter.entity.UserEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.forum.moderator.ModeratorListActivity
import com.gh.gamecenter.forum.search.ForumOrUserSearchActivity
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.google.android.material.appbar.AppBarLayout
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import com.gh.common.util.checkLoginStatus
import com.gh.common.util.checkStoragePermissionForFragment
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity

/**
 * Tab order is fixed across the class: index 0 is all, 1 essence, 2 Q&A and 3 video, and the
 * filter, refresh and tracking code all rely on these indexes.
 */
class ForumDetailFragment : BaseLazyTabFragment() {

    /**
     * The four tab fragments stay null until fillFragments runs, which is why the refresh and
     * filter handlers check each one before use.
     */
    private var allFragment: ForumAnswerListFragment? = null
    private var essenceFragment: ForumAnswerListFragment? = null
    private var questionFragment: ForumAnswerListFragment? = null
    private var videoFragment: ForumAnswerListFragment? = null

    /**
     * onCreate reads this right after super.onCreate, so the base class must have called
     * getInflatedLayout by then; otherwise the lateinit access throws.
     */
    private lateinit var mBinding: ForumDetailBinding
    /**
     * Null until the first successful load, so every handler reads it with safe calls and falls
     * back to empty strings. Follow toggles change its me.isFollower in place.
     */
    private var forumDetail: ForumDetailEntity? = null
    /**
     * Read from the arguments in onCreate, with "" when missing. fillFragments copies it into each
     * tab's bundle, so the tabs only get the real id if they are built after onCreate.
     */
    private var bbsId = ""
    /**
     * Stays "" until the first successful load, so tracking calls made earlier send an empty
     * category.
     */
    private var forumCategory = ""

    private var viewModel: ForumDetailViewModel? = null

    /**
     * Holds the previously selected page so tab tracking can report the "from" tab before the new
     * index is stored.
     */
    private var currentTab = 0

    // 全部Tab排序
    private var allTabSort: String = "最新回复"

    // 视频Tab排序
    private var videoTabSort: String = "推荐"

    /**
     * True while the app bar's vertical offset is within 2px of fully expanded. It starts true
     * because the bar begins expanded.
     */
    private var isAtTop = true

    /**
     * Inflates with no parent and no attach, so the base class decides where the root view goes.
     */
    override fun getInflatedLayout(): View {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_forum_detail, null, false)
        return mBinding.root
    }

    /**
     * All four tabs share the same entrance and forum id and differ only in "path". Their order
     * here must match fillTitles and the 0–3 indexes used elsewhere.
     */
    override fun fillFragments(fragments: MutableList<Fragment>) {
        allFragment = ForumAnswerListFragment().with(bundleOf("entrance" to "论坛详情", "path" to "全部", "bbs_id" to bbsId)) as ForumAnswerListFragment
        essenceFragment = ForumAnswerListFragment().with(bundleOf("entrance" to "论坛详情", "path" to "精华", "bbs_id" to bbsId)) as ForumAnswerListFragment
        questionFragment = ForumAnswerListFragment().with(bundleOf("entrance" to "论坛详情", "path" to "问答", "bbs_id" to bbsId)) as ForumAnswerListFragment
        videoFragment = ForumAnswerListFragment().with(bundleOf("entrance" to "论坛详情", "path" to "视频", "bbs_id" to bbsId)) as ForumAnswerListFragment

        // The list order sets the page order in the pager.
        fragments.apply {
            add(allFragment!!)
            add(essenceFragment!!)
            add(questionFragment!!)
            add(videoFragment!!)
        }
    }

    /**
     * Titles line up by index with the fragments added in fillFragments.
     */
    override fun fillTitles(tabTitleList: MutableList<String>) {
        tabTitleList.apply {
            add("全部")
            add("精华")
            add("问答")
            add("视频")
        }
    }

    override fun createPagerAdapter(): PagerAdapter {
        // With this behaviour, only the visible page reaches the RESUMED state and the other pages
        // stay at STARTED.
        return object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // If there are fewer titles than pages, it falls back to the adapter's default
                // title.
                return if (titles.size > position) titles[position] else super.getPageTitle(position)
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemPosition(`object`: Any): Int {
                // Returning POSITION_NONE makes every notifyDataSetChanged drop and rebuild all
                // pages from the fragments list.
                return PagerAdapter.POSITION_NONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bbsId = arguments?.getString("bbs_id", "") ?: ""
        // The factory gives the ViewModel the forum id, so loadForumDetail and the follow calls
        // act on this forum.
        viewModel = ViewModelProviders.of(this, ForumDetailViewModel.ForumDetailFactory(bbsId)).get(ForumDetailViewModel::class.java)
        viewModel?.forumDetailLiveData?.observe(this, Observer {
            // The loading view is hidden for every result, success or failure. The retry click
            // shows it again before reloading.
            mBinding.reuseLoading.root.visibility = View.GONE
            if (it.status == ResourceStatus.SUCCESS) {
                mBinding.communityEdit.visibility = View.VISIBLE
                mBinding.forumContainer.visibility = View.VISIBLE
                mBinding.reuseNoConnection.root.visibility = View.GONE
                // A success without data leaves the previous UI and forumDetail unchanged.
                it.data?.also { forumDetailEntity ->
                    forumDetail = forumDetailEntity
                    // Only "official_bbs" counts as a general forum; any other type, including an
                    // empty one, is tracked as a game forum.
                    forumCategory = if (forumDetailEntity.type == "official_bbs") {
                        "综合论坛"
                    } else {
                        "游戏论坛"
                    }
                    BbsTracker.logClickEvent("view_forum_detail", bbsId, forumCategory, UserManager.getInstance().userId)
                    updateForumUI()
                }
            } else {
                mBinding.communityEdit.visibility = View.GONE
                mBinding.forumContainer.visibility = View.GONE
                val errorCode = it.exception?.code()
                // A 404 shows the empty page and a toast. Any other failure, or one with no
                // exception, shows the no-connection view, whose click reloads.
                if (errorCode != null && errorCode == 404) {
                    mBinding.reuseNoneData.root.findViewById<android.widget.TextView>(R.id.reuse_tv_none_data)?.text = "页面为空"
                    mBinding.reuseNoneData.root.visibility = View.VISIBLE
                    mBinding.reuseNoConnection.root.visibility = View.GONE
                    ToastUtils.showShortToast("内容可能已被删除")
                } else {
                    mBinding.reuseNoneData.root.visibility = View.GONE
                    mBinding.reuseNoConnection.root.visibility = View.VISIBLE
                }
            }
        })

        // 刷新指示器下移到状态栏和标题栏下方
        mBinding.refreshLayout.setProgressViewOffset(false, 0, DensityUtils.dpToPx(40f) + DensityUtils.getStatusBarHeight(requireContext().resources))
        // 只有 AppBarLayout 完全展开时才允许下拉刷新
        mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // 偏移不超过 2px 视为完全展开
            isAtTop = abs(verticalOffset) <= 2
            // Runs on every offset change. For example, an offset of -1 keeps isAtTop true and
            // lets the current list decide, while -3 disables refresh no matter where the list is.
            if (viewPager.currentItem < fragments.size) {
                val fragment = fragments.safelyGetInRelease(viewPager.currentItem)
                if (fragment != null) {
                    // The cast holds because fillFragments only adds ForumAnswerListFragment
                    // pages.
                    mBinding.refreshLayout.isEnabled = if (isAtTop) (fragment as ForumAnswerListFragment).isAtTop() else false
                }
            }
        })
    }

    /**
     * Does nothing while forumDetail is null. Each call re-sets every header element from the
     * entity, so it can be called again after any change to the entity.
     */
    fun updateForumUI() {
        forumDetail?.also { entity ->
            mBinding.forumDetail = entity
            // 角标
            if (entity.type == "official_bbs") {
                // General forums show their own icon with no corner badge. Game forums show the
                // game's icon and badge, or nothing if game is null.
                mBinding.forumThumbSmall.displayGameIcon(entity.icon, null)
                mBinding.forumThumbBig.displayGameIcon(entity.icon, null)
            } else {
                mBinding.forumThumbSmall.displayGameIcon(entity.game?.icon, entity.game?.iconSubscript)
                mBinding.forumThumbBig.displayGameIcon(entity.game?.icon, entity.game?.iconSubscript)
            }
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back_light)
            // 版主
            addModeratorAvatars(entity.moderator)

            // With pinned links, the list is shown with its own adapter. Without them, the tab bar
            // is pulled up 8dp and given a white background with rounded top corners.
            if (entity.topLink.isNotEmpty()) {
                mBinding.forumTopContentRv.visibility = View.VISIBLE
                mBinding.forumTopContentRv.let {
                    it.layoutManager = LinearLayoutManager(requireContext())
                    // An empty forum id or type is passed when the ViewModel or detail is missing.
                    it.adapter = ForumTopLinkAdapter(requireContext(), entity.topLink, viewModel?.bbsId
                            ?: "", forumDetail?.type
                            ?: "")
                }
            } else {
                (mBinding.tabContainer.layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = DensityUtils.dpToPx(-8f)
                }.let { mBinding.tabContainer.layoutParams = it }
                mBinding.tabContainer.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_shape_white_radius_5_top_only)
            }

            // With no background image, the banner is built from the forum or game icon. The
            // decoded bitmap is compressed and then set on ivBanner through MainThreadRunner.
            if (entity.background.isEmpty()) {
                ImageUtils.decodeBitmap(
                    if (entity.type == "official_bbs") entity.icon else entity.game?.icon,
                    object : DualCallback<Bitmap, Boolean> {
                        override fun onFirst(bitmap: Bitmap) {
                            val newBitmap = ImageFileUtils.compressBitmap(bitmap, 100)
                            MainThreadRunner.runOnMainThread {
                                mBinding.ivBanner.setImageBitmap(newBitmap)
                            }
                        }

                        // The second callback result is ignored.
                        override fun onSecond(t: Boolean) {
                        }
                    })
            } else {
                // A background image is loaded into draweeIcon, not into ivBanner.
                ImageUtils.loadImage(mBinding.draweeIcon, entity.background)
            }

            // 关注按钮
            mBinding.followTv.setTextColor(ContextCompat.getColor(requireContext(), if (entity.me?.isFollower == true) R.color.text_999999 else R.color.white))
            // Followers get grey text on a light pill; everyone else gets white text on the login
            // button background.
            mBinding.followTv.background = ContextCompat.getDrawable(requireContext(), if (entity.me?.isFollower == true) R.drawable.bg_shape_f5_radius_999 else R.drawable.login_btn_bg)

            // Called on every update; the stored show count inside showModeratorGuide limits how
            // often the guide appears.
            showModeratorGuide()
        }
    }

    /**
     * Logs the return click, then lets the current tab's fragment decide whether it handles back.
     */
    override fun onBackPressed(): Boolean {
        BbsTracker.logClickEvent("click_forum_detail_return", bbsId, forumCategory)
        return (fragments[mBinding.fragmentViewPager.currentItem] as ForumAnswerListFragment).onBackPressed()
    }

    @OnClick(R.id.reuse_no_connection, R.id.followTv, R.id.moderatorTv,
            R.id.gameZoneTv, R.id.forumThumbBig, R.id.searchIv, R.id.forumRuleContainer,
            R.id.filterContainer, R.id.videoFilterContainer, R.id.community_edit)
    /**
     * A single ButterKnife handler for every view listed in the annotation, dispatched by view id.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            // Tracks the entry using a page label chosen by the "game_bbs" type, then opens the
            // publish dialog.
            R.id.community_edit -> {
                forumDetail?.let {
                    val type = if (it.type == "game_bbs") "游戏论坛详情页" else "综合论坛详情页"
                    BbsTracker.logEntranceType(type, bbsId, forumCategory)
                }
                showCommunityEditWindow()
            }
            R.id.filterContainer -> {
                TrackUtils2.trackClick("论坛详情", "全部Tab", "过滤选项")
                // The chosen option is stored and shown on the bar, but it is only forwarded when
                // the all tab is current. That is always the case in practice, because this bar is
                // hidden on other pages.
                showFilterPopup(arrayListOf("最新发布", "最新回复")) {
                    allTabSort = it
                    mBinding.forumFilter.text = allTabSort

                    if (allFragment != null && viewPager.currentItem == 0) {
                        allFragment?.onFilterChanged(allTabSort)
                    }
                }
            }
            R.id.videoFilterContainer -> {
                TrackUtils2.trackClick("论坛详情", "视频Tab", "过滤选项")
                showFilterPopup(arrayListOf("推荐", "最新发布")) {
                    videoTabSort = it
                    mBinding.videoForumFilter.text = videoTabSort

                    // Same flow for the video tab: its bar is only visible on page 3, which is the
                    // only page that gets the new sort.
                    if (videoFragment != null && viewPager.currentItem == 3) {
                        videoFragment?.onFilterChanged(videoTabSort)
                    }
                }
            }
            // Shows the loading view again; the forumDetailLiveData observer hides it when the new
            // result arrives.
            R.id.reuse_no_connection -> {
                mBinding.reuseLoading.root.visibility = View.VISIBLE
                viewModel?.loadForumDetail()
            }
            R.id.followTv -> {
                // Debounced by view id, then gated on login, so fast repeat taps and logged-out
                // users send no request.
                runIfNotDebounced(R.id.followTv) {
                    runIfLoginInFragment(mEntrance) {
                        // An official forum has no game: it goes out with an empty one.
                        val entrance = ForumEntity(forumDetail?.id ?: "", forumDetail?.game ?: SimpleGame(), forumDetail?.name
                                ?: "", forumDetail?.icon
                                ?: "", type = forumDetail?.type ?: "")
                        // Chooses the action from the cached follower flag. If me is null, this
                        // takes the subscribe path and the flag assignment below is skipped, so
                        // the button stays in its unfollowed look after success.
                        if (forumDetail?.me?.isFollower == true) {
                            // The UI changes, the toast and the EBForumFollowChange broadcast only
                            // happen in the success callback, so a failed request leaves the state
                            // unchanged.
                            viewModel?.unsubscribe {
                                TrackUtils2.trackClick("论坛详情", "顶部区域", "取消关注")
                                forumDetail?.me?.isFollower = false
                                ToastUtils.showShortToast("取消成功")
                                updateForumUI()
                                EventBus.getDefault().post(EBForumFollowChange(entrance, false))
                            }
                        } else {
                            viewModel?.subscribe {
                                BbsTracker.logClickEvent("click_forum_detail_follow", bbsId, forumCategory, UserManager.getInstance().userId)
                                TrackUtils2.trackClick("论坛详情", "顶部区域", "关注")
                                forumDetail?.me?.isFollower = true
                                ToastUtils.showShortToast("关注成功")
                                updateForumUI()
                                EventBus.getDefault().post(EBForumFollowChange(entrance, true))
                            }
                        }
                    }
                }
            }
            R.id.forumRuleContainer -> {
                BbsTracker.logClickEvent("click_layout_description", bbsId, forumCategory)
                BbsTracker.logBbsClick(bbsId, forumCategory)
                // Opens a fixed news article by a constant id, whatever the forum.
                startActivity(NewsDetailActivity.createIntent(requireContext(), "5f4db9cc34d44d01b92fd670", "论坛详情"))
            }
            R.id.forumThumbBig -> {
                BbsTracker.logClickEvent("click_forum_detail_forum_icon", bbsId)
                TrackUtils2.trackClick("论坛详情", "顶部区域", "游戏图标")
                // Only tracked when the forum has no game or the game is inactive; nothing opens
                // in those cases.
                if (forumDetail?.game?.active == true) {
                    GameDetailActivity.startWithGameId(requireContext(), forumDetail?.game?.id
                            ?: "", mEntrance)
                }
            }
            R.id.gameZoneTv -> {
                BbsTracker.logClickEvent("click_strategy_zone", bbsId, forumCategory)
                // The tap is always logged, but navigation happens only when a zone exists. It
                // then opens the game detail with the fixed target argument 1.
                if (forumDetail?.zone != null) {
                    TrackUtils2.trackClick("论坛详情", "顶部区域", "游戏专区")
                    GameDetailActivity.startWithIdTarget(requireContext(), forumDetail?.game?.id
                            ?: "", 1, mEntrance)
                }
            }
            R.id.moderatorTv -> {
                BbsTracker.logClickEvent("click_forum_member", bbsId, forumCategory)
                BbsTracker.logBbsVisit(bbsId, forumCategory)
                // Passes the forum's id, name and type so the moderator list can show this forum.
                requireContext().startActivity(ModeratorListActivity.createIntent(requireContext(), forumDetail?.id
                        ?: "", forumDetail?.name ?: "", forumDetail?.type
                        ?: "", mEntrance, "论坛详情"))
            }
            R.id.searchIv -> {
                BbsTracker.logSearchButton("论坛详情页搜索按钮")
                BbsTracker.logClickEvent("click_forum_detail_search")
                // Search is scoped to this forum through bbsId.
                requireContext().startActivity(ForumOrUserSearchActivity.launcher.createIntent(requireContext(), bbsId, "论坛详情"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so answers are only inserted while the view exists.
        viewModel?.answerLiveData?.observeNonNull(viewLifecycleOwner) {
            onAnswerSelected(it)
        }

        // Moves the toolbar below the status bar by the top inset and consumes the insets so child
        // views do not pad again.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.appBar) { _, insets ->
            (mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        // Finishes the whole activity instead of going through onBackPressed's child delegation.
        mBinding.toolbar.setNavigationOnClickListener {
            BbsTracker.logClickEvent("click_forum_detail_return", bbsId, forumCategory)
            requireActivity().finish()
        }

        mBinding.forumTopContentRv.layoutManager = LinearLayoutManager(requireContext())
        // Switches the toolbar between its expanded and collapsed look at half the scroll range.
        // With totalScrollRange 300, an offset of -151 collapses it and -150 keeps it expanded.
        mBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isAdded) {
                return@OnOffsetChangedListener
            }
            val scrollRange = abs(verticalOffset)
            if (scrollRange > appBarLayout.totalScrollRange / 2) {
                // An empty title acts as the "expanded" flag, so setToolbarDarkMode only runs when
                // the state changes, not on every scroll pixel.
                if ((mBinding.titleTv.text ?: "").isEmpty()) {
                    mBinding.titleTv.text = forumDetail?.name ?: ""
                    mBinding.forumThumbSmall.visibility = View.VISIBLE
                    setToolbarDarkMode(true)
                }
            } else {
                if (!(mBinding.titleTv.text ?: "").isEmpty()) {
                    mBinding.titleTv.text = ""
                    mBinding.forumThumbSmall.visibility = View.GONE
                    setToolbarDarkMode(false)
                }
            }

            // Only an exact match with the full range, meaning fully collapsed, turns the title
            // text black.
            if (scrollRange == appBarLayout.totalScrollRange) {
                mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        })

        viewPager.doOnPageSelected {
            // Each sort bar is only visible on its own tab, and showFilterPopup relies on that to
            // pick the current sort.
            mBinding.filterContainer.setGoneIf(it != 0)
            mBinding.videoFilterContainer.setGoneIf(it != 3)

            // Tracking reports the old and new tab names before currentTab is overwritten.
            TrackUtils2.trackClick("论坛详情", getTabName(currentTab), getTabName(it))
            currentTab = it
            // The newly selected page is told to update its video state.
            if (it < fragments.size) {
                (fragments.safelyGetInRelease(it) as ForumAnswerListFragment).postVideoUpdate()
            }

            when (it) {
                0 -> {
                    BbsTracker.logBbsFilter("click_all_tab", bbsId, forumCategory, "", allTabSort)
                }
                1 -> {
                    BbsTracker.logClickEvent("click_essence_tab", bbsId, forumCategory)
                }
                2 -> {
                    BbsTracker.logClickEvent("click_question_tab", bbsId, forumCategory)
                }
                3 -> {
                    BbsTracker.logBbsFilter("click_video_tab", bbsId, forumCategory, "", videoTabSort)
                }
            }
        }

        // Only the current page's list is refreshed. The spinner stays on until stopRefresh is
        // called.
        mBinding.refreshLayout.setOnRefreshListener {
            if (allFragment != null && viewPager.currentItem == 0) {
                allFragment?.refreshList()
            }

            if (essenceFragment != null && viewPager.currentItem == 1) {
                essenceFragment?.refreshList()
            }

            if (questionFragment != null && viewPager.currentItem == 2) {
                questionFragment?.refreshList()
            }

            if (videoFragment != null && viewPager.currentItem == 3) {
                videoFragment?.refreshList()
            }
        }

        // Logged once per view creation.
        TrackerUtils.trackForumDetailView(bbsId, "论坛详情")
    }

    /**
     * Only 0, 1 and 2 have their own names; any other index, including 3, returns "问答Tab".
     */
    fun getTabName(tab: Int): String {
        return when (tab) {
            0 -> "全部Tab"
            1 -> "精华Tab"
            2 -> "问答Tab"
            else -> "问答Tab"
        }
    }

    /**
     * Ends the pull-to-refresh spinner that the refresh listener started.
     */
    fun stopRefresh() {
        mBinding.refreshLayout.isRefreshing = false
    }

    /**
     * true gives the collapsed look: a white toolbar and status bar, a black title, and dark
     * status-bar, back and search icons. false gives transparent bars with white or light icons
     * over the banner.
     */
    fun setToolbarDarkMode(isDarkMode: Boolean) {
        mBinding.titleTv.setTextColor(ContextCompat.getColor(requireContext(), if (isDarkMode) R.color.black else R.color.white))
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), if (isDarkMode) R.color.white else R.color.transparent))
        DensityUtils.setStatusBarColor(requireActivity(), if (isDarkMode) R.color.white else R.color.transparent, true)
        if (isDarkMode) {
            DensityUtils.setStatusBarDarkMode(requireActivity(), true)
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
            mBinding.searchIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_forum_detail_search))
        } else {
            DensityUtils.setStatusBarDarkMode(requireActivity(), false)
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back_light)
            mBinding.searchIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_forum_detail_search_light))
        }
    }

    /**
     * Only successful results are handled. Codes 200, 201 and 202 match the article, question and
     * video publish listeners below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                200 -> {
                    data?.also { it ->
                        val articleId = it.getStringExtra("article_id") ?: return
                        val communityId = it.getStringExtra("community_id") ?: return
                        viewModel?.loadArticle(communityId, articleId)
                    }
                }
                201 -> {
                    val questionId = data?.getStringExtra("question_id") ?: return
                    viewModel?.loadQuestion(questionId)
                }
                202 -> {
                    // The video is read as a Parcelable stored under ForumVideoEntity's simple
                    // class name.
                    val video = data?.getParcelableExtra<ForumVideoEntity>(ForumVideoEntity::class.java.simpleName) ?: return
                    viewModel?.loadVideo(video.id)
                }
            }
        }
    }

    /**
     * 显示或隐藏底部的发布按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBTypeChange) {
        // Event types other than these two are ignored.
        when (status.type) {
            "EB_SHOW_QUESTION_BUTTON" -> {
                setCommunityEditVisibility(View.VISIBLE)
            }
            "EB_HIDE_QUESTION_BUTTON" -> {
                setCommunityEditVisibility(View.GONE)
            }
        }
    }

    /**
     * Always goes to the all tab, whichever page is showing.
     */
    fun onAnswerSelected(entity: AnswerEntity) {
        allFragment?.insertAnswer(entity)
    }

    /**
     * 仅在 AppBarLayout 完全展开时才允许开启下拉刷新
     */
    fun setRefreshEnabled(enabled: Boolean) {
        // A child's request to enable refresh is ignored unless the app bar is expanded.
        mBinding.refreshLayout.isEnabled = if (isAtTop) enabled else false
    }

    override fun onStop() {
        super.onStop()
        // Stay time is whole seconds since startPageTime, using integer division; for example,
        // 2999 ms logs 2.
        BbsTracker.logStayTime("论坛详情页", "jump_forum_detail", (System.currentTimeMillis() - startPageTime) / 1000, bbsId, forumCategory, "", "")
    }

    /**
     * 社区发布按钮状态改变
     */
    private fun setCommunityEditVisibility(visibility: Int) {
        // Returns early when the visibility is unchanged, so repeated events do not replay the
        // animation.
        if (mBinding.communityEdit.visibility == visibility) return
        if (visibility == View.GONE) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.button_anim_exit)
            mBinding.communityEdit.startAnimation(anim)
        } else {
            val anim = AnimationUtils.loadAnimation(context, R.anim.button_anim_enter)
            mBinding.communityEdit.startAnimation(anim)
        }

        // The new visibility is applied right away, while the animation plays on top of it.
        mBinding.communityEdit.visibility = visibility
    }

    /**
     * 显示社区发布弹窗
     */
    private fun showCommunityEditWindow() {
        // Builds a bottom-anchored dialog as wide as the screen and as tall as its content,
        // holding the publish options.
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.community_edit_window, null)
        val resources = resources
        val dm = resources.displayMetrics
        val w = dm.widthPixels
        val lp = ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)

        val dialog = EventDialog(requireContext(), R.style.DialogWindowTransparent, "论坛详情", UserManager.getInstance().community.name, null, "发布-空白", "发布-返回", false)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.community_publication_animation)
        }
        dialog.setContentView(view, lp)
        dialog.show()

        // If there is no detail yet, or the type is not "game_bbs", the general-forum label is
        // used.
        val entranceLocation = forumDetail?.run { if (type == "game_bbs") "游戏论坛详情页" else "综合论坛详情页" } ?: "综合论坛详情页"
        BbsTracker.logEntranceBbsSimple(entranceLocation, bbsId, forumCategory)

        // Each option gets the fragment, the entry label and the dialog, and dismisses the dialog
        // once its editor starts.
        view.findViewById<View>(R.id.community_edit_article_container).setOnClickListener(ArticlePostClickListener(this, entranceLocation, dialog))
        view.findViewById<View>(R.id.community_edit_question_container).setOnClickListener(QuestionPostClickListener(this, entranceLocation, dialog))
        view.findViewById<View>(R.id.community_edit_video_container).setOnClickListener(VideoPostClickListener(this, entranceLocation, dialog))
        view.findViewById<View>(R.id.community_edit_close).setOnClickListener(PublishMenuCloseListener(dialog))
    }

    /**
     * 排序弹出框
     */
    private fun showFilterPopup(items: ArrayList<String>, callback: (String) -> Unit) {
        val inflater = LayoutInflater.from(requireContext())
        val layout = inflater.inflate(R.layout.layout_popup_container, null)
        // Focusable with outside touch enabled, so a tap outside closes the popup.
        val popupWindow = PopupWindow(layout, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(0))
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
        }

        val container = layout.findViewById<LinearLayout>(R.id.container)
        items.forEach { item ->
            val itemView = inflater.inflate(R.layout.layout_popup_option_item, container, false)
            // An item is highlighted when it matches the sort of the bar that is currently
            // visible. Since at most one bar shows at a time, on the video tab with videoTabSort
            // "推荐" only "推荐" is highlighted.
            val isSelected = if (mBinding.filterContainer.visibility == View.VISIBLE && allTabSort == item) {
                true
            } else mBinding.videoFilterContainer.visibility == View.VISIBLE && videoTabSort == item
            if (isSelected) {
                (itemView as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
            } else {
                (itemView as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_999999))
            }

            container.addView(itemView)
            val textView = itemView.findViewById<TextView>(R.id.hint_text)
            textView.text = item
            // A tap first passes the item's text to the callback, then closes the popup.
            itemView.setOnClickListener(PopupTextClickListener(callback, item, popupWindow))
        }

        // The popup is anchored under whichever tab's filter bar is visible; that bar's arrow turns
        // 180 degrees while the popup is open and is reset in the dismiss listener.
        val isVideoFilter = mBinding.videoFilterContainer.visibility == View.VISIBLE
        val arrow = if (isVideoFilter) mBinding.videoFilterArrow else mBinding.filterArrow
        popupWindow.setOnDismissListener {
            arrow.rotation = 0f
        }

        arrow.rotation = 180f
        popupWindow.showPopupAsDropDown(if (isVideoFilter) mBinding.videoFilterContainer else mBinding.filterContainer)
    }

    /**
     * Rebuilds the row of 20dp round moderator avatars with a white 1dp border. Every avatar after
     * the first overlaps the one before it by 8dp.
     */
    private fun addModeratorAvatars(list: List<UserEntity>) {
        mBinding.drawOrderLayout.removeAllViews()
        list.forEachIndexed { index, user ->
            val draweeView = SimpleDraweeView(requireContext())
            val roundingParam = RoundingParams()
            roundingParam.setRoundAsCircle(true)
            roundingParam.setBorder(ContextCompat.getColor(requireContext(), R.color.white), dpToPxFromApp(1f).toFloat())

            val builder = GenericDraweeHierarchyBuilder(resources)
            builder.setFadeDuration(500)
            builder.setRoundingParams(roundingParam)
            builder.setPressedStateOverlay(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.pressed_bg)))
            builder.setPlaceholderImage(R.drawable.occupy2, ScalingUtils.ScaleType.FIT_CENTER)
            builder.setBackground(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.placeholder_bg)))
            builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)

            draweeView.hierarchy = builder.build()
            val layoutParams = LinearLayout.LayoutParams(dpToPxFromApp(20f), dpToPxFromApp(20f))
            draweeView.layoutParams = layoutParams

            if (index != 0) {
                // This changes the same params object already set on the view, so it takes effect
                // before the view is laid out.
                layoutParams.leftMargin = dpToPxFromApp(-8f)
            }

            ImageUtils.loadImage(draweeView, user.icon)

            // Tracks the tap, then reuses the moderator link's click handler for its tracking and
            // navigation.
            draweeView.setOnClickListener {
                TrackUtils2.trackClick("论坛详情", "顶部区域", "版主头像")
                mBinding.moderatorTv.performClick()
            }

            mBinding.drawOrderLayout.addView(draweeView)
        }
    }

    /**
     * Shows the guide only while the stored count is below 2, one second after the call. With a
     * stored count of 1, the run shows it once and writes 2, and later calls return early.
     */
    private fun showModeratorGuide() {
        // 版主引导最多显示两次
        val guideShownCount = PreferenceUtils.getInt2("forum_detail_moderator_guide")
        if (guideShownCount >= 2) return
        // The current count is handed to the runnable, which adds one and saves the result.
        val count = AtomicReference<Int?>(guideShownCount)
        postDelayedRunnable(ModeratorGuideShowRunnable(mBinding, this, count), 1000L)
    }


    /**
     * On tap, the user must be logged in and then grant storage permission. After both, the entry
     * is tracked, the video publisher starts with request 202, and the dialog closes. If the
     * fragment is detached, the tap does nothing.
     */
    class VideoPostClickListener internal constructor(private val mFragment: ForumDetailFragment, private val mEvent: String, private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = mFragment.context ?: return
            checkLoginStatus(context, "论坛详情", doAction = {
                checkStoragePermissionForFragment(mFragment) {
                    TrackUtils2.trackEvent("论坛详情", "发布", "发视频")
                    BbsTracker.logEntranceBbs(mEvent, mFragment.bbsId, mFragment.forumCategory)
                    val forumDetail = mFragment.forumDetail
                    // For a forum with no game, the icon and badge are null.
                    val community = CommunityEntity(forumDetail?.id
                            ?: "", forumDetail?.name
                            ?: "", icon = forumDetail?.game?.icon, iconSubscript = forumDetail?.game?.iconSubscript)
                    mFragment.startActivityForResult(VideoPublishActivity.launcher.getCommunityIntent(mFragment.requireContext(), community, null, forumDetail?.type
                            ?: "", true, mFragment.mEntrance, "论坛详情"), 202)
                    mDialog.dismiss()
                }
            })
        }
    }

    /**
     * Same login and permission gates as the video option; starts the question editor with request
     * 201.
     */
    class QuestionPostClickListener internal constructor(private val mFragment: ForumDetailFragment, private val mEvent: String, private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = mFragment.context ?: return
            checkLoginStatus(context, "论坛详情", doAction = {
                checkStoragePermissionForFragment(mFragment) {
                    TrackUtils2.trackEvent("论坛详情", "发布", "提问")
                    BbsTracker.logEntryBbs(mEvent, mFragment.bbsId, mFragment.forumCategory)
                    val forumDetail = mFragment.forumDetail
                    val community = CommunityEntity(forumDetail?.id
                            ?: "", forumDetail?.name
                            ?: "", icon = forumDetail?.game?.icon, iconSubscript = forumDetail?.game?.iconSubscript)
                    mFragment.startActivityForResult(QuestionEditActivity.createCommunityIntent(mFragment.requireContext(), community, type = forumDetail?.type
                            ?: ""), 201)
                    mDialog.dismiss()
                }
            })
        }
    }

    /**
     * Same gates again; starts the article editor with request 200.
     */
    class ArticlePostClickListener internal constructor(private val mFragment: ForumDetailFragment, private val mEvent: String, private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = mFragment.context ?: return
            checkLoginStatus(context, "论坛详情", doAction = {
                checkStoragePermissionForFragment(mFragment) {
                    TrackUtils2.trackEvent("论坛详情", "发布", "发帖子")
                    BbsTracker.logEntranceType(mEvent, mFragment.bbsId, mFragment.forumCategory)
                    val forumDetail = mFragment.forumDetail
                    val community = CommunityEntity(forumDetail?.id
                            ?: "", forumDetail?.name
                            ?: "", icon = forumDetail?.game?.icon, iconSubscript = forumDetail?.game?.iconSubscript)
                    mFragment.startActivityForResult(ArticleEditActivity.createCommunityIntent(mFragment.requireContext(), community, type = forumDetail?.type
                            ?: ""), 200)
                    mDialog.dismiss()
                }
            })
        }
    }

    /**
     * Tracks the close with the current community name, then dismisses the dialog.
     */
    class PublishMenuCloseListener internal constructor(private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            TrackUtils2.trackEvent("论坛详情", UserManager.getInstance().community.name, "发布-关闭")
            BbsTracker.logOpen()
            mDialog.dismiss()
        }
    }

    /**
     * Binds one option's text to the popup's callback.
     */
    class PopupTextClickListener(private val callback: (String) -> Unit, private val text: String,
                                 private val window: PopupWindow
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            callback(text)
            window.dismiss()
        }
    }

    /**
     * Holds the binding and fragment directly, so it reads views from the binding it was given.
     */
    class ModeratorGuideShowRunnable(private val binding: ForumDetailBinding, private val fragment: ForumDetailFragment,
                                     private val showCounter: AtomicReference<Int?>
    ) : Runnable {

        override fun run() {
            // Any throwable is swallowed. If a step fails, the remaining steps are skipped,
            // including the show-count update.
            try {
                val location = IntArray(2)
                binding.tvSubtitle.getLocationOnScreen(location)
                // 将引导提示与 tvSubtitle 水平对齐（左移 16dp）
                val params = binding.moderatorGuideContainer.layoutParams as ViewGroup.MarginLayoutParams
                // Aligns the guide with the subtitle's screen x minus 16dp. For example, x = 200px
                // at density 3 gives a left margin of 152px.
                params.leftMargin = location[0] - 16f.dpToPxFromApp()
                binding.moderatorGuideContainer.layoutParams = params
                // make moderator guide layout visible with fade in animation
                binding.moderatorGuideContainer.alpha = 0f
                binding.moderatorGuideContainer.visibility = View.VISIBLE
                // Fades in from fully transparent over 200 ms.
                binding.moderatorGuideContainer.animate().alpha(1f).setDuration(200L).start()

                // 点击关闭按钮
                binding.moderatorGuideClose.setOnClickListener {
                    // Closing fades out and sets the view to GONE only when the animation ends.
                    if (binding.moderatorGuideContainer.visibility != View.GONE) {
                        binding.moderatorGuideContainer.animate().alpha(0f).setDuration(200L).withEndAction {
                            binding.moderatorGuideContainer.visibility = View.GONE
                        }.start()
                    }
                }
                // 3秒后自动消失
                fragment.postDelayedRunnable({
                    try {
                        if (binding.moderatorGuideContainer.visibility != View.GONE) {
                            binding.moderatorGuideContainer.animate().alpha(0f).setDuration(200L).withEndAction {
                                binding.moderatorGuideContainer.visibility = View.GONE
                            }.start()
                        }
                    } catch (ignore: Throwable) {
                    }
                }, 3000L)

                // A null count counts as 0. The new total is saved, and showModeratorGuide checks
                // that saved value against its limit of 2.
                val showCount = (showCounter.get() ?: 0) + 1
                showCounter.set(showCount)
                PreferenceUtils.putInt2("forum_detail_moderator_guide", showCount)
            } catch (ignore: Throwable) {
            }
        }
    }
}
