/*
 * Non-cancelable dialog that shows upload progress and passes taps back to its owner through
 * actionListener as plain integer codes. The binding is created in onCreateView, so setDisabled,
 * updateProgress and showUploadFailure may be called only after the view exists. showUploadFailure
 * switches the layout to its failure look and disables the progress bar.
 */
package com.gh.gamecenter.game.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.DialogUploadScheduleBinding
import com.ghyx.game.R

class UploadScheduleDialog : BaseDialogFragment() {
    /**
     * Because this is lateinit, touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogUploadScheduleBinding
    /**
     * Receives 0 from retryTv, 1 from percentTv and 2 from tipTv; with no listener set, a tap does
     * nothing beyond any event report.
     */
    var actionListener: ((Int) -> Unit)? = null

    private var disabled = false

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        binding.progressBar.isDisable(disabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_upload_schedule, container, false)
        return binding.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryTv.setOnClickListener {
            actionListener?.invoke(0)
            // The give-up event is reported after the listener runs, on every retry tap.
            MtaHelper.reportEvent("游戏上传", "游戏上传", "放弃上传")
        }
        binding.percentTv.setOnClickListener {
            actionListener?.invoke(1)
        }
        binding.tipTv.setOnClickListener {
            actionListener?.invoke(2)
        }
    }

    fun updateProgress(progress: Int) {
        // progress is scaled by 100/360 with integer division: 180 shows "50%", 360 shows "100%",
        // and 3 shows "0%".
        binding.progressBar.update(progress, "${progress * 100 / 360}%")
    }

    override fun onBack(): Boolean {
        // 拦截返回键事件
        return true
    }

    fun showUploadFailure() {
        MtaHelper.reportEvent("游戏上传", "游戏上传", "上传失败")
        binding.apply {
            // The failure look sets the uploading flag to true together with the failure icon and
            // text.
            uploading = true
            uploadIv.setImageDrawable(ContextCompat.a(requireContext(), R.drawable.ic_upload_failure))
            tvUpload.text = "游戏上传失败"
            progressBar.isDisable(true)
            a()
        }
    }

    private var viewCache: HashMap<Any, Any>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
