/*
 * Shows a debug-menu snackbar with the phone deletion message, which is looked up from resources
 * each time the class is invoked.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock4Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * Invoking the instance from a coroutine waits here until the snackbar leaves; any
     * SnackbarResult it produces is not passed back.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_phone_from_storage)
        )
    }
}
