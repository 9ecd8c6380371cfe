/*
 * Edits one question post, chosen in onCreate from intent extras: an existing question (plain or
 * moderator edit), a saved draft, or a new question that may come with a search word, a community
 * or a forum type. Title and body views are the source of truth; updatePostMenuState, the save
 * paths and the auto-save tick copy them into mViewModel.title and content before the ViewModel
 * reads them. A handler message repeats every 15 seconds to auto-save. The back key and the
 * toolbar menu decide between leaving, saving a draft or submitting, and LiveData observers finish
 * the screen or show the outcome. mMenuDraft, mMenuPost and mBinding are set early in onCreate,
 * before any helper that reads them.
 */
package com.gh.gamecenter.qa.questions.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.gh.base.BaseRichEditorActivity
import com.gh.base.fragment.DismissCallback
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.AppExecutors
import com.gh.common.util.BbsTracker
import com.gh.common.util.DialogUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.KeyboardHeightListener
import com.gh.common.util.TextFilterUtils
import com.gh.common.util.ToastUtils2
import com.gh.common.util.getAppColor
import com.gh.gamecenter.databinding.QuestionEditBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.resource.Resource
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.qa.BbsType
import com.gh.gamecenter.qa.dialog.ActivityChooseDialog
import com.gh.gamecenter.qa.dialog.ChooseForumActivity
import com.gh.gamecenter.qa.editor.GameActivity
import com.gh.gamecenter.qa.entity.QuestionDraftEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.draft.QuestionDraftActivity
import com.gh.gamecenter.qa.questions.edit.adapter.TitleSearchAdapter
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.fenvifen.utils.Util_System_Keyboard
import com.fenvifen.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The rich editor views, toolbar, handler and upload state used here are inherited members; this
 * class adds the question form around them.
 */
class QuestionEditActivity : BaseRichEditorActivity<QuestionEditViewModel>(), KeyboardHeightListener {

    /**
     * Fixed values for members declared by the base editor class.
     */
    override val postType: String
        get() = "提问帖"
    override val editorTitle: String
        get() = "question_video_guide"
    /**
     * ViewModelProviders scopes the ViewModel to this activity, so title, content and selections
     * survive a configuration change; onSaveInstanceState covers only title and body beyond that.
     */
    override fun createViewModel(): QuestionEditViewModel {
        return ViewModelProviders.of(this).get(QuestionEditViewModel::class.java)
    }

    /**
     * Reused while upload status keeps reporting progress, so the message can be updated in place
     * instead of stacking dialogs; cleared in onDestroy.
     */
    var loadingDialogFragment: LoadingDialogFragment? = null
    /**
     * The confirm dialog asking whether to cancel a running upload; dismissed with the loading
     * dialog when the upload status hides.
     */
    var uploadDialog: Dialog? = null
    /**
     * Assigned right after inflateMenu in onCreate; fillFromDetail and updatePostMenuState touch
     * these, so neither may run before that point.
     */
    private lateinit var mMenuDraft: MenuItem
    private lateinit var mMenuPost: MenuItem
    /**
     * Replaced by a new instance on every initForumAndTags call, so it always points at the
     * fragment in the tags container.
     */
    private var tagsFragment: QuestionTagEditFragment? = null
    lateinit var mBinding: QuestionEditBinding
    /**
     * Counts successful auto-saves between toasts: it goes 0→1→2→3, and the fourth success finds
     * 3, resets to 0 and shows the toast, so the user is told on the 4th, 8th, 12th success and so
     * on.
     */
    var autoSaveCount = 0

    /**
     * Bundle keys written in onSaveInstanceState and read back at the start of onCreate.
     */
    private val TITLE_KEY = "title"
    private val CONTENT_KEY = "content"

    /**
     * Passed to saveQuestion and returned with the success flag through saveResult: EXIT finishes
     * the screen, AUTO only counts toward the toast, SKIP opens the draft list.
     */
    enum class SaveAction {
        EXIT,
        AUTO,
        SKIP
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_questions_edit
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base call comes first because toolbar, mContentView and the editor views used below
        // belong to the base class.
        super.onCreate(savedInstanceState)

        this.inflateMenu(R.menu.menu_question_post)
        toolbar.setNavigationIcon(null)
        mMenuDraft = toolbar.menu.findItem(R.id.menu_draft)
        mMenuPost = toolbar.menu.findItem(R.id.menu_question_post)

        // Restored values are applied only when non-empty, so an empty saved title or body does
        // not overwrite what the ViewModel kept across a configuration change.
        savedInstanceState?.let {
            val title = it.getString(TITLE_KEY)
            val content = it.getString(CONTENT_KEY)
            if (!title.isNullOrEmpty()) {
                mViewModel.title = title
            }
            if (!content.isNullOrEmpty()) {
                mViewModel.content = content
            }
        }

        // bind returns null when the view is not a data-binding layout; the !! makes that fail
        // here instead of later.
        mBinding = DataBindingUtil.bind<QuestionEditBinding>(mContentView)!!
        // Returning true for an Enter key event consumes it so the one-line title takes no line
        // break; IME actions with a null event give false and are handled normally.
        mBinding.questionseditTitle.setOnEditorActionListener { _, _, event -> event?.keyCode == KeyEvent.KEYCODE_ENTER }
        mBinding.presenter = mViewModel
        mBinding.executePendingBindings()
        // The binding fills only the title; the editor keeps no state of its own, so a restored
        // body is put back before updatePostMenuState reads both views.
        if (!mViewModel.content.isNullOrEmpty()) {
            setEditorHtml(mViewModel.content)
        }
        // Runs only after both mBinding and mMenuPost exist, so the post button's dimming matches
        // the restored text from the start.
        updatePostMenuState()
        // the font and link tools are hidden with their words: each tool stands over its word in a column
        (mEditorFont.parent as View).visibility = View.GONE
        (mEditorLink.parent as View).visibility = View.GONE
        // The original-content checkbox from the base layout has no use for questions and is
        // hidden.
        mOriginalCb.visibility = View.GONE

        // isEdited is still false on a first launch, because fillFromDetail sets it later, so the
        // intent's detail extra is checked too; either way an existing question gets the edit
        // title.
        if (mViewModel.isEdited) {
            setNavigationTitle("修改问题")
        } else if (mViewModel.detailEntity != null || intent?.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName) != null) {
            setNavigationTitle("修改问题")
        } else {
            setNavigationTitle("发提问")
        }

        mViewModel.syncCommunity()

        // Title search suggestions are attached only when writing a new question, using whatever
        // community id the ViewModel holds at this moment.
        if (mViewModel.detailEntity == null && intent?.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName) == null) {
            val searchAdapter = TitleSearchAdapter(this, mBinding.questionseditTitle, mViewModel.communityEntity?.id)
            mBinding.questionseditTitle.setAdapter(searchAdapter)
        }

        mBinding.questionseditTitle.addTextChangedListener(TitleTextWatcher(mBinding.questionseditTitle))
        // Assigning filters replaces any earlier ones; the length filter caps the title at 50
        // characters and shows the given hint when input is cut.
        mBinding.questionseditTitle.filters = arrayOf<InputFilter>(
                HighlightTextUtils.createLengthFilter(50, "标题最多50个字")!!)
        // Every title change refreshes the post button and copies the title into the ViewModel
        // through updatePostMenuState.
        mBinding.questionseditTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updatePostMenuState()
            }
        })

        // The placeholder stays hidden when the body has an image tag, plain text, or videos still
        // listed in the ViewModel, so a body holding only media does not look empty.
        mBinding.richEditor.setOnTextChangeListener { t ->
            if (t.contains("<img src") || !TextUtils.isEmpty(mRichEditor.text) || !mViewModel.videoList.isEmpty()) {
                mBinding.editPlaceholder.visibility = View.GONE
            } else {
                mBinding.editPlaceholder.visibility = View.VISIBLE
            }

            updatePostMenuState()
        }

        // Returning false lets the EditText still handle the touch for focus and cursor placement
        // after the editor panels close.
        mBinding.questionseditTitle.setOnTouchListener { _, _ ->
            hideEditorPanels()
            false
        }

        // Font tools apply only to the rich body, so they are disabled while the plain title has
        // focus.
        mBinding.questionseditTitle.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus: Boolean ->
            setFontEnabled(!hasFocus)
        }

        mBinding.questionseditTitle.requestFocus()

        // For tracking, "game_bbs" maps to 游戏论坛, any other non-empty type to 综合论坛, and an empty
        // type to an empty label.
        mBinding.backBtn.setOnClickListener {
            val type = if (mViewModel.type.isNotEmpty())
                if (mViewModel.type == "game_bbs") "游戏论坛"
                else "综合论坛"
            else ""

            BbsTracker.logQuote("click_question_cancel",
                    mViewModel.communityEntity?.id ?: "", type,
                    mViewModel.activityLabelEntity?.name ?: "", mViewModel.quoteCount)
            onBackPressed()

        }

        mBinding.chooseForumTv.setOnClickListener {
            openForumChooser()
        }

        mBinding.chooseActivityContainer.setOnClickListener {
            // While isUploading is true the keyboard is hidden and the dialog opens 200 ms later,
            // giving the keyboard time to close; otherwise it opens at once.
            val delay: Long = if (isUploading) {
                Util_System_Keyboard.hideKeyboard(this)
                200
            } else {
                0
            }

            AppExecutors.getInstance().postDelayed({
                // A null choice clears the label text and puts back the default grey colour; a
                // chosen label is shown in orange.
                ActivityChooseDialog.show(this, ActivityChooseDialog.LocationType.BBS_QUESTION, mViewModel.activityLabelEntity?.id) {
                    mViewModel.activityLabelEntity = it
                    mBinding.activityTitle.text = it?.name
                    mBinding.activityTitle.setTextColor(getAppColor(if (it == null) R.color.text_333333 else R.color.text_FA8500))
                }
            }, delay)
        }

        // Moves the cursor to the end of the title 50 ms later, after the binding and restore
        // steps have put text in the view.
        mBaseHandler.postDelayed({
            mBinding.questionseditTitle.setSelection(mBinding.questionseditTitle.text.toString().length)
        }, 50)


        // One branch runs: a question detail means editing, a draft means resuming it, anything
        // else starts a new question.
        intent?.apply {
            val community = getParcelableExtra<CommunityEntity>(CommunityEntity::class.java.simpleName)
            val questionsDetailEntity = getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName)
            val questionDraftEntity = getParcelableExtra<QuestionDraftEntity>(QuestionDraftEntity::class.java.simpleName)

            if (questionsDetailEntity != null) { // 修改问题
                fillFromDetail(questionsDetailEntity)
            } else if (questionDraftEntity != null) {
                mViewModel.draftEntity = questionDraftEntity
                fillFromDraft(questionDraftEntity)
                mViewModel.setDraftId(questionDraftEntity.id)
                // 存草稿功能
                mBaseHandler.sendEmptyMessageDelayed(1, 15000)
            } else {
                // 赋值搜索词条，最多50个字符
                var searchKey = getStringExtra("questionsSearchKey")
                // A search key over 50 characters is cut to its first 50, matching the title
                // length limit; for example 60 characters become the first 50.
                if (searchKey != null && searchKey.isNotEmpty()) {
                    searchKey = if (searchKey.length > 50) searchKey.substring(0, 50) else searchKey
                }
                // The search key is only a default: a title restored from saved state is kept.
                if (mViewModel.title.isNullOrEmpty()) {
                    mViewModel.title = searchKey
                }

                // Auto-save is enabled only when the extra "fromSearch" is true; a missing extra
                // gives false.
                mViewModel.setAutoSaveEnabled(intent.getBooleanExtra("fromSearch", false))

                val type = getStringExtra(BbsType::class.java.simpleName)
                // A missing or empty type extra becomes an empty string, which the type checks
                // below and in initForumAndTags treat as neither forum type.
                mViewModel.type = if (type.isNullOrEmpty()) "" else type

                // 存草稿功能
                mBaseHandler.sendEmptyMessageDelayed(1, 15000)

                // A community passed in is applied before the forum chip is drawn; in a game forum
                // the chooser is disabled and its arrow removed so the forum stays fixed.
                if (community != null) {
                    mViewModel.communityEntity = community
                    initForumAndTags()

                    if (mViewModel.type == BbsType.GAME_BBS.value) {
                        mBinding.chooseForumTv.isEnabled = false
                        mBinding.chooseForumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }

                scheduleUploadGuide()
            }
        }

        // Observers are registered last, after every branch above has filled the ViewModel.
        observeViewModel()
    }

    /**
     * The tag fragment is about to show its add-tag dialog: the editor's tool panels are closed
     * first so the dialog's keyboard does not open over them.
     */
    fun onShowAddTagDialog() {
        hideEditorPanels()
    }

    /**
     * Draws the forum chip from type, community and game, then starts a fresh tag fragment and
     * clears the selected tags. Any change of forum or game therefore drops earlier tag choices;
     * the moderator post path adds the question's tags back for that reason.
     */
    private fun initForumAndTags() {
        mViewModel.communityEntity?.let { communityEntity ->
            if (mViewModel.type == BbsType.GAME_BBS.value) {
                mBinding.chooseForumTv.text = mViewModel.communityEntity?.name
                mBinding.forumIconView.displayGameIcon(mViewModel.communityEntity?.icon, mViewModel.communityEntity?.iconSubscript)
                styleForumContainer()
            } else if (mViewModel.type == BbsType.OFFICIAL_BBS.value) {
                if (mViewModel.gameEntity == null) {
                    mBinding.chooseForumTv.text = "选择游戏"
                    mBinding.forumIconView.visibility = View.GONE
                } else {
                    mBinding.chooseForumTv.text = mViewModel.gameEntity?.name
                    mBinding.forumIconView.displayGameIcon(mViewModel.gameEntity?.icon, mViewModel.gameEntity?.iconSubscript)
                    styleForumContainer()
                }
            }
        } ?: run {
            // With no community only the prompt text is set, chosen by type; an empty type leaves
            // the chip unchanged.
            if (mViewModel.type == BbsType.GAME_BBS.value) {
                mBinding.chooseForumTv.text = "选择论坛"
            } else if (mViewModel.type == BbsType.OFFICIAL_BBS.value) {
                mBinding.chooseForumTv.text = "选择游戏"
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        tagsFragment = QuestionTagEditFragment.newInstance()
        // commit is asynchronous, so the new fragment is not attached when this method returns.
        transaction.replace(R.id.tagsContainer, tagsFragment!!, "javaClass")
        transaction.commit()

        mViewModel.tags.clear()
        // postValue delivers on the main thread later, after the tags list has been emptied here.
        mViewModel.tagsChanged.postValue(true)
        updatePostMenuState()
    }

    /**
     * Applied whenever a forum or game is shown: icon visible, rounded background, grey arrow and
     * dark text.
     */
    private fun styleForumContainer() {
        mBinding.forumIconView.visibility = View.VISIBLE
        mBinding.forumContainer.background = ContextCompat.getDrawable(this, R.drawable.bg_shape_f5_radius_999)

        mBinding.chooseForumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_article_edit_choose_forum_arrow_gray), null)
        mBinding.chooseForumTv.setTextColor(ContextCompat.getColor(this, R.color.text_333333))
    }

    /**
     * Loads an existing question. The draft menu is hidden, the community icon is taken from its
     * game, and the forum and activity pickers are disabled because an existing question cannot
     * move. If the user already has a draft of it, only the title and draft id are set here;
     * otherwise both title and body come from the question.
     */
    private fun fillFromDetail(questionsDetailEntity: QuestionsDetailEntity) {
        mMenuDraft.isVisible = false
        mViewModel.type = questionsDetailEntity.type
        mViewModel.draftEntity = questionsDetailEntity.me.questionDraft
        mViewModel.detailEntity = questionsDetailEntity
        mViewModel.communityEntity = questionsDetailEntity.community
        mViewModel.communityEntity?.icon = questionsDetailEntity.community.game?.icon
        mViewModel.communityEntity?.iconSubscript = questionsDetailEntity.community.game?.iconSubscript

        mViewModel.gameEntity = questionsDetailEntity.gameEntity
        // The activity label is restored only when both its id and its name are non-empty.
        if (questionsDetailEntity.tagActivityId.isNotEmpty() && questionsDetailEntity.tagActivityName.isNotEmpty()) {
            mViewModel.activityLabelEntity = ActivityLabelEntity(questionsDetailEntity.tagActivityId, questionsDetailEntity.tagActivityName)
            mBinding.activityTitle.text = questionsDetailEntity.tagActivityName
            mBinding.activityTitle.setTextColor(getAppColor(R.color.text_FA8500))
        }
        initForumAndTags()

        mBinding.chooseActivityContainer.isEnabled = false
        mBinding.chooseForumTv.isEnabled = false
        mBinding.chooseForumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // Set here, after the pickers are locked; the back key and the post menu branch on it.
        mViewModel.isEdited = intent.getBooleanExtra("questionModeratorPatch", false)
        // 判断是否存在草稿
        if (mViewModel.draftEntity != null) {
            // 赋值标题
            mViewModel.title = mViewModel.draftEntity?.title
            mViewModel.setDraftId(mViewModel.draftEntity?.id ?: "")
        } else {
            mViewModel.title = questionsDetailEntity.title
            mViewModel.content = questionsDetailEntity.description
            mBinding.questionseditTitle.setText(questionsDetailEntity.title)
            setEditorHtml(questionsDetailEntity.description)
        }
    }

    /**
     * Loads HTML into the editor, then scrolls by a very large offset to reach the end of the
     * body; an exception from the scroll is printed and ignored so loading still succeeds.
     */
    private fun setEditorHtml(html: String?) {
        mBinding.richEditor.setHtml(html, false)
        try {
            // 滚动到正文末尾
            mBinding.richEditor.scrollTo(0, 10000000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The save button copies the current views into the ViewModel before saveQuestion(EXIT); the
     * screen closes only when saveResult reports success, while 不保存 closes it at once.
     */
    private fun showSaveDraftDialog() {
        DialogUtils.showAlertDialog(this@QuestionEditActivity,
                "提示", "是否保存修改内容用于下次编辑？", "不保存", "保存并退出",
                Gravity.CENTER, true,
                {
                    // "不保存"按钮的点击事件
                    finish()
                }, {
            // "保存并退出"按钮的点击事件
            mViewModel.title = mBinding.questionseditTitle.text.toString()
            mViewModel.content = getContentHtml()
            mViewModel.saveQuestion(SaveAction.EXIT)
        })
    }

    private fun observeViewModel() {
        // Result of a question update. On success, permission value 0 means the change waits for
        // review; otherwise it applies at once and the updated detail entity goes back with
        // RESULT_OK. The screen finishes in both cases.
        mViewModel.patchResult.observe(this, { resource: Resource<String>? ->
            if (resource?.status == ResourceStatus.SUCCESS) {
                if (mViewModel.detailEntity!!.me.moderatorPermissions.updateQuestion == 0) {
                    toast("提交成功")
                } else {
                    toast("操作成功")

                    val intent = Intent()
                    intent.putExtra(QuestionsDetailEntity::class.java.simpleName, mViewModel.detailEntity)
                    setResult(Activity.RESULT_OK, intent)
                }

                finish()

                AppExecutors.getInstance().postDelayed({ }, 1000)
            } else if (resource?.status == ResourceStatus.ERROR) {
                // A 403 whose body code is 403059 shows a permission dialog that cancels and
                // closes the screen; return@observe skips the generic failure toast in that case
                // only.
                val exception = resource.exception
                if (exception != null && exception.code() == 403) {
                    val string = exception.response()?.errorBody()?.string()
                    // 403059 为权限不足; a body that is missing or not JSON gets the generic toast
                    val code = try { JSONObject(string).getInt("code") } catch (e: Exception) { 0 }
                    if (code == 403059) {
                        DialogUtils.showConfirmDialog(this@QuestionEditActivity, "提交失败",
                                "权限错误，请刷新后重试", "确定", null, DialogUtils.ConfirmListener {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }, null)

                        return@observe
                    }
                }

                toast(R.string.post_failure_hint)
            }
        })

        // The pair is the SaveAction that started the save and whether it succeeded.
        mViewModel.saveResult.observe(this, {
            it?.let { (first, second) ->
                when (first) {
                    SaveAction.AUTO -> {
                        if (second) {
                            if (autoSaveCount >= 3) {
                                this.autoSaveCount = 0
                                Utils.showToast(this, "问题已保存到草稿箱")
                            } else {
                                this.autoSaveCount++
                            }
                        }
                    }
                    SaveAction.EXIT -> {
                        // A failed exit save does nothing, so the user stays on the screen with
                        // their text.
                        if (second) {
                            // With a draft the draft goes back with RESULT_OK; the toast is shown
                            // only once every video is uploaded. Then an event announces the draft
                            // change and the screen closes.
                            mViewModel.draftEntity?.let {
                                val intent = Intent()
                                intent.putExtra(QuestionDraftEntity::class.java.simpleName, it)
                                setResult(Activity.RESULT_OK, intent)

                                if (mViewModel.isAllVideosUploaded()) {
                                    Utils.showToast(this, "已保存！")
                                }
                            } ?: run {
                                if (mViewModel.isAllVideosUploaded()) {
                                    Utils.showToast(this, "问题已保存到草稿箱")
                                }
                            }

                            val eb = EBReuse("ANSWER_DRAFT_CHANGE_TAG")
                            EventBus.getDefault().post(eb)
                            finish()
                        }
                    }
                    SaveAction.SKIP -> {
                        if (second) {
                            Utils.showToast(this, "问题已保存到草稿箱")
                            // After a successful save the draft list opens with request 105, and
                            // the draft chosen there comes back in onActivityResult.
                            startActivityForResult(QuestionDraftActivity.createIntent(this), 105)
                        } else {
                            Utils.showToast(this, "问题草稿保存失败")
                        }
                    }
                }
            }
        })

        // Copies forum, game and body from the loaded draft into the current draft entity, so
        // canLeaveDraft compares the editor against the body it actually shows, then fills the
        // screen.
        mViewModel.draftLiveData.observe(this, {
            mViewModel.draftEntity?.let { draft ->
                draft.bbs = it.bbs
                draft.gameEntity = it.gameEntity
                draft.description = it.description
            }

            fillFromDraft(it)
        })

        mViewModel.uploadStatus.observe(this, { uploadStatus ->
            if (uploadStatus?.isShow!!) {
                if (loadingDialogFragment != null && loadingDialogFragment?.dialog != null && loadingDialogFragment?.dialog?.isShowing == true) {
                    loadingDialogFragment?.setMessage(uploadStatus.message)
                } else {
                    loadingDialogFragment = LoadingDialogFragment.newInstance(uploadStatus.message, false)
                    loadingDialogFragment?.showWithCancelListener(supportFragmentManager, null, object : DismissCallback {
                        override fun onCancel() {
                            // Cancelling asks for confirmation only while the upload task is still
                            // running; confirming disposes it and closes both dialogs.
                            if (mViewModel.uploadTask != null && !mViewModel.uploadTask!!.isDisposed) {
                                uploadDialog = DialogUtils.showConfirmDialog(this@QuestionEditActivity, "提示",
                                        "图片正在上传中，确定取消吗？", "确定", "取消", DialogUtils.ConfirmListener {
                                    mViewModel.uploadTask!!.dispose()

                                    uploadDialog?.dismiss()
                                    loadingDialogFragment?.dismiss()
                                }, null)
                            }
                        }
                    })
                }
            } else {
                uploadDialog?.dismiss()
                loadingDialogFragment?.dismiss()
            }
        })

        // The ViewModel asks for a community by emitting true; the chooser opens then.
        mViewModel.needCommunity.observe(this, { if (it) openForumChooser() })
    }

    /**
     * Called on every title and body change, so mViewModel.title and content always follow the
     * views; onSaveInstanceState and isQuestionUnchanged rely on that. The post button is only
     * dimmed to 0.6 alpha, not disabled, and the tap is checked again in onMenuItemClick.
     */
    fun updatePostMenuState() {
        mViewModel.title = mBinding.questionseditTitle.text.toString()
        mViewModel.content = getContentHtml()
        val canSubmit = mViewModel.canSubmit()
        mMenuPost.actionView.alpha = if (canSubmit) 1F else 0.6F
    }

    /**
     * The editor shows images under baseUrl plus a key; each such path is swapped for the URL
     * stored for that key. For example, a map entry k to u turns every baseUrl+k in the HTML into
     * u. The editor itself is left unchanged.
     */
    fun getContentHtml(): String {
        // 替换掉图片路径
        var html = mBinding.richEditor.html
        for (key in mViewModel.imageUrlMap.keys) {
            html = html?.replace(baseUrl + key, mViewModel.imageUrlMap[key].toString(), false)
        }
        return html
    }

    /**
     * Applies a draft to the ViewModel and the views. setText fires the title watchers, which call
     * updatePostMenuState. initForumAndTags runs last so the chip reflects the draft's community,
     * type and game.
     */
    fun fillFromDraft(questionDraftEntity: QuestionDraftEntity) {
        mViewModel.communityEntity = questionDraftEntity.bbs
        mViewModel.communityEntity?.icon = questionDraftEntity.bbs?.game?.icon
        mViewModel.communityEntity?.iconSubscript = questionDraftEntity.bbs?.game?.iconSubscript
        mViewModel.type = questionDraftEntity.type

        // As in fillFromDetail, the activity label is restored only when both its id and its name
        // are non-empty.
        if (questionDraftEntity.tagActivityId.isNotEmpty() && questionDraftEntity.tagActivityName.isNotEmpty()) {
            mViewModel.activityLabelEntity = ActivityLabelEntity(questionDraftEntity.tagActivityId, questionDraftEntity.tagActivityName)
            mBinding.activityTitle.text = questionDraftEntity.tagActivityName
            mBinding.activityTitle.setTextColor(getAppColor(R.color.text_FA8500))
        }

        setEditorHtml(questionDraftEntity.description)

        // 赋值游戏信息
        mViewModel.gameEntity = questionDraftEntity.gameEntity

        // 设置到 ViewModel
        mViewModel.title = questionDraftEntity.title
        mViewModel.content = questionDraftEntity.description

        // The title view is set from mViewModel.title, which was assigned just above, so the view
        // and the ViewModel match.
        mBinding.questionseditTitle.setText(mViewModel.title)

        initForumAndTags()
    }

    /**
     * An official forum picks a game with request 102; any other type opens the forum chooser,
     * after the same keyboard delay as the activity picker when isUploading is true.
     */
    fun openForumChooser() {
        if (mViewModel.type == BbsType.OFFICIAL_BBS.value) {
            startActivityForResult(GameActivity.createIntent(this, "选择游戏"), 102)
        } else {
            val delay: Long = if (isUploading) {
                Util_System_Keyboard.hideKeyboard(this)
                200
            } else {
                0
            }

            AppExecutors.getInstance().postDelayed({
                ChooseForumActivity.start(this)
            }, delay)

            // 打点 发提问
            BbsTracker.logPublish("发提问")
        }
    }


    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result that carries data is handled.
        if (data != null && resultCode == Activity.RESULT_OK) {
            // 105: a draft picked from the draft list replaces the current one, as when launched
            // with a draft.
            if (requestCode == 105) {
                val entity = data.getParcelableExtra<QuestionDraftEntity>(QuestionDraftEntity::class.java.simpleName)
                entity?.let {
                    mViewModel.draftEntity = entity
                    fillFromDraft(entity)
                    mViewModel.setDraftId(entity.id)
                }
            } else if (requestCode == 10) {
                val communityEntity = data.getParcelableExtra<CommunityEntity>("communityData")
                mViewModel.communityEntity = communityEntity
                mViewModel.type = communityEntity?.type ?: ""
                if (mViewModel.detailEntity != null) {
                    mViewModel.detailEntity?.community?.id = communityEntity?.id ?: ""
                    mViewModel.detailEntity?.community?.name = communityEntity?.name ?: ""
                }
                if (mViewModel.type == BbsType.GAME_BBS.value) {
                    mViewModel.gameEntity = null
                }
                initForumAndTags()
                mBinding.presenter = mViewModel
            } else if (requestCode == 102) {
                val entity = data.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)
                entity?.let {
                    mViewModel.gameEntity = entity
                    initForumAndTags()
                }
            }

        }
    }

    override fun onDestroy() {
        // dismissAllowingStateLoss avoids the exception a normal dismiss raises once state has
        // been saved.
        loadingDialogFragment?.apply {
            dismissAllowingStateLoss()
            loadingDialogFragment = null
        }

        super.onDestroy()
    }

    /**
     * The ViewModel fields are current because updatePostMenuState copies the views on every
     * change.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TITLE_KEY, mViewModel.title)
        outState.putString(CONTENT_KEY, mViewModel.content)
    }

    /**
     * Message 1 is the auto-save tick. The check reads the values last copied into the ViewModel,
     * so a save happens only when both title and body were non-empty. The tick is rescheduled 15
     * seconds later whether or not it saved.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        if (msg.what == 1) {
            if (!mViewModel.title.isNullOrEmpty() && !mViewModel.content.isNullOrEmpty()) {
                mViewModel.title = mBinding.questionseditTitle.text.toString()
                mViewModel.content = getContentHtml()

                // 保存草稿
                mViewModel.saveQuestion(SaveAction.AUTO)
            }

            mBaseHandler.sendEmptyMessageDelayed(1, 15000)
        }
    }

    /**
     * Keeps the title on one line and runs it through the text filter. Setting text inside
     * onTextChanged fires this watcher again, so a paste of "a\nb" becomes "ab" here, and the
     * filter check runs on that second pass. The cursor goes back to the start of the change.
     */
    private inner class TitleTextWatcher constructor(private val mEditText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (mEditText == mBinding.questionseditTitle) {
                val content = s.toString()
                if (content.contains("\n")) {
                    mBinding.questionseditTitle.setText(content.replace("\n", ""))
                    mBinding.questionseditTitle.setSelection(start)
                    return
                }

                if (TextFilterUtils.hasFilteredText(content)) {
                    mBinding.questionseditTitle.setText(TextFilterUtils.filterText(content))
                    mBinding.questionseditTitle.setSelection(start)
                }
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Returns whether leaving may proceed. No draft, or a draft with empty title and body, always
     * allows it. For SKIP every path returns true, and changed content is first auto-saved. For
     * EXIT unchanged content allows it; changed content opens the save dialog and blocks leaving.
     */
    private fun canLeaveDraft(action: SaveAction): Boolean {
        mViewModel.draftEntity?.let {
            if (it.title.isEmpty() && it.description.isEmpty()) {
                return true
            }

            if (action == SaveAction.SKIP) {
                // The comparison uses the editor's raw HTML and the title view, not the ViewModel
                // fields.
                if (it.title == mBinding.questionseditTitle.text.toString() && it.description == mBinding.richEditor.html) {
                    return true
                }

                mViewModel.title = mBinding.questionseditTitle.text.toString()
                mViewModel.content = getContentHtml()
                // 保存草稿
                mViewModel.saveQuestion(SaveAction.AUTO)

                return true
            }

            if (action == SaveAction.EXIT) {
                if (it.title == mBinding.questionseditTitle.text.toString() && it.description == mBinding.richEditor.html) {
                    return true
                }

                showSaveDraftDialog()

                return false
            }
        }

        return true
    }

    /**
     * With no detail entity the question counts as changed. Otherwise the ViewModel's title and
     * content, kept current by updatePostMenuState, are compared with the question as loaded.
     */
    private fun isQuestionUnchanged(): Boolean {
        val entity = mViewModel.detailEntity ?: return false

        if (mViewModel.title != entity.title) return false
        if (mViewModel.content != entity.description) return false

        return true
    }

    /**
     * Returning true keeps the screen open. Order: the base class handles its own panels first,
     * and a user with no access token leaves with no prompt. A moderator edit asks only if
     * something changed; a new question with any text offers to save; an edited question with no
     * draft offers a draft when it differs; anything else goes through canLeaveDraft.
     */
    override fun handleBackPressed(): Boolean {
        if (super.handleBackPressed()) {
            return true
        }

        if (TextUtils.isEmpty(UserManager.getInstance().accessToken)) {
            return false
        }

        if (mViewModel.isEdited) {
            if (isQuestionUnchanged()) return false

            DialogUtils.showConfirmDialog(
                this,
                "提示", "确定退出修改？已编辑的内容将丢失", "继续编辑", " 退出", null as DialogUtils.CancelListener?, DialogUtils.ConfirmListener { finish() })

            return true
        }

        // Example: a new question with empty title and body fails the first test and, with no
        // detail, the second, so canLeaveDraft sees no draft, returns true, and the method returns
        // false so the screen closes.
        return if (mViewModel.detailEntity == null && mViewModel.draftEntity == null &&
                !(mBinding.questionseditTitle.text.isNullOrEmpty() && mBinding.richEditor.html.isNullOrEmpty())) {
            DialogUtils.showAlertDialog(this,
                    "提示", "是否保存内容再退出？", "不保存", "保存并退出",
                    Gravity.CENTER, true,
                    {
                        finish()
                    }, {
                mViewModel.title = mBinding.questionseditTitle.text.toString()
                mViewModel.content = getContentHtml()
                mViewModel.saveQuestion(SaveAction.EXIT)
            })
            true
        } else if (mViewModel.detailEntity != null && mViewModel.draftEntity == null &&
                    (mViewModel.detailEntity?.title != mBinding.questionseditTitle.text.toString() || mViewModel.detailEntity?.description != mBinding.richEditor.html)
        ) {
            showSaveDraftDialog()
            true
        } else {
            !canLeaveDraft(SaveAction.EXIT)
        }
    }


    /**
     * The post button is refused while an image placeholder or any video remains in either video
     * list. A moderator edit may not change another user's body; it adds the question's tags back,
     * since initForumAndTags cleared them, then confirms and calls updateQuestion. A new question
     * passes validateInput and then hands off to the tags fragment. The click is tracked after
     * both paths.
     */
    override fun onMenuItemClick(it: MenuItem?): Boolean {
        if (it?.itemId == R.id.menu_question_post) {
            if (mRichEditor.hasPlaceholderImage()) {
                ToastUtils2.showShortToast("图片上传中")
                return true
            }

            if (mViewModel.videoList.isNotEmpty() || mViewModel.uploadedVideos.isNotEmpty()) {
                ToastUtils2.showShortToast("视频上传中")
                return true
            }

            if (mViewModel.isEdited) {
                if (isQuestionUnchanged()) {
                    toast("内容没有变化")
                } else {
                    if (mViewModel.detailEntity?.user?.id != UserManager.getInstance().userId
                            && mViewModel.detailEntity?.description != mViewModel.content) {
                        toast("不能修改正文")
                        return true
                    }

                    mViewModel.tags.addAll(mViewModel.detailEntity?.tags!!)

                    val questionsDetailEntity = mViewModel.detailEntity!!

                    DialogUtils.showConfirmDialog(this, "修改问题",
                            if (questionsDetailEntity.me.moderatorPermissions.updateQuestion == 0)
                                "你的操作将提交给小编审核，确定提交吗？"
                            else
                                "你的操作将立即生效，确定提交吗？",
                            "确定", "取消", DialogUtils.ConfirmListener { mViewModel.updateQuestion(false) }, null)
                }

            } else {
                if (mViewModel.validateInput(isUploading)) {
                    tagsFragment?.submitTagChange()
                }
            }

            val type = if (mViewModel.type.isNotEmpty())
                if (mViewModel.type == "game_bbs") "游戏论坛"
                else "综合论坛"
            else ""

            //点击发帖
            BbsTracker.logQuote("click_question_post_button",
                    mViewModel.communityEntity?.id ?: "", type,
                    mViewModel.activityLabelEntity?.name ?: "", mViewModel.quoteCount)
        } else if (it?.itemId == R.id.menu_draft) {

            // canLeaveDraft returns true on every path for SKIP, so the draft list always opens,
            // after any pending auto-save starts.
            if (canLeaveDraft(SaveAction.SKIP)) {
                BbsTracker.logEmptyEvent()
                startActivityForResult(QuestionDraftActivity.createIntent(this), 105)
            }
        }

        // Returning false leaves the click unmarked as consumed, whichever item was tapped.
        return false
    }

    /**
     * Each factory fills exactly the extras onCreate reads: detail, draft, community with type,
     * type alone, or a search key. createSearchIntent also sets "fromSearch", and
     * createModeratorEditIntent sets "questionModeratorPatch", which fillFromDetail turns into
     * isEdited.
     */
    companion object {
        fun createDraftIntent(context: Context, draft: QuestionDraftEntity): Intent {
            return Intent(context, QuestionEditActivity::class.java)
                    .putExtra(QuestionDraftEntity::class.java.simpleName, draft)
        }

        fun createCommunityIntent(context: Context, community: CommunityEntity, type: String): Intent {
            return Intent(context, QuestionEditActivity::class.java)
                    .putExtra(CommunityEntity::class.java.simpleName, community)
                    .putExtra(BbsType::class.java.simpleName, type)
        }

        fun createTypeIntent(context: Context, type: BbsType = BbsType.GAME_BBS): Intent {
            return Intent(context, QuestionEditActivity::class.java)
                    .putExtra(BbsType::class.java.simpleName, type.value)
        }

        fun createEditIntent(context: Context, question: QuestionsDetailEntity): Intent {
            return Intent(context, QuestionEditActivity::class.java)
                    .putExtra(QuestionsDetailEntity::class.java.simpleName, question)
        }

        fun createSearchIntent(context: Context, searchKey: String?): Intent {
            return Intent(context, QuestionEditActivity::class.java)
                    .putExtra("questionsSearchKey", searchKey)
                    .putExtra("fromSearch", true)
        }

        fun createModeratorEditIntent(context: Context, question: QuestionsDetailEntity): Intent {
            return Intent(context, QuestionEditActivity::class.java)
                    .putExtra(QuestionsDetailEntity::class.java.simpleName, question)
                    .putExtra("questionModeratorPatch", true)
        }
    }
}
