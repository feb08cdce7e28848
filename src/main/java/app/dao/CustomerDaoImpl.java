/*
 * Stores and observes the signed-in user in the customers table through Room. The constructor
 * binds an insert adapter and a shared delete statement to the given database. insert and
 * deleteAll each run inside their own transaction. getUser returns LiveData that Room's
 * invalidation tracker re-queries whenever customers changes, so any write through insert or
 * deleteAll refreshes its observers.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.cynetro.vseinstrumenti.data.db.entities.UserEntity;

/**
 * Room DAO for the customers table, which holds the signed-in user as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with a stored one on a key replaces it instead of
    // raising a constraint error.
    this.__insertAdapter = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `customers` (`id`,`user`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // bindString does not accept null, so both the id and the JSON text must be set before
        // insert.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserInJson());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM customers";
      }
    };
  }

  @Override
  public void insert(final UserEntity... user) {
    __db.assertNotSuspendingTransaction();
    // All entities of one varargs call share this transaction. Either every one is written, or on
    // an exception none is.
    __db.beginTransaction();
    try {
      __insertAdapter.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
      // The shared statement is released in the outer finally. It goes back for reuse even when
      // beginning or running the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<UserEntity> getUser() {
    final String _sql = "SELECT * FROM customers LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run inside a transaction. An empty table makes
    // call return null, so observers receive null after deleteAll.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customers"}, false, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserInJson = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          if (_cursor.moveToFirst()) {
            return new UserEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfUserInJson));
          }
          return null;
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
