/*
 * On click, shows the author's badge dialog. Confirming the dialog logs two analytics events, one
 * of them naming the user as "name（id）", and then opens the badge page.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.ArticleDetailEntity

class ArticleDetailContentViewHolderBindViewInlinedRunLambda9(private val binding: ItemArticleDetailContentBinding,
                                                              private val holder: ArticleDetailContentViewHolder,
                                                              private val entity: ArticleDetailEntity) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogUtils.showBadgeDialog(binding.root.context, entity.user.badge, object : DialogUtils.ConfirmListener {
            override fun onConfirm() {
                MtaHelper.onEvent("进入徽章墙_用户记录",
                        "帖子详情",
                        "${entity.user.name}（${entity.user.id}）")
                MtaHelper.onEvent("徽章中心", "进入徽章中心", "帖子详情")

                // The user id comes from the view model's detailEntity and is null if that entity
                // or its user is null. The name and icon come from the captured entity.
                DirectUtils.openBadge(binding.root.context, holder.viewModel.detailEntity?.user?.id,
                        entity.user.name, entity.user.icon)
            }

        })
    }

}
