/*
 * Shows a game's rating list, either the main rating view or the folded-comment view chosen by the
 * "location" argument, backed by a RatingViewModel and a RatingAdapter. The type is read first in
 * onCreate, and layout, item spacing, pull-to-refresh and load-end handling all branch on it.
 * Rating summary data arrives through ratingLiveData and is pushed into the adapter. Results from
 * child screens, login events and the skipGameComment argument lead to reloads, adapter syncs or a
 * one-time scroll to the all-comment bar.
 */
package com.gh.gamecenter.gamedetail.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.iinterface.IScrollable
import com.gh.common.util.MtaHelper
import com.gh.common.util.SpanBuilder
import com.gh.common.util.dpToPx
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.Star
import com.gh.gamecenter.eventbus.EBReuse
import com.fenrovio.assistant.HaloApp
import com.ghyx.game.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RatingFragment : ListFragment(), IScrollable {

    private var adapter: RatingAdapter? = null

    private var ratingType: RatingViewModel.RatingType? = null

    private var skipGameComment: Boolean? = null

    override fun getListAdapter(): ListAdapter = getOrCreateAdapter()

    override fun getListViewModel(): BaseListViewModel = createViewModel()

    override fun getLayoutId(): Int {
        // The main rating view keeps the base list layout; every other type uses the fold layout,
        // which onViewCreated searches for foldRatingReasonTv.
        return if (ratingType == RatingViewModel.RatingType.RATING) {
            super.getLayoutId()
        } else {
            R.layout.fragment_list_fold_rating
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 222 reloads the whole list, while 223 and 224 are passed with their data to the
        // adapter's onSyncResult instead of reloading.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            (mListViewModel as RatingViewModel).refresh()
        } else if ((requestCode == 223 || requestCode == 224) && resultCode == Activity.RESULT_OK) {
            adapter?.onSyncResult(requestCode, data)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(requireContext(), 12f, ratingType != RatingViewModel.RatingType.RATING, R.color.transparent)
    }

    override fun getSpanCount(): Int = 5

    override fun isLoadMoreEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that getLayoutId and createViewModel, which read
        // ratingType, see it set; createViewModel's !! throws on null. An absent or wrong-typed
        // argument falls back to RATING.
        ratingType = arguments?.getSerializable("location") as? RatingViewModel.RatingType ?: RatingViewModel.RatingType.RATING
        super.onCreate(savedInstanceState)
        skipGameComment = arguments?.getBoolean("skipGameComment")
        mListRv.setPadding(20F.dpToPx(), 0, 20F.dpToPx(), 0)
        mListRefresh?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        // Pull-to-refresh is off for the main rating view and on for the other types.
        mListRefresh?.isEnabled = ratingType != RatingViewModel.RatingType.RATING

        (mListViewModel as RatingViewModel).ratingLiveData.observe(this, Observer {
            adapter?.rating = it
            adapter?.notifyDataSetChanged()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ratingType == RatingViewModel.RatingType.FOLD_RATING) {
            val foldRatingReasonTv = requireView().findViewById<TextView>(com.ghyx.game.R.id.foldRatingReasonTv)
            // Characters 8 to 18 of the reason text become a link that logs an event with the
            // game's name and opens the comment rules page.
            foldRatingReasonTv.text = SpanBuilder("折叠原因：因违反《光环助手评论规则》被管理员折叠")
                    .setClickSpan(8, 18, R.color.theme_font) {
                        MtaHelper.reportEvent("折叠评论", "点击评论规则", (mListViewModel as RatingViewModel).game.name)
                        requireContext().startActivity(WebActivity.getCommentRulesIntent(requireContext()))
                    }
                    .getSpannable()

            // Without LinkMovementMethod the click span would not receive touches.
            foldRatingReasonTv.movementMethod = LinkMovementMethod()
        }
    }

    override fun loadData() {
        (mListViewModel as RatingViewModel).load(LoadType.NORMAL)
    }

    override fun onLoadOver() {
        // Only for the main view once rating data is present: the list is marked over and scrolled
        // to the all-comment section instead of taking the base end-of-list handling.
        if (ratingType == RatingViewModel.RatingType.RATING && (mListViewModel as RatingViewModel).ratingLiveData.value != null) {
            adapter?.setLoadStatus(LoadStatus.LIST_OVER)
            super.scrollToAllComment()
            // With no entries in expandedStates the rating is flagged as having no comments, and
            // the list is redrawn.
            if (adapter?.rating != null && (mListViewModel as RatingViewModel).expandedStates.isEmpty()) {
                adapter?.rating?.isExistComment = false
                adapter?.notifyDataSetChanged()
            }
        } else {
            super.onLoadOver()
        }
    }

    override fun onLoadFailed() {
        // Same condition as onLoadOver: the items are cleared and a failed status is shown inside
        // the list, with adapter.rating left in place, instead of the base failure handling.
        if (ratingType == RatingViewModel.RatingType.RATING && (mListViewModel as RatingViewModel).ratingLiveData.value != null) {
            adapter?.listData = mutableListOf()
            adapter?.setLoadStatus(LoadStatus.LIST_FAILED)
            super.scrollToAllComment()
        } else {
            super.onLoadFailed()
        }
    }

    override fun refreshData() {
        mReuseNoConn?.visibility = View.GONE
        mReuseNoData?.visibility = View.GONE
        mListLoading?.visibility = View.VISIBLE
        mListRv.visibility = View.GONE
        // The reload runs 500 ms later through mHandler, after the no-connection and no-data views
        // are hidden and the loading view is shown.
        mHandler.postDelayed({
            (mListViewModel as RatingViewModel).refresh()
        }, 500)
    }

    override fun scrollToTop() {
        mListRv.scrollToPosition(0)
    }

    override fun scrollToAllComment() {
        super.scrollToAllComment()
        if (skipGameComment == true) {
            // If the first item is not laid out yet, this returns before clearing skipGameComment,
            // so a later call tries again.
            val view = mLayoutManager.findViewByPosition(0) ?: return
            val bar = view.findViewById<View>(com.ghyx.game.R.id.all_comment_bar)
            if (bar != null) {
                mHandler.postDelayed({
                    // Scrolls by the bar's top offset inside the first item; a bar.top of 300 px
                    // moves the list 300 px.
                    mListRv.smoothScrollBy(0, bar.top)
                }, 500)
            }
            skipGameComment = false
        }
    }

    protected fun getOrCreateAdapter(): RatingAdapter {
        if (adapter == null) {
            // Created once and reused; directComment defaults to false when the argument is
            // missing.
            val directComment = arguments?.getBoolean("directComment", false) ?: false
            adapter = RatingAdapter(requireContext(), mListViewModel as RatingViewModel, directComment, mEntrance)
        }
        return adapter!!
    }

    protected fun createViewModel(): RatingViewModel {
        // Needs a "GameEntity" parcelable argument and a set ratingType, or !! throws.
        val providers = ViewModelProviders.of(this, RatingViewModel.Factory(HaloApp.getInstance().application, arguments?.getParcelable<GameEntity>("GameEntity")!!, ratingType!!))
        return providers.get<RatingViewModel>(RatingViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun setRatingProgress(progress: ProgressBar, star: Star) {
            // Three or fewer hits always show an empty bar.
            if (star.hits <= 3) {
                progress.progress = 0
                return
            }

            // The bar's view id picks which star count to use and the divisor it is scaled down
            // by; an unknown id gives 0.
            val count = when (progress.id) {
                com.ghyx.game.R.id.rating_score_one -> {
                    star.one / 2
                }
                com.ghyx.game.R.id.rating_score_two -> {
                    star.two / 4
                }
                com.ghyx.game.R.id.rating_score_three -> {
                    star.three / 6
                }
                com.ghyx.game.R.id.rating_score_four -> {
                    star.four / 8
                }
                com.ghyx.game.R.id.rating_score_five -> {
                    star.five / 10
                }
                else -> 0
            }
            // For example, star.three = 60 and hits = 50 give count 60 / 6 = 10, and 10 / 50 × 100
            // = 20, so the bar shows 20.
            var tmp = (count.toFloat() / star.hits) * 100
            // Any non-zero share under 1 is raised to 1 so it stays visible; count 1 of 200 hits
            // gives 0.5, shown as 1.
            if (tmp > 0 && tmp < 1) {
                tmp = 1.0f
            }
            progress.progress = tmp.toInt()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBReuse) {
        // A login change reloads the list through the same delayed refresh as refreshData.
        if ("login_tag" == changed.type) {
            refreshData()
        }
    }

}
