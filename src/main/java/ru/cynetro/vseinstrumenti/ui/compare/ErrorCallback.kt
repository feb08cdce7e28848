/*
 * Clears the comparison list and shows a snackbar built from the throwable, but does nothing at
 * all when the list is already empty.
 */
package ru.cynetro.vseinstrumenti.ui.compare

class ErrorCallback(private val fragment: ComparisonFragment) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        if (fragment.compareAdapter.isEmpty()) return

        fragment.compareAdapter.setItems(null)
        fragment.showSnackbarFromThrowable(fragment.binding.root, error)
    }
}
