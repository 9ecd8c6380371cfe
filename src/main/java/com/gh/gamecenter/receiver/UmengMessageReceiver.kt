/*
 * Handles push-message broadcasts, choosing the action from the "type" extra. A "click" opens the
 * linked screen or the default page, reports the click to Umeng's tracker, uploads a click event
 * when the message and push ids are present, and finally marks the notification read.
 * "direct_only" does the same navigation and read-marking but skips both kinds of click reporting,
 * while "remove" only reports a dismissal. openLink maps each link type to one DirectUtils
 * navigation, and every screen opened here is tagged as coming from Umeng push.
 */
package com.gh.gamecenter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.gh.common.util.DirectUtils
import com.gh.common.util.PushHelper
import com.gh.gamecenter.entity.LinkEntity
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.entity.UMessage
import org.json.JSONObject

class UmengMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getStringExtra("type")
        val messageJson = intent.getStringExtra("message")
        val notificationMessageId = intent.getStringExtra("notification_message_id")

        // The message extra is parsed for every type, including "direct_only" and unknown types
        // that never use it.
        val message = UMessage(JSONObject(messageJson))

        // Any type other than the three handled here is ignored.
        when (action) {
            "click" -> {
                // When the link is missing or its target (LinkEntity.link) is "system", the default page opens
                // instead of a specific screen.
                val link = intent.getParcelableExtra<LinkEntity>("data")
                // 打开Link
                if (link != null && link.link != "system") {
                    openLink(context, link)
                } else {
                    openDefaultPage(context)
                }
                // 友盟统计
                UTrack.getInstance(context).trackMsgClick(message)
                // 上传点击事件
                val messageId = intent.getStringExtra("message_id")
                val pushId = intent.getStringExtra("push_id")
                // The click is uploaded only when both ids are non-empty. A missing registration
                // id is sent as an empty string rather than skipping the upload.
                if (!messageId.isNullOrEmpty() && !pushId.isNullOrEmpty()) {
                    // The device token is Umeng's registration id of this device.
                    sendClickEvent(context, ClickEvent(PushAgent.getInstance(context).registrationId
                            ?: "",
                            messageId, pushId))
                }

                // 上传点阅
                if (notificationMessageId.isNullOrEmpty()) {
                    return
                }
                // This point is reached only with a non-empty notification message id. The link
                // type goes along with it, and is the empty string when no link was sent.
                openByType(context, link?.type ?: "", notificationMessageId)
            }

            "direct_only" -> {

                // Performs the same navigation and read-marking as "click", but without Umeng
                // tracking or the click upload.
                val link = intent.getParcelableExtra<LinkEntity>("data")
                // 打开Link
                if (link != null && link.link != "system") {
                    openLink(context, link)
                } else {
                    openDefaultPage(context)
                }
                // 上传点阅
                if (notificationMessageId.isNullOrEmpty()) {
                    return
                }
                openByType(context, link?.type ?: "", notificationMessageId)
            }

            "remove" -> {
                // Only dismissal tracking runs here, with no navigation.
                UTrack.getInstance(context).trackMsgDismissed(message)
            }
            else -> {}
        }
    }

    private fun sendClickEvent(context: Context, event: ClickEvent) {
        PushHelper.uploadClickEvents(context, event)
    }

    /**
     * Both callers pass a notification message id already checked to be non-empty.
     */
    private fun openByType(context: Context, type: String, messageId: String?) {
        PushHelper.setNotificationMessageRead(context, type, messageId)
    }

    private fun openDefaultPage(context: Context) {
        DirectUtils.directToDefaultPage(context, "(友盟推送)")
    }

    private fun openLink(context: Context, link: LinkEntity) {
        // Every branch except "community_article" throws if the target (link) is null; "community_column"
        // also throws on a null community. Unknown types do nothing.
        when (link.type) {
            "answer" -> {
                val id = link.link
                DirectUtils.directToAnswer(context, id!!, "(友盟推送)", "推送通知")
            }
            "column" -> {
                val id = link.link
                DirectUtils.directToColumn(context, id!!, null, "(友盟推送)")
            }
            "question" -> {
                val id = link.link
                DirectUtils.directToQuestion(context, id!!, "(友盟推送)", "推送通知")
            }
            "article" -> {
                val articleId = link.link
                DirectUtils.directToArticle(context, articleId!!, "(友盟推送)")
            }
            "community_article" -> {
                val articleId = link.link
                // 这里community只要id值即可
                val targetId = link.community?.id ?: ""
                DirectUtils.directToCommunityArticle(context, articleId!!, targetId, "(友盟推送)", "推送通知")
            }
            "web" -> {
                val url = link.link
                DirectUtils.directToWeb(context, url!!, "(友盟推送)")
            }
            "game" -> {
                DirectUtils.directToGameDetail(context, link.link!!, "(友盟推送)")
            }
            "community_column" -> {
                DirectUtils.directToCommunityColumn(context, link.community!!, link.link!!, "(友盟推送)", "推送通知")
            }
            else -> {}
        }
    }

    /**
     * Bundles the three values uploaded for one click. It is built only when both the message id
     * and the push id are non-empty.
     */
    data class ClickEvent(var device_token: String, var msg_id: String, var push_id: String)
}
