/*
 * Holds a stateless shared Runnable that the reserve dialog posts one second after its close
 * button, to trigger the reserve-game hint check.
 */
package com.gh.common.dialog;

import com.gh.common.util.NotificationReminder;
import com.gh.gamecenter.entity.NotificationUgc;

final class StatisticsRunnable implements Runnable {
    public static final StatisticsRunnable INSTANCE = new StatisticsRunnable();

    StatisticsRunnable() {
    }

    @Override
    public final void run() {
        // Runs the reserve-game notification hint check, with no callback.
        NotificationReminder.checkAndShowHint(NotificationUgc.RESERVE_GAME, null);
    }
}
