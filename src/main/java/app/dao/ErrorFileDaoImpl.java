/*
 * Room-backed storage for rows of the errorSentFile table, each holding a message id and a uri.
 * The constructor builds one insertion adapter and two reusable delete statements over the given
 * database. The three suspend methods hand a Callable to CoroutinesRoom.execute, which runs it on
 * a Room executor and resumes the continuation with its result; deleteAll runs on the calling
 * thread. Each write wraps its statement in begin, mark-successful and end, so a failure rolls
 * back. Each acquired statement or query is released in a finally block.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.data.db.entities.ErrorFileEntity;

public final class ErrorFileDaoImpl implements ErrorFileDao {

    private final RoomDatabase database;
    /**
     * Binds an entity's messageId to placeholder 1 and its uri to placeholder 2; only insert uses
     * it.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteByMessageIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public ErrorFileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (ErrorFileEntity) value);
            }

            @Override
            protected String createQuery() {
                // OR REPLACE means a row that conflicts with a stored one on a unique key
                // overwrites it instead of raising an error, so a repeated insert acts as an
                // update.
                return "INSERT OR REPLACE INTO `errorSentFile` (`messageId`,`uri`) VALUES (?,?)";
            }

            protected void bindEntity(SupportSQLiteStatement statement, ErrorFileEntity value) {
                // Null fields go through bindNull because Android's bindString rejects a null
                // value.
                if (value.getMessageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getMessageId());
                }

                if (value.getUri() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUri());
                }

            }
        };
        // A shared statement is compiled once and handed out again on acquire while it is free, so
        // each user must release it after executing.
        this.deleteByMessageIdStatement = (SharedSQLiteStatement) (new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM errorSentFile WHERE messageId=?";
            }
        });
        this.deleteAllStatement = (SharedSQLiteStatement) (new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM errorSentFile";
            }
        });
    }

    /**
     * These package-level accessors let the anonymous Callables below reach private fields.
     * deleteAllStatement needs none because deleteAll uses it directly rather than from a
     * Callable.
     */
    static RoomDatabase getDatabase(ErrorFileDaoImpl dao) {
        return dao.database;
    }

    static EntityInsertionAdapter getInsertionAdapter(ErrorFileDaoImpl dao) {
        return dao.insertionAdapter;
    }

    static SharedSQLiteStatement getDeleteByMessageIdStatement(ErrorFileDaoImpl dao) {
        return dao.deleteByMessageIdStatement;
    }

    /**
     * The empty list tells Room this DAO needs no type converters.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void deleteAll() {
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking call must not run.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();

        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the deletion back; the outer finally still releases the
            // statement.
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
    public Object findByMessageId(String messageId, Continuation continuation) {
        // At most one entity comes back: only the first result row is read, and null is returned
        // when no row matches.
        String sql = "SELECT * FROM errorSentFile WHERE messageId=?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        // A null id binds SQL NULL, and messageId=NULL is never true in SQL, so a null argument
        // matches nothing and yields null.
        if (messageId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, messageId);
        }

        // The same signal goes to execute and to the query, so cancelling the coroutine can abort
        // a running query.
        CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false picks Room's query executor, and the read runs outside any transaction.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, (Callable) (new Callable() {
            @Override
            public ErrorFileEntity call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(ErrorFileDaoImpl.getDatabase(ErrorFileDaoImpl.this), query, false, _cancellationSignal);

                ErrorFileEntity found;
                try {
                    // getColumnIndexOrThrow throws if a column is missing from the result instead
                    // of returning an index that would read the wrong data.
                    int messageIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    int uriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    ErrorFileEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        String _tmpMessageId;
                        if (_cursor.isNull(messageIdIndex)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(messageIdIndex);
                        }

                        String _tmpUri;
                        if (_cursor.isNull(uriIndex)) {
                            _tmpUri = null;
                        } else {
                            _tmpUri = _cursor.getString(uriIndex);
                        }

                        _result = new ErrorFileEntity(_tmpMessageId, _tmpUri);
                    }

                    found = _result;
                } finally {
                    _cursor.close();
                    // The query was acquired for this call alone, so it is released here right
                    // after the cursor closes.
                    query.release();
                }

                return found;
            }
        }), continuation);
    }

    @Override
    public Object deleteByMessageId(String messageId, Continuation continuation) {
        // true picks Room's transaction executor for this write; the Callable still opens and ends
        // the transaction itself.
        return CoroutinesRoom.execute(this.database, true, (Callable) (new Callable() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = ErrorFileDaoImpl.getDeleteByMessageIdStatement(ErrorFileDaoImpl.this).acquire();
                String boundMessageId = messageId;
                if (boundMessageId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, boundMessageId);
                }

                try {
                    ErrorFileDaoImpl.getDatabase(ErrorFileDaoImpl.this).beginTransaction();

                    Unit result;
                    try {
                        _stmt.executeUpdateDelete();
                        ErrorFileDaoImpl.getDatabase(ErrorFileDaoImpl.this).setTransactionSuccessful();
                        // Unit.INSTANCE is the value a Kotlin suspend function returning Unit
                        // resumes its continuation with.
                        result = Unit.INSTANCE;
                    } finally {
                        ErrorFileDaoImpl.getDatabase(ErrorFileDaoImpl.this).endTransaction();
                    }

                    return result;
                } finally {
                    // Released in the outer finally so the shared statement is freed even when the
                    // transaction fails.
                    ErrorFileDaoImpl.getDeleteByMessageIdStatement(ErrorFileDaoImpl.this).release(_stmt);
                }
            }
        }), continuation);
    }

    @Override
    public Object insert(ErrorFileEntity entity, Continuation continuation) {
        // Writes one entity per call through the adapter's INSERT OR REPLACE. If the adapter
        // throws, the transaction is never marked successful and endTransaction rolls it back.
        return CoroutinesRoom.execute(this.database, true, (Callable) (new Callable() {
            @Override
            public Unit call() {
                ErrorFileDaoImpl.getDatabase(ErrorFileDaoImpl.this).beginTransaction();

                Unit result;
                try {
                    ErrorFileDaoImpl.getInsertionAdapter(ErrorFileDaoImpl.this).insert(entity);
                    ErrorFileDaoImpl.getDatabase(ErrorFileDaoImpl.this).setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    ErrorFileDaoImpl.getDatabase(ErrorFileDaoImpl.this).endTransaction();
                }

                return result;
            }
        }), continuation);
    }
}
