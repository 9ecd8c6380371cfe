/*
 * Decides whether to ask the user to turn on notifications after a kind of user activity,
 * reporting through an optional callback that gets true only when notifications are off.
 * Preferences hold one flag per kind marking its hint as tried, a date string limiting attempts to
 * one per day, and a version code that clears both after an upgrade. checkAndShowHint keeps this
 * bookkeeping, showHintIfNeeded needs an AppCompatActivity, and promptNotificationSetting reads
 * the setting via areNotificationsEnabled. The rest forward to these.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.gh.gamecenter.entity.NotificationUgc;
import com.fenrovio.assistant.HaloApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenvifen.utils.AppManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationReminder {
    public static final NotificationReminder instance;

    static {
        instance = new NotificationReminder();
    }

    private NotificationReminder() {
    }

    public static void checkAndShowHint(
            @NotNull NotificationUgc ugc,
            @Nullable Function1<? super Boolean, Unit> callback) {
        // Defaults to 0, so the very first call is also treated as an upgrade.
        int showNew = PreferenceUtils.getIntWithDefault("show_notification_new_version", 0);
        int versionCode = PackageUtils.getVersionCode();
        // Example: a stored 0 with app version 120 clears all nine flags and the date, then stores
        // 120. The next call compares 120 > 120 and skips the reset until the version rises again.
        if (versionCode > showNew) {
            PreferenceUtils.putBoolean2("show_notification_login_hint", false);
            PreferenceUtils.putBoolean2("show_notification_question_hint", false);
            PreferenceUtils.putBoolean2("show_notification_answer_hint", false);
            PreferenceUtils.putBoolean2("show_notification_article_hint", false);
            PreferenceUtils.putBoolean2("show_notification_video_hint", false);
            PreferenceUtils.putBoolean2("show_notification_rating_hint", false);
            PreferenceUtils.putBoolean2("show_notification_gift_hint", false);
            PreferenceUtils.putBoolean2("show_notification_reserve_game_hint", false);
            PreferenceUtils.putBoolean2("show_notification_feedback_hint", false);

            PreferenceUtils.putString2("show_is_notification_today", "");
            PreferenceUtils.putInt2("show_notification_new_version", versionCode);
        }
        // Allows one attempt per day across all kinds: if the saved date equals today's, the
        // callback gets false and nothing else changes.
        if (Intrinsics.areEqual(PreferenceUtils.getStringWithDefault("show_is_notification_today", ""), TimeUtils.getToday())) {
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }

        // All nine flags are read once here. When every one is set, the method stops before the
        // switch, and the version reset above clears them again.
        boolean showLogin = PreferenceUtils.getBooleanWithDefault("show_notification_login_hint", false);
        boolean showQuestion = PreferenceUtils.getBooleanWithDefault("show_notification_question_hint", false);
        boolean showAnswer = PreferenceUtils.getBooleanWithDefault("show_notification_answer_hint", false);
        boolean showArticle = PreferenceUtils.getBooleanWithDefault("show_notification_article_hint", false);
        boolean showVideo = PreferenceUtils.getBooleanWithDefault("show_notification_video_hint", false);
        boolean showRating = PreferenceUtils.getBooleanWithDefault("show_notification_rating_hint", false);
        boolean showGift = PreferenceUtils.getBooleanWithDefault("show_notification_gift_hint", false);
        boolean showReserve = PreferenceUtils.getBooleanWithDefault("show_notification_reserve_game_hint", false);
        boolean showFeedback = PreferenceUtils.getBooleanWithDefault("show_notification_feedback_hint", false);
        if (showLogin && showQuestion && showAnswer && showArticle && showVideo && showRating && showGift && showReserve && showFeedback) { // 弹过所有的再都不弹
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }

        switch (ugc) {
            // Every case follows the same steps. A kind whose flag is set gets false and returns.
            // Otherwise the top activity is prompted, then the kind's flag and today's date are
            // stored, so this kind is skipped afterwards and every kind is skipped for the rest of
            // the day.
            case LOGIN:
                if (showLogin) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                // A top activity that is missing, or is not an AppCompatActivity, becomes null;
                // showHintIfNeeded then returns without invoking the callback.
                Activity topLo = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityLo = topLo instanceof AppCompatActivity ? (AppCompatActivity) topLo : null;
                instance.showHintIfNeeded(activityLo, ugc, callback);
                // These writes happen after the prompt call whether or not a prompt ran, so a null
                // activity still uses up this kind's hint and today's attempt.
                PreferenceUtils.putBoolean2("show_notification_login_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_question_hint.
            case QUESTION:
                if (showQuestion) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topQ = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityQ = topQ instanceof AppCompatActivity ? (AppCompatActivity) topQ : null;
                instance.showHintIfNeeded(activityQ, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_question_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_answer_hint.
            case ANSWER:
                if (showAnswer) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topA = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityA = topA instanceof AppCompatActivity ? (AppCompatActivity) topA : null;
                instance.showHintIfNeeded(activityA, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_answer_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_article_hint.
            case ARTICLE:
                if (showArticle) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topAr = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityAr = topAr instanceof AppCompatActivity ? (AppCompatActivity) topAr : null;
                instance.showHintIfNeeded(activityAr, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_article_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_video_hint.
            case VIDEO:
                if (showVideo) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topV = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityV = topV instanceof AppCompatActivity ? (AppCompatActivity) topV : null;
                instance.showHintIfNeeded(activityV, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_video_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_rating_hint.
            case RATING:
                if (showRating) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topR = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityR = topR instanceof AppCompatActivity ? (AppCompatActivity) topR : null;
                instance.showHintIfNeeded(activityR, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_rating_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_gift_hint.
            case GIFT:
                if (showGift) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topG = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityG = topG instanceof AppCompatActivity ? (AppCompatActivity) topG : null;
                instance.showHintIfNeeded(activityG, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_gift_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_reserve_game_hint.
            case RESERVE_GAME:
                if (showReserve) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topRe = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityRe = topRe instanceof AppCompatActivity ? (AppCompatActivity) topRe : null;
                instance.showHintIfNeeded(activityRe, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_reserve_game_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Same steps as LOGIN, keyed by show_notification_feedback_hint.
            case FEEDBACK:
                if (showFeedback) {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                    return;
                }
                Activity topF = AppManager.getInstance().getTopActivity();
                AppCompatActivity activityF = topF instanceof AppCompatActivity ? (AppCompatActivity) topF : null;
                instance.showHintIfNeeded(activityF, ugc, callback);
                PreferenceUtils.putBoolean2("show_notification_feedback_hint", true);
                PreferenceUtils.putString2("show_is_notification_today", TimeUtils.getToday());
                break;
            // Kinds without a case change no flags and never invoke the callback, though the
            // version reset above may already have run.
            default:
                break;
        }
    }

    /**
     * 没有可用页面时直接返回，否则检查通知权限
     */
    @SuppressLint("CheckResult")
    public final void showHintIfNeeded(
            @Nullable AppCompatActivity activity,
            @NotNull NotificationUgc ugc,
            @Nullable Function1<? super Boolean, Unit> callback) {
        // Without an activity the callback is never invoked, so a caller waiting on it gets no
        // answer.
        if (activity == null) {
            return;
        }
        promptNotificationSetting(activity, ugc, callback);
    }

    /**
     * 通知权限未开启时回调 true，已开启时回调 false
     */
    public static void promptNotificationSetting(
            @NotNull AppCompatActivity activity,
            @NotNull NotificationUgc ugc,
            @Nullable Function1<? super Boolean, Unit> callback) {
        // The activity and ugc play no part in the decision; only the app-wide notification
        // setting does.
        if (areNotificationsEnabled()) {
            if (callback != null) {
                callback.invoke(false);
            }
        } else {
           if (callback != null) {
               callback.invoke(true);
           }
        }
    }

    /**
     * Reads the app-level setting through NotificationManagerCompat using the application
     * instance, so no activity is needed.
     */
    public static boolean areNotificationsEnabled() {
        final HaloApp haloApp = HaloApp.getInstance();
        haloApp.asApplication();
        final NotificationManagerCompat from = NotificationManagerCompat.from(haloApp);
        return from.areNotificationsEnabled();
    }

    // Names other callers use for checkAndShowHint.

    public static void checkAndShowHint(@NotNull NotificationUgc ugc) {
        // Forwards with no callback, so the outcome is not reported to the caller.
        checkAndShowHint(ugc, null);
    }

    public static void remind(@NotNull NotificationUgc ugc) {
        checkAndShowHint(ugc, null);
    }

    /** Kotlin default-argument form: bit 2 of mask leaves out the callback. */
    public static void remind(@NotNull NotificationUgc ugc, @Nullable Function1<? super Boolean, Unit> callback, int mask, Object marker) {
        // With mask 2 or 3 the callback is dropped, and with 0 or 1 it is passed through; marker
        // is ignored.
        checkAndShowHint(ugc, (mask & 2) != 0 ? null : callback);
    }

    public static void refreshNotification(@NotNull NotificationUgc ugc) {
        checkAndShowHint(ugc, null);
    }

    public static void showNotification(@NotNull NotificationUgc ugc) {
        checkAndShowHint(ugc, null);
    }

    public static void show(@Nullable AppCompatActivity activity, @NotNull NotificationUgc ugc) {
        // Goes straight to the prompt, skipping the version reset, the daily limit and the
        // per-kind flags, and reports to no callback.
        instance.showHintIfNeeded(activity, ugc, null);
    }
}
