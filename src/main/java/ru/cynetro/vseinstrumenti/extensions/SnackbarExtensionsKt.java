/*
 * Shows a short Compose snackbar whose message comes from an error, a default text or a fixed
 * string resource. It takes a Continuation, so it acts as a suspending call: it returns either the
 * coroutine-suspended marker or Unit once showing ends.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;

import app.mvvm.ErrorMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SnackbarExtensionsKt {

    public static final Object showErrorSnackbar(SnackbarHostState snackbar,
                                                 Throwable error,
                                                 String defaultMessage,
                                                 ErrorMapper errorMapper,
                                                 ConnectivityManager connectivityManager,
                                                 Context context,
                                                 Continuation<? super Unit> continuation) {
        String resolvedMessage = null;

        // The mapper is asked only when there is an error. It also receives defaultMessage and may
        // return null, which falls through to the next step.
        if (error != null) {
            resolvedMessage = errorMapper.getErrorMessage(
                    error,
                    context.getResources(),
                    connectivityManager,
                    defaultMessage
            );
        }
        if (resolvedMessage == null) {
            // Fallback order is the mapper message, then defaultMessage, then the fixed string
            // resource, so the snackbar text is never null.
            resolvedMessage = defaultMessage != null ? defaultMessage : context.getString(2132017856);
        }

        // No action label, no dismiss button and short duration; the SnackbarResult is not passed
        // on.
        Object result = snackbar.showSnackbar(resolvedMessage, null, false, SnackbarDuration.Short, (Continuation) continuation);
        // When showSnackbar suspends, the marker is returned so the caller suspends too; otherwise
        // Unit stands for completion.
        return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
    }

}
