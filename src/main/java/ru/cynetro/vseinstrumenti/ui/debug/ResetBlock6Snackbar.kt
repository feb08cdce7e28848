/*
 * Shows a debug-menu snackbar whose text comes from the resource
 * debug_menu_snackbar_delete_appMetrica_id_from_storage, read on every call.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock6Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * Callers use instance() inside a coroutine; the call returns only once the host has hidden
     * this snackbar, with no result.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_appMetrica_id_from_storage)
        )
    }
}
