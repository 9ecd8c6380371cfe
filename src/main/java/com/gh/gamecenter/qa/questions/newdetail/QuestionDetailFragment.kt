package com.gh.gamecenter.qa.questions.newdetail

import android.view.View
import com.gh.common.util.BbsTracker
import com.gh.common.util.ComplaintDialog
import com.gh.common.util.DialogBuilder
import com.gh.common.util.DialogUtils
import com.gh.common.util.runIfAuditPassed
import com.gh.common.util.runIfLoginInFragment
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity

/**
 * Holds the question detail screen's menu handling and invite button listener.
 */
class QuestionDetailFragment {
    private class MenuItemClickHandler constructor(private val source: String, val entity: QuestionsDetailEntity,
                                                   private val fragment: QuestionDetailFragment): (MenuItemEntity) -> Unit {
        override fun invoke(item: MenuItemEntity) {
            // Menu entries are matched on their display text, so renaming a menu label stops its
            // action here.
            when (item.text) {
                "投诉" -> {
                    // Only the complaint dialog needs a login; the click is tracked below even
                    // when the user is not logged in.
                    runIfLoginInFragment(fragment, "提问贴") {
                        val data = fragment.viewModel.detailEntity
                        ComplaintDialog.showComplaintDialog(data?.id ?: "")
                    }
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState("click_report", data?.user?.id ?: "", "提问帖",
                            data?.id ?: "", data?.community?.id ?: "", source)
                }
                "编辑" -> {
                    // The moderator edit screen is opened only when the current user moderates
                    // this question, otherwise the normal edit screen; 111 is the request code.
                    fragment.startActivityForResult(
                            if (entity.me.isModerator) QuestionEditActivity.createModeratorEditIntent(fragment.requireContext(), entity)
                            else QuestionEditActivity.createEditIntent(fragment.requireContext(), entity), 111)
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState("click_modification_question", data?.user?.id
                            ?: "", "提问帖", data?.id ?: "", data?.community?.id
                            ?: "", source)
                }
                "删除", "隐藏" -> {
                    // The same dialog serves both delete and hide, with the tapped label filled
                    // into the message and the confirm button.
                    DialogUtils.showWarningDialog(fragment.requireContext(), "提示", item.text + "问题后，其中的所有回答都将被" + item.text, "取消", item.text, {}, {
                        (fragment.mListViewModel as QuestionDetailViewModel).deleteQuestion()
                    })
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState("click_delete", data?.user?.id ?: "", "提问帖",
                            data?.id ?: "", data?.community?.id ?: "", source)
                }
                "已解决", "解决" -> {
                    // The prompt, the tracking event and the value sent to setFinish all flip on
                    // the current finish flag, so a single entry both marks and unmarks the
                    // question.
                    val text = if (!entity.finish) "该问题确定标记已解决？" else "该问题确定标记未解决？"
                    DialogBuilder.showCustomDialog(fragment.requireContext(), "提示", text, "确定", "取消", {
                        (fragment.mListViewModel as QuestionDetailViewModel).setFinish(!entity.finish)
                    })
                    val state = if (!entity.finish) "click_solve" else "click_resolved"
                    val data = fragment.viewModel.detailEntity
                    BbsTracker.logContentState(state, data?.user?.id
                            ?: "", "提问帖", data?.id ?: "", data?.community?.id
                            ?: "", source)
                }
            }
        }
    }

    private inner class InviteClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            // The invite screen opens only once the detail has loaded, and then only if
            // runIfAuditPassed accepts its status; a missing status is passed as an empty string.
            viewModel.detailEntity?.let {
                runIfAuditPassed(viewModel.detailEntity?.status ?: "") {
                    startActivity(QuestionsInviteActivity.createIntent(requireContext(), it, "$mEntrance+(问题详情)"))
                }
            }
        }
    }
}
