/*
 * Shows the game search results for one keyword, paging them from a search endpoint through the
 * list view model into SearchGameAdapter, with an empty-state hint that can carry a clickable ad
 * link. search() stores the key and type, passes the keyword to the adapter and starts a refresh,
 * and provideDataObservable builds each page request from the stored key. A floating menu slides
 * in and out with two translate animations, while a scroll listener dims, hides or reshows the
 * collapsed menu button and feeds exposure tracking. A download observer and event-bus handlers
 * keep item states current; the observer is attached only between onResume and onPause.
 */
package com.gh.gamecenter.search

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.gh.common.exposure.ExposureScrollListener
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.common.util.AdConfigManager
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.download.DownloadManager
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.BuildConfig
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchGameResultFragment : ListFragment<GameEntity,
        NormalListViewModel<GameEntity>>() {

    /**
     * Views bound by ButterKnife from the result layout: mCloseMenuContainer is the collapsed
     * floating button, mOpenMenuContainer the expanded menu, and the two seek buttons are revealed
     * with it.
     */
    @BindView(R.id.container_menu_close)
    lateinit var mCloseMenuContainer: RelativeLayout
    @BindView(R.id.container_menu_open)
    lateinit var mOpenMenuContainer: RelativeLayout
    @BindView(R.id.iv_menu)
    lateinit var mMenuView: ImageView
    @BindView(R.id.seek_game_btn)
    lateinit var mSeekGameBtn: TextView
    @BindView(R.id.seek_function_btn)
    lateinit var mSeekFunctionBtn: TextView
    @BindView(R.id.v_blank)
    lateinit var mBlankView: View
    @BindView(R.id.search_no_data)
    lateinit var mSearchNoData: LinearLayout
    @BindView(R.id.search_no_data_tv)
    lateinit var mSearchNoDataTv: TextView

    /**
     * Created once by createAdapter and reused, so every notify call below reaches the adapter
     * actually attached to the list; null before that, hence the safe calls.
     */
    var mAdapter: SearchGameAdapter? = null

    private lateinit var mShowAction: Animation
    private lateinit var mHideAction: Animation
    /**
     * isAnimating is true from a menu animation's start to its end, and scroll handling checks it
     * so it neither restarts a hide nor reshows the collapsed button mid-slide; isScrolling is
     * true whenever the list is not idle, and menu clicks are ignored then.
     */
    var isAnimating: Boolean = false
    var isScrolling: Boolean = false
    private var mExposureTracker: ExposureScrollListener? = null

    /**
     * The first onScrolled call, which RecyclerView also makes after a layout pass, only reveals
     * the menu and its buttons instead of hiding it.
     */
    var isFirstScroll = true // 是否为第一次滑动
    /**
     * Empty until search() runs; both are saved and restored across instance state so a recreated
     * fragment queries the same keyword.
     */
    private var mSearchKey = ""
    private var mSearchType = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_result
    }

    private fun initAnimations() {
        // Slides the open menu in from one full own width to the right (X offset 1.0 to 0.0 of its
        // width, Y fixed) over 300 ms.
        mShowAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f)
        mShowAction.duration = 300
        mShowAction.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                isAnimating = true
                mCloseMenuContainer.background = null
                mBlankView.visibility = View.VISIBLE
                mMenuView.setImageResource(R.drawable.ic_search_menu_selected)
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                isAnimating = false
                mCloseMenuContainer.visibility = View.GONE
                // Staggered 100 ms and 130 ms after the slide ends so the two buttons appear one
                // after the other once the menu is in place.
                mSeekFunctionBtn.postDelayed(Runnable { mSeekFunctionBtn.visibility = View.VISIBLE }, 100L)
                mSeekGameBtn.postDelayed(Runnable { mSeekGameBtn.visibility = View.VISIBLE }, 130L)
            }
        })

        // Mirror of mShowAction, sliding from its resting place to one width right.
        mHideAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f)
        mHideAction.duration = 300
        mHideAction.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                isAnimating = true
                mCloseMenuContainer.visibility = View.VISIBLE
                mSeekGameBtn.visibility = View.INVISIBLE
                mSeekFunctionBtn.visibility = View.INVISIBLE
                // After 200 ms of the 300 ms slide the collapsed look is restored and the open
                // menu set GONE; a TranslateAnimation does not change visibility itself, so this
                // runnable is what actually hides the menu.
                mCloseMenuContainer.postDelayed(Runnable {
                    mBlankView.visibility = View.GONE
                    mCloseMenuContainer.setBackgroundResource(R.drawable.bg_search_menu)
                    mMenuView.setImageResource(R.drawable.ic_search_menu_unselect)
                    mOpenMenuContainer.visibility = View.GONE
                }, 200)
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                isAnimating = false
            }
        })
    }

    private fun showMenu() {
        // The animation is started and the container then made visible, so it appears already
        // sliding in from the right.
        mOpenMenuContainer.startAnimation(mShowAction)
        mOpenMenuContainer.visibility = View.VISIBLE

    }

    private fun hideMenu() {
        mOpenMenuContainer.startAnimation(mHideAction)
    }

    /**
     * After the base empty handling, shows the hint in its non-component style, with the ad link
     * if one is configured.
     */
    override fun onLoadEmpty() {
        super.onLoadEmpty()
        showEmptyHint(mSearchNoDataTv, false)
    }

    override fun createViewModel(): NormalListViewModel<GameEntity> {
        // The view model is scoped to this fragment and cast unchecked to the GameEntity type.
        return ViewModelProviders.of(this,
                NormalListViewModel.Factory(HaloApp.getInstance().application, this))
                .get(NormalListViewModel::class.java) as NormalListViewModel<GameEntity>
    }

    override fun createAdapter(): SearchGameAdapter {
        // Later calls return the same instance; a new adapter takes its keyword from mSearchKey at
        // creation time.
        if (mAdapter == null) {
            mAdapter = SearchGameAdapter(requireContext(), this, mListViewModel,
                    mEntrance, mSearchType).apply {
                setSearchKeyword(mSearchKey)
            }
        }
        return mAdapter!!
    }

    // region 外部调用方法

    fun search(key: String, type: String) {
        mSearchKey = key
        mSearchType = type
        // An existing adapter gets the new keyword before the refresh; if none exists yet,
        // createAdapter picks up mSearchKey later. With no view model nothing is loaded.
        if (mAdapter != null) mAdapter!!.setSearchKeyword(key)
        mListViewModel?.load(LoadType.REFRESH)
    }

    fun showEmptyHint(view: TextView?, gameComponentStyle: Boolean) {
        // True hides the hint. False shows it and, only when a "search_empty" ad config exists,
        // replaces its text with hint plus ad title; without a config it returns with the old text
        // left visible.
        if (gameComponentStyle) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            val adConfig = AdConfigManager.getAd("search_empty") ?: return
            // Inside this branch the flag is false, so the empty-result string is the one used.
            val text = requireActivity().getString(if (gameComponentStyle) R.string.search_bottom_hint else R.string.search_empty_hint)
            val ssb = SpannableString(text + "，" + adConfig.title)

            val clickableSpan = object : ClickableSpan() {
                // Logs the ad-slot and search-click events, then opens the ad's link entity.
                override fun onClick(widget: View) {
                    // 広告位「搜索结果为空」统计
                    TrackUtils2.onEvent("广告位统计", "搜索结果为空", adConfig.title)
                    TrackUtils2.onEvent("游戏搜索", adConfig.title, mSearchKey)
                    TrackUtils.logSearchEvent("click_ad", " 搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                    AppRouter.openLinkEntity(requireContext(), adConfig.toLinkEntity(), "(搜索结果为空-广告位)", "")
                }

                // Drawn without underline in the theme colour so the link reads as accented text.
                override fun updateDrawState(paint: TextPaint) {
                    paint.isUnderlineText = false
                    paint.color = ContextCompat.getColor(requireContext(), R.color.theme)
                }
            }
            // The span runs from the first occurrence of the title to the end. Example: a
            // 5-character hint plus "，" puts a 2-character title at index 6, so the span covers 6
            // to 8. If the hint itself contains the title text, the span starts at that earlier
            // match; a null title throws here.
            ssb.setSpan(clickableSpan, ssb.toString().indexOf(adConfig.title!!), ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            view?.movementMethod = LinkMovementMethod.getInstance()
            view?.text = ssb
        }
    }

    // endregion


    // region 成员内部方法

    private val mDownloadListener = object : DownloadObserver() {
        // Every download change refreshes the matching item; when the entity's unzip_status meta
        // equals the FAILURE name, a retry dialog may follow.
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mAdapter?.notifyItemByDownload(downloadEntity)
            if (downloadEntity.meta.get("unzip_status") == XapkUnzipStatus.FAILURE.name) {
                retryUnzipFailed(downloadEntity)
            }
        }
    }

    /**
     * Shows the dialog only if some adapter position key contains the package name and that
     * position currently has a laid-out view; it returns after the first match, so one call shows
     * at most one dialog.
     */
    fun retryUnzipFailed(downloadEntity: DownloadEntity) {
        mAdapter?.positionMap?.let { map ->
            for (entry in map.entries) {
                if (entry.key.contains(downloadEntity.packageName)
                        && layoutManager.findViewByPosition(entry.value) != null) {
                    DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity)
                    return
                }
            }
        }
    }

    // endregion

    // region 订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" statuses are handled; all others are ignored.
        when (status.status) {
            "delete" -> mAdapter?.notifyItemAndRemoveDownload(status)
            else -> {
            }
        }
    }
    // endregion

    // region 生命周期
    override fun onResume() {
        // After a previous pause the whole list is redrawn, since download states may have changed
        // while the observer was detached.
        if (isEverPause && mAdapter != null) {
            mAdapter?.notifyDataSetChanged()
        }
        super.onResume()
        DownloadManager.getInstance(context).addObserver(mDownloadListener)
    }

    override fun onPause() {
        super.onPause()
        // Removing the observer here balances the add in onResume, so callbacks only arrive while
        // the fragment is resumed.
        DownloadManager.getInstance(context).removeObserver(mDownloadListener)
        // An expanded menu is collapsed when leaving the screen.
        if (mOpenMenuContainer.visibility == View.VISIBLE) {
            hideMenu()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("searchKey", mSearchKey)
        outState.putString("search_type", mSearchType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate so whatever it triggers sees the saved key and type; the
        // keys match those written in onSaveInstanceState.
        savedInstanceState?.let {
            mSearchKey = it.getString("searchKey") ?: ""
            mSearchType = it.getString("search_type") ?: ""
        }
        super.onCreate(savedInstanceState)
        // Pull-to-refresh is disabled; results reload only through search().
        mListRefresh?.isEnabled = false
        mSearchNoDataTv.setText(R.string.search_empty_hint)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on the adapter having been created during the base class's view setup; otherwise
        // the non-null assertion throws.
        mExposureTracker = ExposureScrollListener(this, mAdapter!!)
        mListRv!!.addOnScrollListener(mExposureTracker!!)
        mListRv!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Idle restores full opacity. While scrolling the collapsed button is dimmed to
                // half, and if it is hidden the dimming waits 300 ms, the animation length, for it
                // to return.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false
                    mCloseMenuContainer.alpha = 1.0f
                } else {
                    isScrolling = true
                    if (mCloseMenuContainer.visibility == View.VISIBLE) {
                        mCloseMenuContainer.alpha = 0.5f
                    } else {
                        mCloseMenuContainer.postDelayed({ mCloseMenuContainer.alpha = 0.5f }, 300L)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isFirstScroll) {
                    isFirstScroll = false
                    mOpenMenuContainer.visibility = View.VISIBLE
                    mSeekGameBtn.visibility = View.VISIBLE
                    mSeekFunctionBtn.visibility = View.VISIBLE
                    return
                }
                // Any scroll after the first collapses an open menu unless an animation is
                // running.
                if (mOpenMenuContainer.visibility == View.VISIBLE && !isAnimating) {
                    hideMenu()
                }
                // At the last item, measures how far its bottom sits below the list's bottom.
                // Example: list bottom 1000 px, item bottom 1030 px gives -30; where 50 dp is 150
                // px, -30 > -150, so with more pages the collapsed button is hidden.
                val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                if (lastVisibleItem == mAdapter!!.itemCount - 1) {
                    val view = layoutManager!!.findViewByPosition(lastVisibleItem)
                    if (view != null) {
                        val height = recyclerView.bottom - view.bottom
                        if (height > -DensityUtils.dip2px(50f) && mAdapter != null && mAdapter!!.hasMore()) {
                            // 隐藏按钮容器
                            mCloseMenuContainer.visibility = View.GONE
                            return
                        }
                    }
                    // Reached when the last view is missing or the gap test fails, so the button
                    // comes back.
                    mCloseMenuContainer.visibility = View.VISIBLE
                } else {
                    // Away from the end the button is shown, but not during an animation, which
                    // controls its visibility then.
                    if (!isAnimating) mCloseMenuContainer.visibility = View.VISIBLE
                }
            }
        })
        initAnimations()
    }

    /**
     * Each page request carries the encoded keyword, page number, channel and app version; the
     * search type is not part of the request.
     */
    override fun provideDataObservable(page: Int): Observable<List<GameEntity>> {
        return RetrofitManager.getInstance(HaloApp.getInstance().application).api
                .getGamesByUrl("https://api.gamecenter.example/v5d0d0/games:search?keyword=" + Uri.encode(mSearchKey)
                        + "&view=digest&page=" + page + "&channel=" + HaloApp.getInstance().channel
                        + "&version=" + BuildConfig.VERSION_NAME)
    }

    @OnClick(R.id.container_menu_close, R.id.container_menu_open, R.id.reuse_nodata_skip_game,
            R.id.reuse_nodata_skip_function, R.id.seek_game_btn, R.id.seek_function_btn)
    /**
     * Menu toggles are ignored while scrolling. The floating seek buttons also collapse the menu;
     * the no-data seek buttons open the same suggestion screens without touching it.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.container_menu_close -> {
                if (isScrolling) return
                TrackUtils.logSearchEvent("open_floating_window", "搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                showMenu()
            }
            R.id.container_menu_open -> {
                if (isScrolling) return
                TrackUtils.logSearchEvent("close_floating_window", "搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                hideMenu()
            }
            R.id.seek_game_btn -> {
                TrackUtils2.onEvent("游戏搜索", "求游戏", mSearchKey)
                TrackUtils.logSearchEvent("ask_more_games", " 搜索页-悬浮按钮", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                SuggestionActivity.startWithType(context, SuggestType.gameCollect, "求游戏：")
                hideMenu()
            }
            R.id.seek_function_btn -> {
                TrackUtils2.onEvent("游戏搜索", "求功能", mSearchKey)
                TrackUtils.logSearchEvent("ask_more_func", " 搜索页-悬浮按钮", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                SuggestionActivity.startWithType(context, SuggestType.functionSuggest, "求功能：")
                hideMenu()
            }
            R.id.reuse_nodata_skip_game -> {
                TrackUtils2.onEvent("游戏搜索", "求游戏", mSearchKey)
                TrackUtils.logSearchEvent("ask_more_games", "搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                SuggestionActivity.startWithType(context, SuggestType.gameCollect, "求游戏：")
            }
            R.id.reuse_nodata_skip_function -> {
                TrackUtils2.onEvent("游戏搜索", "求功能", mSearchKey)
                TrackUtils.logSearchEvent("ask_more_func", "搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                SuggestionActivity.startWithType(context, SuggestType.functionSuggest, "求功能：")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Only install and uninstall package events redraw the list, since those change each
        // item's button state.
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    // endregion
}
