/*
 * Shows a debug-menu snackbar with the token deletion message, which is read from a string
 * resource through the stored Context.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock3Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * Suspends until the snackbar is dismissed or times out; the host shows one snackbar at a time
     * and queues later calls.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_token_from_storage)
        )
    }
}
