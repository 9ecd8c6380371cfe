/*
 * Lets the user preview a background image on two mock screens, adjust its opacity and blur with
 * seek bars, and upload the result as their profile background. A local image path and an optional
 * BackgroundImageEntity arrive in the arguments. onViewCreated decodes the path into sourceBitmap,
 * applyBlur derives previewBitmap from it, and onActivityResult replaces both after a fresh pick
 * and clip. Committing writes previewBitmap, with opacity applied, to a cache file and uploads it
 * through ImageUploader, then sends the URL and slider values through UserInfoViewModel. The
 * backgroundUpdates observer then finishes the activity once the update succeeds.
 */
package com.gh.gamecenter.personalhome.background

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.util.ActionTracker
import com.gh.common.util.DensityUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.HashUtils
import com.gh.common.util.ImageFileUtils
import com.gh.common.util.ImageUploader
import com.gh.common.util.PermissionUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.ToastUtils2
import com.gh.common.util.doOnSeekBarChangeListener
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.observeNonNull
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.databinding.FragmentBackgroundPreviewBinding
import com.gh.gamecenter.entity.BackgroundImageEntity
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.login.UserInfoViewModel
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import retrofit2.HttpException

class BackgroundPreviewFragment : BaseFragment<Any>() {

    private lateinit var binding: FragmentBackgroundPreviewBinding
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * Stays empty when the argument is absent; its MD5 names the cache file written on commit, and
     * a later pick-and-clip does not change it.
     */
    private var localPath: String = ""
    private var backgroundEntity: BackgroundImageEntity? = null
    private lateinit var userViewModel: UserInfoViewModel
    /**
     * The unblurred decoded image; every blur is computed from this so blurs never stack.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * What the two preview views show after a blur and what the commit button uploads.
     */
    private var previewBitmap: Bitmap? = null

    override fun getInflatedLayout(): View {
        binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.fragment_background_preview, null, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Handles a two-stage flow: 101 is the picker result started by requestStoragePermission, and
     * 100 is the result of BackgroundClipActivity, which returns the clipped file path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val selectList = Matisse.obtainPathResult(data)

            if (selectList.size > 0) {
                // Only the first selected image is clipped, even when several are picked.
                startActivityForResult(BackgroundClipActivity.newIntent(requireContext(), selectList[0], mEntrance), 100)
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                sourceBitmap = ImageFileUtils.decodeBitmapFromPath(it.getStringExtra("result_clip_path"), Bitmap.Config.ARGB_8888)
                sourceBitmap?.let { sb ->
                    val blurRadius = binding.blurSeek.progress
                    // Reapplies the current blur slider value so the new image matches the
                    // controls; a value of 0 gives a plain copy.
                    previewBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && blurRadius != 0) {
                        ImageFileUtils.blurBitmap(requireContext(), sb, blurRadius)
                    } else {
                        Bitmap.createBitmap(sb)
                    }
                    binding.mineGhIv.setImageBitmap(previewBitmap)
                    binding.personalHomeIv.setImageBitmap(previewBitmap)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same arguments are read again in onViewCreated, so both stay correct when the view
        // is recreated.
        localPath = arguments?.getString("local_path") ?: ""
        backgroundEntity = arguments?.getParcelable(BackgroundImageEntity::class.java.simpleName)

        userViewModel = ViewModelProviders.of(this, UserInfoViewModel.UserInfoViewModelFactory(HaloApp.getInstance().application)).get(UserInfoViewModel::class.java)
        // Every emission dismisses the loading dialog; only true sets RESULT_OK and closes the
        // activity.
        userViewModel.backgroundUpdates.observeNonNull(this) {
            loadingDialog?.dismiss()
            if (it) {
                ActionTracker.trackAction("update_user_background")
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()

                // Resetting to false lets the observer run once more as a no-op, so the same
                // success is not handled twice.
                userViewModel.backgroundUpdates.value = false
            }
        }

        // Lay out the preview once the views have been measured
        Looper.myQueue().addIdleHandler {
            updatePreviewLayout()
            // Returning false removes the idle handler, so the layout pass runs only once.
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bitmaps are decoded again in onViewCreated when a new view is built.
        sourceBitmap = null
        previewBitmap = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localPath = arguments?.getString("local_path") ?: ""
        backgroundEntity = arguments?.getParcelable(BackgroundImageEntity::class.java.simpleName)
        sourceBitmap = ImageFileUtils.decodeBitmapFromPath(localPath, Bitmap.Config.ARGB_8888)
        // If decoding fails, the method returns before initListener runs, so the screen has no
        // working controls.
        if (sourceBitmap == null) {
            return
        }
        // Starts as an unblurred copy so committing without touching the blur slider still has a
        // bitmap to upload.
        previewBitmap = Bitmap.createBitmap(sourceBitmap!!)
        binding.mineGhIv.setImageBitmap(sourceBitmap)
        binding.personalHomeIv.setImageBitmap(sourceBitmap)

        // Uses the same width threshold as updatePreviewLayout; the two must agree or the margins
        // will not match the drawables.
        if (DensityUtils.getScreenWidth(requireContext(), DensityUtils.getDeviceDensity()) > 640) {
            binding.previewMineIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.preview_mine_full))
            binding.shareIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.preview_home_full))
        } else {
            binding.previewMineIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.preview_mine))
            binding.shareIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.preview_home))
        }
        binding.normalTitle.text = "预览"
        // Runs before the saved values are restored below, so the progress listeners are already
        // attached when those values are set.
        initListener()

        val userInfo = UserManager.getInstance().userInfo
        val userBackground = userInfo?.background
        backgroundEntity?.let {
            // Only when the entity is the user's current background are its saved opacity and blur
            // restored and the button labelled as in use; blur is restored only for values 1 to
            // 25.
            if (it.id == userBackground?.id) {
                binding.alphaSeek.progress = userBackground.opacity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && 1 <= userBackground.blur && userBackground.blur <= 25) {
                    binding.blurSeek.progress = userBackground.blur
                    applyBlur()
                }
                binding.commitTv.text = "使用中"
            }
        }
    }

    private fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Maps progress to view alpha, for example 60 gives 0.6; the same progress is applied to
        // the pixels on save.
        binding.alphaSeek.doOnSeekBarChangeListener(onProgressChanged = {
            binding.mineGhIv.alpha = it / 100f
            binding.personalHomeIv.alpha = it / 100f
            updateCommitButton()
        })

        // Blur is rebuilt only when the drag ends, because each blurBitmap call makes a new
        // bitmap; progress changes only refresh the button state.
        binding.blurSeek.doOnSeekBarChangeListener(onProgressChanged = {
            updateCommitButton()
        }, onStopTrackingTouch = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                applyBlur()
            } else {
                ToastUtils2.showShortToast("系统版本太低")
            }
        })

        binding.changeBackgroundTv.setOnClickListener {
            // With no entity the image came from the device, so a new one is picked; otherwise the
            // user goes back to the previous screen.
            if (backgroundEntity == null) {
                requestStoragePermission(requireActivity())
            } else {
                requireActivity().finish()
            }
        }

        binding.commitTv.setOnClickListener {
            PermissionUtils.ensureStoragePermission(requireContext(), object : SimpleCallback {
                override fun onCallback() {
                    previewBitmap?.let {
                        // The name comes from the MD5 of localPath, so repeated commits for the
                        // same path overwrite one WEBP file in the cache.
                        val filePath = requireContext().cacheDir.absolutePath + File.separator + HashUtils.md5String(localPath) + ".webp"
                        saveAndUpload(filePath, it)
                    }
                }
            })
        }
    }

    /**
     * Computes how tall the mock image renders at the view's width and aligns the background views
     * and the button with it. For example, width 360 and ratio 0.5625 give an actual height of
     * 640; a view height of 700 gives a top offset of 30, so the backgrounds get a 30px + 1dp top
     * margin and the button gets 640 + 30 + 26dp.
     */
    fun updatePreviewLayout() {
        val heightRatio =
                if (DensityUtils.getScreenWidth(requireContext(), DensityUtils.getDeviceDensity()) > 640) {
                    0.46153846f
                } else {
                    0.5625f
                }
        val ivHeight = binding.previewMineIv.height
        val ivWidth = binding.previewMineIv.width
        val ivActualHeight = ivWidth / heightRatio
        val topOffset = (ivHeight - ivActualHeight) / 2f
        // Despite its name, this is the top offset truncated to whole pixels; it is negative when
        // the view is shorter than the computed height.
        val ratio = topOffset.toInt()

        var layoutParams = binding.mineGhIv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ratio + dpToPxFromApp(1f)
        binding.mineGhIv.layoutParams = layoutParams

        layoutParams = binding.personalHomeIv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ratio + dpToPxFromApp(1f)
        binding.personalHomeIv.layoutParams = layoutParams

        layoutParams = binding.changeBackgroundTv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = (ivActualHeight + topOffset + dpToPxFromApp(26f)).toInt()
        binding.changeBackgroundTv.layoutParams = layoutParams

        // The containers are made visible only after their margins are set.
        binding.mineContainer.visibility = View.VISIBLE
        binding.homeContainer.visibility = View.VISIBLE
        binding.changeBackgroundTv.visibility = View.VISIBLE
    }

    @SuppressLint("CheckResult")
    fun saveAndUpload(filePath: String, sourceBitmap: Bitmap) {
        loadingDialog = LoadingDialogFragment.newInstance("加载中...")
        loadingDialog?.show(childFragmentManager, null)
        val single = Single.just(sourceBitmap)
                .map {
                    // At progress 100 the alpha pass is skipped; any other value is given to
                    // applyAlpha.
                    if (binding.alphaSeek.progress != 100) {
                        ImageFileUtils.applyAlpha(sourceBitmap, Bitmap.Config.ARGB_8888, binding.alphaSeek.progress)
                    } else {
                        it
                    }
                }
                .map {
                    // Write the processed bitmap to the cache file and pass its path on
                    FileOutputStream(File(filePath)).use { stream ->
                        it.compress(Bitmap.CompressFormat.WEBP, 100, stream)
                    }
                    // The file path, not the bitmap, is passed on to the upload step.
                    filePath
                }
                .flatMap {
                    uploadUserBackground(it)
                }
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    loadingDialog?.dismiss()
                    // Keeps the selected entity's id, or an empty id for a local image, and pairs
                    // the uploaded URL with the current slider values.
                    val background = BackgroundImageEntity(backgroundEntity?.id
                            ?: "", it, opacity = binding.alphaSeek.progress, blur = binding.blurSeek.progress)
                    // Success is reported later through backgroundUpdates, whose observer closes
                    // the screen.
                    userViewModel.updateUserInfo(GsonUtils.toJson(background), "background")
                }) {
                    // On failure the dialog is dismissed and the user stays on the screen to
                    // retry.
                    loadingDialog?.dismiss()
                }
    }

    fun requestStoragePermission(activity: Activity) {
        PermissionUtils.ensureStoragePermission(activity, object : SimpleCallback {
            override fun onCallback() {
                // The picker result comes back to onActivityResult with request code 101.
                Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .originalEnable(true)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .forResult(101)
            }
        })
    }

    /**
     * Turns the callback-based upload into a Single: onSuccess emits the image URL, and onError
     * always forwards the error after an optional toast. Progress callbacks are ignored.
     */
    fun uploadUserBackground(filePath: String): Single<String> {
        return Single.create { emitter ->
            ImageUploader.uploadImageFile(ImageUploader.UploadType.user_background, filePath, object : ImageUploader.UploadListener {
                override fun onProgress(progress: Long, total: Long) {

                }

                override fun onSuccess(imageUrl: String) {
                    emitter.onSuccess(imageUrl)
                }

                override fun onError(error: Throwable) {
                    if (error is HttpException) {
                        val response = error.response()
                        // Reading the error body consumes it, so it is parsed only once, here.
                        val body = response?.errorBody()?.string()
                        val ret = body?.let {
                            try {
                                GsonUtils.getGson().fromJson<ErrorEntity>(it, object : TypeToken<ErrorEntity>() {}.type)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                // A body that cannot be parsed yields null, and then no toast is
                                // shown.
                                null
                            }
                        }
                        // Only this error code shows the image-rejection toast; other errors fail
                        // with no message.
                        if (ret?.code == 403033) {
                            toast("图片违规")
                        }
                    }
                    emitter.onError(error)
                }
            })
        }
    }

    fun applyBlur() {
        // Does nothing if decoding failed earlier.
        sourceBitmap ?: return
        val blurRadius = binding.blurSeek.progress
        // Radius 0 gives an unblurred copy, so lowering the slider back to 0 undoes any blur.
        previewBitmap = if (blurRadius == 0) {
            Bitmap.createBitmap(sourceBitmap!!)
        } else {
            ImageFileUtils.blurBitmap(requireContext(), sourceBitmap!!, blurRadius)
        }
        binding.mineGhIv.setImageBitmap(previewBitmap)
        binding.personalHomeIv.setImageBitmap(previewBitmap)
    }

    /**
     * Acts only when the entity is the user's current background: the button is disabled while
     * both sliders match the saved opacity and blur, and enabled as soon as either differs. For
     * other entities the button is left unchanged.
     */
    fun updateCommitButton() {
        val userInfo = UserManager.getInstance().userInfo
        val userBackground = userInfo?.background
        backgroundEntity?.let {
            if (it.id == userBackground?.id) {
                if (binding.alphaSeek.progress == userBackground.opacity
                        && binding.blurSeek.progress == userBackground.blur) {
                    binding.commitTv.isEnabled = false
                    binding.commitTv.text = "使用中"
                } else {
                    binding.commitTv.text = "使用"
                    binding.commitTv.isEnabled = true
                }
            }
        }
    }
}
