/*
 * Reports progress for one image upload and chains the next upload until every path in picList has
 * a URL. Each success stores the URL in the view model's uploadedImages and picPathMap, then
 * either finishes and runs onComplete or calls uploadPic again with pendingPicPath. Progress text
 * compares uploadedImages.size with picList.size.
 */
package com.gh.gamecenter.qa.questions.edit

import com.gh.base.fragment.WaitingDialogFragment
import com.gh.common.util.UploadImageUtils
import com.fenvifen.utils.Utils
import retrofit2.HttpException

class QuestionEditViewModelUploadPicInlinedLetLambda1(
    private val picList: List<String>,
    private val viewModel: QuestionEditViewModel,
    private val picPath: String,
    private val onComplete: (() -> Unit)?
) :
    UploadImageUtils.OnUploadImageListener {

    override fun onProgress(current: Long, total: Long) {
        viewModel.loadingData.a(
            WaitingDialogFragment.WaitingDialogData(
                "正在上传图片（${viewModel.uploadedImages.size} / ${picList.size}）",
                true
            )
        )
    }

    override fun onSuccess(imageUrl: String) {
        viewModel.uploadedImages.add(imageUrl)
        viewModel.picPathMap[picPath] = imageUrl
        // Completion is judged by count only: with three paths in picList, the third stored URL
        // ends the chain.
        if (viewModel.uploadedImages.size == picList.size) {
            viewModel.loadingData.a(
                WaitingDialogFragment.WaitingDialogData(
                    "正在上传图片（${viewModel.uploadedImages.size} / ${picList.size}）",
                    false
                )
            )
            onComplete?.invoke()
        } else {
            // 继续上传
            val path = viewModel.pendingPicPath
            // A null pendingPicPath is passed on as an empty string.
            viewModel.uploadPic(path ?: "", onComplete)
        }
    }


    override fun onFailure(e: Throwable?) {
        // Clearing resets the count, so a retry starts again at 0 / n.
        viewModel.uploadedImages.clear()
        viewModel.loadingData.a(WaitingDialogFragment.WaitingDialogData("上传中...", false))
        // Only an HTTP 403 gets its own message; other HTTP codes and non-HTTP errors share the
        // network message.
        if (e is HttpException && e.code() == 403) {
            Utils.toast(viewModel.getApplication(), "图片违规")
        } else {
            Utils.toast(viewModel.getApplication(), "图片上传失败，请检查网络")
        }
    }

}
