/*
 * Shows one article comment and its replies as a list, backed by an ArticleDetailCommentViewModel
 * built from the fragment arguments. The view model is fetched before the base onCreate runs, and
 * the comment load starts right after it. Once the view exists, the fragment sets up insets, the
 * skeleton, the toolbar menu and an observer on loadResultLiveData. That observer switches the
 * page between its content, deleted and no-connection states. Replies open CommentActivity, and
 * the returned comment_count updates the view model and refreshes the list. Deleting from the
 * toolbar menu posts EBDeleteCommentDetail and finishes the host activity.
 */
package com.gh.gamecenter.qa.article.detail.comment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProviders
import com.ethanhua.skeleton.Skeleton
import com.gh.common.util.CommentHelper
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.observeNonNull
import com.gh.common.util.setDebouncedClickListener
import com.gh.common.util.setRoundedColorBackground
import com.ghyx.game.R
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.eventbus.EBDeleteCommentDetail
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.article.detail.BaseArticleDetailCommentAdapter
import com.gh.gamecenter.qa.article.detail.BaseArticleDetailCommentFragment
import com.gh.gamecenter.qa.article.detail.BaseArticleDetailCommentViewModel
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.comment.OnCommentOptionClickListener
import com.fenrovio.assistant.HaloApp
import org.greenrobot.eventbus.EventBus

class ArticleDetailCommentFragment : BaseArticleDetailCommentFragment() {

    /**
     * ViewModelProviders caches by class in this fragment's store, so the base list logic and
     * mViewModel get the same instance.
     */
    override fun getListViewModel(): BaseListViewModel {
        return getFilterViewHolder()
    }
    private lateinit var mViewModel: ArticleDetailCommentViewModel
    private lateinit var commentAdapter: ArticleDetailCommentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // createAdapter reads mViewModel, so the field is set before super.onCreate runs.
        mViewModel = getFilterViewHolder()
        super.onCreate(savedInstanceState)
        mViewModel.loadComment()
        // Falls back to -1 only when arguments is null; a Bundle without "position" gives 0 from
        // getInt.
        mViewModel.floor = arguments?.getInt("position") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initToolbar()
        initObserver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent gives null and a missing extra gives 0, and both skip the refresh; any
        // nonzero count, for example 5, becomes the reply total and the floor before the list
        // reloads.
        val commentCount = data?.getIntExtra("comment_count", 0)
        if (commentCount != null && commentCount != 0) {
            mViewModel.comment?.reply = commentCount
            mViewModel.commentFloor = commentCount
            updateFilterState()
            mViewModel.load(LoadType.REFRESH)
        }
    }

    /**
     * Missing arguments become empty strings; the Factory values only matter the first time, since
     * later calls return the cached view model.
     */
    protected fun getFilterViewHolder(): ArticleDetailCommentViewModel {
        val application = HaloApp.getInstance().application
        val communityArticleId = arguments?.getString("communityArticleId") ?: ""
        val communityId = arguments?.getString("community_id") ?: ""
        val commentId = arguments?.getString("articleCommentId") ?: ""

        return ViewModelProviders.of(this, ArticleDetailCommentViewModel.Factory(
            application, communityArticleId, communityId, commentId
        )).get(ArticleDetailCommentViewModel::class.java)
    }

    override fun createAdapter(): ListAdapter<*> {
        // Returns the existing adapter so repeated calls share one adapter and one click handler.
        if (::commentAdapter.isInitialized) return commentAdapter

        commentAdapter = ArticleDetailCommentAdapter(
            requireContext(),
            mViewModel,
            BaseArticleDetailCommentAdapter.AdapterType.SUB_COMMENT,
            mEntrance
        ) { comment ->
            if (comment.user.id == UserManager.getInstance().userId) {
                showToast("不能回复自己")
            } else {
                openCommentEditor(comment)
            }
        }

        return commentAdapter
    }

    private fun initViews() {
        // Moves the toolbar below the status bar by the top inset, then consumes the insets so
        // child views do not pad a second time.
        ViewCompat.setOnApplyWindowInsetsListener(requireView().findViewById(R.id.toolbarContainer)) { _, insets: WindowInsetsCompat ->
            val toolbarContainer = requireView().findViewById<ConstraintLayout>(R.id.toolbarContainer)
            (toolbarContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.systemWindowInsetTop
            }
            insets.consumeSystemWindowInsets()
        }
        // The placeholder layout stays bound to skeletonView until the base class hides
        // skeletonScreen.
        skeletonScreen = Skeleton.bind(skeletonView)
            .shimmer(false)
            .load(com.ghyx.game.R.layout.fragment_article_detail_comment_skeleton)
            .show()

        // Only the reply field stays in the bottom bar, so the like and comment buttons are
        // removed.
        requireView().findViewById<LinearLayout>(R.id.bottomLikeContainer).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.bottomCommentContainer).visibility = View.GONE

        val replyTv = requireView().findViewById<TextView>(R.id.replyTv)
        val replyLayoutParams = replyTv.layoutParams as ConstraintLayout.LayoutParams
        // Keeps a 20dp gap on the right now that the buttons beside the field are gone.
        replyLayoutParams.rightMargin = 20F.dpToPx()
        replyTv.layoutParams = replyLayoutParams

        requireView().findViewById<TextView>(R.id.replyTv).setRoundedColorBackground(com.ghyx.game.R.color.text_F0F0F0, 19f)
        requireView().findViewById<TextView>(R.id.replyTv).setDebouncedClickListener {
            // Does nothing until the comment has loaded, because comment is null before then.
            mViewModel.comment?.apply {
                openCommentEditor(this)
            }
        }
    }

    private fun initToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(com.ghyx.game.R.menu.menu_answer)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Returns true so the click is treated as handled, even when no comment is loaded.
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_more).setOnMenuItemClickListener {
            mViewModel.comment?.let {
                showCommentOptions(it, mViewModel.articleId, mViewModel.communityId)
            }
            return@setOnMenuItemClickListener true
        }
        val questionAndAnswerItem = requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_question_and_answer)
        questionAndAnswerItem.isVisible = false
    }

    private fun showCommentOptions(comment: CommentEntity, articleId: String, communityId: String) {
        if (isAdded) {
            // Picks the third menu item by position and uses its action view as the popup anchor.
            val toolbar = (requireView().findViewById<Toolbar>(R.id.toolbar)).menu.getItem(2)
            CommentHelper.showArticleCommentOptions(toolbar.actionView, comment, false, articleId,  communityId,  false, object : OnCommentOptionClickListener {
                // The option string is not inspected, so every selection leads to the delete
                // confirmation.
                override fun onOptionClick(entity: CommentEntity, option: String) {
                    DialogUtils.showAlertDialog(requireContext(), "提示", "删除评论后，评论下所有的回复都将被删除", "取消", "删除", null) {
                        // A comment with no id is sent as an empty string; the callback runs only
                        // after hideComment completes.
                        mViewModel.hideComment(entity.id ?: "") {
                            // Posts the deletion so other screens can drop this comment, then
                            // closes the page.
                            EventBus.getDefault().post(EBDeleteCommentDetail(entity.id))
                            requireActivity().finish()
                        }
                    }
                }
            })
        }
    }

    override fun onBackPressed(): Boolean {
        // Closes the host activity first, then returns whatever the base handler decides.
        requireActivity().finish()
        return super.onBackPressed()
    }

    override fun onHidden() {
        // Clears the loading indicator so it does not stay visible while the fragment is hidden.
        setLoadingState(false)
        super.onHidden()
    }

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_article_detail_comment
    }

    @SuppressLint("SetTextI18n")
    private fun initObserver() {
        mViewModel.loadResultLiveData.observeNonNull(this) {
            when (it) {
                BaseArticleDetailCommentViewModel.LoadResult.SUCCESS -> {
                    mReuseNoConn?.visibility = View.GONE
                    mListLoading?.visibility = View.GONE
                    // Opens the editor through the debounced listener of replyTv; this repeats on
                    // each SUCCESS emission while the flag is true.
                    if (arguments?.getBoolean("show_key_board_if_needed") == true) {
                        requireView().findViewById<TextView>(R.id.replyTv).performClick()
                    }
                    requireView().findViewById<TextView>(R.id.replyTv).text = "回复：${mViewModel.comment?.user?.name}"
                }
                BaseArticleDetailCommentViewModel.LoadResult.DELETED -> {
                    mReuseNoConn?.visibility = View.GONE
                    mReuseNoData?.visibility = View.VISIBLE
                    showToast(com.ghyx.game.R.string.content_delete_toast)
                    val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar).menu
                    if (toolbar != null) {
                        // Hides every menu item so a deleted comment offers no more actions.
                        for (i in 0 until toolbar.size()) {
                            toolbar.getItem(i).isVisible = false
                        }
                    }
                    mListLoading?.visibility = View.GONE

                    // Hides the reply bar and its shadow because there is nothing left to reply
                    // to.
                    requireView().findViewById<ConstraintLayout>(R.id.bottomContainer).visibility = View.GONE
                    requireView().findViewById<View>(R.id.bottomShadowView).visibility = View.GONE
                    setLoadingState(false)
                }
                else -> {
                    mReuseNoConn?.visibility = View.VISIBLE
                    mReuseNoData?.visibility = View.GONE
                    // The retry reloads the comment, not the reply list, and shows loading until
                    // the observer fires again.
                    mReuseNoConn?.setOnClickListener {
                        mViewModel.loadComment()
                        mReuseNoConn?.visibility = View.GONE
                        setLoadingState(true)
                    }
                    mListLoading?.visibility = View.GONE

                    requireView().findViewById<ConstraintLayout>(R.id.bottomContainer).visibility = View.GONE
                    requireView().findViewById<View>(R.id.bottomShadowView).visibility = View.GONE
                    setLoadingState(false)
                }
            }
        }


    }

    private fun openCommentEditor(comment: CommentEntity) {
        // Logs an analytics event before the editor opens.
        MtaHelper.onEvent("帖子详情", "全部评论", "输入框")
        // Sends the main comment's reply count with the target reply; the count that comes back is
        // read in onActivityResult, which does not check request code 8123.
        startActivityForResult(CommentActivity.createIntent(requireContext(), mViewModel.articleId,
                mViewModel.comment?.reply, true, comment.id ?: "", comment, true), 8123)
    }
}
