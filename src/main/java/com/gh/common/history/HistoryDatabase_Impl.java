/*
 * Defines a Room database over five SQLite tables (AnswerEntity, ArticleEntity, NewsEntity,
 * HistoryGameEntity, MyVideoEntity) and supplies the SQL to create, drop and clear them, a
 * column-by-column description to validate an existing file against, and lazily built DAO objects.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite open helper. That
 * helper calls the delegate's createAllTables and onCreate for a new file, its migration hooks on
 * a version change, and onOpen on every open. onOpen stores the connection and starts the
 * InvalidationTracker made by createInvalidationTracker, whose five table names match the created
 * tables. Each DAO getter builds its implementation once, passing this database, and returns that
 * object afterwards.
 */
package com.gh.common.history;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.gh.gamecenter.room.dao.AnswerDaoImpl2;
import com.gh.gamecenter.room.dao.AnswerPagingDao;
import com.gh.gamecenter.room.dao.ArticleDao;
import com.gh.gamecenter.room.dao.ArticleDaoImpl;
import com.gh.gamecenter.room.dao.HistoryGameDao;
import com.gh.gamecenter.room.dao.HistoryGameDaoImpl;
import com.gh.gamecenter.room.dao.MyVideoDao;
import com.gh.gamecenter.room.dao.MyVideoDaoImpl;
import com.gh.gamecenter.room.dao.NewsDao;
import com.gh.gamecenter.room.dao.NewsDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of HistoryDatabase: the hooks and DAO getters it overrides are what Room calls
 * to open the database and what callers use to reach the tables.
 */
public final class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * Each DAO field is volatile so that the unsynchronized first null check in its getter sees a
   * fully built object written by another thread inside the synchronized block. A field stays null
   * until its getter first runs.
   */
  private volatile HistoryGameDao historyGameDao;

  private volatile ArticleDao articleDao;

  /**
   * Declared as AnswerPagingDao, and answerDao() fills it with an AnswerDaoImpl2.
   */
  private volatile AnswerPagingDao answerDao;

  private volatile NewsDao newsDao;

  private volatile MyVideoDao myVideoDao;

  /**
   * Room calls this while setting up the database. The tracker it returns is started on each
   * opened connection in onOpen.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has shadow tables and no views are declared, so
    // the tracker watches only the tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names in createAllTables. The tracker observes only
    // listed tables, so a table left out would go unreported when it changes, and a rename has to
    // be made in both places.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AnswerEntity","ArticleEntity","NewsEntity","HistoryGameEntity","MyVideoEntity");
  }

  /**
   * Room calls this with the builder's configuration. The delegate methods below run only when the
   * returned helper opens the database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 given to Delegate is the schema version that the open helper compares with the file's
    // version to choose between creating, migrating or just opening. The first string after the
    // delegate is the same identity hash that createAllTables writes into room_master_table, and
    // RoomOpenHelper checks the stored value against it when opening.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AnswerEntity is keyed on the primaryKey column, not on id. Because id is nullable here,
        // two rows may share an id or lack one, and only primaryKey must be unique and non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerEntity` (`primaryKey` TEXT NOT NULL, `communityId` TEXT, `orderTag` INTEGER NOT NULL, `id` TEXT, `sequenceId` TEXT, `brief` TEXT, `articleTitle` TEXT, `images` TEXT NOT NULL, `imagesInfo` TEXT NOT NULL, `videos` TEXT NOT NULL, `vote` INTEGER NOT NULL, `user` TEXT NOT NULL, `questions` TEXT NOT NULL, `communityName` TEXT, `commentCount` INTEGER NOT NULL, `active` INTEGER NOT NULL, `type` TEXT NOT NULL, `time` INTEGER, `des` TEXT NOT NULL, `url` TEXT NOT NULL, `videoInfo` TEXT NOT NULL, `poster` TEXT NOT NULL, `length` INTEGER NOT NULL, `status` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
        // ArticleEntity stores time as nullable TEXT, while AnswerEntity stores it as nullable
        // INTEGER and MyVideoEntity as INTEGER NOT NULL, so the three time columns do not share
        // one type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `brief` TEXT NOT NULL, `active` INTEGER NOT NULL, `orderTag` INTEGER NOT NULL, `images` TEXT NOT NULL, `imagesInfo` TEXT NOT NULL, `videos` TEXT NOT NULL, `count` TEXT NOT NULL, `community` TEXT NOT NULL, `time` TEXT, `user` TEXT NOT NULL, `des` TEXT NOT NULL, `url` TEXT NOT NULL, `videoInfo` TEXT NOT NULL, `poster` TEXT NOT NULL, `length` INTEGER NOT NULL, `status` TEXT NOT NULL, `content` TEXT NOT NULL, `questions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`id` TEXT NOT NULL, `type` TEXT, `title` TEXT, `publishOn` INTEGER NOT NULL, `thumb` TEXT, `thumbnail` TEXT, `intro` TEXT, `views` INTEGER NOT NULL, `link` TEXT, `gameName` TEXT, `overtime` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `active` INTEGER NOT NULL, `orderTag` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryGameEntity` (`id` TEXT NOT NULL, `icon` TEXT, `iconSubscript` TEXT, `name` TEXT, `brief` TEXT, `tag` TEXT, `isLibaoExist` INTEGER NOT NULL, `tagStyle` TEXT NOT NULL, `orderTag` INTEGER NOT NULL, `des` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyVideoEntity` (`id` TEXT NOT NULL, `poster` TEXT NOT NULL, `url` TEXT NOT NULL, `vote` INTEGER NOT NULL, `length` INTEGER NOT NULL, `status` TEXT NOT NULL, `title` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `user` TEXT NOT NULL, `time` INTEGER NOT NULL, `videoStreamRecord` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on later opens to
        // confirm the file was built from this same schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
        // hash instead of adding a second row. The literal has to stay equal to the first hash
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87d9c08c2cc74c1f4ff47ee98044177b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs when Room falls back to destructive migration. IF EXISTS keeps a partly built
        // file from making the drop fail. room_master_table is kept, and its row is overwritten
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `AnswerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticleEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryGameEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MyVideoEntity`");
        // Registered callbacks hear of the data loss only after all five tables are gone. The null
        // check skips the loop when mCallbacks was never set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file and lets each callback act on the fresh schema,
        // in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and before any callback runs, so both work
        // with the connection being opened.
        mDatabase = _db;
        // Installs change tracking for the five tables named in createInvalidationTracker on this
        // connection, so later writes to them can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers found in the file once migrations have run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every table is checked the same way: an expected TableInfo is built from a column map,
        // the live table is read back with TableInfo.read, and the two are compared with equals.
        // The first table that differs returns a failure at once, so later tables are not
        // examined. The map's initial capacity equals the column count, which is 25 here.
        final HashMap<String, TableInfo.Column> _columnsAnswerEntity = new HashMap<String, TableInfo.Column>(25);
        // Column arguments are the name, the SQL type, the NOT NULL flag, the position in the
        // primary key (1 for the key column, 0 for all others) and the default value (null, none
        // declared). For example, communityId below is TEXT, nullable and not part of the key.
        _columnsAnswerEntity.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
        _columnsAnswerEntity.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, 1));
        _columnsAnswerEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, 1));
        _columnsAnswerEntity.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsAnswerEntity.put("sequenceId", new TableInfo.Column("sequenceId", "TEXT", false, 0, null, 1));
        _columnsAnswerEntity.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, 1));
        _columnsAnswerEntity.put("articleTitle", new TableInfo.Column("articleTitle", "TEXT", false, 0, null, 1));
        _columnsAnswerEntity.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("imagesInfo", new TableInfo.Column("imagesInfo", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("vote", new TableInfo.Column("vote", "INTEGER", true, 0, null, 1));
        _columnsAnswerEntity.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("communityName", new TableInfo.Column("communityName", "TEXT", false, 0, null, 1));
        _columnsAnswerEntity.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
        _columnsAnswerEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsAnswerEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsAnswerEntity.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
        _columnsAnswerEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsAnswerEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are declared for any table, so each expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerEntity = new TableInfo("AnswerEntity", _columnsAnswerEntity, _foreignKeysAnswerEntity, _indicesAnswerEntity);
        // TableInfo.read inspects the table in the opened file. If the table is missing, the
        // result does not equal the expected description and validation fails.
        final TableInfo _existingAnswerEntity = TableInfo.read(_db, "AnswerEntity");
        if (! _infoAnswerEntity.equals(_existingAnswerEntity)) {
          // The message names the table and its entity class, then prints both descriptions. A
          // mismatch, such as a column expected as TEXT but found as INTEGER, shows up when the
          // Expected and Found blocks are compared.
          return new RoomOpenHelper.ValidationResult(false, "AnswerEntity(com.gh.gamecenter.qa.entity.AnswerEntity).\n"
                  + " Expected:\n" + _infoAnswerEntity + "\n"
                  + " Found:\n" + _existingAnswerEntity);
        }
        // ArticleEntity is keyed on id and has 20 columns, all NOT NULL except time.
        final HashMap<String, TableInfo.Column> _columnsArticleEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsArticleEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsArticleEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("brief", new TableInfo.Column("brief", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsArticleEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, 1));
        _columnsArticleEntity.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("imagesInfo", new TableInfo.Column("imagesInfo", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("count", new TableInfo.Column("count", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("community", new TableInfo.Column("community", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsArticleEntity.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("des", new TableInfo.Column("des", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("videoInfo", new TableInfo.Column("videoInfo", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
        _columnsArticleEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleEntity = new TableInfo("ArticleEntity", _columnsArticleEntity, _foreignKeysArticleEntity, _indicesArticleEntity);
        final TableInfo _existingArticleEntity = TableInfo.read(_db, "ArticleEntity");
        if (! _infoArticleEntity.equals(_existingArticleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleEntity(com.gh.gamecenter.qa.entity.ArticleEntity).\n"
                  + " Expected:\n" + _infoArticleEntity + "\n"
                  + " Found:\n" + _existingArticleEntity);
        }
        // NewsEntity has 14 columns. Besides id, only the INTEGER columns publishOn, views,
        // overtime, priority, active and orderTag are NOT NULL, and every TEXT column other than
        // id may be null.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsNewsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNewsEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsNewsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNewsEntity.put("publishOn", new TableInfo.Column("publishOn", "INTEGER", true, 0, null, 1));
        _columnsNewsEntity.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
        _columnsNewsEntity.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsNewsEntity.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, 1));
        _columnsNewsEntity.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1));
        _columnsNewsEntity.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsNewsEntity.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, 1));
        _columnsNewsEntity.put("overtime", new TableInfo.Column("overtime", "INTEGER", true, 0, null, 1));
        _columnsNewsEntity.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsNewsEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsNewsEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsEntity = new TableInfo("NewsEntity", _columnsNewsEntity, _foreignKeysNewsEntity, _indicesNewsEntity);
        final TableInfo _existingNewsEntity = TableInfo.read(_db, "NewsEntity");
        if (! _infoNewsEntity.equals(_existingNewsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsEntity(com.gh.gamecenter.entity.NewsEntity).\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _existingNewsEntity);
        }
        // HistoryGameEntity has 10 columns. Here only id, isLibaoExist, tagStyle and orderTag are
        // NOT NULL, matching its CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsHistoryGameEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsHistoryGameEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHistoryGameEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsHistoryGameEntity.put("iconSubscript", new TableInfo.Column("iconSubscript", "TEXT", false, 0, null, 1));
        _columnsHistoryGameEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsHistoryGameEntity.put("brief", new TableInfo.Column("brief", "TEXT", false, 0, null, 1));
        _columnsHistoryGameEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsHistoryGameEntity.put("isLibaoExist", new TableInfo.Column("isLibaoExist", "INTEGER", true, 0, null, 1));
        _columnsHistoryGameEntity.put("tagStyle", new TableInfo.Column("tagStyle", "TEXT", true, 0, null, 1));
        _columnsHistoryGameEntity.put("orderTag", new TableInfo.Column("orderTag", "INTEGER", true, 0, null, 1));
        _columnsHistoryGameEntity.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryGameEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryGameEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryGameEntity = new TableInfo("HistoryGameEntity", _columnsHistoryGameEntity, _foreignKeysHistoryGameEntity, _indicesHistoryGameEntity);
        final TableInfo _existingHistoryGameEntity = TableInfo.read(_db, "HistoryGameEntity");
        if (! _infoHistoryGameEntity.equals(_existingHistoryGameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryGameEntity(com.gh.gamecenter.entity.HistoryGameEntity).\n"
                  + " Expected:\n" + _infoHistoryGameEntity + "\n"
                  + " Found:\n" + _existingHistoryGameEntity);
        }
        // All 11 MyVideoEntity columns are NOT NULL, unlike the other four tables, so any nullable
        // column found in the file fails the check.
        final HashMap<String, TableInfo.Column> _columnsMyVideoEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsMyVideoEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMyVideoEntity.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
        _columnsMyVideoEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsMyVideoEntity.put("vote", new TableInfo.Column("vote", "INTEGER", true, 0, null, 1));
        _columnsMyVideoEntity.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
        _columnsMyVideoEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsMyVideoEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsMyVideoEntity.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
        _columnsMyVideoEntity.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsMyVideoEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsMyVideoEntity.put("videoStreamRecord", new TableInfo.Column("videoStreamRecord", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyVideoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyVideoEntity = new TableInfo("MyVideoEntity", _columnsMyVideoEntity, _foreignKeysMyVideoEntity, _indicesMyVideoEntity);
        final TableInfo _existingMyVideoEntity = TableInfo.read(_db, "MyVideoEntity");
        if (! _infoMyVideoEntity.equals(_existingMyVideoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MyVideoEntity(com.gh.gamecenter.entity.MyVideoEntity).\n"
                  + " Expected:\n" + _infoMyVideoEntity + "\n"
                  + " Found:\n" + _existingMyVideoEntity);
        }
        // This is reached only when all five tables match, and the null message goes with the
        // success flag.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "87d9c08c2cc74c1f4ff47ee98044177b", "300a8249c9f6941431608f59e6e51a15");
    // The SQLite configuration takes the Room configuration's context and name, with the
    // RoomOpenHelper as callback, so create, upgrade and open events reach the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the factory held by the Room configuration, so the caller decides
    // which SQLite implementation backs it. This method supplies only the name and the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database was built to allow main-thread queries, because
    // the deletes, the checkpoint and VACUUM all run synchronously here.
    super.assertNotMainThread();
    // The writable connection is taken before the transaction starts and is reused in the finally
    // block for the checkpoint and VACUUM.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // These five DELETE statements run inside the transaction, and endTransaction follows in
      // the finally block, also when a delete throws.
      _db.execSQL("DELETE FROM `AnswerEntity`");
      _db.execSQL("DELETE FROM `ArticleEntity`");
      _db.execSQL("DELETE FROM `NewsEntity`");
      _db.execSQL("DELETE FROM `HistoryGameEntity`");
      _db.execSQL("DELETE FROM `MyVideoEntity`");
      // Marking success as the last step of the try block makes endTransaction commit. If any
      // DELETE throws, this line is skipped and all five deletes roll back together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies write-ahead log pages into the main database file. The returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when no transaction is open. It follows the checkpoint, so both run after the
      // deletes have ended.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the database file, giving back the space the deleted rows took.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryGameDao gameDao() {
    // On the fast path, a DAO that is already set is returned without locking. Otherwise the check
    // is repeated inside synchronized(this), so two threads arriving together create only one
    // HistoryGameDaoImpl, and every later call from any thread gets that same object.
    if (historyGameDao != null) {
      return historyGameDao;
    } else {
      synchronized(this) {
        if(historyGameDao == null) {
          historyGameDao = new HistoryGameDaoImpl(this);
        }
        return historyGameDao;
      }
    }
  }

  @Override
  public ArticleDao articleDao() {
    // Same double-checked pattern as gameDao(), also locking on the database object, so the five
    // getters share one lock while each fills only its own field.
    if (articleDao != null) {
      return articleDao;
    } else {
      synchronized(this) {
        if(articleDao == null) {
          articleDao = new ArticleDaoImpl(this);
        }
        return articleDao;
      }
    }
  }

  @Override
  public AnswerPagingDao answerDao() {
    if (answerDao != null) {
      return answerDao;
    } else {
      synchronized(this) {
        if(answerDao == null) {
          answerDao = new AnswerDaoImpl2(this);
        }
        return answerDao;
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    // No code here ever resets a DAO field, so a DAO built here stays in use for as long as this
    // database object lives.
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new NewsDaoImpl(this);
        }
        return newsDao;
      }
    }
  }

  @Override
  public MyVideoDao videoDao() {
    // The getter is named videoDao while its field is myVideoDao. It uses the same locking as
    // gameDao().
    if (myVideoDao != null) {
      return myVideoDao;
    } else {
      synchronized(this) {
        if(myVideoDao == null) {
          myVideoDao = new MyVideoDaoImpl(this);
        }
        return myVideoDao;
      }
    }
  }
}
