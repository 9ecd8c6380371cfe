/*
 * Runs the post editor on top of BaseRichEditorActivity, keeping title, body, forum and activity
 * label in ArticleEditViewModel while the views mirror them. onCreate reads the intent extras and
 * fills the form from a published article or a draft. It then attaches ArticleTagFragment and
 * subscribes to the view model's LiveData. The post menu only validates and then hands submission
 * to the tag fragment; the draft menu and the back dialog call saveDraft, and the saveResult
 * observer decides whether the screen closes. A forum picked in ChooseForumActivity returns
 * through onActivityResult and is displayed by updateForumName.
 */
package com.gh.gamecenter.qa.article.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.base.BaseRichEditorActivity
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.util.DialogUtils
import com.gh.common.util.ToastUtils2
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.BbsType
import com.gh.gamecenter.qa.dialog.ActivityChooseDialog
import com.gh.gamecenter.qa.dialog.ChooseForumActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.ArticleDraftEntity
import com.ghyx.game.R
import kotterknife.bindView

/**
 * The article editor: title, rich-text body, forum, activity tag and tags. It writes a new
 * article, edits a published one (ArticleDetailEntity extra) or continues a draft
 * (ArticleDraftEntity extra). A published article comes back as RESULT_OK with the edited
 * ArticleDetailEntity, a new one with "article_id" and "community_id" (see ArticleTagFragment).
 */
class ArticleEditActivity : BaseRichEditorActivity<ArticleEditViewModel>() {

    /**
     * Why a draft is saved: on leaving (EXIT), in the background (AUTO) or when leaving without
     * asking (SKIP).
     */
    enum class SaveAction {
        EXIT,
        AUTO,
        SKIP
    }

    private val mTitleEt: EditText by bindView(R.id.article_title)
    private val mGameNameTv: TextView by bindView(R.id.article_game_name)
    private val mActivityTitleTv: TextView by bindView(R.id.activityTitle)

    /**
     * Both items are looked up right after inflateMenu in onCreate and are null before that. The
     * draft item is hidden when a published article is being edited.
     */
    private var mMenuPost: MenuItem? = null
    private var mMenuDraft: MenuItem? = null
    /**
     * Kept so the post menu can pass submission to it.
     */
    private var tagsFragment: ArticleTagFragment? = null
    /**
     * Only one loading dialog is tracked: each new upload status dismisses the previous dialog
     * before showing another.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    override fun createViewModel(): ArticleEditViewModel {
        return ViewModelProviders.of(this).get(ArticleEditViewModel::class.java)
    }

    override val editorTitle: String
        get() = "article_video_guide"

    override val postType: String
        get() = "帖子"

    override fun getLayoutId(): Int {
        return R.layout.activity_article_edit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateMenu(R.menu.menu_article_edit)
        mMenuPost = findMenuItem(R.id.menu_article_post)
        mMenuDraft = findMenuItem(R.id.menu_draft)

        // Either extra may be absent, and with neither the screen writes a new article. The
        // community extra only replaces the view model's value when it is present.
        mViewModel.articleDetail = intent.getParcelableExtra(ArticleDetailEntity::class.java.simpleName)
        mViewModel.articleDraft = intent.getParcelableExtra(ArticleDraftEntity::class.java.simpleName)
        intent.getParcelableExtra<CommunityEntity>(CommunityEntity::class.java.simpleName)?.let {
            mViewModel.community = it
        }
        // type defaults to an empty string so it is never null. In updateForumName only
        // BbsType.OFFICIAL_BBS.value switches the prompt to choosing a game.
        mViewModel.type = intent.getStringExtra(BbsType::class.java.simpleName) ?: ""

        val detail = mViewModel.articleDetail
        if (detail != null) {
            setNavigationTitle("编辑帖子")
            mViewModel.community = detail.community
            mViewModel.title = detail.title
            mViewModel.content = detail.content
            mTitleEt.setText(detail.title)
            mRichEditor.setHtml(detail.content, false)
            // The forum of a published article is not changed.
            mGameNameTv.isEnabled = false
            mMenuDraft?.isVisible = false
        } else {
            setNavigationTitle("发帖子")
        }
        // Runs after the published-article branch so that its community is shown. The draft branch
        // below calls it again if it replaces the community.
        updateForumName()

        // Keeps the view model's title in step with every keystroke. The menu and back handlers
        // still re-read the field before they act.
        mTitleEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewModel.title = s?.toString()
            }
        })

        // After the activity is recreated, the container already holds the restored
        // ArticleTagFragment, which is reused. Only when none exists is a new one added, committed
        // with state loss allowed.
        tagsFragment = (supportFragmentManager.findFragmentById(R.id.tagsContainer) as? ArticleTagFragment)
                ?: ArticleTagFragment.newInstance().also {
                    supportFragmentManager.beginTransaction().replace(R.id.tagsContainer, it).commitAllowingStateLoss()
                }

        // The observers are in place before the draft branch below calls loadDraft, whose body
        // arrives through draftContent.
        observeViewModel()

        mViewModel.articleDraft?.let {
            setNavigationTitle("编辑草稿")
            // A draft keeps the forum it was saved with.
            if (it.community.id.isNotEmpty()) {
                mViewModel.community = it.community
                updateForumName()
            }
            mViewModel.title = it.title
            mTitleEt.setText(it.title)
            // The draft entity supplies only the title here. The body is fetched by id and reaches
            // the editor through the draftContent observer.
            mViewModel.loadDraft(it.id)
        }
    }

    private fun observeViewModel() {
        // A null status is ignored. isShow replaces any open dialog with a new one carrying the
        // message, and false closes it and clears the reference.
        mViewModel.uploadStatus.observe(this, Observer {
            if (it == null) return@Observer
            if (it.isShow) {
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = LoadingDialogFragment.newInstance(it.message, false)
                loadingDialog?.show(supportFragmentManager, null)
            } else {
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null
            }
        })
        // The loaded draft body fills both the view model's content and the editor.
        mViewModel.draftContent.observe(this, Observer {
            mViewModel.content = it
            mRichEditor.setHtml(it, false)
        })
        mViewModel.failureReason.observe(this, Observer {
            ToastUtils2.showToast(this, it)
        })
        // Only true opens the forum chooser; null and false do nothing.
        mViewModel.communityMissing.observe(this, Observer {
            if (it == true) openForumChooser()
        })
        // An AUTO save stays silent whatever the outcome. Only a successful EXIT save finishes the
        // activity, so a failed save on leaving keeps the user in the editor with their text.
        mViewModel.saveResult.observe(this, Observer {
            val (action, success) = it
            if (action == SaveAction.AUTO) return@Observer
            if (success) {
                toast("草稿已保存")
                if (action == SaveAction.EXIT) finish()
            } else {
                toast("草稿保存失败")
            }
        })
    }

    /**
     * A chosen forum shows its name. Without one, the official-forum type prompts for a game, and
     * every other type, including the empty default, prompts for a forum.
     */
    private fun updateForumName() {
        val community = mViewModel.community
        if (community != null) {
            mGameNameTv.text = community.name
        } else if (mViewModel.type == BbsType.OFFICIAL_BBS.value) {
            mGameNameTv.text = "选择游戏"
        } else {
            mGameNameTv.text = "选择论坛"
        }
    }

    private fun openForumChooser() {
        ChooseForumActivity.start(this)
    }

    /**
     * Clicks of the back button, the forum name and the activity-tag row (bound by
     * ArticleEditActivity_ViewBinding).
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.backBtn -> onBackPressed()
            R.id.article_game_name -> openForumChooser()
            R.id.chooseActivityContainer -> {
                // The current label id is passed so the dialog can preselect it. A null label from
                // the callback clears both the view model's label and the shown title.
                ActivityChooseDialog.show(this as AppCompatActivity, ActivityChooseDialog.LocationType.BBS_ARTICLE, mViewModel.activityLabel?.id) {
                    mViewModel.activityLabel = it
                    mActivityTitleTv.text = it?.name ?: ""
                }
            }
        }
    }

    /**
     * The add-tag dialog of ArticleTagFragment opens: the editor panels close first.
     */
    fun onAddTagDialogShow() {
        hideEditorPanels()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_article_post -> {
                // The view model gets the on-screen title and body before validation. Only a valid
                // input lets the tag fragment take over submission, along with the
                // original-content checkbox state, and the click is consumed either way.
                mViewModel.title = mTitleEt.text.toString()
                mViewModel.content = mRichEditor.html
                if (mViewModel.validateInput(false)) {
                    tagsFragment?.setSubmitting(mOriginalCb.isChecked)
                }
                return true
            }
            R.id.menu_draft -> {
                mViewModel.title = mTitleEt.text.toString()
                mViewModel.content = mRichEditor.html
                // EXIT means the screen closes only once the saveResult observer sees a successful
                // save.
                mViewModel.saveDraft(SaveAction.EXIT)
                return true
            }
        }
        return super.onMenuItemClick(item)
    }

    override fun handleBackPressed(): Boolean {
        mViewModel.title = mTitleEt.text.toString()
        mViewModel.content = mRichEditor.html
        // A new article with text asks whether to keep it as a draft.
        if (mViewModel.articleDetail == null && (!mViewModel.title.isNullOrEmpty() || !mViewModel.content.isNullOrEmpty())) {
            DialogUtils.showAlertDialog(this, "提示", "是否保存修改内容用于下次编辑？", "保存并退出", "不保存",
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            mViewModel.saveDraft(SaveAction.EXIT)
                        }
                    },
                    object : DialogUtils.CancelCallback {
                        override fun onCancel() {
                            finish()
                        }
                    })
            return true
        }
        return super.handleBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 with RESULT_OK counts. A result without a communityData extra
        // leaves the current forum unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<CommunityEntity>("communityData")?.let {
                mViewModel.community = it
                updateForumName()
            }
        }
    }

    companion object {
        /** A new article. */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ArticleEditActivity::class.java)
        }

        /** Edit a published article. */
        @JvmStatic
        fun getIntent(context: Context, article: ArticleDetailEntity): Intent {
            return Intent(context, ArticleEditActivity::class.java)
                    .putExtra(ArticleDetailEntity::class.java.simpleName, article)
        }

        /** Continue a draft. */
        @JvmStatic
        fun getIntent(context: Context, draft: ArticleDraftEntity): Intent {
            return Intent(context, ArticleEditActivity::class.java)
                    .putExtra(ArticleDraftEntity::class.java.simpleName, draft)
        }

        /** A new article in the given forum; type is the forum kind (BbsType value). */
        @JvmStatic
        fun createCommunityIntent(context: Context, community: CommunityEntity, type: String): Intent {
            // type is stored under BbsType's simple name, which is the key onCreate reads back
            // into mViewModel.type.
            return Intent(context, ArticleEditActivity::class.java)
                    .putExtra(CommunityEntity::class.java.simpleName, community)
                    .putExtra(BbsType::class.java.simpleName, type)
        }
    }
}
