/*
 * Gates a game action behind identity verification: checkGameAuth reads the game's auth settings
 * and either runs the callback at once or first requires a login and a stored ID card. The gate
 * applies only when the switch is "on" and the current time falls in the configured window, where
 * start and end both "00:00" mean the whole day and isWithinTimeRange decides every other window.
 * The static method reaches that private time check through INSTANCE, and checkThenRun forwards to
 * checkGameAuth unchanged.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.gamecenter.UserInfoEditActivity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.user.UserManager;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class GameAuthChecker {
    public static final GameAuthChecker INSTANCE = new GameAuthChecker();

    private GameAuthChecker() {
    }

    public static void checkGameAuth(Context context, GameEntity gameEntity, EmptyCallback callback) {

        // 开关为 on 时才进行校验
        if (Intrinsics.areEqual(gameEntity.getAuth() != null ? gameEntity.getAuth().getSwitch() : null, "on")) {
            // 起止时间均为 00:00，或当前时间在起止时段内时才继续校验
            if ((Intrinsics.areEqual(gameEntity.getAuth() != null ? gameEntity.getAuth().getTimeStart() : null, "00:00")
                            && Intrinsics.areEqual(gameEntity.getAuth() != null ? gameEntity.getAuth().getTimeEnd() : null, "00:00"))
                    || INSTANCE.isWithinTimeRange(gameEntity.getAuth() != null ? gameEntity.getAuth().getTimeStart() : null,
                    gameEntity.getAuth() != null ? gameEntity.getAuth().getTimeEnd() : null)) {

                // 未认证时打开身份证信息编辑页，否则直接回调
                final class LoginRequiredAction extends Lambda<Unit> implements Function0<Unit> {
                    @Override
                    public Unit invoke() {
                        invokeInternal();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Reached only once runIfLogin invokes the action; with no ID card on file the
                     * user is sent to the edit screen at its "id_card" entry and callback is not
                     * called on this path.
                     */
                    public final void invokeInternal() {
                        UserManager userManager = UserManager.getInstance();
                        if (!userManager.hasIdCard()) {
                            context.startActivity(UserInfoEditActivity.createIntent(context, "id_card"));
                        } else {
                            callback.onCallback();
                        }
                    }

                    /**
                     * Arity 0 matches Function0, the no-argument action that runIfLogin receives.
                     */
                    LoginRequiredAction() {
                        super(0);
                    }
                }

                // Only this branch can hold the callback back; both else branches below call it
                // immediately.
                CommonUtilsKt.runIfLogin(context, "", new LoginRequiredAction());

            } else {
                callback.onCallback();
            }

        } else {
            callback.onCallback();
        }
    }

    /** The name some screens use for checkGameAuth. */
    public static void checkThenRun(Context context, GameEntity gameEntity, EmptyCallback callback) {
        checkGameAuth(context, gameEntity, callback);
    }

    /**
     * Builds today's start and end instants from "HH:mm" strings and compares them with now. An
     * end of "00:00" is read as 23:59, so "08:00" to "00:00" becomes a same-day window from 08:00
     * to 23:59 instead of one that wraps past midnight. Each Calendar keeps the current date,
     * second and millisecond, and only hour and minute are overwritten.
     */
    private boolean isWithinTimeRange(String startTime, String endTime) {
        String endString = endTime;

        if (Intrinsics.areEqual(endTime, "00:00")) {
            endString = "23:59";
        }

        List<String> start = null, end = null;
        if (startTime != null) {
            start = StringsKt.split(startTime, new String[]{":"}, false, 0);
        }
        if (endString != null) {
            end = StringsKt.split(endString, new String[]{":"}, false, 0);
        }

        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(start != null ? CollectionsKt.first(start) : null));
        startCal.set(Calendar.MINUTE, Integer.parseInt(CommonUtilsKt.secondOrNull(start)));

        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(end != null ? CollectionsKt.first(end) : null));
        endCal.set(Calendar.MINUTE, Integer.parseInt(CommonUtilsKt.secondOrNull(end)));

        // Both bounds are exclusive, and seconds are not reset, so the exact boundary minute may
        // fall either way; a window spanning midnight such as "23:00" to "01:00" matches on either side.
        Calendar now = Calendar.getInstance();
        if (endCal.before(startCal)) {
            return now.after(startCal) || now.before(endCal);
        }
        return now.after(startCal) && now.before(endCal);
    }
}
