/*
 * Ignores its argument and calls the fragment's startOtherRecipientJuridicalScreen.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

internal class OtherRecipientJuridicalClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        startOtherRecipientJuridicalScreen()
    }

}
