package com.gh.common.im

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import com.gh.base.CurrentActivityHolder
import com.gh.common.runOnIoThread
import com.gh.common.util.SPUtils
import com.gh.gamecenter.HelpAndFeedbackActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.MessageActivity
import com.gh.gamecenter.manager.UserManager
import com.fenrovio.assistant.HaloApp
import com.m7.imkfsdk.KfStartHelper
import com.m7.imkfsdk.utils.Utils
import com.moor.imkf.ChatListener
import com.moor.imkf.IMChat
import com.moor.imkf.IMChatManager
import com.moor.imkf.IMMessage
import com.moor.imkf.utils.MoorUtils

/**
 * Holds the chat session and floating-window state for the current user. Both flags are cached in
 * memory and persisted per user id.
 */
object ImManager {
    private var floatingWindowEnabled: Boolean = false
    private var floatingDotEnabled: Boolean = false
    /**
     * Starts empty, so the first logged-in user always triggers an init.
     */
    private var cachedUserId: String = ""

    fun isFloatingDotVisible(): Boolean {
        return floatingDotEnabled
    }

    /**
     * Does nothing without user info. It re-initialises only when the user id differs from the
     * last one initialised, so repeated calls for the same user are cheap.
     */
    @JvmStatic
    fun initIm() {
        try {
            if (UserManager.getInstance().userInfo != null) {
                // 新用户

                if (cachedUserId != UserManager.getInstance().userId) {
                    cachedUserId = UserManager.getInstance().userId

                    MoorUtils.init(HaloApp.getInstance().application)
                    Utils.init(HaloApp.getInstance().application)

                    IMChatManager.getInstance().init(HaloApp.getInstance().application,
                            "com.gh.im",
                            "YOUR_MOOR_ACCESS_ID",
                            UserManager.getInstance().userInfo.name + "(" + UserManager.getInstance().userId + ")",
                            UserManager.getInstance().userId)

                    // The preference keys are suffixed with the user id, so each account keeps its
                    // own window and dot state.
                    floatingWindowEnabled = SPUtils.getBoolean("IM_FLOATING_WINDOW" + UserManager.getInstance().userId)
                    floatingDotEnabled = SPUtils.getBoolean("IM_FLOATING_WINDOW_DOT" + UserManager.getInstance().userId)

                    refreshFloatingWindow()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears only the in-memory window flag and not the stored preference, so a later init for the
     * same user id re-reads the stored value.
     */
    @JvmStatic
    fun quitIm() {
        try {
            IMChatManager.getInstance().quitSDk()
            cachedUserId = ""
            floatingWindowEnabled = false
            refreshFloatingWindow()
            cancelNotification()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun startCustomerService(activity: Activity, entranceId: String? = "", select: Int? = null) {
        if (!UserManager.getInstance().userId.isNullOrEmpty()) {
            try {
                SPUtils.setBoolean("IM_FLOATING_WINDOW_DOT" + UserManager.getInstance().userId, false)
                floatingDotEnabled = false

                val startHelper = KfStartHelper(activity, UserManager.getInstance().userInfo.icon, entranceId, select)
                startHelper.initSdkChat("com.gh.im", "YOUR_MOOR_ACCESS_ID", UserManager.getInstance().userInfo.name + "(" + UserManager.getInstance().userId + ")[3.7.6]", UserManager.getInstance().userId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Persists both flags before refreshing, so the stored state matches what is shown.
     */
    @JvmStatic
    fun showFloatingWindow() {
        setFloatingWindowEnabled(true)
        setFloatingDotEnabled(true)
        refreshFloatingWindow()
    }

    @JvmStatic
    fun hideFloatingWindow() {
        setFloatingWindowEnabled(false)
        setFloatingDotEnabled(false)
        refreshFloatingWindow()
    }

    @JvmStatic
    fun cancelNotification() {
        // This id must match the one ImReceiver posts with, or the notification would not be
        // cleared.
        val notificationManager = HaloApp.getInstance().application?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(987321)
    }

    @JvmStatic
    fun refreshFloatingWindow() {
        try {
            // Only the current foreground activity is touched. Unsupported screens keep whatever
            // overlay state they had.
            val activity = CurrentActivityHolder.getCurrentActivity()

            if (activity == null || !isSupportedActivity(activity)) {
                return
            } else {
                if (floatingWindowEnabled) {
                    ImHintHelper.showHint(activity)
                } else {
                    // Hiding the window also clears the pending chat notification.
                    ImHintHelper.hideHint(activity)
                    cancelNotification()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun sendFeedbackMessage(message: String) {
        val fromToMessage = IMMessage.createTxtMessage(message)

        // The message is built on the caller's thread and sent on the IO thread. Outcomes from the
        // listener are ignored.
        runOnIoThread {
            try {
                IMChat.getInstance().sendMessage(fromToMessage, object : ChatListener {
                    override fun onSuccess() {

                    }

                    override fun onFailed() {

                    }

                    override fun onProgress(i: Int) {

                    }
                })
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    private fun isSupportedActivity(activity: Activity?): Boolean {
        // The hint is shown only on these three screens.
        return activity is MainActivity || activity is HelpAndFeedbackActivity || activity is MessageActivity
    }

    fun setFloatingWindowEnabled(enabled: Boolean) {
        SPUtils.setBoolean("IM_FLOATING_WINDOW" + UserManager.getInstance().userId, enabled)
        floatingWindowEnabled = enabled
    }

    fun setFloatingDotEnabled(enabled: Boolean) {
        SPUtils.setBoolean("IM_FLOATING_WINDOW_DOT" + UserManager.getInstance().userId, enabled)
        floatingDotEnabled = enabled
    }
}
