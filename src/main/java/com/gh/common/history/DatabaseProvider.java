/*
 * Builds the history database on demand. HistoryDatabase's lazy holder runs invoke() once and
 * caches the result. The database is opened under a fixed file name with the app object as its
 * context, and the seven migration steps from version 2 up to 9 are registered.
 */
package com.gh.common.history;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenrovio.assistant.HaloApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DatabaseProvider extends Lambda<HistoryDatabase> implements Function0<HistoryDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final HistoryDatabase invoke() {
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        RoomDatabase.Builder<HistoryDatabase> builder = Room.databaseBuilder(app, HistoryDatabase.class, "USER_TRACK_HISTORY_DATABASE");
        HistoryDatabase.Companion companion = HistoryDatabase.Companion;
        // Room chains migrations by their start and end versions. A store at version 5 runs 5→6,
        // 6→7, 7→8 and 8→9 in turn, and leaving one out breaks that chain.
        builder.addMigrations(companion.getMigration2To3());
        builder.addMigrations(companion.getMigration3To4());
        builder.addMigrations(companion.getMigration4To5());
        builder.addMigrations(companion.getMigration5To6());
        builder.addMigrations(companion.getMigration6To7());
        builder.addMigrations(companion.getMigration7To8());
        builder.addMigrations(companion.getMigration8To9());
        return builder.build();
    }
}
