/*
 * Handles a tap on the follow button. It logs the tap, then requires login before acting. The
 * current button text, set by ArticleDetailViewHolder.updateFollowButton, decides between
 * following and unfollowing. Both actions go through the holder's view model, and the button text
 * is refreshed only when updateFollowButton is called.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.BbsTracker
import com.gh.common.util.runIfLogin
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class FollowClickListener(
        private val binding: ItemArticleDetailContentBinding,
        private val sectionName: String,
        private val holder: ArticleDetailViewHolder,
        private val article: ArticleDetailEntity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        TrackUtils2.logEvent("帖子详情", "内容区域", "关注")
        BbsTracker.logContentUser("click_article_detail_follow", article.user.id ?: "", "帖子", article.community.id, sectionName)
        // The tracking events are logged even when the user is not logged in. Only the follow or
        // unfollow action waits for login.
        binding.root.context.runIfLogin("帖子详情-[关注]用户") {
            // Any text other than exactly "关注", such as "已关注", is treated as already followed.
            if (binding.followBtn.text == "关注") {
                holder.viewModel.followAuthor()
            } else {
                // Unfollowing needs confirmation. Only onConfirm calls unfollowAuthor, and the
                // cancel action is given no callback.
                DialogUtils.showCancelDialog(binding.root.context, "取消关注", "确定要取消关注 ${article.user.name} 吗？", "确定取消", "暂不取消", object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        holder.viewModel.unfollowAuthor()
                    }
                }, null)
            }
        }
    }

}
