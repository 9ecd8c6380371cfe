package com.gh.common.im

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.gh.base.CurrentActivityHolder
import com.ghyx.game.R
import com.m7.imkfsdk.chat.ChatActivity
import com.moor.imkf.IMChatManager

/**
 * Reacts to new chat messages by showing the floating window and, unless the chat screen is open,
 * posting a notification. The "action_finish" action hides the window.
 */
class ImReceiver: BroadcastReceiver() {
    private var notificationManager: NotificationManager? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        if (intent.action == IMChatManager.NEW_MSG_ACTION) {

            // The manager is looked up on every new-message broadcast and kept in a field for the
            // rest of this call.
            notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // When the chat screen is already in front, no notification is posted. The window is
            // enabled but its dot is turned off at once, since the user is reading the messages.
            if (CurrentActivityHolder.getCurrentActivity() is ChatActivity) {
                ImManager.showFloatingWindow()

                ImManager.setFloatingDotEnabled(false)
            } else {

                val chatIntent = Intent(context!!.applicationContext,
                        ChatActivity::class.java)
                chatIntent.putExtra("PeerId", "")
                chatIntent.putExtra("type", "peedId")
                // NEW_TASK is needed because the activity is started from a non-activity context
                // through the PendingIntent.
                chatIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK


                // Request code 0 with FLAG_UPDATE_CURRENT means repeated messages reuse one
                // PendingIntent and replace its extras.
                val pendIntent = PendingIntent.getActivity(context!!.applicationContext, 0,
                        chatIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                val notify = NotificationCompat.Builder(context!!.applicationContext, "Halo_IM")
                        .setTicker("您有新的消息")
                        .setDefaults(-1)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendIntent)
                        .setContentTitle("晨星盒子客服回复")
                        .setContentText("您有新的消息")
                        .setAutoCancel(true)
                        .build()

                // Notification channels exist only from Android O, and the channel id must match
                // the one given to the builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel("Halo_IM",
                            "Halo_IM",
                            NotificationManager.IMPORTANCE_DEFAULT)

                    notificationManager?.createNotificationChannel(channel)
                }

                if (notify != null) {
                    // A fixed id means each new message replaces the previous notification instead
                    // of adding another.
                    notificationManager?.notify(987321, notify)
                    ImManager.showFloatingWindow()
                }
            }
        } else if (intent.action == "action_finish") {
            ImManager.hideFloatingWindow()
        }
    }

    companion object

}
