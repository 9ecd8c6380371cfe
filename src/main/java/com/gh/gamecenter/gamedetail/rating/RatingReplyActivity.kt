/*
 * Shows one rating comment and its replies as a list, with a reply editor pinned at the bottom,
 * and posts new replies through RatingReplyViewModel. The ViewModel is built from intent extras
 * written by the companion factory methods; its LiveData drives the loading dialog and whether the
 * editor is shown. Keyboard height callbacks from KeyboardPopupWindow switch the editor between a
 * compact row and an expanded panel above the keyboard. Tapping a reply in RatingAdapter2 sets
 * targetReply and opens the keyboard, and the send button submits to that target. Download and
 * package events refresh list row 0.
 */
package com.gh.gamecenter.gamedetail.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gh.base.BaseActivity
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.exposure.ExposureReporter
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.DensityUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.KeyboardHeightListener
import com.gh.common.util.KeyboardPopupWindow
import com.gh.common.util.getAppColor
import com.gh.common.util.runIfLogin
import com.gh.common.util.setGoneIf
import com.gh.common.util.showRegulationTestDialogIfNeeded
import com.gh.common.view.VerticalItemDecoration
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.ListActivity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.qa.questions.edit.manager.HistoryDetailActivity
import com.ghyx.game.R
import com.fenvifen.download.DownloadObserver
import com.fenvifen.download.DownloadStatus
import com.fenvifen.utils.Util_System_Keyboard
import com.fenvifen.utils.Utils
import kotlin.math.abs
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list has no paging and no pull-to-refresh. It is fed by the ViewModel, and the base class
 * supplies mListRv, mListLoading, mReuseNoConn, mReuseNoData and mEntrance.
 */
class RatingReplyActivity : ListActivity<RatingReplyEntity, RatingReplyViewModel>(), KeyboardHeightListener {

    private val mReplyContent: EditText by bindView(R.id.answer_comment_et)

    private val mPostReplyButton: Button by bindView(R.id.answer_comment_send_btn)

    private val mReplyEditorContainer: View by bindView(R.id.answer_comment_content_container)

    private val mNoDataText: TextView by bindView(R.id.reuse_tv_none_data)

    /**
     * Created in onCreate and shown after a post. It reports keyboard heights to this activity
     * only between onResume and onPause, and is released in onDestroy.
     */
    private var replyHelper: KeyboardPopupWindow? = null

    private val mAnswerContent: LinearLayout by bindView(R.id.answer_content)

    /**
     * Holds the absolute keyboard height last reported while collapsed. It is added back when the
     * editor expands so the bottom margin accounts for it.
     */
    private var offsetHeight: Int = 0

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(this, 0f, false)
    }

    private val mScrollView: ScrollView by bindView(R.id.scrollView)

    private val mShadowView: View by bindView(R.id.shadowView)

    private val mCommentLine: View by bindView(R.id.comment_line)

    /**
     * Cached so createAdapter builds a single RatingAdapter2 and keeps returning it; null before
     * the first createAdapter call.
     */
    private var adapter: RatingAdapter2? = null

    private var loadingDialog: LoadingDialogFragment? = null

    /**
     * The reply being answered. It stays null when replying to the top comment, and its id (or
     * null) is what submitReply receives.
     */
    private var targetReply: RatingReplyEntity? = null

    /**
     * Any positive height means the keyboard is up. Zero or a negative value collapses the editor.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        setEditorMode(height > 0, height)
    }

    // Switches the reply editor layout between the expanded (keyboard shown) and collapsed state
    private fun setEditorMode(isEditMode: Boolean, keyboardHeight: Int) {
        mCommentLine.setGoneIf(isEditMode)
        mShadowView.setGoneIf(!isEditMode)
        mAnswerContent.orientation = if (isEditMode) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        if (isEditMode) {
            mAnswerContent.background = ContextCompat.getDrawable(this, R.drawable.bg_shape_white_radius_10_top_only)
        } else {
            mAnswerContent.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            // Collapse only happens for heights of zero or less, so this stores the negated value.
            // For example, a callback height of -48 stores 48, and a later 800 px keyboard gives a
            // bottom margin of 848 px minus 12 dp.
            offsetHeight = abs(keyboardHeight)
        }
        DensityUtils.setStatusBarLightMode(this, !isEditMode)
        val layoutParams = mScrollView.layoutParams as LinearLayout.LayoutParams
        // While collapsed the scroll view has width 0, so its share of the horizontal row comes
        // from the layout weight. When expanded it takes the full width and grows from 28 dp to 64
        // dp tall.
        layoutParams.width = if (isEditMode) ViewGroup.LayoutParams.MATCH_PARENT else 0
        layoutParams.height = DensityUtils.dpToPx(if (isEditMode) 64F else 28F)
        mScrollView.layoutParams = layoutParams
        val relativeLayoutParams = mReplyEditorContainer.layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.height = if (isEditMode) DensityUtils.dpToPx(130F) else ViewGroup.LayoutParams.WRAP_CONTENT
        // Lifts the editor above the keyboard by the current height plus the stored offset, less
        // 12 dp of overlap.
        relativeLayoutParams.bottomMargin = if (isEditMode) (offsetHeight + keyboardHeight) - DensityUtils.dpToPx(12F) else 0
        mReplyEditorContainer.layoutParams = relativeLayoutParams
    }

    /**
     * Hides both error views and restarts the initial load, because the screen has no other retry
     * path.
     */
    override fun showLoading() {
        mReuseNoConn.visibility = View.GONE
        mReuseNoData.visibility = View.GONE
        mListLoading.visibility = View.VISIBLE
        mListViewModel.loadInitialData()
    }

    override fun handleBackPressed(): Boolean {
        // Hands the ViewModel's current comment back as an OK result. If the helper finishes the
        // activity, the back press counts as consumed.
        if (ActivityResultHelper.instance.setResultAndFinish(this, mListViewModel.comment, Activity.RESULT_OK)) {
            return true
        }
        return super.handleBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK is forwarded, and the adapter updates its comment
        // state from the returned data.
        if (requestCode == 224 && resultCode == Activity.RESULT_OK) {
            adapter?.syncCommentState(requestCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("评论详情")
        mNoDataText.setText(R.string.content_delete_hint)
        // Runs before any data arrives. Unless the extras already supplied both the game and the
        // comment, the editor stays hidden behind the loading view.
        refreshReplyState()

        // Pull-to-refresh is switched off; reloading only happens through showLoading.
        mListRefresh.isEnabled = false

        // Each show event builds a new non-cancellable dialog. A hide event dismisses the last one
        // created.
        mListViewModel.dialogLiveData.observe(this, Observer { loadingState ->
            if (loadingState?.isShow!!) {
                loadingDialog = LoadingDialogFragment.newInstance(loadingState.message, false)
                loadingDialog?.show(supportFragmentManager, HistoryDetailActivity::class.java.simpleName)
            } else {
                loadingDialog?.dismiss()
            }
        })
        // Once loading reports true, the comment and game are re-checked so the editor can appear.
        mListViewModel.loadingLiveData.observe(this, Observer { loadingFinish ->
            if (loadingFinish == true) {
                refreshReplyState()
            }
        })

        // The button starts in the disabled look, and the watcher below keeps its enabled state,
        // background and text colour in step with the input.
        mPostReplyButton.isEnabled = false
        mPostReplyButton.setBackgroundResource(R.drawable.comment_send_button_unavailable)
        mPostReplyButton.setTextColor(getAppColor(R.color.text_cccccc))
        mReplyContent.setHintTextColor(ContextCompat.getColor(this, R.color.hint))
        mReplyContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s.toString()
                // The text is trimmed first, so input made only of spaces, such as "   ", keeps
                // the button disabled.
                if (content.trim().isNotEmpty()) {
                    mPostReplyButton.isEnabled = true
                    mPostReplyButton.setBackgroundResource(R.drawable.comment_send_button_available)
                    mPostReplyButton.setTextColor(getAppColor(R.color.white))
                } else {
                    mPostReplyButton.isEnabled = false
                    mPostReplyButton.setBackgroundResource(R.drawable.comment_send_button_unavailable)
                    mPostReplyButton.setTextColor(getAppColor(R.color.text_cccccc))
                }
            }
        })
        // Caps the input at 140 characters and shows a toast whenever input goes past the cap.
        HighlightTextUtils.limitEditTextLength(mReplyContent, 140, object : HighlightTextUtils.OverLimitListener {
            override fun onOverLimit() {
                toast("最多140个字")
            }
        })

        val intent = intent
        // Only getOpenKeyboardIntent sets this extra. It focuses the editor at once, while the
        // show_key_board_if_needed flag goes to the ViewModel instead.
        if (intent?.getBooleanExtra("openKeyboard", false) == true) {
            mReplyContent.requestFocus()
            Util_System_Keyboard.showSoftInput(this, mReplyContent)
        }

        replyHelper = KeyboardPopupWindow(this)
        // Showing the popup is queued on the list view, so it runs after onCreate returns rather
        // than during it.
        mListRv.post(object : Runnable {
            override fun run() {
                replyHelper?.showPopup()
            }
        })
        // The shadow is visible only in edit mode. Tapping it hides the keyboard, and the
        // resulting height callback collapses the editor.
        mShadowView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Util_System_Keyboard.hideSoftInputFromView(this@RatingReplyActivity, mReplyContent)
            }
        })
        DensityUtils.setStatusBarColor(this, R.color.transparent, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        replyHelper?.release()
    }

    /**
     * A delete status redraws row 0, the item that reflects download state.
     */
    override fun onEventMainThread(busFour: EBDownloadStatus?) {
        super.onEventMainThread(busFour)
        if ("delete" == busFour?.status) {
            adapter?.notifyItemChanged(0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports the exposure event of the first item each time the screen pauses.
        adapter?.getEventByPosition(0)?.let {
            ExposureReporter.report(it)
        }
        // Observer registration is paired with onResume, so download updates reach this screen
        // only while it is in the foreground.
        DownloadManager.getInstance(this).removeObserver(downloadListener)
        replyHelper?.setKeyboardListener(null)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance(this).addObserver(downloadListener)
        replyHelper?.setKeyboardListener(this)
    }

    /**
     * Last seen download status for this game, used to skip redundant redraws.
     */
    private var downloadInfo: DownloadStatus? = null

    private val downloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: com.fenvifen.download.DownloadEntity) {
            // Only entries for the displayed game count, and row 0 is redrawn only when the status
            // differs from the last one seen.
            if (downloadEntity.gameId == mListViewModel.game?.id) {
                if (downloadInfo != downloadEntity.status) {
                    downloadInfo = downloadEntity.status
                    adapter?.notifyItemChanged(0)
                }
            }
        }
    }

    @OnClick(R.id.answer_comment_send_btn)
    fun onViewClick(v: View) {
        if (v.id == R.id.answer_comment_send_btn) {
            // Order matters here: the login check runs first, then the regulation test dialog if
            // needed, and the reply is submitted only after both pass.
            runIfLogin(mEntrance) {
                showRegulationTestDialogIfNeeded {
                    val commentString = mReplyContent.text.toString()
                    // This check does not trim, unlike the button watcher.
                    if (commentString.isNotEmpty()) {
                        // Submit reply
                        mListViewModel.submitReply(targetReply?.id, commentString) {
                            // Runs when submitReply invokes its callback. It empties the editor,
                            // drops focus and hides the keyboard.
                            mReplyContent.setText("")
                            mReplyContent.clearFocus()
                            Util_System_Keyboard.hideSoftInput(this@RatingReplyActivity)
                        }
                    } else {
                        Utils.showToast(this, "回复内容不能为空")
                    }
                }
            }
        }
    }

    /**
     * Replies arrive in one load, so no further pages are requested.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): RatingAdapter2 {
        // The adapter's callback gets the tapped reply, or null for the main comment. It sets the
        // hint and targetReply, then focuses the editor 100 ms later through mBaseHandler.
        if (adapter == null) {
            adapter = RatingAdapter2(this, mEntrance, mListViewModel) {
                if (it != null) {
                    mReplyContent.hint = "回复: ${it.user.name}"
                } else {
                    mReplyContent.hint = "回复: ${mListViewModel.comment?.user?.name}"
                }
                targetReply = it
                mBaseHandler.postDelayed({
                    mReplyContent.requestFocus()
                    Util_System_Keyboard.showSoftInput(this@RatingReplyActivity, mReplyContent)
                }, 100)
            }
        }

        return adapter!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rating_reply
    }

    override fun createViewModel(): RatingReplyViewModel {
        // Every extra is optional here. Entry points that pass only ids leave game or comment
        // null, and missing strings are null, so the ViewModel must fetch them itself.
        val id = intent.getStringExtra("gameId")
        val game = intent.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)
        val commentId = intent.getStringExtra("commentId")
        val comment = intent.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
        val showKeyboard = intent.getBooleanExtra("show_key_board_if_needed", false)
        val factory = RatingReplyViewModel.RatingReplyViewModelFactory(id, game, commentId, comment, showKeyboard)
        return ViewModelProviders.of(this, factory)[RatingReplyViewModel::class.java]
    }

    private fun refreshReplyState() {
        // The editor appears only once both the comment and the game are known. A missing comment
        // or game keeps the loading view showing.
        if (mListViewModel.comment != null && mListViewModel.game != null) {
            mListLoading.visibility = View.GONE
            mReplyContent.hint = "回复: ${mListViewModel.comment?.user?.name}"
            mReplyEditorContainer.visibility = View.VISIBLE
        } else {
            mListLoading.visibility = View.VISIBLE
            mReplyEditorContainer.visibility = View.GONE
        }
    }

    /**
     * Any package event redraws row 0, whatever package it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        adapter?.notifyItemChanged(0)
    }

    companion object {

        /**
         * Passes the full game and comment objects, so refreshReplyState can show the editor
         * immediately.
         */
        @JvmStatic
        fun getIntent(context: Context, game: GameEntity, comment: RatingComment, entrance: String, path: String): Intent {
            val intent = Intent(context, RatingReplyActivity::class.java)
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
            intent.putExtra(GameEntity::class.java.simpleName, game)
            intent.putExtra(RatingComment::class.java.simpleName, comment)
            return intent
        }

        @JvmStatic
        fun getGameIdIntent(context: Context, gameId: String, comment: RatingComment, showKeyboardIfNeeded: Boolean, entrance: String, path: String): Intent {
            val intent = Intent(context, RatingReplyActivity::class.java)
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
            intent.putExtra("gameId", gameId)
            intent.putExtra(RatingComment::class.java.simpleName, comment)
            intent.putExtra("show_key_board_if_needed", showKeyboardIfNeeded)
            return intent
        }

        @JvmStatic
        fun getIntent(context: Context, gameId: String, commentId: String, entrance: String, path: String): Intent {
            return getIntentByCommentId(context, gameId, commentId, entrance, path)
        }

        @JvmStatic
        fun getIntentByCommentId(context: Context, gameId: String, commentId: String, entrance: String, path: String): Intent {
            return getCommentIdIntent(context, gameId, commentId, false, entrance, path)
        }

        @JvmStatic
        fun getCommentIdIntent(context: Context, gameId: String, commentId: String, showKeyboardIfNeeded: Boolean, entrance: String, path: String): Intent {
            val intent = Intent(context, RatingReplyActivity::class.java)
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
            intent.putExtra("gameId", gameId)
            intent.putExtra("commentId", commentId)
            intent.putExtra("show_key_board_if_needed", showKeyboardIfNeeded)
            return intent
        }

        @JvmStatic
        fun getOpenKeyboardIntent(context: Context, game: GameEntity, comment: RatingComment, entrance: String, path: String): Intent {
            val intent = Intent(context, RatingReplyActivity::class.java)
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
            intent.putExtra(GameEntity::class.java.simpleName, game)
            intent.putExtra(RatingComment::class.java.simpleName, comment)
            intent.putExtra("openKeyboard", true)
            return intent
        }

        /** The name the amway list calls getGameIdIntent by. */
        @JvmStatic
        fun createIntentByGameIdAndComment(context: Context, gameId: String, comment: RatingComment, showKeyboardIfNeeded: Boolean, entrance: String, path: String): Intent =
                getGameIdIntent(context, gameId, comment, showKeyboardIfNeeded, entrance, path)

        /** The name the home feed calls getCommentIdIntent by. */
        @JvmStatic
        fun createIntentByCommentIdAndKeyboard(context: Context, gameId: String, commentId: String, showKeyboardIfNeeded: Boolean, entrance: String, path: String): Intent =
                getCommentIdIntent(context, gameId, commentId, showKeyboardIfNeeded, entrance, path)
    }
}
