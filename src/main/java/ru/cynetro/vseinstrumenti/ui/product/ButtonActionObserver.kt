package ru.cynetro.vseinstrumenti.ui.product

/** Passes button actions on to the screen. */
class ButtonActionObserver(private val fragment: ProductAbFragment) : (ProductButtonAction) -> Unit {

    override fun invoke(action: ProductButtonAction) {
        // Forwards every action unchanged. The fragment decides what each one does.
        fragment.processButtonAction(action)
    }
}
