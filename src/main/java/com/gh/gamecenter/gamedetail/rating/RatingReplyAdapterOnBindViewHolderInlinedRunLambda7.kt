package com.gh.gamecenter.gamedetail.rating

import android.view.View
import com.gh.common.constant.Constants
import com.gh.common.util.OptionDialogHelper
import com.gh.common.util.SimpleRequestHelper
import com.gh.common.util.copyTextAndToast
import com.gh.common.util.ifLoginWithContext
import com.gh.gamecenter.entity.RatingReplyEntity
import java.util.concurrent.atomic.AtomicReference

internal class RatingReplyAdapterOnBindViewHolderInlinedRunLambda7(
        private val options: ArrayList<String>,
        private val adapter: RatingReplyAdapter,
        private val reply: RatingReplyEntity,
        private val mVoted: AtomicReference<Boolean?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 标记为 true 时跳过这一次点击, 并复位标记
        if (mVoted.get() == true) {
            mVoted.set(false)
            return
        }
        OptionDialogHelper.showOptionDialog(adapter.adapterContext, options) { type ->
            when (type) {
                "回复" -> {
                    adapter.replyCallback.invoke(reply)
                }
                "复制" -> {
                    // Everything from an opening tag element through its closing tag is removed,
                    // inner text included, before the content is copied.
                    copyTextAndToast(reply.content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), ""))
                }
                "投诉" -> {
                    ifLoginWithContext(adapter.adapterContext, "游戏详情-评分-评论详情- 投诉评论") {
                        OptionDialogHelper.showOptionDialog(adapter.adapterContext, Constants.REPORT_LIST.toList()) { reportType ->
                            SimpleRequestHelper.reportGameCommentReply(adapter.itemList[0].gameEntity!!.id, adapter.itemList[1].ratingComment!!.id, reply.id, reportType)
                        }
                    }
                }
            }
        }
    }
}
