package com.gh.common.exposure;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class ExposureDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public abstract ExposureDao exposureDao();

    public static final class Companion {
        private Companion() {}

        /**
         * Builds the Room database file "exposure_database"; each call creates a new instance, so
         * callers should keep one.
         */
        public final ExposureDatabase buildDatabase(Context context) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context, ExposureDatabase.class, "exposure_database");
            builder.d();
            RoomDatabase extra = builder.c();
            return (ExposureDatabase) extra;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) { this(); }
    }
}
