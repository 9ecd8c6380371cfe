/*
 * Decides whether to ask the user to turn on notifications for a given page type and reports the
 * answer through an optional callback, where true means the caller should show its prompt.
 * showNotificationHintIfNeeded gates each request with state in SPUtils: one flag per
 * NotificationUgc value, a marker holding the day of the last check, and the version code at which
 * the flags were last reset. Only when those gates pass does control go through
 * showNotificationHint and checkNotificationEnabled to the system notification setting. As a
 * result, each type is checked at most once per installed version, and at most one type per day
 * unless an upgrade clears the day marker.
 */
package com.gh.common.util

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.gh.gamecenter.entity.NotificationUgc
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.AppManager
import com.fenvifen.utils.Utils

object NotificationHelper {
    @JvmStatic
    fun showNotificationHintIfNeeded(ugc: NotificationUgc, function: ((hintType: Boolean) -> Unit)? = null) {
        // On a higher version code every flag and the day marker are cleared and the new code is
        // stored. Example: a stored 0 on first run with a current code of 120 resets everything
        // and stores 120, and a later call at 120 skips this block.
        val lastUpdateVersion = SPUtils.getInt("show_notification_new_version", 0)
        val currentVersion = PackageUtils.getVersionCode()
        if (currentVersion > lastUpdateVersion) {
            SPUtils.setBoolean("show_notification_login_hint", false)
            SPUtils.setBoolean("show_notification_question_hint", false)
            SPUtils.setBoolean("show_notification_answer_hint", false)
            SPUtils.setBoolean("show_notification_article_hint", false)
            SPUtils.setBoolean("show_notification_video_hint", false)
            SPUtils.setBoolean("show_notification_rating_hint", false)
            SPUtils.setBoolean("show_notification_gift_hint", false)
            SPUtils.setBoolean("show_notification_reserve_game_hint", false)
            SPUtils.setBoolean("show_notification_feedback_hint", false)

            // An empty marker never equals today, so a prompt may come again on the day of an
            // upgrade.
            SPUtils.setString("show_is_notification_today", "")
            SPUtils.setInt("show_notification_new_version", currentVersion)
        }
        val isShowNotificationToday = SPUtils.getString("show_is_notification_today", "")
        // Any type that ran its check today writes this marker, so every type answers false for
        // the rest of that day.
        if (isShowNotificationToday == TimeUtils.getToday()) {
            function?.invoke(false)
            return
        }

        /**
         * 每天打开后各个页面只会弹出一次提醒开启通知窗口
         * 之后不会再重复出现
         */

        val showNotificationLoginHint = SPUtils.getBoolean("show_notification_login_hint", false)
        val showNotificationQuestionHint = SPUtils.getBoolean("show_notification_question_hint", false)
        val showNotificationAnswerHint = SPUtils.getBoolean("show_notification_answer_hint", false)
        val showNotificationArticleHint = SPUtils.getBoolean("show_notification_article_hint", false)
        val showNotificationVideoHint = SPUtils.getBoolean("show_notification_video_hint", false)
        val showNotificationRatingHint = SPUtils.getBoolean("show_notification_rating_hint", false)
        val showNotificationGiftHint = SPUtils.getBoolean("show_notification_gift_hint", false)
        val showNotificationReserveGameHint = SPUtils.getBoolean("show_notification_reserve_game_hint", false)
        val showNotificationFeedbackHint = SPUtils.getBoolean("show_notification_feedback_hint", false)

        // With all nine flags set, nothing more is checked until the version code rises again.
        if (showNotificationLoginHint && showNotificationQuestionHint &&
                showNotificationAnswerHint && showNotificationArticleHint &&
                showNotificationVideoHint && showNotificationRatingHint &&
                showNotificationGiftHint && showNotificationReserveGameHint && showNotificationFeedbackHint) {
            function?.invoke(false)
            return
        } else {
            when (ugc) {
                // Each branch follows one pattern: an unset flag leads to the check, then the flag
                // and today's marker are written whatever the check reported, so a type whose
                // notifications were already on still uses its turn; a set flag answers false.
                NotificationUgc.LOGIN -> {
                    if (showNotificationLoginHint.not()) {
                        // currentActivity must be an AppCompatActivity or null; the as cast throws
                        // for any other activity type.
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_login_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.QUESTION -> {
                    if (showNotificationQuestionHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_question_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.ANSWER -> {
                    if (showNotificationAnswerHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_answer_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.ARTICLE -> {
                    if (showNotificationArticleHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_article_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.VIDEO -> {
                    if (showNotificationVideoHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_video_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.RATING -> {
                    if (showNotificationRatingHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_rating_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.GIFT -> {
                    if (showNotificationGiftHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_gift_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.RESERVE_GAME -> {
                    if (showNotificationReserveGameHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_reserve_game_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
                NotificationUgc.FEEDBACK -> {
                    if (showNotificationFeedbackHint.not()) {
                        showNotificationHint(AppManager.getInstance().currentActivity() as AppCompatActivity?, ugc, function)
                        SPUtils.setBoolean("show_notification_feedback_hint", true)
                        SPUtils.setString("show_is_notification_today", TimeUtils.getToday())
                    } else {
                        function?.invoke(false)
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun showNotificationHint(activity: AppCompatActivity?, ugc: NotificationUgc, function: ((hintType: Boolean) -> Unit)? = null) {
        // Without an activity the callback is never invoked, yet the caller still records the flag
        // and the day marker.
        if (activity == null) {
            return
        }
        checkNotificationEnabled(activity, ugc, function)
    }

    @JvmStatic
    fun checkNotificationEnabled(activity: AppCompatActivity, ugc: NotificationUgc, function: ((hintType: Boolean) -> Unit)?) {
        // The answer depends only on the app-wide setting: enabled gives false (no prompt),
        // disabled gives true.
        if (isNotificationEnabled()) {
            Utils.log("notification is enable")
            // 不弹窗
            function?.invoke(false)
        } else {
            // 弹窗提示
            function?.invoke(true)
        }
    }

    @JvmStatic
    fun isNotificationEnabled(): Boolean {
        // Reads through NotificationManagerCompat with the application context, so it can be
        // called from anywhere without an activity.
        return NotificationManagerCompat.from(HaloApp.getInstance().application).areNotificationsEnabled()
    }
}
