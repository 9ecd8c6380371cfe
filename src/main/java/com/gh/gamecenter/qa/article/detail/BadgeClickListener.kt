/*
 * Shows the article author's badge dialog when clicked. Confirming the dialog records two tracking
 * events and then opens the badge share screen for that user.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

internal class BadgeClickListener(private val binding: ItemArticleDetailContentBinding, private val viewHolder: ArticleDetailViewHolder, private val entity: ArticleDetailEntity) : View.OnClickListener {

    override fun onClick(view: View) {
        DialogUtils.showBadgeDialog(binding.root.context, entity.user.badge, object : DialogUtils.ConfirmCallback {
            override fun onConfirm() {
                TrackUtils2.trackEvent("进入徽章墙_用户记录", "帖子详情", "${entity.user.name}（${entity.user.id}）")
                TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "帖子详情")
                // The user id comes from the view model's currently loaded article detail and is
                // null if none is loaded. The name and icon come from the entity given at
                // construction.
                AppRouter.openBadgeShare(binding.root.context, viewHolder.viewModel.articleDetail?.user?.id, entity.user.name, entity.user.icon)
            }
        })
    }

}
