/*
 * Shows a debug-menu snackbar with the order-details memory-cache deletion message, which is read
 * from resources through the stored Context.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock19Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * The result is ignored, so the caller resumes only after dismissal or timeout and learns
     * nothing about which happened.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_order_details_from_memory_cache)
        )
    }
}
