/*
 * Ignores its argument and asks the history fragment to show its error alert dialog.
 */
package ru.cynetro.vseinstrumenti.ui.history

class ErrorAlertListener(private val fragment: HistoryFragment) : Function1<Unit?, Unit> {

    override fun invoke(ignore: Unit?) {
        fragment.showErrorAlertDialog()
    }
}
