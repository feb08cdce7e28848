/*
 * Declares storage for error records keyed by message id. The three Continuation methods are
 * Kotlin suspend functions; deleteAll blocks its caller.
 */
package app.dao;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.data.db.entities.ErrorFileEntity;

public interface ErrorFileDao {

    Object findByMessageId(String messageId, Continuation<? super ErrorFileEntity> continuation);

    Object deleteByMessageId(String messageId, Continuation<? super kotlin.Unit> continuation);

    void deleteAll();

    public abstract Object insert(ErrorFileEntity entity, Continuation<? super kotlin.Unit> continuation);
}
