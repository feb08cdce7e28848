/*
 * Keeps region data in the regions table through Room, as an id column plus a region text column.
 * insert writes rows with INSERT OR REPLACE, deleteAll empties the table, and getRegion exposes
 * one row as LiveData that Room re-queries whenever the table changes. Each write runs in its own
 * transaction. The read query is prepared once and returned to Room's pool when its callable is
 * garbage collected.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.cynetro.vseinstrumenti.data.db.entities.RegionEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDaoImpl implements RegionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegionEntity> __insertAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on a key constraint
        // overwrites it rather than failing, so inserting the same region again does not throw.
        return "INSERT OR REPLACE INTO `regions` (`id`,`region`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRegionInJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionInJson());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM regions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RegionEntity... region) {
    __db.assertNotSuspendingTransaction();
    // All given regions are written in one transaction; an exception skips
    // setTransactionSuccessful and rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertAdapter.insert(region);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is borrowed here and is always released in the outer finally,
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<RegionEntity> getRegion() {
    // LIMIT 1 without ORDER BY returns whichever row SQLite yields first, so when there are
    // several rows this query does not pin which one is chosen.
    final String _sql = "SELECT * FROM regions LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"regions"}, false, new Callable<RegionEntity>() {
      @Override
      public RegionEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRegionInJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final RegionEntity _result;
          // An empty table gives null rather than an exception, so observers receive null until a
          // region is inserted, and again after deleteAll.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpRegionInJson;
            if (_cursor.isNull(_cursorIndexOfRegionInJson)) {
              _tmpRegionInJson = null;
            } else {
              _tmpRegionInJson = _cursor.getString(_cursorIndexOfRegionInJson);
            }
            _result = new RegionEntity(_tmpId,_tmpRegionInJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because both columns are plain strings that need no type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
