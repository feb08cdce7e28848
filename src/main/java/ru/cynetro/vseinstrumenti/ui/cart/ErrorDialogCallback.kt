/*
 * Shows an error dialog for the given error, which may be null, with the crying face logo and a
 * fixed button text.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.R

class ErrorDialogCallback(private val fragment: CartFragment) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        fragment.showErrorDialog(error = error, logoRes = R.drawable.ic_crying_face, buttonTextRes = 2132017738)
    }
}
