/*
 * Shows a paged list of comments for an answer, community article, community question or video,
 * with an input bar below it for new top-level comments and replies. Arguments are copied into
 * fields in onCreate, and createViewModel passes those fields to the CommentViewModel factory.
 * Sending goes through onClick, a login check, a regulation check and submitComment to
 * mViewModel.postComment; the replyResult observer then updates the count, syncs it and refreshes
 * the list or finishes the screen. Deleting goes from onSubmit through a confirm dialog to
 * mViewModel.deleteComment; the deleteResult observer either removes the item locally or
 * broadcasts EBDeleteComment, which onEvent handles. Keyboard height changes from
 * KeyboardPopupWindow drive updateLayout, and the shared replyEntity decides the hint, the draft
 * key and the page name.
 */
package com.gh.gamecenter.qa.comment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.fenvifen.utils.Util_System_Keyboard
import butterknife.BindView
import butterknife.OnClick
import butterknife.Optional
import com.gh.base.fragment.WrapperDialogFragment
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncDataManager
import com.gh.common.util.ActionThrottle
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.KeyboardHeightListener
import com.gh.common.util.KeyboardPopupWindow
import com.gh.common.util.ToastUtils2
import com.gh.common.util.TrackUtils2
import com.gh.common.util.createLengthFilter
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLoginInFragment
import com.gh.common.util.setGoneIf
import com.gh.common.util.setTextChangedListener
import com.gh.common.util.showRegulationTestDialogIfNeededInFragment
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.CommentDetailActivity
import com.gh.gamecenter.articlecomment.OnReplyListener
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.eventbus.EBCommentSuccess
import com.gh.gamecenter.eventbus.EBDeleteComment
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.qa.answer.detail.AnswerDetailFragment.CommentCallback
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnReplyListener and CommentListener so that the adapter built in getAdapter can call
 * back into onReply and onSubmit, and implements KeyboardHeightListener so that helper can report
 * keyboard height changes while the fragment is resumed.
 */
open class NewCommentFragment() : ListFragment<CommentEntity, CommentViewModel>(), OnReplyListener, KeyboardHeightListener, CommentListener {
    /**
     * Starts from the "commentCount" argument, goes up by one for each successful post (replies
     * included) and down by one for each deletion, and feeds updateCommentCount, commentCallback
     * and the sync entries.
     */
    var commentCount = 0
    /**
     * Created lazily by getAdapter unless setCommentAdapter has already injected one; the delete
     * paths change its dataList directly.
     */
    private var adapter: BaseListAdapter<CommentEntity>? = null
    /**
     * Told about count changes and the current draft text so that the host screen can mirror them;
     * every use is null-checked, so it may stay unset.
     */
    var commentCallback: CommentCallback? = null

    @BindView(R.id.answer_comment_edit_text)
    lateinit var commentEt: EditText

    @BindView(R.id.answer_comment_send_btn)
    lateinit var commentSendBtn: TextView

    /**
     * 底部总容器
     */
    @BindView(R.id.comment_container)
    lateinit var commentContainer: View

    /**
     * 评论输入框整体
     */
    @BindView(R.id.comment_input_container)
    lateinit var commentInputContainer: View

    @BindView(R.id.answer_comment_count_tv)
    lateinit var commentCountTv: TextView

    @BindView(R.id.answerContent)
    lateinit var mAnswerContent: LinearLayout

    @BindView(R.id.scrollView)
    lateinit var mScrollView: ScrollView

    @BindView(R.id.commentLine)
    lateinit var mCommentLine: View

    @BindView(R.id.shadowView)
    lateinit var mShadowView: View

    /**
     * When true the fragment acts as a bare input sheet: the list is not loaded, commentContainer
     * is hidden, the editor stays expanded and a successful post finishes the activity.
     */
    protected var showInputOnly = false
    protected var isVideoAuthor = false
    private var showKeyboardOnStart = false
    /**
     * Comment being replied to, or null for a top-level comment. It picks the hint text, the draft
     * key for getDraft and saveDraft, and the reply branch of getPageName.
     */
    protected var replyEntity: CommentEntity? = null
    /**
     * Wait dialog opened by submitComment; each replyResult branch dismisses it, and a failed
     * reply id check cancels it.
     */
    protected var postDialog: Dialog? = null

    protected lateinit var mViewModel: CommentViewModel

    protected var answerId = ""

    protected var articleId = ""

    protected var communityId = ""

    protected var videoId = ""

    private var questionId = ""

    protected var sourceId = ""

    protected var commentType = CommentType.ANSWER

    /**
     * Builds the page label passed to runIfLoginInFragment. The content kind comes from the view
     * model's commentType, with each CONVERSATION variant grouped with its base type, and the
     * action comes from whether a reply target is set. For example, VIDEO_CONVERSATION with
     * replyEntity set gives "视频详情-评论-回复".
     */
    private fun getPageName(): String {
        return when (mViewModel.commentType) {
            CommentType.ANSWER, CommentType.ANSWER_CONVERSATION -> {
                if (replyEntity == null) "回答详情-评论-写评论"
                else "回答详情-评论-回复"
            }
            CommentType.COMMUNITY_ARTICLE, CommentType.COMMUNITY_ARTICLE_CONVERSATION -> {
                if (replyEntity == null) "社区文章详情-评论-写评论"
                else "社区文章详情-评论-回复"
            }
            CommentType.COMMUNITY_QUESTION, CommentType.COMMUNITY_QUESTION_CONVERSATION -> {
                if (replyEntity == null) "问题详情-评论-写评论"
                else "问题详情-评论-回复"
            }
            CommentType.VIDEO, CommentType.VIDEO_CONVERSATION -> {
                if (replyEntity == null) "视频详情-评论-写评论"
                else "视频详情-评论-回复"
            }
        }
    }

    /**
     * In input-only mode the list request is skipped, because the list area is hidden in
     * onViewCreated.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return !showInputOnly
    }

    /**
     * focused: true - 弹出键盘
     *
     *
     * focused: false - 隐藏键盘
     */
    fun setInputFocused(focused: Boolean) {
        // Focusing runs only once the login check passes, so a logged-out user gets neither the
        // keyboard nor the updated hint. Unfocusing needs no login.
        if (focused) {
            runIfLoginInFragment(getPageName(), {
                val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                commentEt.isFocusable = true
                commentEt.isFocusableInTouchMode = true
                commentEt.requestFocus()
                if (replyEntity != null && replyEntity?.user != null) {
                    commentEt.hint = getString(R.string.comment_repty_hint, replyEntity?.user?.name)
                } else {
                    commentEt.hint = getString(R.string.message_detail_comment_hint)
                }
            })
        } else {
            // Hiding the keyboard also leaves reply mode: the target is cleared and the text
            // emptied. The text watcher fires on setText("") after replyEntity is already null, so
            // it saves the empty text under the top-level draft key.
            Util_System_Keyboard.hideSoftInputFromView(context, commentEt)
            if (replyEntity != null) {
                replyEntity = null
                commentEt.hint = getString(R.string.message_detail_comment_hint)
                commentEt.setText("")
            }
        }
    }

    /**
     * Created in onViewCreated and released in onDestroy. onResume attaches this fragment as its
     * keyboard listener and onPause detaches it, so layout updates happen only while the fragment
     * is resumed.
     */
    @JvmField
    var helper: KeyboardPopupWindow? = null
    fun updateCommentCount() {
        // The isInitialized guard lets this be called before view binding, for example by a host
        // holding the instance before its view exists.
        if (this::commentCountTv.isInitialized) {
            commentCountTv.text = String.format("%d条评论", commentCount)
        }
    }

    /**
     * If the list comes back empty while commentCount is still non-zero, the comments are known to
     * exist but cannot be shown, so the empty view's text is switched to the deleted-content hint.
     */
    override fun showEmpty() {
        super.showEmpty()
        if (commentCount != 0) {
            val view = mCachedView?.findViewById<TextView>(R.id.reuse_tv_none_data)
            view?.setText(R.string.content_delete_hint)
        }
    }


    override fun getAdapter(): BaseListAdapter<*> {
        // The title is chosen once, from the view model's type, when the adapter is first built;
        // later calls return the cached or injected adapter.
        if (adapter == null) {
            val title = when (mViewModel.commentType) {
                CommentType.ANSWER, CommentType.ANSWER_CONVERSATION -> {
                    "(答案详情-评论列表)"
                }
                CommentType.COMMUNITY_ARTICLE, CommentType.COMMUNITY_ARTICLE_CONVERSATION -> {
                    "(文章详情-评论列表)"
                }
                CommentType.COMMUNITY_QUESTION, CommentType.COMMUNITY_QUESTION_CONVERSATION -> {
                    "(问题详情-评论列表)"
                }
                CommentType.VIDEO, CommentType.VIDEO_CONVERSATION -> "(视频详情-评论列表)"
            }
            adapter = CommentAdapter(requireContext(), mViewModel, true, this, this, title)
        }
        return adapter!!
    }

    /**
     * The factory takes every id field plus isVideoAuthor and commentType, so these must already
     * be filled from the arguments before this runs; onCreate reads the arguments ahead of
     * super.onCreate for that reason.
     */
    override fun createViewModel(): CommentViewModel {
        mViewModel = ViewModelProviders.of(this, CommentViewModel.Factory(HaloApp.getInstance().application,
                answerId, sourceId, articleId, communityId, videoId, questionId, isVideoAuthor, commentType))
                .get(CommentViewModel::class.java)
        return mViewModel
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Ignored until the input bar is bound and while it is GONE. A positive height counts as
        // the keyboard being shown and zero or less as hidden, and the raw height goes on to
        // updateLayout.
        if (this::commentInputContainer.isInitialized && commentInputContainer.visibility != View.GONE) {
            updateLayout(height > 0, height)
        }
    }

    override fun onSubmit(entity: CommentEntity, option: String) {
        // Only the "删除评论" option is acted on, and only after confirmation. The result comes back
        // through deleteResult in onCreate.
        if ("删除评论" == option) {
            DialogUtils.showConfirmDialog(requireContext(), "提示", "确定要删除评论吗？", "确定", "取消", object : DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    mViewModel.deleteComment(entity)
                }
            }, {})
        }
    }

    /**
     * The reply target is set first so that setInputFocused uses the reply hint and getDraft looks
     * up this comment's own draft. Without a saved draft the box is emptied, so text typed for
     * another target is not carried over.
     */
    override fun onReply(entity: CommentEntity) {
        replyEntity = entity
        // 获取焦点
        setInputFocused(true)
        // 有草稿的朋友，恢复现场
        val commentDraft = mViewModel.getDraft(entity)
        // The cursor is moved to the end so that typing continues after the restored draft.
        if (commentDraft != null) {
            commentEt.setText(commentDraft.draft)
            commentEt.setSelection(commentEt.text.length)
        } else {
            commentEt.setText("")
        }

    }

    /**
     * Lets a subclass or host supply its own adapter; getAdapter returns it instead of building a
     * CommentAdapter as long as this is called before the first getAdapter.
     */
    fun setCommentAdapter(adapter: BaseListAdapter<CommentEntity>?) {
        this.adapter = adapter
    }

    fun getCommentAdapter(): BaseListAdapter<CommentEntity>? {
        return adapter
    }

    /**
     * Switches the bottom bar between a collapsed one-line row and an expanded editor. The divider
     * line shows only when collapsed and the shadow only when expanded, and neither shows in
     * input-only mode. Inside CommentDetailActivity the activity's shadow follows the same rule,
     * tapping it hides the keyboard, and the status bar gets dark mode only while the keyboard is
     * hidden.
     */
    open fun updateLayout(isShow: Boolean, height: Int) {
        mCommentLine.setGoneIf(showInputOnly || isShow)
        mShadowView.setGoneIf(showInputOnly || !isShow)
        if (requireActivity() is CommentDetailActivity) {
            val shadowView = (requireActivity() as CommentDetailActivity).shadowView
            shadowView.visibility = if (isShow && !showInputOnly) View.VISIBLE else View.GONE
            DensityUtils.setStatusBarDarkMode(requireActivity(), !isShow)
            shadowView.setOnClickListener { Util_System_Keyboard.hideSoftInput(activity) }
        }
        // The keyboard height is recorded only on a hide event, as an absolute value, and is added
        // to the next show event. Example: a hide with -48 stores 48; a later show with 800 at a
        // density where 12dp is 36px gives a bottom margin of 800 + 48 - 36 = 812.
        if (!isShow) {
            keyboardHeight = Math.abs(height)
        }
        val layoutParams = mScrollView.layoutParams as LinearLayout.LayoutParams
        val scrollViewParams = commentInputContainer.layoutParams as FrameLayout.LayoutParams
        // Normal mode: collapsed means a horizontal row, a 28dp-tall scroll view with zero width
        // and a wrap-content container; expanded means a vertical layout with rounded top corners,
        // a full-width 64dp scroll view and a 130dp container lifted above the keyboard.
        if (!showInputOnly) {
            mAnswerContent.orientation = if (isShow) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            if (isShow) {
                mAnswerContent.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_white_radius_10_top_only)
            } else {
                mAnswerContent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }
            layoutParams.width = if (isShow) ViewGroup.LayoutParams.MATCH_PARENT else 0
            layoutParams.height = if (isShow) DensityUtils.dp2px(64f) else DensityUtils.dp2px(28f)
            scrollViewParams.height = if (isShow) DensityUtils.dp2px(130f) else ViewGroup.LayoutParams.WRAP_CONTENT
            scrollViewParams.bottomMargin = if (isShow) height + keyboardHeight - DensityUtils.dp2px(12f) else 0
        } else {
            // Input-only mode always uses the expanded layout, whatever isShow says, and still
            // lifts the container by the computed margin.
            mAnswerContent.orientation = LinearLayout.VERTICAL
            mAnswerContent.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_white_radius_10_top_only)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = DensityUtils.dp2px(64f)
            scrollViewParams.height = DensityUtils.dp2px(130f)
            scrollViewParams.bottomMargin = height + keyboardHeight - DensityUtils.dp2px(12f)
        }
        mScrollView.layoutParams = layoutParams
        commentInputContainer.layoutParams = scrollViewParams
    }

    /**
     * Absolute height from the last hide event, added to the bottom margin by updateLayout; it
     * stays 0 until a hide event arrives.
     */
    var keyboardHeight = 0
    @Optional
    @OnClick(R.id.answer_comment_close_iv, R.id.comment_close_iv, R.id.shadowView, R.id.answer_comment_send_btn)
    override fun onClick(view: View) {
        when (view.id) {
            R.id.answer_comment_close_iv,
            R.id.comment_close_iv -> {
                // Both close buttons dismiss the wrapping dialog when there is one and finish
                // CommentActivity when that hosts the fragment; neither happens in other hosts.
                val parentFragment = parentFragment
                if (parentFragment is WrapperDialogFragment) {
                    parentFragment.dismiss()
                }

                if (activity is CommentActivity) {
                    requireActivity().finish()
                }
            }

            R.id.shadowView -> {
                Util_System_Keyboard.hideSoftInputFromView(context, commentEt)
                if (showInputOnly && activity is CommentActivity) {
                    requireActivity().finish()
                }
            }

            R.id.answer_comment_send_btn -> {
                // Repeated taps on send within 5000 ms are refused with a toast before the login
                // check.
                if (ActionThrottle.isRepeatedWithin(R.id.answer_comment_send_btn, 5000)) {
                    toast("操作太快，慢一点嘛")
                    return
                }

                // Sending needs login first and then the regulation test dialog when required;
                // submitComment runs only after both pass.
                runIfLoginInFragment(getPageName(), {
                    showRegulationTestDialogIfNeededInFragment(this) {
                        submitComment()
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing keys fall back to empty strings, false or 0, and a missing or non-CommentType
        // "commentType" falls back to ANSWER. A parcelable "commentEntity" starts the fragment in
        // reply mode.
        arguments?.let {
            showKeyboardOnStart = it.getBoolean("showSoftKeyboardOnStartUp", false)
            answerId = it.getString("answerId", "")
            articleId = it.getString("articleId", "")
            videoId = it.getString("videoId", "")
            questionId = it.getString("question_id", "")
            commentCount = it.getInt("commentCount", 0)
            commentType = it.getSerializable("commentType") as? CommentType ?: CommentType.ANSWER
            communityId = it.getString("communityId", "")
            showInputOnly = it.getBoolean("showInputOnly", false)
            replyEntity = it.getParcelable("commentEntity")
            isVideoAuthor = it.getBoolean("isVideoAuthor", false)
        }
        // mViewModel is used right after this call, and createViewModel reads the fields filled
        // above, so the argument parsing has to come first.
        super.onCreate(savedInstanceState)
        // Three outcomes: data present means success, an httpException means a server error, and
        // anything else is treated as a user ban. A null value is skipped.
        mViewModel.replyResult.observe(this, { r ->
            if (r == null) {
                return@observe
            }
            val data = r.data
            if (data != null) {
                postDialog?.dismiss()
                toast("发表成功")
                // After a successful reply the fragment leaves reply mode. Because replyEntity is
                // already null here, getDraft returns the top-level draft, so the box goes back to
                // whatever was being written as a plain comment.
                if (replyEntity != null) {
                    replyEntity = null
                    commentEt.hint = getString(R.string.message_detail_comment_hint)
                    val commentDraft = mViewModel.getDraft(replyEntity)
                    commentEt.setText(commentDraft?.draft ?: "")
                    commentEt.setSelection(commentEt.text.length)
                } else {
                    commentEt.setText("")
                }
                // Replies also raise the count. The callback then receives the new count and an
                // empty draft, since the posted text is no longer a draft.
                commentCount = commentCount + 1
                updateCommentCount()
                if (commentCallback != null) {
                    commentCallback?.onCommentCountChanged(commentCount)
                    commentCallback?.onDraftChanged("")
                }
                // The keyboard is hidden after 100 ms rather than at once, after the text has been
                // reset.
                commentEt.postDelayed({
                    setInputFocused(false)
                }, 100)
                // Only article comments, answer comments and video conversation comments publish
                // the new count, as sync entries or an EBCommentSuccess event; every other type
                // publishes nothing here.
                when (commentType) {
                    CommentType.COMMUNITY_ARTICLE -> {
                        SyncDataManager.INSTANCE.addSyncData(SyncDataEntity(articleId, "ARTICLE_COMMENT_COUNT", commentCount,
                                checkFieldEntity = true))
                    }

                    CommentType.ANSWER -> {
                        SyncDataManager.INSTANCE.addSyncData(SyncDataEntity(answerId, "ANSWER_COMMENT_COUNT", commentCount))
                    }

                    CommentType.VIDEO_CONVERSATION -> {
                        EventBus.getDefault().post(EBCommentSuccess())
                    }

                    else -> {}
                }

                // An input-only sheet has no list to refresh, so it closes; otherwise the list
                // reloads to show the new comment.
                if (showInputOnly) {
                    requireActivity().finish()
                } else {
                    onRefresh()
                }
            } else if (r.httpException != null) {
                // The raw error body string is handed to ToastUtils2.showError. If reading it
                // throws, the message stays null and showError still runs.
                postDialog?.dismiss()
                val e = r.httpException
                var message: String? = null

                try {
                    message = e?.response()?.errorBody()?.string()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                ToastUtils2.showError(requireContext(), message, false)
            } else {
                // 用户被禁言 userBlocked
                postDialog?.dismiss()
                toast(R.string.comment_failed_userblocked)
            }
        })

        // Conversation and detail fragments show a loading state and broadcast the deletion for
        // onEvent handlers. Every other fragment removes the item locally, lowers the count and
        // switches to the empty view once the list is empty.
        mViewModel.deleteResult.observeNonNull(this) {
            if (this is NewCommentConversationFragment || this is CommentDetailFragment) {
                showLoading()
                EventBus.getDefault().post(EBDeleteComment(it))
            } else {
                // The index is taken before the removal. If the item is missing, indexOf gives -1,
                // and the Elvis fallback applies only when there is no adapter.
                val position = adapter?.dataList?.indexOf(it) ?: 0
                adapter?.dataList?.remove(it)
                adapter?.notifyItemRemoved(position)
                commentCount -= 1
                commentCallback?.onCommentCountChanged(commentCount)
                updateCommentCount()
                if (adapter?.dataList?.isEmpty() == true) showEmpty()
            }

            toast("删除成功")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        helper?.release()
    }

    /**
     * Removes a comment deleted elsewhere by matching its id, since the broadcast entity may be a
     * different instance. NewCommentConversationFragment ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EBDeleteComment) {
        if (this is NewCommentConversationFragment) return
        // Finds the first item with a matching id, then the index of the first element equal to
        // it. Example: with ids [a, b, c] and a deleted b, the position is 1; with no match, find
        // returns null and the index is -1.
        val position = adapter?.dataList?.indexOfFirst {
            it == adapter?.dataList?.find { comment ->
                comment?.id == entity.commentEntity.id
            }
        } ?: 0
        adapter?.dataList?.remove(adapter?.dataList?.find { it?.id == entity.commentEntity.id })
        adapter?.notifyItemRemoved(position)
        commentCount -= 1
        commentCallback?.onCommentCountChanged(commentCount)
        updateCommentCount()
        if (adapter?.dataList?.isEmpty() == true) showEmpty()
    }

    /**
     * The reply result is cleared one second after pausing unless the activity is finishing. A
     * null activity also counts as not finishing, and short-circuiting keeps requireActivity from
     * being reached in that case.
     */
    override fun onPause() {
        super.onPause()
        helper?.setKeyboardListener(null)
        if (activity == null || !requireActivity().isFinishing) {
            mBaseHandler.postDelayed({
                if (mViewModel != null) {
                    mViewModel.clearReplyResult()
                }
            }, 1000)
        }
    }

    /**
     * Besides re-attaching the keyboard listener, resuming broadcasts an EBReuse event tagged
     * "comment_resume".
     */
    override fun onResume() {
        super.onResume()
        helper?.setKeyboardListener(this)
        EventBus.getDefault().post(EBReuse("comment_resume"))
    }

    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In input-only mode the list container is hidden and, when replying, the hint names the
        // target user.
        if (showInputOnly) {
            if (replyEntity != null) {
                commentEt.hint = "回复：" + replyEntity?.user?.name
            }
            commentContainer.visibility = View.GONE
        }
        commentEt.isFocusable = true
        commentEt.isFocusableInTouchMode = true
        // The send button is enabled only when the text has a character above a space after
        // trimming. Every change is pushed to the callback and saved as a draft under the current
        // reply target.
        commentEt.setTextChangedListener { s, _, _, _ ->
            commentSendBtn.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
            if (commentCallback != null) {
                commentCallback?.onDraftChanged(commentEt.text.toString())
            }
            mViewModel.saveDraft(replyEntity, commentEt.text.toString())
        }

        // Article comments and article conversations allow up to 5000 characters; every other type
        // allows 140.
        commentEt.filters = if (commentType == CommentType.COMMUNITY_ARTICLE
                || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
            arrayOf<InputFilter>(createLengthFilter(5000, "评论不能多于5000字")!!)
        } else {
            arrayOf<InputFilter>(createLengthFilter(140, "评论不能多于140字")!!)
        }
        // The draft for the current target is restored before the cursor is moved to the end. With
        // no draft the existing text is left in place.
        val commentDraft = mViewModel.getDraft(replyEntity)
        if (commentDraft != null) {
            commentEt.setText(commentDraft.draft)
        }
        commentEt.setSelection(commentEt.text.length)
        // The auto-open waits 200 ms so the view can settle and still goes through the login
        // check; otherwise focus is cleared so the keyboard does not open by itself.
        if (showKeyboardOnStart) commentEt.postDelayed({ setInputFocused(true) }, 200) else commentEt.clearFocus()
        commentEt.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {   //获得焦点
                commentEt.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.hint))
            } else {    //失去焦点
                commentEt.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
            }
        }
        updateCommentCount()
        // The list container's height is set to 488/640 of the screen height. Example: a
        // 1920-pixel-high display gives 1920 * 488 / 640 = 1464 pixels.
        if (this::commentContainer.isInitialized) {
            val dm = DisplayMetrics()
            val wm = (context as Activity).windowManager
            wm.defaultDisplay.getMetrics(dm)
            val params = commentContainer.layoutParams
            params.height = dm.heightPixels * 488 / 640
            commentContainer.layoutParams = params
        }
        // The popup is shown in a post so that it opens only after the view has been laid out.
        helper = KeyboardPopupWindow(activity)
        view.post { helper?.showPopup() }
    }

    /**
     * 提交评论
     */
    fun submitComment() {
        // An empty string is refused here, but text made only of whitespace is not. The text
        // watcher keeps the send button disabled for such text.
        val content = commentEt.text.toString()
        if (content.isEmpty()) {
            toast("评论内容不能为空！")
            return
        }
        // The wait dialog opens before the reply id check, so that check cancels it on failure.
        postDialog = DialogUtils.showWaitDialog(context, getString(R.string.post_dialog_hint))
        // A reply target without an id cannot be posted; a null target means a top-level comment.
        if (replyEntity != null && replyEntity?.id == null) {
            toast("评论异常 id null")
            postDialog?.cancel()
            return
        }
        // The tracking event is sent only from the input-only sheet.
        if (showInputOnly) {
            TrackUtils2.trackEvent("帖子详情", "评论详情-全部回复", "发送")
        }
        mViewModel.postComment(content, replyEntity)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(context, 0f, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment
    }

    fun setListener(listener: CommentCallback) {
        this.commentCallback = listener
    }

    companion object {
        /**
         * 媒体答案评论
         */
        fun createAnswerComment(answerId: String, showKeyboardOnStart: Boolean, commentCount: Int, showInputOnly: Boolean,
                                listener: CommentCallback): NewCommentFragment {
            // The listener is set on the instance because it is not passed in the bundle; the
            // bundle keys match the ones onCreate reads.
            return NewCommentFragment().apply {
                commentCallback = listener
                with(bundleOf(
                        "showSoftKeyboardOnStartUp" to showKeyboardOnStart,
                        "answerId" to answerId,
                        "commentCount" to commentCount,
                        "commentType" to CommentType.ANSWER,
                        "showInputOnly" to showInputOnly
                ))
            }
        }

        /**
         * 社区文章、一级回复评论
         */
        fun createArticleComment(articleId: String, communityId: String, showKeyboardOnStart: Boolean, commentCount: Int, showInputOnly: Boolean,
                                 isConversation: Boolean, entity: CommentEntity?, listener: CommentCallback): NewCommentFragment {
            // isConversation picks the CONVERSATION variant of the article type; the same rule
            // applies to questions and videos below.
            val type = if (isConversation) CommentType.COMMUNITY_ARTICLE_CONVERSATION else CommentType.COMMUNITY_ARTICLE
            return NewCommentFragment().apply {
                commentCallback = listener
                with(bundleOf(
                        "showSoftKeyboardOnStartUp" to showKeyboardOnStart,
                        "articleId" to articleId,
                        "commentCount" to commentCount,
                        "commentType" to type,
                        "communityId" to communityId,
                        "showInputOnly" to showInputOnly,
                        "commentEntity" to entity
                ))
            }
        }

        /**
         * 社区问题、一级回复评论
         */
        fun createQuestionComment(questionId: String, communityId: String, showKeyboardOnStart: Boolean, commentCount: Int, showInputOnly: Boolean,
                                  isConversation: Boolean, entity: CommentEntity?, listener: CommentCallback): NewCommentFragment {
            val type = if (isConversation) CommentType.COMMUNITY_QUESTION_CONVERSATION else CommentType.COMMUNITY_QUESTION
            return NewCommentFragment().apply {
                commentCallback = listener
                with(bundleOf(
                        "showSoftKeyboardOnStartUp" to showKeyboardOnStart,
                        "question_id" to questionId,
                        "commentCount" to commentCount,
                        "commentType" to type,
                        "communityId" to communityId,
                        "showInputOnly" to showInputOnly,
                        "commentEntity" to entity
                ))
            }
        }

        /**
         * 楼梯、二级回复评论
         */
        fun createVideoComment(videoId: String, showKeyboardOnStart: Boolean, commentCount: Int, isVideoAuthor: Boolean, entity: CommentEntity?,
                               showInputOnly: Boolean, isStairsComment: Boolean, isConversation: Boolean, listener: CommentCallback): Fragment {
            // Stairs comments get a CommentDetailFragment with type VIDEO, so the return type is
            // Fragment rather than NewCommentFragment.
            return if (isStairsComment) {
                CommentDetailFragment().apply {
                    commentCallback = listener
                    with(bundleOf(
                            "showSoftKeyboardOnStartUp" to showKeyboardOnStart,
                            "videoId" to videoId,
                            "commentCount" to commentCount,
                            "commentType" to CommentType.VIDEO,
                            "commentEntity" to entity,
                            "isVideoAuthor" to isVideoAuthor
                    ))
                }
            } else {
                val type = if (isConversation) CommentType.VIDEO_CONVERSATION else CommentType.VIDEO
                NewCommentFragment().apply {
                    commentCallback = listener
                    // "commentType" appears twice, and bundleOf puts the pairs in order, so the
                    // later entry replaces VIDEO with the conversation-aware type.
                    with(bundleOf(
                            "showSoftKeyboardOnStartUp" to showKeyboardOnStart,
                            "videoId" to videoId,
                            "commentCount" to commentCount,
                            "commentType" to CommentType.VIDEO,
                            "commentEntity" to entity,
                            "showInputOnly" to showInputOnly,
                            "is_stairs_comment" to isStairsComment,
                            "isVideoAuthor" to isVideoAuthor,
                            "commentType" to type
                    ))
                }
            }
        }
    }
}
