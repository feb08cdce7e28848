/*
 * Shows a debug-menu snackbar whose text resource is chosen by the caller at construction, so one
 * class serves several messages.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat

internal class SwitchBlock1Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    @StringRes private val stringRes: Int
) {
    /**
     * Looks up the text on each call, then suspends until the snackbar is hidden; the
     * SnackbarResult is discarded.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, stringRes)
        )
    }
}
