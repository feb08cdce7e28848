/*
 * Kotlin view of the top-level functions that SnackbarExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.material3.SnackbarHostState
import app.mvvm.ErrorMapper
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun SnackbarHostState.showErrorSnackbar(
    error: Throwable,
    defaultMessage: String,
    errorMapper: ErrorMapper,
    connectivityManager: ConnectivityManager,
    context: Context
) {
    suspendCoroutineUninterceptedOrReturn<Unit> {
        SnackbarExtensionsKt.showErrorSnackbar(this, error, defaultMessage, errorMapper, connectivityManager, context, it)
    }
}
