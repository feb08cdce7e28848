/*
 * Turns a string resource ID into localized text via ContextCompat and shows it as a snackbar in a
 * coroutine.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat

private suspend fun showSwitchBlockSnackbar4(
    snackbarHostState: SnackbarHostState,
    context: Context,
    @StringRes stringRes: Int
) {
    // A snackbar already on screen is not replaced; this call waits its turn, then suspends until
    // dismissal.
    snackbarHostState.showSnackbar(ContextCompat.getString(context, stringRes))
}
