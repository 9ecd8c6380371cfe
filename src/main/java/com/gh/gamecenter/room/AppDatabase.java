/*
 * Keeps one Room database for the app: getInstance builds it once, under a lock, from the
 * application context and registers a chain of schema migrations, and the abstract accessors hand
 * out the DAOs that Room generates. Each migration moves the stored file forward with raw SQL, and
 * Room runs the registered steps in sequence when it opens an older file. preload forces that open
 * early, so creation and migration happen before the first real query.
 */
package com.gh.gamecenter.room;

import android.content.Context;

import com.fenrovio.assistant.HaloApp;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gh.common.videolog.VideoLogDao;
import com.gh.gamecenter.room.dao.AnswerDao;
import com.gh.gamecenter.room.dao.CommentDraftDao;
import com.gh.gamecenter.room.dao.ForumDao;
import com.gh.gamecenter.room.dao.HomePluggableFilterDao;
import com.gh.gamecenter.room.dao.SignDao;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDao;
import com.gh.gamecenter.room.dao.UploadDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Written only inside getInstance; volatile makes the finished reference visible to threads
     * that read it without taking the lock.
     */
    private static volatile AppDatabase instance;

    /**
     * Private monitor used only by getInstance, so no outside code can hold or contend for this
     * lock.
     */
    private static final byte[] lock = new byte[0];

    /**
     * Room generates the body of this and each DAO accessor below in the concrete subclass it
     * builds.
     */
    public abstract SignDao signDao();

    public abstract VideoLogDao videoLogDao();

    public abstract AnswerDao answerDao();

    public abstract UploadDao uploadDao();

    public abstract ForumDao forumDao();

    public abstract CommentDraftDao commentDraftDao();

    public abstract HomePluggableFilterDao homePluggableFilterDao();

    public abstract SimulatorGameRecordDao simulatorGameRecordDao();


    /**
     * Covers two versions in one step: a file stored at version 2 goes straight to 4, then on
     * through 4→5 and the later steps.
     */
    static final Migration MIGRATION_2_4 = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE SignEntity(id TEXT NOT NULL PRIMARY KEY, experience INTEGER NOT NULL, serialSign INTEGER NOT NULL, coefficients INTEGER NOT NULL, lastTime INTEGER NOT NULL, title TEXT, data TEXT)");
            database.execSQL("CREATE TABLE AnswerEntity(primaryKey TEXT NOT NULL PRIMARY KEY, communityId TEXT, orderTag INTEGER NOT NULL, id TEXT, sequenceId TEXT, brief TEXT, images TEXT NOT NULL, vote INTEGER NOT NULL, user TEXT NOT NULL, questions TEXT NOT NULL, communityName TEXT, commentCount INTEGER NOT NULL)");
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses to add a NOT NULL column without a non-null default, so existing
            // AnswerEntity rows get active = 1.
            database.execSQL("Alter TABLE AnswerEntity add active INTEGER NOT NULL DEFAULT 1");
        }
    };

    /**
     * 数据版本迭代 5 - 6
     */
    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        // Runs no SQL, so this step only advances the version and lets Room continue along the
        // chain; the other empty migrations work the same way.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    /**
     * 数据版本迭代 6 - 7
     */
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("Alter TABLE AnswerEntity add articleTitle TEXT");
            // Rows that already exist get an empty string for type, because a NOT NULL column
            // added by ALTER needs a default.
            database.execSQL("Alter TABLE AnswerEntity add type TEXT NOT NULL DEFAULT ''");
        }
    };

    /**
     * 数据版本迭代 7 - 8
     */
    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable with no default, so rows stored before this step read back null for time.
            database.execSQL("ALTER TABLE AnswerEntity add time INTEGER");
        }
    };

    /**
     * 数据版本迭代 8 - 9
     */
    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    /**
     * 数据版本迭代 9 - 10
     */
    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    /**
     * 数据版本迭代 10 - 11
     */
    static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("Alter TABLE AnswerEntity add videos TEXT NOT NULL DEFAULT ''");
            // key is quoted with backticks because KEY is an SQL keyword; uploadFilePath is the
            // primary key, so the table holds at most one row per local file path.
            database.execSQL("CREATE TABLE UploadEntity(uploadFilePath TEXT NOT NULL PRIMARY KEY, domain TEXT NOT NULL, `key` TEXT NOT NULL, success INTEGER NOT NULL)");
        }
    };

    /**
     * 数据版本迭代 11 - 12
     */
    static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    /**
     * 数据版本迭代 12 - 13
     */
    static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE CommentDraft(id TEXT NOT NULL PRIMARY KEY, draft TEXT NOT NULL)");
        }
    };

    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable, so uploads recorded before this step have no fileMD5.
            database.execSQL("Alter TABLE UploadEntity add fileMD5 TEXT");
        }
    };

    static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE HomePluggableFilterEntity (pkgName TEXT NOT NULL PRIMARY KEY, tag TEXT NOT NULL, active INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE VideoRecord (id TEXT NOT NULL PRIMARY KEY, videoId TEXT NOT NULL, time INTEGER NOT NULL)");
        }
    };

    /**
     * MIGRATION_15_16
     */
    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    /**
     * MIGRATION_16_17
     */
    static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("Alter TABLE AnswerEntity add imagesInfo TEXT NOT NULL DEFAULT ''");
        }
    };

    /**
     * MIGRATION_17_18
     */
    static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Flag columns such as isDeleted are INTEGER values that default to 0, which gives 0
            // when an insert leaves them out.
            database.execSQL("CREATE TABLE SimulatorGameRecordEntity (id TEXT NOT NULL PRIMARY KEY, icon TEXT, iconSubscript TEXT, name TEXT, brief TEXT, tag TEXT, isLibaoExist INTEGER NOT NULL DEFAULT 0, tagStyle TEXT NOT NULL, orderTag INTEGER NOT NULL DEFAULT 0, des TEXT, apk TEXT, apkNormal TEXT, simulatorType TEXT NOT NULL DEFAULT '', simulator TEXT, category TEXT NOT NULL DEFAULT '', isRecentlyPlayed INTEGER NOT NULL DEFAULT 0, isDeleted INTEGER NOT NULL DEFAULT 0)");
        }
    };

    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL columns with no default are allowed here because a newly created table has
            // no rows, unlike the ALTER statements below, where each column needs a DEFAULT.
            database.execSQL("CREATE TABLE ForumEntity (id TEXT NOT NULL PRIMARY KEY, game TEXT NOT NULL, name TEXT NOT NULL, icon TEXT NOT NULL, isFollow INTEGER NOT NULL, isRecommend INTEGER NOT NULL, orderTag INTEGER NOT NULL, unread INTEGER NOT NULL, type TEXT NOT NULL, me TEXT NOT NULL)");
            database.execSQL("Alter TABLE AnswerEntity add des TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add url TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add videoInfo TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add poster TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add length INTEGER NOT NULL DEFAULT 0");
            database.execSQL("Alter TABLE AnswerEntity add status TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add content TEXT NOT NULL DEFAULT ''");
        }
    };

    /**
     * The file name is fixed, so every build opens the same database; if no registered chain of
     * steps leads from the stored version to the current one, Room fails to open the file.
     */
    private static AppDatabase buildDatabase(Context context) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context,
                AppDatabase.class, "gh-db");
        // The order of arguments does not matter: Room finds each step by its start and end
        // versions. For example, a file at version 12 runs 12→13, then 13→14, and so on in order.
        builder.addMigrations(MIGRATION_2_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15,
                MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19);
        // DAOs are also called from the main thread (sign state, drafts), so Room must allow it.
        builder.allowMainThreadQueries();
        return builder.build();
    }

    /**
     * Callers may pass any Context, but only its application context is kept, so the static
     * instance does not hold an Activity alive.
     */
    public static AppDatabase getInstance(Context context) {
        // instance is volatile, so this unlocked fast path only sees a fully built database. The
        // check repeated under lock is what keeps the build to once.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Builds the database and opens it once, off the main thread at start, so the first real use
     * does not wait for the file to be created or migrated.
     */
    public static void preload() {
        // getWritableDatabase is the call that creates or migrates the file; building the database
        // alone does not open it.
        getInstance(HaloApp.getInstance().getApplication()).getOpenHelper().getWritableDatabase();
    }
}
