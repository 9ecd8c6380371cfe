/*
 * Runs a screen where the user previews avatar borders, grouped into category tabs, and submits
 * one. onCreate reads an optional category id argument, gets two view models and observes the user
 * info, the icon border update result and the category list. When a non-empty category list
 * arrives, setupTabs builds one list fragment per category, binds a ViewPager and TabLayout with
 * custom tab views, and preselects the tab whose id matches the argument. setSelectedBorder
 * previews a border on the avatar, keeps it in selectedBorder and toggles the commit button. Every
 * method that touches views returns early until getInflatedLayout has created mBinding.
 */
package com.gh.gamecenter.personalhome.border

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.util.ActionTracker
import com.gh.common.util.DensityUtils
import com.gh.common.util.EventTracker
import com.gh.common.util.ImageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.observeNonNull
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.SelectUserIconActivity
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.databinding.FragmentAvatarBorderBinding
import com.gh.gamecenter.entity.AvatarBorderCategoryEntity
import com.gh.gamecenter.entity.AvatarBorderEntity
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.login.UserInfoViewModel
import com.google.android.material.tabs.TabLayout
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

/**
 * The layout comes from getInflatedLayout rather than a resource id, which is why getLayoutId
 * returns 0.
 */
class AvatarBorderFragment : BaseFragment<Any>() {

    var viewModel: UserInfoViewModel? = null
    private var categoryViewModel: AvatarBorderViewModel? = null
    /** 标签页列表 */
    var categories: List<AvatarBorderCategoryEntity>? = null
    /**
     * Null until getInflatedLayout runs, so view-model callbacks that arrive before inflation are
     * silently dropped by the early returns.
     */
    var mBinding: FragmentAvatarBorderBinding? = null
    var loadingDialog: LoadingDialogFragment? = null
    /** 已选的头像框 */
    var selectedBorder: AvatarBorderEntity? = null
        /**
         * Only setSelectedBorder assigns it, so it is null whenever no border is picked.
         */
        private set
    /** 标签对应列表，用于适配器加载及创建 tab 视图 */
    val tabTitles = ArrayList<String>()
    /** 列表 fragments，用于适配器加载 */
    val mFragments = ArrayList<Fragment>()
    /** 当前选中的标签 position */
    var currentPosition = 0
    /** 参数传入的分类 id，可能为空 */
    private var categoryId = ""
    /** 与 categoryId 匹配的默认选中标签位置 */
    private var selectedIndex = 0
    /** 仅首次加载时回显用户已使用的头像框 */
    private var firstLoad = true

    /**
     * Inflates with no parent, so the root layout params from the XML are not applied; the title
     * is set only when tab_title is a CheckedTextView.
     */
    private fun createTabView(title: String): View {
        val context = HaloApp.getInstance().application.baseContext
        val view = LayoutInflater.from(context).inflate(R.layout.tab_item_avatar_border, null)
        val tabTitle = view.findViewById<View>(R.id.tab_title)
        if (tabTitle is CheckedTextView) {
            tabTitle.text = title
        }
        return view
    }

    fun setupTabs() {
        val bind = mBinding ?: return
        tabTitles.clear()
        mFragments.clear()
        // Matches FragmentPagerAdapter's default tag "android:switcher:<viewId>:<position>", so
        // fragments restored by the child manager after recreation are reused instead of
        // duplicated; for index 2 the lookup is the prefix plus "2".
        val fragmentTag = "android:switcher:${bind.viewPager.id}:"
        categories?.forEachIndexed { index, entity ->
            if (categoryId.isNotBlank()) {
                if (categoryId == entity.id) {
                    selectedIndex = index
                }
            }
            tabTitles.add(entity.name)
            // 按 ViewPager 默认 tag 复用已存在的 Fragment
            var fragment = childFragmentManager.findFragmentByTag(fragmentTag + index)
            if (fragment == null) {
                fragment = AvatarBorderListFragment().with(bundleOf("category_id" to entity.id, "is_free" to entity.isFree))
            }
            mFragments.add(fragment)
        }

        // Keeps every category page alive so switching tabs does not rebuild list pages.
        bind.viewPager.offscreenPageLimit = mFragments.size
        // With this behavior only the visible page is resumed; the other pages stop at STARTED.
        bind.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = mFragments.size

            override fun getPageTitle(position: Int): CharSequence? {
                // Falls back to the default title when a position has no recorded title.
                return if (tabTitles.size > position) {
                    tabTitles[position]
                } else {
                    super.getPageTitle(position)
                }
            }

            override fun getItem(position: Int): Fragment = mFragments[position]
        }
        // setupWithViewPager recreates the tabs from page titles, so custom views must be set
        // after it or they would be lost.
        bind.tabLayout.setupWithViewPager(bind.viewPager)
        // 在 setupWithViewPager 后设置 item 的 view
        for (i in 0 until bind.tabLayout.tabCount) {
            val itemTab = bind.tabLayout.getTabAt(i) ?: continue
            itemTab.setCustomView(createTabView(itemTab.text?.toString() ?: ""))
            // Every tab gets 16dp left padding; right padding is 8dp except on the last tab, which
            // gets 16dp so the row ends with a margin. With three tabs, tab 2 is padded 16/16 and
            // tabs 0 and 1 are padded 16/8.
            val rightPadding = if (i == bind.tabLayout.tabCount - 1) {
                // 滑到最后右侧留边距
                16f.dpToPxFromApp()
            } else {
                8f.dpToPxFromApp()
            }
            itemTab.view.setPadding(16f.dpToPxFromApp(), 0, rightPadding, 0)
        }
        // The page is chosen before the listener below is added, so the initial tab's bold state
        // is applied by hand on the next line.
        bind.viewPager.currentItem = selectedIndex
        bind.tabLayout.getTabAt(selectedIndex)?.let {
            updateTabState(tab = it, isSelected = true)
        }
        bind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabState(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabState(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateTabState(tab, true)
                val position = tab?.position
                // Tabs are built from categories in order, so the tab position indexes the same
                // category; a null tab skips the event.
                categories?.get(position ?: return)?.let { entity ->
                    EventTracker.logPendantEvent("click_tab_pendant_catalog", "头像挂件页", "", entity.id)
                }
            }
        })
        // Keeps currentPosition in step with swipes as well as tab taps.
        bind.viewPager.doOnPageSelected { currentPosition = it }
    }

    fun setBottomBarVisible(visible: Boolean) {
        val bind = mBinding ?: return
        bind.bottomContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Works only on tabs with a custom view from createTabView; other tabs are ignored. INVISIBLE
     * keeps the indicator's space so the title does not shift.
     */
    fun updateTabState(tab: TabLayout.Tab?, isSelected: Boolean) {
        val view = tab?.customView ?: return
        val tabIndicator: ImageView = view.findViewById(R.id.tab_indicator)
        val tabTitle: TextView = view.findViewById(R.id.tab_title)
        tabIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        tabTitle.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, which setupTabs treats as no preselection.
        categoryId = arguments?.getString("category_id") ?: ""
        categoryViewModel = ViewModelProviders.of(this, null).get(AvatarBorderViewModel::class.java)
        viewModel =
            ViewModelProviders.of(this, UserInfoViewModel.UserInfoViewModelFactory(HaloApp.getInstance().application))
                .get(UserInfoViewModel::class.java)

        // An empty background URL falls back to the bundled drawable. The avatar and its worn
        // border are drawn only on the first emission, so later refreshes do not overwrite a
        // border being previewed.
        viewModel?.userInfo?.observeNonNull(this) {
            val bind = mBinding ?: return@observeNonNull
            if (it.data?.background?.url.isNullOrEmpty()) {
                ImageUtils.setResourceImage(bind.forumBackground, R.drawable.bg_avatar_border)
            } else {
                ImageUtils.loadImage(bind.forumBackground, it.data?.background?.url)
            }
            // 先回显用户已使用的头像框
            if (firstLoad) {
                bind.userAvatar.display(it.data?.iconBorder?.url, it.data?.icon ?: "")
                firstLoad = false
            }
        }

        // Refreshes only the avatar image, for example after the user changes the icon, leaving
        // the border preview as is.
        viewModel?.userInfoUpdates?.observe(this) {
            val bind = mBinding ?: return@observe
            bind.userAvatar.displayAvatar(it.data?.icon ?: "")
        }

        // 如果提交成功了，就返回上一页
        viewModel?.iconBorderUpdates?.observe(this) {
            // The dialog is dismissed for both outcomes. On success the action is tracked and the
            // activity closes; the value is then reset to false so a later replay to an observer
            // does not finish again.
            loadingDialog?.dismiss()
            if (it) {
                ActionTracker.trackAction("wear_avatar_frame")
                requireActivity().finish()
                viewModel?.iconBorderUpdates?.value = false
            }
        }

        categoryViewModel?.categories?.observeNonNull(this) {
            // An empty list is ignored, so any tabs already built stay in place.
            if (it.isEmpty()) {
                return@observeNonNull
            }
            categories = it
            setupTabs()
        }

        // Stores the id of the border the user currently wears, or an empty string if there is
        // none, under "choose_avatar_id" each time the fragment is created.
        val chooseId = UserManager.getInstance().getUserInfo()?.iconBorder?.id ?: ""
        PreferenceUtils.putString("choose_avatar_id", chooseId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = mBinding ?: return

        ViewCompat.setOnApplyWindowInsetsListener(bind.appBar, ToolbarInsetsListener(bind))
        bind.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // When the scrim shows (toolbar collapsed), the title turns black and the toolbar and
        // status bar turn white with a dark back icon. Otherwise they revert to white text and
        // icon over a transparent bar.
        bind.collapsingToolbar.setScrimShownAction {
            DensityUtils.setStatusBarMode(requireActivity(), it)
            if (it) {
                bind.titleTv.alpha = 1f
                bind.titleTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                bind.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_bar_back)
                bind.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                DensityUtils.setStatusBarColor(requireActivity(), R.color.white, true)
            } else {
                bind.titleTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                bind.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_toolbar_back_white)
                bind.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                DensityUtils.setStatusBarColor(requireActivity(), R.color.transparent, false)
            }
        }
        // 可以点击头像查看图片
        bind.userAvatar.setOnClickListener {
            // Opens the viewer on the user's current icon as the only image, at index 0, with the
            // entrance string tagged for this page.
            startActivity(ImageViewerActivity.buildIntent(requireContext(), arrayListOf(UserManager.getInstance().getUserInfo()?.icon ?: ""), 0, bind.userAvatar, "$mEntrance+(头像挂件)", true))
        }
        bind.changeAvatarTv.setOnClickListener {
            EventTracker.logEvent("click_change_profile_photo", "头像挂件页")
            startActivity(SelectUserIconActivity.createIntent(requireContext()))
        }
        bind.commitTv.setOnClickListener(AvatarBorderClickListener(bind, this))
    }

    /**
     * 更改已选头像框
     * @param selected : 已选头像框
     * @param isSelected : 是否选中
     */
    fun setSelectedBorder(selected: AvatarBorderEntity, isSelected: Boolean) {
        val bind = mBinding ?: return
        // Selecting previews the border and enables the button. The label reads "停用挂件" when the
        // chosen border is the one the user already wears, otherwise "使用".
        if (isSelected) {
            selectedBorder = selected
            bind.userAvatar.displayBorder(selected.url)
            bind.commitTv.let {
                it.isEnabled = true
                it.text = if (selected.id == UserManager.getInstance().getUserInfo()?.iconBorder?.id) "停用挂件" else "使用"
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                it.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_notification_open_btn_style_2)
            }
        } else {
            // Deselecting restores the border the user actually wears and disables the button with
            // grey styling.
            selectedBorder = null
            bind.userAvatar.displayBorder(UserManager.getInstance().getUserInfo()?.iconBorder?.url)
            bind.commitTv.let {
                it.text = "使用"
                it.isEnabled = false
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_cccccc))
                it.background = ContextCompat.getDrawable(requireContext(), R.drawable.border_round_eee_999)
            }
        }
    }

    override fun getInflatedLayout(): RelativeLayout {
        // Inflated without a parent; the root must be a RelativeLayout to match the return type.
        mBinding = FragmentAvatarBorderBinding.inflate(layoutInflater)
        return mBinding?.root!!
    }

    override fun getLayoutId(): Int = 0

    /**
     * Adds nothing beyond the superclass; mBinding is not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
