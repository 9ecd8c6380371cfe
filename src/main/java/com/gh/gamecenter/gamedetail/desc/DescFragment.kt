/*
 * Shows a game's description sections in a RecyclerView and keeps them in sync with the
 * activity-wide GameDetailViewModel and this fragment's own DescViewModel. onCreate builds both
 * view models and registers three LiveData observers, each of which replaces the adapter's item
 * list. initView then creates the adapter from those view models, so onCreate must have run first.
 * Scroll gestures are posted to EventBus, and incoming EBReuse and EBScroll events rebind or
 * reposition the list. Results returning from rating and gift screens refresh single rows through
 * onActivityResult.
 */
package com.gh.gamecenter.gamedetail.desc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.gh.base.fragment.BaseFragment
import com.gh.base.OnListClickListener
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.ActivityStackHelper
import com.gh.common.util.AppRouter
import com.gh.common.util.CommentCallback
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.observeNonNull
import com.gh.gamecenter.LibaoDetailActivity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LibaoEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBScroll
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.gamedetail.GameDetailViewModel
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.video.detail.VideoDetailActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DescFragment : BaseFragment<Any>(), OnListClickListener {

    @BindView(R.id.recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.reuse_ll_loading)
    lateinit var loadingView: View

    /**
     * Assigned only in initView, from mViewModel and gameDetailEntity, which onCreate must have
     * set by then.
     */
    lateinit var mAdapter: DescAdapter

    @JvmField
    var layoutManager: LinearLayoutManager? = null

    @JvmField
    var gameEntity: GameEntity? = null

    /**
     * Snapshot of the shared detail result taken in onCreate; it is null if the detail has not
     * loaded yet, and the adapter receives only this first value.
     */
    private var gameDetailEntity: NewGameDetailEntity? = null

    private var disposable: Disposable? = null

    lateinit var mViewModel: DescViewModel

    /**
     * Read from the "openVideoStreaming" argument and false when absent; when true, the first
     * video in the loaded detail opens automatically.
     */
    private var openVideoStreaming = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_desc
    }

    override fun initView(view: View) {
        super.initView(view)
        // The loading placeholder is hidden at once; rows arrive through the observers set up in
        // onCreate.
        loadingView.visibility = View.GONE
        val context = requireContext()
        mAdapter = DescAdapter(context, mEntrance, mViewModel, this, gameDetailEntity)
        (mRecyclerView.itemAnimator as DefaultItemAnimator)
                .setSupportsChangeAnimations(false)
        layoutManager = LinearLayoutManager(getContext())
        mRecyclerView.setLayoutManager(layoutManager)
        mRecyclerView.setAdapter(mAdapter)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The scrolling event is posted only when the user starts a drag, not for flings or
                // programmatic scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(EBTypeChange("EB_SCROLLING", 0))
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both calls return RecyclerView.NO_POSITION (-1) when no item is fully visible,
                // which is why the loop below skips negative indices.
                val firstVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()
                val current = firstVisibleItemPosition
                // Fires only when item 0 is fully visible and the step exceeds 10 px in either
                // direction: dy = -12 posts "openappbar", dy = 8 does not.
                if (current == 0 && Math.abs(dy) > 10) {
                    EventBus.getDefault().post(EBReuse("openappbar"))
                }
                // Remember once the expandable tags item with its hint has been fully shown
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    // The tag hint flag is written on every scroll frame while such a row is
                    // visible; writing true again changes nothing.
                    if (i >= 0 && mAdapter.getItemViewType(i) == 64) {
                        val action = mAdapter.descItemList[i]
                        val customColumn = action.customColumn
                        if (customColumn?.showExpandTagsHint == true) {
                            PreferenceUtils.putBoolean2("has_shown_expanded_game_detail_tags_hint", true)
                        }
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var position = -1
        if (resultCode == Activity.RESULT_OK) {
            // Requests 233 and 234 both sync a rating comment from the returned intent; 234 also
            // copies the game's ignoreComment flag onto that comment.
            if (DescFragment.RATING_ADD_CODE == requestCode || 234 == requestCode) {
                var dataPosition = 0
                // dataPosition is shared by both callbacks. onItemChanged refreshes the row that
                // getCommentAt last recorded, not the index it is passed, and row 0 if
                // getCommentAt has not run.
                ActivityResultHelper.instance.syncFieldsFromIntent(data, object : CommentCallback<RatingComment?> {
                    override fun onItemChanged(index: Int) {
                        mAdapter.notifyItemChanged(dataPosition)
                    }

                    override fun getCommentAt(index: Int): RatingComment? {
                        val list = mAdapter.descItemList
                        val size = list.size

                        // Uses the first row whose comment list is non-null; index must lie inside
                        // that list, or the lookup throws. Null comes back only when no row has
                        // comments.
                        for (i in 0 until size) {
                            val action = list[i]
                            val commentEntityList = action.comment
                            if (commentEntityList != null) {
                                dataPosition = i
                                val comment = commentEntityList[index]
                                if (234 == requestCode) {
                                    comment.ignore = gameEntity?.ignoreComment ?: false
                                }
                                return comment
                            }
                        }

                        return null
                    }
                })
            } else if (requestCode == 100) {
                // Request 100 comes from the gift screens opened in onListClick; the first LIBAO
                // section row is located and redrawn.
                var index = 0
                for (actionEntity in mAdapter.descItemList) {
                    if (actionEntity.type == DetailEntity.DetailSection.LIBAO.value) {
                        position = index
                        break
                    }
                    ++index
                }
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both values come from the fragment arguments under the keys "GameEntity" and
        // "openVideoStreaming".
        gameEntity = arguments?.getParcelable("GameEntity")
        openVideoStreaming = arguments?.getBoolean("openVideoStreaming", false) ?: false

        val detailViewModelFactory = GameDetailViewModel.GameDetailViewModelFactory(HaloApp.getInstance().application, gameEntity?.id, gameEntity)
        // Despite its name, factory holds the GameDetailViewModel itself, scoped to the activity,
        // so other fragments of the same activity see the same instance and data.
        val factory = ViewModelProviders.of(requireActivity(), detailViewModelFactory).get(GameDetailViewModel::class.java)
        gameDetailEntity = factory.detailResultLiveData.value?.data
        val descFactory = DescViewModel.Factory(HaloApp.getInstance().application, gameEntity)
        mViewModel = ViewModelProviders.of(this, descFactory).get(DescViewModel::class.java)
        factory.detailResultLiveData.observeNonNull(this) { gameDetail ->
            val data = gameDetail.data ?: return@observeNonNull

            // A game shown with its mirror info has no "related_game" sections.
            if (gameEntity?.shouldUseMirrorInfo() == true) {
                // removeAll edits the list inside the LiveData value in place, so anything else
                // holding that same value also loses these sections.
                data.detailEntity.removeAll { it.type == "related_game" }
            }
            mAdapter.run {
                mViewModel.run {
                    descItemList = processDetailEntities(data.detailEntity)
                    loadRelatedGames(data.detailEntity)
                }
            }

            // return@run ends the forEach at the first entity that has a video, whether or not a
            // screen was started.
            if (isOpenVideoStreaming()) {
                run {
                    data.detailEntity.forEach { entity ->
                        if (entity.video != null) {
                            // This check keeps a second video detail screen from opening when one
                            // is already running. Only the first entity with a video is used, with
                            // its first video's id.
                            if (!ActivityStackHelper.isActivityRunning(context, VideoDetailActivity::class.java.name)) {
                                // The first video's id is passed for both id parameters.
                                AppRouter.startVideoDetail(
                                        requireContext(),
                                        entity.video!![0].videoId,
                                        entity.video!![0].videoId,
                                        path = "游戏详情-介绍视频"
                                )
                            }
                            return@run
                        }
                    }
                }
            }
        }

        // A second detail source is handled the same way, but without the mirror filtering or the
        // automatic video launch.
        factory.detailLiveData.observeNonNull(this) {
            mAdapter.run {
                mViewModel.run {
                    descItemList = processDetailEntities(it.detailEntity)
                    loadRelatedGames(it.detailEntity)
                }
            }
        }

        // Whenever DescViewModel publishes a list, the adapter's whole item list is replaced.
        mViewModel.detailListLiveData.observe(this, Observer<ArrayList<DetailEntity>> {
            mAdapter.descItemList = it
        })

        // super.onCreate runs only after gameEntity, mViewModel and the observers are set up.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // A "skipDesc" event rebinds every row; other EBReuse types are ignored here.
        if ("skipDesc".equals(reuse.type)) {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun <LIST> onListClick(view: View?, position: Int, data: LIST) {
        val id = view?.id
        if (id == R.id.libaoContent) {
            val searchEntity = data as LibaoEntity
            // The entrance gets the row position appended, so an mEntrance of "X" and position 3
            // give "X[3]".
            val intent = LibaoDetailActivity.getIntent(context, searchEntity, "$mEntrance[$position]")
            val array = arrayOfNulls<String>(2)
            array[0] = "游戏礼包"
            // The tracked value is game name plus gift name joined by "+"; a null game name is
            // written as "null".
            array[1] = "${mViewModel.game?.name}+${searchEntity.name}"
            TrackUtils2.logEvent("游戏详情_新", *array)
            startActivityForResult(intent, 100)
        } else if (id == R.id.receiveTv) {
            val searchEntity = data as LibaoEntity
            // Only gifts with status "ling" log the receive event, but the receive screen opens
            // for every status, again under request 100.
            if (searchEntity.status == "ling") {
                val array = arrayOfNulls<String>(2)
                array[0] = "游戏礼包[领取]"
                array[1] = "${mViewModel.game?.name}+${searchEntity.name}"
                TrackUtils2.logEvent("游戏详情_新", *array)
            }
            val libaoIntent = LibaoDetailActivity.getReceiveIntent(context, searchEntity, true, "游戏详情")
            startActivityForResult(libaoIntent, 100)
        }
    }

    fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
    }

    fun isOpenVideoStreaming(): Boolean {
        return openVideoStreaming
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: EBScroll) {
        // Only events carrying this game's id act. The saved position is scrolled to offset 0,
        // putting that item at the top of the list.
        if (gameEntity?.id == bean.id) {
            val scrollPosition = mViewModel.getScrollPosition()
            (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
        }
    }

    companion object {
        /**
         * Handled in onActivityResult together with request 234.
         */
        private const val RATING_ADD_CODE = 233
    }
}
