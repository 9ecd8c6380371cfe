/*
 * Drives AnswerDetailFragment's views from each answer-detail load result. On success it adds the
 * answer's nextId to the fragment's id list once and binds the entity. It then shows the detail,
 * hides loading and stops the fragment's thread pool after a delay, but only if the activity is
 * still alive. On failure it stops that pool at once. A 404 with a non-empty error body counts as
 * deleted content: the answer is removed from history and the page is replaced by a delete hint.
 * Any other error shows the answer container with the scroll view hidden, and either failure path
 * may hide the NormalActivity menu.
 */
package com.gh.gamecenter.qa.answer.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import base.lib.utils.ToastHelper
import com.gh.common.AppExecutors
import com.gh.common.history.HistoryManager
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.NormalActivity
import com.gh.gamecenter.network.Resource
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.ghyx.game.R
import java.io.IOException

class DetailObserver(val detailFragment: AnswerDetailFragment) : Observer<Resource<AnswerDetailEntity>> {
    override fun onChanged(it: Resource<AnswerDetailEntity>?) {
        // The scroll view is made visible before any branch, so a null resource leaves it visible
        // and changes nothing else.
        detailFragment.binding.scrollView.visibility = View.VISIBLE
        if (it != null) {
            if (it.onSuccess() != null) {
                val data = it.onSuccess()
                val nextId = data.nextId
                // An empty nextId means there is no next answer, and the contains check keeps a
                // reloaded answer from adding its nextId twice.
                if (nextId.isNotEmpty() && !detailFragment.answerIdList.answerIds.contains(nextId)) {
                        detailFragment.answerIdList.addAnswerId(nextId)
                }
                // The binding is set at once, while showAnswerDetail waits for the delayed task
                // below.
                detailFragment.binding.answerDetail = data
                AppExecutors.getInstance().execute(Runnable {
                        // The task may run after the fragment has detached, so activity is checked
                        // for null first, because requireActivity would throw on a detached
                        // fragment.
                        if (null != detailFragment.activity && !detailFragment.requireActivity().isFinishing) {
                            detailFragment.showAnswerDetail(data)
                            detailFragment.hideLoadingView()
                            detailFragment.threadPoolExecutor?.shutdownNow()
                        }
                    }, if (detailFragment.isFromCache) {
                        0L
                    } else {
                        1000L
                    }
                )

            } else if (it.onFailure() != null) {
                val error = it.onFailure()
                // shutdownNow interrupts running tasks and drops queued ones, and it runs on every
                // failure before the error is inspected.
                detailFragment.threadPoolExecutor?.shutdownNow()

                try {
                    // Reading errorBody().string() consumes the body and may throw IOException,
                    // which is caught below; a 404 with an empty body goes to the generic error
                    // branch.
                    if (error != null && error.code() == 404 && error.response()?.errorBody()!!.string().isNotEmpty()) {
                        HistoryManager.deleteAnswer(detailFragment.answerId)
                        detailFragment.binding.bottomController.root.visibility= View.GONE
                        detailFragment.deleteHintTv.setText(R.string.content_delete_hint)
                        detailFragment.deleteHintContainer.visibility=View.VISIBLE
                        detailFragment.answerContainer.visibility=View.GONE
                        detailFragment.binding.scrollView.visibility=View.GONE
                        detailFragment.binding.bottomDividerView.visibility = View.GONE
                        detailFragment.binding.bottomShadowView.visibility = View.GONE
                        // When shown as a dialog, the host activity gets RESULT_OK with the
                        // answerId extra, and confirming the alert finishes that activity;
                        // otherwise only a toast appears.
                        if (detailFragment.isInDialog) {
                            detailFragment.activity?.let { activity ->
                                val intent = Intent().apply {
                                    putExtra("answerId", detailFragment.answerId)
                                }
                                activity.setResult(Activity.RESULT_OK, intent)
                                DialogUtils.showAlertDialog(detailFragment.activity, "提示", "很抱歉，内容可能已被删除","关闭", null,object : DialogUtils.ConfirmCallback {
                                    override fun onConfirm() {
                                        activity.finish()
                                    }
                                }, null)
                            }
                        } else {
                            ToastHelper.showToast(detailFragment.context, R.string.content_delete_toast)
                        }
                    } else {
                        detailFragment.answerContainer.visibility=View.VISIBLE
                        detailFragment.binding.scrollView.visibility=View.GONE

                        detailFragment.binding.bottomController.root.visibility= View.GONE
                        detailFragment.binding.bottomDividerView.visibility = View.GONE
                        detailFragment.binding.bottomShadowView.visibility = View.GONE
                    }
                    // Runs after either failure branch, but only when shouldHideMenu is set and
                    // the host is a NormalActivity; a null menu is skipped.
                    if (detailFragment.activity is NormalActivity && detailFragment.shouldHideMenu) {
                        val activity: NormalActivity = detailFragment.activity as NormalActivity
                        activity.menu?.apply {
                            for (i in 0 until this.size()) {
                                this.getItem(i).isVisible = false
                            }
                        }
                    }
                }catch (ioException: IOException) {
                    ioException.printStackTrace()
                }
            }
        }
    }
}
