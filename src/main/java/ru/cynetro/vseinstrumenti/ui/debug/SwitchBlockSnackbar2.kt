/*
 * Resolves a string resource through the given Context and shows it as a Compose Material 3
 * snackbar from a coroutine.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat

private suspend fun showSwitchBlockSnackbar2(
    snackbarHostState: SnackbarHostState,
    context: Context,
    @StringRes stringRes: Int
) {
    // showSnackbar suspends until this snackbar is dismissed, and waits first if another is
    // already showing.
    snackbarHostState.showSnackbar(ContextCompat.getString(context, stringRes))
}
