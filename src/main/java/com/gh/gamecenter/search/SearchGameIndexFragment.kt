/*
 * Fragment that shows game search results through the shared list base class. search() stores the
 * keyword and type and triggers a refresh, and provideDataObservable then builds the search URL
 * from those fields for each page. When a search returns nothing, the empty view shows a hint,
 * plus a clickable ad link if one is set up for "search_empty". While resumed, a download observer
 * keeps rows in step with download progress and shows a dialog when an XAPK unzip fails. EventBus
 * delete, install and uninstall events refresh the adapter, and the keyword and type survive
 * recreation through the saved-state bundle.
 */
package com.gh.gamecenter.search

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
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
import com.gh.gamecenter.entity.SettingsEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver

import io.reactivex.Observable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchGameIndexFragment : ListFragment<GameEntity, NormalListViewModel<GameEntity>>() {

    @BindView(R.id.search_no_data)
    lateinit var mSearchNoData: LinearLayout
    @JvmField
    var mAdapter: SearchResultAdapter? = null
    /**
     * Saved under "searchKey" and restored in onCreate, and sent URL-encoded as the keyword query
     * parameter.
     */
    @JvmField
    var mSearchKey = ""
    @JvmField
    var mSearchType = ""
    private var mExposureListener: ExposureScrollListener? = null

    @BindView(R.id.search_no_data_tv)
    lateinit var mSearchNoDataTv: TextView

    /**
     * Builds "<empty hint>，<ad title>" and makes the text from the title's first occurrence to the
     * end clickable. The title must be non-null, or the !! throws.
     */
    private fun setEmptyHintAd(c: SettingsEntity.AD) {
        val spannableString = SpannableString("${requireActivity().getString(R.string.search_empty_hint)}，${c.title}")
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // A click records the ad in both tracking systems, with the current keyword and
                // type in Chinese, before opening the ad's link.
                TrackUtils2.trackEvent("广告位统计", "搜索结果为空", c.title)
                TrackUtils.trackEvent("click_ad", " 搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                AppRouter.openLinkEntity(requireContext(), c.toLinkEntity(), "(搜索结果为空-广告位)", "")
            }

            override fun updateDrawState(paint: TextPaint) {
                // Drops the default link underline and colours the ad text in the theme colour.
                paint.isUnderlineText = false
                paint.color = ContextCompat.getColor(requireContext(), R.color.theme)
            }
        }
        spannableString.setSpan(clickSpan, spannableString.toString().indexOf(c.title!!), spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the ad link would not respond.
        mSearchNoDataTv.movementMethod = LinkMovementMethod.getInstance()
        mSearchNoDataTv.text = spannableString
    }

    override fun onLoadEmpty() {
        super.onLoadEmpty()
        // With no ad configured, the plain hint set in onCreate stays as is.
        AdConfigManager.getAd("search_empty")?.let {
            setEmptyHintAd(it)
        }
    }

    override fun createViewModel(): NormalListViewModel<GameEntity> {
        val factory = NormalListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().application, this)
        // The cast is unchecked because ViewModelProviders.get works on the raw class. The
        // provider returns the same instance to this fragment while it lives.
        return ViewModelProviders.of(this, factory).get(NormalListViewModel::class.java) as NormalListViewModel<GameEntity>
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // Null means result rows get no divider decoration.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_result
    }

    override fun createAdapter(): SearchResultAdapter {
        // The adapter is made only once and reused. It takes mEntrance and mSearchType as they are
        // at that moment, and later searches update only its keyword.
        if (mAdapter == null) {
            mAdapter = SearchResultAdapter(requireContext(), this, mEntrance, mSearchType).apply { keyword = mSearchKey }
        }
        return mAdapter!!

    }

    /**
     * Fields are set before the refresh so the next provideDataObservable call reads the new
     * keyword. Before the view model exists, the ?. makes the reload a no-op.
     */
    fun search(key: String, type: String) {
        mSearchKey = key
        mSearchType = type
        mAdapter?.keyword = key
        viewModel?.load(LoadType.REFRESH)
    }

    /**
     * Finds position-map keys that contain the download's package name. The dialog appears only
     * when that row is view type 2 and currently laid out, and at most one dialog appears per call
     * because of the return.
     */
    fun refreshDownloadItem(downloadEntity: DownloadEntity) {
        val positionMap = mAdapter?.positionMap
        if (positionMap != null) {
            for (map in positionMap.entries) {

                if (map.key.contains(downloadEntity.getPackageName())) {
                    val adapter = mAdapter
                    if (adapter != null && adapter.getItemViewType(map.value as Int) == 2
                            && layoutManager.findViewByPosition(map.value as Int) != null) {
                        DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity)
                        return
                    }
                }
            }
        }
    }

    @OnClick(R.id.reuse_nodata_skip_function, R.id.reuse_nodata_skip_game)
    override fun onClick(view: View) {
        // Each button tracks the request with the current keyword and type, then opens the
        // suggestion screen of that type with the prefill text shown.
        when (view.id) {
            R.id.reuse_nodata_skip_function -> {
                TrackUtils.trackEvent("ask_more_func", "搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                SuggestionActivity.startWithType(context, SuggestType.functionSuggest, "求功能：")
            }
            R.id.reuse_nodata_skip_game -> {
                TrackUtils.trackEvent("ask_more_games", "搜索页", mSearchKey, SearchType.fromString(mSearchType).toChinese())
                SuggestionActivity.startWithType(context, SuggestType.gameCollect, " 求游戏：")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Restores the fields before super.onCreate, so the base class's creation steps already
        // see the saved keyword and type.
        savedInstanceState?.let {
            mSearchKey = it.getString("searchKey") ?: ""
            mSearchType = it.getString("search_type") ?: ""
        }

        super.onCreate(savedInstanceState)

        // Pull-to-refresh is off, so reloads come only from search().
        mListRefresh?.isEnabled = false

        // Resets the empty hint to plain text; onLoadEmpty may later replace it with ad text.
        mSearchNoDataTv.setText(R.string.search_empty_hint)

    }

    /**
     * page comes from the base class's paging, and the keyword is URL-encoded, so "a b" is sent as
     * "a%20b".
     */
    override fun provideDataObservable(page: Int): Observable<List<GameEntity>> {
        return RetrofitManager.getInstance(HaloApp.getInstance().application).api
                .getGamesByUrl(
                        """https://api.appstore.example/v5d0d0/games:search?keyword=${Uri.encode(mSearchKey)}&view=digest&page=$page&channel=${HaloApp.getInstance().channel}&version=5.1.6"""
                )
    }

    override fun onResume() {
        // Redraws every row only after a pause, since download and install states may have changed
        // while the fragment was hidden.
        if (isEverPause) {
            val adapter = mAdapter
            adapter?.notifyDataSetChanged()
        }
        super.onResume()

        // Registered only while resumed, paired with removal in onPause, so the observer is not
        // left attached to the DownloadManager.
        DownloadManager.getInstance(context).addObserver(mDownloadListener)
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance(context).removeObserver(mDownloadListener)
    }

    private val mDownloadListener = object : DownloadObserver() {

        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mAdapter?.notifyItemByDownload(downloadEntity)

            // The unzip status in the download's meta is compared with the FAILURE enum name; only
            // then is the dialog check run.
            if (downloadEntity.meta["unzip_status"] == XapkUnzipStatus.FAILURE.name) {
                refreshDownloadItem(downloadEntity)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" updates are handled; other statuses are ignored here.
        when (status.status) {
            "delete" -> mAdapter?.notifyItemAndRemoveDownload(status)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // An install or uninstall can change any row's button state, so the whole list is redrawn.
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match those read in onCreate.
        outState.putString("searchKey", mSearchKey)
        outState.putString("search_type", mSearchType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mAdapter!! throws if createAdapter has not yet set the adapter. Clearing first removes
        // every scroll listener already added to mListRv, so only the exposure listener remains.
        mExposureListener = ExposureScrollListener(this, mAdapter!!)
        mListRv.clearOnScrollListeners()
        mListRv.addOnScrollListener(mExposureListener!!)
    }
}
