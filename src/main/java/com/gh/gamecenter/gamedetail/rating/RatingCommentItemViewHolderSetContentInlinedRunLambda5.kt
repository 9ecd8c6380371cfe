package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.view.View
import com.gh.base.BaseActivity
import com.gh.common.constant.Constants
import com.gh.common.util.MtaHelper
import com.gh.common.util.OptionDialogHelper
import com.gh.common.util.SimpleRequestHelper
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.copyTextAndToast
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.gh.gamecenter.manager.UserManager

internal class RatingCommentItemViewHolderSetContentInlinedRunLambda5(private val context: Context,
                                                                      private val holder: RatingCommentItemViewHolder,
                                                                      private val comment: RatingComment,
                                                                      private val path: String,
                                                                      private val entity: GameEntity?,
                                                                      private val entrance: String,
                                                                      private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        // Analytics events fire only for these two exact path strings; any other path skips
        // tracking but still shows the menu.
        if (path == "游戏详情：评分") {
            MtaHelper.onEvent("游戏详情_新", "评论Tab_更多按钮", entity?.name)
        }

        if (path == "折叠评论") {
            MtaHelper.onEvent("折叠评论", "点击更多", entity?.name)
        }

        // The second argument is true only when the comment's author id equals the logged-in user
        // id, which decides the menu the popup offers.
        holder.showMorePopWindow(v, (comment.user.id == UserManager.getInstance().userId)) {
            when (it) {
                "修改" -> {

                    if (path == "游戏详情：评分") {
                        MtaHelper.onEvent("游戏详情_新", "评论Tab_修改", entity?.name)
                    }

                    if (path == "折叠评论") {
                        MtaHelper.onEvent("折叠评论", "更多-修改", entity?.name)
                    }

                    // Throws if entity is null, so the edit option must only be reachable when a
                    // game entity was supplied.
                    val intent = RatingEditActivity.createIntent(context, entity!!, comment)
                    // Request code 224 and the adapter position travel together so the result can
                    // be matched back to this row.
                    SyncDataBetweenPageHelper.startActivityForResult2(context, intent, 224, position)
                }

                "投诉" -> {
                    if (path == "游戏详情：评分") {
                        MtaHelper.onEvent("游戏详情_新", "评论Tab_投诉", entity?.name)
                    }

                    if (path == "折叠评论") {
                        MtaHelper.onEvent("折叠评论", "更多-投诉", entity?.name)
                    }

                    // This local path shadows the field; the merged entrance and path is what the
                    // login check receives.
                    val path = BaseActivity.mergeEntranceAndPath(entrance, path)
                    // The report dialog opens only after login succeeds; the chosen reason is sent
                    // with the game id and comment id.
                    context.ifLoginWithContext(path) {
                        OptionDialogHelper.showOptionDialog(context,
                                Constants.REPORT_LIST.toList(), {
                            SimpleRequestHelper.reportGameComment(entity!!.id, comment.id, it)
                        })
                    }

                }

                "复制" -> {
                    if (path == "游戏详情：评分") {
                        MtaHelper.onEvent("游戏详情_新", "评论Tab_复制", entity?.name)
                    }

                    if (path == "折叠评论") {
                        MtaHelper.onEvent("折叠评论", "更多-复制", entity?.name)
                    }

                    // strip <tag> markup before copying the comment text
                    Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace(comment.content, "").copyTextAndToast()
                }
            }
        }
    }

}
