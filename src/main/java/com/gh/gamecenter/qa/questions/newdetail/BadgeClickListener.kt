/*
 * Handles a click by showing a dialog for the question author's badge through
 * DialogUtils.showBadgeDialog. When the dialog's confirm callback fires, it opens the badge share
 * route with the author's id, name and icon, using the bound row's context.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity

internal class BadgeClickListener(private val binding: ItemArticleDetailContentBinding,
                                  holder: QuestionDetailViewHolder,
                                  private val entity: QuestionsDetailEntity) : View.OnClickListener {

    override fun onClick(view: View?) {
        DialogUtils.showBadgeDialog(binding.root.context, entity.user.badge, object : DialogUtils.ConfirmCallback {
            override fun onConfirm() {
                AppRouter.openBadgeShare(binding.root.context, entity.user.id, entity.user.name, entity.user.icon)
            }
        })
    }

}
