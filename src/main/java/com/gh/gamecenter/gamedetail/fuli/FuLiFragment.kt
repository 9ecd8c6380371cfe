/*
 * Shows a game's welfare zone content as a list inside the game detail screen. onCreate reads the
 * game from the arguments, shares the activity-scoped GameDetailViewModel, and passes its zone to
 * FuLiViewModel. The zoneContent result hides the loading skeleton and either fills FuLiAdapter or
 * shows a no-data image. EventBus messages lock or unlock scrolling through the custom
 * LinearLayoutManager and trigger a delayed visibility check for the kaifu row. Scrolling and gift
 * clicks send events and analytics back out.
 */
package com.gh.gamecenter.gamedetail.fuli

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.gh.base.fragment.BaseFragment
import com.gh.base.OnListClickListener
import com.gh.common.util.AnalyticsUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.observeNonNull
import com.gh.gamecenter.LibaoDetailActivity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LibaoEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.gamedetail.GameDetailViewModel
import com.gh.gamecenter.gamedetail.entity.ZoneContentEntity
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.mvvm.Status
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import kotterknife.bindView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class FuLiFragment : BaseFragment<Any>(), OnListClickListener {

    private val mRecyclerView: RecyclerView by bindView(R.id.fm_fuli_rv)
    var viewModel: FuLiViewModel? = null
    private var gameDetailViewModel: GameDetailViewModel? = null
    var adapter: FuLiAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set to true only when the hint event is posted; nothing in this class reads it.
     */
    var kaifuHintShown = false
    lateinit var mViewSkeletonScreen: ViewSkeletonScreen
    /**
     * Passed to startActivityForResult for the gift detail screen and matched again in
     * onActivityResult.
     */
    private val requestCode = 23
    /**
     * Read by the layout manager's canScrollVertically on every scroll attempt, so a change
     * applies at once.
     */
    var scrollEnabled = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        val entity = viewModel?.unifiedGameDetail
        val game = viewModel?.game
        // Only the request code is checked and resultCode is ignored, so every return from the
        // gift detail screen redraws all rows.
        if (requestCode == this.requestCode) {
            adapter!!.notifyDataSetChanged()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // game is null when the argument is missing or is not a GameEntity; the factory then
        // receives a null id.
        val game = arguments?.getParcelable<Parcelable>("GameEntity") as? GameEntity
        val libao = arguments?.getBoolean("libao")
        val factory = GameDetailViewModel.GameDetailViewModelFactory(HaloApp.getInstance().application, game?.id, game)
        gameDetailViewModel = if ("".isEmpty()) {
            // Scoped to the activity, so this fragment gets the same detail data as the other
            // screens of that activity.
            ViewModelProviders.of(requireActivity(), factory)[GameDetailViewModel::class.java]
        } else {
            ViewModelProviders.of(requireActivity(), factory).get("", GameDetailViewModel::class.java)
        }
        viewModel = ViewModelProviders.of(this, null)[FuLiViewModel::class.java]

        if (game != null) {
            viewModel?.setGame(game)
        }



        // Applies a zone that has already loaded; the detailLiveData observer below handles later
        // loads, so applyZone can run twice.
        gameDetailViewModel?.detailResultLiveData?.value?.data?.zone?.let { zone ->
            viewModel?.applyZone(zone)
        }
        // LiveData delivers only once the fragment is started, which is after onViewCreated, so
        // mViewSkeletonScreen and adapter exist when this runs.
        viewModel?.zoneContent?.observe(this, Observer<Resource<List<ZoneContentEntity>>> {
            mViewSkeletonScreen.hide()
            view?.findViewById<LinearLayout>(R.id.reuse_ll_loading)?.visibility = View.GONE
            if (it.status == Status.SUCCESS) {
                adapter?.zoneContents = it.data
                adapter?.notifyDataSetChanged()
            } else {
                view?.findViewById<RelativeLayout>(R.id.containerRl)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                view?.findViewById<ImageView>(R.id.noDataImg)?.visibility = View.VISIBLE
            }
        })

        gameDetailViewModel?.detailLiveData?.observeNonNull(this) {
            it.zone?.let { zone ->
                viewModel?.applyZone(zone)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if ("CalenderDown" == reuse.type) {
            scrollEnabled = false
        } else if ("CalenderCancel" == reuse.type) {
            scrollEnabled = true
        } else if ("canShowKaifuHint" == reuse.type) {
            // The 200 ms delay lets the list lay out before row positions are measured.
            mBaseHandler.postDelayed({
                adapter?.let { it ->
                    val count = it.itemCount
                    for (i in 0 until count) {
                        // 6 为开服表条目类型
                        if (adapter?.getItemViewType(i) == 6) {
                            // This is null when the row is not laid out. The check is then skipped
                            // and the hint is posted.
                            val itemView = layoutManager?.findViewByPosition(i)
                            itemView?.let {
                                val location = IntArray(2)
                                itemView.getLocationInWindow(location)
                                val y = location[1]
                                // Returns without a hint when the row's top leaves more than 10dp
                                // after 60dp is taken off. Example: with a 2000px screen, 180px
                                // for 60dp and 30px for 10dp, y=1700 gives 120 and returns; y=1850
                                // gives -30 and posts the hint.
                                if (resources.displayMetrics.heightPixels - y - dpToPxFromApp(60f) > dpToPxFromApp(10f)) {
                                   return@postDelayed
                                }
                            }
                            kaifuHintShown = true
                            EventBus.getDefault().post(EBReuse("showKaifuHint"))
                        }
                    }
                }
            }, 200)

        } else if ("scrollToKaiFu" == reuse.type && layoutManager != null) {
            AnalyticsUtils.trackEvent(context, "游戏详情开服表按钮", arrayOf(viewModel?.game?.name))
            AnalyticsUtils.trackEvent(context, "游戏详情_新", arrayOf("开服表",viewModel?.game?.name))

        }
    }

    override fun <LIST> onListClick(v: View?, position: Int, data: LIST?) {
        if (v?.id == R.id.gamedetail_libao_item) {
            val libao = data as LibaoEntity
            // The entrance is mEntrance with the clicked position in brackets, for example
            // position 3 appends "[3]".
            val intent = LibaoDetailActivity.getIntent(context, libao, "$mEntrance[$position]")
            AnalyticsUtils.trackEvent(context, "游戏详情_新", arrayOf("游戏礼包", viewModel?.game?.name + "->" + libao.name))
            startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fuli
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skeleton stays visible until the first zoneContent result calls hide().
        mViewSkeletonScreen = Skeleton.bind(requireView().findViewById<RelativeLayout>(R.id.game_detail_skeleton))
            .shimmer(false).load(R.layout.fragment_gamedongtai_skeleton).show()
        val context = requireContext()
        adapter = FuLiAdapter(context, this, viewModel, mEntrance)
        mRecyclerView.adapter = adapter
        // This anonymous subclass reads scrollEnabled, which lets the EventBus handler freeze
        // vertical scrolling.
        layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return scrollEnabled
            }
        }
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a user drag posts EB_SCROLLING; flings and settling do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(EBTypeChange("EB_SCROLLING", 0))
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The app bar opens only when row 0 is fully visible and the step is over 10px,
                // for example dy=-15. A step of dy=8 does not open it.
                if (layoutManager!!.findFirstCompletelyVisibleItemPosition() == 0 && abs(dy) > 10) {
                    EventBus.getDefault().post(EBReuse("openappbar"))
                }
            }
        })
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        // This is null until onViewCreated has built the adapter.
        return adapter?.answerAdapter
    }

    fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

}
