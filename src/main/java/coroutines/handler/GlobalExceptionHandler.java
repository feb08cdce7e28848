/*
 * A process-wide coroutine exception handler. When enabled, it passes each uncaught exception to
 * every registered callback in insertion order. All checks run under one shared lock. While
 * disabled, tryHandle returns false and records nothing. While enabled but with no callbacks, the
 * exception is queued in pendingExceptions and false is returned. Once callbacks have received an
 * exception, handleException throws ExceptionSuccessfullyProcessed to tell kotlinx.coroutines the
 * exception was handled.
 */
package coroutines.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

import kotlin.jvm.functions.Function1;

public final class GlobalExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private static boolean enabled = false;
    public static final GlobalExceptionHandler INSTANCE = new GlobalExceptionHandler();
    private static final List pendingExceptions = new ArrayList();
    private static final Object lock = new Object();
    private static final Map handlers = new LinkedHashMap();

    private GlobalExceptionHandler() {
        // Registers under CoroutineExceptionHandler.Key, so a context lookup by that key finds
        // this instance.
        super(CoroutineExceptionHandler.Key);
    }

    private final boolean notifyHandlers(Throwable e) {
        boolean notified = false;
        // LinkedHashMap keeps insertion order. A callback that throws stops the loop and
        // propagates out of tryHandle, and the synchronized block still releases the lock.
        for (Function1 handler : (Collection<Function1>) handlers.values()) {
            handler.invoke(e);
            notified = true;
        }
        return notified;
    }

    public final boolean tryHandle(Throwable e) {
        synchronized (lock) {
            if (!enabled) {
                return false;
            }
            if (INSTANCE.notifyHandlers(e)) {
                return true;
            }
            // Kept for later only when handling is enabled and no callback exists.
            pendingExceptions.add(e);
            return false;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof GlobalExceptionHandler) || (obj instanceof ExceptionHandlerDelegate);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) {
        if (tryHandle(exception)) {
            // sneakyThrow is declared to return RuntimeException only so this throw statement
            // compiles; it always throws and never returns.
            throw sneakyThrow(ExceptionSuccessfullyProcessed.INSTANCE);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
