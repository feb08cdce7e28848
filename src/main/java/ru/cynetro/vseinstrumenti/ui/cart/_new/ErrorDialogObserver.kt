/*
 * Shows an error dialog with retry for each emitted ErrorDialogData; null passes through, and any
 * other payload type fails the cast.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.ui.utils.ErrorDialogData

class ErrorDialogObserver(private val fragment: NewCartFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        fragment.showErrorDialogWithRetry(it as ErrorDialogData?)
    }
}
