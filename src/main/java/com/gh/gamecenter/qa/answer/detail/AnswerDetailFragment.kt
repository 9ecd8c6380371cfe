/*
 * Shows one community answer: it loads the answer through AnswerDetailViewModel, draws it in a
 * data-bound layout with a read-only rich-text WebView, and shows vote, favourite, follow and
 * comment state in a bottom bar. LiveData observers registered in onCreate redraw the views, and
 * clicks and menu choices call back into the view model. Pulling down or up on the refresh layout
 * asks the activity-scoped AnswerDetailContainerViewModel for the previous or next answer id, and
 * logs reading time first. Results from the editor, comment page, image viewer and question page
 * come back through onActivityResult, keyed by request code.
 */
package com.gh.gamecenter.qa.answer.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import butterknife.BindView
import butterknife.OnClick
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.base.BaseToolbarActivity
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.gh.common.AppExecutors
import com.gh.common.ElapsedTimeHelper
import com.gh.common.util.ActivityResultHelper
import com.fenvifen.utils.Utils
import com.gh.common.util.AnalyticsUtils
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.FormatUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TimeUtils2
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.debounce
import com.gh.common.util.display
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.getAppString
import com.gh.common.util.isPublishEnv
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLoginInFragment
import com.gh.common.util.runIfNotDebounced
import com.gh.common.util.setRoundedColorBackground
import com.gh.common.util.setVisibleIf
import com.gh.common.util.subStringIfPossible
import com.gh.common.view.DrawableView
import com.gh.common.view.ExpandAndCloseTextView
import com.gh.common.view.RichEditor
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.databinding.AnswerDetailBinding
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.entity.UserEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.dialog.ShareMenuDialog
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.qa.entity.CommunityVideoEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.suggest.SuggestType
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.videostatus.StatusViewHolder
import com.gh.gamecenter.qa.editor.EditorJsBridge
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashSet

/**
 * Open so that subclasses can override shouldShowBottomBar and shouldShowDragHint. Both hooks
 * return true here.
 */
open class AnswerDetailFragment : BaseFragment<Any>() {

    /**
     * The comment panel's callback to its host: the draft text of the input box when the panel
     * closes, and the new comment count after a post or delete.
     */
    interface CommentCallback {
        fun onDraftChanged(draft: String)
        fun onCommentCountChanged(count: Int)
    }

    /**
     * Which action the status button offers, set by updateStatusView: 1 edits the viewer's own
     * answer, 2 opens the viewer's other answer, 3 starts an answer, 4 continues a draft. The
     * initial 0 matches no branch in onClick, so the button does nothing before the first bind.
     */
    private var mAnswerStatus = 0

    /**
     * Assigned in getInflatedLayout. onCreate and onViewCreated both use it, so inflation must
     * already have happened when they run, or the lateinit access throws.
     */
    lateinit var mBinding: AnswerDetailBinding
    lateinit var mViewModel: AnswerDetailViewModel
    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance. Its
     * ordered answer id list decides whether paging up or down is possible and whether the
     * question block is shown.
     */
    private lateinit var mContainerViewModel: AnswerDetailContainerViewModel

    @BindView(R.id.questionsdetail_item_img)
    lateinit var mImgLl: LinearLayout

    @BindView(R.id.reuse_no_connection)
    lateinit var mNoConn: View

    @BindView(R.id.reuse_none_data)
    lateinit var mNoData: View

    @BindView(R.id.reuse_tv_none_data)
    lateinit var mNoDataTv: TextView

    @BindView(R.id.questionsdetail_item_pic1)
    lateinit var mPic1: SimpleDraweeView

    @BindView(R.id.questionsdetail_item_pic2)
    lateinit var mPic2: SimpleDraweeView

    @BindView(R.id.questionsdetail_item_pic3)
    lateinit var mPic3: SimpleDraweeView

    @BindView(R.id.questionsdetail_item_pic3_desc)
    lateinit var mPic3Desc: TextView

    @BindView(R.id.questionsdetail_item_pic3_mask)
    lateinit var mPic3Mask: View

    @BindView(R.id.question_content)
    lateinit var mQuestionContent: View

    @BindView(R.id.questionsdetail_item_des)
    lateinit var mQuestionsDescTv: ExpandAndCloseTextView

    @BindView(R.id.video_duration)
    lateinit var mVideoDuration: TextView

    @BindView(R.id.video_play)
    lateinit var mVideoPlay: View

    @BindView(R.id.video_status)
    lateinit var mVideoStatus: TextView

    /**
     * Passed to the reading log and to the vote analytics event. A null value is sent as "".
     */
    var mPath: String? = ""
    var mAnswerId = ""
    private var mShowAnswerComment = false // 是否直接打开评论页

    /**
     * Set only by setUserVisibleHint. Together with isResumed it gates the toolbar menu and the
     * more menu.
     */
    var mUserVisible = false
    /**
     * Created and paused in onCreate, then resumed or paused by setUserVisibleHint. reportBrowse
     * reads getElapsed and resets it.
     */
    private var mExposureHelper: ElapsedTimeHelper? = null

    // 回答集合后，点击查看大图时，记录大图已经被查看过的 position，
    // 当需要替换 url 时只要替换这部分图片即可。
    private var mViewedImagePositions = HashSet<Int>()

    var mSkeletonScreen: SkeletonScreen? = null
    var mIsRecommendsContents = false

    /**
     * Filled by AnswerDetailJsBridge.imageArr as the page reports its images, with query strings
     * stripped and duplicates skipped. The image viewer, the viewed-position set and the share
     * cover all index into this list.
     */
    val mAnswersImages = ArrayList<String>()

    /**
     * Read from the "data" argument and passed only to the reading log in reportBrowse.
     */
    private var mSpecialColumn: SpecialColumn? = null

    /**
     * Returns 0 because the view is built by getInflatedLayout through data binding, not from a
     * layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getInflatedLayout(): View? {
        // Inflated with no parent and attachToParent false, so the returned root is not attached
        // anywhere yet.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_answer_detail, null, false)
        return mBinding.root
    }

    fun isVisibleAndResumed(): Boolean {
        return isResumed && mUserVisible
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNavigationTitle(getString(R.string.answer_detail_title))
    }

    /**
     * Request codes handled here: 100 (edit answer, or the viewer's other answer), 101 (new
     * answer), 921 (image viewer), 8123 (comment page) and 102 (question page).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result that carries no intent is dropped here, including for the comment and
        // image-viewer codes.
        if (data == null || activity == null) {
            return
        }
        when {
            (resultCode == Activity.RESULT_OK && (requestCode == 100 || requestCode == 101)) -> {
                // 编辑成功后更新本地的回答内容
                if (mViewModel.getAnswerDetail() != null && requestCode == 100
                    && mAnswerId == data.getStringExtra("answerId")
                ) {
                    mViewModel.getAnswerDetail()?.let {
                        it.content = data.getStringExtra("answerContent") ?: ""
                    }
                    // The detail is changed in place, so the entity is assigned to the binding
                    // again to redraw the answer text.
                    mBinding.entity = mViewModel.getAnswerDetail()
                }
                // Runs for both 100 and 101 even when the id check fails, handing the editor's
                // intent on to whoever started this activity. Example: status 2 opens the viewer's
                // own answer with code 100; the returned answerId differs from mAnswerId, so the
                // local text stays the same but the result is still passed up.
                activity?.setResult(Activity.RESULT_OK, data)
            }
            requestCode == 921 && resultCode == Activity.RESULT_OK -> {
                // 记录已经被查看过的原始大图
                mViewedImagePositions = data.extras?.get("viewed_image") as HashSet<Int>
            }

            requestCode == 8123 && resultCode == Activity.RESULT_OK -> {
                // 评论页可能产生了评论变化
                val commentCount = data.getIntExtra("comment_count", 0)
                // A returned count of 0 is treated as no change, so the bar keeps its old number.
                // Any other count is stored on the detail and shown through formatCountWan.
                if (commentCount != 0) {
                    mViewModel.getAnswerDetail()?.commentCount = commentCount
                    mBinding.bottomController.bottomCommentTv.text = FormatUtils.formatCountWan(mViewModel.getAnswerDetail()?.commentCount ?: 0)
                    // The welcome-dialog comment event fires only when the entrance is exactly
                    // "(启动弹窗)".
                    if ("(启动弹窗)" == mEntrance) {
                        // 欢迎弹窗评论成功埋点
                        TrackUtils.trackWelcomeDialogComment()
                    }
                }
            }
            requestCode == 102 && resultCode == Activity.RESULT_OK -> {
                // 问题编辑成功 刷新问题标题和简介
                val question: QuestionsDetailEntity? = data.getParcelableExtra(QuestionsDetailEntity::class.java.simpleName)
                // If the result carries no question, both title and description become "". The
                // full rebind below then redraws the question block with the new values.
                mViewModel.getAnswerDetail()?.question?.title = question?.title ?: ""
                mViewModel.getAnswerDetail()?.question?.description = question?.description ?: ""
                mBinding.entity = mViewModel.getAnswerDetail()
                mViewModel.getAnswerDetail()?.let {
                    bindAnswerDetail(it)
                }
            }
        }
    }

    private fun openEditAnswer(answerDetail: AnswerDetailEntity) {
        // Request code 100 routes the editor's result to the first branch of onActivityResult,
        // which replaces the local content only when the answer ids match.
        startActivityForResult(
            AnswerEditActivity.createEditIntent(requireContext(), mAnswerId, answerDetail.question, answerDetail.content, answerDetail.community.name), 100)
    }

    @SuppressLint("AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The second argument is the object name that page scripts call: "imagelistener" reaches
        // AnswerDetailJsBridge, and "OnLinkClickListener" reaches EditorJsBridge.
        mBinding.richEditor.addJavascriptInterface(AnswerDetailJsBridge(), "imagelistener")
        mBinding.richEditor.addJavascriptInterface(EditorJsBridge(requireContext(), "", "", mEntrance, "回答详情"), "OnLinkClickListener")

        // Shows a skeleton placeholder over the container without shimmer. The screen is kept in
        // mSkeletonScreen so the retry click can show it again.
        val builder = Skeleton.bind(mBinding.skeletonContainer)
        builder.load(R.layout.fragment_answer_detail_skeleton)
        builder.shimmer(false)
        mSkeletonScreen = builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, unlike mContainerViewModel below, so each answer page has its
        // own detail state.
        mViewModel = ViewModelProviders.of(this, null).get(AnswerDetailViewModel::class.java)
        mContainerViewModel = ViewModelProviders.of(requireActivity(), null).get(AnswerDetailContainerViewModel::class.java)
        // Observers are registered before the load is requested. Without arguments nothing is
        // loaded and mAnswerId stays "".
        observeViewModel()
        arguments?.let { bundle ->
            mAnswerId = bundle.getString("answerId") ?: ""
            mShowAnswerComment = bundle.getBoolean("showAnswerComment", false)
            mIsRecommendsContents = bundle.getBoolean("isRecommendsContents", false)
            mPath = bundle.getString("path")
            mSpecialColumn = bundle.getParcelable("data")
            mViewModel.loadAnswerDetail(mAnswerId, mEntrance)
        }

        // Input is disabled so the answer content is read-only; the padding is given in raw
        // pixels.
        mBinding.richEditor.setInputEnabled(false)
        mBinding.richEditor.setPadding(20, 15, 20, 15)
        mBinding.bottomController.replyTv.text = "说点什么吧"
        mBinding.bottomController.replyTv.setRoundedColorBackground(R.color.text_F5F5F5, 19f)

        // Paused at once, so elapsed time counts only after setUserVisibleHint(true) arrives while
        // the fragment is resumed.
        mExposureHelper = ElapsedTimeHelper(this)
        mExposureHelper?.pause()
        // Must run after mContainerViewModel is assigned, because the listeners read its answer
        // ids.
        initRefreshLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs reading time for the current answer when its view is torn down. Paging calls
        // reportBrowse in the same way before switching.
        reportBrowse()
    }

    private fun initRefreshLayout() {
        mRefreshHeader = AnswerDetailRefreshHeader(requireContext())
        mRefreshFooter = AnswerDetailRefreshFooter(requireContext())
        mBinding.refreshLayout.setRefreshHeader(mRefreshHeader!!)
        mBinding.refreshLayout.setRefreshFooter(mRefreshFooter!!)
        // A rebound of 0 and a drag rate of 0.6 make pulls end at once and need a longer drag.
        // With auto load-more off, the footer fires only on an explicit pull.
        mBinding.refreshLayout.setReboundDuration(0)
        mBinding.refreshLayout.setEnableAutoLoadMore(false)
        mBinding.refreshLayout.setDragRate(0.6f)
        initRefreshListeners()
    }

    private var mRefreshHeader: AnswerDetailRefreshHeader? = null
    private var mRefreshFooter: AnswerDetailRefreshFooter? = null

    /**
     * Example: with ids [a, b, c], answer b gets both the previous and next listeners, a gets only
     * next, and c gets only previous. With an empty list, both directions show the "cannot page"
     * texts.
     */
    fun initRefreshListeners() {
        if (mContainerViewModel.getAnswerIds().isNotEmpty() && mContainerViewModel.getAnswerIds().first() != mAnswerId) {
            // 开启顶部刷新
            mRefreshHeader?.pullDownText = "下拉查看上一个回答"
            mRefreshHeader?.releaseText = "松开查看上一个回答"
            mBinding.refreshLayout.setOnRefreshListener {
                // reportBrowse comes before previousPage so that the time is logged and reset for
                // the answer being left, not the incoming one.
                reportBrowse()
                mBinding.refreshLayout.finishRefresh(0)
                mContainerViewModel.previousPage()
            }
        } else {
            mRefreshHeader?.pullDownText = "不能向上翻页了"
            mRefreshHeader?.releaseText = "不能向上翻页了"
            mRefreshHeader?.setPrimaryColor(null)
            // A listener is still set so that the pull is finished at once instead of leaving the
            // header in its refreshing state.
            mBinding.refreshLayout.setOnRefreshListener {
                mBinding.refreshLayout.finishRefresh(0)
            }
        }

        if (mContainerViewModel.getAnswerIds().isNotEmpty() && mContainerViewModel.getAnswerIds().last() != mAnswerId) {
            // 开启底部刷新
            showDragHintDialog()
            mRefreshFooter?.pullText = "上拉查看下一个回答"
            mRefreshFooter?.releaseText = "松开查看下一个回答"
            mRefreshFooter?.setLoadingDrawable()
            mBinding.refreshLayout.setOnLoadMoreListener {
                reportBrowse()
                mContainerViewModel.nextPage()
                mBinding.refreshLayout.finishLoadMore(0)
                // Scrolls back to the top 300 ms after paging. The callback checks that the
                // activity still exists and is not finishing before touching the view.
                AppExecutors.getUiExecutor().executeWithDelay(Runnable {
                    if (activity != null && !requireActivity().isFinishing) {
                        mBinding.scrollView.scrollTo(0, 0)
                    }
                }, 300L)
            }
        } else {
            mRefreshFooter?.pullText = "不能向下翻页了"
            mRefreshFooter?.releaseText = "不能向下翻页了"
            mRefreshFooter?.setNoMoreData(true)
            mBinding.refreshLayout.setOnLoadMoreListener {
                mBinding.refreshLayout.finishLoadMore(0)
            }
        }
    }

    private fun showDragHintDialog() {
        // Subclass hook: returning false suppresses the hint entirely.
        if (!this.shouldShowDragHint()) {
            return
        }

        if (PreferenceUtils.getBooleanWithDefault("shown_drag_hint", false)) {
            return
        }
        // The flag is written before the dialog is shown, so the hint appears at most once per
        // stored preferences. The dialog cannot be cancelled, so it closes only through the OK
        // button.
        PreferenceUtils.putBoolean("shown_drag_hint", true)
        val dialog = Dialog(requireContext(), R.style.DialogWindowTransparent)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_answer_drag_hint, null)
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
    }

    private fun initToolbarMenu() {
        // The menu is rebuilt only while the page is visible and resumed. A bind that happens
        // while hidden leaves the toolbar menu untouched.
        if (isVisibleAndResumed()) {
            val activity = requireActivity() as BaseToolbarActivity
            activity.clearMenu()
            initMenu(R.menu.menu_answer)
            val itemMenu = getItemMenu(R.id.menu_question_and_answer)
            // The enter-Q&A item shows only while HaloApp holds "game_detail_come_in".
            // onMenuItemClick removes that key, which hides the item on later rebuilds.
            itemMenu.isVisible = HaloApp.get("game_detail_come_in", false) != null
        }
    }

    private fun observeViewModel() {
        mViewModel.getAnswerLiveData().observe(this, Observer { resource ->
            val answerDetail = resource?.data
            if (answerDetail != null) {
                mBinding.entity = answerDetail
                bindAnswerDetail(answerDetail)
            } else {
                mNoConn.visibility = View.VISIBLE
            }
        })
        mViewModel.getCommentableLiveData().observeNonNull(this) {
            // The emitted value is ignored. The bar is redrawn from the detail's current
            // commentable and commentCount fields.
            mViewModel.getAnswerDetail()?.let {
                updateCommentState(it.commentable, it.commentCount)
            }
        }
        mViewModel.getFavoriteLiveData().observeNonNull(this) {
            if (it) {
                toast(R.string.collection_success)
            } else {
                toast(R.string.collection_cancel)
            }
            updateFavoriteState(it)
        }
        mViewModel.getVoteLiveData().observe(this, Observer { resource ->
            val entity = mViewModel.getAnswerDetail() ?: return@Observer
            // Skipped while no detail is loaded or when the request failed. A successful vote also
            // offers the follow hint.
            if (resource?.data == null) return@Observer
            val isVoted = entity.me.isAnswerVoted
            updateVoteState(isVoted, entity.vote)
            if (isVoted) {
                showFollowHint()
            }
        })
        mViewModel.getFollowLiveData().observe(this, Observer { success ->
            success?.let {
                if (it) {
                    toast(R.string.concern_success)
                    updateFollowState(true)
                    mBinding.followHintTv.visibility = View.GONE
                } else {
                    updateFollowState(false)
                }
            }
        })
        mViewModel.getReportLiveData().observeNonNull(this) {
            if (it) {
                // The !! assumes that the detail is loaded whenever a report result arrives.
                val entity = mViewModel.getAnswerDetail()!!
                // Decided by the foldAnswer permission: 0 means the action was only submitted for
                // review. Otherwise it took effect, and the activity finishes with result code
                // 9528.
                if (entity.me.moderatorPermissions.foldAnswer == 0) {
                    toast("提交成功")
                } else {
                    toast("操作成功")
                    requireActivity().setResult(9528, null)
                    requireActivity().finish()
                }
            }
        }
        mViewModel.getDislikeLiveData().observeNonNull(this) {
            if (it) {
                val entity = mViewModel.getAnswerDetail()!!
                // Uses the hideAnswer permission. Both branches end by finishing the activity;
                // only the immediate case reloads the detail and sets result code 9528 first.
                if (entity.me.moderatorPermissions.hideAnswer == 0) {
                    toast("提交成功")
                } else {
                    toast("操作成功")
                    mViewModel.loadAnswerDetail(mAnswerId, mEntrance)
                    requireActivity().setResult(9528, null)
                }

                requireActivity().finish()
            }
        }
        mViewModel.getThankLiveData().observeNonNull(this) {
            if (it) {
                val entity = mViewModel.getAnswerDetail()!!
                // Uses the highlightAnswer permission. Only the immediate case finishes the
                // activity.
                if (entity.me.moderatorPermissions.highlightAnswer == 0) {
                    toast("提交成功")
                } else {
                    toast("操作成功")
                    requireActivity().finish()
                }
            }
        }
        mViewModel.getOpposeLiveData().observeNonNull(this) {
            if (it) {
                toast("已反对")
                val entity = mViewModel.getAnswerDetail()!!
                // After a successful oppose, the like button is redrawn as not voted using the
                // detail's current vote count.
                updateVoteState(false, entity.vote)
            } else {
                toast("取消反对")
            }
            updateOpposeState(it)
        }
    }

    private fun openCommentPage(isShow: Boolean) {
        // isShow is passed for both boolean flags. The page is started from the activity with
        // request code 8123.
        val intent = CommentActivity.Launcher.answerIntent(
            requireContext(), mAnswerId, mViewModel.getAnswerDetail()?.commentCount
                ?: 0, isShow, isShow)
        requireActivity().startActivityForResult(intent, 8123)
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun bindAnswerDetail(answerDetail: AnswerDetailEntity) {
        // Runs each time a detail arrives, on first load, on retry, after the question edit (code
        // 102) and after a login reload. Each run redraws every section.
        initToolbarMenu()
        showContentViews()
        bindUserInfo(answerDetail.user)
        updateStatusView(answerDetail.me)
        bindQuestionInfo(answerDetail.question)
        updateOpposeState(answerDetail.me.isAnswerOpposed)
        updateFavoriteState(answerDetail.me.isAnswerFavorite)
        updateVoteState(answerDetail.me.isAnswerVoted, answerDetail.vote)
        updateCommentState(answerDetail.commentable, answerDetail.commentCount)
        // Equal publish and update times show a "published" label; otherwise the relative update
        // time is shown as "modified".
        if (answerDetail.publishTime == answerDetail.updateTime) {
            mBinding.timeTv.text = String.format("发布于 %s", TimeUtils2.formatRelativeTime(answerDetail.publishTime))
        } else {
            mBinding.timeTv.text = String.format("修改于 %s", TimeUtils2.formatRelativeTime(answerDetail.updateTime))
        }
        if (mShowAnswerComment) {
            // Cleared before the click so that later rebinds do not open the comment page again.
            mShowAnswerComment = false
            mBinding.bottomController.bottomCommentIv.performClick()
        }
        // 关闭自动打开软键盘
        mBinding.richEditor.clearFocus()
        // 滚动监听
        mBinding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            try {
                val scrollY = mBinding.scrollView.scrollY
                // Once scrolled past the top of titleContainer, the toolbar shows the question
                // title. Example: a 12-character title shows its first 10 characters plus "...".
                if (scrollY > mBinding.titleContainer.top) {
                    var title = answerDetail.question.title
                    if (title != null) {
                        if (title.length > 10) {
                            title = title.substring(0, 10) + "..."
                        }
                    }
                    setNavigationTitle(title)
                } else {
                    setNavigationTitle(getString(R.string.answer_detail_title))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindUserInfo(userInfo: UserEntity) {
        mBinding.usernameTv.text = userInfo.name
        mBinding.avatarView.display(userInfo.border, userInfo.icon, userInfo.auth?.icon)
        // A null badge hides both the badge image and its name. Otherwise the icon is loaded and
        // the name is shown.
        if (userInfo.badge != null) {
            mBinding.sdvUserBadge.visibility = View.VISIBLE
            mBinding.tvBadgeName.visibility = View.VISIBLE
            ImageUtils.loadImage(mBinding.sdvUserBadge, userInfo.badge!!.icon)
            mBinding.tvBadgeName.text = userInfo.badge!!.name
        } else {
            mBinding.sdvUserBadge.visibility = View.GONE
            mBinding.tvBadgeName.visibility = View.GONE
        }
        // Confirming the badge dialog sends two tracking events and then opens the badge share
        // page for this user.
        mBinding.sdvUserBadge.setOnClickListener {
            DialogUtils.showBadgeDialog(requireContext(), userInfo.badge,
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        TrackUtils2.trackEvent("进入徽章墙_用户记录", "回答详情", "${userInfo.name}（${userInfo.id}）")
                        TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "回答详情")
                        AppRouter.openBadgeShare(requireContext(), userInfo.id, userInfo.name, userInfo.icon)
                    }
                }
            )
        }

        // Tapping the badge name behaves the same as tapping the badge image.
        mBinding.tvBadgeName.setOnClickListener {
            mBinding.sdvUserBadge.performClick()
        }

    }

    private fun showContentViews() {
        mNoConn.visibility = View.GONE
        // Hides the no-connection view and shows the content. The bottom bar's visibility comes
        // from the subclass hook.
        mBinding.bottomController.root.visibility = if (shouldShowBottomBar()) View.VISIBLE else View.GONE
        mBinding.scrollView.visibility = View.VISIBLE
    }

    private fun updateStatusView(me: MeEntity) {
        // Reads the view model's detail, not the me parameter, so it needs a loaded detail.
        // Example: no myAnswerId and hasDraft true gives 4, shown as "continue answering".
        mAnswerStatus = if (!TextUtils.isEmpty(mViewModel.getAnswerDetail()!!.me.myAnswerId)) { // 是否已回答
            if (mViewModel.getAnswerDetail()!!.me.isContentOwner) {
                1 // 已回答
            } else {
                2 // 已回答 && 非本人
            }
        } else { // 未回答
            if (mViewModel.getAnswerDetail()!!.me.hasDraft) { // 存在草稿
                4 // 继续回答
            } else {
                3 // 我来回答
            }
        }
        when (mAnswerStatus) {
            1 -> {
                mBinding.statusTv.setTextColor(getAppColor(R.color.theme_font))
                DrawableView.setTextDrawable(mBinding.statusTv, R.drawable.community_question_edit_my_answer, "修改回答")
            }
            2 -> {
                mBinding.statusTv.setTextColor(getAppColor(R.color.text_999999))
                DrawableView.setTextDrawable(mBinding.statusTv, R.drawable.question_detail_myanswer_icon, "我的回答")
            }
            3 -> {
                mBinding.statusTv.setTextColor(getAppColor(R.color.theme_font))
                DrawableView.setTextDrawable(mBinding.statusTv, R.drawable.community_question_edit_icon, "我来回答")
            }
            4 -> {
                mBinding.statusTv.setTextColor(getAppColor(R.color.theme_font))
                DrawableView.setTextDrawable(mBinding.statusTv, R.drawable.community_question_edit_icon, "继续回答")
            }
        }

        // The author of the content never sees a follow button. Others get it enabled, showing
        // their current follow state.
        if (me.isContentOwner){
            mBinding.followTv.visibility = View.GONE
        } else {
            mBinding.followTv.isEnabled = true
            updateFollowState(me.isFollower)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindQuestionInfo(questions: Questions) {
        // 展示视频
        val videos = questions.videos
        var videoCount = 0
        // Only the first video is used, and it is cast to CommunityVideoEntity. videoCount is 1
        // when a video exists, otherwise 0.
        val videoEntity = if (!videos.isNullOrEmpty()) videos[0] as CommunityVideoEntity else null
        if (videoEntity != null) {
            videoCount = 1
        }
        mVideoPlay.setVisibleIf(videoEntity != null)

        // 显示视频未通过审核状态布局
        mVideoStatus.setVisibleIf(videoEntity != null && videoEntity.status != "pass")
        // 显示视频时长
        mVideoDuration.setVisibleIf(videoEntity?.status == "pass")
        if (videoEntity?.status == "pass") {
            mVideoDuration.background = DrawableView.getOvalDrawable(R.color.black_alpha_80, 999f)
            mVideoDuration.text = videoEntity.duration
        } else {
            // 非本人且非版主时，审核不通过的状态显示为【审核中】
            val videoStatus = if (!questions.me.isContentOwner && !questions.me.isModerator && videoEntity?.status == "fail") "pending" else videoEntity?.status
                    ?: ""
            StatusViewHolder.applyStatus(mVideoStatus, videoStatus)
        }
        // 视频封面：审核通过时显示封面，否则显示默认封面
        if (videoEntity != null) {
            if (videoEntity.status == "pass") {
                mPic1.display(videoEntity.poster)
            } else {
                mPic1.setImageResource(R.drawable.community_video_default_poster)
            }
        }

        // Images fill the slots after the video, in order. Example: 1 video and 4 images put the
        // video in pic1, image 0 in pic2 and image 1 in pic3 with "+2"; with no video and 5
        // images, pic1 to pic3 get images 0 to 2, also with "+2".
        val images = questions.images
        for (index in images.indices) {
            val position = index + videoCount - videoCount
            if (images.size > position) when (index + videoCount) {
                0 -> ImageUtils.loadImage(mPic1, images[position])
                1 -> ImageUtils.loadImage(mPic2, images[position])
                2 -> {
                    ImageUtils.loadImage(mPic3, images[position])
                    if (images.size + videoCount > 3) {
                        mPic3Mask.visibility = View.VISIBLE
                        mPic3Desc.visibility = View.VISIBLE
                        // The overlay count is every image or video beyond the three slots:
                        // images.size + videoCount - 3.
                        mPic3Desc.text = "+" + (images.size + videoCount - 3)
                    }
                }
            }
        }
        // The image row is hidden only when there is neither an image nor a video.
        mImgLl.visibility = if (images.size + videoCount <= 0) View.GONE else View.VISIBLE

        if (questions.description.isNullOrEmpty()) {
            mQuestionsDescTv.visibility = View.GONE
        } else {
            // The text is measured against the screen width minus 40dp and collapsed to 3 lines.
            mQuestionsDescTv.initWidth(resources.displayMetrics.widthPixels - 40f.dpToPxFromApp())
            mQuestionsDescTv.setMaxLines(3)
            mQuestionsDescTv.setOriginalText(questions.description)
            mQuestionsDescTv.visibility = View.VISIBLE
        }

        // 回答总数
        mBinding.answerCountTv.text = String.format("查看全部%d个回答", questions.answerCount)

        // 当前回答为列表中的第一个时显示问题信息
        if ((mContainerViewModel.getAnswerIds().isNotEmpty() && mAnswerId == mContainerViewModel.getAnswerIds().first())) {
            mQuestionContent.visibility = View.VISIBLE
        } else {
            mQuestionContent.visibility = View.GONE
        }
    }

    fun updateFollowState(isFollow: Boolean) {
        // Always makes the button visible, including when a follow result arrives later.
        mBinding.followTv.visibility = View.VISIBLE
        if (isFollow) {
            DrawableView.setTextDrawable(mBinding.followTv, null, "已关注")
            mBinding.followTv.setTextColor(getAppColor(R.color.text_999999))
        } else {
            mBinding.followTv.background = DrawableView.getOvalDrawable(R.color.background, 2f)
            mBinding.followTv.setTextColor(getAppColor(R.color.theme_font))
            DrawableView.setTextDrawable(mBinding.followTv, R.drawable.answer_detail_follow_icon, getAppString(R.string.concern))
        }
    }

    fun showFollowHint() {
        // Shown only when the follow button is visible and the viewer is not the content owner.
        // The !! needs a loaded detail.
        if (mBinding.followTv.visibility == View.VISIBLE && !mViewModel.getAnswerDetail()!!.me.isContentOwner) {
            mBinding.followHintTv.visibility = View.VISIBLE
            mBinding.followHintTv.alpha = 0f
            // Fades in over 750 ms and is hidden 3000 ms later if the activity is still alive.
            mBinding.followHintTv.animate().alpha(1f).setDuration(750).start()
            AppExecutors.getUiExecutor().executeWithDelay(Runnable {
                if (activity != null && !requireActivity().isFinishing) {
                    mBinding.followHintTv.visibility = View.GONE
                }
            }, 3000L)
        }
    }

    fun updateOpposeState(isOppose: Boolean) {}

    fun updateCommentState(isOpen: Boolean, commentCount: Int) {
        if (isOpen) {
            mBinding.bottomController.bottomCommentIv.setImageResource(R.drawable.ic_article_detail_comment_bottom_bar)
            mBinding.bottomController.bottomCommentTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_666666))
            // A positive count is shown as plain digits; zero shows the "comment" label.
            mBinding.bottomController.bottomCommentTv.text = if (commentCount > 0) commentCount.toString() else "评论"
        } else {
            mBinding.bottomController.bottomCommentIv.setImageResource(R.drawable.community_content_detail_comment_close)
            mBinding.bottomController.bottomCommentTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_b3b3b3))
            mBinding.bottomController.bottomCommentTv.text = "评论已关闭"
        }
    }

    fun updateFavoriteState(isStared: Boolean) {
        if (isStared) {
            mBinding.bottomController.bottomStarIv.setImageResource(R.drawable.ic_article_detail_stared_bottom_bar)
            mBinding.bottomController.bottomStarTv.text = "已收藏"
            mBinding.bottomController.bottomStarTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
        } else {
            mBinding.bottomController.bottomStarIv.setImageResource(R.drawable.ic_article_detail_star_bottom_bar)
            mBinding.bottomController.bottomStarTv.text = "收藏"
            mBinding.bottomController.bottomStarTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_666666))
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateVoteState(isVoted: Boolean, voteCount: Int) {
        // A voted answer shows the formatted vote count. An unvoted one shows the "agree" label
        // instead of a number.
        if (isVoted) {
            mBinding.bottomController.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_liked_bottom_bar)
            mBinding.bottomController.bottomLikeTv.text = FormatUtils.formatCountWan(voteCount)
            mBinding.bottomController.bottomLikeTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
        } else {
            mBinding.bottomController.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_like_bottom_bar)
            mBinding.bottomController.bottomLikeTv.text = "赞同"
            mBinding.bottomController.bottomLikeTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_666666))
        }
    }

    fun reportBrowse() {
        // Does nothing until a detail has loaded.
        mViewModel.getAnswerDetail()?.let {
            // 停留时长为 0 时不上报
            if (mExposureHelper == null || mExposureHelper!!.getElapsed() != 0) {
                mViewModel.logAnswerRead(mAnswerId, it, mExposureHelper?.getElapsed()
                        ?: 0, mEntrance, mPath
                        ?: "", mSpecialColumn)
            }
            // Elapsed time is reset after every call, even when the report was skipped. A null
            // helper reports 0.
            mExposureHelper?.resetElapsed()
        }
    }

    fun highlightAnswer(answerDetail: AnswerDetailEntity) {
        // Rejects the viewer's own answer and answers that are already highlighted before asking
        // for confirmation.
        if (answerDetail.me.isContentOwner) {
            toast("不能加精自己的回答")
        } else if (answerDetail.isHighlighted) {
            toast("回答已经加精")
        } else {

            // Permission 0 warns that the request goes to review; any other value warns that it
            // takes effect at once.
            val warn = if (answerDetail.me.moderatorPermissions.highlightAnswer == 0) "你的操作将提交给小编审核，确定提交吗？"
            else "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）"

            DialogUtils.showConfirmDialog(requireContext(), "加精回答", warn, "确定", "取消",
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        mViewModel.highlightAnswer(mAnswerId)
                    }
                }, null)


        }
    }

    fun foldAnswer(answerDetail: AnswerDetailEntity) {
        // Compared with true, so a null fold value counts as not folded.
        if (answerDetail.fold == true) {
            Utils.showToast(requireContext(), "回答已经折叠")
        } else {

            val warn = if (answerDetail.me.moderatorPermissions.foldAnswer == 0) "你的操作将提交给小编审核，确定提交吗？"
            else "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）"

            DialogUtils.showConfirmDialog(requireContext(), "折叠回答", warn, "确定", "取消",
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        mViewModel.foldAnswer(mAnswerId)
                    }
                }, null)

        }
    }

    /**
     * Subclass hook read by showContentViews to hide the bottom bar.
     */
    open fun shouldShowBottomBar(): Boolean {
        return true
    }

    /**
     * Subclass hook read by showDragHintDialog.
     */
    open fun shouldShowDragHint(): Boolean {
        return true
    }

    inner class AnswerDetailJsBridge {
        @JavascriptInterface
        fun imageArr(url: String) {
            // Drops the query string: "pic/a.jpg?w=100" becomes "pic/a.jpg".
            val imageUrl = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            // The placeholder icon and duplicates are not added, so each list position maps to one
            // distinct image.
            if (imageUrl !in mAnswersImages && !url.contains("web_load_dfimg_icon.png")) {
                mAnswersImages.add(imageUrl)
            }
        }

        @JavascriptInterface
        fun imageClick(url: String) {
            if (url.contains("web_load_dfimg_icon.png")) {
                // 点击了隐藏图片的默认图标，则替换全部仍然被隐藏的图片
                mBaseHandler.post {
                    mBinding.richEditor.replaceAllDfImageExcludeGif()
                }
            } else if (url.contains(RichEditor.IMAGE_FLAG_THUMBNAIL)) {
                // 点击了缩略图，则替换当前图片
                mBaseHandler.post {
                    mBinding.richEditor.replaceDfImageByUrl(url)
                }
            } else {
                // 其余类型图片点击则进入大图浏览页
                var position = 0
                for (i in 0 until mAnswersImages.size) {
                    if (url.contains(mAnswersImages[i])) {
                        position = i
                    }
                }
                // Request code 921 returns the set of viewed positions, which onStart uses to swap
                // in those images.
                startActivityForResult(ImageViewerActivity.createIntent(requireContext(), mAnswersImages, position, mEntrance + "+(回答详情[" + mBinding.titleTv.text.toString() + "])"), 921)
            }
        }
    }

    @OnClick(
        R.id.answer_count_container,
        R.id.bottomCommentIv,
        R.id.bottomLikeIv,
        R.id.bottomStarIv,
        R.id.follow_tv,
        R.id.questionsdetail_item_pic1,
        R.id.questionsdetail_item_pic2,
        R.id.questionsdetail_item_pic3,
        R.id.replyTv,
        R.id.reuse_no_connection,
        R.id.status_tv,
        R.id.title_tv,
        R.id.user_icon_iv
    )
    override fun onClick(view: View) {
        // start is 1 when the question has a video, matching videoCount in bindQuestionInfo, so
        // the picture slots map back to image indexes.
        val question = mViewModel.getAnswerDetail()
        val videos = question?.question?.videos
        val start = if (videos != null && videos.isNotEmpty()) 1 else 0
        when (view.id) {
            R.id.follow_tv -> {
                runIfLoginInFragment("回答详情-[关注]用户") {
                    val tv = mBinding.followTv
                    // The branch depends on the text set by updateFollowState: any text other than
                    // "关注" leads to an unfollow. The !! calls need a loaded detail with a user id.
                    val uid = mViewModel.getAnswerDetail()!!.user.id!!
                    if (tv.text == "关注") {
                        mViewModel.followUser(uid)
                    } else {
                        mViewModel.unfollowUser(uid)
                    }
                }
            }
            R.id.replyTv -> {
                if (mViewModel.getAnswerDetail() != null) {
                    // With comments closed, the page is not opened and a toast says so.
                    if (mViewModel.getAnswerDetail()!!.commentable) {
                        AnalyticsUtils.logEvent(context, "详情页面", "答案评论详情", mViewModel.getAnswerDetail()!!.content.subStringIfPossible(30))
                        openCommentPage(true)
                    } else {
                        toast("作者已关闭评论")
                    }
                }
            }
            R.id.answer_count_container -> {
                if (mViewModel.getAnswerDetail() != null) {
                    val id = mViewModel.getAnswerDetail()!!.question.id
                    startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(requireContext(), id, mEntrance, "回答详情"))
                }
            }
            // Opens the comment page with both flags false. bindAnswerDetail also triggers this
            // through performClick when showAnswerComment was passed.
            R.id.bottomCommentIv -> openCommentPage(false)
            R.id.bottomLikeIv -> {
                // Debounced for 1000 ms under the container_like id and login-gated. If the answer
                // is not voted it is voted; otherwise opposeAnswer is called.
                debounce(R.id.container_like, 1000L) {
                    runIfLoginInFragment("回答详情-赞同") {
                        if (mViewModel.getAnswerDetail() != null && !mViewModel.getAnswerDetail()!!.me.isAnswerVoted) {
                            mViewModel.voteAnswer(mAnswerId)
                            if ("(启动弹窗)" == mEntrance) {
                                // 欢迎弹窗点赞成功埋点
                                TrackUtils.sendCommunityEvent()
                            }
                            AnalyticsUtils.logEvent(context, "答案点赞量_社区加位置", mViewModel.getAnswerDetail()?.community?.name ?: "", mPath ?: "")
                        } else {
                            mViewModel.opposeAnswer(mAnswerId)
                        }
                    }
                }
            }
            R.id.bottomStarIv -> {
                // Toggles the favourite from the detail's current flag; the observer then updates
                // the bar.
                runIfLoginInFragment("回答详情-收藏") {
                    if (mViewModel.getAnswerDetail() != null) {
                        if (!mViewModel.getAnswerDetail()!!.me.isAnswerFavorite) {
                            mViewModel.addFavorite(mAnswerId)
                        } else {
                            mViewModel.removeFavorite(mAnswerId)
                        }
                    }
                }
            }
            R.id.questionsdetail_item_pic1 -> {
                val question = mViewModel.getAnswerDetail()?.question!!
                val videoList = question.videos
                // Without a video, pic1 opens image 0. With one, a passed video opens the video
                // page; "pending", or "fail" seen by non-owner non-moderators, shows "under
                // review"; "fail" seen by the owner or a moderator shows "rejected".
                if (videoList.isNullOrEmpty()) {
                    openImageViewer(view, 0)
                } else {
                    val video = question.videos[0] as CommunityVideoEntity
                    if (video.status == "pass") {
                        AppRouter.openVideoDetail(requireContext(), video.id, VideoDetailContainerViewModel.Location.SINGLE_VIDEO.value, entrance = "回答详情")
                    } else if (video.status == "pending" || (video.status == "fail" && !question.me.isContentOwner && !question.me.isModerator)) {
                        toast("视频正在审核中")
                    } else if (video.status == "fail") {
                        toast("视频审核未通过")
                    }
                }
            }
            R.id.questionsdetail_item_pic2 -> {
                // Example: with a video, pic2 opens image 0 and pic3 opens image 1, matching the
                // slots filled in bindQuestionInfo.
                openImageViewer(view, 1 - start)
            }
            R.id.questionsdetail_item_pic3 -> {
                openImageViewer(view, 2 - start)
            }
            R.id.title_tv -> {
                val intent = QuestionsDetailActivity.getIntent(context, mViewModel.getAnswerDetail()?.question?.id, mEntrance, "回答详情")
                // Request code 102 brings back the edited question, which is handled in
                // onActivityResult.
                ActivityResultHelper.startActivityForResult(this, intent, 102, 0)
            }
            // 打开用户主页
            R.id.user_icon_iv -> AppRouter.openUserHomePage(requireContext(), mViewModel.getAnswerDetail()!!.user.id, mEntrance, "回答详情")
            R.id.reuse_no_connection -> {
                // Retries the load: hides the error view, shows the skeleton again and reloads the
                // answer.
                mNoConn.visibility = View.GONE
                mSkeletonScreen?.show()
                mViewModel.loadAnswerDetail(mAnswerId, mEntrance)
            }
            R.id.status_tv -> {
                if (mViewModel.getAnswerDetail() != null) {
                    // Status 2 opens the viewer's other answer with code 100. Statuses 3 and 4
                    // launch the same editor intent with code 101, gated by login and debounced on
                    // the status button.
                    when (mAnswerStatus) {
                        1 -> { // 已回答
                            openEditAnswer(mViewModel.getAnswerDetail()!!)
                        }
                        2 -> { // 已回答 && 非本人
                            startActivityForResult(AnswerDetailActivity.getIntent(context, mViewModel.getAnswerDetail()!!.me.myAnswerId, mEntrance, "答案详情"), 100)
                        }
                        3 -> { // 未回答
                            runIfLoginInFragment("回答详情-[我来回答]") {
                                runIfNotDebounced(R.id.status_tv) {
                                    val question = mViewModel.getAnswerDetail()!!.question
                                    startActivityForResult(AnswerEditActivity.createIntent(requireContext(), question, true, question.communityName), 101)
                                }
                            }
                        }
                        4 -> { // 未回答 有草稿
                            runIfLoginInFragment("回答详情-[继续回答]") {
                                runIfNotDebounced(R.id.status_tv) {
                                    val question = mViewModel.getAnswerDetail()!!.question
                                    startActivityForResult(AnswerEditActivity.createIntent(requireContext(), question, true, question.communityName), 101)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openImageViewer(view: View, int: Int) {
        val images = mViewModel.getAnswerDetail()?.question?.images
        // Copies the question's images into a new list. The viewer opens only when the index is no
        // greater than the list size.
        val imagesList = ArrayList(images)
        if (int <= imagesList.size) {
            startActivity(ImageViewerActivity.createFromView(requireContext(), imagesList, int, view, "$mEntrance+(回答详情)"))
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.menu_question_and_answer -> {
                // 进入问答点击后，本次启动 App 后的进入问答按钮都不显示
                HaloApp.remove("game_detail_come_in")
                val community = mViewModel.getAnswerDetail()?.community
                // The event label joins the community name and the formatted answer content with
                // "+".
                TrackUtils2.trackEvent("进入问答", "回答详情", community?.name + "+" + StringUtils.formatTitleWithSource(mViewModel.getAnswerDetail()?.content, mViewModel.getAnswerDetail()?.id))
                TrackUtils.trackQaAccess("回答详情-进入问答", community)
                AppRouter.openCommunity(requireContext(), community)
            }
            R.id.menu_more -> {
                mViewModel.getAnswerDetail()?.let {
                    showMoreMenu(it)
                }
            }
        }
    }

    private fun showMoreMenu(answerDetail: AnswerDetailEntity) {
        // Does nothing unless the page is visible and resumed.
        if (!isVisibleAndResumed()) {
            return
        }
        val data = ArrayList<MenuItemEntity>()

        // Menu entries depend on the viewer: non-authors get complaint; moderators get highlight
        // (disabled when already highlighted or their own) and fold; the author gets close or
        // restore comments; moderators and the author get delete. Example: a moderator on their
        // own answer sees a disabled highlight, fold, comment toggle and delete, with no
        // complaint.
        if (answerDetail.user.id != UserManager.getInstance().userId) {
            data.add(MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright))
        }

        if (answerDetail.me.isModerator) {
            val isHighlightAnswerDisabled = answerDetail.isHighlighted || answerDetail.user.id == UserManager.getInstance().userId
            data.add(MenuItemEntity("加精", icon = if (isHighlightAnswerDisabled) R.drawable.icon_more_panel_essence_unenable else R.drawable.icon_more_panel_essence, isEnabled = !isHighlightAnswerDisabled))

            data.add(MenuItemEntity("折叠", R.drawable.icon_more_panel_fold))
        }

        if (answerDetail.user.id == UserManager.getInstance().userId) {
            data.add(MenuItemEntity(if (answerDetail.commentable) "关闭评论" else "恢复评论", if (answerDetail.commentable) R.drawable.icon_more_panel_close_comment_enable else R.drawable.icon_more_panel_close_comment_unenable))
        }

        if (answerDetail.me.isModerator || answerDetail.user.id == UserManager.getInstance().userId) {
            data.add(MenuItemEntity("删除", R.drawable.icon_more_panel_delete))
        }

        // The share cover is the first collected answer image, or the logo string when the list is
        // empty. The summary is the editor text, or a default when that is empty.
        val coverImage = if (mAnswersImages.size > 0) mAnswersImages[0] else getString(R.string.share_ghzs_logo)
        val summary = mBinding.richEditor.text
        val shareSummary = if (TextUtils.isEmpty(summary)) getString(R.string.ask_share_default_summary) else summary
        // Publish builds use a URL built from the answer id alone; other builds also include the
        // question id.
        val shareUrl = if (isPublishEnv()) getString(R.string.share_answers_url, mAnswerId) else getString(R.string.share_answers_url_dev, answerDetail.question.id, mAnswerId)

        val shareUtils = ShareUtils.getInstance(context)
        shareUtils.setShareContent(activity, shareUrl, coverImage,
            getString(R.string.ask_share_answers_title, answerDetail.user.name, answerDetail.question.title, answerDetail.vote),
            shareSummary, ShareUtils.ShareEntrance.answerNormal, mAnswerId, null)

        // Choices are dispatched by their label text, so these strings must match the labels added
        // above.
        ShareMenuDialog.show(requireActivity() as AppCompatActivity, data, answerDetail.question.title ?: "", shareUtils) {
            when (it.text) {
                "加精" -> highlightAnswer(answerDetail)
                "删除" -> DialogUtils.showCancelConfirmDialog(requireContext(), "提示", "删除回答后，其中的所有回复都将被删除", "取消", "删除", {}, object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        mViewModel.deleteAnswer(mAnswerId)
                    }
                })
                "折叠" -> foldAnswer(answerDetail)
                "恢复评论", "关闭评论" -> {
                    // Reads commentable at click time, so the toggle follows the latest state
                    // rather than the state when the menu was built.
                    val isClose = mViewModel.getAnswerDetail()?.commentable
                    if (isClose!!) {
                        DialogUtils.showConfirmDialog(requireContext(), "提示", "关闭评论之后，该回答将无法查看和发表评论，确定关闭吗？", "确定",
                            "取消", object : DialogUtils.ConfirmCallback {
                                override fun onConfirm() {
                                    mViewModel.setCommentable(mAnswerId, false)
                                }
                            }, null)
                    } else {
                        DialogUtils.showConfirmDialog(requireContext(), "提示", "确定恢复评论吗？", "确定", "取消", object : DialogUtils.ConfirmCallback {
                            override fun onConfirm() {
                                mViewModel.setCommentable(mAnswerId, true)
                            }
                        }, null)
                    }
                }
                "投诉" -> SuggestionActivity.startWithContent(context, SuggestType.normal, "report", "回答投诉（$mAnswerId）：")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // After a login event the detail is reloaded, but only when an answer id is set.
        when (reuse.type) {
            "login_tag" ->
                // 登录成功加载详情
                if (!TextUtils.isEmpty(mAnswerId)) {
                    mViewModel.loadAnswerDetail(mAnswerId, mEntrance)
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // If every collected image was viewed, all placeholders are replaced at once. Otherwise
        // only the viewed positions are replaced. The record is cleared either way.
        if (mAnswersImages.size > 0) {
            if (mViewedImagePositions.size == mAnswersImages.size) {
                // 全部图片已查看，直接替换
                mBinding.richEditor.replaceAllDfImage()
            } else {
                // 部分被查看，替换对应图片
                for (position in mViewedImagePositions) {
                    val imageUrl = mAnswersImages[position]
                    mBinding.richEditor.replaceDfImageByUrl(imageUrl)
                }
            }
            // 重置查看记录
            mViewedImagePositions.clear()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Elapsed time is paused or resumed only while the fragment is resumed. A hint that
        // arrives before resume just sets mUserVisible.
        mUserVisible = isVisibleToUser
        if (!isVisibleToUser && isResumed) {
            mExposureHelper?.pause()
        } else if (isVisibleToUser && isResumed) {
            mExposureHelper?.resume()
        }
    }

    interface OnAnswerChangedListener {
        fun onAnswerChanged(answerId: String)

        fun onPositionChanged(position: Int)
    }
}
