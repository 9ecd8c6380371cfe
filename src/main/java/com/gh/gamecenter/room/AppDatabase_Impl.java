/*
 * Gives the abstract AppDatabase a concrete SQLite schema of eight tables and eight DAOs, each DAO
 * built on first request. Room opens the file through the open helper built in createOpenHelper.
 * Its delegate creates the tables on a fresh file, drops them for a destructive migration, and on
 * later opens compares each live table with the expected columns. After opening, it wires the
 * invalidation tracker before any registered callback runs. The eight table names are repeated in
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema,
 * so a table added or renamed must be changed in all five places.
 */
package com.gh.gamecenter.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.gh.common.videolog.VideoLogDao;
import com.gh.common.videolog.VideoRecordDaoImpl;
import com.gh.gamecenter.room.dao.AnswerDao;
import com.gh.gamecenter.room.dao.AnswerDaoImpl;
import com.gh.gamecenter.room.dao.CommentDraftDao;
import com.gh.gamecenter.room.dao.CommentDraftDaoImpl;
import com.gh.gamecenter.room.dao.ForumDao;
import com.gh.gamecenter.room.dao.ForumDaoImpl;
import com.gh.gamecenter.room.dao.HomePluggableFilterDao;
import com.gh.gamecenter.room.dao.HomePluggableFilterDao_Impl;
import com.gh.gamecenter.room.dao.SignDao;
import com.gh.gamecenter.room.dao.SignDao_Impl;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDao;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDaoImpl2;
import com.gh.gamecenter.room.dao.UploadDao;
import com.gh.gamecenter.room.dao.UploadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every DAO getter below uses the same pattern. It returns the cached field when set; otherwise it
 * locks on this database object, builds the DAO bound to this database, and caches it. Each DAO
 * therefore exists at most once per database instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile, so a thread that reads it as non-null outside the lock also sees a
   * fully constructed DAO. A field stays null until its getter first runs.
   */
  private volatile AnswerDao answerDao;

  private volatile SimulatorGameRecordDao simulatorGameRecordDao;

  private volatile UploadDao uploadDao;

  private volatile HomePluggableFilterDao homePluggableFilterDao;

  private volatile SignDao signDao;

  private volatile VideoLogDao videoRecordDao;

  private volatile CommentDraftDao commentDraftDao;

  private volatile ForumDao forumDao;

  @Override
  public SignDao signDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (signDao != null) {
      return signDao;
    } else {
      // The lock is the database object itself, the same monitor every other DAO getter uses. A
      // first call building one DAO briefly blocks first calls to the others.
      synchronized(this) {
        // Checked again inside the lock so two threads that both saw null create only one
        // SignDao_Impl.
        if(signDao == null) {
          signDao = new SignDao_Impl(this);
        }
        // Returning from inside the lock means a thread that waited gets the instance the first
        // thread stored.
        return signDao;
      }
    }
  }

  /**
   * Same double-checked creation as signDao. The object cached here is a
   * SimulatorGameRecordDaoImpl2 bound to this database.
   */
  @Override
  public SimulatorGameRecordDao simulatorGameRecordDao() {
    if (simulatorGameRecordDao != null) {
      return simulatorGameRecordDao;
    } else {
      synchronized(this) {
        if(simulatorGameRecordDao == null) {
          simulatorGameRecordDao = new SimulatorGameRecordDaoImpl2(this);
        }
        return simulatorGameRecordDao;
      }
    }
  }

  /**
   * Same double-checked creation. The comment draft DAO is built once and then shared by all
   * callers.
   */
  @Override
  public CommentDraftDao commentDraftDao() {
    if (commentDraftDao != null) {
      return commentDraftDao;
    } else {
      synchronized(this) {
        if(commentDraftDao == null) {
          commentDraftDao = new CommentDraftDaoImpl(this);
        }
        return commentDraftDao;
      }
    }
  }

  /**
   * Same double-checked creation. The upload DAO is built once and reused for the life of this
   * database object.
   */
  @Override
  public UploadDao uploadDao() {
    if (uploadDao != null) {
      return uploadDao;
    } else {
      synchronized(this) {
        if(uploadDao == null) {
          uploadDao = new UploadDaoImpl(this);
        }
        return uploadDao;
      }
    }
  }

  /**
   * The VideoLogDao is cached in the field videoRecordDao.
   */
  @Override
  public VideoLogDao videoLogDao() {
    // Checks the same field that the lock block fills, so later calls skip the lock.
    if (videoRecordDao != null) {
      return videoRecordDao;
    } else {
      synchronized(this) {
        if(videoRecordDao == null) {
          videoRecordDao = new VideoRecordDaoImpl(this);
        }
        return videoRecordDao;
      }
    }
  }

  /**
   * Empties every table of this database (the same tables dropAllTables names).
   */
  @Override
  public void clearAllTables() {
    // Deleting rows is blocking I/O, so Room rejects a call from the main thread here unless the
    // database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs share one transaction. If any of them throws, endTransaction in the
      // finally block rolls back every table to its earlier contents.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SignEntity`");
      _db.execSQL("DELETE FROM `AnswerEntity`");
      _db.execSQL("DELETE FROM `UploadEntity`");
      _db.execSQL("DELETE FROM `CommentDraft`");
      _db.execSQL("DELETE FROM `HomePluggableFilterEntity`");
      _db.execSQL("DELETE FROM `VideoRecord`");
      _db.execSQL("DELETE FROM `SimulatorGameRecordEntity`");
      _db.execSQL("DELETE FROM `ForumEntity`");
      // Without this mark, endTransaction treats the work as failed and undoes all eight deletes.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both success and failure, so the transaction is always closed
      // before the maintenance steps below.
      super.endTransaction();
      // A full WAL checkpoint copies pending pages back into the main database file before VACUUM.
      // The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped this method in an outer
      // transaction, the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eight names are the tables whose writes observers can be told about. A table missing
    // from this list could not be observed, so it must stay in step with createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SignEntity","AnswerEntity","UploadEntity","CommentDraft","HomePluggableFilterEntity","VideoRecord","SimulatorGameRecordEntity","ForumEntity");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 19 is the schema version. RoomOpenHelper compares it with the file's stored version to
    // choose between creating, migrating, or (when allowed) dropping and recreating. The two
    // strings passed after the delegate are the identity hash and legacy hash it checks the stored
    // identity against.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds some tables. Each NOT NULL here
        // must agree with the notNull flag for that column in onValidateSchema, or the next open
        // fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SignEntity` (`id` TEXT NOT NULL, `experience` INTEGER NOT NULL, `serialSign` INTEGER NOT NULL, `coefficients` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `title` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
        // primaryKey is the key column, while id is an ordinary nullable TEXT column. time is the
        // one INTEGER column here without NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerEntity` (`primaryKey` TEXT NOT NULL, `communityId` TEXT, `orderTag` INTEGER NOT NULL, `id` TEXT, `sequenceId` TEXT, `brief` TEXT, `articleTitle` TEXT, `images` TEXT NOT NULL, `imagesInfo` TEXT NOT NULL, `videos` TEXT NOT NULL, `vote` INTEGER NOT NULL, `user` TEXT NOT NULL, `questions` TEXT NOT NULL, `communityName` TEXT, `commentCount` INTEGER NOT NULL, `active` INTEGER NOT NULL, `type` TEXT NOT NULL, `time` INTEGER, `des` TEXT NOT NULL, `url` TEXT NOT NULL, `videoInfo` TEXT NOT NULL, `poster` TEXT NOT NULL, `length` INTEGER NOT NULL, `status` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadEntity` (`uploadFilePath` TEXT NOT NULL, `fileMD5` TEXT, `domain` TEXT NOT NULL, `key` TEXT NOT NULL, `success` INTEGER NOT NULL, PRIMARY KEY(`uploadFilePath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentDraft` (`id` TEXT NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomePluggableFilterEntity` (`pkgName` TEXT NOT NULL, `tag` TEXT NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`pkgName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoRecord` (`id` TEXT NOT NULL, `videoId` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimulatorGameRecordEntity` (`id` TEXT NOT NULL, `icon` TEXT, `iconSubscript` TEXT, `name` TEXT, `brief` TEXT, `tag` TEXT, `isLibaoExist` INTEGER NOT NULL, `tagStyle` TEXT NOT NULL, `orderTag` INTEGER NOT NULL, `des` TEXT, `apk` TEXT, `apkNormal` TEXT, `simulatorType` TEXT NOT NULL, `simulator` TEXT, `category` TEXT NOT NULL, `isRecentlyPlayed` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ForumEntity` (`id` TEXT NOT NULL, `game` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `isFollow` INTEGER NOT NULL, `isRecommend` INTEGER NOT NULL, `orderTag` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `type` TEXT NOT NULL, `me` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stores the schema identity hash. RoomOpenHelper reads it on later
        // opens to detect a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE with a fixed id keeps a single row, so rerunning this overwrites the hash
        // instead of adding a second row. The hash string must equal the first hash passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50e377b2906b996770095c188a11c167')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a destructive fallback replaces the schema. IF EXISTS lets it run even on a
        // file that lacks some of these tables.
        _db.execSQL("DROP TABLE IF EXISTS `SignEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentDraft`");
        _db.execSQL("DROP TABLE IF EXISTS `HomePluggableFilterEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `SimulatorGameRecordEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ForumEntity`");
        // mCallbacks is null when no callback was registered. Each registered callback hears of
        // the destructive migration after the drops, before the tables are created again.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first-time creation to each registered callback. The tables already exist at
        // this point, so a callback may insert seed rows.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection first. The tracker is then set up before the callbacks run,
        // so writes a callback makes in onOpen are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migration statements run, so migration SQL does not
        // fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked one at a time, and the first mismatch returns at once. RoomOpenHelper
        // then fails the open with this message, which prints the expected and found table
        // descriptions one after the other.
        final HashMap<String, TableInfo.Column> _columnsSignEntity = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, declared type, notNull, primary key position and default value.
        // Here id is NOT NULL and first (1) in the key, while title and data further down pass
        // false and 0, matching their nullable TEXT declarations.
        _columnsSignEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("serialSign", new TableInfo.Column("serialSign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("coefficients", new TableInfo.Column("coefficients", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignEntity.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignEntity = new TableInfo("SignEntity", _columnsSignEntity, _foreignKeysSignEntity, _indicesSignEntity);
        // TableInfo.read builds the same kind of description from the live file, so equals
        // compares the real columns with the expectations above.
        final TableInfo _existingSignEntity = TableInfo.read(_db, "SignEntity");
        if (! _infoSignEntity.equals(_existingSignEntity)) {
          // The message names the entity class behind the table, to show where the mismatching
          // definition lives.
          return new RoomOpenHelper.ValidationResult(false, "SignEntity(com.gh.gamecenter.entity.SignEntity).\n"
                  + " Expected:\n" + _infoSignEntity + "\n"
                  + " Found:\n" + _existingSignEntity);
        }
        // Capacity 25 equals the number of columns put below, so the map never needs to grow.
        final HashMap<String, TableInfo.Column> _columnsAnswerEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsAnswerEntity.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("sequenceId", new TableInfo.Column("sequenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("articleTitle", new TableInfo.Column("articleTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("imagesInfo", new TableInfo.Column("imagesInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("vote", new TableInfo.Column("vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("communityName", new TableInfo.Column("communityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time is the only INTEGER column in this table checked as nullable, matching its
        // declaration in createAllTables.
        _columnsAnswerEntity.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerEntity = new TableInfo("AnswerEntity", _columnsAnswerEntity, _foreignKeysAnswerEntity, _indicesAnswerEntity);
        final TableInfo _existingAnswerEntity = TableInfo.read(_db, "AnswerEntity");
        if (! _infoAnswerEntity.equals(_existingAnswerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerEntity(com.gh.gamecenter.qa.entity.AnswerEntity).\n"
                  + " Expected:\n" + _infoAnswerEntity + "\n"
                  + " Found:\n" + _existingAnswerEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadEntity = new HashMap<String, TableInfo.Column>(5);
        // uploadFilePath is the key, so the table holds at most one row per local file path.
        _columnsUploadEntity.put("uploadFilePath", new TableInfo.Column("uploadFilePath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadEntity.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadEntity = new TableInfo("UploadEntity", _columnsUploadEntity, _foreignKeysUploadEntity, _indicesUploadEntity);
        final TableInfo _existingUploadEntity = TableInfo.read(_db, "UploadEntity");
        if (! _infoUploadEntity.equals(_existingUploadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UploadEntity(com.gh.gamecenter.video.upload.UploadEntity).\n"
                  + " Expected:\n" + _infoUploadEntity + "\n"
                  + " Found:\n" + _existingUploadEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCommentDraft = new HashMap<String, TableInfo.Column>(2);
        // id is the key, so a second draft saved under the same id must replace the first rather
        // than add a row.
        _columnsCommentDraft.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentDraft = new TableInfo("CommentDraft", _columnsCommentDraft, _foreignKeysCommentDraft, _indicesCommentDraft);
        final TableInfo _existingCommentDraft = TableInfo.read(_db, "CommentDraft");
        if (! _infoCommentDraft.equals(_existingCommentDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentDraft(com.gh.gamecenter.entity.CommentDraft).\n"
                  + " Expected:\n" + _infoCommentDraft + "\n"
                  + " Found:\n" + _existingCommentDraft);
        }
        final HashMap<String, TableInfo.Column> _columnsHomePluggableFilterEntity = new HashMap<String, TableInfo.Column>(3);
        // pkgName is the key, giving one row per package name.
        _columnsHomePluggableFilterEntity.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePluggableFilterEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePluggableFilterEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePluggableFilterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePluggableFilterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePluggableFilterEntity = new TableInfo("HomePluggableFilterEntity", _columnsHomePluggableFilterEntity, _foreignKeysHomePluggableFilterEntity, _indicesHomePluggableFilterEntity);
        final TableInfo _existingHomePluggableFilterEntity = TableInfo.read(_db, "HomePluggableFilterEntity");
        if (! _infoHomePluggableFilterEntity.equals(_existingHomePluggableFilterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HomePluggableFilterEntity(com.gh.gamecenter.entity.HomePluggableFilterEntity).\n"
                  + " Expected:\n" + _infoHomePluggableFilterEntity + "\n"
                  + " Found:\n" + _existingHomePluggableFilterEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoRecord = new HashMap<String, TableInfo.Column>(3);
        // The table is named VideoRecord, while the entity class named in the failure message
        // below is VideoRecordEntity.
        _columnsVideoRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoRecord = new TableInfo("VideoRecord", _columnsVideoRecord, _foreignKeysVideoRecord, _indicesVideoRecord);
        final TableInfo _existingVideoRecord = TableInfo.read(_db, "VideoRecord");
        if (! _infoVideoRecord.equals(_existingVideoRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoRecord(com.gh.common.videolog.VideoRecordEntity).\n"
                  + " Expected:\n" + _infoVideoRecord + "\n"
                  + " Found:\n" + _existingVideoRecord);
        }
        // Of these 17 columns, id, isLibaoExist, tagStyle, orderTag, simulatorType, category,
        // isRecentlyPlayed and isDeleted are NOT NULL. The other nine accept null.
        final HashMap<String, TableInfo.Column> _columnsSimulatorGameRecordEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsSimulatorGameRecordEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("iconSubscript", new TableInfo.Column("iconSubscript", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("isLibaoExist", new TableInfo.Column("isLibaoExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("tagStyle", new TableInfo.Column("tagStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("apk", new TableInfo.Column("apk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("apkNormal", new TableInfo.Column("apkNormal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("simulatorType", new TableInfo.Column("simulatorType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("simulator", new TableInfo.Column("simulator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("isRecentlyPlayed", new TableInfo.Column("isRecentlyPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulatorGameRecordEntity.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimulatorGameRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimulatorGameRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimulatorGameRecordEntity = new TableInfo("SimulatorGameRecordEntity", _columnsSimulatorGameRecordEntity, _foreignKeysSimulatorGameRecordEntity, _indicesSimulatorGameRecordEntity);
        final TableInfo _existingSimulatorGameRecordEntity = TableInfo.read(_db, "SimulatorGameRecordEntity");
        if (! _infoSimulatorGameRecordEntity.equals(_existingSimulatorGameRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SimulatorGameRecordEntity(com.gh.gamecenter.entity.SimulatorGameRecordEntity).\n"
                  + " Expected:\n" + _infoSimulatorGameRecordEntity + "\n"
                  + " Found:\n" + _existingSimulatorGameRecordEntity);
        }
        // Every column of ForumEntity, TEXT included, is NOT NULL. A file where any of them allows
        // null fails this check.
        final HashMap<String, TableInfo.Column> _columnsForumEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsForumEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("game", new TableInfo.Column("game", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("isFollow", new TableInfo.Column("isFollow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("isRecommend", new TableInfo.Column("isRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForumEntity.put("me", new TableInfo.Column("me", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForumEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForumEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForumEntity = new TableInfo("ForumEntity", _columnsForumEntity, _foreignKeysForumEntity, _indicesForumEntity);
        final TableInfo _existingForumEntity = TableInfo.read(_db, "ForumEntity");
        if (! _infoForumEntity.equals(_existingForumEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ForumEntity(com.gh.gamecenter.entity.ForumEntity).\n"
                  + " Expected:\n" + _infoForumEntity + "\n"
                  + " Found:\n" + _existingForumEntity);
        }
        // Reached only when all eight tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "50e377b2906b996770095c188a11c167", "05e4a5a4a09286c905ed4dd0c713e4c8");
    // The helper configuration takes the context, the file name from the Room configuration (a
    // null name gives an in-memory database), and the RoomOpenHelper above as the callback that
    // creates, upgrades and validates the schema.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory in the Room configuration decides which SQLite implementation backs the helper.
    // Room calls this method once and keeps the returned helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public AnswerDao answerDao() {
    // Same double-checked creation as the other getters. The answer DAO is built once per database
    // instance.
    if (answerDao != null) {
      return answerDao;
    } else {
      synchronized(this) {
        if(answerDao == null) {
          answerDao = new AnswerDaoImpl(this);
        }
        return answerDao;
      }
    }
  }

  @Override
  public HomePluggableFilterDao homePluggableFilterDao() {
    // Same double-checked creation. The class built here is HomePluggableFilterDao_Impl.
    if (homePluggableFilterDao != null) {
      return homePluggableFilterDao;
    } else {
      synchronized(this) {
        if(homePluggableFilterDao == null) {
          homePluggableFilterDao = new HomePluggableFilterDao_Impl(this);
        }
        return homePluggableFilterDao;
      }
    }
  }

  @Override
  public ForumDao forumDao() {
    // Same double-checked creation. The forum DAO is built once and shared by all callers.
    if (forumDao != null) {
      return forumDao;
    } else {
      synchronized(this) {
        if(forumDao == null) {
          forumDao = new ForumDaoImpl(this);
        }
        return forumDao;
      }
    }
  }
}
