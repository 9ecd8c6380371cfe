package com.gh.gamecenter.room;

import android.content.Context;

import androidx.room.i_2;
import androidx.room.j_2;

import com.gh.common.videolog.VideoLogDao;
import com.gh.gamecenter.room.dao.AnswerDao;
import com.gh.gamecenter.room.dao.CommentDraftDao;
import com.gh.gamecenter.room.dao.ForumDao;
import com.gh.gamecenter.room.dao.HomePluggableFilterDao;
import com.gh.gamecenter.room.dao.SignDao;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDao;
import com.gh.gamecenter.room.dao.UploadDao;

public abstract class AppDatabase extends j_2 {

    private static AppDatabase instance;

    private static final byte[] lock = new byte[0];

    public abstract SignDao signDao();

    public abstract VideoLogDao videoLogDao();

    public abstract AnswerDao answerDao();

    public abstract UploadDao uploadDao();

    public abstract ForumDao forumDao();

    public abstract CommentDraftDao commentDraftDao();

    public abstract HomePluggableFilterDao homePluggableFilterDao();

    public abstract SimulatorGameRecordDao simulatorGameRecordDao();


    /**
     * Jumps straight from version 2 to 4, so a database at version 3 has no path through this
     * migration.
     */
    static final androidx.room.t.a MIGRATION_2_4 = new androidx.room.t.a(2, 4) {
        @Override
        public void a(f.l.a.b database) {
            // Column names, types and NOT NULL flags must match the entity definitions, or Room's
            // schema check fails when the database opens.
            database.o("CREATE TABLE SignEntity(id TEXT NOT NULL PRIMARY KEY, experience INTEGER NOT NULL, serialSign INTEGER NOT NULL, coefficients INTEGER NOT NULL, lastTime INTEGER NOT NULL, title TEXT, data TEXT)");
            database.o("CREATE TABLE AnswerEntity(primaryKey TEXT NOT NULL PRIMARY KEY, communityId TEXT, orderTag INTEGER NOT NULL, id TEXT, sequenceId TEXT, brief TEXT, images TEXT NOT NULL, vote INTEGER NOT NULL, user TEXT NOT NULL, questions TEXT NOT NULL, communityName TEXT, commentCount INTEGER NOT NULL)");
        }
    };

    static final androidx.room.t.a MIGRATION_4_5 = new androidx.room.t.a(4, 5) {
        @Override
        public void a(f.l.a.b database) {
            // The existing rows get active = 1 so the new NOT NULL column is valid for them.
            database.o("Alter TABLE AnswerEntity add active INTEGER NOT NULL DEFAULT 1");
        }
    };

    /**
     * 数据版本迭代 5 - 6
     */
    static final androidx.room.t.a MIGRATION_5_6 = new androidx.room.t.a(5, 6) {
        // Empty on purpose: it only moves the version number so the chain from 5 onward stays
        // unbroken.
        @Override
        public void a(f.l.a.b database) {
        }
    };

    /**
     * 数据版本迭代 6 - 7
     */
    static final androidx.room.t.a MIGRATION_6_7 = new androidx.room.t.a(6, 7) {
        @Override
        public void a(f.l.a.b database) {
            database.o("Alter TABLE AnswerEntity add articleTitle TEXT");
            // A NOT NULL column added by ALTER TABLE needs a DEFAULT, otherwise SQLite rejects the
            // statement when rows already exist.
            database.o("Alter TABLE AnswerEntity add type TEXT NOT NULL DEFAULT ''");
        }
    };

    /**
     * 数据版本迭代 7 - 8
     */
    static final androidx.room.t.a MIGRATION_7_8 = new androidx.room.t.a(7, 8) {
        @Override
        public void a(f.l.a.b database) {
            // Nullable with no default, so old rows read back null for time.
            database.o("ALTER TABLE AnswerEntity add time INTEGER");
        }
    };

    /**
     * 数据版本迭代 8 - 9
     */
    static final androidx.room.t.a MIGRATION_8_9 = new androidx.room.t.a(8, 9) {
        @Override
        public void a(f.l.a.b database) {

        }
    };

    /**
     * 数据版本迭代 9 - 10
     */
    static final androidx.room.t.a MIGRATION_9_10 = new androidx.room.t.a(9, 10) {
        @Override
        public void a(f.l.a.b database) {

        }
    };

    /**
     * 数据版本迭代 10 - 11
     */
    static final androidx.room.t.a MIGRATION_10_11 = new androidx.room.t.a(10, 11) {
        @Override
        public void a(f.l.a.b database) {
            database.o("Alter TABLE AnswerEntity add videos TEXT NOT NULL DEFAULT ''");
            // The column name key is quoted with backticks because it is also an SQL keyword.
            database.o("CREATE TABLE UploadEntity(uploadFilePath TEXT NOT NULL PRIMARY KEY, domain TEXT NOT NULL, `key` TEXT NOT NULL, success INTEGER NOT NULL)");
        }
    };

    /**
     * 数据版本迭代 11 - 12
     */
    static final androidx.room.t.a MIGRATION_11_12 = new androidx.room.t.a(11, 12) {
        @Override
        public void a(f.l.a.b database) {

        }
    };

    /**
     * 数据版本迭代 12 - 13
     */
    static final androidx.room.t.a MIGRATION_12_13 = new androidx.room.t.a(12, 13) {
        @Override
        public void a(f.l.a.b database) {
            database.o("CREATE TABLE CommentDraft(id TEXT NOT NULL PRIMARY KEY, draft TEXT NOT NULL)");
        }
    };

    static final androidx.room.t.a MIGRATION_13_14 = new androidx.room.t.a(13, 14) {
        @Override
        public void a(f.l.a.b database) {
            // New rows get fileMD5; rows uploaded before this stay null.
            database.o("Alter TABLE UploadEntity add fileMD5 TEXT");
        }
    };

    static final androidx.room.t.a MIGRATION_14_15 = new androidx.room.t.a(14, 15) {
        @Override
        public void a(f.l.a.b database) {
            database.o("CREATE TABLE HomePluggableFilterEntity (pkgName TEXT NOT NULL PRIMARY KEY, tag TEXT NOT NULL, active INTEGER NOT NULL)");
            database.o("CREATE TABLE VideoRecord (id TEXT NOT NULL PRIMARY KEY, videoId TEXT NOT NULL, time INTEGER NOT NULL)");
        }
    };

    /**
     * MIGRATION_15_16
     */
    static final androidx.room.t.a MIGRATION_15_16 = new androidx.room.t.a(15, 16) {
        @Override
        public void a(f.l.a.b database) {
        }
    };

    /**
     * MIGRATION_16_17
     */
    static final androidx.room.t.a MIGRATION_16_17 = new androidx.room.t.a(16, 17) {
        @Override
        public void a(f.l.a.b database) {
            database.o("Alter TABLE AnswerEntity add imagesInfo TEXT NOT NULL DEFAULT ''");
        }
    };

    /**
     * MIGRATION_17_18
     */
    static final androidx.room.t.a MIGRATION_17_18 = new androidx.room.t.a(17, 18) {
        @Override
        public void a(f.l.a.b database) {
            // Every NOT NULL column except id and tagStyle has a default so later inserts can
            // leave them out.
            database.o("CREATE TABLE SimulatorGameRecordEntity (id TEXT NOT NULL PRIMARY KEY, icon TEXT, iconSubscript TEXT, name TEXT, brief TEXT, tag TEXT, isLibaoExist INTEGER NOT NULL DEFAULT 0, tagStyle TEXT NOT NULL, orderTag INTEGER NOT NULL DEFAULT 0, des TEXT, apk TEXT, apkNormal TEXT, simulatorType TEXT NOT NULL DEFAULT '', simulator TEXT, category TEXT NOT NULL DEFAULT '', isRecentlyPlayed INTEGER NOT NULL DEFAULT 0, isDeleted INTEGER NOT NULL DEFAULT 0)");
        }
    };

    static final androidx.room.t.a MIGRATION_18_19 = new androidx.room.t.a(18, 19) {
        @Override
        public void a(f.l.a.b database) {
            // Adds the forum table and the article fields to AnswerEntity in one step. Each ALTER
            // adds one column because SQLite allows only one per statement.
            database.o("CREATE TABLE ForumEntity (id TEXT NOT NULL PRIMARY KEY, game TEXT NOT NULL, name TEXT NOT NULL, icon TEXT NOT NULL, isFollow INTEGER NOT NULL, isRecommend INTEGER NOT NULL, orderTag INTEGER NOT NULL, unread INTEGER NOT NULL, type TEXT NOT NULL, me TEXT NOT NULL)");
            database.o("Alter TABLE AnswerEntity add des TEXT NOT NULL DEFAULT ''");
            database.o("Alter TABLE AnswerEntity add url TEXT NOT NULL DEFAULT ''");
            database.o("Alter TABLE AnswerEntity add videoInfo TEXT NOT NULL DEFAULT ''");
            database.o("Alter TABLE AnswerEntity add poster TEXT NOT NULL DEFAULT ''");
            database.o("Alter TABLE AnswerEntity add length INTEGER NOT NULL DEFAULT 0");
            database.o("Alter TABLE AnswerEntity add status TEXT NOT NULL DEFAULT ''");
            database.o("Alter TABLE AnswerEntity add content TEXT NOT NULL DEFAULT ''");
        }
    };

    private static AppDatabase buildDatabase(Context context) {
        j_2.a builder = i_2.a(context,
                AppDatabase.class, "gh-db");
        // Every version step from 2 up to 19 must appear here. A gap means Room finds no path for
        // a device on that version.
        builder.a(MIGRATION_2_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15,
                MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19);
        // Called after the migrations are registered, as the builder expects.
        builder.b();
        return (AppDatabase) builder.c();
    }

    /**
     * Double-checked lazy creation. Only the first caller builds the database; later callers get
     * the same instance without taking the lock.
     */
    public static AppDatabase getInstance(Context context) {
        // instance is not volatile, so this unlocked read is only a fast path. The check repeated
        // under lock is what keeps the build to once.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Uses the application context so the singleton does not keep an Activity
                    // alive.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
