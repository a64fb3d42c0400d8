/*
 * Runs the DrawDao operations against a RoomDatabase. The constructor builds reusable insert
 * adapters for draw and unlock and a shared DELETE statement, and each method then executes its
 * own SQL. Writes run inside a begin/setSuccessful/end transaction, so a throw rolls them back.
 * Reads acquire a pooled RoomSQLiteQuery, turn each Cursor row into an entity object, and then
 * close the cursor and release the query in finally. Every call is blocking and runs on the
 * calling thread.
 */
package macos.howtodraw.drawings.DatabaseHandler;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrawDao_Impl implements DrawDao {
  // Every adapter, statement and query in this class runs through this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Draw> __insertionAdapterOfDraw;

  private final EntityInsertionAdapter<unlock> __insertionAdapterOfunlock;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DrawDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraw = new EntityInsertionAdapter<Draw>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL so SQLite generates the key. Any other Id
        // replaces the row that already has that key.
        return "INSERT OR REPLACE INTO `draw` (`Id`,`tattooId`,`tattooName`,`isView`,`isLike`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Draw value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTattooId());
        if (value.getTattooName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTattooName());
        }
        // A nullable Boolean is stored as NULL, 1 for true or 0 for false. getAll reverses the
        // same mapping.
        final Integer _tmp;
        if (value.getView() == null) {
          _tmp = null;
        } else {
          _tmp = value.getView() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getLike() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getLike() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfunlock = new EntityInsertionAdapter<unlock>(__db) {
      @Override
      public String createQuery() {
        // The unlock id uses the same nullif rule as draw, but here tattooId is bound as text.
        return "INSERT OR REPLACE INTO `unlock` (`id`,`tattooId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, unlock value) {
        stmt.bindLong(1, value.getId());
        if (value.getTattooId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTattooId());
        }
      }
    };
    // One compiled DELETE is reused across calls. delete acquires it and releases it so the
    // statement is never held by two callers at once.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM draw WHERE tattooId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertItem(final Draw d) {
    // Fails fast if a suspending transaction is active, because this blocking call cannot take
    // part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraw.insert(d);
      // Without this mark, endTransaction rolls the insert back. If insert throws, this line is
      // skipped and the write is discarded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUnlockItem(final unlock d) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfunlock.insert(d);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null id binds SQL NULL, and tattooId = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, after endTransaction, so it returns to the shared
      // slot even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Draw> getAll() {
    final String _sql = "SELECT * FROM draw";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. A missing column throws here instead
      // of silently reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfTattooId = CursorUtil.getColumnIndexOrThrow(_cursor, "tattooId");
      final int _cursorIndexOfTattooName = CursorUtil.getColumnIndexOrThrow(_cursor, "tattooName");
      final int _cursorIndexOfIsView = CursorUtil.getColumnIndexOrThrow(_cursor, "isView");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      // The list is presized to the row count, so an empty table yields an empty list, not null.
      final List<Draw> _result = new ArrayList<Draw>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Draw _item;
        _item = new Draw();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTattooId;
        _tmpTattooId = _cursor.getInt(_cursorIndexOfTattooId);
        _item.setTattooId(_tmpTattooId);
        final String _tmpTattooName;
        if (_cursor.isNull(_cursorIndexOfTattooName)) {
          _tmpTattooName = null;
        } else {
          _tmpTattooName = _cursor.getString(_cursorIndexOfTattooName);
        }
        _item.setTattooName(_tmpTattooName);
        final Boolean _tmpIsView;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsView)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsView);
        }
        if (_tmp == null) {
          _tmpIsView = null;
        } else {
          // Any nonzero integer reads as true. For example, a stored 1 gives true, 0 gives false,
          // and NULL gives null.
          _tmpIsView = _tmp != 0;
        }
        _item.setView(_tmpIsView);
        final Boolean _tmpIsLike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
        }
        if (_tmp_1 == null) {
          _tmpIsLike = null;
        } else {
          _tmpIsLike = _tmp_1 != 0;
        }
        _item.setLike(_tmpIsLike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<unlock> getUnlocks() {
    final String _sql = "SELECT * FROM unlock";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTattooId = CursorUtil.getColumnIndexOrThrow(_cursor, "tattooId");
      final List<unlock> _result = new ArrayList<unlock>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final unlock _item;
        _item = new unlock();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTattooId;
        // tattooId in unlock is nullable text, so a NULL column becomes a null String.
        if (_cursor.isNull(_cursorIndexOfTattooId)) {
          _tmpTattooId = null;
        } else {
          _tmpTattooId = _cursor.getString(_cursorIndexOfTattooId);
        }
        _item.setTattooId(_tmpTattooId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBookMarked(final String id) {
    final String _sql = "SELECT COUNT(*) FROM draw WHERE tattooId = ?";
    // One argument slot is reserved for the tattooId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row and so yields a count of 0.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns a single row, for example 2 when two draw rows share the tattooId. The 0
      // fallback covers a cursor with no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps to an int, String or Boolean that the bind and
  // read code above converts itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
