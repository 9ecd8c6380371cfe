/*
 * Handles the author follow button. It logs an event, then inside ifLoginWithContext either
 * follows the author at once, or asks for confirmation in a dialog before unfollowing.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class ArticleDetailContentViewHolderBindViewInlinedRunLambda6(private val binding: ItemArticleDetailContentBinding,
                                                              private val holder: ArticleDetailContentViewHolder,
                                                              private val entity: ArticleDetailEntity) : View.OnClickListener {
    override fun onClick(view: View) {
        MtaHelper.onEvent("帖子详情", "内容区域", "关注")
        binding.root.context.ifLoginWithContext("帖子详情-[关注]用户") {
            // The branch depends on the button's displayed text. Only the exact text "关注" triggers
            // a follow; any other label is treated as already following.
            if (binding.followBtn.text == "关注") {
                holder.viewModel.followUser()
            } else {
                // Unfollowing happens only in onConfirm. No listener is passed for the second
                // button, so choosing "暂不取消" leaves the follow in place.
                DialogUtils.showAlertDialog(binding.root.context,
                        "取消关注",
                        "确定要取消关注 ${entity.user.name} 吗？",
                        "确定取消",
                        "暂不取消",
                        object : DialogUtils.ConfirmListener {
                            override fun onConfirm() {
                                holder.viewModel.unfollowUser()
                            }

                        }, null)
            }
        }
    }

}
