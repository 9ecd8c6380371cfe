package com.gh.common.dialog;

import com.gh.common.util.NotificationReminder;
import com.gh.gamecenter.entity.NotificationUgc;

final class StatisticsRunnable implements Runnable {
    public static final StatisticsRunnable INSTANCE = new StatisticsRunnable();

    StatisticsRunnable() {
    }

    @Override
    public final void run() {
        // Runs the reserve-game notification hint check. The mask 2 selects the default for the
        // second argument.
        NotificationReminder.checkAndShowHint$default(NotificationUgc.RESERVE_GAME, null, 2, null);
    }
}
