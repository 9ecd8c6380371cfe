/*
 * Handles a menu item on the question detail screen, choosing the action by the item's displayed
 * text. Delete asks for confirmation first and only then hides the question through the fragment's
 * view model. Complaint opens the suggestion screen prefilled with the question id. Edit opens the
 * moderator edit screen for a result. Any other text does nothing.
 */
package com.gh.gamecenter.qa.questions.detail

import com.gh.common.util.DialogUtils
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.suggest.SuggestType

internal class MenuItemClickHandler(private val entity: QuestionsDetailEntity, private val fragment: QuestionsDetailFragment) : (MenuItemEntity) -> Unit {
    override fun invoke(item: MenuItemEntity) {
        when (item.text) {
            "删除" -> DialogUtils.showConfirmDialog(fragment.requireContext(), "提示", "删除问题后，其中的所有回答都将被删除", "取消", "删除", EmptyCancelCallback.INSTANCE, object : DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    (fragment.viewModel as QuestionDetailViewModel).hideQuestion()
                }
            })
            "投诉" -> SuggestionActivity.startWithContent(fragment.context, SuggestType.normal, "report", "问题投诉（" + entity.id + "）：")
            "编辑" -> fragment.startActivityForResult(QuestionEditActivity.createModeratorEditIntent(fragment.requireContext(), fragment.questionsDetail!!), 111)
        }
    }
}
