package com.gh.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View

import androidx.core.app.NotificationCompat

import com.gh.common.notifier.Notifier
import com.gh.common.util.EntranceUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.gamecenter.entity.MessageEntity
import com.gh.gamecenter.entity.PushEntity
import com.gh.gamecenter.entity.PushMessageEntity
import com.gh.gamecenter.entity.PushMessageUnreadEntity
import com.gh.gamecenter.entity.PushNotificationEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.message.MessageUnreadRepository
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.receiver.UmengMessageReceiver
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.Response
import com.ghyx.game.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.message.UmengMessageService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

class GHUmengNotificationService : UmengMessageService() {

    /**
     * These tag names double as SharedPreferences keys that hold each tag's last-used time.
     */
    private val tags: Array<String> = arrayOf("GH_UMENG_TAG_1", "GH_UMENG_TAG_2", "GH_UMENG_TAG_3")
    private val gson = Gson()

    override fun onMessage(context: Context, intent: Intent) {
        val message = intent.getStringExtra("body")
        val messageFromSystem = intent.getBooleanExtra("message_from_system", false)
        try {
            // An unparsable body yields null and the message is ignored. The outer try stops any
            // failure in handling from escaping onMessage.
            val pushEntity = try {
                GsonUtils.gson.fromJson<PushEntity>(message, object : TypeToken<PushEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (pushEntity != null) {
                handlePushData(context, pushEntity, message ?: "", messageFromSystem)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handlePushData(context: Context, pushEntity: PushEntity, message: String, messageFromSystem: Boolean) {
        val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (pushEntity.displayType == "notification") {
            // 友盟通知栏消息
            val pushNotificationEntity = try {
                // If the notification payload fails to parse, the link and ids below become null,
                // but the notification is still built from pushEntity.body.
                GsonUtils.gson.fromJson<PushNotificationEntity>(message, object : TypeToken<PushNotificationEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val notiData = pushNotificationEntity?.extra?.data
            // A message flagged as coming from the system posts no notification here. It is
            // broadcast straight to the receiver as "direct_only" with the link and message id.
            if (messageFromSystem) {
                // 处理_from_system情况
                val intent = Intent()
                intent.setClass(context, UmengMessageReceiver::class.java)
                intent.putExtra("data", notiData?.link)
                intent.putExtra("type", "direct_only")
                intent.putExtra("message", message)
                intent.putExtra("notification_message_id", notiData?.messageId)
                context.sendBroadcast(intent)
                return
            }

            // 处理系统消息私密权限
            notiData?.link?.let {
                // Links that target "system" are dropped while no user is logged in, so no
                // notification is posted for them.
                if (it.link == "system" && !UserManager.getInstance().isLogin) {
                    return
                }
            }

            val clickIntent = Intent()
            val cancelIntent = Intent()
            clickIntent.setClass(context, UmengMessageReceiver::class.java)
            clickIntent.putExtra("data", notiData?.link)
            clickIntent.putExtra("message", message)
            clickIntent.putExtra("message_id", pushNotificationEntity?.msgId)
            clickIntent.putExtra("push_id", notiData?.pushId)
            clickIntent.putExtra("notification_message_id", notiData?.messageId)
            clickIntent.putExtra("type", "click")
            cancelIntent.setClass(context, UmengMessageReceiver::class.java)
            cancelIntent.putExtra("type", "remove")
            cancelIntent.putExtra("message", message)

            // The click and delete intents use request codes one apart so the system keeps two
            // separate PendingIntents. FLAG_UPDATE_CURRENT replaces the extras when a code is
            // reused.
            val contentIntent = PendingIntent.getBroadcast(context, System.currentTimeMillis().toInt(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val deleteIntent = PendingIntent.getBroadcast(context, System.currentTimeMillis().toInt() + 1, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a notification needs its channel. Creating a channel that
                // already exists has no effect, so this runs on every message.
                notificationManager.createNotificationChannel(NotificationChannel(PUSH_HALO_CHANNEL, PUSH_HALO_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
            }
            val notification = NotificationCompat.Builder(context, PUSH_HALO_CHANNEL).setSmallIcon(R.drawable.ic_notification).setTicker(pushEntity.body?.ticker).setContentTitle(pushEntity.body?.title).setContentText(pushEntity.body?.text).setContentIntent(contentIntent).setDeleteIntent(deleteIntent).build()
            // The notification is removed when tapped. Dismissing it instead fires deleteIntent
            // with type "remove".
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

            val tag = pickNotificationTag(context)
            // Every notification uses the fixed id 2015, so the tag alone tells them apart. With
            // three tags, at most three are shown at once, and a fourth replaces the oldest.
            notificationManager.notify(tag, 2015, notification)

        } else if (UserManager.getInstance().isLogin && HALO_MESSAGE_DIALOG == pushEntity.body?.custom) {

            // 推送消息中心新消息
            if (MessageUnreadRepository.instance.getUnreadData() != null) {
                val pushMessageEntity: PushMessageEntity? = gson.fromJson(message, PushMessageEntity::class.java)
                val messageData: MessageEntity? = pushMessageEntity?.extra?.data
                val messageType: String = if ("answer" == messageData?.type) {
                    "回答了你的问题"
                } else {
                    "回答了你关注的问题"
                }
                // The user name is cut to 8 characters before the action text is appended, keeping
                // the in-app banner title short.
                val title: String = StringUtils.truncate(messageData?.userEntity?.name, 8) + messageType

                // The in-app banner is shown only when a usable top activity exists. Otherwise
                // this message posts nothing.
                val currentActivity = CurrentActivityHolder.getCurrentActivity()
                if (currentActivity != null && !currentActivity.isFinishing) {
                    // The answer id and the title make the key under which a shown banner is
                    // remembered, so the same push is not shown twice.
                    val viewedKey = "${messageData?.answer?.id}$title"
                    if (Notifier.isUnviewed(viewedKey)) {
                        Notifier.with(currentActivity)
                                .setText(title)
                                .setDuration(5000L)
                                .setIcon(messageData?.userEntity?.icon)
                                .setOnClickListener(View.OnClickListener {
                                    val bundle = Bundle()
                                    bundle.putString("answerId", messageData?.answer?.id)
                                    bundle.putString("entrance", "(友盟推送)")
                                    bundle.putString("to", AnswerDetailActivity::class.java.name)
                                    EntranceUtils.startPage(context, bundle)
                                    MtaHelper.onEvent("消息弹窗", messageType, "Does not contains any parameter.")
                                    val requestJson = JSONObject()
                                    requestJson.put("type", messageType)
                                    val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
                                    // After the banner is tapped, the message is marked read on
                                    // the server. The unread counts are refreshed only on success,
                                    // and failures are just logged.
                                    RetrofitManager.getInstance(this@GHUmengNotificationService.getApplication()).getApi().postMessageRead(UserManager.getInstance().accessTokenValue, messageData?.id, body)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(object : Response<ResponseBody>() {
                                                override fun onResponse(body: ResponseBody?) {
                                                    super.onResponse(body)
                                                    MessageUnreadRepository.instance.loadMessageUnreadData()
                                                }

                                                override fun onFailure(e: HttpException?) {
                                                    e?.printStackTrace()
                                                }
                                            })
                                    // The banner is dismissed right after the request is started,
                                    // without waiting for the response.
                                    Notifier.dismiss()
                                })
                                .show(false, 0L)
                        Notifier.markViewed(viewedKey)
                    }
                }
            }
        } else if (HALO_MESSAGE_CENTER == pushEntity.body?.custom) {
            // 推送消息中心新消息
            val pushMessageUnreadEntity: PushMessageUnreadEntity? = gson.fromJson(message, PushMessageUnreadEntity::class.java)
            //有新消息时，刷新消息中心
            if (pushMessageUnreadEntity?.extra?.data != null) {
                // A message-center push only triggers an unread refresh, and only when its payload
                // carries data.
                MessageUnreadRepository.instance.loadMessageUnreadData()
            }
        }
    }

    /**
     * 选取适当通知栏tag
     * 循环利用，最多展示三条
     */
    private fun pickNotificationTag(context: Context): String {
        val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()

        val priorityQueue = hashMapOf<Long, String>()

        for (tag in tags) {
            val value = sp.getLong(tag, 0L)
            // A stored value of zero means this tag has never been used, so it is claimed and
            // stamped right away.
            if (value == 0L) {
                editor.putLong(tag, System.currentTimeMillis()).apply()
                return tag
            }

            priorityQueue[value] = tag
        }

        // When all three tags are in use, the one with the oldest timestamp is reused and
        // restamped. For example, stamps 100, 200 and 300 pick the first tag. If two tags share a
        // timestamp, the map keeps only the later tag for that key.
        val minTag = priorityQueue[Collections.min(priorityQueue.keys)]
        editor.putLong(minTag, System.currentTimeMillis()).apply()
        return if (TextUtils.isEmpty(minTag)) tags[0] else minTag!!
    }

    companion object {
        private const val PUSH_HALO_CHANNEL = "Halo_Push"
        private const val HALO_MESSAGE_CENTER = "HALO_MESSAGE_CENTER"
        private const val HALO_MESSAGE_DIALOG = "HALO_MESSAGE_DIALOG"
    }
}
