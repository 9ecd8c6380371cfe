/*
 * The Room database holding the exposureEvent table, reached through one process-wide instance.
 * getInstance builds it once using double-checked locking, and each DAO accessor creates its DAO
 * lazily on the database it is called on.
 */
package com.gh.common.exposure;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class ExposureDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public abstract ExposureDao exposureDao();

    /**
     * volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile ExposureDatabase instance;
    private volatile ExposureEventDao exposureEventDao;

    /** The one database of the app's process, built on first use. */
    public static ExposureDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ExposureDatabase.class) {
                if (instance == null) {
                    instance = Companion.buildDatabase(context);
                }
            }
        }
        return instance;
    }

    /** The DAO of ExposureManager over the same exposureEvent table. */
    public ExposureEventDao exposureEventDao() {
        if (exposureEventDao == null) {
            synchronized (this) {
                if (exposureEventDao == null) {
                    exposureEventDao = new ExposureEventDao_Impl(this);
                }
            }
        }
        return exposureEventDao;
    }

    public static final class Companion {
        private Companion() {}

        public final ExposureDatabase buildDatabase(Context context) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context, ExposureDatabase.class, "exposure_database");
            // When the stored schema version has no migration path, Room drops and recreates the
            // tables, losing stored events instead of failing to open.
            builder.fallbackToDestructiveMigration();
            RoomDatabase extra = builder.build();
            return (ExposureDatabase) extra;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) { this(); }
    }
}
