/*
 * Drives the blocking loading dialog from a Boolean loading flag.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

class LoadingChangedObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        // A null or non-Boolean payload fails this cast.
        val isLoading = it as Boolean
        if (isLoading) {
            // Not cancelable, so the user cannot dismiss it while work is running.
            fragment.showLoadingDialog(cancelable = false)
        } else {
            // When loading ends, the adapter's selected item is cleared before the dialog is
            // dismissed.
            fragment.newCartAdapter.clearSelectedId()
            fragment.dismissCustomDialog()
        }
    }
}
