/*
 * Runs a post editor around a web-based RichEditor, with a native toolbar of formatting toggles,
 * insert panels and media pickers on top. Toolbar taps go to onRichClick, which either formats
 * text through RichEditor or opens a picker with a request code. The picker results come back in
 * onActivityResult, which inserts links or hands images, videos and posters to the ViewModel.
 * JavaScript bridges report cursor formats, text length, quote counts, paste and video actions,
 * and post UI work to the main thread. createViewModel runs first in onCreate, because the
 * listener registration, the bridges and the LiveData observers all read mViewModel.
 */
package com.gh.base

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import butterknife.OnClick
import com.ghyx.game.R
import com.gh.common.AppExecutors
import com.gh.common.runOnIoThread
import com.gh.common.util.BbsTracker
import com.gh.common.util.DialogBuilder
import com.gh.common.util.DialogUtils
import com.gh.common.util.KeyboardHeightListener
import com.gh.common.util.KeyboardPopupWindow
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.PermissionUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.TrackUtils2
import com.gh.common.util.whenEnd
import com.gh.common.view.RichEditor
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LocalVideoEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.qa.editor.GameActivity
import com.gh.gamecenter.qa.editor.InsertAnswerWrapperActivity
import com.gh.gamecenter.qa.editor.InsertArticleWrapperActivity
import com.gh.gamecenter.qa.editor.LocalMediaActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.entity.EditorInsertEntity
import com.gh.gamecenter.video.poster.PosterEditActivity
import com.gh.gamecenter.video.upload.UploadManager
import com.google.gson.JsonObject
import com.fenrovio.assistant.HaloApp
import com.fenvifen.view.CheckableImageView
import io.reactivex.disposables.Disposable
import kotterknife.bindView
import com.fenvifen.utils.Util_System_Keyboard
import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses supply the ViewModel, the title and postType. The toolbar, the bridges, the request
 * codes and the keyboard handling are shared here. The class itself is registered as the
 * KeyboardHeightListener, and as the ViewModel's upload-video listener through the
 * AnalyticsTracker overrides below.
 */
abstract class BaseRichEditorActivity<VM : BasePostViewModel> : BaseToolbarActivity(),
        KeyboardHeightListener, AnalyticsTracker {

    /**
     * Assigned in onCreate from createViewModel. Any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    /**
     * Created in onCreate and released in onDestroy. The keyboard listener is attached only
     * between onResume and onPause.
     */
    var editorHelper: KeyboardPopupWindow? = null
    var editorMode = 2

    /**
     * Written by CursorChangeBridge from the JS thread. It holds " blockquote ", " p " or "",
     * padded with spaces exactly as matched.
     */
    var blockType: String? = null

    abstract fun createViewModel(): VM

    abstract val editorTitle: String

    /**
     * 返回发帖类型，例如“提问帖”
     */
    abstract val postType: String

    /**
     * 编辑工具面板是否展开
     */
    var toolbarShown = false

    /**
     * 是否显示过移动网络提示
     */
    private var mobileWarningShown = false

    /**
     * Disposed either when the upload-guide close button is tapped or in onDestroy. After disposal
     * it is set to null, so neither path disposes twice.
     */
    var disposable: Disposable? = null

    val mRichEditor: RichEditor by bindView(R.id.rich_editor)
    val mEditorTextNumTv: TextView by bindView(R.id.editorTextNumTv)

    val mEditorFont: CheckableImageView by bindView(R.id.editor_font)
    val mEditorLink: CheckableImageView by bindView(R.id.editor_link)

    val mEditorFontBold: CheckableImageView by bindView(R.id.editor_font_bold)
    val mEditorFontItalic: CheckableImageView by bindView(R.id.editor_font_italic)
    val mEditorFontStrikeThrough: CheckableImageView by bindView(R.id.editor_font_strikethrough)
    val mEditorFontUnderline: CheckableImageView by bindView(R.id.editor_font_underline)

    val mEditorParagraphH1: CheckableImageView by bindView(R.id.editor_paragraph_h1)
    val mEditorParagraphH2: CheckableImageView by bindView(R.id.editor_paragraph_h2)
    val mEditorParagraphH3: CheckableImageView by bindView(R.id.editor_paragraph_h3)
    val mEditorParagraphH4: CheckableImageView by bindView(R.id.editor_paragraph_h4)
    val mEditorParagraphQuote: CheckableImageView by bindView(R.id.editor_paragraph_quote)

    val mEditorFontContainer: View by bindView(R.id.editor_font_container)
    val mEditorParagraphContainer: View by bindView(R.id.editor_paragraph_container)
    val mEditorLinkContainer: View by bindView(R.id.editor_link_container)
    val mEditorInsertDetailContainer: View by bindView(R.id.editor_insert_detail_container)
    val mTagsContainer: FrameLayout by bindView(R.id.tagsContainer)

    val mUploadVideoGuideContainer: View by bindView(R.id.uploadVideoGuideContainer)

    val mOriginalCb: CheckBox by bindView(R.id.originalCb)
    val mOriginalTipsContainer: View by bindView(R.id.originalTipsContainer)
    val mOriginalTipsClose: TextView by bindView(R.id.originalTipsClose)

    val baseUrl = "file:///"

    /**
     * Public read, private write. It is set only in onKeyboardHeightChanged.
     */
    var isUploading = false
        private set

    @SuppressLint("AddJavascriptInterface", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        mViewModel.setUploadVideoListener(this)
        editorHelper = KeyboardPopupWindow(this)
        // Posted, so the popup is shown only after the editor view has been attached and laid out.
        mRichEditor.post { editorHelper?.showPopup() }

        mRichEditor.setPadding(20, 15, 20, 15)

        // The second argument of each addJavascriptInterface call is the global object name that
        // the editor page's script calls into. Renaming one breaks that callback on the JavaScript
        // side.
        with(mRichEditor) {
            addJavascriptInterface(PasteBridge(), "onPasteListener")
            addJavascriptInterface(CursorChangeBridge(), "OnCursorChangeListener")
            addJavascriptInterface(TextChangeBridge(), "OnEditorTextChangeListener")
            addJavascriptInterface(VideoBridge(), "onVideoListener")
            addJavascriptInterface(QuoteCountBridge(), "OnQuoteCountChangeListener")
            setInputEnabled(true)
            setPadding(16, 15, 16, 15)
            // While a panel is open, a touch closes it and brings the keyboard back. The touch is
            // consumed only if the editor has focus. When no panel is open, returning false leaves
            // the touch to the WebView.
            setOnTouchListener { _, _ ->
                if (toolbarShown) {
                    hideEditorPanels()
                    Util_System_Keyboard.showKeyboard(this@BaseRichEditorActivity)
                    hasFocus()
                } else {
                    false
                }
            }
        }

        // 原创标记 CheckBox
        mOriginalCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Alpha is reset to 0 before the view becomes visible, so the 200 ms fade starts
                // from transparent. Unchecking does not hide the tips. Only originalTipsClose
                // does.
                mOriginalTipsContainer.alpha = 0f
                mOriginalTipsContainer.visibility = View.VISIBLE
                ObjectAnimator.ofFloat(mOriginalTipsContainer, "alpha", 0f, 1f)
                        .setDuration(200)
                        .start()
            }
        }

        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        editorHelper?.release()
        // Cancels only the upload of the ViewModel's current video, and only if UploadManager
        // still reports it as in progress.
        mViewModel.currentVideo?.filePath?.let {
            if (UploadManager.instance.isUploading(it)) {
                UploadManager.instance.cancelUpload(it)
            }
        }
        if (null != disposable && disposable?.isDisposed == false) {
            disposable?.dispose()
            disposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused, so keyboard height changes in other screens do not close this
        // editor's panels.
        editorHelper?.setKeyboardListener(null)
    }

    override fun onResume() {
        super.onResume()
        editorHelper?.setKeyboardListener(this@BaseRichEditorActivity)
    }


    /* <======================================= Wiget Click =======================================> */

    @OnClick(R.id.editor_image, R.id.editor_font, R.id.editor_link, R.id.editor_font_bold,
            R.id.editor_font_italic, R.id.editor_font_strikethrough, R.id.editor_font_underline,
            R.id.editor_paragraph_h1, R.id.editor_paragraph_h2, R.id.editor_paragraph_h3,
            R.id.editor_paragraph_h4, R.id.editor_paragraph_quote, R.id.editor_link_answer,
            R.id.editor_link_article, R.id.editor_link_game, R.id.originalTipsClose,
            R.id.uploadVideoGuideClose, R.id.editor_link_video)
    /**
     * Character style buttons flip their checkbox first and then call the editor; tracking fires
     * only when the style turns on. Paragraph buttons read the old checkbox state instead. If it
     * was checked, they call formatBlock; if not, they track the event and apply the heading or
     * quote. The checkbox flips after either branch.
     */
    fun onRichClick(view: View) {
        when (view.id) {
            R.id.editor_image -> {
                if (!mobileWarningShown && !NetworkUtils2.isWifiConnected(this)) {
                    mobileWarningShown = true
                    DialogUtils.showAlertDialog(this, "警告",
                            "当前使用移动网络，上传图片会消耗手机流量",
                            "我知道了", "", object : DialogUtils.ConfirmListener {
                        override fun onConfirm() {
                            openImagePicker()
                        }
                    }, null as DialogUtils.CancelListener?)
                    return
                }
                openImagePicker()
                BbsTracker.logPublishMedia("view_media", if (postType != "提问帖") "帖子" else "提问帖", "图片")
            }
            R.id.editor_font -> toggleFontPanel()
            R.id.editor_font_bold -> {
                mEditorFontBold.isChecked = !mEditorFontBold.isChecked
                mRichEditor.setBold()
                if (mEditorFontBold.isChecked) {
                    TrackUtils2.track(postType, "文字样式", "文字样式-加粗")
                }
            }
            R.id.editor_font_italic -> {
                mEditorFontItalic.isChecked = !mEditorFontItalic.isChecked
                mRichEditor.setItalic()
                if (mEditorFontItalic.isChecked) {
                    TrackUtils2.track(postType, "文字样式", "文字样式-斜体")
                }
            }
            R.id.editor_font_strikethrough -> {
                mEditorFontStrikeThrough.isChecked = !mEditorFontStrikeThrough.isChecked
                mRichEditor.setStrikeThrough()
                if (mEditorFontStrikeThrough.isChecked) {
                    TrackUtils2.track(postType, "文字样式", "文字样式-删除线")
                }
            }
            R.id.editor_font_underline -> {
                mEditorFontUnderline.isChecked = !mEditorFontUnderline.isChecked
                mRichEditor.setUnderline()
                if (mEditorFontUnderline.isChecked) {
                    TrackUtils2.track(postType, "文字样式", "文字样式-下滑线")
                }
            }
            R.id.editor_link -> toggleLinkPanel()
            R.id.editor_paragraph_h1 -> {
                if (mEditorParagraphH1.isChecked) {
                    mRichEditor.formatBlock()
                } else {
                    TrackUtils2.track(postType, "段落样式", "段落样式-1级标题")
                    mRichEditor.setHeading(1)
                }
                mEditorParagraphH1.isChecked = !mEditorParagraphH1.isChecked
            }
            R.id.editor_paragraph_h2 -> {
                if (mEditorParagraphH2.isChecked) {
                    mRichEditor.formatBlock()
                } else {
                    TrackUtils2.track(postType, "段落样式", "段落样式-2级标题")
                    mRichEditor.setHeading(2)
                }
                mEditorParagraphH2.isChecked = !mEditorParagraphH2.isChecked
            }
            R.id.editor_paragraph_h3 -> {
                if (mEditorParagraphH3.isChecked) {
                    mRichEditor.formatBlock()
                } else {
                    TrackUtils2.track(postType, "段落样式", "段落样式-3级标题")
                    mRichEditor.setHeading(3)
                }
                mEditorParagraphH3.isChecked = !mEditorParagraphH3.isChecked
            }
            R.id.editor_paragraph_h4 -> {
                if (mEditorParagraphH4.isChecked) {
                    mRichEditor.formatBlock()
                } else {
                    TrackUtils2.track(postType, "段落样式", "段落样式-4级标题")
                    mRichEditor.setHeading(4)
                }
                mEditorParagraphH4.isChecked = !mEditorParagraphH4.isChecked
            }
            R.id.editor_paragraph_quote -> {
                if (mEditorParagraphQuote.isChecked) {
                    mRichEditor.formatBlock()
                } else {
                    TrackUtils2.track(postType, "段落样式", "段落样式-引用")
                    mRichEditor.setBlockquote()
                }
                mEditorParagraphQuote.isChecked = !mEditorParagraphQuote.isChecked
            }
            R.id.editor_link_answer -> {
                TrackUtils2.track(postType, "插入链接", "插入链接-回答")
                // The request codes 411, 412 and 413 must match the branches in onActivityResult
                // that insert answer, article and game links.
                startActivityForResult(InsertAnswerWrapperActivity.companion.createIntent(this), 411)
            }
            R.id.editor_link_article -> {
                TrackUtils2.track(postType, "插入链接", "插入链接-文章")
                startActivityForResult(InsertArticleWrapperActivity.companion.createIntent(this), 412)
            }
            R.id.editor_link_game -> {
                TrackUtils2.track(postType, "插入链接", "插入链接-游戏")
                startActivityForResult(GameActivity.createIntent(this, "插入游戏"), 413)
            }
            R.id.editor_link_video -> {
                // The video picker starts only after the storage permission callback fires. Its
                // result returns under request code 121.
                PermissionUtils.ensureStoragePermission(this, object : SimpleCallback {
                    override fun onCallback() {
                        TrackUtils2.track(postType, "插入链接", "插入链接-视频")
                        startActivityForResult(
                                LocalMediaActivity.Companion.createIntent(this@BaseRichEditorActivity, LocalMediaActivity.MediaType.VIDEO, 3, if (postType == "提问帖") "发提问帖" else "发帖子"),
                                121
                        )
                        BbsTracker.logPublishMedia("view_media", if (postType != "提问帖") "帖子" else "提问帖", "视频")
                    }
                })
            }
            R.id.uploadVideoGuideClose -> {
                hideUploadVideoGuide()
                // Stops the pending work held in disposable when the guide is dismissed. It is
                // nulled only if it was not already disposed.
                disposable?.run {
                    if (!isDisposed) {
                        dispose()
                        disposable = null
                    }
                }
            }
            R.id.originalTipsClose -> {
                ObjectAnimator.ofFloat(mOriginalTipsContainer, "alpha", 1f, 0f)
                        .setDuration(200)
                        .apply {
                            // GONE is applied only after the 200 ms fade-out ends, so the view
                            // stays in the layout while it animates.
                            whenEnd { mOriginalTipsContainer.visibility = View.GONE }
                        }.start()
            }
        }
    }

    fun setFontEnabled(isEnabled: Boolean) {
        mEditorFont.isEnabled = isEnabled
    }

    fun scheduleUploadGuide() {
        // Sets visibility only, after 1000 ms. The alpha is left as it is.
        mUploadVideoGuideContainer.postDelayed({
            mUploadVideoGuideContainer.visibility = View.VISIBLE
        }, 1000L)
    }

    fun hideUploadVideoGuide() {
        // Fades to alpha 0 over 200 ms and then sets GONE in the end action.
        mUploadVideoGuideContainer.animate().alpha(0f)
                .setDuration(200)
                .withEndAction {
                    mUploadVideoGuideContainer.visibility = View.GONE
                }.start()
    }

    /* <========================================= Outter ===========================================> */

    private fun toggleFontPanel() {
        // The font and link panels exclude each other: opening one unchecks the other's button.
        // When opening, the keyboard is hidden and the panel appears 200 ms later. When closing,
        // the keyboard is shown and the panel goes at 0 ms. toolbarShown changes only inside the
        // delayed block, so it stays false during those 200 ms.
        mEditorFont.isChecked = !mEditorFont.isChecked
        mEditorLink.isChecked = false
        (if (mEditorFont.isChecked) Util_System_Keyboard.hideKeyboard(this) else Util_System_Keyboard.showKeyboard(this))
        mEditorInsertDetailContainer.postDelayed({
            mEditorInsertDetailContainer.visibility = if (mEditorFont.isChecked) View.VISIBLE else View.GONE
            mEditorParagraphContainer.visibility = if (mEditorFont.isChecked) View.VISIBLE else View.GONE
            mEditorFontContainer.visibility = if (mEditorFont.isChecked) View.VISIBLE else View.GONE
            // The tags container and the other panel's container are always hidden here, whether
            // the panel opens or closes.
            mEditorLinkContainer.visibility = View.GONE
            mTagsContainer.visibility = View.GONE
            toolbarShown = mEditorFont.isChecked
        }, if (mEditorFont.isChecked) 200L else 0L)
    }

    private fun toggleLinkPanel() {
        // Mirrors toggleFontPanel, but shows only the link container inside the detail container.
        mEditorLink.isChecked = !mEditorLink.isChecked
        mEditorFont.isChecked = false
        (if (mEditorLink.isChecked) Util_System_Keyboard.hideKeyboard(this) else Util_System_Keyboard.showKeyboard(this))
        mEditorInsertDetailContainer.postDelayed({
            mEditorInsertDetailContainer.visibility = if (mEditorLink.isChecked) View.VISIBLE else View.GONE
            mEditorLinkContainer.visibility = if (mEditorLink.isChecked) View.VISIBLE else View.GONE
            mEditorParagraphContainer.visibility = View.GONE
            mEditorFontContainer.visibility = View.GONE
            mTagsContainer.visibility = View.GONE
            toolbarShown = mEditorLink.isChecked
        }, if (mEditorLink.isChecked) 200L else 0L)
    }

    fun hideEditorPanels() {
        // Hides only the outer detail container. The inner containers keep their visibility until
        // the next toggle sets them again.
        mEditorInsertDetailContainer.visibility = View.GONE
        mEditorFont.isChecked = false
        mEditorLink.isChecked = false
        toolbarShown = false
    }

    override fun handleBackPressed(): Boolean {
        // While a panel is open, back closes it and is consumed. Otherwise handling falls through
        // to the base activity.
        if (toolbarShown) {
            hideEditorPanels()
            return true
        }
        return super.handleBackPressed()
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        isUploading = height > 0
        // A positive height means the keyboard is showing, so any open panel is closed and the
        // keyboard and panel never overlap.
        if (height > 0) hideEditorPanels()
    }

    fun openImagePicker() {
        TrackUtils2.track(postType, "插入图片", "插入图片")
        // The image limit is checked against the ViewModel's map size. With 49 entries the picker
        // opens; with 50 it shows the hint toast instead.
        if (mViewModel.imageUrlMap.size >= 50) {
            toast(R.string.answer_edit_max_img_hint)
            return
        }
        try {
            // Any exception thrown while requesting permission or building the intent is caught
            // and turned into the media hint toast.
            PermissionUtils.ensureStoragePermission(this, object : SimpleCallback {
                override fun onCallback() {
                    startActivityForResult(
                            LocalMediaActivity.Companion.createIntent(this@BaseRichEditorActivity, LocalMediaActivity.MediaType.IMAGE, 10, if (postType == "提问帖") "发提问帖" else "发帖子"),
                            120
                    )
                }
            })
        } catch (e: Exception) {
            toast(R.string.media_image_hint)
            e.printStackTrace()
        }
    }

    /**
     * 处理从LocalMediaActivity中选择的视频文件列表, 支持同时选择多个视频
     */
    private fun addLocalVideos(videos: ArrayList<LocalVideoEntity>) {
        // Videos are queued in the ViewModel before placeholders are inserted. One placeholder is
        // inserted per video, using its id and filePath, on the UI thread. Then uploadNextVideo
        // starts the queue.
        mViewModel.videoList.addAll(videos)
        runOnIoThread {
            runOnUiThread {
                videos.forEach { mRichEditor.insertPlaceholderVideo(it.id, it.filePath) }
                mViewModel.uploadNextVideo()
            }
        }
    }


    /* <======================================= Override ===========================================> */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here. In that case the panels and the keyboard are
        // left untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            120 -> {
                // Request 120 comes from openImagePicker. The whole result intent is handed to the
                // ViewModel for upload.
                data?.let { mViewModel.uploadImages(data) }
            }
            411 -> {
                // The extras key is the entity's simple class name. The answer, article and game
                // branches all focus the editor before inserting, so the link lands at the cursor.
                val entity = data?.getParcelableExtra<AnswerEntity>(AnswerEntity::class.java.simpleName)
                if (entity != null) {
                    mRichEditor.focusEditor()
                    val insertEntity = EditorInsertEntity.transform(entity)
                    mRichEditor.insertCustomStyleLink(insertEntity)
                }
            }
            412 -> {
                val entity = data?.getParcelableExtra<ArticleEntity>(ArticleEntity::class.java.simpleName)
                if (entity != null) {
                    mRichEditor.focusEditor()
                    val insertEntity = EditorInsertEntity.transform(entity)
                    mRichEditor.insertCustomStyleLink(insertEntity)
                }
            }
            413 -> {
                val entity = data?.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)
                if (entity != null) {
                    mRichEditor.focusEditor()
                    val insertEntity = EditorInsertEntity.transform(entity)
                    mRichEditor.insertCustomStyleLink(insertEntity)
                }
            }
            121 -> {
                // Unlike the link branches, this key is the fully qualified class name. A missing
                // list becomes an empty one, so nothing is inserted.
                val videos = data?.getParcelableArrayListExtra<LocalVideoEntity>(LocalVideoEntity::class.java.name)
                        ?: arrayListOf()
                if (videos.isNotEmpty()) {
                    mRichEditor.focusEditor()
                    addLocalVideos(videos)
                }
            }
            122 -> {
                // Request 122 returns from PosterEditActivity, launched by
                // VideoBridge.updatePoster. A null or empty path is ignored.
                val clipPath = data?.getStringExtra("result_clip_path")
                if (!clipPath.isNullOrEmpty()) {
                    mViewModel.uploadPoster(clipPath)
                }
            }
        }
        // Runs for every OK result, including unknown request codes. Panels are closed and the
        // keyboard reopens after a 100 ms delay.
        hideEditorPanels()
        AppExecutors.getInstance().postDelayed(Runnable { Util_System_Keyboard.showKeyboard(this@BaseRichEditorActivity) }, 100L)
    }

    /* <===================================== Bridge Helper =======================================> */

    private fun observeViewModel() {
        // Each key of the map becomes one image placeholder, in the map's insertion order.
        mViewModel.imageUrlsLiveData.observe(this, Observer<LinkedHashMap<String, String>> { imageUrls ->
            mRichEditor.focusEditor()
            for (placeholder in imageUrls.keys) {
                mRichEditor.insertPlaceholderImage(placeholder)
            }
        })

        // Builds a JSON array with one object per entry. For example, {"a": "u1"} becomes
        // [{"id":"a","url":"u1"}], which is passed as a string to replacePlaceholderImage.
        mViewModel.errorImagesLiveData.observe(this, Observer<LinkedHashMap<String, String>> { errorImages ->
            val array = JSONArray()
            for (id in errorImages.keys) {
                val item = JSONObject()
                item.put("id", id)
                item.put("url", errorImages[id])
                array.put(item)
            }
            mRichEditor.replacePlaceholderImage(array.toString())
        })

    }

    /**
     * 视频上传成功后将上传结果传给 H5 编辑器
     */
    override fun logEvent(id: String, url: String, msg: JsonObject) {
        // Reads poster, url, length and _id from msg. A missing field makes the accessor throw;
        // the exception is caught and printed, and the editor is not notified. The length value is
        // formatted by RichEditor.formatVideoDuration, and status is always sent as "pending".
        try {
            val videoInfo = JSONObject()
            videoInfo.put("poster", msg["poster"].asString)
            videoInfo.put("url", msg["url"].asString)
            videoInfo.put("duration", RichEditor.formatVideoDuration(msg["length"].asLong))
            videoInfo.put("id", msg["_id"].asString)
            videoInfo.put("status", "pending")
            mRichEditor.videoUploadFinished(id, url, videoInfo.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the progress string for the video id to the editor unchanged.
     */
    override fun logClick(id: String, progress: String) {
        mRichEditor.updateVideoProgress(id, progress)
    }

    /**
     * Marks the video id as failed in the editor.
     */
    override fun logScreen(id: String) {
        mRichEditor.videoUploadFailed(id)
    }

    /**
     * Replaces the poster of the video id in the editor.
     */
    override fun logAction(id: String, poster: String) {
        mRichEditor.changePoster(id, poster)
    }

    /**
     * Called by the editor page when the user pastes. The clipboard is read natively, and the
     * result is inserted as HTML.
     */
    private inner class PasteBridge {
        @JavascriptInterface
        fun onPaste() {
            val clipboard = HaloApp.getInstance().asApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // An empty clipboard gives an empty string, so the block below is skipped and nothing
            // is inserted.
            var pasteContent = clipboard.text?.toString() ?: ""

            // region 文本粘贴
            if (!TextUtils.isEmpty(pasteContent)) {
                // The clipboard text is HTML-escaped before any markup is added, so pasted "<" or
                // "&" stays literal text. The "&nbsp;" and "<br/>" inserted after this step are
                // the only markup.
                pasteContent = TextUtils.htmlEncode(pasteContent)
                // The bracket holds two characters. Because of the regex class, each single one of
                // them is replaced by "&nbsp;", not only a pair of them.
                pasteContent = pasteContent.replace("[  ]".toRegex(), "&nbsp;")
                // Each \r and each \n is replaced on its own. For example, "a\r\nb" becomes
                // "a<br/><br/>b".
                pasteContent = pasteContent.replace("[\r\n]".toRegex(), "<br/>")
                val finalPasteContent = pasteContent
                // Methods annotated with @JavascriptInterface run on a WebView background thread,
                // so the insertion is posted to the main thread.
                mBaseHandler.post { mRichEditor.insertHtml(finalPasteContent) }
            }
            // endregion
        }
    }

    /**
     * elements is matched as space-padded tokens. For example, " p b " checks bold, clears the
     * other buttons and sets blockType to " p ".
     */
    private inner class CursorChangeBridge {
        @JavascriptInterface
        fun onElements(elements: String) {
            // Runs on the JS thread, not posted. If both " blockquote " and " p " are present,
            // blockquote wins because it is tested first.
            blockType = when {
                elements.contains(" blockquote ") -> " blockquote "
                elements.contains(" p ") -> " p "
                else -> ""
            }

            // Checkbox updates are posted to the main thread. Every button is set from the string,
            // so formats that are absent get unchecked.
            mBaseHandler.post {
                mEditorFontBold.isChecked = elements.contains(" b ")
                mEditorFontItalic.isChecked = elements.contains(" i ")
                mEditorFontStrikeThrough.isChecked = elements.contains(" strike ")
                mEditorFontUnderline.isChecked = elements.contains(" u ")

                mEditorParagraphH1.isChecked = elements.contains(" h1 ")
                mEditorParagraphH2.isChecked = elements.contains(" h2 ")
                mEditorParagraphH3.isChecked = elements.contains(" h3 ")
                mEditorParagraphH4.isChecked = elements.contains(" h4 ")
                mEditorParagraphQuote.isChecked = elements.contains(" blockquote ")

            }
        }
    }

    private inner class TextChangeBridge {
        @JavascriptInterface
        fun onTextChange(textLength: Int) {
            var realTextLength = textLength
            if (textLength > 10000) realTextLength = 10000 - textLength
            val finalTextLength = realTextLength
            // Posted, so the counter text and quoteCount.textCount are written on the main thread
            // together.
            mEditorTextNumTv.post {
                mEditorTextNumTv.text = finalTextLength.toString()
                mViewModel.quoteCount.textCount = finalTextLength
            }
        }
    }

    private inner class QuoteCountBridge {
        @JavascriptInterface
        fun onQuoteCountChange(imageCount: Int, articleCount: Int,
                               answerCount: Int, videoCount: Int, gameCount: Int) {
            // Posted through the counter view so all five counts are written on the main thread at
            // once.
            mEditorTextNumTv.post {
                mViewModel.quoteCount.apply {
                    this.imageCount = imageCount
                    this.articleCount = articleCount
                    this.answerCount = answerCount
                    this.videoCount = videoCount
                    this.gameCount = gameCount
                }
            }
        }
    }

    private inner class VideoBridge {
        @JavascriptInterface
        fun deleteUploadingVideo(id: String) {
            // Removes the video from the ViewModel directly on the JS thread. The editor page
            // handles its own placeholder.
            mViewModel.removeVideo(id)
        }

        @JavascriptInterface
        fun reUploadVideo(id: String) {
            // An unknown id does nothing. A match is moved from uploadedVideos back into
            // videoList, and the upload queue is restarted.
            mViewModel.uploadedVideos.firstOrNull { it.id == id }?.let {
                mViewModel.videoList.add(it)
                mViewModel.uploadedVideos.remove(it)
                mViewModel.uploadNextVideo()
            }
        }

        @JavascriptInterface
        fun showDeleteDialog(id: String) {
            DialogBuilder.showCustomDialog(this@BaseRichEditorActivity, "提示",
                    "确定删除吗？", "确定", "取消", {
                // After confirm, the placeholder and the ViewModel entry are removed together on
                // the UI thread.
                runOnUiThread {
                    mRichEditor.delPlaceholderVideo(id)
                    mViewModel.removeVideo(id)
                }
            })
        }

        @JavascriptInterface
        fun updatePoster(id: String, videoId: String, url: String) {
            // id is stored in posterUrl and videoId in posterUploadId. The edited image comes back
            // through request 122, and onActivityResult hands its path to uploadPoster.
            mViewModel.posterUrl = id
            mViewModel.posterUploadId = videoId
            val videoEntity = VideoEntity(poster = url)
            val intent = PosterEditActivity.launcher.createIntentForEntity(this@BaseRichEditorActivity, videoEntity)
            startActivityForResult(intent, 122)
        }
    }
}
