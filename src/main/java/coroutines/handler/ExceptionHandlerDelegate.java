/*
 * Forwards every CoroutineContext and exception-handler call to the single GlobalExceptionHandler,
 * so this object acts as that handler inside a context. Equality and hashing are tied to the
 * global instance, which makes the two interchangeable as keys or set members.
 */
package coroutines.handler;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.functions.Function2;

public final class ExceptionHandlerDelegate implements CoroutineExceptionHandler {
    /**
     * All behavior comes from this shared instance; the delegate holds no state of its own.
     */
    private final GlobalExceptionHandler delegate = GlobalExceptionHandler.INSTANCE;

    @Override
    public boolean equals(Object obj) {
        // Any delegate equals any other delegate and the global handler itself.
        // GlobalExceptionHandler.equals accepts delegates too, so the relation is symmetric.
        return (obj instanceof ExceptionHandlerDelegate) || (obj instanceof GlobalExceptionHandler);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public Object fold(Object initial, Function2 operation) {
        return this.delegate.fold(initial, operation);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public CoroutineContext.Key getKey() {
        return this.delegate.getKey();
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) {
        this.delegate.handleException(context, exception);
    }

    @Override
    public int hashCode() {
        // Uses the global handler's hash so that equal objects hash alike, as equals requires.
        return GlobalExceptionHandler.INSTANCE.hashCode();
    }

    @Override // kotlin.coroutines.CoroutineContext
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
