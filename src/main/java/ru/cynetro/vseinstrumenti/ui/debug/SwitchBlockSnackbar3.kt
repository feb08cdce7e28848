/*
 * Looks up the text for a string resource ID and displays it in the supplied SnackbarHostState,
 * suspending the caller.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat

private suspend fun showSwitchBlockSnackbar3(
    snackbarHostState: SnackbarHostState,
    context: Context,
    @StringRes stringRes: Int
) {
    // The caller's coroutine stays suspended until the snackbar is dismissed, so later steps run
    // after it closes.
    snackbarHostState.showSnackbar(ContextCompat.getString(context, stringRes))
}
