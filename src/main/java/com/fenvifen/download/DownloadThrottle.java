/*
 * Picks a throttle level from how many downloads are registered and exposes it as a quotient and
 * remainder of a sleep interval. Loading the class registers a DownloadListener2 with
 * DownloadListeners, so every add, start, change, remove or update event recomputes the level
 * while throttling is enabled and the mode is AUTO. All state sits in static fields behind the
 * single instance.
 */
package com.fenvifen.download;

public final class DownloadThrottle {
    public static final DownloadThrottle instance = new DownloadThrottle();

    private static ThrottleMode mode;
    private static boolean enabled;
    private static long sleepSeconds;
    private static int sleepRemainder;

    static {
        mode = ThrottleMode.AUTO;
        // The listener is attached when the class is first initialized, e.g. on first use of
        // instance, so events before that are not seen.
        DownloadListeners.getInstance().addListener(new DownloadListener2() {
            @Override
            public void onAdded(DownloadEntity entity) {
                if (isEnabled() && mode == ThrottleMode.AUTO) {
                    instance.updateLevel();
                }
            }

            @Override
            public void onStarted(DownloadEntity entity) {
                if (isEnabled() && mode == ThrottleMode.AUTO) {
                    instance.updateLevel();
                }
            }

            @Override
            public void onChanged(DownloadEntity entity) {
                if (isEnabled() && mode == ThrottleMode.AUTO) {
                    instance.updateLevel();
                }
            }

            @Override
            public void onRemoved(DownloadEntity entity) {
                if (isEnabled() && mode == ThrottleMode.AUTO) {
                    instance.updateLevel();
                }
            }

            @Override
            public void onUpdated(DownloadEntity entity) {
                if (isEnabled() && mode == ThrottleMode.AUTO) {
                    instance.updateLevel();
                }
            }
        });
    }

    private DownloadThrottle() {
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    private final void applyLevel(ThrottleLevel level, boolean manual) {
        mode = manual ? ThrottleMode.MANUAL : ThrottleMode.AUTO;
        // Split the interval into a quotient and a remainder of 1000000
        sleepSeconds = level.getSleepInterval() / 1000000;
        // MEDIUM's 1100000 gives 1 and 100000, HARSH's 2200000 gives 2 and 200000, and SLIGHTLY's
        // 444444 gives 0 and 444444.
        sleepRemainder = level.getSleepInterval() % 1000000;
    }

    public final long getSleepSeconds() {
        return sleepSeconds;
    }

    public final int getSleepRemainder() {
        return sleepRemainder;
    }


    public enum ThrottleMode {
        AUTO,
        MANUAL
    }

    public static enum ThrottleLevel {
        SLIGHTLY(444444),
        MEDIUM(1100000),
        HARSH(2200000);

        private final int sleepInterval;

        private ThrottleLevel(int sleepInterval) {
            this.sleepInterval = sleepInterval;
        }

        public final int getSleepInterval() {
            return sleepInterval;
        }
    }

    public final void updateLevel() {
        int taskSize = DownloadRegistry.INSTANCE.getTasks().size();

        // One, two and three registered tasks map to rising levels; zero or more than three match
        // no case, so the previous values stay.
        switch (taskSize) {
            case 1:
                applyLevel(ThrottleLevel.SLIGHTLY, false);
                break;
            case 2:
                applyLevel(ThrottleLevel.MEDIUM, false);
                break;
            case 3:
                applyLevel(ThrottleLevel.HARSH, false);
        }
    }
}
