/*
 * Hosts a rich-text editor where a user writes a new answer to a question or edits an existing
 * one, above a collapsible header showing the question's title, description and up to three media
 * thumbnails. createViewModel builds an AnswerEditViewModel from intent extras, and onCreate then
 * wires the view-model observers, binds the question header and fills the editor from the original
 * answer or from a draft. New answers are auto-saved every 15 seconds through handler message 1,
 * which handleMessage keeps rescheduling. Posting goes from submitAnswer to the view model, and
 * the submitResult observer sets the activity result and finishes. Back presses are routed through
 * handleBackPressed to save, discard or draft-delete dialogs, and the saveSuccess observer closes
 * the screen.
 */
package com.gh.gamecenter.qa.answer.edit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import butterknife.OnClick
import com.gh.base.BaseRichEditorActivity
import com.gh.base.fragment.DismissCallback
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.AppExecutors
import com.gh.common.util.ActionThrottle
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.ErrorHelper
import com.gh.common.util.DialogUtils.CancelListener
import com.gh.common.util.DialogUtils.ConfirmCallback
import com.gh.common.util.HtmlUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.KeyboardHeightListener
import com.gh.common.util.ToastUtils
import com.gh.common.util.ToastUtils2
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.display
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfLogin
import com.gh.common.util.setGoneIf
import com.gh.common.util.setVisibleIf
import com.gh.common.view.DrawableView
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.FragmentAnswerEditBinding
import com.gh.gamecenter.mvvm.Status
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.answer.draft.AnswerDraftActivity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.videostatus.StatusViewHolder
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import org.json.JSONObject

class AnswerEditActivity : BaseRichEditorActivity<AnswerEditViewModel>(), KeyboardHeightListener {
    /**
     * Once the keyboard reports a positive height, the header collapses with animation so the
     * question details do not take space from the editor.
     */
    override fun onKeyboardHeightChanged(height: Int, oldHeight: Int) {
        super.onKeyboardHeightChanged(height, oldHeight)
        if (height > 0) {
            mBinding.appBar.setExpanded(false, true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_answer_edit
    }

    private lateinit var mBinding: FragmentAnswerEditBinding
    private lateinit var mMenuDraft: MenuItem
    private lateinit var mMenuPost: MenuItem
    /**
     * A new loading dialog is created only when none is showing; mUploadDialog is the
     * cancel-confirmation dialog opened from it, and both are dismissed together.
     */
    private var mLoadingFragment: LoadingDialogFragment? = null
    private var mUploadDialog: Dialog? = null

    /**
     * Used only as the label for the submit-success tracking event.
     */
    private var mCommunityName: String? =  null

    /**
     * When true, a successful submit also opens AnswerDetailActivity before this screen finishes.
     */
    private var mOpenInNewPage = false

    /**
     * When the question has a video, the first slot shows it, so image indices shift down by one.
     * With a video, slot 2 opens image 0 and slot 3 opens image 1. Without a video, slot 2 opens
     * image 1.
     */
    @OnClick(R.id.question_images_1, R.id.question_images_2, R.id.question_images_3)
    fun onClick(view: View) {
        val isVideo = mViewModel.question.videos.isNotEmpty()
        when (view.id) {
            R.id.question_images_1 -> {
                if (mViewModel.question.videos.isNotEmpty()) {
                    val resultVideo = mViewModel.question.videos[0]
                    // A passed video opens its detail page. A pending video, or a failed one seen
                    // by a viewer who is neither owner nor moderator, shows the in-review toast,
                    // which matches how bindQuestion relabels such failures. Owners and moderators
                    // get the failed toast. Any other status returns without action.
                    if (resultVideo.status == "pass") {
                        AppRouter.openVideoDetail(this, resultVideo.id, VideoDetailContainerViewModel.Location.SINGLE_VIDEO.value, entrance = "回答详情")
                    } else if (resultVideo.status == "pending" || (!mViewModel.question.me.isContentOwner && !mViewModel.question.me.isModerator && resultVideo.status == "fail")) {
                        toast("视频正在审核中")
                    } else if (resultVideo.status == "fail") {
                        toast("视频审核未通过")
                    }
                    return
                }
                openImageViewer(view, 0)
            }

            R.id.question_images_2 -> {
                openImageViewer(view, if (!isVideo) 1 else 0)
            }

            R.id.question_images_3 -> {
                openImageViewer(view, if (!isVideo) 2 else 1)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The menu items must be looked up before the first updateSubmitState call, which reads
        // mMenuPost.
        inflateMenu(R.menu.menu_answer_post)
        val menu = toolbar.menu
        mMenuDraft = menu.findItem(R.id.menu_draft)
        mMenuPost = menu.findItem(R.id.menu_answer_post)

        mCommunityName = intent?.getStringExtra("community_name")
        mOpenInNewPage = intent?.getBooleanExtra("openInNewPage", false)!!
        // The binding must exist before observeViewModel and bindQuestion touch header views.
        mBinding = FragmentAnswerEditBinding.bind(mContentView)

        observeViewModel()
        bindQuestion()

        // Only new answers, with no answerId, start the 15-second auto-save cycle.
        if (TextUtils.isEmpty(mViewModel.answerId)) {
            mBaseHandler.sendEmptyMessageDelayed(1, 15000)
        }

        mRichEditor.setOnTextChangeListener {
            mBinding.appBar.setExpanded(false, true)
            // The placeholder stays hidden while the HTML holds an image tag even if there is no
            // plain text, so an image-only answer does not show the hint.
            mBinding.answerPlaceholder.visibility = if (it.contains("<img src") || !mRichEditor.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateSubmitState()
        }

        mRichEditor.setOnInitialLoadListener { isReady ->
            if (isReady) {
                showKeyboardDelayed()
            }
        }


        // In edit mode, content is set to the original answer so handleBackPressed can compare it
        // with the editor to detect changes.
        if (!TextUtils.isEmpty(mViewModel.answerId)) { // 编辑回答
            setNavigationTitle(getString(R.string.answer_patch_title))
            mViewModel.content = mViewModel.originalContent

            mMenuDraft.isVisible = true
            // With showEditDraft set, the editor is filled later by the draftContent observer
            // rather than directly from the original answer.
            if (intent.getBooleanExtra("showEditDraft", false)) {
                mViewModel.loadDraft()
            } else {
                mRichEditor.setHtml(mViewModel.originalContent, false)
            }
        } else { // 发表回答
            setNavigationTitle(getString(R.string.answer_edit_title))
            // New answers always try the stored draft first; the draft menu item is shown only in
            // edit mode.
            mViewModel.loadDraft()
            mMenuDraft.isVisible = false
        }

        updateSubmitState()

    }

    private fun observeViewModel() {
        mViewModel.submitResult.observeNonNull(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    TrackUtils2.trackEvent("发表答案", "提交成功", mCommunityName)
                    // The success toast appears only when the view model reports every video as
                    // uploaded; the result and finish steps run either way.
                    if (mViewModel.isAllVideosUploaded()) {
                        toast("发布成功")
                    }
                    var answerId: String? = null
                    // The new id comes from the "_id" field of the response JSON. Any parse
                    // failure is swallowed and the view model's answerId is used instead.
                    try {
                        answerId = JSONObject(it.data).getString("_id")
                    } catch (ignore: Throwable) {
                    }
                    if (answerId == null) {
                        answerId = mViewModel.answerId
                    }

                    val data = Intent()
                    data.putExtra("answerContent", getAnswerContent())
                    data.putExtra("answerId", answerId)
                    setResult(Activity.RESULT_OK, data)
                    if (mOpenInNewPage) {
                        val intent = AnswerDetailActivity.getIntent(this, answerId, mEntrance, "编辑答案")
                        startActivity(intent)
                    }
                    finish()
                    // The notify task is posted 1000 ms later through AppExecutors, so it runs
                    // after finish has been called.
                    AppExecutors.getInstance().postDelayed({ NotifyAnswerTask.run() }, 1000)


                }
                Status.ERROR -> {
                    // The raw error body is passed to ErrorHelper. The lambda returns true only
                    // for code 403037, which it handles with its own dialog, and false to leave
                    // every other code to the default handling.
                    val message = it.exception?.response()?.errorBody()?.string()
                    ErrorHelper.handleErrorWithCustomizedHandler(this, message) { errorCode ->
                        if (errorCode == 403037) {
                            // Without a draft id the dialog only closes the screen. With a draft,
                            // confirming also deletes the draft first.
                            if (TextUtils.isEmpty(mViewModel.draftId)) {
                                DialogUtils.showConfirmDialog(this, "发布失败", "问题已被删除，无法发布回答", "好吧", "", object : ConfirmCallback {
                                    override fun onConfirm() {
                                        finish()
                                    }
                                }, null)
                            } else {
                                DialogUtils.showConfirmDialog(this, "发布失败", "问题已被删除，需要删除草稿吗？", "删除草稿", "暂不", object : ConfirmCallback {
                                    override fun onConfirm() {
                                        mViewModel.deleteDraft()
                                        finish()
                                    }

                                }, null)
                            }
                            return@handleErrorWithCustomizedHandler true
                        }
                        return@handleErrorWithCustomizedHandler false
                    }
                }
                else -> {
                }
            }
        }

        mViewModel.uploadStatus.observeNonNull(this) {
            if (it.isShow) {
                // While a loading dialog is already showing, only its message is updated, so
                // repeated progress events do not stack dialogs.
                if (mLoadingFragment?.dialog?.isShowing == true) {
                    mLoadingFragment?.setMessage(it.message)
                } else {
                    mLoadingFragment = LoadingDialogFragment.newInstance(it.message, false)
                    mLoadingFragment?.showWithCancelListener(supportFragmentManager, null, object : DismissCallback {
                        override fun onCancel() {
                            // Cancelling asks for confirmation only while the upload task exists
                            // and is not disposed. Confirming disposes the task and closes both
                            // dialogs.
                            if (mViewModel.uploadTask?.isDisposed == false) {
                                mUploadDialog = DialogUtils.showConfirmDialog(this@AnswerEditActivity, "提示", "图片正在上传中，确定取消吗？", "确定", "取消", object : ConfirmCallback {
                                    override fun onConfirm() {
                                        mViewModel.uploadTask?.dispose()
                                        mUploadDialog?.dismiss()
                                        mLoadingFragment?.dismiss()
                                    }
                                }, null)
                            }
                        }
                    })
                }
            } else {
                mUploadDialog?.dismiss()
                mLoadingFragment?.dismiss()
            }
        }

        // Fired after deleteDraft succeeds; the screen closes with RESULT_OK and no extras.
        mViewModel.deleteSuccess.observe(this, Observer {
            if (it == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        // Each loaded draft replaces the editor HTML, reopens the keyboard and recomputes the post
        // button state.
        mViewModel.draftContent.observe(this, Observer {
            mRichEditor.setHtml(it, false)
            showKeyboardDelayed()
            updateSubmitState()
        })

        // A successful save closes the screen with result code 110 and the current content. A
        // failed save falls back to asking whether to exit and lose the text.
        mViewModel.saveSuccess.observeNonNull(this) {
            if (it) {
                val data = Intent()
                data.putExtra("answerContent", getAnswerContent())
                setResult(110, data)
                finish()
            } else {
                showExitConfirmDialog()
            }
        }
    }

    /**
     * Length is measured on the text extracted from the HTML, not on the markup. The accepted
     * range is 6 to 10000 characters inclusive, so 5 characters fails and 6 passes. Toasts are
     * centred while isUploading is true.
     */
    private fun isContentLengthValid(content: String, showToastIfInvalid: Boolean): Boolean {
        val textLength = HtmlUtils.extractText(content).length
        if (textLength < 6) {
            if (showToastIfInvalid) {
                ToastUtils.showToast(getString(R.string.answer_beneath_length_limit), if (isUploading) Gravity.CENTER else -1)
            }
            return false
        } else if (textLength > 10000) {
            if (showToastIfInvalid) {
                ToastUtils.showToast("回答最多输入10000个字", if (isUploading) Gravity.CENTER else -1)
            }
            return false
        }
        return true
    }

    private fun bindQuestion() {
        val question = mViewModel.question
        // The formatted title is written back into the question object, not only into the view.
        question.title = HtmlUtils.formatText(question.title)
        val video = if (question.videos.isNotEmpty()) question.videos[0] else null
        // hasVideo is 0 or 1 and offsets image positions, because a video always takes the first
        // thumbnail slot.
        val hasVideo = if (video != null) 1 else 0
        // The hint mentions pulling down for details only when the question has a description,
        // images or a video to show.
        mBinding.answerPlaceholder.text = if (question.description.isNullOrEmpty() && question.images.size <= 0 && question.videos.isEmpty()) "请撰写回答..." else "请撰写回答（下拉查看问题详情）..."
        mBinding.appBar.setExpanded(false)
        mBinding.questionTitle.text = question.title
        mBinding.questionDes.initWidth(resources.displayMetrics.widthPixels - 40F.dpToPxFromApp())
        mBinding.questionDes.setMaxLines(3)
        mBinding.questionDes.setOriginalText(question.description)
        mBinding.questionDes.setGoneIf(question.description.isNullOrEmpty())

        // 检查是否有视频
        mBinding.videoPlay.setVisibleIf(video != null)
        mBinding.videoStatus.setVisibleIf(video != null && video.status != "pass")
        mBinding.videoDuration.setVisibleIf(video != null && video.status == "pass")

        if (video != null && video.status == "pass") {
            mBinding.videoDuration.background = DrawableView.getOvalDrawable(R.color.black_alpha_80, 999f)
            mBinding.videoDuration.text = video.duration
        } else {
            // 既非内容所有者也非管理员时，审核失败的视频显示为审核中
            val newStatus = if (question.me.isContentOwner || question.me.isModerator) {
                video?.status ?: ""
            } else {
                if (video?.status == "fail") "pending" else video?.status
                        ?: ""
            }

            StatusViewHolder.applyStatus(mBinding.videoStatus, newStatus)
        }

        // A video that has not passed shows the default poster instead of its own.
        if (video != null) {
            if (video.status == "pass") {
                mBinding.questionImages1.display(video.poster)
            } else {
                mBinding.questionImages1.setImageResource(R.drawable.community_video_default_poster)
            }
        }

        val images = question.images
        // Each image i goes to slot i + hasVideo, and images past the third slot are not drawn.
        // With one video and four images, slot 3 shows images[1] and the mask reads "+2", since 4
        // + 1 − 3 = 2.
        for (i in 0 until images.size) {
            val index = i + hasVideo
            if (images.size > index - hasVideo) {
                when (index) {
                    0 -> {
                        ImageUtils.display(mBinding.questionImages1, images[index - hasVideo])
                    }
                    1 -> {
                        ImageUtils.display(mBinding.questionImages2, images[index - hasVideo])
                    }
                    2 -> {
                        ImageUtils.display(mBinding.questionImages3, images[index - hasVideo])
                        if (images.size + hasVideo > 3) {
                            mBinding.questionImages3Mask.visibility = View.VISIBLE
                            mBinding.questionImages3Desc.visibility = View.VISIBLE
                            mBinding.questionImages3Desc.text = "+${images.size + hasVideo - 3}"
                        }
                    }
                }
            }
        }
        // The whole thumbnail row is hidden when there are neither images nor a video.
        mBinding.questionImagesContainer.visibility = if ((images.size + hasVideo) > 0) View.VISIBLE else View.GONE
    }

    private fun submitAnswer() {
        // Posting requires login. Link styling is hidden before the HTML is read inside the 100 ms
        // delayed callback, then restored right after the read.
        runIfLogin("回答编辑-提交") {
            mRichEditor.hideLinkStyle()
            mRichEditor.postDelayed({
                val content = getAnswerContent()
                mRichEditor.showLinkStyle()
                // A placeholder image means an upload has not finished, so the submit is dropped
                // with a toast.
                if (mRichEditor.hasPlaceholderImage()) {
                    ToastUtils.showShortToast("图片上传ing")
                    return@postDelayed
                }
                if (isContentLengthValid(content, true)) {
                    mViewModel.submitAnswer(content)
                }
            }, 100)
        }
    }

    /**
     * "Don't save" closes without saving. "Save and exit" calls saveAnswer(true), which finishes
     * through the saveSuccess observer or directly when the content is empty.
     */
    private fun showSaveDraftDialog() {
        DialogUtils.showChoiceDialog(this, "提示", "是否保存修改内容用于下次编辑？", "不保存", "保存并退出",
            object : CancelListener {
                override fun onCancel() {
                    finish()
                }
            },
            object : ConfirmCallback {
                override fun onConfirm() {
                    saveAnswer(true)
                }
            })
    }

    private fun openImageViewer(view: View, index: Int) {
        val images = ArrayList(mViewModel.question.images)
        // index must be below images.size to point at an existing image.
        if (index < images.size) {
            // The viewer gets a copy of the question's image list, and the entrance label gets the
            // editor suffix appended.
            startActivity(ImageViewerActivity.createFromView(this, images, index, view, "$mEntrance+(回答编辑)"))
        }
    }

    fun updateSubmitState() {
        val enabled = isContentLengthValid(getAnswerContent(), false)
        // This only dims the post button's action view. Clicks still reach submitAnswer, which
        // re-validates and shows the toast.
        mMenuPost.actionView.alpha = if (enabled) 1f else 0.6f
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Post clicks within 5000 ms of an earlier one are ignored. The draft item opens the draft
        // list with request code 112, which onActivityResult handles.
        if (item?.itemId == R.id.menu_answer_post && !ActionThrottle.isRepeatedWithin(R.id.menu_answer_post, 5000)) {
            submitAnswer()
        } else if (item?.itemId == R.id.menu_draft) {
            startActivityForResult(AnswerDraftActivity.createIntent(this, mViewModel.answerId), 112)
        }
        return super.onMenuItemClick(item)
    }

    override fun createViewModel(): AnswerEditViewModel {
        val application = HaloApp.getInstance().application
        val answerId = intent?.getStringExtra("answerId")
        val content = intent?.getStringExtra("answerContent")
        val draftId = intent?.getStringExtra("draft_id")
        // A missing Questions parcel falls back to an empty Questions(), so the header binds to
        // blank data instead of failing.
        val result = intent?.getParcelableExtra<Questions>(Questions::class.java.simpleName)
                ?: Questions()
        return ViewModelProviders.of(this, AnswerEditViewModel.Factory(application, answerId, content, draftId, result)).get(AnswerEditViewModel::class.java)
    }

    override val editorTitle: String
        get() = ""

    override val postType: String
        get() = "回答详情"

    /**
     * Each imageUrlMap key k with value v turns every occurrence of baseUrl + k in the editor HTML
     * into v, case-sensitively. Keys whose value is null are skipped.
     */
    fun getAnswerContent(): String {
        var content = mRichEditor.html
        for (key in mViewModel.imageUrlMap.keys) {
            mViewModel.imageUrlMap[key]?.let {
                content = content.replace(baseUrl + key, it, false)
            }
        }
        return content
    }

    fun showKeyboardDelayed() {
        try {
            mRichEditor.scrollTo(0, 10000000)
            // The keyboard request and editor focus run 400 ms later, and any exception from the
            // scroll or posting is only logged.
            mRichEditor.postDelayed({
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.showSoftInput(mRichEditor, InputMethodManager.SHOW_IMPLICIT)
                mRichEditor.focusEditor()
            }, 400)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Nothing is saved while a placeholder image is pending or when the access token is empty.
     * Empty content makes an auto-save call finish the screen, while a timer call (autoSave false)
     * just returns.
     */
    fun saveAnswer(autoSave: Boolean) {
        val content = getAnswerContent()
        if (mRichEditor.hasPlaceholderImage()) {
            return
        }
        if (TextUtils.isEmpty(UserManager.getInstance().accessToken)) {
            return
        }
        if (autoSave && content.isEmpty()) {
            finish()
            return
        }
        if (!autoSave && content.isEmpty()) {
            return
        }

        mViewModel.saveDraft(content, autoSave)
    }

    fun showExitConfirmDialog() {
        DialogUtils.showChoiceDialog(this, "提示", "确定退出？已撰写的内容将会丢失？", "退出", "继续撰写",
                object : CancelListener {
                    override fun onCancel() {
                        finish()
                    }
                },
                null)

    }

    override fun onDestroy() {
        // dismissAllowingStateLoss avoids a state-loss exception when the activity has already
        // saved its state.
        mLoadingFragment?.dismissAllowingStateLoss()
        mLoadingFragment = null
        super.onDestroy()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Message 1 saves silently and queues the next attempt 15 s later, so the cycle runs until
        // the activity ends.
        if (msg.what == 1) {
            saveAnswer(false)
            mBaseHandler.sendEmptyMessageDelayed(1, 15000)
        }
    }

    /**
     * Returning true consumes the back press. Checks run in order: not logged in, then edit mode
     * with an empty editor, then edit mode generally (save dialog), then a new answer whose stored
     * content now has an empty editor (confirm draft deletion), then unsaved or changed content
     * (save and finish), otherwise default back.
     */
    override fun handleBackPressed(): Boolean {
        if (TextUtils.isEmpty(UserManager.getInstance().accessToken)) {
            return false
        }
        if (!TextUtils.isEmpty(mViewModel.answerId) && TextUtils.isEmpty(mRichEditor.text) && !mRichEditor.html.contains("<img src")) {
            return false
        }
        if (!TextUtils.isEmpty(mViewModel.answerId)) {
            showSaveDraftDialog()
            return true
        }
        if (TextUtils.isEmpty(mViewModel.answerId) && !TextUtils.isEmpty(mViewModel.content)) {
            if (!mRichEditor.html.contains("<img src") && TextUtils.isEmpty(mRichEditor.text)) {
                DialogUtils.showChoiceDialog(this, "提示", "当前内容为空，退出即会删除该草稿，确定退出吗？", "取消", "确定",
                        null,
                        object : ConfirmCallback {
                            override fun onConfirm() {
                                mViewModel.deleteDraft()
                            }
                        })
                return true
            }
        }
        if (TextUtils.isEmpty(mViewModel.content) || mViewModel.content != mRichEditor.html) {
            saveAnswer(true)
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the draft list returns RESULT_OK, the chosen draft is reloaded and reaches the
        // editor through the draftContent observer.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) { // 草稿箱回来后重新赋值
            mViewModel.loadDraft()
        }
    }

    companion object {

        /**
         * Extra keys must match those read in onCreate and createViewModel. Only createEditIntent
         * sets answerId, which puts the screen into edit mode.
         */
        fun createIntent(context: Context, questions: Questions?, openInNewPage: Boolean?, communityName: String?, hint: Boolean = false): Intent {
            val intent = Intent(context, AnswerEditActivity::class.java)
            intent.putExtra("openInNewPage", openInNewPage)
            intent.putExtra("community_name", communityName)
            intent.putExtra("hint", hint)
            intent.putExtra(Questions::class.java.simpleName, questions)
            return intent
        }

        fun createCommunityIntent(context: Context, questions: Questions?, communityName: String?): Intent {
            val intent = Intent(context, AnswerEditActivity::class.java)
            intent.putExtra("community_name", communityName)
            intent.putExtra(Questions::class.java.simpleName, questions)
            return intent
        }

        /**
         * Passes the draft id that the view model receives; the error-403037 path checks it to
         * offer draft deletion.
         */
        fun createDraftIntent(context: Context, questions: Questions?, draftId: String?, openInNewPage: Boolean?, communityName: String?): Intent {
            val intent = Intent(context, AnswerEditActivity::class.java)
            intent.putExtra("openInNewPage", openInNewPage)
            intent.putExtra("draft_id", draftId)
            intent.putExtra("community_name", communityName)
            intent.putExtra(Questions::class.java.simpleName, questions)
            return intent
        }

        fun createEditIntent(context: Context, answerId: String?, questions: Questions?, answerContent: String?, communityName: String?, showEditDraft: Boolean = false, openInNewPage: Boolean = false): Intent {
            val intent = Intent(context, AnswerEditActivity::class.java)
            intent.putExtra("answerId", answerId)
            intent.putExtra("answerContent", answerContent)
            intent.putExtra("community_name", communityName)
            intent.putExtra("showEditDraft", showEditDraft)
            intent.putExtra(Questions::class.java.simpleName, questions)
            intent.putExtra("openInNewPage", openInNewPage)
            return intent
        }
    }
}
