/*
 * Shows a user's personal history (rating comments or community posts) as a list, opens a detail
 * screen for a tapped row, and patches that row from whatever the detail screen returns. The click
 * handler sends each row to one detail activity with a request code from 100 to 104, and
 * onActivityResult uses the same code to pick which returned entity to copy back. Inline video
 * playback is delegated to ArticleVideoAutoPlayer: scroll events feed it the visible range and
 * idle state, onPause stores the playback position under an MD5 of the video URL, and onResume
 * restores it. onCreate must fill userId, scene and tabType from the arguments before
 * super.onCreate, because createViewModel reads them.
 */
package com.gh.gamecenter.personalhome.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.AppExecutors
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.Md5Utils
import com.gh.common.util.clearHtmlFormatCompletely
import com.gh.common.util.getAppColor
import com.gh.common.util.removeInsertedContent
import com.gh.common.util.removeVideoContent
import com.gh.common.util.safelyGetInRelease

import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.databinding.FragmentUserPublishBinding
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.personalhome.history.HistoryViewModel.Scene
import com.gh.gamecenter.personalhome.history.HistoryViewModel.TabType
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity
import com.gh.gamecenter.video.detail.CustomManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

class PersonalHistoryFragment : ListFragment<PersonalHistoryEntity, HistoryViewModel>() {

    /**
     * Stays empty until onCreate reads "user_id", and it is passed unchanged to the view model
     * factory.
     */
    private var userId = ""
    var scene = Scene.COMMENT
    /**
     * Counts shown on the tab labels; onCreate falls back to a fresh Count when the "count"
     * parcelable is absent.
     */
    private var count = PersonalEntity.Count()
    /**
     * Created once, on the first getAdapter call, and reused afterwards, so the click lambda
     * captures this fragment only once.
     */
    private var adapter: PersonalHistoryAdapter? = null
    /**
     * onCreate always sets this to VIDEO, whatever was packed into the arguments.
     */
    var tabType = TabType.VIDEO

    /**
     * Null until getInflatedLayout runs, so setupTabs and highlightTab do nothing before
     * inflation.
     */
    private var binding: FragmentUserPublishBinding? = null

    /**
     * Created in onCreate after super.onCreate, so it is null during base-class creation and every
     * use is null-safe.
     */
    var videoHelper: ArticleVideoAutoPlayer? = null

    companion object {
        /**
         * Packs the arguments that onCreate reads back by the same keys; scene and count must stay
         * Serializable and Parcelable to fit in the bundle.
         */
        fun newInstance(userId: String, scene: Scene, count: PersonalEntity.Count, defaultType: TabType): PersonalHistoryFragment {
            val fragment = PersonalHistoryFragment()
            fragment.with(bundleOf(
                    "user_id" to userId,
                    "scene" to scene,
                    "count" to count,
                    "default_type" to defaultType.value))
            return fragment
        }
    }

    /**
     * There is no layout resource id; the view comes from the binding inflated in
     * getInflatedLayout.
     */
    override fun getLayoutId(): Int = 0

    override fun createViewModel(): HistoryViewModel {
        // The factory captures userId, scene and tabType as they are when this runs, so they must
        // already be filled from the arguments.
        val viewModelFactory = HistoryViewModel.ViewModelFactory(HaloApp.getInstance().application, userId, scene, tabType)
        return ViewModelProviders.of(this, viewModelFactory).get(HistoryViewModel::class.java)
    }

    override fun getInflatedLayout(): RelativeLayout {
        binding = FragmentUserPublishBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * No divider decoration is added between rows.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun getAdapter(): PersonalHistoryAdapter {
        if (adapter == null) {
            adapter = PersonalHistoryAdapter(requireContext(), viewModel, mEntrance) { videoEntity, position ->
                when {
                    scene == Scene.COMMENT -> {
                        val intent = RatingReplyActivity.getIntentByCommentId(requireContext(), videoEntity.comment.game.id, videoEntity.comment.id, mEntrance, "个人主页-评论")
                        SyncDataBetweenPageHelper.startFragmentForResult(this, intent, 100, position)
                    }
                    videoEntity.type == "community_article" || videoEntity.type == "community_article_vote" -> {
                        val intent = ArticleDetailActivity.newIntent(requireContext(), videoEntity.community, videoEntity.id, mEntrance, "个人主页-问答")
                        SyncDataBetweenPageHelper.startFragmentForResult(this, intent, 101, position)
                    }
                    videoEntity.type.startsWith("video") -> {
                        val intent = ForumVideoDetailActivity.createIntent(requireContext(), videoEntity.id, videoEntity.community.id)
                        SyncDataBetweenPageHelper.startFragmentForResult(this, intent, 104, position)
                    }
                    videoEntity.type.startsWith("question") -> {
                        val intent = QuestionsDetailActivity.createQuestionIntent(requireContext(), videoEntity.id, mEntrance, "个人主页-问答")
                        SyncDataBetweenPageHelper.startFragmentForResult(this, intent, 103, position) }
                    else -> {
                        val intent = SimpleAnswerDetailActivity.createIntent(requireContext(), videoEntity.id, mEntrance, "个人主页-问答")
                        SyncDataBetweenPageHelper.startFragmentForResult(this, intent, 102, position)
                    }
                }
            }
        }
        return adapter!!
    }

    /**
     * Labels the single video tab with its count and gives it an OptionClickListener holding its
     * index and type pair.
     */
    private fun setupTabs() {
        binding?.let { b ->
            b.videoType.text = "视频 ${count.video}"

            val tabs = listOf<Pair<TabType, TextView>>(
                    Pair(TabType.VIDEO, b.videoType)
            )

            tabs.forEachIndexed { index, pair ->
                val textView = pair.second
                textView.setOnClickListener(OptionClickListener(index, pair, this))
                // A click is simulated only for a non-VIDEO tab that matches the current tabType.
                if (tabType != TabType.VIDEO && tabType == pair.first) {
                    textView.performClick()
                }
            }

        }
    }

    /**
     * An index at or beyond the child count leaves all tabs unchanged. Every child of
     * typeContainer must be a TextView, or the cast throws.
     */
    fun highlightTab(index: Int) {
        val tabContainer = binding?.typeContainer ?: return
        if (index >= tabContainer.childCount) {
            return
        }
        for (i in 0 until tabContainer.childCount) {
            val pair = tabContainer.getChildAt(i) as TextView
            if (i == index) {
                pair.setBackgroundResource(R.drawable.button_round_f0f8ff)
                pair.setTextColor(getAppColor(R.color.theme_font))
            } else {
                pair.setBackgroundResource(R.drawable.button_round_fafafa)
                pair.setTextColor(getAppColor(R.color.text_333333))
            }
        }
    }

    /**
     * The current player is released and the helper reset before the type changes, so a video from
     * the old list does not keep playing over the new one.
     */
    fun switchTab(type: TabType) {
        videoHelper?.currentVideoView?.release()
        videoHelper?.reset()
        viewModel?.updateType(type)
    }

    /**
     * Runs only while a video is playing (playingPosition >= 0). The video is paused before its
     * position is read, and a missing view records 0.
     */
    private fun saveVideoProgress() {
        videoHelper?.takeIf { it.playingPosition >= 0 }?.run {
            val currentState = currentVideoView
            currentState?.onVideoPause()

            val progress = currentVideoView?.getCurrentPosition() ?: 0L

            val video = viewModel?.forumVideos?.let { list ->
                list.safelyGetInRelease(playingPosition)
            }
            if (video != null) {
                // Keying by the MD5 of the URL means any list showing the same URL shares one
                // saved position.
                ArticleVideoAutoPlayer.savePlayRecord(Md5Utils.md5String(video.url), progress)
            }
        }
    }

    /**
     * Needs a live video view. The saved record is applied through VideoStateRunnable after a 50
     * ms delay on the base handler, not immediately.
     */
    private fun restoreVideoProgress() {
        videoHelper?.takeIf { it.currentVideoView != null }?.run {
            val video = viewModel?.forumVideos?.let { list ->
                list.safelyGetInRelease(playingPosition)
            }
            if (video != null) {
                val record = ArticleVideoAutoPlayer.getPlayRecord(Md5Utils.md5String(video.url))
                mBaseHandler.postDelayed(VideoStateRunnable(this, record), 50)
            }
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        // The list is made visible again after the base empty handling.
        mListRv.visibility = View.VISIBLE
    }

    override fun showNoConnection() {
        super.showNoConnection()
        // The list is made visible again after the base no-connection handling.
        mListRv.visibility = View.VISIBLE
    }

    override fun showList() {
        super.showList()
        // After 100 ms the visible range is recomputed and an idle scroll state is faked, so
        // autoplay can pick a video without the user scrolling. Any exception thrown in between is
        // swallowed.
        AppExecutors.getInstance().postDelayed(Runnable {
            try {
                updateVisibleVideos()
                videoHelper?.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
            } catch (e: Throwable) {
            }
        }, 100L)
    }

    override fun onBackPressed(): Boolean {
        // Once a video view exists, the fullscreen check decides the result and
        // super.onBackPressed is not reached. A non-fullscreen video returns false.
        videoHelper?.currentVideoView?.let { ijkVideo ->
            return ijkVideo.isIfCurrentIsFullscreen && CustomManager.backFromWindowFull(requireActivity(), ijkVideo.getKey())
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Read before super.onCreate so createViewModel sees real values. The cast throws if
        // "scene" is missing.
        arguments?.let {
            userId = it.getString("user_id", "")
            scene = it.getSerializable("scene") as Scene
            count = it.getParcelable("count") ?: PersonalEntity.Count()
            tabType = TabType.VIDEO
        }

        super.onCreate(savedInstanceState)
        videoHelper = ArticleVideoAutoPlayer(R.id.horizontalVideoView, R.id.verticalVideoView, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // Scroll state changes go straight to the helper. Only vertical movement (dy != 0)
        // refreshes the visible range.
        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                videoHelper?.onScrollStateChanged(mListRv, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) {
                    updateVisibleVideos()
                }
            }
        })
    }

    /**
     * Both positions come from the layout manager, so the range is only meaningful after layout.
     */
    fun updateVisibleVideos() {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        videoHelper?.updateVisibleRange(viewModel?.forumVideos, start, end)
    }

    /**
     * Forces the helper's idle-state logic to choose and start a video.
     */
    fun autoPlayVideo() {
        videoHelper?.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base teardown so it does not outlive the fragment.
        videoHelper?.currentVideoView?.release()
    }

    override fun onPause() {
        super.onPause()
        // Saves progress after super.onPause, while the video view is still attached.
        saveVideoProgress()
    }

    override fun onRefresh() {
        // Releases and resets the player before reloading, so playingPosition cannot point into
        // stale data.
        videoHelper?.currentVideoView?.release()
        videoHelper?.reset()
        super.onRefresh()
    }

    override fun onResume() {
        // Restore is scheduled before super.onResume, and its 50 ms delay lets resume finish
        // first.
        restoreVideoProgress()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK with data changes anything. The position defaults to -1 if the extra is
        // absent, and an empty list returns early.
        data?.let {
            if (resultCode == Activity.RESULT_OK) {
                val position = it.getIntExtra("DATA_POSITION_TAG", -1)
                if (adapter?.getDataList()?.isEmpty() == true) {
                    return
                }
                val entity = adapter?.getDataList()?.get(position)
                when (requestCode) {
                    // Rating comment: if the parcelable is missing, the counts fall back to 0, the
                    // content to "" and the vote flag to false.
                    100 -> {
                        val data = it.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
                        entity?.run {
                            count.vote = data?.vote ?: 0
                            count.reply = data?.reply ?: 0
                            comment.content = data?.content ?: ""
                            comment.star = data?.star ?: 0
                            me.isVoted = data?.me?.isVoted ?: false
                        }
                    }
                    101 -> {
                        val data = it.getParcelableExtra<ArticleDetailEntity>(ArticleDetailEntity::class.java.simpleName)
                        entity?.run {
                            count.vote = data?.count?.vote ?: 0
                            count.comment = data?.count?.comment ?: 0
                            title = data?.title ?: ""
                            // Article content is stripped of video, then of inserted content, then
                            // of all HTML. A null at any step leaves brief as "".
                            brief = data?.content?.let { it.removeVideoContent().removeInsertedContent()?.clearHtmlFormatCompletely() } ?: ""
                            me.isCommunityArticleVote = data?.me?.isCommunityArticleVote ?: false
                        }
                    }
                    102 -> {
                        val data = it.getParcelableExtra<AnswerDetailEntity>(AnswerDetailEntity::class.java.simpleName)
                        entity?.run {
                            count.vote = data?.vote ?: 0
                            count.comment = data?.commentCount ?: 0
                            // The answer brief is cleaned in the same order as the article brief,
                            // and the question title is replaced too.
                            brief = data?.content?.let { it.removeVideoContent().removeInsertedContent()?.clearHtmlFormatCompletely() } ?: ""
                            question.title = data?.question?.title ?: ""
                        }
                    }
                    103 -> {
                        val data = it.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName)
                        // Only the title is overwritten unconditionally for a question.
                        entity?.run {
                            title = data?.title ?: ""
                            // The answer count changes only when a question entity came back; it
                            // takes the returned answer total.
                            data?.let { detail -> count.answer = detail.count.answer }
                        }
                    }
                    104 -> {
                        val data = it.getParcelableExtra<ForumVideoEntity>(ForumVideoEntity::class.java.simpleName)
                        // The video row takes the returned counts, description, title and vote
                        // flag, each with a 0, "" or false fallback.
                        entity?.run {
                            count.vote = data?.count?.vote ?: 0
                            count.comment = data?.count?.comment ?: 0
                            des = data?.des ?: ""
                            title = data?.title ?: ""
                            me.isVoted = data?.me?.isVoted ?: false
                        }
                    }
                }
                // Only the edited row is rebound, after its fields have been mutated in place.
                adapter?.notifyItemChanged(position)
            }
        }
    }
}
