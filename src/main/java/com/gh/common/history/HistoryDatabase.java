/*
 * Defines the Room database for history records, with one abstract DAO accessor per record kind
 * for Room to implement. Each Migration constant moves the stored schema up by exactly one version
 * with raw SQL. Companion exposes these constants to DatabaseProvider, which registers them all
 * before building. getInstance and Companion.getInstance read the same lazy holder, so every
 * caller shares one database, built on the first call.
 */
package com.gh.common.history;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gh.gamecenter.room.dao.AnswerPagingDao;
import com.gh.gamecenter.room.dao.ArticleDao;
import com.gh.gamecenter.room.dao.HistoryGameDao;
import com.gh.gamecenter.room.dao.MyVideoDao;
import com.gh.gamecenter.room.dao.NewsDao;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HistoryDatabase extends RoomDatabase {

    public abstract HistoryGameDao gameDao();

    public abstract ArticleDao articleDao();

    public abstract AnswerPagingDao answerDao();

    public abstract NewsDao newsDao();

    public abstract MyVideoDao videoDao();

    /**
     * Companion's getters read the static fields when called, not when Companion is created, so
     * declaring it above the migrations still returns the built objects.
     */
    public static final Companion Companion = new Companion();

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a non-null default when a NOT NULL column is added to a table that has
            // rows, so existing game rows get 0 here.
            database.execSQL("Alter TABLE HistoryGameEntity add isLibaoExist INTEGER NOT NULL DEFAULT 0");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both tables change inside one version step, so existing answer and article rows each
            // get an empty string for videos.
            database.execSQL("Alter TABLE AnswerEntity add videos TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add videos TEXT NOT NULL DEFAULT ''");
        }
    };
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates the video table new rather than altering it. id is its only key, so a plain
            // INSERT that repeats an id is rejected by SQLite.
            database.execSQL("CREATE TABLE MyVideoEntity(" +
                    "id TEXT NOT NULL PRIMARY KEY," +
                    "poster TEXT NOT NULL DEFAULT ''," +
                    "url TEXT NOT NULL DEFAULT ''," +
                    "vote INTEGER NOT NULL DEFAULT 0," +
                    "length INTEGER NOT NULL DEFAULT 0," +
                    "time INTEGER NOT NULL DEFAULT 0," +
                    "videoStreamRecord INTEGER NOT NULL DEFAULT 0," +
                    "status TEXT NOT NULL DEFAULT ''" +
                    ")");
        }
    };
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // These columns go onto the table created in the 4→5 step, so this step depends on
            // that one having run earlier in the chain.
            database.execSQL("Alter TABLE MyVideoEntity add title TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE MyVideoEntity add commentCount INTEGER NOT NULL DEFAULT 0");
            database.execSQL("Alter TABLE MyVideoEntity add user TEXT NOT NULL DEFAULT ''");
        }
    };
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Unlike the other added columns, this one has no NOT NULL. If the matching entity
            // field changes nullability, Room's schema check after migrating will no longer match
            // this column.
            database.execSQL("Alter TABLE HistoryGameEntity add iconSubscript TEXT DEFAULT ''");
        }
    };
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Two columns go to articles and one to answers. Answers get imagesInfo but not
            // images.
            database.execSQL("Alter TABLE ArticleEntity add images TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add imagesInfo TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add imagesInfo TEXT NOT NULL DEFAULT ''");
        }
    };
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Articles gain eight columns in this step and answers gain seven. Only articles get
            // questions.
            database.execSQL("Alter TABLE ArticleEntity add des TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add url TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add videoInfo TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add poster TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add length INTEGER NOT NULL DEFAULT 0");
            database.execSQL("Alter TABLE ArticleEntity add status TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add content TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE ArticleEntity add questions TEXT NOT NULL DEFAULT ''");

            database.execSQL("Alter TABLE AnswerEntity add des TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add url TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add videoInfo TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add poster TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add length INTEGER NOT NULL DEFAULT 0");
            database.execSQL("Alter TABLE AnswerEntity add status TEXT NOT NULL DEFAULT ''");
            database.execSQL("Alter TABLE AnswerEntity add content TEXT NOT NULL DEFAULT ''");
        }
    };

    // Database is built lazily on first access
    public static final Lazy<HistoryDatabase> instance = LazyKt.lazy(DatabaseProvider.INSTANCE);

    /**
     * Kotlin's default lazy is synchronized, so threads racing on the first call still build the
     * database once and all get the same object.
     */
    public static HistoryDatabase getInstance() {
        return instance.getValue();
    }

    /**
     * Mirrors the static members so callers written against a companion-object style can reach the
     * migrations and the shared instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the same Migration object on every call, not a new one.
         */
        public final Migration getMigration2To3() {
            return HistoryDatabase.MIGRATION_2_3;
        }

        public final Migration getMigration3To4() {
            return HistoryDatabase.MIGRATION_3_4;
        }

        public final Migration getMigration4To5() {
            return HistoryDatabase.MIGRATION_4_5;
        }

        public final Migration getMigration5To6() {
            return HistoryDatabase.MIGRATION_5_6;
        }

        public final Migration getMigration6To7() {
            return HistoryDatabase.MIGRATION_6_7;
        }

        public final Migration getMigration7To8() {
            return HistoryDatabase.MIGRATION_7_8;
        }

        public final Migration getMigration8To9() {
            return HistoryDatabase.MIGRATION_8_9;
        }

        /**
         * Reads the same holder as the static getInstance, so both routes give the identical
         * database.
         */
        public final HistoryDatabase getInstance() {
            return HistoryDatabase.instance.getValue();
        }
    }
}
