/*
 * Builds a user's personal home page from a PersonalViewModel: onCreate starts loading the
 * profile, badges and counts, then observes the results and pushes them into the PersonalBinding.
 * The first profile emission binds the header through bindPersonalInfo, builds the two-page
 * comments/posts pager through initViewPager, and logs a tracking event; later emissions only
 * rebind the header. The header changes with the viewer: their own page gets edit,
 * change-background and share controls, while another user's page gets a follow or unfollow
 * control and a popup with share and report actions. The layout comes from getInflatedLayout, so
 * every binding access is null-safe and lets views that are not inflated yet pass silently.
 */
package com.gh.gamecenter.personalhome

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import butterknife.OnClick
import com.ghyx.game.R
import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.base.pager.ContainerPagerAdapter
import com.gh.common.constant.Constants
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.EventTracker
import com.gh.common.util.ImageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.WebHelper
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLoginInFragment
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.UserInfoActivity
import com.gh.gamecenter.UserInfoEditActivity
import com.gh.gamecenter.databinding.PersonalBinding
import com.gh.gamecenter.entity.MessageUnreadEntity
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.login.UserInfoViewModel
import com.gh.gamecenter.message.UnreadViewModel
import com.gh.gamecenter.personalhome.fans.FansActivity
import com.gh.gamecenter.personalhome.followers.FollowersActivity
import com.gh.gamecenter.personalhome.history.HistoryViewModel
import com.gh.gamecenter.personalhome.history.PersonalHistoryFragment
import com.gh.gamecenter.personalhome.home.UserCommentHistoryFragment
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp

class UserHomeFragment : BaseFragment<Any>() {
    /**
     * Holds the viewed user's id and does all profile, badge, follow and report loading; every "is
     * this my own page" check compares its user id with UserManager's.
     */
    lateinit var mUserHomeViewModel: PersonalViewModel
    lateinit var mUserViewModel: UserInfoViewModel
    private lateinit var mMessageUnreadViewModel: UnreadViewModel
    /**
     * Only set inside bindPersonalInfo when the binding exists; share and several click handlers
     * check isInitialized before reading it.
     */
    lateinit var mPersonalEntity: PersonalEntity
    var mBitmap: Bitmap? = null
    lateinit var mPopupWindow: PopupWindow
    /**
     * Badge and game counts are kept only to build the share text; a zero count drops its line
     * from that text.
     */
    var mBadgeCount = 0
    var mGameCount = 0
    /**
     * Taken from the "path" argument; used as the tracking location and passed on to the follower
     * and fan screens.
     */
    var mPath = ""
    var mHomeBinding: PersonalBinding? = null

    /**
     * Copies the current constraints of infoContainer, detaches the avatar's bottom and pins its
     * top 50dp below the status bar, then writes them back. BackgroundHeightUpdater is posted on
     * userCountContainer, so it runs after this constraint change has been queued rather than
     * against the old layout.
     */
    private fun adjustUserIconConstraint() {
        mHomeBinding?.run {
            val constrainSet = ConstraintSet()
            constrainSet.clone(infoContainer)
            constrainSet.clear(R.id.user_icon, ConstraintSet.BOTTOM)
            constrainSet.connect(R.id.user_icon, ConstraintSet.TOP, R.id.statusBarView, ConstraintSet.BOTTOM, dpToPxFromApp(50f))
            constrainSet.applyTo(infoContainer)
            userCountContainer.post(BackgroundHeightUpdater(this, this@UserHomeFragment))
        }
    }

    /**
     * Inflates the custom tab layout with the application's base context and sets the title only
     * when tab_title is a CheckedTextView; any other view type keeps its layout text.
     */
    private fun createTabView(tabTitle: String): View {
        val tabView = LayoutInflater.from(HaloApp.getInstance().application.baseContext)
            .inflate(R.layout.tab_item_user_home, null)

        val tabTitleTv = tabView.findViewById<View>(R.id.tab_title)
        if (tabTitleTv is CheckedTextView) {
            tabTitleTv.text = tabTitle
        }

        return tabView
    }

    private fun showMorePopup() {
        // The popup is built once and reused on later taps; the isInitialized guard stops the
        // listeners from being attached again.
        if (!::mPopupWindow.isInitialized) {
            val morePopupView = View.inflate(activity, R.layout.popup_user_home_more, null)
            mPopupWindow = PopupWindow(morePopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            morePopupView.findViewById<TextView>(R.id.shareBtn).setOnClickListener {
                EventTracker.logEvent("click_share", "更多面板")
                mPopupWindow.dismiss()
                share()
            }
            morePopupView.findViewById<TextView>(R.id.reportBtn).setOnClickListener {
                EventTracker.logEvent("click_report", "更多面板")
                mPopupWindow.dismiss()
                WebHelper.showReportDialog(requireContext()) { reason, content ->
                    mUserHomeViewModel.reportUser(reason, content)
                }
            }
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
            mPopupWindow.isTouchable = true
            mPopupWindow.isFocusable = true
            mPopupWindow.isOutsideTouchable = true
        }

        // Anchored under the more icon and shifted 49dp left.
        mPopupWindow.showAsDropDown(mHomeBinding?.ivMore, dpToPxFromApp(-49f), 0)
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so it must be called after
     * layout; Bitmap.createBitmap throws for a zero width or height.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Builds the share text from the cached counts, for example mGameCount = 3 and mBadgeCount = 0
     * give the game line followed by the fixed closing line. Nothing is shared until
     * bindPersonalInfo has stored mPersonalEntity.
     */
    fun share() {
        val text = StringBuilder().run {
            append(if (mGameCount == 0) "" else "好燃~ 玩过 $mGameCount 款游戏\n")
            append(if (mBadgeCount == 0) "" else "给力~ 已领取 $mBadgeCount 枚徽章\n")
            append("要好玩，上星云")
        }.toString()

        if (::mPersonalEntity.isInitialized) {
            // 渠道标识固定为 internal，与 publish 相同时才使用 dev 页面地址
            ShareUtils.getInstance(requireContext()).share(
                    requireActivity(),
                    mHomeBinding?.root,
                    (if ("internal" == "publish") "https://static-web.example/userhome-dev/index.html#/"
                    else "https://static-web.example/userhome/index.html#/") + "?user=${mPersonalEntity.id}",
                    mPersonalEntity.icon,
                    "【推荐】来自星云盒子的${mPersonalEntity.name}",
                    text, ShareUtils.ShareEntrance.userHome, mPersonalEntity.id, null)
        }
    }

    /**
     * The fragment's view is the root of the data-binding layout inflated here, and mHomeBinding
     * is set only at this point.
     */
    override fun getInflatedLayout(): View {
        mHomeBinding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.fragment_home, null, false)
        return mHomeBinding!!.root
    }

    /**
     * Logs the same name and user id value twice: once under the entry path and once under a
     * location-independent category.
     */
    fun trackUserInfo(name: String) {
        TrackUtils2.trackEvent("个人主页", mPath, StringUtils.buildTrackValue(name, mUserHomeViewModel.getUserId()))
        TrackUtils2.trackEvent("个人主页", "不区分位置", StringUtils.buildTrackValue(name, mUserHomeViewModel.getUserId()))
    }

    /**
     * Picks the starting page from the "position" argument; when that is missing or negative the
     * counts decide. If gameComment = 0, qaCount = 2 and video = 0, the sum is 2, so page 1
     * (posts) opens; when all counts are 0, or any game comment exists, page 0 opens.
     */
    fun initViewPager(personalEntity: PersonalEntity) {
        var position = arguments?.getInt("position", -1) ?: -1

        val tabType = HistoryViewModel.TabType.fromType(arguments?.getString("type"))

        val count = personalEntity.count

        if (position <= -1) {
            position = if (count.gameComment > 0 || count.qaCount + count.video + count.gameComment <= 0) 0 else 1
        }

        // Fragments already restored under the tag "android:switcher:<pager id>:<index>" are
        // reused, so a recreated fragment does not add a second copy of either page.
        val tag = "android:switcher:" + mHomeBinding?.viewPager?.id + ":"

        // Index 0 holds the user's game comments (with the excellent ones on top), index 1 the posts.
        val commentFragment = childFragmentManager.findFragmentByTag(tag + "0")
                ?: UserCommentHistoryFragment.newInstance(mUserHomeViewModel.getUserId())
        val fragment = childFragmentManager.findFragmentByTag(tag + "1")
                ?: PersonalHistoryFragment.newInstance(
                        mUserHomeViewModel.getUserId(),
                        HistoryViewModel.Scene.QUESTION_ANSWER,
                        count,
                        tabType)
        // Page order must match the tab titles and the hard-coded index 1 in the page listener and
        // in onBackPressed, which cast fragments[1] to PersonalHistoryFragment.
        fragments = listOf(commentFragment, fragment)
        val tabs = listOf("评论", "发布")

        val viewpager = mHomeBinding!!.viewPager
        val tabLayout = mHomeBinding!!.tabLayout
        val tabIndicator = mHomeBinding!!.tabIndicator
        // A limit equal to the page count keeps both pages alive while switching between them.
        viewpager.offscreenPageLimit = fragments.size
        viewpager.adapter = ContainerPagerAdapter(childFragmentManager, fragments, tabs)
        viewpager.currentItem = position
        viewpager.doOnPageSelected { pos ->
            TrackUtils2.trackEvent("个人主页详情", "个人主页详情", tabs[pos])
            // Only the posts page at index 1 autoplays video.
            if (pos == 1) {
                (fragments[1] as PersonalHistoryFragment).autoPlayVideo()
            }
        }

        tabLayout.setupWithViewPager(viewpager)
        tabIndicator.setupWithTabLayout(tabLayout)
        tabIndicator.setupWithViewPager(viewpager)

        // 添加 TabItem 之后设置样式
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            tab.customView = createTabView(tabs[i])
        }

        // Applies the selected style to the tab matching the starting page chosen above.
        BaseFragment_TabLayout.setupTabSelectionStyles(tabLayout, viewpager.currentItem)
    }


    override fun getLayoutId(): Int {
        return 0
    }


    /**
     * On the posts page the back press goes to PersonalHistoryFragment first, and its result is
     * returned as is.
     */
    override fun onBackPressed(): Boolean {
        if (mHomeBinding?.viewPager?.currentItem == 1) {
            return (fragments[1] as PersonalHistoryFragment).onBackPressed()
        }
        return super.onBackPressed()
    }

    /**
     * Filled by initViewPager; it stays empty until the first profile emission arrives.
     */
    var fragments: List<androidx.fragment.app.Fragment> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPath = arguments?.getString("path") ?: ""
        // Falls back to an empty id when no "user_id" argument is given; the view model factory
        // receives it either way.
        val userId = arguments?.getString("user_id") ?: ""

        mUserHomeViewModel = ViewModelProviders.of(this,
                PersonalViewModel.PersonalViewModelFactory(HaloApp.getInstance().application, userId))
                .get(PersonalViewModel::class.java)
        mUserViewModel = ViewModelProviders.of(this,
                UserInfoViewModel.UserInfoViewModelFactory(HaloApp.getInstance().application))
                .get(UserInfoViewModel::class.java)

        mMessageUnreadViewModel = ViewModelProviders.of(this, null).get(UnreadViewModel::class.java)
        mUserHomeViewModel.loadPersonalInfo()
        mUserHomeViewModel.loadBadgeList()
        mUserHomeViewModel.clearData()

        mHomeBinding?.zoomLayout?.setZoomView(mHomeBinding?.userBackgroundContainer);

        // A null adapter marks the first successful load: the error view is swapped for the
        // content and the pager is built once. For the viewer's own page, the icon, name,
        // introduction, border and background come from the cached UserInfoViewModel data, with
        // empty strings when the data is missing.
        mUserHomeViewModel.getPersonalEntityLiveData().observeNonNull(this) { personalEntity ->
            if (mHomeBinding?.viewPager?.adapter == null) {
                view?.findViewById<View>(R.id.container)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.reuse_no_connection)?.visibility = View.GONE
                if (mUserHomeViewModel.getUserId() == UserManager.getInstance().userId) {
                    val userInfoFromLiveData = mUserViewModel.getUserInfo()
                    val userInfoEntity = userInfoFromLiveData?.value?.data
                    personalEntity.icon = userInfoEntity?.icon ?: ""
                    personalEntity.name = userInfoEntity?.name ?: ""
                    personalEntity.introduce = userInfoEntity?.introduce ?: ""
                    personalEntity.iconBorder = userInfoEntity?.iconBorder
                    personalEntity.background = userInfoEntity?.background
                }
                bindPersonalInfo(personalEntity)
                initViewPager(personalEntity)
                trackUserInfo(personalEntity.name)
            } else {
                bindPersonalInfo(personalEntity)
            }
        }

        // A non-empty list shows the share icon and the name text, which is set to the badge
        // count, and hides the back icon; the first badge with wear set becomes the avatar image
        // and opens through BadgeClickListener. On the own page a further badge load is triggered
        // after every emission.
        mUserHomeViewModel.getBadgesLiveData().observeNonNull(this) { badges ->
            mBadgeCount = badges.size
            if (badges.isNotEmpty()) {
                mHomeBinding?.shareIv?.visibility = View.VISIBLE
                mHomeBinding?.nameTv?.visibility = View.VISIBLE
                mHomeBinding?.backIv?.visibility = View.GONE
                mHomeBinding?.nameTv?.text = mBadgeCount.toString()
                badges.firstOrNull { it.wear }?.let {
                    ImageUtils.loadImage(mHomeBinding?.avatar, it.icon)
                    mHomeBinding?.avatar?.setOnClickListener(BadgeClickListener(it, this))
                }
            } else {
                mHomeBinding?.shareIv?.visibility = View.GONE
                mHomeBinding?.nameTv?.visibility = View.GONE
                mHomeBinding?.backIv?.visibility = View.VISIBLE
            }
            if (mUserHomeViewModel.getUserId() == UserManager.getInstance().userId) {
                mUserHomeViewModel.loadBadges()
            }
        }

        // The level label is capped for display, so a level of 12 shows as "Lv9 "; only the own
        // page opens the level center on click.
        mUserHomeViewModel.getIntLiveData().observeNonNull(this) { gradeLevel ->
            mHomeBinding?.let {
                it.levelContainer.visibility = View.VISIBLE
                it.levelContainer.setOnClickListener {
                    if (mUserHomeViewModel.getUserId() == UserManager.getInstance().userId) {
                        EventTracker.logEvent("click_grade_label", "个人主页")
                        EventTracker.logEvent("view_grade", "等级中心页")
                        AppRouter.openUserLevel(requireContext())
                    }
                }
                val displayLevel = if (gradeLevel > 9) 9 else gradeLevel
                it.levelTv.text = "Lv${displayLevel} "
            }
        }

        // The more icon is shown only for a positive value from this LiveData.
        mUserHomeViewModel.getBadgeCountLiveData().observeNonNull(this) { gradeLevel ->
            mHomeBinding?.moreIv?.visibility = if (gradeLevel > 0) View.VISIBLE else View.GONE
        }


        // Hides the content and shows the no-connection view; tapping it reloads the profile and
        // clears data, and a success then goes back through the first-load branch above because
        // the adapter is still null.
        mUserHomeViewModel.getNetworkError().observeNonNull(this) {
            view?.findViewById<View>(R.id.container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.reuse_no_connection)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.reuse_no_connection)?.setOnClickListener {
                mUserHomeViewModel.loadPersonalInfo()
                mUserHomeViewModel.clearData()
            }
            toast("网络异常")
        }

        mUserHomeViewModel.getCountLiveData().observe(this, Observer {
            mGameCount = it
        })

        mMessageUnreadViewModel.unreadLiveData.observeNonNull(this) {
            updateMessageUnread(it)
        }

        // Edits to the signed-in user's profile are written into the profile already held by the
        // view model and rebound; other users' pages ignore them.
        mUserViewModel.getUserInfoUpdates().observeNonNull(this) {
            val userInfoEntity = it.data
            if (userInfoEntity != null && mUserHomeViewModel.getUserId() == UserManager.getInstance().userId) {
                mUserHomeViewModel.getPersonalEntityLiveData().value?.apply {
                    icon = userInfoEntity.icon ?: ""
                    name = userInfoEntity.name ?: ""
                    introduce = userInfoEntity.introduce
                    iconBorder = userInfoEntity.iconBorder
                    background = userInfoEntity.background
                    bindPersonalInfo(this)
                }
            }
        }
    }

    /**
     * Unread badges are bound only on the viewer's own page; the new-fans label is hidden when the
     * fan count is 0.
     */
    fun updateMessageUnread(message: MessageUnreadEntity) {
        if (mUserHomeViewModel.getUserId() == UserManager.getInstance().userId) {
            mHomeBinding?.setMessageUnread(message)
            mHomeBinding?.newFansTv?.setGoneIf(message.fans == 0) // 粉丝
        }
    }

    /**
     * Does nothing until the binding exists; otherwise it stores the entity for share and the
     * click handlers, flushes data binding immediately, and then sets up the header branch for own
     * page, a followed user, or any other user.
     */
    fun bindPersonalInfo(personalEntity: PersonalEntity) {
        mHomeBinding?.let { homeBinding ->
            mPersonalEntity = personalEntity
            homeBinding.personal = personalEntity
            homeBinding.executePendingBindings()
            // 调整头像位置
            adjustUserIconConstraint()

            // The background is decoded only for a non-empty URL, and BackgroundBitmapCallback
            // receives the result.
            if (personalEntity.background?.url?.isNotEmpty() == true) {
                ImageUtils.decodeBitmap(personalEntity.background?.url ?: "", BackgroundBitmapCallback(homeBinding, this, personalEntity))
            }
            homeBinding.userAvatar.display(personalEntity.iconBorder?.url, personalEntity.icon, "")
            ImageUtils.loadImageByWidth(homeBinding.userSmallIcon, personalEntity.icon)

            if (mUserHomeViewModel.getUserId() == UserManager.getInstance().userId) {
                homeBinding.ivMore.visibility = View.GONE
                homeBinding.ivShare.visibility = View.VISIBLE
                homeBinding.userEditBtn.visibility = View.VISIBLE
                homeBinding.userChangeBgBtn.visibility = View.VISIBLE
                homeBinding.recentVisitContainer.visibility = View.VISIBLE
                homeBinding.recentVisitorIcon.setOnClickListener {
                    AppRouter.openUserHomePage(requireContext(), personalEntity.lastVisitor?.id,
                            "个人主页-最近来访")
                }
                homeBinding.changeBgTips.apply {
                    // The change-background tip shows only while has_click_change_bg is false and
                    // the tip flag is still true; showing it writes the flag false, so a later
                    // bind that reads false hides the tip.
                    visibility = if (!PreferenceUtils.getBoolean2("has_click_change_bg")) {
                        if (PreferenceUtils.getBooleanWithDefault(Constants.SP_SHOW_CHANGE_BG_TIPS, true)) {
                            PreferenceUtils.putBoolean2(Constants.SP_SHOW_CHANGE_BG_TIPS, false)
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.GONE
                    }
                }
                homeBinding.userChangeBgBtn.setOnClickListener(ChangeBackgroundClickListener(homeBinding, this, personalEntity))
                homeBinding.changeBgTips.setOnClickListener(ToolbarClickProxy(homeBinding))

                // whats up
                homeBinding.fansTv.setOnClickListener {
                        EventTracker.logEvent("click_what's_up", "个人主页")
                        startActivity(UserInfoEditActivity.createIntent(context, "introduce"))
                }

            } else if (personalEntity.me.isFollower()) {
                homeBinding.userConcernedBtn.visibility = View.VISIBLE
                homeBinding.userConcernContainer.visibility = View.GONE
                homeBinding.ivMore.visibility = View.VISIBLE
                homeBinding.ivShare.visibility = View.GONE
                homeBinding.changeBgTips.visibility = View.GONE
                homeBinding.newFansTv.visibility = View.GONE
            } else {
                homeBinding.ivMore.visibility = View.VISIBLE
                homeBinding.ivShare.visibility = View.GONE
                homeBinding.changeBgTips.visibility = View.GONE
                homeBinding.newFansTv.visibility = View.GONE
                homeBinding.userConcernedBtn.visibility = View.GONE
                homeBinding.userConcernContainer.visibility = View.VISIBLE
            }

            // Checks only for a non-null URL, unlike the decode above, so an empty URL still gets
            // the click listener.
            if (personalEntity.background?.url != null) {
                homeBinding.userBackground.setOnClickListener(BackgroundImageClickListener(homeBinding, this, personalEntity))
            }

            homeBinding.regulationIcon.setOnClickListener {
                // Opens the regulation dialog only on the viewer's own page and only after a
                // profile is stored.
                if (::mPersonalEntity.isInitialized && mUserHomeViewModel.getUserId() == UserManager.getInstance().userId) {
                    EventTracker.logEvent("click_test_label", "个人主页")
                    DialogUtils.showPassRegulationDialog(requireContext(), mPersonalEntity.icon)
                }
            }

            homeBinding.badgeContainer.setOnClickListener {
                if (::mPersonalEntity.isInitialized) {
                    EventTracker.logEvent("click_badge_label", "个人主页")
                    AppRouter.openBadgeShare(requireContext(), mPersonalEntity.id, mPersonalEntity.name, mPersonalEntity.icon)
                }
            }

            homeBinding.userAvatar.setOnClickListener(AvatarClickListener(homeBinding, this, personalEntity))

            homeBinding.userFollowerContainer.setOnClickListener {
                EventTracker.logEvent("click_follow", "个人主页")
                TrackUtils2.trackEvent("个人主页详情", "个人主页详情", "关注数")
                startActivity(FollowersActivity.createIntent(requireContext(), mUserHomeViewModel.getUserId(), mEntrance, mPath))
            }

            homeBinding.userFansContainer.setOnClickListener {
                EventTracker.logEvent("click_follower", "个人主页")
                TrackUtils2.trackEvent("个人主页详情", "个人主页详情", "粉丝数")
                requireContext().startActivity(FansActivity.createIntent(requireContext(), mUserHomeViewModel.getUserId(), mEntrance, mPath))
            }

            homeBinding.userVoteContainer.setOnClickListener(LikeClickListener(homeBinding, this, personalEntity))

            homeBinding.userEditBtn.setOnClickListener {
                EventTracker.logEvent("click_edit", "个人主页")
                TrackUtils2.trackEvent("个人主页详情", "个人主页详情", "编辑按钮")
                requireContext().startActivity(UserInfoActivity.createIntent(requireContext()))
            }

            // Following requires login; runIfLoginInFragment gates the follow call.
            homeBinding.userConcernContainer.setOnClickListener {
                this@UserHomeFragment.runIfLoginInFragment("个人主页-关注-[关注]") {
                    TrackUtils2.trackEvent("个人主页详情", "个人主页详情", "关注按钮")
                    mUserHomeViewModel.follow()
                }
            }

            // Unfollowing also requires login and then a confirmation dialog; cancelling does
            // nothing.
            homeBinding.userConcernedBtn.setOnClickListener {
                this@UserHomeFragment.runIfLoginInFragment("个人主页-关注-[关注]") {
                    TrackUtils2.trackEvent("个人主页详情", "个人主页详情", "关注按钮")
                    DialogUtils.showAlertDialog(requireContext(), "取消关注",
                            "确定要取消关注 ${personalEntity.name} 吗？",
                            "确定取消", "暂不取消", DialogUtils.ConfirmListener {
                        mUserHomeViewModel.unfollow()
                    }, null as DialogUtils.CancelListener?)
                }
            }
        }
    }

    /**
     * Butterknife routes the more, share and back icon clicks here by view id.
     */
    @OnClick(R.id.iv_more, R.id.iv_share, R.id.iv_back)
    fun onViewClicked(v: View){
        when (v.id) {
            R.id.iv_more -> {
                EventTracker.logEvent("click_more", "个人主页")
                EventTracker.logEvent("view_panel-more", "更多面板")
                showMorePopup()
            }
            R.id.iv_share -> {
                EventTracker.logEvent("click_share", "个人主页")
                share()
            }
            R.id.iv_back -> requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the app bar offset listener after the view exists; the binding is asserted
        // non-null here because getInflatedLayout has already set it.
        mHomeBinding?.appBar?.addOnOffsetChangedListener(AppBarOffsetListener(mHomeBinding!!, this))
    }
}
