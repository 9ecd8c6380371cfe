/*
 * Shows one community article as the header of a comment list, with a toolbar (follow and "more"
 * menu) and a bottom bar for voting, favoriting and commenting. onCreate builds the view model
 * before the base setup runs. onViewCreated wires the bottom bar and toolbar, registers the
 * LiveData observers and then asks the view model to load the article. Nearly every handler reads
 * the shared mViewModel.articleDetail. Activity results for editing (123), image viewing (921) and
 * commenting (8123) feed changes back into that detail and the views, and EventBus events reload
 * the article after login or drop a deleted comment.
 */
package com.gh.gamecenter.qa.article.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.ElapsedTimeHelper
import com.gh.common.history.HistoryManager
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncDataManager
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.BbsTracker
import com.gh.common.util.ComplaintDialog
import com.gh.common.util.DialogUtils
import com.gh.common.util.HtmlUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.checkStoragePermissionForActivity
import com.gh.common.util.dpToPx
import com.gh.common.util.getAppColor
import com.gh.common.util.isPublishEnv
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfAuditPassed
import com.gh.common.util.runIfLogin
import com.gh.common.util.setDebouncedClickListener
import com.gh.common.util.setRoundedColorBackground
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.FragmentArticleDetailBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.eventbus.EBDeleteCommentDetail
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.comment.base.CommentAdapter
import com.gh.gamecenter.qa.comment.base.BaseCommentFragment
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel
import com.gh.gamecenter.qa.dialog.ActivityChooseDialog
import com.gh.gamecenter.qa.dialog.ShareMenuDialog
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.ArticleDraftEntity
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import com.ghyx.game.R
import androidx.core.view.ViewCompat
import com.ethanhua.skeleton.Skeleton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list holds CommentItem rows, and position 1 is treated as the comment-area header. The
 * comment icon scrolls there, comment-count changes call notifyItemChanged(1), and the scroll
 * listener checks its top to decide whether the comment area was reached.
 */
class ArticleDetailFragment : BaseCommentFragment<CommentItem, ArticleDetailViewModel>() {

    /**
     * Created in onViewCreated. Its elapsed value becomes the reading-time figure logged in
     * onDestroyView, or 0 if it was never created.
     */
    private var pageHelper: ElapsedTimeHelper? = null

    /**
     * Read from the "scroll_to_comment_area" argument in onCreate. When true, the load and hint
     * observers click the bottom comment icon to jump to the comment area.
     */
    @JvmField
    var scrollToCommentArea = false

    /**
     * Read from "isRecommendsContents". For a deleted article it decides between returning
     * RESULT_OK with the id and closing through a dialog, or just showing a toast.
     */
    @JvmField
    var recommendsContents = false

    /**
     * Passed as the column argument of the read event logged in onDestroyView.
     */
    private var specialColumn: SpecialColumn? = null

    /**
     * Created on the first provideListAdapter call and reused after that. Its detailHolder is the
     * header used to rebind the article and to reach the follow button.
     */
    var adapter: ArticleDetailAdapter? = null

    /**
     * Hidden in initToolbar. updateFollowMenu and the scroll listener show it only while the title
     * shows the author and the viewer is not the author.
     */
    var followMenuItem: MenuItem? = null

    /**
     * Assigned in onCreate before super.onCreate, so it is set during the base class's own
     * onCreate work.
     */
    lateinit var mViewModel: ArticleDetailViewModel

    /**
     * Assigned inside getInflatedLayout. Any access before the view is inflated throws.
     */
    lateinit var mBinding: FragmentArticleDetailBinding

    /**
     * Uses the fragment itself as lifecycle owner. It is called once, from onViewCreated, after
     * the bars are wired and before the first load.
     */
    private fun observeViewModel() {
        mViewModel.actionLiveData.observeNonNull(this) {
            when (it) {
                BaseCommentViewModel.ActionResult.SUCCESS -> {
                    // SUCCESS fills the toolbar, bottom bar and counts from the loaded detail. The
                    // comment-delete handler also posts SUCCESS to refresh these.
                    bindArticleInfo()
                }
                else -> {
                    // A deleted article is removed from history, the no-data view replaces the
                    // no-connection view, and every toolbar menu item is hidden.
                    if (it == BaseCommentViewModel.ActionResult.DELETED) {
                        HistoryManager.deleteArticle(mViewModel.articleId)

                        mReuseNoConn?.visibility = View.GONE
                        mReuseNoData?.visibility = View.VISIBLE
                        if (recommendsContents) {
                            // The caller receives the article id under the "answerId" key with
                            // RESULT_OK. The activity closes once the alert's button is confirmed.
                            val intent = Intent()
                            intent.putExtra("answerId", mViewModel.articleId)
                            requireActivity().setResult(Activity.RESULT_OK, intent)
                            DialogUtils.showAlertDialog(requireContext(), "提示", "很抱歉，内容可能已被删除", "关闭", null, object : DialogUtils.ConfirmCallback {
                                override fun onConfirm() {
                                    requireActivity().finish()
                                }
                            }, null)
                        } else {
                            toast(R.string.content_delete_toast)
                        }
                        // Disable all menu items
                        mBinding.toolbar.menu?.run {
                            for (i in 0 until size()) {
                                val menuItem = getItem(i)
                                menuItem.isVisible = false
                            }
                        }
                    } else {
                        // Any other failure shows the no-connection view. This listener replaces
                        // the one set in initBottomBar: it reloads and shows the skeleton rather
                        // than the list-loading view.
                        mReuseNoConn?.visibility = View.VISIBLE
                        mReuseNoData?.visibility = View.GONE
                        mReuseNoConn?.setOnClickListener {
                            mViewModel.loadArticle()
                            mReuseNoConn?.visibility = View.GONE
                            showSkeleton(true)
                        }
                    }
                    // This runs for both failure kinds, so a failed load leaves no bottom bar,
                    // shadow, spinner or skeleton.
                    mListLoading?.visibility = View.GONE
                    mBinding.inputContainer.bottomBar.visibility = View.GONE
                    mBinding.bottomShadowView.visibility = View.GONE
                    showSkeleton(false)
                }
            }
        }

        // The load result hides the skeleton. The automatic jump to comments happens here only for
        // an article with no images and no videos; otherwise it is left to the hint observer
        // below.
        mViewModel.articleLoadedLiveData.observeNonNull(this) {
            showSkeleton(false)
            if (mViewModel.articleDetail?.images.isNullOrEmpty() && mViewModel.articleDetail?.videos.isNullOrEmpty()) {
                if (scrollToCommentArea) {
                    mBinding.inputContainer.bottomCommentIv.performClick()
                }
            }
        }

        // The emitted value is ignored; the event only triggers the same jump to comments when the
        // flag is set.
        mViewModel.hintLiveData.observeNonNull(this) {
            if (scrollToCommentArea) {
                val v = mBinding.inputContainer.bottomCommentIv
                v.performClick()
            }
        }

        // true toasts and sets the header button to followed; false only resets the button. Both
        // then sync the toolbar copy, which stays hidden when the author is the current user.
        mViewModel.followStateLiveData.observeNonNull(this) {
            if (it) {
                toast(R.string.concern_success)
                adapter?.detailHolder?.updateFollowButton(true)
            } else {
                adapter?.detailHolder?.updateFollowButton(false)
            }
            updateFollowMenu(it, mViewModel.articleDetail?.user?.id == UserManager.getInstance().userId)
        }

        // The value is ignored. The toast, icon and count come from articleDetail.me and count as
        // they stand when the event fires.
        mViewModel.voteLiveData.observeNonNull(this) {
            if (mViewModel.articleDetail!!.me.isCommunityArticleVote) {
                ToastUtils.showShortToast("已赞同")
            } else {
                ToastUtils.showShortToast("取消赞同")
            }
            updateLikeView(mViewModel.articleDetail!!.me.isCommunityArticleVote, mViewModel.articleDetail!!.count.vote)
        }

        // A highlight permission of 0 means the request goes to review, so the status becomes
        // "apply". Any other value takes effect at once, so the status becomes "pass" and
        // articleLiveData is reposted so the header rebinds.
        mViewModel.pinLiveData.observeNonNull(this) {
            if (it) {
                if (mViewModel.articleDetail!!.me.moderatorPermissions.highlightCommunityArticle == 0) {
                    toast("提交成功")
                    mViewModel.articleDetail?.choicenessStatus = "apply"
                } else {
                    toast("操作成功")
                    mViewModel.articleDetail?.choicenessStatus = "pass"
                    mViewModel.articleLiveData.postValue(mViewModel.articleDetail)
                }
            } else {
                toast("权限错误，请刷新后重试")
            }
        }

        // This is the result of the author's highlight request (likeArticle). Success marks the
        // status "apply", which later makes the menu entry show the pending toast instead of
        // resubmitting.
        mViewModel.likeLiveData.observeNonNull(this) {
            if (it) {
                toast("提交成功")
                mViewModel.articleDetail?.choicenessStatus = "apply"
            } else {
                toast("提交失败")
            }
        }

        // This is the result of hide or delete. Moderators get the hidden toast. Other screens are
        // told through EBDeleteDetail, which carries an empty id when the detail is missing, and
        // then this screen closes.
        mViewModel.reportLiveData.observeNonNull(this) {
            if (it) {
                if (mViewModel.articleDetail?.me?.isModerator == true) {
                    toast("已隐藏")
                } else {
                    toast("已删除")
                }
                EventBus.getDefault().post(EBDeleteDetail(mViewModel.articleDetail?.id ?: ""))
                requireActivity().finish()
            } else {
                toast("权限错误，请刷新后重试")
            }
        }

        // true resets the vote icon to not-voted with the current count, and updateLikeView also
        // clears the vote flag in the model. false only shows a toast.
        mViewModel.opposeLiveData.observeNonNull(this) {
            if (it) {
                toast("已反对")
                updateLikeView(false, mViewModel.articleDetail!!.count.vote)
            } else {
                toast("取消反对")
            }
        }

        // Rebinds the header whenever a new detail is posted, for example after a highlight takes
        // effect.
        mViewModel.articleLiveData.observeNonNull(this) {
            adapter?.detailHolder?.bindArticle(it)
        }
    }

    override fun onBackPressed(): Boolean {
        // When the helper intercepts, back is consumed and nothing closes. Otherwise the activity
        // is finished and the base result is returned.
        return if (ActivityResultHelper.shouldInterceptBack(requireContext(), mViewModel.articleDetail)) {
            true
        } else {
            requireActivity().finish()
            super.onBackPressed()
        }
    }

    private fun initToolbar() {
        // The menu must be inflated before findItem, or both lookups below would find nothing.
        mBinding.toolbar.inflateMenu(R.menu.menu_article_detail)

        mBinding.toolbar.setNavigationOnClickListener {
            TrackUtils2.logEvent("帖子详情", "顶部区域", "返回")
            onBackPressed()
        }

        // Clicks before the detail has loaded do nothing but are still consumed by returning true.
        // showMoreMenu depends on this null check for its non-null reads.
        mBinding.toolbar.menu.findItem(R.id.menu_more).setOnMenuItemClickListener {
            if (mViewModel.articleDetail != null) {
                showMoreMenu()
                TrackUtils2.logEvent("帖子详情", "顶部区域", "更多")
                BbsTracker.trackEvent("click_article_detail_more")
                BbsTracker.trackMoreClick("帖子详情页")
            }
            true
        }

        followMenuItem = mBinding.toolbar.menu.findItem(R.id.menu_follow)
        followMenuItem?.isVisible = false
    }

    @SuppressLint("AddJavascriptInterface")
    private fun initBottomBar() {
        // Besides the bottom bar, this sets the deleted-content text, the toolbar insets and the
        // skeleton.
        mBinding.reuseNoneData.reuseTvNoneData.setText(R.string.content_delete_hint)

        // The toolbar's top margin is set to the status-bar inset, and the insets are consumed so
        // views handled later do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.toolbar) { _, insets ->
            (mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        // The skeleton layout is drawn over skeletonView without shimmer. The stored screen is
        // what showSkeleton toggles.
        val skeletonBuilder = Skeleton.bind(skeletonView)
        skeletonBuilder.shimmer(false)
        skeletonBuilder.load(R.layout.fragment_article_detail_skeleton)
        skeletonScreen = skeletonBuilder.show()

        // After login, a loaded and not-yet-voted detail goes through the status permission check
        // and then voteArticle. Anything else calls cancelVote, including a null me.
        mBinding.inputContainer.bottomLikeIv.setOnClickListener {
            TrackUtils2.logEvent("帖子详情", "底部", "点赞")
            requireContext().runIfLogin("帖子详情-赞同") {
                val me = mViewModel.articleDetail?.me
                if (me != null && !me.isCommunityArticleVote) {
                    checkStoragePermissionForActivity(mViewModel.articleDetail?.status ?: "") {
                        mViewModel.voteArticle()
                    }
                    // Votes made from the launch-dialog entrance get an extra event.
                    if ("(启动弹窗)" == mEntrance) {
                        TrackUtils.logLaunchDialogVote()
                    }
                } else {
                    mViewModel.cancelVote()
                }
            }

        }
        // Evaluated once, while the bar is being set up, and reused by the tracking calls in the
        // click handlers below.
        val communityType = if (mViewModel.articleDetail?.type == "game_bbs") "游戏论坛" else "综合论坛"
        // Each text label delegates to its icon's click, so every rule lives in one handler.
        mBinding.inputContainer.bottomLikeTv.setOnClickListener {
            mBinding.inputContainer.bottomLikeIv.performClick()
        }

        mBinding.inputContainer.bottomStarIv.setOnClickListener {
            TrackUtils2.logEvent("帖子详情", "内容区域", "收藏")
            requireContext().runIfLogin("帖子详情-收藏") {
                checkStoragePermissionForActivity(mViewModel.articleDetail?.status ?: "") {
                    // The requested state is true only when the current flag is exactly false; a
                    // null me requests false. The callback stores the new state and redraws the
                    // star.
                    mViewModel.toggleCollection(mViewModel.articleDetail?.me?.isCommunityArticleFavorite == false, {
                        mViewModel.articleDetail?.me?.isCommunityArticleFavorite = it
                        updateFavoriteView(it)
                    })
                }
                BbsTracker.trackCommentAreaClick("click_comment_area_collect",
                        mViewModel.articleDetail?.user?.id ?: "",
                        "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id
                        ?: "", communityType)
            }
        }
        mBinding.inputContainer.bottomStarTv.setOnClickListener {
            mBinding.inputContainer.bottomStarIv.performClick()
        }


        // The input box does not accept text here. A debounced click opens the comment screen
        // after the status permission check.
        mBinding.inputContainer.replyTv.text = "说点什么吧"
        mBinding.inputContainer.replyTv.setRoundedColorBackground(R.color.text_F5F5F5, 19f)
        mBinding.inputContainer.replyTv.setDebouncedClickListener {
            TrackUtils2.logEvent("帖子详情", "底部", "评论输入框")
            BbsTracker.trackCommentAreaClick("click_comment_area_comment_input_box",
                    mViewModel.articleDetail?.user?.id ?: "",
                    "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id
                    ?: "", communityType)
            checkStoragePermissionForActivity(mViewModel.articleDetail?.status ?: "") {
                openCommentActivity()
            }
        }

        // The first reload path shows the list spinner. A failure observed later swaps in a
        // listener that shows the skeleton instead.
        mReuseNoConn?.setOnClickListener {
            mReuseNoConn?.visibility = View.GONE
            mListLoading?.visibility = View.VISIBLE
            mViewModel.loadArticle()
        }
        mBinding.inputContainer.bottomCommentIv.setOnClickListener {
            TrackUtils2.logEvent("帖子详情", "底部", "评论")

            // The instant jump first brings position 1 near the screen. The smooth scroll, posted
            // to run after that layout, then settles it.
            mListRv.scrollToPosition(1)
            mListRv.post {
                mListRv.smoothScrollToPosition(1)
            }
            BbsTracker.trackCommentAreaView("帖子")
        }

        mBinding.inputContainer.bottomCommentTv.setOnClickListener {
            mBinding.inputContainer.bottomCommentIv.performClick()
        }
    }

    /**
     * Does nothing until the detail is loaded. It passes the article id, current comment count,
     * community id and an optional comment to reply to. Request code 8123 brings the new count
     * back in onActivityResult.
     */
    private fun openCommentActivity(commentEntity: CommentEntity? = null) {
        mViewModel.articleDetail?.run {
            startActivityForResult(CommentActivity.getIntent(requireContext(),
                    mViewModel.articleId,
                    count.comment,
                    true,
                    community.id,
                    commentEntity, true), 8123)
        }
    }

    override fun getLayoutId(): Int {
        // 0 means no layout resource; the view comes from getInflatedLayout, which also sets
        // mBinding.
        return 0
    }

    override fun getInflatedLayout(): View {
        return FragmentArticleDetailBinding.inflate(LayoutInflater.from(requireContext()), null, false).apply {
            mBinding = this
        }.root
    }

    override fun provideListAdapter(): BaseListAdapter<*> {
        // The adapter needs mViewModel and mEntrance, so it is built lazily; later calls return
        // the same instance.
        if (adapter == null) {
            adapter = ArticleDetailAdapter(requireContext(), mViewModel, CommentAdapter.CommentType.COMMENT, mEntrance)
        }
        return adapter!!
    }

    override fun provideSyncAdapter(): ArticleDetailAdapter? {
        // Null until provideListAdapter has run.
        return adapter
    }

    override fun addSyncPageObserver(): Boolean {
        // true turns on the base class's sync-page observation for this page.
        return true
    }

    // No comments yet: the list still holds the article and shows an empty comment area.
    // A deleted article keeps its hint when the empty list arrives after the detail.
    override fun onLoadEmpty() {
        if (mViewModel.actionLiveData.value != BaseCommentViewModel.ActionResult.DELETED) showList()
    }

    override fun createViewModel(): ArticleDetailViewModel {
        // Missing arguments become empty strings: the article id comes from "communityArticleId"
        // and the community id from the parcelable "communityData".
        val factory = ArticleDetailViewModel.Factory(HaloApp.getInstance().application, arguments?.getString("communityArticleId")
                ?: "", arguments?.getParcelable<CommunityEntity>("communityData")?.id ?: "")
        // Scoped to this fragment, so the same view model survives configuration changes.
        return ViewModelProviders.of(this, factory).get(ArticleDetailViewModel::class.java)
    }

    fun showHighlightDialog(data: ArticleDetailEntity) {
        // The permission value picks the message: 0 means review, any positive value means
        // immediate, and a negative value gives an empty message.
        val desc = data.me.moderatorPermissions.highlightCommunityArticle.let {
            when {
                it > -1 -> {
                    when (it) {
                        0 -> "你的操作将提交给小编审核，确定提交吗？"
                        else -> "你的操作将立即生效，确定提交吗？"
                    }
                }
                else -> {
                    ""
                }
            }
        }

        DialogUtils.showAlertDialog(requireContext(),
                "加精帖子",
                desc,
                "确定",
                "取消",
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        // The outcome arrives through pinLiveData, which updates the choiceness
                        // status.
                        mViewModel.pinArticle(mViewModel.articleDetail!!.community.id, mViewModel.articleId)
                    }
                },
                null)
    }

    fun showMoreMenu() {
        // Returns early only when the fragment is below STARTED and the detail is also null.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && mViewModel.articleDetail == null) {
            return
        }

        val data = ArrayList<MenuItemEntity>()
        // Authors who are not moderators can request a highlight on a passed article. Moderators
        // get the direct highlight entry further down, but only on other people's articles.
        if (mViewModel.articleDetail?.user?.id == UserManager.getInstance().userId
                && !mViewModel.articleDetail?.me!!.isModerator && mViewModel.articleDetail?.status == "pass") {
            // Both highlight entries are disabled once the simplified status is "pass".
            val disable = mViewModel.articleDetail?.simplifyChoicenessStatus == "pass"
            data.add(MenuItemEntity("申请加精",
                    if (disable) R.drawable.icon_more_panel_essence_unenable else R.drawable.icon_more_panel_essence,
                    isEnabled = !disable))
        }

        // Example: a moderator viewing their own passed article gets "修改", "修改活动标签" and "隐藏"; no
        // complaint entry, and neither highlight entry.
        if (mViewModel.articleDetail?.user?.id == UserManager.getInstance().userId && mViewModel.articleDetail?.status == "pass") {
            data.add(MenuItemEntity("修改", R.drawable.icon_more_panel_edit))
        }

        // A visitor who is not the author, including when the author id is missing, can file a
        // complaint.
        if (mViewModel.articleDetail?.user?.id != UserManager.getInstance().userId) {
            data.add(MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright))
        }

        if (mViewModel.articleDetail?.me!!.isModerator
                && mViewModel.articleDetail?.user?.id != UserManager.getInstance().userId && mViewModel.articleDetail?.status == "pass") {
            val disabled = mViewModel.articleDetail?.simplifyChoicenessStatus == "pass"
            data.add(MenuItemEntity("加精选",
                    if (disabled) R.drawable.icon_more_panel_essence_unenable else R.drawable.icon_more_panel_essence,
                    isEnabled = !disabled))
        }

        if (mViewModel.articleDetail?.me!!.isModerator && mViewModel.articleDetail?.status == "pass") {
            data.add(MenuItemEntity("修改活动标签", R.drawable.icon_more_panel_modify_label))
        }

        // Moderators hide rather than delete, and they get that entry even on other people's
        // articles. Authors who are not moderators get delete.
        if (mViewModel.articleDetail?.me!!.isModerator) {
            data.add(MenuItemEntity("隐藏", R.drawable.icon_more_panel_delete))
        } else if (mViewModel.articleDetail?.user?.id == UserManager.getInstance().userId) {
            data.add(MenuItemEntity("删除", R.drawable.icon_more_panel_delete))
        }

        // The share link format depends on the build environment; both take the community id and
        // the article id.
        val s = if (isPublishEnv()) {
            requireContext().getString(R.string.share_community_article_url, mViewModel.communityId, mViewModel.articleDetail?.id)
        } else {
            requireContext().getString(R.string.share_community_article_url_dev, mViewModel.communityId, mViewModel.articleDetail?.id)
        }
        // Uses the first article image as the share icon, or the app logo string when there are no
        // images or no detail.
        val iconUrl = mViewModel.articleDetail?.run {
            if (!images.isNullOrEmpty()) {
                mViewModel.articleDetail?.images!![0]
            } else {
                requireContext().getString(R.string.share_ghzs_logo)
            }
        } ?: requireContext().getString(R.string.share_ghzs_logo)
        // The share title is built from the author name, the article title and the vote count,
        // with 0 when the count is missing.
        val title = requireContext().getString(R.string.share_community_article_title, mViewModel.articleDetail?.user?.name, mViewModel.articleDetail?.title, mViewModel.articleDetail?.count?.vote ?: 0)
        val shareUtils = ShareUtils.getInstance(requireContext())
        // The description is the article HTML stripped to text.
        shareUtils.setShareContent(requireActivity(), s, iconUrl, title,
                HtmlUtils.stripHtml(mViewModel.articleDetail?.content),
                ShareUtils.ShareEntrance.communityArticle, mViewModel.articleDetail?.id, null)

        val communityType = if (mViewModel.articleDetail?.type == "game_bbs") "游戏论坛" else "综合论坛"

        ShareMenuDialog.show(requireActivity() as AppCompatActivity, data,
                mViewModel.articleDetail?.title ?: "",
                shareUtils) {
            // Actions are chosen by matching item text, so these labels must stay identical to the
            // ones added to data above.
            when (it.text) {
                "加精选" -> {
                    // A highlight already under review ("apply") shows a toast and stops, so no
                    // second request is sent.
                    if (mViewModel.articleDetail?.simplifyChoicenessStatus == "apply") {
                        ToastUtils.showShortToast("加精审核中")
                        return@show
                    }
                    showHighlightDialog(mViewModel.articleDetail!!)
                    BbsTracker.trackMenuClick("click_essence", mViewModel.articleDetail?.user?.id
                            ?: "", "帖子", mViewModel.articleDetail?.id
                            ?: "", mViewModel.articleDetail?.community?.id ?: "", communityType)
                }
                "申请加精" -> {
                    // A request already under review is not resent; otherwise likeArticle submits
                    // it and likeLiveData reports the result.
                    if (mViewModel.articleDetail?.simplifyChoicenessStatus == "apply") {
                        ToastUtils.showShortToast("申请加精审核中")
                        return@show
                    }
                    mViewModel.likeArticle(mViewModel.articleId)
                    BbsTracker.trackMenuClick("click_apply_essence", mViewModel.articleDetail?.user?.id
                            ?: "", "帖子", mViewModel.articleDetail?.id
                            ?: "", mViewModel.articleDetail?.community?.id ?: "", communityType)
                }
                "修改" -> {
                    // Request code 123 returns the edited detail and any draft to
                    // onActivityResult.
                    startActivityForResult(ArticleEditActivity.getIntent(requireContext(), mViewModel.articleDetail!!), 123)
                    BbsTracker.trackMenuClick("click_modification", mViewModel.articleDetail?.user?.id
                            ?: "", "帖子", mViewModel.articleDetail?.id
                            ?: "", mViewModel.articleDetail?.community?.id ?: "", communityType)
                }
                "修改活动标签" -> {
                    // Opens with the current tag preselected. The update and its tracking run only
                    // when a tag is chosen.
                    ActivityChooseDialog.show(requireActivity() as AppCompatActivity, ActivityChooseDialog.LocationType.BBS_ARTICLE, mViewModel.articleDetail?.tagActivityId) { activity ->
                        mViewModel.updateActivityTag(mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleId, activity)
                        BbsTracker.trackMenuClick("click_modification_activity_tag", mViewModel.articleDetail?.user?.id
                                ?: "", "帖子", mViewModel.articleDetail?.id
                                ?: "", mViewModel.articleDetail?.community?.id ?: "", communityType)
                    }
                }
                "投诉" -> {
                    // The complaint dialog opens only after the audit check passes, but the
                    // tracking event is logged on every click.
                    runIfAuditPassed("帖子详情") {
                        ComplaintDialog.show(mViewModel.articleDetail?.id
                                ?: "")
                    }
                    BbsTracker.trackMenuClick("click_report", mViewModel.articleDetail?.user?.id
                            ?: "", "帖子", mViewModel.articleDetail?.id
                            ?: "", mViewModel.articleDetail?.community?.id ?: "", communityType)
                }
                "隐藏", "删除" -> {
                    // Hide and delete share one confirmation dialog, with the entry's text
                    // inserted into the message and the confirm button. Confirming calls
                    // reportArticle, whose result reportLiveData handles.
                    DialogUtils.showWarningDialog(requireContext(), "提示", "${it.text}帖子后，其中的所有评论及回复都将被${it.text}", "取消", it.text, object : DialogUtils.CancelCallback {
                        override fun onCancel() {}
                    }, object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            mViewModel.reportArticle(mViewModel.articleDetail!!.community.id, mViewModel.articleId)
                        }
                    })
                    BbsTracker.trackMenuClick("click_delete", mViewModel.articleDetail?.user?.id
                            ?: "", "帖子", mViewModel.articleDetail?.id
                            ?: "", mViewModel.articleDetail?.community?.id ?: "", communityType)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so mViewModel is ready while the base class sets itself
        // up.
        mViewModel = createViewModel()
        super.onCreate(savedInstanceState)
        scrollToCommentArea = arguments?.getBoolean("scroll_to_comment_area", false) ?: false
        recommendsContents = arguments?.getBoolean("isRecommendsContents", false) ?: false
        BbsTracker.trackEvent("view_article_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bars are wired and the observers registered before loadArticle, so the first results
        // find their views and listeners in place.
        initBottomBar()
        initToolbar()
        observeViewModel()
        mViewModel.loadArticle()
        pageHelper = ElapsedTimeHelper(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nothing is recorded if the detail never loaded. Otherwise the article goes into history
        // and three read events are logged.
        mViewModel.articleDetail?.run {
            HistoryManager.INSTANCE.addArticle(this)

            val path = arguments?.getString("path")
            // Elapsed page time, or 0 when the helper was never created.
            val floor = pageHelper?.elapsed ?: 0
            // The position key used by the second event combines title and id.
            val index = StringUtils.combine(mViewModel.articleDetail?.title, mViewModel.articleDetail?.id)
            TrackUtils2.logEventWithTime("帖子阅读量_社区加位置", floor, mViewModel.articleDetail?.community?.name, path)
            TrackUtils2.logEventWithTime("帖子阅读量_按位置", floor, path, index)
            TrackUtils.logArticleRead(mEntrance, mViewModel.articleId, mViewModel.articleDetail?.title, floor, mViewModel.articleDetail?.community, specialColumn)
        }
    }

    fun updateFollowMenu(isFollower: Boolean, isMe: Boolean) {
        // For the author the item stays hidden. For anyone else its visibility follows
        // isTitleShown, so follow appears only in the author-title mode.
        followMenuItem?.run {
            if (isMe) {
                isVisible = false
            } else {
                isVisible = isTitleShown
                val followBtn = actionView.findViewById<TextView>(R.id.followBtn)
                // The toolbar button forwards its clicks to the header's follow button, so both
                // copies use one follow path. The listener is set again on every call.
                followBtn.setOnClickListener {
                    adapter?.detailHolder?.binding?.followBtn?.performClick()
                }
                if (isFollower) {
                    followBtn.text = "已关注"
                    followBtn.setRoundedColorBackground(R.color.text_f5f5f5, 999f)
                    followBtn.setTextColor(getAppColor(R.color.text_999999))
                } else {
                    followBtn.text = "关注"
                    followBtn.setRoundedColorBackground(R.color.text_EEF5FB, 999f)
                    followBtn.setTextColor(getAppColor(R.color.theme_font))
                }
            }


        }
    }

    @SuppressLint("SetTextI18n")
    fun updateLikeView(likeState: Boolean, likeCount: Int) {
        // The count text comes from the view model's getLikeText.
        mBinding.inputContainer.bottomLikeTv.text = mViewModel.getLikeText(likeCount, "赞同")
        val hasVoted = likeState
        // Writing the flag back keeps the model in step with the icon. The vote click reads this
        // flag to choose between voting and cancelling.
        mViewModel.articleDetail?.me?.isCommunityArticleVote = likeState
        if (hasVoted) {
            mBinding.inputContainer.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_liked_bottom_bar)
            mBinding.inputContainer.bottomLikeTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
        } else {
            mBinding.inputContainer.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_like_bottom_bar)
            mBinding.inputContainer.bottomLikeTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_666666))
        }

    }

    /**
     * Flipped by the scroll listener when the scroll offset crosses 56dp, and read by
     * updateFollowMenu.
     */
    var isTitleShown = false

    fun updateFavoriteView(isFavorite: Boolean) {
        if (isFavorite) {
            mBinding.inputContainer.bottomStarTv.text = "已收藏"
            mBinding.inputContainer.bottomStarIv.setImageResource(R.drawable.ic_article_detail_stared_bottom_bar)
            mBinding.inputContainer.bottomStarTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
        } else {
            mBinding.inputContainer.bottomStarTv.text = "收藏"
            mBinding.inputContainer.bottomStarIv.setImageResource(R.drawable.ic_article_detail_star_bottom_bar)
            mBinding.inputContainer.bottomStarTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_666666))
        }
    }

    /**
     * Returns early when no detail is loaded. It runs on SUCCESS, after an edit result and after a
     * comment delete, and each run adds another scroll listener to the list.
     */
    fun bindArticleInfo() {
        val data = mViewModel.articleDetail ?: return
        updateFollowMenu(data.me.isFollower, data.user.id == UserManager.getInstance().userId)

        mReuseNoConn?.visibility = View.GONE
        mListLoading?.visibility = View.GONE
        mBinding.inputContainer.bottomBar.visibility = View.VISIBLE
        mBinding.bottomShadowView.visibility = View.VISIBLE

        // The comment count falls back to 0 when missing.
        mBinding.inputContainer.bottomCommentTv.text = mViewModel.getCountText(mViewModel.articleDetail?.count?.comment
                ?: 0, "评论")

        // Uses the community's own icon and subscript when they are non-empty, and the linked
        // game's otherwise.
        mBinding.forumGameIv.displayGameIcon(data.community.run { icon.takeIf { !icon.isNullOrEmpty() } ?: game?.icon },
                data.community.run { iconSubscript.takeIf { !iconSubscript.isNullOrEmpty() } ?: game?.iconSubscript })

        ImageUtils.display(mBinding.userAvatar, data.user.icon)

        mBinding.forumGameIv.visibility = View.VISIBLE
        mBinding.forumTitleTv.text = data.community.name
        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the comment area counts as read if the view at position 1
                // is attached and its top is below 0. An unattached view gives top 0, so hasRead
                // is false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val findFirstVisibleItemPosition = mLayoutManager.findViewByPosition(1)
                    val hasRead = (findFirstVisibleItemPosition?.top ?: 0) > 0
                    BbsTracker.trackSlide("帖子详情页", "slide_article_detail_page", hasRead)
                    if (hasRead) {
                        BbsTracker.trackCommentAreaView("帖子")
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Beyond 56dp of scroll the title switches to the author's avatar and name, with
                // follow shown for non-authors; at or under 56dp it switches back. The
                // isTitleShown check makes each switch happen once per crossing.
                if (!isTitleShown && mListRv.computeVerticalScrollOffset() > 56f.dpToPx()) {
                    mBinding.forumGameIv.visibility = View.GONE
                    mBinding.userAvatar.visibility = View.VISIBLE
                    followMenuItem?.isVisible = (data.user.id != UserManager.getInstance().userId)
                    mBinding.forumTitleTv.text = data.user.name
                    isTitleShown = true

                } else if (isTitleShown && mListRv.computeVerticalScrollOffset() <= 56f.dpToPx()) {
                    mBinding.forumGameIv.visibility = View.VISIBLE
                    mBinding.userAvatar.visibility = View.GONE
                    followMenuItem?.isVisible = false
                    mBinding.forumTitleTv.text = data.community.name
                    isTitleShown = false
                }
            }
        })
        updateLikeView(data.me.isCommunityArticleVote, data.count.vote)
        updateFavoriteView(data.me.isCommunityArticleFavorite)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The edited detail replaces the model's copy, rebinds the header and bars, and attaches
        // any returned draft.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val articleDetailEntity = data?.getParcelableExtra<ArticleDetailEntity>(ArticleDetailEntity::class.java.simpleName)
            articleDetailEntity?.run {
                mViewModel.setArticleDetail(this)
                adapter?.detailHolder?.bindArticle(this)
                bindArticleInfo()
            }
            data?.getParcelableExtra<ArticleDraftEntity>(ArticleDraftEntity::class.java.simpleName)?.run {
                mViewModel.articleDetail?.me?.setArticleDraft(this)
            }

            // Clicking the no-connection view fires whichever reload listener is set at that
            // moment, so the article is fetched again.
            mReuseNoConn?.performClick()
        } else if (requestCode == 921 && resultCode == Activity.RESULT_OK) {
            // "viewed_image" holds the indexes of images seen in the viewer. When it covers every
            // image, all default images are replaced at once; otherwise each index is mapped to
            // its URL. Example: with 3 images and {0, 2}, only URLs 0 and 2 are replaced.
            val set = data?.extras?.get("viewed_image") as HashSet<Int>
            val headerAndFooter = adapter?.detailHolder
            headerAndFooter?.run {
                if (articleImgUrlList.size > 0) {
                    if (set.size == articleImgUrlList.size) {
                        binding.richEditor.replaceAllDfImage()
                    } else {
                        set.forEach {
                            binding.richEditor.replaceDfImageByUrl(articleImgUrlList[it])
                        }
                    }
                }
            }

        } else if (requestCode == 8123 && resultCode == Activity.RESULT_OK) {
            // A missing or zero count leaves everything as it was. Otherwise the count, floor,
            // bottom text and position-1 header are updated, and the comment list is refreshed.
            val newFloor = data?.getIntExtra("comment_count", 0)
            if (newFloor != null && newFloor != 0) {
                mViewModel.articleDetail?.count?.comment = newFloor
                mViewModel.setFloor(newFloor)
                mBinding.inputContainer.bottomCommentTv.text = mViewModel.getCountText(mViewModel.articleDetail?.count?.comment
                        ?: 0, "评论")
                adapter?.notifyItemChanged(1)
                if ("(启动弹窗)" == mEntrance) { // 启动弹窗添加跟贴
                    TrackUtils.logLaunchDialogComment()
                }
                mViewModel.load(LoadType.REFRESH)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stay time in whole seconds, measured from the base class's startPageTime; 2500 ms gives
        // 2.
        val speedTime = (System.currentTimeMillis() - startPageTime) / 1000
        val communityType = if (mViewModel.articleDetail?.type == "game_bbs") "游戏论坛" else "综合论坛"
        BbsTracker.trackStayTime("帖子详情页", "jump_article_detail", speedTime, mViewModel.articleDetail?.community?.id
                ?: "", communityType, "帖子", mViewModel.articleDetail?.id ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // A login event reloads the article so the current user's flags are refreshed.
        if ("login_tag" == reuse.type) {
            mViewModel.loadArticle()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EBDeleteCommentDetail) {
        // One comment fewer: the floor, the position-1 header and the synced comment count for
        // other pages are all updated.
        mViewModel.setFloor(mViewModel.floor - 1)
        adapter?.notifyItemChanged(1)
        SyncDataManager.INSTANCE.addSyncData(SyncDataEntity(
                mViewModel.articleId,
                "ARTICLE_COMMENT_COUNT",
                mViewModel.floor,
                checkFieldEntity = true))

        val deleteCommentItem: CommentItem? = adapter?.dataList?.firstOrNull {
            it.commentNormal != null && it.commentNormal?.id == entity.id
        }
        // The index is taken before removal, since notifyItemRemoved needs the old position. If no
        // comment matches, nothing is removed, but the counts are still lowered.
        val indexOf = adapter?.dataList?.indexOf(deleteCommentItem)
        if (deleteCommentItem != null) {
            adapter?.dataList?.remove(deleteCommentItem)
            adapter?.notifyItemRemoved(indexOf!!)
        }
        // A missing count becomes 0. Posting SUCCESS then makes bindArticleInfo redraw the
        // bottom-bar comment count.
        mViewModel.articleDetail?.count?.comment = mViewModel.articleDetail?.count?.comment?.minus(1) ?: 0
        mViewModel.actionLiveData.postValue(BaseCommentViewModel.ActionResult.SUCCESS)
    }
}
