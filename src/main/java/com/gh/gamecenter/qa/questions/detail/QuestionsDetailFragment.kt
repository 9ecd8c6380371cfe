/*
 * Shows one question's detail page as a list. The view model loads the question and its answers,
 * and each successful result is stored in questionsDetail, passed to the shared
 * QuestionsDetailAdapter, and used to set the title and the floating answer button. Adapter clicks
 * reach onListClick, which starts answering, following, inviting, and image or video viewing.
 * Several of those screens report back through onActivityResult, which either patches
 * questionsDetail in place or reloads. questionsDetail stays null until the first successful load,
 * so handlers either return early, use safe calls, or rely on the header having been shown.
 */
package com.gh.gamecenter.qa.questions.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.fenvifen.utils.Utils
import com.ethanhua.skeleton.Skeleton
import com.gh.common.ElapsedTimeHelper
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.AppRouter
import com.gh.common.util.ConcernManager
import com.gh.common.util.DialogUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.StatsUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppString
import com.gh.common.util.isPublishVersion
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLoginInFragment
import com.gh.common.util.checkStoragePermissionForFragment
import com.gh.common.util.showRegulationTestDialogIfNeededInFragment
import com.gh.common.view.SpacingItemDecoration
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity
import com.gh.gamecenter.qa.answer.fold.AnswerFoldActivity
import com.gh.gamecenter.qa.dialog.ShareMenuDialog
import com.gh.gamecenter.qa.entity.AnswerDraftEntity
import com.gh.gamecenter.qa.entity.QuestionDraftEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.qa.questions.edit.QuestionTagEditFragment
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionsDetailFragment : ListFragment<QuestionDetailItemData, QuestionDetailViewModel>(), QuestionTagEditFragment.TagEditCallback {
    /**
     * Entry location taken from the arguments; it is used only as a dimension of the read-duration
     * statistics.
     */
    private var path: String? = null
    /**
     * Set from the arguments before super.onCreate runs. createViewModel hands it to the
     * view-model factory, and every successful load writes it over the entity's id. It is empty
     * when the argument is missing.
     */
    var questionsId: String = ""
    /**
     * When true, a 404 with a non-empty error body also opens the dialog offering to unfollow the
     * deleted question.
     */
    var checkQuestionConcern = false

    @BindView(R.id.reuse_tv_none_data)
    lateinit var mNoDataTv: TextView

    @BindView(R.id.list_skeleton)
    lateinit var mSkeletonMaskView: View

    @BindView(R.id.fab_container)
    lateinit var mFabContainer: View

    @BindView(R.id.fab_tv)
    lateinit var mFabTv: TextView

    @BindView(R.id.fab_iv)
    lateinit var mFabIv: ImageView

    /**
     * Null until the first SUCCESS result. After that it is replaced by edit results, or mutated
     * in place (follow count, draft flag, my answer id) followed by a redraw of adapter position
     * 0, the question header.
     */
    var questionsDetail: QuestionsDetailEntity? = null
    /**
     * Created once by createAdapter and returned again on later calls, so provideSyncAdapter and
     * every notify call target the same instance.
     */
    var detailAdapter: QuestionsDetailAdapter? = null

    private var specialColumn: SpecialColumn? = null

    /**
     * Created in onCreate; its elapsed time becomes the read duration reported from onDestroyView.
     */
    private var viewStatHelper: ElapsedTimeHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_base_skeleton_no_loading
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initMenu(R.menu.menu_questions_detail)

        // The jump-to-Q&A entry is visible only while the "game_detail_come_in" cache entry is
        // non-null; onMenuItemClick removes that entry when the item is used.
        getItemMenu(R.id.menu_question_and_answer).isVisible = HaloApp.getCache("game_detail_come_in", false) != null
    }

    /**
     * 更新我的回答状态
     */
    private fun updateMyAnswerId(answerId: String?) {
        // A null answer id changes nothing. A non-null id is stored, and the REFRESH load that
        // follows reruns updateFabState on success, so the button switches to "my answer".
        val questionsDetail = questionsDetail ?: return
        if (answerId != null) {
            questionsDetail.me?.myAnswerId = answerId
            mListViewModel.load(LoadType.REFRESH)
        }
    }

    private fun markDraftsExist() {
        questionsDetail?.isExistDrafts = true
        // Position 0 is the question header, which shows the draft state.
        detailAdapter?.notifyItemChanged(0)
        updateFabState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_ANSWER covers both the answer editor and the answer detail screen. SAVE_DRAFT
        // and FINISH_ACTIVITY are custom result codes those screens may return.
        if (requestCode == REQUEST_ANSWER) {
            when (resultCode) {
                SAVE_DRAFT -> markDraftsExist()
                FINISH_ACTIVITY -> refreshList()
                Activity.RESULT_OK -> {
                    // RESULT_OK without an intent carries no answer id, so it is ignored.
                    if (data == null) {
                        return
                    }
                    updateMyAnswerId(data.getStringExtra("answerId"))
                }
            }
        } else if (requestCode == REQUEST_QUESTION) {
            if (resultCode == Activity.RESULT_OK) {
                // The editor may return an updated entity, a draft, or both. An updated entity
                // replaces questionsDetail and has its draft cleared; a returned draft is then
                // attached to whatever entity is current, so when both are present the draft ends
                // up on the new entity.
                if (data?.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName) != null) {
                    questionsDetail = data.getParcelableExtra(QuestionsDetailEntity::class.java.simpleName)
                    questionsDetail?.me?.questionDraft = null
                    detailAdapter?.setQuestionsDetail(questionsDetail!!)
                }

                if (data?.getParcelableExtra<QuestionDraftEntity>(QuestionDraftEntity::class.java.simpleName) != null) {
                    questionsDetail?.me?.questionDraft = data.getParcelableExtra(QuestionDraftEntity::class.java.simpleName)
                    detailAdapter?.setQuestionsDetail(questionsDetail!!)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Leaving the editor without saving reloads the question from the server.
                reloadData()
            }
        } else if (requestCode == REQUEST_SELECTED_TAG && resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }

    override fun onBackPressed(): Boolean {
        // ActivityResultHelper gets the first chance to handle back with the current detail;
        // returning true consumes the press.
        return if (ActivityResultHelper.handleBackPress(requireActivity(), questionsDetail)) {
            true
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = arguments
        // Arguments are read before super.onCreate so that questionsId is already set when the
        // base class starts.
        if (bundle != null) {
            checkQuestionConcern = bundle.getBoolean("check_question_concern", false)
            questionsId = bundle.getString("questionsId") ?: ""
            path = bundle.getString("path")
            specialColumn = bundle.getParcelable("data")
        }

        super.onCreate(savedInstanceState)

        // The empty-state text is the deleted-content hint, matching the 404 handling below.
        mNoDataTv.setText(R.string.content_delete_hint)

        viewStatHelper = ElapsedTimeHelper(this)

        // A skeleton of the question layout, with shimmer off, is laid over mSkeletonMaskView and
        // kept as loadingView.
        val skeletonBuilder = Skeleton.bind(mSkeletonMaskView)
        skeletonBuilder.load(R.layout.fragment_question_detail_skeleton)
        skeletonBuilder.shimmer(false)
        loadingView = skeletonBuilder.show()

        mListViewModel.resultLiveData.observeNonNull(this) { resource ->
            when (resource!!.status) {
                ResourceStatus.SUCCESS -> {
                    val data = resource.data
                    data?.let {
                        // The answer-draft lookup runs only when the user has no answer yet; its
                        // callback may later set isExistDrafts and update the button.
                        if (TextUtils.isEmpty(it.me.myAnswerId)) {
                            loadAnswerDraft()
                        }
                        // The id is overwritten with questionsId, so later uses of detail.id
                        // (tracking, sharing, folded answers) match the id this screen was opened
                        // with.
                        data.id = questionsId
                        questionsDetail = it
                        detailAdapter?.setQuestionsDetail(it)
                        updateFabState()
                        setNavigationTitle(questionsDetail!!.community.name + " - 问题详情")
                        // 详情页面浏览统计
                        StatsUtils.onEvent("详情页面", "问题详情", data.title)
                    }
                }
                // Any error hides the answer button. Only a 404 whose error body is non-empty
                // shows the deletion toast, and it opens the unfollow dialog only when
                // checkQuestionConcern is set. An IOException while reading the body is caught and
                // printed.
                ResourceStatus.ERROR -> {
                    try {
                        hideFab()
                        val exception = resource.exception
                        if (exception != null && exception.code() == 404) {
                            val errorsString = exception.response()?.errorBody()?.string()
                            if (errorsString!!.isNotEmpty()) {
                                Utils.showToast(context, R.string.content_delete_toast)
                                if (checkQuestionConcern) {
                                    showDeletedDialog()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                else -> {
                }
            }
        }
        // A true invite result redraws the whole list; false is ignored.
        mListViewModel.inviteSuccessLiveData.observeNonNull(this) {
            if (it) detailAdapter?.notifyDataSetChanged()
        }
        // After the question is hidden, EBDeleteDetail carrying this id is posted, presumably so
        // other screens can drop it, and the activity closes.
        mListViewModel.hideSuccessLiveData.observeNonNull(this) {
            EventBus.getDefault().post(EBDeleteDetail(questionsId))
            requireActivity().finish()
        }
    }

    /**
     * 上报阅读量
     */
    private fun reportReadStats() {
        // Nothing is reported when no detail was ever loaded. The duration falls back to 0 without
        // a helper. Three duration events are logged, keyed by community, by path, and by both;
        // then a Questions entity built from questionsId and the title is passed to the read
        // tracker.
        val questionsDetail = questionsDetail ?: return
        val duration = viewStatHelper?.getElapsed() ?: 0
        val jointQuestion = StringUtils.joinTitleAndId(questionsDetail.title, questionsDetail.id)

        StatsUtils.onEventWithDuration("问题阅读量_按社区", duration, questionsDetail.community.name, jointQuestion)
        StatsUtils.onEventWithDuration("问题阅读量_按位置", duration, path, jointQuestion)
        StatsUtils.onEventWithDuration("问题阅读量_社区加位置", duration, questionsDetail.community.name, path)

        val questionsEntity = Questions()
        questionsEntity.id = questionsId
        questionsEntity.title = questionsDetail.title

        TrackUtils.logQuestionRead(mEntrance, viewStatHelper!!.getElapsed(), questionsEntity, questionsDetail.community.id, questionsDetail.community.name, specialColumn)
    }

    /**
     * Read statistics are sent when the view is destroyed, so the measured time runs from onCreate
     * to this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        reportReadStats()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Only EBReuse events of type "login_tag" trigger a refresh.
        if (reuse.type == "login_tag") {
            onRefresh()
        }
    }

    fun reloadData() {
        mListViewModel.load(LoadType.REFRESH)
    }

    /** The tag editor (QuestionTagEditFragment) saved the question's tags: reload the question. */
    override fun onSubmitSuccess() {
        reloadData()
    }

    /** The tag editor met stale moderator permissions: reload so the permissions are fresh. */
    override fun onPermissionRefresh() {
        reloadData()
    }

    /**
     * Change animations are turned off, so the frequent notifyItemChanged(0) header updates redraw
     * without the default cross-fade.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mListRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        mReuseNoConn?.setOnClickListener { this.onRefresh() }

        // 问题详情页滑动变化titlebar状态
        mCachedView.viewTreeObserver.addOnScrollChangedListener {
            // The title tracks how far the header has scrolled. For example, header top -100 gives
            // 100 ≤ 240, so the "community - 问题详情" title shows; top -300, or a header no longer
            // laid out (null), shows the question title. Nothing changes before the first load.
            val firstItem = layoutManager.findViewByPosition(0)
            questionsDetail?.let {
                if (firstItem != null && -firstItem.top <= 240) {
                    setNavigationTitle(questionsDetail!!.community.name + " - 问题详情")
                } else {
                    setNavigationTitle(questionsDetail!!.title)
                }
            }
        }
    }

    fun onAdapterDataChanged() {
        detailAdapter?.notifyDataSetChanged()
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        return detailAdapter
    }

    override fun createViewModel(): QuestionDetailViewModel {
        // The factory receives questionsId, so the id must be set before the view model is first
        // requested; ViewModelProviders keeps one instance per fragment.
        return ViewModelProviders.of(this, QuestionDetailViewModel.QuestionDetailViewModelFactory(questionsId)).get(QuestionDetailViewModel::class.java)
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Spacing of 8 dp, converted to pixels for the app's display.
        return SpacingItemDecoration(false, false, false, true, 0, dpToPxFromApp(8f), 0, 0)
    }

    override fun createAdapter(): BaseListAdapter<*> {
        // The adapter may be created while questionsDetail is still null; setQuestionsDetail fills
        // it in after each successful load.
        return detailAdapter ?: QuestionsDetailAdapter(requireContext(), this, questionsDetail, mListViewModel, mEntrance).also {
            detailAdapter = it
        }
    }

    override fun <LIST> onListClick(view: View?, position: Int, item: Any?) {
        // True when the question has at least one video. The video then occupies the first
        // thumbnail slot, which shifts the image indices used by pic2 and pic3 down by one.
        val isCollapseVideo = !(questionsDetail?.videos.isNullOrEmpty())

        when (view?.id) {
            // The empty-list answer button requires login and storage permission before opening
            // the answer editor.
            R.id.reuse_nodata_skip ->
                runIfLoginInFragment("问题详情-[我来回答]") {
                    checkStoragePermissionForFragment(
                            fragment = this@QuestionsDetailFragment
                    ) {
                        openAnswerEdit()
                    }
                }

            R.id.footerview_item -> {
                // A failed footer retries the load. Otherwise, a folded footer opens the folded
                // answers, but only while the lifecycle is at least STARTED.
                if (detailAdapter!!.isLoadFailed) {
                    mListViewModel.load(LoadType.RETRY)
                } else if (detailAdapter!!.isFold()) {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        startActivity(AnswerFoldActivity.newIntent(context, questionsDetail!!.id, mEntrance + "+(" + "问题详情)"))
                    }
                }
            }
            R.id.questionsdetail_invite -> {
                val questionDetailEntity = questionsDetail
                startActivity(QuestionsInviteActivity.createIntent(context, questionDetailEntity, "$mEntrance+(问题详情)"))
                StatsUtils.onEvent("问题邀请", "邀请回答（问题详情）", questionsDetail?.community?.name + "+" + questionsDetail?.title, questionsDetail?.id)
            }

            // After login, the owner is sent to edit the question (the result returns as
            // REQUEST_QUESTION). A non-follower follows, and on success the follower count goes up
            // by one and the header is redrawn. A follower unfollows. A failed follow is silent.
            R.id.questionsdetail_concern, R.id.questionsdetail_concern_container ->
                LoginUtils.requireLoginAndNavigate(context, "问题详情-[关注问题]", object : LoginUtils.LoginCallback {
                    override fun onLogin() {
                        if (questionsDetail!!.me.isContentOwner) { // 编辑问题
                            startActivityForResult(QuestionEditActivity.createEditIntent(requireContext(), questionsDetail!!), REQUEST_QUESTION)

                        } else if (!questionsDetail!!.me.isQuestionFollowed) {
                            ConcernManager.follow(requireContext(), questionsId, object : ConcernManager.FavoriteCallback {
                                override fun onSuccess() {
                                    questionsDetail!!.me.isQuestionFollowed = true
                                    questionsDetail!!.setFollowCount(questionsDetail!!.getFollowCount() + 1)

                                    detailAdapter!!.notifyItemChanged(0)
                                    toast("已关注 ")
                                }

                                override fun onFailure() {
                                }
                            })
                        } else {
                            unfollowQuestion()
                        }
                    }
                })

            // With a video, the first slot depends on its status. "pass" opens the video.
            // "pending" toasts that it is under review. For the owner or a moderator, "fail"
            // toasts that review failed and any other status shows nothing. For other users,
            // "fail" toasts that it is under review. Without a video, the image viewer opens at
            // index 0 if there are images.
            R.id.questionsdetail_item_pic1 -> if (questionsDetail?.videos.isNullOrEmpty().not()) {
                val video = questionsDetail?.videos?.get(0)
                if (video?.status == "pass") {
                    AppRouter.openVideoDetail(requireContext(), video.id, VideoDetailContainerViewModel.Location.SINGLE_VIDEO.value, entrance = "问题详情")
                } else if (video?.status == "pending") {
                    toast("视频正在审核中")
                } else if (questionsDetail!!.me.isContentOwner || questionsDetail!!.me.isModerator || video?.status != "fail") {
                    if (video?.status == "fail") {
                        toast("视频审核未通过")
                    }
                } else {
                    toast("视频正在审核中")
                }
            } else {
                if (questionsDetail!!.images.size > 0) {
                    startActivity(ImageViewerActivity.createFromView(requireContext(), ArrayList(questionsDetail!!.images), 0, view, "${mEntrance}+(问题详情-答案列表)"))
                }
            }

            R.id.questionsdetail_item_pic2 -> {
                // Without a video this gives index 1 (the second image); with a video, index 0,
                // because the video took the first slot.
                var currentPicNum = 1 - if (isCollapseVideo) 1 else 0
                if (currentPicNum == -1) {
                    currentPicNum = 2 - if (isCollapseVideo) 1 else 0
                }

                if (questionsDetail!!.images.size > currentPicNum) {
                    startActivity(ImageViewerActivity.createFromView(requireContext(), ArrayList(questionsDetail!!.images), currentPicNum, view, "$mEntrance+(问题详情-答案列表)"))
                }
            }

            R.id.questionsdetail_item_pic3 -> {
                // Without a video this gives index 2; with a video, index 1. The viewer opens only
                // when the list has more images than the index.
                val currentPicNum = 2 - if (isCollapseVideo) 1 else 0
                if (questionsDetail!!.images.size > currentPicNum) {
                    startActivity(ImageViewerActivity.createFromView(requireContext(), ArrayList(questionsDetail!!.images), currentPicNum, view, "${mEntrance}+(问题详情-答案列表)"))
                }
            }
        }
    }

    /**
     * The answer editor receives a Questions built from questionsId, the header title text, the
     * answer count (0 if unknown), the description, and copies of the videos and images, with
     * empty defaults. The community name comes from questionsDetail!!, so the question must be
     * loaded. The result returns as REQUEST_ANSWER.
     */
    private fun openAnswerEdit() {
        val questionDraft = Questions(questionsId, getDraftText(), null, questionsDetail?.answersCount
                ?: 0, questionsDetail?.description
                ?: "", questionsDetail?.videos
                ?: arrayListOf(), questionsDetail?.images as ArrayList<String>?
                ?: arrayListOf())
        startActivityForResult(AnswerEditActivity.createCommunityIntent(requireContext(), questionDraft, questionsDetail!!.community.name), REQUEST_ANSWER)
    }

    /**
     * 取消关注问题
     */
    fun unfollowQuestion() {
        // On success, when no detail was ever loaded (the deleted-question dialog path), the
        // activity is closed with RESULT_OK. Otherwise the follower count is lowered but never
        // below zero (0 stays 0), the follow flag is cleared, and the header is redrawn. Failures
        // are silent.
        ConcernManager.unfollow(requireContext(), questionsId, object : ConcernManager.FavoriteCallback {
            override fun onSuccess() {
                toast("取消关注")
                if (questionsDetail == null) {
                    activity?.let {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                } else {
                    if (questionsDetail!!.getFollowCount() > 0) {
                        questionsDetail!!.setFollowCount(questionsDetail!!.getFollowCount() - 1)
                    }
                    questionsDetail!!.me.isQuestionFollowed = false

                    detailAdapter?.notifyItemChanged(0)
                }
            }

            override fun onFailure() {
            }
        })
    }

    /**
     * Confirming unfollows the question. Cancelling closes the activity unless it is already
     * finishing.
     */
    private fun showDeletedDialog() {
        DialogUtils.showConfirmDialog(context, "取消关注问题", "问题已被删除，是否取消关注？",
                " 取消关注", "暂不 ", object : DialogUtils.ConfirmCallback {
            override fun onConfirm() {
                unfollowQuestion()
            }
        }, object : DialogUtils.CancelListener {
            override fun onCancel() {
                if (activity != null) {
                    if (activity != null && !requireActivity().isFinishing) requireActivity().finish()
                }
            }
        })
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        // Menu clicks are ignored until a detail has loaded, because every branch needs it.
        val questionsDetail = questionsDetail ?: return

        when (menuItem.itemId) {
            R.id.menu_more -> {
                showMoreMenu()
            }

            R.id.menu_question_and_answer -> {
                // The cache entry is removed, so the Q&A entry hides the next time the menu is set
                // up in onActivityCreated.
                HaloApp.removeCache("game_detail_come_in")

                AppRouter.openCommunity(requireContext(), questionsDetail.community)
                TrackUtils.logEnterCommunity("问题详情-进入问答", questionsDetail.community)
                StatsUtils.onEvent("进入问答", "问题详情", questionsDetail.community.name + "+" + StringUtils.joinTitleAndId(questionsDetail.title, questionsDetail.id))
            }
        }
    }

    /**
     * Returns the header's title text from the adapter, or "" when there is no adapter or no
     * title.
     */
    fun getDraftText(): String {
        val titleText = detailAdapter?.getTitle()
        return if (titleText != null) titleText else ""
    }

    /**
     * The draft request runs on the io scheduler and is delivered on the main thread. Any non-null
     * response marks drafts as existing and updates the header and the button; a null response
     * changes nothing.
     */
    fun loadAnswerDraft() {
        val token = RetrofitManager.getInstance(context).api
        token.getQuestionAnswerDraft(questionsId, "", Utils.getTime(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Response<AnswerDraftEntity>() {

                    override fun onResponse(response: AnswerDraftEntity?) {
                        super.onResponse(response)
                        if (response == null) return
                        questionsDetail?.isExistDrafts = true
                        detailAdapter?.notifyItemChanged(0)
                        updateFabState()
                    }
                })
    }

    /**
     * Called on load errors; only updateFabState makes the button visible again.
     */
    fun hideFab() {
        mFabContainer.visibility = View.GONE
    }

    /**
     * The label follows a fixed priority: an existing answer shows "my answer", otherwise a draft
     * shows "resume answer", otherwise "answer". The click listener is replaced on each call and
     * runs storage permission, then login, then the regulation dialog. It then opens the user's
     * answer for result REQUEST_ANSWER, or the answer editor when there is none.
     */
    private fun updateFabState() {
        mFabContainer.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(questionsDetail?.me?.myAnswerId)) {
            mFabTv.text = getAppString(R.string.question_detail_myanswer)
            mFabIv.setImageResource(R.drawable.ic_question_detail_edit_my_answer)
        } else if (questionsDetail != null && questionsDetail!!.isExistDrafts) {
            mFabTv.text = getAppString(R.string.question_detail_resume_answer)
            mFabIv.setImageResource(R.drawable.ic_question_detail_edit)

        } else {
            mFabTv.text = getAppString(R.string.question_detail_answer)
            mFabIv.setImageResource(R.drawable.ic_question_detail_edit)

        }

        mFabContainer.setOnClickListener {
            checkStoragePermissionForFragment(
                    fragment = this@QuestionsDetailFragment,
                    action = {
                        runIfLoginInFragment("问题详情-[我来回答]") {
                            showRegulationTestDialogIfNeededInFragment(
                                    fragment = this@QuestionsDetailFragment,
                                    action = {
                                        if (questionsDetail != null && !TextUtils.isEmpty(questionsDetail?.me?.myAnswerId)) {
                                            startActivityForResult(
                                                    AnswerDetailActivity.getIntent(
                                                            context,
                                                            questionsDetail?.me?.myAnswerId,
                                                            mEntrance,
                                                            "问题详情-答案列表"
                                                    ),
                                                    REQUEST_ANSWER
                                            )
                                        } else {
                                            openAnswerEdit()
                                        }
                                    }
                            )
                        }
                    }
            )
        }
    }

    private fun showMoreMenu() {
        // The panel opens only while the lifecycle is at least STARTED and a detail is loaded.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val detail = questionsDetail ?: return

            val items = ArrayList<MenuItemEntity>()

            // Entries depend on the viewer. A non-author gets "complaint"; a moderator gets
            // "edit"; a moderator or the author gets "delete". For example, a moderator viewing
            // their own question sees "edit" and "delete", while an ordinary user viewing someone
            // else's question sees only "complaint".
            if (detail.user.id != UserManager.getInstance().userId) {
                items.add(MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright))
            }

            if (detail.me.isModerator) {
                items.add(MenuItemEntity("编辑", R.drawable.icon_more_panel_edit))
            }

            if (detail.me.isModerator || detail.user.id == UserManager.getInstance().userId) {
                // 版主和问题创建人可以删除问题
                items.add(MenuItemEntity("删除", R.drawable.icon_more_panel_delete))
            }

            // Share content uses the first image or the default logo, and the description or the
            // default summary. The URL comes from the publish or dev resource depending on the
            // build. The title is formatted from the question title and the answer count.
            val shareIconUrl = if (!detail.images.isEmpty()) detail.images[0] else getString(R.string.share_ghzs_logo)
            val questionDescription = detail.description
            val shareDescription = if (TextUtils.isEmpty(questionDescription)) getString(R.string.ask_share_default_summary) else questionDescription
            val url = if (isPublishVersion()) getString(R.string.share_questions_url, detail.id) else getString(R.string.share_questions_url_dev, detail.id)
            val shareTitle = getString(R.string.ask_share_questions_title, detail.title, detail.answersCount)

            val shareUtils = ShareUtils.create(activity)
            shareUtils.setShareContent(activity, url, shareIconUrl, shareTitle, shareDescription, ShareUtils.ShareEntrance.askNormal, detail.id, null)

            val activity = requireActivity() as AppCompatActivity
            ShareMenuDialog.show(activity, items, detail.title ?: "",
                    shareUtils, MenuItemClickHandler(detail, this))
        }
    }

    /**
     * REQUEST_ANSWER and SAVE_DRAFT share the value 110, but one is checked against requestCode
     * and the other against resultCode, so onActivityResult still tells them apart.
     */
    companion object {
        private const val REQUEST_ANSWER = 110
        private const val SAVE_DRAFT = 110
        private const val REQUEST_QUESTION = 111
        private const val REQUEST_SELECTED_TAG = 112
        private const val FINISH_ACTIVITY = 9528
    }
}
