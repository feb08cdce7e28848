/*
 * Shows a debug-menu snackbar with the banner deletion message, resolving the string resource at
 * call time so the current locale applies.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock20Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * This is a suspending operator, so callers write instance() from a coroutine and wait until
     * the host hides the snackbar.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_banner_from_storage)
        )
    }
}
