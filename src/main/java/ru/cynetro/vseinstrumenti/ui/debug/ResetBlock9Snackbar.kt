/*
 * Shows a debug-menu snackbar with the message about deleting the recommended-products list from
 * storage and the memory cache.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock9Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * Operator invoke lets callers write instance() in a coroutine; it waits for the snackbar to
     * finish and drops the SnackbarResult.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_recommended_products_list_from_storage_and_memory_cache)
        )
    }
}
