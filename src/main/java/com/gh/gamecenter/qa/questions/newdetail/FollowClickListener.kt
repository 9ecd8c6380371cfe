/*
 * Follows or unfollows the question's author when the follow button is tapped, with all of the
 * work placed inside a runIfLogin block.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.view.View

import com.gh.common.util.BbsTracker
import com.gh.common.util.DialogUtils
import com.gh.common.util.runIfLogin
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity

internal class FollowClickListener(private val binding: ItemArticleDetailContentBinding,
                          private val forumName: String,
                          private val holder: QuestionDetailViewHolder,
                          private val question: QuestionsDetailEntity) : View.OnClickListener {

    override fun onClick(view: View) {
        binding.root.context.runIfLogin("问题详情-[关注]用户") {
            // The choice depends on the label that updateFollowState wrote. 关注 calls follow at
            // once, and any other label first shows a confirm dialog, calling unfollow only on
            // confirm.
            if (binding.followBtn.text == "关注") {
                holder.viewModel.follow()
            } else {
                DialogUtils.showAlertDialog(binding.root.context, "取消关注", "确定要取消关注 ${question.user.name} 吗？",
                        "确定取消", "暂不取消", object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        holder.viewModel.unfollow()
                    }
                }, null)
            }
            // The event is logged on every tap that reaches this block, before any unfollow is
            // confirmed, and a null user id is sent as an empty string.
            BbsTracker.logContentEvent("click_question_detail_follow", question.user.id
                    ?: "", "提问帖", question.community.id, forumName)
        }
    }
}
