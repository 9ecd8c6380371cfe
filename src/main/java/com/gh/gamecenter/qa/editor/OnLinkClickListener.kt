/*
 * Exposes two methods to JavaScript in a WebView: clicks on inserted links and on inserted videos
 * arrive as JSON strings. JavascriptInterface methods are called off the main thread, so each call
 * is moved to the UI executor before it touches Activities or toasts. The parsed item type or
 * video status then decides which screen opens or which toast appears. Any exception from parsing
 * or launching is caught and printed, so a bad payload has no visible effect.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.webkit.JavascriptInterface

import com.gh.base.BaseActivity
import com.gh.common.AppExecutor
import com.gh.common.util.DirectUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.MtaEvent
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.EditorInsertEntity
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.fenvifen.utils.Utils

/**
 * entrance and path are forwarded to the launched screens, with a per-kind suffix appended to
 * path; event, when present, is reported on every video click.
 */
class OnLinkClickListener(val context: Context,
                          val entrance: String,
                          val path: String,
                          val event: MtaEvent? = null) {

    @JavascriptInterface
    fun onClick(content: String) {
        AppExecutor.uiExecutor.execute {
            try {
                val entity = GsonUtils.fromJson(content, EditorInsertEntity::class.java)
                // Unknown types do nothing. "community_article" needs communityId and id to be
                // non-null; otherwise !! throws and the catch below absorbs it.
                when (entity.type) {
                    "game" -> GameDetailActivity.startWithGameId(context, entity.id, BaseActivity.mergeEntranceAndPath(entrance, "$path-链接"))
                    "answer" -> context.startActivity(AnswerDetailActivity.getIntent(context, entity.id, entrance, "$path-链接"))
                    "community_article" -> {
                        // The payload carries only the community id, so the name is left empty.
                        val communityEntity = CommunityEntity(entity.communityId!!, "")
                        context.startActivity(ArticleDetailActivity.getIntent(context, communityEntity, entity.id!!, entrance, "$path-链接"))
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun onVideoClick(content: String) {
        AppExecutor.uiExecutor.execute {
            try {
                // The event is sent before parsing, so it is logged even when the JSON is invalid.
                if (event != null) {
                    MtaHelper.onEvent(event.name, event.key, event.value)
                }
                val entity = GsonUtils.fromJson(content, MyVideoEntity::class.java)
                // Only a "pass" video opens, with a missing id turned into an empty string;
                // statuses other than the three listed do nothing.
                when (entity.status) {
                    "pass" -> {
                        DirectUtils.openVideoWithReferer(context, entity.id ?: "", VideoDetailContainerViewModel.Location.VIDEO_HOT.value, false, entrance = entrance, path = "$path-视频")
                    }
                    "fail" -> Utils.toast(context, "视频审核未通过")
                    "pending" -> Utils.toast(context, "视频正在审核中")
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
