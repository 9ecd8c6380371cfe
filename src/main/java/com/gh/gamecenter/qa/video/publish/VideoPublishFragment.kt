/*
 * Drives the screen for publishing a video post, editing an already published one, or resuming a
 * saved draft, and hands the finished entity to VideoPublishViewModel for saving. onViewCreated
 * reads the arguments into the view model, and initPageState then picks one of three modes and
 * fills the form. Picking a local video runs setupVideo, which starts an upload through
 * UploadManager; upload callbacks update the progress views and finally store the remote url in
 * uploadedVideo. canPost and submitVideo both read uploadedVideo, the view model's community, game
 * and activity label, and the title and description inputs. onActivityResult routes each picker's
 * result back by request code, and the view model's LiveData results close the screen.
 */
package com.gh.gamecenter.qa.video.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.ghyx.game.R
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.AppExecutors
import com.gh.common.runOnMainThread
import com.gh.common.util.ActionThrottle
import com.gh.common.util.BbsTracker
import com.gh.common.util.DialogHelper
import com.gh.common.util.DialogUtils
import com.gh.common.util.FormatUtils2
import com.gh.common.util.ImageUtils
import com.gh.common.util.InputFilterUtils
import com.gh.common.util.KeyboardHeightListener
import com.gh.common.util.KeyboardPopupWindow
import com.gh.common.util.PermissionUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.TextFilterUtils
import com.gh.common.util.ToastUtils2
import com.gh.common.util.getAppColor
import com.gh.common.util.getAppDrawable
import com.gh.common.util.observeNonNull
import com.gh.common.util.setGoneIf
import com.gh.common.util.showToastMsg
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.databinding.VideoPublishBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LocalVideoEntity
import com.gh.gamecenter.entity.VideoDraftEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.qa.BbsType
import com.gh.gamecenter.qa.dialog.ActivityChooseDialog
import com.gh.gamecenter.qa.dialog.ChooseForumActivity
import com.gh.gamecenter.qa.dialog.UrlInputDialog
import com.gh.gamecenter.qa.editor.GameActivity
import com.gh.gamecenter.qa.editor.LocalMediaActivity
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.video.poster.PosterEditActivity
import com.gh.gamecenter.video.upload.UploadListener
import com.gh.gamecenter.video.upload.UploadManager
import com.gh.gamecenter.video.upload.view.VideoFileEntity
import com.gh.gamecenter.video.videomanager.VideoDraftActivity
import com.fenvifen.download.FileUtils
import com.fenvifen.utils.Util_System_Keyboard
import java.io.File
import java.io.FileOutputStream

/**
 * Receives keyboard height changes only between onResume and onPause, because the listener is
 * attached and detached there; this keeps keyboardVisible current for the activity picker delay.
 */
class VideoPublishFragment : BaseFragment<Any>(), KeyboardHeightListener {

    lateinit var mBinding: VideoPublishBinding
    lateinit var mViewModel: VideoPublishViewModel
    var progressDialog: LoadingDialogFragment? = null
    private lateinit var mMenuDraft: MenuItem
    lateinit var mMenuPost: MenuItem
    var keyboardHelper: KeyboardPopupWindow? = null
    /**
     * The video being posted: local path, remote url (null until an upload succeeds), poster,
     * length in seconds, size and format. A non-empty url is what makes the post button usable.
     */
    var uploadedVideo: VideoFileEntity? = null
    /**
     * File path returned by the poster editor (request 101). While it is empty, submitVideo uses
     * the video's own poster or generates a thumbnail.
     */
    private var customPosterPath = ""
    /**
     * True while the soft keyboard has a positive height, as reported to onKeyboardHeightChanged.
     */
    var keyboardVisible = false
    /**
     * Read from the "is_forum_selection_disable" argument; it locks the forum selector only for a
     * new post that arrives with a game-forum community.
     */
    private var forumSelectionDisabled = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationTitle("发视频")
        initMenu(R.menu.menu_answer_post)
        mMenuDraft = getItemMenu(R.id.menu_draft)
        mMenuPost = getItemMenu(R.id.menu_answer_post)

        // All form state that must outlive the view (draft, edited video, community, game,
        // activity label, type) is held in the view model; the arguments seed it before
        // initPageState reads it.
        mViewModel = ViewModelProviders.of(this, null).get(VideoPublishViewModel::class.java)
        mViewModel.draft = arguments?.getParcelable(VideoDraftEntity::class.java.simpleName)
        mViewModel.forumVideo = arguments?.getParcelable(ForumVideoEntity::class.java.simpleName)
        mViewModel.community = arguments?.getParcelable(CommunityEntity::class.java.simpleName)
        mViewModel.activityLabel = arguments?.getParcelable(ActivityLabelEntity::class.java.simpleName)
        mViewModel.type = arguments?.getString(BbsType::class.java.simpleName) ?: ""
        forumSelectionDisabled = arguments?.getBoolean("is_forum_selection_disable") ?: false

        val keyboardHelper = KeyboardPopupWindow(requireActivity())
        this.keyboardHelper = keyboardHelper
        // Posted to the input's message queue so the popup is shown only after the view has been
        // attached and laid out.
        mBinding.titleInput.post { keyboardHelper.showPopup() }

        // initPageState has to run before observeData and updatePostButton, since it fills the
        // inputs and uploadedVideo that canPost inspects.
        initPageState()
        observeData()
        updatePostButton()

        // Caps the title at 50 characters and shows the given hint when input goes past that.
        mBinding.titleInput.filters = arrayOf<InputFilter>(InputFilterUtils.createLengthFilter(50, "标题最多50个字"))

        mBinding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Calling setText here fires this watcher again with the cleaned text, and that second
            // pass reaches the else branch and refreshes the post button. Pasting "a\nb" therefore
            // becomes "ab", with the cursor placed at the change start.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 过滤输入框
                if (s != null && s.contains("\n")) {
                    mBinding.titleInput.setText(s.toString().replace("\n", ""))
                    mBinding.titleInput.setSelection(start)
                } else if (TextFilterUtils.containsFilteredChars(s.toString())) {
                    mBinding.titleInput.setText(TextFilterUtils.filterChars(s.toString()))
                    mBinding.titleInput.setSelection(start)
                } else {
                    updatePostButton()
                }
            }
        })
        mBinding.videoDesc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The description is optional for posting. It is watched because canPost compares it
            // against the published video while editing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updatePostButton()
            }
        })

        mBinding.uploadButton.setOnClickListener {
            PermissionUtils.ensureStoragePermission(requireActivity(), object : SimpleCallback {
                override fun onCallback() {
                    LocalMediaActivity.Companion.createIntent(requireContext(), LocalMediaActivity.MediaType.VIDEO, 1, "发视频帖")
                        .run { startActivityForResult(this, 121) }
                    BbsTracker.logPublishMedia("view_media", "视频帖", "视频")
                }
            })
        }
        mBinding.videoPosterPatchHint.setOnClickListener {
            choosePoster()
        }
        mBinding.forumContainer.setOnClickListener {
            // Official forums choose a game through request 102. All other types open the forum
            // chooser, whose returned community onActivityResult reads under request 10.
            if (mViewModel.type == BbsType.OFFICIAL_BBS.value) {
                startActivityForResult(GameActivity.createIntent(requireContext(), "选择游戏"), 102)
            } else {
                ChooseForumActivity.start(requireActivity())
                BbsTracker.logChooseForum("发视频帖")
            }
        }
        mBinding.chooseActivityContainer.setOnClickListener {
            // 键盘弹出时先收起键盘，再延迟弹出活动选择框
            val delay = if (keyboardVisible) {
                Util_System_Keyboard.hideKeyboard(requireActivity())
                200L
            } else {
                0L
            }
            AppExecutors.getInstance().runDelayed({
                ActivityChooseDialog.show(
                    requireActivity() as AppCompatActivity,
                    ActivityChooseDialog.LocationType.BBS_VIDEO,
                    mViewModel.activityLabel?.id
                ) { label ->
                    mViewModel.activityLabel = label
                    mBinding.activityTitle.text = label?.name
                    mBinding.activityTitle.setTextColor(getAppColor(if (label != null) R.color.text_FA8500 else R.color.text_333333))
                }
            }, delay)
        }
        mBinding.deleteVideoIv.setOnClickListener {
            DialogHelper.showDialog(requireContext(), "提示", "确定删除吗？", "确定", "取消", {
                // Dropping uploadedVideo empties its url, so canPost fails until another video is
                // uploaded.
                uploadedVideo = null
                clearVideo()
            })
        }
        mBinding.originalTv.setOnClickListener {
            // Tapping the checked option unchecks it and leaves both options unchecked.
            // submitVideo then rejects a new post with the content source prompt.
            if (mBinding.originalTv.isChecked) {
                mBinding.originalTv.isChecked = false
            } else {
                // setOriginal keeps the two options mutually exclusive and shows the reprint URL
                // field only for reprints.
                setOriginal(true)
            }
        }
        mBinding.reprintTv.setOnClickListener {
            if (mBinding.reprintTv.isChecked) {
                mBinding.reprintTv.isChecked = false
                mBinding.reprintUrlTv.isVisible = false
            } else {
                setOriginal(false)
            }
        }
        mBinding.reprintUrlTv.setOnClickListener {
            // Pre-fills the dialog with the current source text and writes the entered value back
            // into the field.
            UrlInputDialog.show(requireActivity() as AppCompatActivity, mBinding.reprintUrlTv.text.toString()) {
                mBinding.reprintUrlTv.text = it
            }
        }
    }

    /**
     * Picks the mode by priority: an edited published video wins over a draft, and a draft wins
     * over a fresh post. Only the fresh-post branch opens the video picker automatically once
     * storage permission is granted.
     */
    private fun initPageState() {
        if (mViewModel.forumVideo != null) {
            setNavigationTitle("编辑视频")
            fillForumVideo(mViewModel.forumVideo!!)
        } else if (mViewModel.draft != null) {
            setNavigationTitle("发视频")
            fillDraft()
        } else {
            setNavigationTitle("发视频")
            if (mViewModel.community != null) {
                updateForumInfo()
                // The forum can be locked only when a preset community exists and the type is a
                // game forum; removing the compound drawable also hides the chooser arrow.
                if (forumSelectionDisabled && mViewModel.type == BbsType.GAME_BBS.value) {
                    mBinding.forumContainer.isEnabled = false
                    mBinding.chooseForumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            if (mViewModel.activityLabel != null) {
                mBinding.activityTitle.text = mViewModel.activityLabel?.name
                // The null check above makes this always the highlight color. The conditional
                // matches the one in the activity dialog callback.
                val textColorRes = if (mViewModel.activityLabel != null) R.color.text_FA8500 else R.color.text_333333
                mBinding.activityTitle.setTextColor(getAppColor(textColorRes))
            }

            PermissionUtils.ensureStoragePermission(requireActivity(), object : SimpleCallback {
                override fun onCallback() {
                    LocalMediaActivity.Companion.createIntent(requireContext(), LocalMediaActivity.MediaType.VIDEO, 1, "发视频帖")
                        .run { startActivityForResult(this, 121) }
                }
            })
        }
    }

    /**
     * Restores a draft into the view model and inputs. A draft that already has a remote url
     * counts as uploaded; otherwise setupVideo tries to restart the upload from the local path.
     */
    private fun fillDraft() {
        mViewModel.draft?.run {
            // The community is rebuilt from the draft only when both a forum id and a game exist,
            // using the game's name and icon for display.
            if (bbsId.isNotEmpty() && game != null) {
                mViewModel.community = CommunityEntity(bbsId, game?.name ?: "", icon = game?.icon, iconSubscript = game?.iconSubscript)
                mViewModel.game = game
            }
            mViewModel.game = game
            mViewModel.type = type

            mBinding.titleInput.setText(title)
            mBinding.videoDesc.setText(des)
            if (tagActivityId.isNotEmpty() && tagActivityName.isNotEmpty()) {
                mBinding.activityTitle.text = tagActivityName
                mBinding.activityTitle.setTextColor(getAppColor(R.color.text_FA8500))
                mViewModel.activityLabel = ActivityLabelEntity(tagActivityId, tagActivityName)
            }

            if (url.isNotEmpty()) {
                ImageUtils.loadImage(mBinding.videoPoster, poster)
                // Builds the file record from the draft's stored values so that canPost and
                // submitVideo treat it as finished; showUploadComplete then fills in the url.
                uploadedVideo = VideoFileEntity(localPath ?: "", url, poster, length, size, "")
                showUploadComplete(url)
            }

            // Only "yes" and "no" select a source. Any other value leaves both options unchecked.
            if (original == "yes") {
                setOriginal(true)
            } else if (original == "no") {
                setOriginal(false)
                mBinding.reprintUrlTv.text = source
            }
            // setupVideo resets to the empty upload state if localPath is null or the file is
            // gone.
            if (url.isEmpty()) setupVideo(localPath, poster)
            updateForumInfo()
        }
    }

    /**
     * Edit mode: loads a published video and disables forum, activity, source and delete, so only
     * the title and description can change. The draft menu is hidden because edits are not stored
     * as drafts.
     */
    private fun fillForumVideo(entity: ForumVideoEntity) {
        mMenuDraft.isVisible = false
        mViewModel.type = entity.type
        mViewModel.game = entity.game
        mViewModel.community = entity.bbs
        // Copies the game's icon onto the community so updateForumInfo can show it for game
        // forums.
        mViewModel.community?.icon = mViewModel.game?.icon
        mViewModel.community?.iconSubscript = mViewModel.game?.iconSubscript
        mBinding.forumContainer.isEnabled = false
        mBinding.deleteVideoIv.isVisible = false
        mBinding.titleInput.setText(entity.title)
        mBinding.videoDesc.setText(entity.des)
        mBinding.activityTitle.text = entity.tagActivityName
        mBinding.chooseActivityContainer.isEnabled = false
        ImageUtils.loadImage(mBinding.videoPoster, entity.poster)

        mBinding.originalTv.isEnabled = false
        mBinding.reprintTv.isEnabled = false
        if (entity.original == "yes") {
            setOriginal(true)
        } else if (entity.original == "no") {
            setOriginal(false)
            mBinding.reprintUrlTv.text = entity.source
            mBinding.reprintUrlTv.isEnabled = false
        }

        // Keeps any existing uploadedVideo and otherwise builds one from the entity's remote url,
        // with no local path.
        if (uploadedVideo == null) {
            uploadedVideo = VideoFileEntity("", entity.url, entity.poster, entity.length, entity.length, entity.format)
        }
        showUploadComplete(entity.url)
        // Hidden again because showUploadComplete just made the delete button visible.
        mBinding.deleteVideoIv.isVisible = false
        updateForumInfo()
    }


    /**
     * Takes a picked or drafted local video, shows its poster, reads its duration and MIME subtype
     * into uploadedVideo, and starts uploading right away. A missing file returns the view to the
     * upload button and leaves uploadedVideo unchanged.
     */
    private fun setupVideo(localPath: String?, poster: String) {
        if (localPath == null || !File(localPath).exists()) {
            resetUploadState()
            return
        }

        if (poster.isNotEmpty()) {
            ImageUtils.loadImage(mBinding.videoPoster, poster)
        } else {
            // With no poster supplied, a mini-kind thumbnail is taken from the file itself. The
            // result can be null, and that leaves the image empty.
            val bitmap = ThumbnailUtils.createVideoThumbnail(localPath, MediaStore.Images.Thumbnails.MINI_KIND)
            mBinding.videoPoster.setImageBitmap(bitmap)
        }
        mBinding.uploadButton.isVisible = false
        mBinding.videoPosterMask.isVisible = false
        // A single button toggles between pause and resume. When an upload is running it is
        // cancelled; otherwise the upload restarts if the file still exists, or the state resets
        // with a toast if it does not.
        mBinding.pauseButton.setOnClickListener {
            if (UploadManager.instance.isUploading(localPath)) {
                mBinding.uploadStatus.text = "上传已暂停"
                mBinding.uploadInfoContainer.isVisible = true
                mBinding.uploadSpeed.isVisible = false
                mBinding.pauseButton.setImageResource(R.drawable.upload_resume)
                mBinding.pauseButton.isVisible = true
                UploadManager.instance.cancelUpload(localPath)
            } else if (File(localPath).exists()) {
                mBinding.uploadStatus.text = "视频上传中..."
                mBinding.uploadInfoContainer.isVisible = true
                mBinding.pauseButton.setImageResource(R.drawable.upload_pause)
                mBinding.pauseButton.isVisible = true
                startUpload(localPath)
            } else {
                resetUploadState()
                toast("上传失败，视频文件不存在")
            }
        }

        // 获取视频时长
        val file = File(localPath)
        val mmr = MediaMetadataRetriever()
        val videoUri = Uri.fromFile(file)
        mmr.setDataSource(requireContext(), videoUri)
        // Duration comes back in milliseconds as a string, or "0" when missing. For example,
        // "95500" gives a length of 95 seconds.
        val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
        val length = duration.toLong() / 1000
        mmr.release()
        var extension = ""
        // Turns a MIME type such as "video/mp4" into "mp4". A type without a slash is kept whole,
        // and any thrown error leaves the extension empty.
        runCatching {
            val type = FileUtils.getMimeType(requireContext(), localPath)
            if (type != null) {
                extension = type.split("/").getOrElse(1) { type }
            }
        }

        // Replaces any previous record. url stays null until onSuccess passes it through
        // showUploadComplete.
        uploadedVideo = VideoFileEntity(localPath, null, poster, length, file.length(), extension)
        startUpload(localPath)
    }

    private fun observeData() {
        // Reuses the loading dialog while it is showing and only changes its message; otherwise a
        // new non-cancelable dialog is created. A hide state dismisses whatever dialog is held.
        mViewModel.loadingState.observeNonNull(this) {
            if (it.isShow) {
                if (progressDialog?.dialog?.isShowing == true) {
                    progressDialog?.updateMessage(it.message)
                } else {
                    progressDialog = LoadingDialogFragment.newInstance(it.message, false).apply {
                        show(this@VideoPublishFragment.childFragmentManager, null)
                    }
                }
            } else {
                progressDialog?.dismiss()
            }
        }
        mViewModel.stringResult.observeNonNull(this) {
            if (it.status == ResourceStatus.SUCCESS) {
                toast("保存成功")
                requireActivity().finish()
            } else if (it.status == ResourceStatus.ERROR) {
                // On error the toast shows the raw HTTP error body taken from the exception's
                // response.
                ToastUtils2.showToast(requireContext(), it.exception?.response()?.errorBody()?.string())
            }
        }
        mViewModel.videoResult.observeNonNull(this) {
            if (it.status == ResourceStatus.SUCCESS) {
                toast("提交成功，审核通过即可生效")
                val data = it.data
                val intent = Intent()
                // The returned entity gets the current input text, so the caller receives the
                // title and description just as the user typed them.
                data?.title = mBinding.titleInput.text.toString()
                data?.des = mBinding.videoDesc.text.toString()
                intent.putExtra(ForumVideoEntity::class.java.simpleName, data)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
                // Runs one second later, after this activity has already been asked to finish.
                AppExecutors.getInstance().runDelayed({
                    VideoNotificationTask.run()
                }, 1000)
                // The local upload record is removed only after a successful publish.
                UploadManager.instance.deleteUploadRecord(uploadedVideo?.path)
            } else if (it.status == ResourceStatus.ERROR) {
                ToastUtils2.showToast(requireContext(), it.exception?.response()?.errorBody()?.string())
            }
        }
    }

    /**
     * Waits 100 ms, presumably so that pending text and state changes settle first. It only dims
     * the button to 0.6 alpha; submitVideo repeats its own checks before anything is sent.
     */
    fun updatePostButton() {
        mMenuPost.actionView.postDelayed({
            val enable = canPost()
            mMenuPost.actionView.alpha = if (enable) 1f else 0.6f
        }, 100)
    }

    /**
     * Starts the upload and routes the listener's callbacks through runOnMainThread before they
     * touch any view.
     */
    fun startUpload(localPath: String) {
        mBinding.uploadStatus.text = "视频上传中..."
        UploadManager.instance.startUpload(localPath, object : UploadListener {
            override fun onProgress(uploadFilePath: String, loaded: Long, total: Long, speed: Long) {
                runOnMainThread {
                    mBinding.uploadInfoContainer.isVisible = true
                    mBinding.uploadStatus.text = "视频上传中..."
                    mBinding.uploadSpeed.isVisible = true
                    mBinding.pauseButton.isVisible = true
                    mBinding.uploadSpeed.text = "${FormatUtils2.formatSpeed(speed)}预计还需${FormatUtils2.formatRemainingTime(total, loaded, speed)}"
                    // Progress runs on a 0–360 scale, and showUploadComplete sets 360 at the end;
                    // for example 25 MB of 100 MB gives 360*25/100 = 90.
                    val progress = (360 * loaded / total).toInt()
                    mBinding.uploadProgress.update(progress, "")
                }
            }

            override fun onSuccess(uploadFilePath: String, url: String) {
                runOnMainThread {
                    showUploadComplete(url)
                }
            }

            // If the file has vanished, the form goes back to the upload button. Otherwise the
            // resume icon is shown, and the pause button's else-branch in setupVideo can restart
            // the upload.
            override fun onFailure(uploadFilePath: String, errorMsg: String) {
                runOnMainThread {
                    if (!File(uploadFilePath).exists()) {
                        resetUploadState()
                        toast("上传失败，视频文件不存在")
                    } else {
                        mBinding.uploadStatus.text = "网络错误，中断上传"
                        mBinding.pauseButton.setImageResource(R.drawable.upload_resume)
                        mBinding.pauseButton.isVisible = true
                        toast("网络错误，请检查网络正常后再重试")
                    }
                    mBinding.uploadSpeed.isVisible = false
                }
            }
        })
    }

    fun resetUploadState() {
        mBinding.uploadButton.isVisible = true
        mBinding.uploadInfoContainer.isVisible = false
        mBinding.videoPosterMask.isVisible = true
    }

    /**
     * Marks the upload finished: it hides the progress overlay, fills the ring, and stores the url
     * that canPost and submitVideo depend on. It runs both for live uploads and for drafts or
     * edits that already have a url.
     */
    fun showUploadComplete(url: String) {
        mBinding.uploadButton.isVisible = false
        mBinding.uploadInfoContainer.isVisible = false
        mBinding.videoPosterMask.isVisible = false
        mBinding.videoPosterPatchHint.isVisible = true
        mBinding.deleteVideoIv.isVisible = true
        mBinding.uploadProgress.update(360, "")
        uploadedVideo?.url = url
        updatePostButton()
    }

    /**
     * Resets only the views back to the pick-a-video state; the caller is responsible for clearing
     * uploadedVideo.
     */
    fun clearVideo() {
        mBinding.deleteVideoIv.isVisible = false
        mBinding.uploadButton.isVisible = true
        mBinding.videoPosterMask.isVisible = true
        mBinding.uploadInfoContainer.isVisible = false
        mBinding.videoPosterPatchHint.isVisible = false
        updatePostButton()
    }

    /**
     * The checks run in order: an uploaded url is required, then a forum unless editing, then a
     * non-empty title. When editing, leaving both title and description unchanged also returns
     * false, since there is nothing to save.
     */
    fun canPost(): Boolean {
        val title = mBinding.titleInput.text.toString()
        val desc = mBinding.videoDesc.text.toString()
        if (uploadedVideo?.url.isNullOrEmpty()) return false
        if (mViewModel.forumVideo == null && mViewModel.community == null) return false
        if (title.isEmpty()) return false
        if (mViewModel.forumVideo != null) {
            if (mViewModel.forumVideo?.title == title && mViewModel.forumVideo?.des == desc) return false
        }
        return true
    }

    /**
     * With a community set, game forums show the community's name and icon, and official forums
     * show the chosen game or the "choose game" prompt. Without one, only the prompt text is set.
     * Either way the post button is refreshed.
     */
    private fun updateForumInfo() {
        if (mViewModel.community != null) {
            if (mViewModel.type == BbsType.GAME_BBS.value) {
                mBinding.chooseForumTv.text = mViewModel.community?.name
                mBinding.forumIconView.displayGameIcon(mViewModel.community?.icon, mViewModel.community?.iconSubscript)
                showForumIcon()
            } else if (mViewModel.type == BbsType.OFFICIAL_BBS.value) {
                if (mViewModel.game == null) {
                    mBinding.chooseForumTv.text = "选择游戏"
                    mBinding.forumIconView.isVisible = false
                } else {
                    mBinding.chooseForumTv.text = mViewModel.game?.name
                    mBinding.forumIconView.displayGameIcon(mViewModel.game?.icon, mViewModel.game?.iconSubscript)
                    showForumIcon()
                }
            }
        } else {
            if (mViewModel.type == BbsType.GAME_BBS.value) {
                mBinding.chooseForumTv.text = "选择论坛"
            } else if (mViewModel.type == BbsType.OFFICIAL_BBS.value) {
                mBinding.chooseForumTv.text = "选择游戏"
            }
        }
        updatePostButton()
    }

    /**
     * Switches the selector to its filled style: icon visible, rounded background, gray arrow and
     * dark text.
     */
    private fun showForumIcon() {
        mBinding.forumIconView.isVisible = true
        mBinding.forumContainer.background =
            getAppDrawable(R.drawable.bg_shape_f5_radius_999)
        mBinding.chooseForumTv.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            getAppDrawable(R.drawable.ic_article_edit_choose_forum_arrow_gray),
            null
        )
        mBinding.chooseForumTv.setTextColor(getAppColor(R.color.text_333333))
    }

    /**
     * Opens the poster editor (request 101). It prefers the uploaded remote url and falls back to
     * the local path, and does nothing beyond a toast when neither exists. Any exception thrown
     * while requesting permission or building the intent shows the image hint toast.
     */
    fun choosePoster() {
        try {
            PermissionUtils.ensureStoragePermission(requireContext(), object : SimpleCallback {
                override fun onCallback() {
                    var dataIntent: Intent? = null
                    if (!uploadedVideo?.url.isNullOrEmpty()) {
                        dataIntent = PosterEditActivity.createIntentForEntity(
                            requireContext(), VideoEntity(url = uploadedVideo?.url ?: "", length = uploadedVideo?.length ?: 0)
                        )
                    } else if (uploadedVideo != null && !uploadedVideo?.path.isNullOrEmpty()) {
                        // This branch has a local path but no url, so it passes the local path.
                        dataIntent = PosterEditActivity.createIntentForPath(requireContext(), uploadedVideo?.path ?: "")
                    } else {
                        "video not found".showToastMsg()
                    }
                    dataIntent?.let { startActivityForResult(it, 101) }
                }
            })
        } catch (e: Exception) {
            toast(R.string.media_image_hint)
            e.printStackTrace()
        }
    }

    /**
     * Used for back presses while a draft is loaded. A changed title or description brings up the
     * save dialog and consumes the press; otherwise the press is not consumed.
     */
    private fun handleDraftExit(): Boolean {
        val draftEntity = mViewModel.draft
        if (draftEntity != null && (draftEntity.title != mBinding.titleInput.text.toString() || draftEntity.des != mBinding.videoDesc.text.toString())) {
            showSaveDialog()
            return true
        } else {
            return false
        }
    }

    fun setOriginal(isOriginal: Boolean) {
        mBinding.originalTv.isChecked = isOriginal
        mBinding.reprintTv.isChecked = !isOriginal
        // The reprint URL field is hidden for original content and shown for reprints.
        mBinding.reprintUrlTv.setGoneIf(isOriginal)
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        keyboardVisible = height > 0
    }

    /**
     * "Don't save" simply finishes the activity, while "save and exit" stores the form as a draft
     * through submitVideo(true).
     */
    private fun showSaveDialog() {
        DialogUtils.showConfirmDialog(
            requireContext(),
            "提示",
            "是否保存修改内容用于下次编辑？",
            "不保存",
            "保存并退出",
            Gravity.CENTER,
            true,
            { requireActivity().finish() },
            { submitVideo(true) })
    }

    /**
     * Validates the form and saves it. With saveToDraft true nearly every check is skipped, so
     * incomplete drafts can be stored. For a new post the order is: file exists, upload finished,
     * forum chosen, title, source selected, originality for activities, and reprint URL.
     */
    fun submitVideo(saveToDraft: Boolean) {
        if (ActionThrottle.isRepeatedAction()) return

        if (mViewModel.forumVideo == null) {
            // Applies only when the record still has a local file; a record rebuilt from a url
            // only, with an empty path, fails here.
            if (!saveToDraft && uploadedVideo != null && !File(uploadedVideo?.path ?: "").exists()) {
                toast("提交失败，视频文件不存在")
                resetUploadState()
                return
            }
            if (!saveToDraft && uploadedVideo?.url == null) {
                toast("视频尚未上传完成")
                return
            }
            if (!saveToDraft && mViewModel.community == null) {
                toast("请选择论坛")
                return
            }
            if (!saveToDraft && mViewModel.community?.id?.isEmpty() == true) {
                toast("请选择论坛")
                return
            }
        }

        // The title is trimmed before the checks, so a title of only spaces counts as empty.
        val title = mBinding.titleInput.text.trim()
        if (!saveToDraft && title.isEmpty()) {
            toast("请填写标题")
            return
        }

        if (!saveToDraft && mViewModel.forumVideo == null) {
            if (!mBinding.originalTv.isChecked && !mBinding.reprintTv.isChecked) {
                toast("请选择内容来源")
                return
            }
        }

        // Posts tagged with an activity must be marked original, so a reprint or no source is
        // rejected.
        if (!saveToDraft && mViewModel.forumVideo == null) {
            // 判断是否有活动限制
            if (mViewModel.activityLabel != null && !mBinding.originalTv.isChecked) {
                toast("本次活动内容要求原创")
                return
            }
        }

        if (!saveToDraft && mViewModel.forumVideo == null) {
            if (mBinding.reprintTv.isChecked && mBinding.reprintUrlTv.text.isEmpty()) {
                toast("请填写转载来源")
                return
            }
        }


        val desc = mBinding.videoDesc.text.trim()

        // Editing with no trimmed change to title or description returns without saving or showing
        // a message.
        mViewModel.forumVideo?.run {
            if (this.title == title.toString() && des == desc.toString()) {
                return
            }
        }

        // When editing, the published entity is changed in place with the new text. Otherwise a
        // fresh entity is built from the draft id, the upload record, the activity label, the
        // community and the chosen source.
        val video = mViewModel.forumVideo?.apply {
            this.title = title.toString()
            this.des = desc.toString()

        } ?: ForumVideoEntity(mViewModel.draft?.id ?: "",
                title.toString(),
                desc.toString(),
                mViewModel.draft?.poster ?: "",
                uploadedVideo?.url ?: "",
                com.gh.gamecenter.entity.PersonalEntity(),
                com.gh.gamecenter.entity.MeEntity(),
                uploadedVideo?.size ?: 0L,
                uploadedVideo?.length ?: 0L,
                "",
                uploadedVideo?.format ?: "",
                null,
                mViewModel.activityLabel?.id ?: "",
                mViewModel.activityLabel?.name ?: "",
                mViewModel.community?.id ?: "",
                mViewModel.game?.id ?: mViewModel.community?.game?.id ?: "",
                mViewModel.type,
                0,
                com.gh.gamecenter.entity.Time(),
                com.gh.gamecenter.entity.VideoInfo(),
                false,
                null,
                com.gh.gamecenter.qa.entity.Count(),
                when {
                    // The source is stored as "yes" for original, "no" for reprint, and "" when
                    // neither option is checked, which is only possible for drafts.
                    mBinding.originalTv.isChecked -> {
                        "yes"
                    }
                    mBinding.reprintTv.isChecked -> {
                        "no"
                    }
                    else -> {
                        ""
                    }
                },
                if (mBinding.reprintTv.isChecked) {
                    // A source URL is sent only for reprints.
                    mBinding.reprintUrlTv.text.toString()
                } else "",
                "",
                false,
                ""
        )

        // 如果视频自带封面，则直接提交发表
        if (customPosterPath.isEmpty() && !video.poster.isNullOrEmpty()) {
            // A new post takes its poster only from the draft, so a fresh post without a draft and
            // without a custom poster always falls through to the thumbnail branch.
            mViewModel.saveVideo(saveToDraft, video, uploadedVideo?.path)
        } else if (saveToDraft && uploadedVideo == null) {
            // 保存草稿且没有上传视频时，直接保存
            mViewModel.saveVideo(saveToDraft, video, null)
        } else {
            // Uses the edited poster when there is one. Otherwise the video's thumbnail is written
            // to a cache file named after the current time in milliseconds, and the view model
            // uploads it before saving.
            var posterPath = customPosterPath
            if (posterPath.isEmpty()) {
                // 获取视频的封面
                posterPath = "${requireActivity().cacheDir.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
                try {
                    val videoPath = uploadedVideo?.path ?: ""
                    val bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND)
                    FileOutputStream(posterPath).use {
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                } catch (e: Exception) {
                    // Any error while writing the thumbnail cancels the submit with a toast, and
                    // nothing is saved.
                    e.printStackTrace()
                    toast("视频封面操作失败")
                    return
                }
            }
            mViewModel.uploadPosterAndSave(saveToDraft, video, posterPath, uploadedVideo?.path)
        }
    }


    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * mBinding is assigned only here, so every method that touches views depends on this having
     * run first.
     */
    override fun getInflatedLayout(): View {
        mBinding = VideoPublishBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are ignored for every request code.
        if (data == null || resultCode != Activity.RESULT_OK) return
        if (requestCode == 121) {
            // Only the first chosen video is used, matching the picker's limit of one.
            val list = data.getParcelableArrayListExtra<LocalVideoEntity>(LocalVideoEntity::class.java.name) ?: arrayListOf()
            if (list.isNotEmpty()) {
                setupVideo(list[0].filePath, list[0].poster ?: "")
            }
        } else if (requestCode == 101) {
            val clipPath = data.getStringExtra("result_clip_path")
            // The clip path is loaded as a file URI and also remembered so that submitVideo
            // uploads it as the poster.
            mBinding.videoPoster.setImageURI("file://$clipPath")
            customPosterPath = clipPath ?: ""
        } else if (requestCode == 10) {
            mViewModel.community = data.getParcelableExtra("communityData")
            // The forum type follows the chosen community. Game forums clear any game chosen
            // earlier, because the community itself identifies the game.
            mViewModel.type = mViewModel.community?.type ?: ""
            if (mViewModel.type == BbsType.GAME_BBS.value) {
                mViewModel.game = null
            }
            updateForumInfo()
        } else if (requestCode == 102) {
            val game = data.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)
            if (game != null) {
                mViewModel.game = game
                updateForumInfo()
            }
        } else if (requestCode == 103) {
            // A draft picked from the draft list (request 103) replaces the form's contents
            // through fillDraft.
            val draft = data.getParcelableExtra<VideoDraftEntity>(VideoDraftEntity::class.java.simpleName)
            if (draft != null) {
                mViewModel.draft = draft
                fillDraft()
            }
        }
    }


    /**
     * Logs the cancel event and then decides whether to consume the press. Without an access token
     * it returns false straight away. A new post with any text asks whether to save, an edit with
     * changed text shows the save dialog, and drafts are handled by handleDraftExit.
     */
    override fun onBackPressed(): Boolean {
        trackPublishEvent("click_video_cancel")
        if (TextUtils.isEmpty(UserManager.getInstance().accessToken)) return false
        // 如果草稿和论坛视频都为空，检查是否有未保存的内容
        if (mViewModel.forumVideo == null && mViewModel.draft == null) {
            if (mBinding.titleInput.text.isNotEmpty() || mBinding.videoDesc.text.isNotEmpty()) {
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    "提示",
                    "是否保存内容再退出？",
                    "不保存",
                    "保存并退出",
                    Gravity.CENTER,
                    true,
                    { requireActivity().finish() },
                    { submitVideo(true) })
                return true
            }
        }
        if (mViewModel.forumVideo != null && mViewModel.draft == null) {
            if (mViewModel.forumVideo?.title != mBinding.titleInput.text.toString() || mViewModel.forumVideo?.des != mBinding.videoDesc.text.toString()) {
                showSaveDialog()
                return true
            } else {
                return false
            }
        }
        return handleDraftExit()
    }

    /**
     * Stops an upload still running for the current local file, so it does not carry on after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadedVideo?.path?.run {
            if (UploadManager.instance.isUploading(this)) UploadManager.instance.cancelUpload(this)
        }
    }

    override fun onMenuItemClick(item: MenuItem?) {
        super.onMenuItemClick(item)

        val id = item?.itemId
        // The post button always reaches submitVideo, even while dimmed by updatePostButton;
        // submitVideo does its own validation.
        if (id == R.id.menu_answer_post) {
            trackPublishEvent("click_video_post_button")
            submitVideo(false)
        } else if (id == R.id.menu_draft) {
            BbsTracker.logVoidAlt()
            val intent = VideoDraftActivity.companion.newIntent(requireContext())
            // Request 103 returns the chosen draft to onActivityResult.
            startActivityForResult(intent, 103)
        }
    }

    private fun trackPublishEvent(event: String) {
        // "game_bbs" is labeled as a game forum, any other non-empty type as a general forum, and
        // an empty type as "".
        val publishType = if (mViewModel.type.isNotEmpty()) when (mViewModel.type) {
            "game_bbs" -> {
                "游戏论坛"
            }
            else -> {
                "综合论坛"
            }
        }
         else ""

        // Yields original, reprint, or "unchecked" when neither option is checked; both checked at
        // once is not expected, since setOriginal keeps the two exclusive.
        val originalType = when {
            mBinding.originalTv.isChecked && !mBinding.reprintTv.isChecked -> "原创"
            !mBinding.originalTv.isChecked && mBinding.reprintTv.isChecked -> "转载"
            else -> "未勾选"
        }
        BbsTracker.logActivity(event,
                mViewModel.community?.id ?: "",
                publishType,
                mViewModel.activityLabel?.name ?: "",
                mBinding.videoDesc.length(),
                originalType)
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused means keyboardVisible is not updated in the background; onResume
        // attaches the listener again.
        keyboardHelper?.setKeyboardListener(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardHelper?.setKeyboardListener(this)
    }
}
