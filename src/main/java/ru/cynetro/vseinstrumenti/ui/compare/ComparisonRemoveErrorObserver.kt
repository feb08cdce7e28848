/*
 * Shows a removal error as a snackbar whose undo action reloads the selected collection's
 * products, passing the restore flag along with it.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

class ComparisonRemoveErrorObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        // The unchecked cast needs a Pair of Throwable and Boolean; any other payload throws.
        val (e, restore) = it as Pair<Throwable, Boolean>
        val errors = errorParser.parse(e)
        val error = errors.firstOrNull()
        // When the parser returns no errors, the message is null.
        val message = error?.let { getErrorMessage(it) }

        requireContext().showCustomSnackbar(
            view = binding.root,
            text = message,
            onClick = ComparisonRestoreSnackbarAction(
                fragment = fragment,
                restore = restore
            ),
            actionText = getString(R.string.undo),
            sideMargin = dpToPx(8)
        )
        Unit
    }
}
