/*
 * Shows a debug-menu snackbar saying the find-stores data was deleted from the memory cache, with
 * its text looked up each call.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock18Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * Calling the instance as a function runs this; it suspends while any earlier snackbar in the
     * same host is still shown.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_find_stores_from_memory_cache)
        )
    }
}
