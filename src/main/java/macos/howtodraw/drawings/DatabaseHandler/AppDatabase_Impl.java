/*
 * Room's generated implementation of AppDatabase: it creates the draw and unlock tables, checks an
 * existing file's schema against the entities when it opens, and hands out a single DrawDao.
 * createOpenHelper wraps a RoomOpenHelper delegate, whose callbacks run on create, open, migration
 * and validation, and passes it to the configured SQLite helper factory. createInvalidationTracker
 * names both tables so that observers hear of writes to them. clearAllTables empties both tables
 * in one transaction. The columns in createAllTables and onValidateSchema must agree with each
 * other, or every open of an existing file fails validation.
 */
package macos.howtodraw.drawings.DatabaseHandler;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile DrawDao _drawDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 must equal the @Database version; RoomOpenHelper compares the identity hash stored
    // in room_master_table with the first hash passed below, and the second serves as its legacy
    // fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Id is the autoincrement key and tattooId is NOT NULL; tattooName, isView and isLike may
        // hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draw` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tattooId` INTEGER NOT NULL, `tattooName` TEXT, `isView` INTEGER, `isLike` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unlock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tattooId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row 42 stores the schema's identity hash, which later opens read to detect a
        // schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0e1d2f6c3a8e47d9a1b2c3d4e5f607')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration, after which the registered callbacks are told that the
        // old data is gone.
        _db.execSQL("DROP TABLE IF EXISTS `draw`");
        _db.execSQL("DROP TABLE IF EXISTS `unlock`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before the user callbacks run, so a
        // callback that queries or observes finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDraw = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, SQL type, not-null, position in the primary key (1 for
        // the first key column, 0 for none), default value and origin; they must mirror the CREATE
        // TABLE statement above.
        _columnsDraw.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraw.put("tattooId", new TableInfo.Column("tattooId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraw.put("tattooName", new TableInfo.Column("tattooName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraw.put("isView", new TableInfo.Column("isView", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraw.put("isLike", new TableInfo.Column("isLike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraw = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraw = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraw = new TableInfo("draw", _columnsDraw, _foreignKeysDraw, _indicesDraw);
        final TableInfo _existingDraw = TableInfo.read(_db, "draw");
        // TableInfo.read gives the live table; on the first mismatch the method returns false with
        // an Expected and Found text, and Room then refuses to open the database.
        if (! _infoDraw.equals(_existingDraw)) {
          return new RoomOpenHelper.ValidationResult(false, "draw(macos.howtodraw.drawings.DatabaseHandler.Draw).\n"
                  + " Expected:\n" + _infoDraw + "\n"
                  + " Found:\n" + _existingDraw);
        }
        final HashMap<String, TableInfo.Column> _columnsUnlock = new HashMap<String, TableInfo.Column>(2);
        _columnsUnlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnlock.put("tattooId", new TableInfo.Column("tattooId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnlock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnlock = new TableInfo("unlock", _columnsUnlock, _foreignKeysUnlock, _indicesUnlock);
        final TableInfo _existingUnlock = TableInfo.read(_db, "unlock");
        if (! _infoUnlock.equals(_existingUnlock)) {
          return new RoomOpenHelper.ValidationResult(false, "unlock(macos.howtodraw.drawings.DatabaseHandler.unlock).\n"
                  + " Expected:\n" + _infoUnlock + "\n"
                  + " Found:\n" + _existingUnlock);
        }
        // Both tables match, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0e1d2f6c3a8e47d9a1b2c3d4e5f607", "c4d7e2a91b3f58e06a2d9c1b7e4f3a50");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only writes to draw and unlock reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "draw","unlock");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `draw`");
      _db.execSQL("DELETE FROM `unlock`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that a failed DELETE rolls back and releases the
      // database.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // SQLite rejects VACUUM inside a transaction, so the file is only compacted when no outer
        // transaction is still open; the checkpoint before it moves WAL pages into the main file.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DrawDao.class, DrawDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DrawDao drawDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check inside the lock keeps two racing threads from each building a DrawDao_Impl.
    if (_drawDao != null) {
      return _drawDao;
    } else {
      synchronized(this) {
        if(_drawDao == null) {
          _drawDao = new DrawDao_Impl(this);
        }
        return _drawDao;
      }
    }
  }
}
