/*
 * Handles a tap on one entry of the article detail's more-options popup by closing the popup and
 * then choosing an action from the entry's text: report, edit, delete after confirmation, or
 * highlight, all through the owning fragment and its view model.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.suggest.SuggestType

internal class ArticleDetailFragmentShowMoreItemDialogInlinedForEachIndexedLambda1(
    private val menuItem: MenuItemEntity,
    private val fragment: ArticleDetailFragment,
    private val layout: LinearLayout,
    private val popupWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismissed before the branch, so the popup closes whatever the entry.
        popupWindow.dismiss()
        // Matching is on the exact displayed text, and any other text does nothing more.
        when (menuItem.text) {
            "投诉" -> SuggestionActivity.startSuggestionActivity(fragment.requireContext(), SuggestType.normal, "report", "帖子投诉（${fragment.viewModel.articleId}）：")
            "编辑" -> {
                // Edit and highlight throw NullPointerException while the article detail is still
                // null; 123 is the request code the fragment's result handling must match.
                fragment.startActivityForResult(ArticleEditActivity.getIntent(
                        fragment.requireContext(),
                        fragment.viewModel.articleDetailEntity ?: throw NullPointerException()),
                        123)
            }
            "删除" -> {
                val title = "提示"
                val subTitle = "删除帖子后，其中的所有评论及回复都将被删除"
                // Cancel uses the shared no-op listener, so only confirming deletes.
                DialogUtils.showAlertDialog(fragment.requireContext(), title, subTitle, "取消", "删除", ArticleDetailFragmentShowMoreItemDialogClosure1x1x1, object: DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        // Needs the loaded detail for its community id.
                        fragment.viewModel.hideArticle(fragment.viewModel.articleDetailEntity!!.community.id, fragment.viewModel.articleId)
                    }
                })
            }
            "加精" -> {
                fragment.showHighlightDialog(fragment.viewModel.articleDetailEntity ?: throw NullPointerException())
            }
        }
    }
}
