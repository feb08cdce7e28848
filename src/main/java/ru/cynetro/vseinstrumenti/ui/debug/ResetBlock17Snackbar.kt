/*
 * Shows a debug-menu snackbar with the delivery-methods-and-payment-types deletion message, which
 * is read from a string resource through the stored Context.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.ContextCompat
import ru.cynetro.vseinstrumenti.R

internal class ResetBlock17Snackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    /**
     * Must run in a coroutine, since showSnackbar suspends until the snackbar is hidden; the
     * returned SnackbarResult is discarded.
     */
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(
            ContextCompat.getString(context, R.string.debug_menu_snackbar_delete_delivery_methods_and_payment_types_from_storage)
        )
    }
}
