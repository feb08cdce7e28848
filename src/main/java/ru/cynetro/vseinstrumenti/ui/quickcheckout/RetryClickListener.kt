/*
 * Click listener that asks the fragment's view model to emit a contact event.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import android.view.View

class RetryClickListener(private val fragment: QuickCheckoutFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.emitContactEvent()
    }
}
