/*
 * Lets the user write or edit a scored comment for a game. The intent says whether this is an edit
 * (a comment is passed) or a new post (a score and package are passed). The rating bar and the
 * text, which the editor web view reports through ContentBridge into mContent, make up the request
 * that submit hands to RatingEditViewModel. The view model's live data drive the waiting dialog,
 * the device alias and the result, which finishes the screen. mSubmitted and mComment decide in
 * onDestroy whether unsent text becomes the game's draft.
 */
package com.gh.gamecenter.gamedetail.rating.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.base.BaseToolbarActivity
import com.gh.base.fragment.WaitingDialogFragment
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.ToastUtils2
import com.gh.common.util.toRequestBody
import com.gh.gamecenter.databinding.RatingEditBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.mvvm.Status
import com.fenvifen.utils.Utils
import com.ghyx.game.R
import org.json.JSONObject

/**
 * The screen to write a comment with a star score for a game, or to edit the user's own comment.
 * The text is written in the editor web view, which reports it through the "onContentChanged"
 * bridge method. A new comment that is left unsent is kept as a draft per game.
 */
class RatingEditActivity : BaseToolbarActivity() {

    private lateinit var mBinding: RatingEditBinding
    private lateinit var mViewModel: RatingEditViewModel
    private lateinit var mGame: GameEntity
    /**
     * Non-null only when editing; it then supplies the starting text and score and receives the
     * new ones on success.
     */
    private var mComment: RatingComment? = null
    /**
     * Sent as "package" only when non-null.
     */
    private var mInstallPackageName: String? = null
    /**
     * The latest editor text, written by the bridge and read by submit, getContent and onDestroy.
     */
    private var mContent = ""
    /**
     * Set on a successful submit so the text is not saved as a draft afterwards.
     */
    private var mSubmitted = false
    private var mWaitingDialog: WaitingDialogFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_rating_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.bind(mContentView)!!
        // The game extra is required; a missing one throws here.
        mGame = intent.getParcelableExtra(KEY_GAME)!!
        mComment = intent.getParcelableExtra(KEY_COMMENT)
        mInstallPackageName = intent.getStringExtra(KEY_PACKAGE_NAME)

        // An edited comment takes the edit title even if the amway flag is set.
        setNavigationTitle(if (mComment != null) "修改评论" else if (intent.getBooleanExtra(KEY_AMWAY, false)) "我要安利" else "发表评论")
        inflateMenu(R.menu.menu_post)

        mViewModel = ViewModelProviders.of(this, RatingEditViewModel.Factory(application, mGame)).get(RatingEditViewModel::class.java)

        mBinding.entity = mGame
        mBinding.ratingEditName.text = mGame.name
        // The rules hint is shown when the editor was opened from the folded-comment tip.
        mBinding.regulationContainer.visibility = if (intent.getBooleanExtra(KEY_FROM_FOLD_TIP, false)) View.VISIBLE else View.GONE

        // An edited comment starts from its own text and score; a new one from the saved draft,
        // else from the score picked before opening the editor.
        val start = mComment ?: mViewModel.getRatingDraft()
        mContent = start?.content ?: ""
        // The saved score wins only when above zero. Example: a draft with text but star 0 starts
        // the bar from the intent's score, or 0 when the extra is absent.
        mBinding.ratingBar.rating = if (start != null && start.star > 0) start.star.toFloat() else intent.getFloatExtra(KEY_SCORE, 0F)
        // The bridge reads and writes mContent, so mContent must be set before the page can ask
        // for it.
        mBinding.webView.addJavascriptObject(ContentBridge(), null)

        mViewModel.aliasLiveData.observe(this, Observer { mBinding.deviceName.text = it })
        mViewModel.waitingLiveData.observe(this, Observer {
            // Each show creates a new dialog and each hide dismisses and clears it, so only one is
            // tracked at a time.
            if (it.isShow) {
                mWaitingDialog = WaitingDialogFragment.newInstance(it.message)
                mWaitingDialog?.show(supportFragmentManager, null)
            } else {
                mWaitingDialog?.dismissAllowingStateLoss()
                mWaitingDialog = null
            }
        })
        mViewModel.resultLiveData.observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                mSubmitted = true
                Utils.showToast(this, "发表成功")
                // When editing, the comment object is updated with the sent text and score so the
                // caller gets it back.
                val comment = mComment
                if (comment != null) {
                    comment.content = mContent
                    comment.star = mBinding.ratingBar.rating.toInt()
                    // If the helper reports false, a plain RESULT_OK is set and the screen still
                    // finishes.
                    if (!ActivityResultHelper.instance.setResultAndFinish(this, comment, Activity.RESULT_OK)) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                // A failure shows the server's error body; the screen stays open so the user can
                // retry.
                ToastUtils2.showError(this, it.exception?.response()?.errorBody()?.string(), false)
            }
        })
        mViewModel.loadDeviceAlias()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_post) {
            submit()
            return true
        }
        return super.onMenuItemClick(item)
    }

    /**
     * The text the editor holds now.
     */
    fun getContent(): String = mContent

    fun setContent(content: String) {
        mContent = content
    }

    fun submit() {
        // The float rating is truncated, so 3.5 stars becomes 3.
        val star = mBinding.ratingBar.rating.toInt()
        // Both checks stop before any request; a zero score is reported first.
        if (star <= 0) {
            Utils.showToast(this, "请先给游戏评分")
            return
        }
        if (mContent.isBlank()) {
            Utils.showToast(this, "评论内容不能为空")
            return
        }
        val body = JSONObject()
        body.put("star", star)
        body.put("content", mContent)
        // show_device mirrors the checkbox, while device is always sent as manufacturer and model
        // joined by "|".
        body.put("show_device", mBinding.deviceBox.isChecked)
        body.put("device", Build.MANUFACTURER + "|" + Build.MODEL)
        mInstallPackageName?.let { body.put("package", it) }
        // A new comment sends an empty comment id.
        mViewModel.submitRating(this, mGame.id, mComment?.id ?: "", body.toRequestBody())
    }

    override fun onDestroy() {
        // Unsent text of a new comment is kept as the game's draft.
        if (!mSubmitted && mComment == null && ::mViewModel.isInitialized && mContent.isNotBlank()) {
            // The draft keeps the bar's score too, so a draft saved without a score has star 0 and
            // the next open falls back to the intent's score.
            mViewModel.saveRatingDraft(RatingComment(content = mContent, star = mBinding.ratingBar.rating.toInt()))
        }
        super.onDestroy()
    }

    /**
     * Methods the editor page calls through the web view bridge.
     */
    inner class ContentBridge {
        @JavascriptInterface
        fun onContentChanged(content: Any?) {
            // Null content is stored as an empty string, which submit then rejects as blank.
            mContent = content?.toString() ?: ""
        }

        @JavascriptInterface
        fun getInitialContent(args: Any?): String = mContent
    }

    companion object {
        const val KEY_GAME = "game"
        const val KEY_COMMENT = "comment"
        const val KEY_SCORE = "score"
        const val KEY_PACKAGE_NAME = "installPackageName"
        const val KEY_AMWAY = "amway"
        const val KEY_FROM_FOLD_TIP = "fromFoldTip"

        /**
         * Edit the user's own comment of the game.
         */
        @JvmStatic
        fun createIntent(context: Context, game: GameEntity, comment: RatingComment): Intent {
            // No score or package is set, so the edit starts from the comment's own score.
            val intent = Intent(context, RatingEditActivity::class.java)
            intent.putExtra(KEY_GAME, game)
            intent.putExtra(KEY_COMMENT, comment)
            return intent
        }

        /**
         * Write a new comment with the score picked before, for the installed package (if any).
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, game: GameEntity, score: Float, installPackageName: String?,
                         amway: Boolean = false, fromFoldTip: Boolean = false): Intent {
            // The amway and fold-tip flags default to false.
            val intent = Intent(context, RatingEditActivity::class.java)
            intent.putExtra(KEY_GAME, game)
            intent.putExtra(KEY_SCORE, score)
            intent.putExtra(KEY_PACKAGE_NAME, installPackageName)
            intent.putExtra(KEY_AMWAY, amway)
            intent.putExtra(KEY_FROM_FOLD_TIP, fromFoldTip)
            return intent
        }
    }
}
