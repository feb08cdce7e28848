/*
 * Shows a debug-menu snackbar with the text from
 * debug_menu_snackbar_delete_appMetrica_id_from_storage, which is resolved through the stored
 * Context.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock5Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * Suspends while the snackbar is on screen and while earlier snackbars in this host are still
     * showing; the result is dropped.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_appMetrica_id_from_storage)
        )
    }
}
