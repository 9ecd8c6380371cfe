/*
 * Shows a question post and its answer list on top of the shared comment-list base, with a
 * toolbar, a bottom bar (answer count, invite, favorite) and a share-and-actions menu. onCreate
 * builds the view model from the arguments; onViewCreated sets up the views and toolbar, registers
 * the observers and only then calls loadDetail. actionLiveData decides between showing the
 * question, a deleted state and a retry state; showQuestionDetail then fills the header and adds a
 * scroll listener that swaps the title between the forum and the author. Edit, comment and
 * image-view results come back through onActivityResult and update detailEntity, the header
 * adapter and the list.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.BbsTracker
import com.gh.common.util.DialogUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.getAppDrawable
import com.gh.common.util.isPublishVersion
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfAuditPassed
import com.gh.common.util.runIfLoginInFragment
import com.gh.common.util.runIfNotDebounced
import com.gh.common.util.setDebouncedClickListener
import com.gh.common.util.setRoundedColorBackground
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.FragmentArticleDetailBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.qa.article.detail.CommentItem
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.comment.base.BaseCommentFragment
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel
import com.gh.gamecenter.qa.comment.base.CommentAdapter
import com.gh.gamecenter.qa.dialog.ShareMenuDialog
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import androidx.core.view.ViewCompat
import com.ethanhua.skeleton.Skeleton
import org.greenrobot.eventbus.EventBus
import com.gh.common.util.ComplaintDialog
import com.gh.common.util.DialogBuilder
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity

class QuestionDetailFragment : BaseCommentFragment<CommentItem, QuestionDetailViewModel>() {

    private lateinit var mBinding: FragmentArticleDetailBinding

    private lateinit var mViewModel: QuestionDetailViewModel
    private var adapter: NewQuestionDetailAdapter? = null

    /**
     * Set from the arguments; when true the page clicks the answer button itself once the hidden
     * or deleted result arrives, scrolling to the answers.
     */
    private var scrollToCommentArea: Boolean = false
    private var isRecommendsContents: Boolean = false

    /**
     * True while the toolbar title shows the author instead of the forum; the scroll listener
     * flips it and updateFollowButton reads it.
     */
    private var titleShowingUser = false
    private var followMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()

        super.onCreate(savedInstanceState)

        // Both flags fall back to false when there are no arguments or the key is absent.
        scrollToCommentArea = arguments?.getBoolean("scroll_to_comment_area", false) ?: false
        isRecommendsContents = arguments?.getBoolean("isRecommendsContents", false) ?: false

        BbsTracker.logSimpleEvent("view_question_detail")
    }

    override fun onStop() {
        super.onStop()

        // 埋点 - 页面停留时间
        val stayTime = (System.currentTimeMillis() - startPageTime) / 1000
        // Any type other than "game_bbs", including a null detail, is logged under the general
        // forum label; missing ids are logged as empty strings.
        val contentSection = if (mViewModel.detailEntity?.type == "game_bbs") "游戏论坛" else "综合论坛"
        val sectionId = mViewModel.detailEntity?.community?.id ?: ""
        val contentId = mViewModel.detailEntity?.id ?: ""
        BbsTracker.logStayTime(
            "提问帖详情",
            "jump_question_detail",
            stayTime,
            sectionId,
            contentSection,
            "提问帖",
            contentId
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initToolbar()
        observeViewModel()

        // Called after observeViewModel so the first result is delivered to the observers already
        // in place.
        mViewModel.loadDetail()
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    // No answers yet: the list still holds the question and shows an empty answer area.
    // A deleted question keeps its hint when the empty list arrives after the detail.
    override fun onLoadEmpty() {
        if (mViewModel.actionLiveData.value != BaseCommentViewModel.ActionResult.DELETED) showList()
    }

    override fun createViewModel(): QuestionDetailViewModel {
        val application = HaloApp.getInstance().application

        // Missing arguments become empty strings rather than nulls.
        val questionsId = arguments?.getString("questionsId") ?: ""
        val communityId = arguments?.getParcelable<CommunityEntity>("communityData")?.id ?: ""
        val answerId = arguments?.getString("answerId") ?: ""

        return ViewModelProviders.of(
            this,
            QuestionDetailViewModel.QuestionDetailViewModelFactory(
                application,
                questionsId,
                communityId,
                answerId
            )
        ).get(QuestionDetailViewModel::class.java)
    }

    override fun provideListAdapter(): BaseListAdapter<*> {
        // Created once and stored, so provideSyncAdapter and the observers below reach the same
        // instance.
        return adapter ?: NewQuestionDetailAdapter(
            requireContext(),
            mViewModel,
            CommentAdapter.CommentType.COMMENT,
            mEntrance
        ).also { adapter = it }
    }

    override fun getInflatedLayout(): View {
        mBinding = FragmentArticleDetailBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    private fun observeViewModel() {

        // SUCCESS returns early and keeps the bottom bar; DELETED and every other result fall
        // through to the shared hiding steps at the end.
        mViewModel.actionLiveData.observeNonNull(this) { result ->
            when (result) {
                BaseCommentViewModel.ActionResult.SUCCESS -> {
                    showQuestionDetail()
                    return@observeNonNull
                }
                BaseCommentViewModel.ActionResult.DELETED -> {
                    mReuseNoConn?.visibility = View.GONE
                    mReuseNoData?.visibility = View.VISIBLE
                    if (isRecommendsContents) {
                        val intent = Intent()
                        // The question id is handed back to the caller under the key "answerId".
                        intent.putExtra("answerId", mViewModel.questionId)
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        DialogUtils.showAlertDialog(
                            requireContext(), "提示", "很抱歉，内容可能已被删除", "关闭", null,
                            object : DialogUtils.ConfirmCallback {
                                override fun onConfirm() {
                                    requireActivity().finish()
                                }
                            },
                            null
                        )
                    } else {
                        toast(R.string.content_delete_toast)
                    }
                    // Hides every toolbar item, so neither the more menu nor the follow button
                    // stays on deleted content.
                    mBinding.toolbar.menu?.forEach {
                        it.isVisible = false
                    }
                }
                else -> {
                    mReuseNoConn?.visibility = View.VISIBLE
                    mReuseNoData?.visibility = View.GONE
                    // The retry listener set here replaces the one from initViews and also
                    // switches the loading state back on.
                    mReuseNoConn?.setOnClickListener {
                        mViewModel.loadDetail()
                        mReuseNoConn?.visibility = View.GONE
                        setLoading(true)
                    }
                }
            }
            mListLoading?.visibility = View.GONE
            mBinding.inputContainer.bottomBar.visibility = View.GONE
            mBinding.bottomShadowView.visibility = View.GONE
            setLoading(false)
        }

        mViewModel.hiddenLiveData.observeNonNull(this) {
            setLoading(false)

            // A null image list counts as no images; when there are images or videos the automatic
            // scroll to the answers is skipped.
            val haveImage = mViewModel.detailEntity?.images?.isNotEmpty() ?: false
            val haveVideo = mViewModel.detailEntity?.videos?.isNotEmpty() == true

            if (haveImage || haveVideo) return@observeNonNull

            if (scrollToCommentArea) mBinding.inputContainer.bottomCommentIv.performClick()
        }

        mViewModel.deletedLiveData.observeNonNull(this) {
            if (scrollToCommentArea) mBinding.inputContainer.bottomCommentIv.performClick()
        }

        mViewModel.followLiveData.observeNonNull(this) {
            if (it) {
                // 关注成功
                toast(R.string.concern_success)
                // Both outcomes are pushed into the header item through the adapter's
                // inviteAdapter, so the header's follow button matches the toolbar one.
                adapter?.inviteAdapter?.updateFollowState(true)
            } else {
                adapter?.inviteAdapter?.updateFollowState(false)
            }

            // 更新标题栏关注按钮显示状态
            updateFollowButton(it, mViewModel.detailEntity?.user?.id == UserManager.getInstance().userId)
        }

        mViewModel.deletedStatusLiveData.observeNonNull(this) {
            // 离开当前页面返回到前一页
            EventBus.getDefault().post(EBDeleteDetail(mViewModel.questionId))

            requireActivity().finish()
        }

        mViewModel.favoriteLiveData.observeNonNull(this) {
            if (it) {
                // Only a true value redraws the button; a false value leaves it unchanged.
                updateCollectButton()
            }
        }

        mViewModel.finishLiveData.observeNonNull(this) {
            // The updated question is rebound to the header, which shows its solved state.
            adapter?.inviteAdapter?.bindQuestion(it)
        }
    }

    private fun initViews() {
        mBinding.reuseNoneData.reuseTvNoneData.text = getString(R.string.content_delete_hint)

        // Handle status bar
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.toolbar) { _, insets ->
            val params = mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            // The toolbar is pushed below the status bar by the top inset, and the inset is
            // consumed so nothing further down applies it again.
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        // Skeleton
        loadingView = Skeleton.bind(skeletonView)
            .shimmer(false)
            .load(R.layout.fragment_article_detail_skeleton)
            .show()

        // Computed once at this point and captured by the tracking in both click handlers below,
        // so it is not recomputed on later clicks.
        val sectionName = if (mViewModel.detailEntity?.type == "game_bbs") "游戏论坛" else "综合论坛"

        // 评论区域
        mBinding.inputContainer.replyTv.text = "说点什么吧"
        mBinding.inputContainer.replyTv.setRoundedColorBackground(R.color.text_F5F5F5, 19F)
        mBinding.inputContainer.replyTv.setDebouncedClickListener {
            val auditStatus = mViewModel.detailEntity?.status ?: ""
            // An empty status is passed when the detail is not loaded; the comment page is opened
            // and tracked only inside this audit check.
            runIfAuditPassed(auditStatus) {
                openCommentPage()
                val userId = mViewModel.detailEntity?.user?.id ?: ""
                val contentId = mViewModel.detailEntity?.id ?: ""
                val sectionId = mViewModel.detailEntity?.community?.id ?: ""
                // 埋点
                BbsTracker.logContentId(
                    "click_comment_area_comment_input_box",
                    userId,
                    "提问帖",
                    contentId,
                    sectionId,
                    sectionName
                )
            }
        }

        // init bottomBar
        mBinding.inputContainer.bottomCommentTv.text = "回答"
        // The bottom bar's like slot is reused as the invite button; its text forwards clicks to
        // the icon, which owns InviteClickListener.
        mBinding.inputContainer.bottomLikeTv.text = "邀请"
        mBinding.inputContainer.bottomLikeIv.setImageDrawable(getAppDrawable(R.drawable.ic_question_detail_invite))
        updateCollectButton()
        mBinding.inputContainer.bottomLikeIv.setOnClickListener(InviteClickListener())
        mBinding.inputContainer.bottomLikeTv.setOnClickListener {
            mBinding.inputContainer.bottomLikeIv.performClick()
        }
        mBinding.inputContainer.bottomStarIv.setOnClickListener {
            // Checks run in order: debounce per view id, then login, then audit status; only then
            // is the favorite toggled and the event logged.
            runIfNotDebounced(it.id) {
                runIfLoginInFragment("问题详情") {
                    val auditStatus = mViewModel.detailEntity?.status ?: ""
                    runIfAuditPassed(auditStatus) {
                        mViewModel.toggleFavorite()

                        val userId = mViewModel.detailEntity?.user?.id ?: ""
                        val contentId = mViewModel.detailEntity?.id ?: ""
                        val sectionId = mViewModel.detailEntity?.community?.id ?: ""
                        // 埋点(收藏)
                        BbsTracker.logContentId(
                            "click_comment_area_collect",
                            userId,
                            "提问帖",
                            contentId,
                            sectionId,
                            sectionName
                        )
                    }
                }
            }
        }
        mBinding.inputContainer.bottomStarTv.setOnClickListener {
            mBinding.inputContainer.bottomStarIv.performClick()
        }
        mBinding.inputContainer.bottomCommentIv.setOnClickListener {
            // 滚动到评论区
            mListRv.scrollToPosition(1)
            mListRv.post {
                mListRv.smoothScrollToPosition(1)
            }
            BbsTracker.logContentTypeOnly("提问帖")
        }
        mBinding.inputContainer.bottomCommentTv.setOnClickListener {
            mBinding.inputContainer.bottomCommentIv.performClick()
        }
        // Initial retry: hides the error view, shows the spinner and reloads the detail; the error
        // branch of the action observer later replaces this listener.
        mReuseNoConn?.setOnClickListener {
            mReuseNoConn?.visibility = View.GONE
            mListLoading?.visibility = View.VISIBLE
            mViewModel.loadDetail()
        }
    }

    private fun initToolbar() {
        mBinding.toolbar.inflateMenu(R.menu.menu_article_detail)

        mBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        mBinding.toolbar.menu.findItem(R.id.menu_more).setOnMenuItemClickListener {
            showMoreMenu()

            // 埋点
            BbsTracker.logSimpleEvent("click_question_detail_more")
            BbsTracker.logEntranceOnly("提问详情页")
            // Returning true marks the click as handled.
            true
        }

        followMenuItem = mBinding.toolbar.menu.findItem(R.id.menu_follow)
        // The follow item stays hidden until the title switches to the author.
        followMenuItem?.isVisible = false
    }

    private fun updateFollowButton(followState: Boolean, isMe: Boolean) {
        // Does nothing until initToolbar has stored the menu item.
        val followItem = followMenuItem ?: return

        if (isMe) {
            followItem.isVisible = false
            return
        } else {
            // The author never sees a follow button for themselves; for anyone else it is shown
            // only while the title shows the author.
            followItem.isVisible = titleShowingUser
        }

        val followView = followItem.actionView.findViewById<TextView>(R.id.followBtn)
        followView.setOnClickListener {
            // Taps are forwarded to the follow button in the header item, so the toolbar button
            // reuses that button's follow logic.
            adapter?.inviteAdapter?.binding?.followBtn?.performClick()
        }
        if (followState) {
            followView.text = "已关注"
            followView.setRoundedColorBackground(R.color.text_f5f5f5, 999F)
            followView.setTextColor(R.color.text_999999.getAppColor())
        } else {
            followView.text = "关注"
            followView.setRoundedColorBackground(R.color.text_EEF5FB, 999F)
            followView.setTextColor(R.color.theme_font.getAppColor())
        }
    }

    private fun updateCollectButton() {
        mBinding.inputContainer.bottomStarIv.setImageDrawable(
            getAppDrawable(if (mViewModel.detailEntity?.me?.isQuestionFavorite == true) {
                R.drawable.ic_article_detail_stared_bottom_bar
            } else {
                R.drawable.ic_article_detail_star_bottom_bar
            })
        )
        mBinding.inputContainer.bottomStarTv.setTextColor(
            if (mViewModel.detailEntity?.me?.isQuestionFavorite == true) {
                R.color.theme_font
            } else {
                R.color.text_666666
            }.getAppColor()
        )
        mBinding.inputContainer.bottomStarTv.text =
            if (mViewModel.detailEntity?.me?.isQuestionFavorite == true) {
                "已收藏"
            } else {
                "收藏"
            }
    }

    private fun showQuestionDetail() {
        // Does nothing before the detail has loaded.
        val questionDetailEntity = mViewModel.detailEntity ?: return

        updateCollectButton()
        // Hides the follow item for the author and otherwise styles it from the viewer's follow
        // state.
        updateFollowButton(
            questionDetailEntity.me.isFollower,
            questionDetailEntity.user.id == UserManager.getInstance().userId
        )

        // show input panel
        mReuseNoConn?.visibility = View.GONE
        mListLoading?.visibility = View.GONE
        mBinding.inputContainer.bottomBar.visibility = View.VISIBLE
        mBinding.bottomShadowView.visibility = View.VISIBLE

        // refresh comment count
        mBinding.inputContainer.bottomCommentTv.text =
            mViewModel.getCountText(questionDetailEntity.count.answer, "回答")

        // show community and user infos
        val community = questionDetailEntity.community
        // The forum's own icon and subscript win; when they are null or empty the linked game's
        // are used.
        val gameIconUrl =
            if (!community.icon.isNullOrEmpty()) community.icon else community.game?.icon
        val gameIconSubscript =
            if (!community.iconSubscript.isNullOrEmpty()) community.iconSubscript else community.game?.iconSubscript
        mBinding.forumGameIv.displayGameIcon(gameIconUrl, gameIconSubscript)
        ImageUtils.loadImage(mBinding.userAvatar, questionDetailEntity.user.icon)
        mBinding.forumGameIv.visibility = View.VISIBLE
        mBinding.forumTitleTv.text = questionDetailEntity.community.name

        // Each call adds a new listener that captures the detail object current at this call.
        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The top edge of the item at position 1, or 0 when it is not laid out; a
                    // positive value means it is still below the top of the list.
                    val top = mLayoutManager.findViewByPosition(1)?.top ?: 0
                    BbsTracker.logBoolEvent(
                        "提问帖详情",
                        "slide_question_detail_page",
                        top > 0
                    )
                    if (top > 0) {
                        BbsTracker.logContentTypeOnly("提问帖")
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // The 56 dp offset is the switch point; titleShowingUser ensures the views change
                // only when the offset crosses it, not on every scroll event.
                if (!titleShowingUser && mListRv.computeVerticalScrollOffset() > dpToPxFromApp(56f)) {
                    mBinding.forumGameIv.visibility = View.GONE
                    mBinding.userAvatar.visibility = View.VISIBLE
                    followMenuItem?.isVisible =
                        questionDetailEntity.user.id != UserManager.getInstance().userId
                    mBinding.forumTitleTv.text = questionDetailEntity.user.name
                    titleShowingUser = true
                } else if (titleShowingUser && mListRv.computeVerticalScrollOffset() <= dpToPxFromApp(
                        56f
                    )
                ) {
                    mBinding.forumGameIv.visibility = View.VISIBLE
                    mBinding.userAvatar.visibility = View.GONE
                    followMenuItem?.isVisible = false
                    mBinding.forumTitleTv.text = questionDetailEntity.community.name
                    titleShowingUser = false
                }
            }
        })
    }

    private fun showMoreMenu() {
        // Skipped unless the fragment is at least STARTED, so the dialog is not shown on a stopped
        // screen.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        mViewModel.detailEntity?.let {

            val menuItemList = mutableListOf<MenuItemEntity>()

            // Only non-authors get the complaint item; the solve item is only for the author of a
            // post with status "pass".
            if (it.user.id != UserManager.getInstance().userId) {
                // 投诉
                menuItemList.add(MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright))
            }

            if (it.user.id == UserManager.getInstance().userId && it.status == "pass") {
                // 解决
                val finish = MenuItemEntity(
                    if (!it.finish) "解决" else "已解决",
                    R.drawable.icon_more_panel_solve
                )
                menuItemList.add(finish)
            }

            if (it.me.isModerator || it.user.id == UserManager.getInstance().userId) {
                // 编辑
                if (it.status == "pass") {
                    menuItemList.add(
                        MenuItemEntity(
                            "编辑",
                            R.drawable.icon_more_panel_edit
                        )
                    )
                }
            }

            // A moderator gets the hide item even on their own post; the author gets delete;
            // anyone else gets neither.
            val deleteMenuEntity = if (it.me.isModerator) {
                MenuItemEntity("隐藏", R.drawable.icon_more_panel_delete)
            } else if (it.user.id == UserManager.getInstance().userId) {
                MenuItemEntity("删除", R.drawable.icon_more_panel_delete)
            } else null
            deleteMenuEntity?.let { e -> menuItemList.add(e) }


            // 分享配置
            val shareImg =
                if (it.images.isNotEmpty()) it.images[0]
                else getString(R.string.share_ghzs_logo)

            val description = it.description
            val shareDescription = if (TextUtils.isEmpty(description))
                getString(R.string.ask_share_default_summary)
            else description

            // The share URL is built from the question id with the publish or dev format.
            val shareUrl = if (isPublishVersion()) {
                getString(R.string.share_questions_url, it.id)
            } else {
                getString(R.string.share_questions_url_dev, it.id)
            }

            val shareUtils = ShareUtils.getInstance(activity)
            shareUtils.setShareContent(
                activity,
                shareUrl,
                shareImg,
                getString(R.string.ask_share_questions_title, it.title, it.count.answer),
                shareDescription,
                ShareUtils.ShareEntrance.askNormal,
                it.id, null
            )

            val contentType = if (mViewModel.detailEntity?.type == "game_bbs") "游戏论坛" else "综合论坛"

            // The forum label is passed as the handler's source and ends up in every tracking call
            // it makes.
            ShareMenuDialog.show(
                requireActivity() as AppCompatActivity,
                menuItemList,
                it.title ?: "",
                shareUtils,
                MenuItemClickHandler(contentType, it, this)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Result of the edit page started by the menu handler with code 111.
                111 -> {
                    val detailEntity = data.getParcelableExtra<QuestionsDetailEntity>(
                        QuestionsDetailEntity::class.java.simpleName
                    )
                    if (detailEntity != null) {
                        mViewModel.detailEntity = detailEntity
                        adapter?.inviteAdapter?.bindQuestion(detailEntity)
                        showQuestionDetail()
                    }
                    // Triggers the retry listener currently set on the error view, which reloads
                    // the detail.
                    mReuseNoConn?.performClick()
                }
                921 -> {
                    if (resultCode != Activity.RESULT_OK) return
                    val viewedImageList = data.extras?.get("viewed_image") as HashSet<Int>

                    adapter?.inviteAdapter?.let {
                        // Nothing to swap when the header has no images.
                        if (it.questionImgUrlList.size <= 0) return@let

                        // When every image was viewed all placeholders are replaced at once;
                        // otherwise only the viewed indices are replaced.
                        if (viewedImageList.size == it.questionImgUrlList.size) {
                            // 如果看过图片的位置标记list数量等于图片数量,则修改所有图片
                            it.binding.richEditor.replaceAllDfImage()
                        } else {
                            // 图片数量不等,则修改部分图片
                            for (integer in viewedImageList) {
                                val imageItem = it.questionImgUrlList[integer]
                                it.binding.richEditor.replaceDfImageByUrl(imageItem)
                            }
                        }
                    }
                }
                // Result of the comment page started by openCommentPage with code 8123; a count of
                // 0 or a missing extra changes nothing.
                8123 -> {
                    val count = data.getIntExtra("comment_count", 0)
                    if (count == 0) return

                    // The returned count includes replies, so replies are subtracted: a count of
                    // 12 with 5 replies gives 7 answers.
                    mViewModel.detailEntity?.count?.answer =
                        count - (mViewModel.detailEntity?.count?.reply ?: 0)
                    mViewModel.floor = count
                    mBinding.inputContainer.bottomCommentTv.text =
                        mViewModel.getCountText(mViewModel.detailEntity?.count?.answer ?: 0, "回答")
                    updateFilterHints()
                    if ("(启动弹窗)" == mEntrance) {
                        TrackUtils.trackCommentFromPopup()
                    }
                    // The answer list is reloaded from the start so new answers appear.
                    mViewModel.load(LoadType.REFRESH)
                }
            }
        }
    }

    override fun getLayoutId() = 0

    override fun onBackPressed(): Boolean {
        // When the helper takes the back press the activity stays open; otherwise it is finished.
        if (ActivityResultHelper.handleBackPressed(requireContext(), mViewModel.detailEntity)) {
            return true
        }
        requireActivity().finish()
        return super.onBackPressed()
    }

    override fun provideSyncAdapter(): NewQuestionDetailAdapter? {
        return adapter
    }

    private fun openCommentPage() {
        val questionsDetail = mViewModel.detailEntity ?: return

        // The current answer count is passed in, and the result comes back to onActivityResult
        // under 8123.
        startActivityForResult(
            CommentActivity.questionIntent(
                requireContext(),
                questionsDetail.id ?: "",
                questionsDetail.count.answer,
                true,
                questionsDetail.community.id,
                true
            ), 8123
        )
    }

    /**
     * Runs the menu item the user picked, matched by the label text that showMoreMenu gave it, and
     * logs a tracking event with the forum label as source for each action.
     */
    private class MenuItemClickHandler constructor(private val source: String, val entity: QuestionsDetailEntity,
                                                   private val fragment: QuestionDetailFragment): (MenuItemEntity) -> Unit {
        override fun invoke(item: MenuItemEntity) {
            when (item.text) {
                "投诉" -> {
                    // The complaint dialog needs a login, but the tracking call below runs whether
                    // or not the user logs in.
                    fragment.runIfLoginInFragment("提问贴") {
                        val data = fragment.viewModel.detailEntity
                        ComplaintDialog.show(data?.id ?: "")
                    }
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState("click_report", data?.user?.id ?: "", "提问帖",
                            data?.id ?: "", data?.community?.id ?: "", source)
                }
                "编辑" -> {
                    // Moderators get the moderator edit page; the result returns with code 111.
                    fragment.startActivityForResult(
                            if (entity.me.isModerator) QuestionEditActivity.createModeratorEditIntent(fragment.requireContext(), entity)
                            else QuestionEditActivity.createEditIntent(fragment.requireContext(), entity), 111)
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState("click_modification_question", data?.user?.id
                            ?: "", "提问帖", data?.id ?: "", data?.community?.id
                            ?: "", source)
                }
                "删除", "隐藏" -> {
                    // The warning text and button are built from the chosen label; only the
                    // confirm action calls deleteQuestion, whose result reaches
                    // deletedStatusLiveData.
                    DialogUtils.showWarningDialog(fragment.requireContext(), "提示", item.text + "问题后，其中的所有回答都将被" + item.text, "取消", item.text, {}, {
                        (fragment.mListViewModel as QuestionDetailViewModel).deleteQuestion()
                    })
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState("click_delete", data?.user?.id ?: "", "提问帖",
                            data?.id ?: "", data?.community?.id ?: "", source)
                }
                "已解决", "解决" -> {
                    // The prompt and the event name are picked from the current finish flag, and
                    // confirming sends its opposite.
                    val text = if (!entity.finish) "该问题确定标记已解决？" else "该问题确定标记未解决？"
                    DialogBuilder.showCustomDialog(fragment.requireContext(), "提示", text, "确定", "取消", {
                        (fragment.mListViewModel as QuestionDetailViewModel).setFinish(!entity.finish)
                    })
                    val state = if (!entity.finish) "click_solve" else "click_resolved"
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState(state, data?.user?.id
                            ?: "", "提问帖", data?.id ?: "", data?.community?.id
                            ?: "", source)
                }
            }
        }
    }

    /**
     * Opens the invite page when the detail is loaded and its audit status passes, with "(问题详情)"
     * appended to the entrance.
     */
    private inner class InviteClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            viewModel.detailEntity?.let {
                runIfAuditPassed(viewModel.detailEntity?.status ?: "") {
                    startActivity(QuestionsInviteActivity.createIntent(requireContext(), it, "$mEntrance+(问题详情)"))
                }
            }
        }
    }
}
