/*
 * Stores, trims, updates and watches push notification rows in the notifications table through
 * Room. The insertion adapter flattens a NotificationEntity, including its optional redirect, into
 * sixteen columns, and observeById rebuilds entities from the same columns. Four private mappers
 * convert the source and redirect type enums to and from text. Every update and delete borrows a
 * shared prepared statement, binds it, runs it in its own transaction and releases it.
 * insertDecremented wraps the interface's default body in one outer transaction, so the writes it
 * makes commit or roll back together.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.notification.NotificationRedirect;
import ru.cynetro.vseinstrumenti.data.analytics.PushSource;
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity;
import ru.cynetro.vseinstrumenti.data.model.RedirectType;

/**
 * Implements NotificationDao over the given RoomDatabase; one instance holds the compiled write
 * statements so repeated calls reuse them instead of recompiling SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
  // Supplies transactions, cursors and the invalidation tracker that drives observeById refreshes.
  private final RoomDatabase __db;

  // Writes whole NotificationEntity rows; used only by insert.
  private final EntityInsertionAdapter<NotificationEntity> __insertAdapter;

  // Trims one user's rows to the newest N; used by updateCount.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOld;

  // Sets isRead to 1 by notificationId; used by deleteByKey.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  // Removes rows by notificationId; used by deleteById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNotificationId;

  // Removes all rows of one userId; used by deleteByTag.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order must match the column list in createQuery: id at 1, notificationId through
    // buttons at 2 to 11, and the five redirect columns at 12 to 16.
    this.__insertAdapter = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail with an exception instead of replacing the
        // row. nullif turns an id of 0 into NULL, which for an integer primary key makes SQLite
        // assign the next rowid.
        return "INSERT OR ABORT INTO `notifications` (`id`,`notificationId`,`userId`,`title`,`message`,`date`,`source`,`isRead`,`imageUrl`,`uniqueKey`,`buttons`,`redirectType`,`redirectId`,`redirectTitle`,`redirectAdditionalId`,`redirectNotificationGroupId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // id is always bound as a number; the zero case is handled in SQL by nullif, not here.
        stmt.bindLong(1, value.getId());
        if (value.getNotificationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotificationId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        // source has no null branch: the enum switch in pushSourceToString throws
        // NullPointerException on null, so each entity must carry a source.
        stmt.bindString(7, pushSourceToString(value.getSource()));
        // isRead is stored as integer 1 or 0 and read back as true for any nonzero value.
        final int _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getUniqueKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUniqueKey());
        }
        if (value.getButtons() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getButtons());
        }
        // When the redirect is null, all five redirect columns are bound NULL, which observeById
        // reads back as a null redirect.
        final NotificationRedirect _tmpRedirect = value.getRedirect();
        if (_tmpRedirect != null) {
          final RedirectType _tmp_2 = _tmpRedirect.getType();
          if (_tmp_2 == null) {
            stmt.bindNull(12);
          } else {
            // The type is stored as its constant name, e.g. RedirectType.PRODUCT becomes the text
            // PRODUCT.
            stmt.bindString(12, redirectTypeToString(_tmp_2));
          }
          if (_tmpRedirect.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRedirect.getId());
          }
          if (_tmpRedirect.getTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRedirect.getTitle());
          }
          if (_tmpRedirect.getAdditionalId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpRedirect.getAdditionalId());
          }
          if (_tmpRedirect.getNotificationGroupId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpRedirect.getNotificationGroupId());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: a user with ids 1 to 5 and limit 3 gives an inner select of 5, 4, 3 and a MIN
        // of 3, so ids 1 and 2 are deleted. With limit 0 the inner select is empty and MIN is
        // NULL, so the comparison is never true and nothing is deleted. With fewer rows than the
        // limit, MIN is the oldest id and nothing is deleted either.
        final String _query = "DELETE FROM notifications WHERE userId = ? AND id < (SELECT MIN(id) FROM (SELECT id FROM notifications WHERE userId = ? ORDER BY id DESC LIMIT ?))";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows that do not match are left alone and raise no error; a row that is already read is
        // simply set to 1 again.
        final String _query = "UPDATE notifications SET isRead = 1 WHERE notificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNotificationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications WHERE notificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotificationEntity... rows) {
    // Fails fast if the calling thread is inside a suspending Room transaction, where this
    // blocking write must not run.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any row aborts on a conflict, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written in this call.
    __db.beginTransaction();
    try {
      __insertAdapter.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Keeps only the newest `count` notifications of the user.
  @Override
  public void updateCount(final String userId, final int count) {
    __db.assertNotSuspendingTransaction();
    // acquire borrows the shared compiled statement, and the outer finally returns it with release
    // so the next call can reuse it, even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOld.acquire();
    int _argIndex = 1;
    // userId is bound twice, at 1 and 2, because the SQL compares it in both the outer DELETE and
    // the inner select. A null userId matches no rows under SQL equality, so nothing is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // A negative count means no LIMIT in SQLite, so the inner select covers all the user's rows
    // and nothing is deleted.
    _stmt.bindLong(_argIndex, count);
    try {
      __db.beginTransaction();
      try {
        // The number of affected rows returned here is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOld.release(_stmt);
    }
  }

  // Marks the notification as read.
  @Override
  public void deleteByKey(final String notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    // A null notificationId binds NULL, and notificationId = NULL is never true, so the update
    // changes nothing.
    if (notificationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notificationId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  // Deletes every row whose notificationId matches, not the row with that primary id: all rows
  // sharing the same notificationId are removed, and null matches none.
  @Override
  public void deleteById(final String notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNotificationId.acquire();
    int _argIndex = 1;
    if (notificationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notificationId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByNotificationId.release(_stmt);
    }
  }

  // Deletes all notifications of one userId, following the same acquire, bind, transaction and
  // release sequence as the other writes; null matches no rows.
  @Override
  public void deleteByTag(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  // Empties the table for every user; because the table changes, active observeById LiveData
  // instances re-query and emit an empty list.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns LiveData whose list is re-queried each time Room reports a change to the notifications
  // table, ordered by id descending so the highest id comes first.
  @Override
  public LiveData<List<NotificationEntity>> observeById(final String userId) {
    final String _sql = "SELECT * FROM notifications WHERE userId = ? ORDER BY id DESC";
    // The query and its userId binding are prepared once here and reused unchanged for every
    // refresh of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false means a refresh reads without wrapping the query in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        // The cursor is closed in finally, even when a column lookup or enum parse throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each refresh; getColumnIndexOrThrow throws
          // if the table has no column with that name.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfIsRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfUniqueKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
          final int _cursorIndexOfButtons = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "buttons");
          final int _cursorIndexOfRedirectType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "redirectType");
          final int _cursorIndexOfRedirectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "redirectId");
          final int _cursorIndexOfRedirectTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "redirectTitle");
          final int _cursorIndexOfRedirectAdditionalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "redirectAdditionalId");
          final int _cursorIndexOfRedirectNotificationGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "redirectNotificationGroupId");
          // Sized to the row count; an empty result yields an empty list, never null.
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final PushSource _tmpSource;
            final String _tmp;
            // source is expected to be non-null because insert always writes it. A NULL or
            // unrecognised text makes parsePushSource throw, and the whole refresh fails.
            _tmp = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = parsePushSource(_tmp);
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpUniqueKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
              _tmpUniqueKey = null;
            } else {
              _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            }
            final String _tmpButtons;
            if (_cursor.isNull(_cursorIndexOfButtons)) {
              _tmpButtons = null;
            } else {
              _tmpButtons = _cursor.getString(_cursorIndexOfButtons);
            }
            final NotificationRedirect _tmpRedirect;
            // A redirect is null only when all five redirect columns are NULL; if any one holds a
            // value, a NotificationRedirect is built with the others left null. A stored redirect
            // whose fields were all null therefore comes back as null.
            if (_cursor.isNull(_cursorIndexOfRedirectType) && _cursor.isNull(_cursorIndexOfRedirectId) && _cursor.isNull(_cursorIndexOfRedirectTitle) && _cursor.isNull(_cursorIndexOfRedirectAdditionalId) && _cursor.isNull(_cursorIndexOfRedirectNotificationGroupId)) {
              _tmpRedirect = null;
            } else {
              final RedirectType _tmpType;
              if (_cursor.isNull(_cursorIndexOfRedirectType)) {
                _tmpType = null;
              } else {
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfRedirectType);
                // Text that is unknown or cased differently makes parseRedirectType throw.
                _tmpType = parseRedirectType(_tmp_2);
              }
              final String _tmpRedirectId;
              if (_cursor.isNull(_cursorIndexOfRedirectId)) {
                _tmpRedirectId = null;
              } else {
                _tmpRedirectId = _cursor.getString(_cursorIndexOfRedirectId);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfRedirectTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfRedirectTitle);
              }
              final String _tmpAdditionalId;
              if (_cursor.isNull(_cursorIndexOfRedirectAdditionalId)) {
                _tmpAdditionalId = null;
              } else {
                _tmpAdditionalId = _cursor.getString(_cursorIndexOfRedirectAdditionalId);
              }
              final String _tmpNotificationGroupId;
              if (_cursor.isNull(_cursorIndexOfRedirectNotificationGroupId)) {
                _tmpNotificationGroupId = null;
              } else {
                _tmpNotificationGroupId = _cursor.getString(_cursorIndexOfRedirectNotificationGroupId);
              }
              _tmpRedirect = new NotificationRedirect(_tmpType,_tmpRedirectId,_tmpTitle_1,_tmpAdditionalId,_tmpNotificationGroupId);
            }
            // The constructor takes the redirect before buttons, while the column order puts
            // buttons first.
            _item = new NotificationEntity(_tmpId,_tmpNotificationId,_tmpUserId,_tmpTitle,_tmpMessage,_tmpDate,_tmpSource,_tmpIsRead,_tmpImageUrl,_tmpUniqueKey,_tmpRedirect,_tmpButtons);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is garbage collected, so the binding
        // stays usable for every refresh until then.
        _statement.release();
      }
    });
  }

  // Runs the interface's default implementation inside one transaction.
  @Override
  public void insertDecremented(final NotificationEntity notification, final int count) {
    // Inner DAO calls made by the default body open nested transactions that join this outer one
    // on Android. If any of them throws or ends without success, the whole sequence rolls back
    // together.
    __db.beginTransaction();
    try {
      // Passing this lets the default body reach this DAO's own methods.
      NotificationDao.DefaultImpls.insertDecremented(this, notification, count);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Maps each PushSource to its constant name as stored text. A null argument throws
  // NullPointerException from the switch, and a constant without a case throws
  // IllegalArgumentException, so a new PushSource constant needs a case here and in
  // parsePushSource.
  private String pushSourceToString(PushSource enumItem) {
    switch (enumItem) {
      case WEBIM: {
        return "WEBIM";
      }
      case FIREBASE: {
        return "FIREBASE";
      }
      case MINDBOX: {
        return "MINDBOX";
      }
      case HUAWEI: {
        return "HUAWEI";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + enumItem);
      }
    }
  }

  // Inverse of pushSourceToString, with exact case-sensitive matching: FIREBASE gives
  // PushSource.FIREBASE, but firebase throws IllegalArgumentException, and null throws
  // NullPointerException.
  private PushSource parsePushSource(String value) {
    switch (value) {
      case "WEBIM": {
        return PushSource.WEBIM;
      }
      case "FIREBASE": {
        return PushSource.FIREBASE;
      }
      case "MINDBOX": {
        return PushSource.MINDBOX;
      }
      case "HUAWEI": {
        return PushSource.HUAWEI;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Stores each RedirectType as its exact constant name. Renaming a constant leaves rows holding
  // the old text, which parseRedirectType then rejects, so every case must stay in step with
  // parseRedirectType.
  private String redirectTypeToString(RedirectType enumItem) {
    switch (enumItem) {
      case CATEGORY: {
        return "CATEGORY";
      }
      case PRODUCT: {
        return "PRODUCT";
      }
      case MAKE: {
        return "MAKE";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      case PROMOPAGE: {
        return "PROMOPAGE";
      }
      case TAGPAGE: {
        return "TAGPAGE";
      }
      case SALE: {
        return "SALE";
      }
      case HITS: {
        return "HITS";
      }
      case MAKE_CATEGORY: {
        return "MAKE_CATEGORY";
      }
      case SALE_CATEGORY: {
        return "SALE_CATEGORY";
      }
      case HOLIDAY: {
        return "HOLIDAY";
      }
      case WEB: {
        return "WEB";
      }
      case WORK_TYPE: {
        return "WORK_TYPE";
      }
      case MAIN: {
        return "MAIN";
      }
      case CART: {
        return "CART";
      }
      case FAVORITES: {
        return "FAVORITES";
      }
      case ORDER: {
        return "ORDER";
      }
      case ORDERS: {
        return "ORDERS";
      }
      case LATEST_VIEWINGS: {
        return "LATEST_VIEWINGS";
      }
      case PRODUCT_RECOMMENDATION: {
        return "PRODUCT_RECOMMENDATION";
      }
      case PRODUCT_LIST: {
        return "PRODUCT_LIST";
      }
      case CHAT: {
        return "CHAT";
      }
      case RATE_US: {
        return "RATE_US";
      }
      case SPECIAL_PRODUCTS: {
        return "SPECIAL_PRODUCTS";
      }
      case MAKES: {
        return "MAKES";
      }
      case ACTIONS: {
        return "ACTIONS";
      }
      case PROMO_POPUP: {
        return "PROMO_POPUP";
      }
      case ADD_JURISTIC: {
        return "ADD_JURISTIC";
      }
      case RUBRICATOR_CATEGORY: {
        return "RUBRICATOR_CATEGORY";
      }
      case RUBRICATOR_GROUP: {
        return "RUBRICATOR_GROUP";
      }
      case STREAMS: {
        return "STREAMS";
      }
      case CONSUMABLES: {
        return "CONSUMABLES";
      }
      case MY_ORGANIZATIONS: {
        return "MY_ORGANIZATIONS";
      }
      case PROMOCODES: {
        return "PROMOCODES";
      }
      case USER_REVIEWS_AND_DISCUSSIONS: {
        return "USER_REVIEWS_AND_DISCUSSIONS";
      }
      case LANDING: {
        return "LANDING";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + enumItem);
      }
    }
  }

  // Exact, case-sensitive inverse of redirectTypeToString. It is called only for non-null columns,
  // and any text without a case throws IllegalArgumentException, which fails the whole observeById
  // refresh.
  private RedirectType parseRedirectType(String value) {
    switch (value) {
      case "CATEGORY": {
        return RedirectType.CATEGORY;
      }
      case "PRODUCT": {
        return RedirectType.PRODUCT;
      }
      case "MAKE": {
        return RedirectType.MAKE;
      }
      case "UNKNOWN": {
        return RedirectType.UNKNOWN;
      }
      case "PROMOPAGE": {
        return RedirectType.PROMOPAGE;
      }
      case "TAGPAGE": {
        return RedirectType.TAGPAGE;
      }
      case "SALE": {
        return RedirectType.SALE;
      }
      case "HITS": {
        return RedirectType.HITS;
      }
      case "MAKE_CATEGORY": {
        return RedirectType.MAKE_CATEGORY;
      }
      case "SALE_CATEGORY": {
        return RedirectType.SALE_CATEGORY;
      }
      case "HOLIDAY": {
        return RedirectType.HOLIDAY;
      }
      case "WEB": {
        return RedirectType.WEB;
      }
      case "WORK_TYPE": {
        return RedirectType.WORK_TYPE;
      }
      case "MAIN": {
        return RedirectType.MAIN;
      }
      case "CART": {
        return RedirectType.CART;
      }
      case "FAVORITES": {
        return RedirectType.FAVORITES;
      }
      case "ORDER": {
        return RedirectType.ORDER;
      }
      case "ORDERS": {
        return RedirectType.ORDERS;
      }
      case "LATEST_VIEWINGS": {
        return RedirectType.LATEST_VIEWINGS;
      }
      case "PRODUCT_RECOMMENDATION": {
        return RedirectType.PRODUCT_RECOMMENDATION;
      }
      case "PRODUCT_LIST": {
        return RedirectType.PRODUCT_LIST;
      }
      case "CHAT": {
        return RedirectType.CHAT;
      }
      case "RATE_US": {
        return RedirectType.RATE_US;
      }
      case "SPECIAL_PRODUCTS": {
        return RedirectType.SPECIAL_PRODUCTS;
      }
      case "MAKES": {
        return RedirectType.MAKES;
      }
      case "ACTIONS": {
        return RedirectType.ACTIONS;
      }
      case "PROMO_POPUP": {
        return RedirectType.PROMO_POPUP;
      }
      case "ADD_JURISTIC": {
        return RedirectType.ADD_JURISTIC;
      }
      case "RUBRICATOR_CATEGORY": {
        return RedirectType.RUBRICATOR_CATEGORY;
      }
      case "RUBRICATOR_GROUP": {
        return RedirectType.RUBRICATOR_GROUP;
      }
      case "STREAMS": {
        return RedirectType.STREAMS;
      }
      case "CONSUMABLES": {
        return RedirectType.CONSUMABLES;
      }
      case "MY_ORGANIZATIONS": {
        return RedirectType.MY_ORGANIZATIONS;
      }
      case "PROMOCODES": {
        return RedirectType.PROMOCODES;
      }
      case "USER_REVIEWS_AND_DISCUSSIONS": {
        return RedirectType.USER_REVIEWS_AND_DISCUSSIONS;
      }
      case "LANDING": {
        return RedirectType.LANDING;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Empty because the enum columns are converted by the private mappers above rather than by
  // registered type converters.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
