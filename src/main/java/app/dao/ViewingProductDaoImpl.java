/*
 * Keeps the history of viewed products in viewing_products through Room. Writes go through one
 * insert adapter and three shared statements built in the constructor, and each write runs inside
 * a transaction. insertAndTrim wraps insert and trimToLatest in an outer transaction so the two
 * commit together. Reads share SELECT_ALL, SELECT_LATEST and one row mapper, readList, and are
 * returned either as an RxJava Single or through a coroutine. Every read orders by dateTime
 * descending, so the first element is the most recent view.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.data.db.entities.ViewingProductEntity;

/**
 * Room DAO for the viewing_products table (productId, dateTime, isSent).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewingProductDaoImpl implements ViewingProductDao {
  private static final String SELECT_ALL = "SELECT * FROM viewing_products ORDER BY dateTime DESC";

  private static final String SELECT_LATEST = "SELECT * FROM viewing_products ORDER BY dateTime DESC LIMIT ?";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViewingProductEntity> __insertAdapter;

  private final SharedSQLiteStatement __preparedStmtOfTrimToLatest;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllAsSent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ViewingProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertionAdapter<ViewingProductEntity>(__db) {
      @Override
      protected String createQuery() {
        // Viewing a product again moves it to the top with the new time.
        return "INSERT OR REPLACE INTO `viewing_products` (`productId`,`dateTime`,`isSent`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ViewingProductEntity value) {
        stmt.bindString(1, value.getProductId());
        stmt.bindLong(2, value.getDateTime());
        // SQLite has no boolean type, so isSent is stored as 1 or 0 and readList turns it back
        // with != 0.
        stmt.bindLong(3, value.isSent() ? 1 : 0);
      }
    };
    this.__preparedStmtOfTrimToLatest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For example, take rows A (dateTime 1), B (2) and C (3) with limit 2. The subquery yields
        // C and B, so only A is deleted. With limit 0 the subquery is empty and every row goes. A
        // negative limit means no limit in SQLite, so nothing is deleted.
        return "DELETE FROM viewing_products WHERE productId NOT IN (SELECT productId FROM viewing_products ORDER BY dateTime DESC LIMIT ?)";
      }
    };
    this.__preparedStmtOfMarkAllAsSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE viewing_products SET isSent = 1";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM viewing_products";
      }
    };
  }

  @Override
  public void insert(final ViewingProductEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapter.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndTrim(final ViewingProductEntity entity, final int limit) {
    // insert and trimToLatest each open an inner transaction. These commit only when this outer
    // one ends successfully, so an exception in either leaves the table as it was.
    __db.beginTransaction();
    try {
      insert(entity);
      trimToLatest(limit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trimToLatest(final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLatest.acquire();
    _stmt.bindLong(1, limit);
    executeUpdate(__preparedStmtOfTrimToLatest, _stmt);
  }

  @Override
  public void markAllAsSent() {
    __db.assertNotSuspendingTransaction();
    executeUpdate(__preparedStmtOfMarkAllAsSent, __preparedStmtOfMarkAllAsSent.acquire());
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    executeUpdate(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
  }

  // Shared by all three statement writes. It executes the acquired statement in its own
  // transaction, then hands it back to shared in the outer finally, so the statement is returned
  // even when the transaction throws.
  private void executeUpdate(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  @Override
  public Single<List<ViewingProductEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    // Single.fromCallable runs the query only when the Single is subscribed, on the subscriber's
    // thread, not when observeAll is called.
    return Single.fromCallable(readList(_statement, false, null));
  }

  @Override
  public Single<List<ViewingProductEntity>> observeLatest(final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_LATEST, 1);
    // With limit 5, at most the five newest rows come back. A negative value returns all of them.
    _statement.bindLong(1, limit);
    return Single.fromCallable(readList(_statement, false, null));
  }

  @Override
  public Object getAll(final Continuation<? super List<ViewingProductEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // CoroutinesRoom.execute runs the read off the caller's thread. Cancelling the coroutine fires
    // the signal, which aborts the running query. Passing release as true frees the query after
    // the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, readList(_statement, true, _cancellationSignal), $completion);
  }

  @Override
  public Object getLatest(final int limit, final Continuation<? super List<ViewingProductEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_LATEST, 1);
    _statement.bindLong(1, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, readList(_statement, true, _cancellationSignal), $completion);
  }

  /**
   * Reads every row of the query; with release set, the shared query is released after the read.
   */
  private Callable<List<ViewingProductEntity>> readList(final RoomSQLiteQuery _statement, final boolean release,
      final CancellationSignal _cancellationSignal) {
    return new Callable<List<ViewingProductEntity>>() {
      @Override
      public List<ViewingProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing from the result.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
          // The list is sized to the row count. An empty result yields an empty list, never null.
          final List<ViewingProductEntity> _result = new ArrayList<ViewingProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final long _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final boolean _tmpIsSent = _cursor.getInt(_cursorIndexOfIsSent) != 0;
            _result.add(new ViewingProductEntity(_tmpProductId, _tmpDateTime, _tmpIsSent));
          }
          return _result;
        } finally {
          _cursor.close();
          if (release) {
            _statement.release();
          }
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
