/*
 * Collects a game upload form (installation package, icon, screenshots, name, intro, tags, and the
 * networking, language and type choices) and sends it in three chained stages. submit validates
 * the form, shows UploadScheduleDialog and calls uploadPackage. When that succeeds, the package
 * URL is kept and uploadImages sends the icon and screenshot files into uploadedImages. Its finish
 * callback runs submitGameInfo, which posts a JSON body through GameUploadViewModel.submitGame,
 * and the observed result either closes the activity or shows the failure state. packageUrl and
 * uploadedImages survive a paused upload, so resuming skips the package stage once packageUrl is
 * set.
 */
package com.gh.gamecenter.game.upload

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.base.ListClickListener
import com.gh.common.settings.SettingsManager
import com.gh.common.util.ApkUploader
import com.gh.common.util.GsonUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.ImageUploader
import com.gh.common.util.PackageUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.DialogUtils
import com.gh.common.util.fromHtml
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.CleanApkActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.InstallGameEntity
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.suggest.SelectGameAdapter
import com.gh.gamecenter.suggest.SuggestPicAdapter
import com.fenrovio.assistant.HaloApp
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_game_upload.*
import com.fenvifen.utils.Util_System_Keyboard
import java.io.File
import okhttp3.RequestBody
import okhttp3.MediaType
import android.content.Context

class GameUploadFragment : BaseFragment<Any>() {

    /**
     * Supplies policyText and submitResult, which are observed in onViewCreated, and performs the
     * final submission.
     */
    private lateinit var mViewModel: GameUploadViewModel
    /**
     * Holds picked screenshot paths, up to 5 as set in onViewCreated. Its getPics() list feeds
     * validation, the progress math and the upload list.
     */
    var screenshotAdapter: SuggestPicAdapter? = null
    /**
     * Holds the picked icon path, limited to 1. Its paths are placed first in the upload list,
     * which submitGameInfo relies on.
     */
    var iconAdapter: SuggestPicAdapter? = null
    /**
     * Kept as a field so loadDone can cancel the package picker once a game is chosen.
     */
    var suggestDialog: Dialog? = null

    /**
     * Set only by loadDone, which also fills tv_choose. The non-empty tv_choose check in submit
     * therefore implies this is initialized before the upload stages read gamePath, gameSize and
     * gameVersion.
     */
    internal lateinit var mInstallGameEntity: InstallGameEntity
    /**
     * Created lazily in submit and reused on later submits. The LiveData observer and the upload
     * callbacks assume submit has already created it.
     */
    internal lateinit var mUploadDialog: UploadScheduleDialog
    /**
     * Disposed both in onDestroyView and when the user pauses from the progress dialog, which
     * stops the in-flight image upload.
     */
    var uploadDisposable: Disposable? = null
    var urlDisposable: Disposable? = null

    /**
     * Maps each local image path to its uploaded URL in insertion order. It is kept across a pause
     * so getUploadImageList can drop finished files, and it is cleared on an image upload error.
     */
    val uploadedImages = LinkedHashMap<String, String>()

    /**
     * An empty string means the user made no choice. submitGameInfo then leaves out "is_online",
     * and the same holds for language and gameType with their own keys.
     */
    var isOnline = ""
    var language = ""
    var gameType = ""
    val labels = arrayListOf<String>()
    val maxLabelCount = 10
    var packageUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_upload
    }

    override fun onDestroyView() {
        // Disposing both uploads stops their callbacks from touching views and the dialog after
        // the view is gone.
        uploadDisposable?.dispose()
        urlDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationTitle(getString(R.string.title_game_upload))
        // The factory passes the application object so the ViewModel does not hold the fragment's
        // context.
        mViewModel = ViewModelProviders.of(this, GameUploadViewModel.GameUploadViewModelFactory(HaloApp.getInstance().application)).get(
            GameUploadViewModel::class.java)
        // The observer is bound to viewLifecycleOwner, so results that arrive after onDestroyView
        // are not delivered to dead views.
        mViewModel.submitResult.observe(viewLifecycleOwner, Observer {
            if (it) {
                ToastUtils.showShortToast("上传成功")
                TrackUtils2.trackEvent("游戏上传", "游戏上传", "上传成功")
                mUploadDialog.dismiss()
                requireActivity().finish()
            } else {
                mUploadDialog.showUploadFailure()
            }
        })
        // The labels are HTML strings, decoded by fromHtml so their markup renders instead of
        // showing as text.
        gameLabelTv.text = getString(R.string.upload_game_label).fromHtml()
        gameIconTitleTv.text = getString(R.string.upload_game_icon).fromHtml()
        tv_installation_package.text = getString(R.string.upload_game_pkg).fromHtml()
        tv_game_name.text = getString(R.string.suggestion_game_name).fromHtml()
        tv_game_intro.text = getString(R.string.upload_game_intro).fromHtml()
        tv_screenshot.text = getString(R.string.upload_game_pic).fromHtml()

        mViewModel.policyText.observe(viewLifecycleOwner, Observer {
            remindTv.visibility = View.VISIBLE
            // The two leading spaces are placeholders. addDrawable swaps the character at index 0
            // to 1 for the remind icon, so the icon sits before the policy text with a space after
            // it.
            remindTv.text = SpanTextBuilder("  $it").apply {
                addDrawable(0, 1, R.drawable.ic_game_upload_remind)
            }.build()
        })
        // The request comes after the observer is registered, so the reply always reaches
        // remindTv.
        mViewModel.requestPolicyText()

        // This grid has 5 columns and cannot scroll vertically, so the screenshot list grows with
        // the page instead of scrolling inside it.
        rv_screenshot.layoutManager = GameUploadFragmentOnViewCreatedInlinedApplyLambda1(requireContext(), 5, this)
        screenshotAdapter = SuggestPicAdapter(
            requireContext(), 5,
            object : ListClickListener {
                override fun <T> onListClick(view: View?, pos: Int, data: T?) {
                    TrackUtils2.trackEvent("游戏上传", "游戏图片", "添加图片")
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        // Request code 100 sends the picked image into screenshotAdapter, as
                        // handled in onActivityResult.
                        startActivityForResult(this, 100)
                    }
                }
            }, DeleteScreenshotListener
        ).apply {
            setItemLayoutId(R.layout.game_upload_pic_item)
            setAddIconRes(R.drawable.icon_pic_add)
        }

        rv_screenshot.adapter = screenshotAdapter

        gameIconRv.layoutManager = GameUploadFragmentOnViewCreatedInlinedApplyLambda3(requireContext(), 5, this)
        iconAdapter = SuggestPicAdapter(
            requireContext(), 1,
            object : ListClickListener {
                override fun <T> onListClick(view: View?, pos: Int, data: T?) {
                    TrackUtils2.trackEvent("游戏上传", "游戏图标", "添加图片")
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        // Request code 101 sends the picked image into iconAdapter, the
                        // single-slot adapter.
                        startActivityForResult(this, 101)
                    }
                }
            }, DeleteIconListener
        ).apply {
            setItemLayoutId(R.layout.game_upload_pic_item)
            setAddIconRes(R.drawable.icon_pic_add)
        }

        gameIconRv.adapter = iconAdapter

        // "我已阅读并同意" takes 7 characters, so the span from index 7 to the end covers only the
        // bracketed agreement title.
        val protocolSpan = SpannableStringBuilder("我已阅读并同意《开发者协议》")
        protocolSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(WebActivity.createUploadGamePolicyIntent(requireContext()))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The theme color without underline makes the link look like styled text instead
                // of a default hyperlink.
                ds.color = resources.getColor(R.color.theme_font)
                ds.isUnderlineText = false
            }
        }, 7, protocolSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_protocol.text = protocolSpan
        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        tv_protocol.movementMethod = LinkMovementMethod()

        initListener()

        // The policy dialog is shown every time the view is created, including after the view is
        // recreated.
        GamePolicyDialogFragment().show(childFragmentManager, "GameResourcePolicyDialogFragment")
    }

    private fun initListener() {
        chooseGameLl.setOnClickListener {
            TrackUtils2.trackEvent("游戏上传", "安装包", "点我选择")
            showGameSuggestDialog()
        }
        gameIsNetworkingRg.setOnCheckedChangeListener { _, checkedId ->
            isOnline = when (checkedId) {
                R.id.gameNetworkingRb -> {
                    TrackUtils2.trackEvent("游戏上传", "是否联网", "需要联网")
                    "yes"
                }

                R.id.gameNoNetworkingRb -> {
                    TrackUtils2.trackEvent("游戏上传", "是否联网", "无需联网")
                    "no"
                }

                else -> isOnline
            }
        }
        gameLanguageRg.setOnCheckedChangeListener { _, checkedId ->
            language = when (checkedId) {
                R.id.gameLanguageChineseRb -> {
                    TrackUtils2.trackEvent("游戏上传", "游戏语言", "中文")
                    "中文"
                }

                R.id.gameLanguageEnglishRb -> {
                    TrackUtils2.trackEvent("游戏上传", "游戏语言", "英文")
                    "英文"
                }

                R.id.gameLanguageOtherRb ->  {
                    TrackUtils2.trackEvent("游戏上传", "游戏语言", "其他")
                    "其他"
                }

                else -> language
            }
        }
        gameTypeRg.setOnCheckedChangeListener { _, checkedId ->
            gameType = when (checkedId) {
                R.id.gameTypeLocalRb -> {
                    TrackUtils2.trackEvent("游戏上传", "游戏类型", "单机")
                    "local"
                }

                R.id.gameTypeOnlineRb -> {
                    TrackUtils2.trackEvent("游戏上传", "游戏类型", "网游")
                    "online"
                }

                R.id.gameTypeOtherRb-> {
                    TrackUtils2.trackEvent("游戏上传", "游戏类型", "其他")
                    "other"
                }

                else -> gameType
            }
        }
        // Clicks stop at maxLabelCount with a toast. addLabel also hides this button at that
        // count, so this branch is the fallback.
        addGameLabeTv.setOnClickListener {
            TrackUtils2.trackEvent("游戏上传", "游戏标签", "添加标签")
            if (labels.size < maxLabelCount) {
                showAddLabelDialog()
            } else {
                ToastUtils.showShortToast("游戏标签最多添加${maxLabelCount}个")
            }
        }
        suggest_post_btn.setOnClickListener {
            submit()
        }
    }

    fun showAddLabelDialog() {
        // Reuses the nickname dialog layout, only retitled and with its hint cleared, as a tag
        // input.
        val dialog = Dialog(requireContext())
        val view = View.inflate(requireContext(), R.layout.dialog_modify_nickname, null)
        val titleTv = view.findViewById<TextView>(R.id.dialog_nickname_title)
        val input = view.findViewById<EditText>(R.id.dialog_nickname_input)
        titleTv.text = "新建标签"
        input.hint = ""
        input.setSelection(input.text.length)
        // The filter caps a tag at 6 characters and shows the given hint when input goes past it.
        input.filters = arrayOf<InputFilter>(HighlightTextUtils.createLengthFilter(6, "标签最多6个字")!!)
        view.findViewById<TextView>(R.id.dialog_nickname_cancel)
            .setOnClickListener(DismissDialogClickListener(dialog))
        view.findViewById<TextView>(R.id.dialog_nickname_confirm).setOnClickListener {
            // Blank or whitespace-only input is rejected and keeps the dialog open. Accepted text
            // is trimmed before addLabel, so "  a " and "a" count as the same tag.
            if (input.text.toString().trim().isEmpty()) {
                ToastUtils.showShortToast(getString(R.string.vote_empty_hint))
                return@setOnClickListener
            }
            addLabel(input.text.toString().trim())
            Util_System_Keyboard.hideSoftInput(requireContext(), input)
            dialog.dismiss()
        }
        // The keyboard is hidden on every dismiss path, since setCancelable(false) leaves only the
        // two buttons.
        dialog.setOnDismissListener { Util_System_Keyboard.hideKeyboard(activity) }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        // The 300 ms delay lets the dialog window attach before the soft keyboard is asked to show
        // for the input.
        mBaseHandler.postDelayed({ Util_System_Keyboard.showSoftInput2(requireContext(), input) }, 300)
    }

    fun showGameSuggestDialog() {
        val view = View.inflate(requireContext(), R.layout.dialog_suggest_game, null)
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.dialog_suggest_game_rv)
        val backView = view.findViewById<View>(R.id.dialog_suggest_game_back)
        val progressBar = view.findViewById<ProgressBar>(R.id.dialog_suggest_game_load)
        val moreView = view.findViewById<TextView>(R.id.dialog_suggest_manual)
        view.findViewById<TextView>(R.id.titleTv).text = "请选择你要上传的游戏"
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        // SelectGameAdapter receives this fragment and the progress bar, and it is set up to
        // report a chosen game back to the fragment. loadDone is the entry point that closes this
        // dialog.
        recyclerView.adapter = SelectGameAdapter(this, progressBar)
        moreView.text = "从设备上选择"
        suggestDialog = Dialog(requireContext())
        suggestDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        suggestDialog?.setCanceledOnTouchOutside(false)

        suggestDialog?.setContentView(view)
        suggestDialog?.show()

        backView.setOnClickListener {
            TrackUtils2.trackEvent("游戏上传", "安装包", "关闭")
            suggestDialog?.cancel()
        }

        moreView.setOnClickListener {
            TrackUtils2.trackEvent("游戏上传", "安装包", "从设备上选择")
            val intent = CleanApkActivity.newIntentWithChoice(requireContext(), true)
            // Request code 103 returns a package name and path from CleanApkActivity.
            // onActivityResult builds the InstallGameEntity from them.
            startActivityForResult(intent, 103)
        }
    }

    fun uploadPackage(path: String) {
        urlDisposable = ApkUploader.upload(path, ApkUploader.Category.GAME, object : ApkUploader.Callback {
            override fun onSuccess(url: String) {
                packageUrl = url
                // The progress total of 360 is split into one step for the package plus one per
                // image, using integer division. With 1 icon and 3 screenshots the step is 360 / 5
                // = 72, so finishing the package shows 72.
                val progress = 360 / ((iconAdapter!!.getPics().size + screenshotAdapter!!.getPics().size) + 1)
                mUploadDialog.updateProgress(progress)
                // Image upload starts only after the package URL is known, so the package stage
                // must come first.
                uploadImages(getUploadImageList())
            }

            override fun onError(e: Throwable) {
                mUploadDialog.showUploadFailure()
            }
        })
    }

    /**
     * Icon paths come first so the first uploaded entry is the icon. When uploadedImages is not
     * empty, each key is removed once, which leaves only files still to be sent.
     */
    fun getUploadImageList(): List<String> {
        val imageList = arrayListOf<String>()
        imageList.addAll(iconAdapter!!.getPics())
        if (uploadedImages.isEmpty()) {
            imageList.addAll(screenshotAdapter!!.getPics())
        } else {
            imageList.addAll(screenshotAdapter!!.getPics())
            imageList.addAll(screenshotAdapter!!.getPics())
            uploadedImages.forEach { image ->
                imageList.remove(image.key)
            }
        }
        return imageList
    }

    fun uploadImages(images: List<String>) {
        // An empty list returns without calling submitGameInfo.
        if (images.isEmpty()) {
            return
        }
        uploadDisposable = ImageUploader.uploadFiles(ImageUploader.UploadType.game_upload, images, false, object : ImageUploader.UploadResultListener {
            override fun onSuccess2(urlMap: Map<String, String>) {
                // Entries are appended in callback order. Their insertion order is what
                // submitGameInfo uses to tell the icon apart from screenshots.
                uploadedImages.putAll(urlMap)
                // Division happens before multiplication. With 1 icon, 3 screenshots and 2 images
                // done, the result is 360 / 5 * 3 = 216, so the final value can sit a little under
                // 360.
                val progress = 360 / (iconAdapter!!.getPics().size + screenshotAdapter!!.getPics().size + 1) * (uploadedImages.size + 1)
                mUploadDialog.updateProgress(progress)
            }

            override fun onFinish() {
                submitGameInfo()
            }

            override fun onError2() {
                // Clearing the map makes the next image stage resend every file instead of
                // resuming.
                uploadedImages.clear()
                mUploadDialog.showUploadFailure()
            }

        })
    }

    fun submitGameInfo() {
        val screenshots = arrayListOf<String>()
        var icon = ""
        // Only the first inserted entry becomes the icon, and every later entry is sent as a
        // screenshot. This matches the icon-first order from getUploadImageList.
        uploadedImages.entries.forEachIndexed { index, entry ->
            if (index == 0) {
                icon = entry.value
            } else {
                screenshots.add(entry.value)
            }
        }
        val params = hashMapOf(
            Pair("icon", icon),
            Pair("package_url", packageUrl),
            Pair("tags", labels),
            Pair("package_name", tv_choose.text.toString()),
            Pair("size", mInstallGameEntity.gameSize),
            Pair("version", mInstallGameEntity.gameVersion ?: ""),
            Pair("name", et_game_name.text.toString()),
            Pair("des", et_game_intro.text.toString()),
            Pair("images", screenshots),
            Pair("video", gameVideoPathEt.text.toString()),
            Pair("developer_say", gameDeveloperWordsEt.text.toString())
        )

        if (isOnline.isNotEmpty()) {
            params["is_online"] = isOnline
        }

        if (language.isNotEmpty()) {
            params["language"] = language
        }

        if (gameType.isNotEmpty()) {
            params["type"] = gameType
        }

        // The map, with its nested lists, is serialized by Gson into a JSON request body.
        val body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params))
        mViewModel.submitGame(body)
    }

    fun addLabel(label: String) {
        // Duplicate tags only trigger a toast. A new tag is added to both labels and the flow
        // layout so the two stay in step.
        if (!labels.contains(label)) {
            val inflater = LayoutInflater.from(requireContext())
            val tagView = inflater.inflate(R.layout.item_game_upload_label, null, false)
            tagView.findViewById<TextView>(R.id.labelTv).text = label
            tagView.findViewById<View>(R.id.picDelIv).setOnClickListener {
                // The contains check stops a second tap from removing a view that is already gone
                // or changing the count twice.
                if (labels.contains(label)) {
                    TrackUtils2.trackEvent("游戏上传", "游戏标签", "删除标签")
                    gameLabelFl.removeView(tagView)
                    labels.remove(label)
                    gameLabelFl.setGoneIf(labels.isEmpty())
                    // The add button reappears once the count drops below maxLabelCount.
                    addGameLabeTv.setGoneIf(labels.size == maxLabelCount)
                }
            }
            gameLabelFl.visibility = View.VISIBLE
            labels.add(label)
            gameLabelFl.addView(tagView)
            addGameLabeTv.setGoneIf(labels.size == maxLabelCount)
        } else {
            ToastUtils.showShortToast("标签已存在")
        }
    }

    fun submit() {
        TrackUtils2.trackEvent("游戏上传", "提交", "提交")
        // Checks run in form order and the first failure returns with its own toast. No upload
        // starts unless every field, the icon, the screenshots and the agreement are present.
        if (TextUtils.isEmpty(tv_choose.text.toString())) {
            ToastUtils.showShortToast("请先选择游戏安装包")
            return
        }
        if (iconAdapter!!.getPics().size == 0) {
            ToastUtils.showShortToast("请先选择游戏图标")
            return
        }
        if (TextUtils.isEmpty(et_game_name.text.toString())) {
            ToastUtils.showShortToast("请先填写游戏名字")
            return
        }
        if (labels.isEmpty()) {
            ToastUtils.showShortToast("请先填写游戏标签")
            return
        }
        if (TextUtils.isEmpty(et_game_intro.text.toString())) {
            ToastUtils.showShortToast("请先填写游戏简介")
            return
        }
        if (screenshotAdapter!!.getPics().size == 0) {
            ToastUtils.showShortToast("请先选择游戏截图")
            return
        }
        if (tv_protocol.isChecked.not()) {
            ToastUtils.showShortToast("请先同意开发者协议")
            return
        }

        if (::mUploadDialog.isInitialized.not()) {
            mUploadDialog = UploadScheduleDialog()
        }

        // The callback is replaced on each submit so it captures the current state. The integer is
        // the action code reported by the dialog.
        mUploadDialog.setCallback {
            when(it) {
                0 -> {
                    // Disposing both uploads pauses the work in flight while the confirmation is
                    // shown.
                    uploadDisposable?.dispose()
                    urlDisposable?.dispose()
                    mUploadDialog.setDisabled(true)

                    DialogUtils.showConfirmDialog(requireContext(), "提示", "游戏上传中，确定要退出上传吗？", "不了", "确定",
                        object: DialogUtils.ConfirmCallback {
                            // Resuming re-uploads the package only if its URL was never received.
                            // Otherwise it goes straight to the images not yet in uploadedImages.
                            override fun onConfirm() {
                                mUploadDialog.setDisabled(false)

                                if (packageUrl.isEmpty()) {
                                    uploadPackage(mInstallGameEntity.gamePath ?: "")
                                } else {
                                    uploadImages(getUploadImageList())
                                }
                            }

                        },
                        object: DialogUtils.CancelListener {
                            override fun onCancel() {
                                mUploadDialog.dismiss()
                                activity?.finish()
                            }
                        }
                    )
                }

                1 -> {
                    mUploadDialog.dismiss()
                    activity?.finish()
                }

                // Opens a QQ chat with the support number from the settings, if the settings
                // provide one.
                2 -> {
                    BrowserLauncher.openQqChat(requireContext(), SettingsManager.getSettings()?.support?.qq)
                }
            }
        }

        mUploadDialog.show(childFragmentManager, "upload")
        // An empty path is passed when the entity has no gamePath, and ApkUploader decides how to
        // handle it.
        uploadPackage(mInstallGameEntity.gamePath ?: "")
    }

    override fun loadDone(data: Any?) {
        super.loadDone(data)
        // Closes the package picker whether or not data is an InstallGameEntity.
        suggestDialog?.cancel()
        if (data is InstallGameEntity) {
            mInstallGameEntity = data
            // Clearing the background and padding turns the picker button into a plain display of
            // the chosen package name.
            chooseGameLl.background = null
            chooseGameLl.setPadding(0, 0, 0, 0)
            chooseGameIconIv.visibility = View.GONE
            tv_choose.text = data.packageName
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker usually returns null data, so no request code is processed in that
        // case.
        if (data == null) {
            return
        }
        if (requestCode == 100 || requestCode == 101) {
            data.data?.let {
                val projection = arrayOf(MediaStore.MediaColumns.DATA)
                // Reads the MediaStore DATA column to turn the content URI into a file path,
                // because the adapters and uploader work with file paths.
                val cursor = requireContext().contentResolver.query(it, projection, null, null, null)
                cursor?.let { mCursor ->
                    mCursor.moveToFirst()
                    val imagePath = mCursor.getString(mCursor.getColumnIndex(projection[0]))
                    mCursor.close()
                    try {
                        val file = File(imagePath)
                        // 5242880 bytes is 5 × 1024 × 1024, so images over 5 MiB are rejected
                        // before they reach either adapter.
                        if (file.length() > 5242880) {
                            ToastUtils.showShortToast(getString(R.string.pic_max_hint, 5))
                        } else {
                            if (requestCode == 100) {
                                screenshotAdapter!!.addPic(imagePath)
                            } else {
                                iconAdapter!!.addPic(imagePath)
                            }
                        }
                    } catch (e: Exception) {
                        // Errors from reading the file show their message as a toast instead of
                        // crashing the result handler.
                        ToastUtils.showShortToast(e.message ?: "")
                    }
                }
            }
        } else if (requestCode == 103) {
            val packageName = data.getStringExtra("packageName") ?: ""
            val path = data.getStringExtra("path") ?: ""
            // The version is read from the installed package, while the size comes from the file
            // at the returned path.
            val version = PackageUtils.getInstalledVersionName(packageName)
            val size = File(path).length()
            // 1073741824 bytes is 1024³ (1 GiB). Larger packages are rejected and no entity is
            // stored.
            if (size > 1073741824) {
                ToastUtils.showShortToast(getString(R.string.apk_max_size_hint, 5))
                return
            }
            val entity = InstallGameEntity().apply {
                this.packageName = packageName
                this.gameSize = size
                this.gamePath = path
                gameVersion = version
            }
            mInstallGameEntity = entity
            // Routing through loadDone reuses the same UI update and dialog cancel as a pick from
            // the adapter list.
            loadDone(entity)
        }
    }

    override fun onBackPressed(): Boolean {
        // The screen closes without asking only when every field, choice, picture and tag is
        // empty. Any entered data leads to the confirmation.
        if (TextUtils.isEmpty(tv_choose.text.toString()) &&
            TextUtils.isEmpty(et_game_name.text.toString()) &&
            TextUtils.isEmpty(et_game_intro.text.toString()) &&
            TextUtils.isEmpty(gameDeveloperWordsEt.text.toString()) &&
            TextUtils.isEmpty(gameVideoPathEt.text.toString()) &&
            isOnline.isEmpty() &&
            language.isEmpty() &&
            gameType.isEmpty() &&
            iconAdapter!!.getPics().size <= 0 &&
            labels.size <= 0 &&
            screenshotAdapter!!.getPics().size <= 0) {
            return super.onBackPressed()
        }
        DialogUtils.showConfirmDialog(requireContext(),
            "提示",
            "确定要退出吗？已保存的内容将会消失",
            "不了",
            "确定",
            null,
            object : DialogUtils.CancelListener {
                override fun onCancel() {
                    activity?.finish()
                }
            }
        )
        // Returning true consumes the back press, so the screen stays until the confirmation
        // dialog finishes the activity.
        return true
    }

    /**
     * A fixed grid for the screenshot list, with vertical scrolling turned off.
     */
    class GameUploadFragmentOnViewCreatedInlinedApplyLambda1 internal constructor(context: Context?, spanCount: Int, fragment: GameUploadFragment) : GridLayoutManager(context, spanCount) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * A fixed grid for the icon list, with vertical scrolling turned off.
     */
    class GameUploadFragmentOnViewCreatedInlinedApplyLambda3 internal constructor(context: Context?, spanCount: Int, fragment: GameUploadFragment) : GridLayoutManager(context, spanCount) {

        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
