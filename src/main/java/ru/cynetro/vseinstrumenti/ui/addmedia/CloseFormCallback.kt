/*
 * On a progress event, asks the user to confirm closing if any media was added; otherwise closes
 * unsuccessfully.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia

class CloseFormCallback(private val fragment: AddMediaFragment) :
    (Void?) -> Unit {

    override fun invoke(progress: Void?) = with(fragment) {
        if (mediaAdapter.mediaCount != 0) showCloseFormDialog() else finishWithResult(false)
    }
}
