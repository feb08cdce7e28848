/*
 * Room-backed access to the mainPopup table, whose rows pair an id with a popup held as a JSON
 * string. Writes run on the calling thread inside a transaction. observe returns LiveData whose
 * value Room recomputes, by calling its Callable again, whenever the mainPopup table changes. The
 * insertion adapter and the delete statement are built once in the constructor and reused by every
 * call.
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

import ru.cynetro.vseinstrumenti.data.db.entities.MainPopupEntity;

public final class MainPopupDaoImpl implements MainPopupDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public MainPopupDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique key overwrite the stored one
                // instead of raising an error.
                return "INSERT OR REPLACE INTO `mainPopup` (`id`,`main_popup`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (MainPopupEntity) value);
            }

            protected void bindEntity(SupportSQLiteStatement statement, MainPopupEntity value) {
                // Null fields are bound with bindNull, since bindString rejects null.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getMainPopupInJson() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMainPopupInJson());
                }

            }
        };
        this.deleteAllStatement = (SharedSQLiteStatement) (new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM mainPopup";
            }
        });
    }

    /**
     * Lets the anonymous Callable in observe reach the private database field.
     */
    static RoomDatabase getDatabase(MainPopupDaoImpl dao) {
        return dao.database;
    }

    /**
     * The empty list tells Room no type converters are needed.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteAll() {
        // Throws if the calling thread is inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();

        try {
            // If the delete throws, the transaction is never marked successful, so endTransaction
            // rolls it back; the statement is released either way.
            this.database.beginTransaction();

            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(stmt);
        }

    }

    @Override
    public LiveData observe() {
        // LIMIT 1 means at most one popup is emitted, and the value is null when the table is
        // empty. With several rows and no ORDER BY, SQLite decides which row comes first.
        String sql = "SELECT * FROM mainPopup LIMIT 1";
        // Takes no bind arguments. This one query object serves the LiveData for its whole life
        // rather than one call.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The table array tells the invalidation tracker which table's changes trigger a rerun;
        // false runs the query outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"mainPopup"}, false, (Callable) (new Callable() {
            @Override
            public MainPopupEntity call() {
                // No cancellation signal is passed, so a recomputation runs to completion once
                // started.
                Cursor _cursor = androidx.room.util.DBUtil.query(MainPopupDaoImpl.getDatabase(MainPopupDaoImpl.this), query, false, null);

                MainPopupEntity found;
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int mainPopupInJsonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "main_popup");
                    MainPopupEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        String _tmpId;
                        if (_cursor.isNull(idIndex)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(idIndex);
                        }

                        String _tmpMainPopupInJson;
                        if (_cursor.isNull(mainPopupInJsonIndex)) {
                            _tmpMainPopupInJson = null;
                        } else {
                            _tmpMainPopupInJson = _cursor.getString(mainPopupInJsonIndex);
                        }

                        _result = new MainPopupEntity(_tmpId, _tmpMainPopupInJson);
                    }

                    found = _result;
                } finally {
                    // Only the cursor is closed here, since the query must stay usable for later
                    // recomputations.
                    _cursor.close();
                }

                return found;
            }

            // The query is reused on every recomputation, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        }));
    }

    @Override
    public void insert(MainPopupEntity... popups) {
        // Throws if called inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // All given popups are written in one transaction, so if any insert fails none are
            // kept; an empty array commits with no change.
            this.insertionAdapter.insert(popups);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }
}
