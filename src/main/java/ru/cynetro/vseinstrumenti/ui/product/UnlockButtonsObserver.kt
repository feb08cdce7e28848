/*
 * Observer that ignores the emitted value and unlocks the fragment's primary action buttons on
 * every emission.
 */
package ru.cynetro.vseinstrumenti.ui.product

class UnlockButtonsObserver(private val fragment: ProductAbFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onUnlockRequested(p1)
    }

    fun onUnlockRequested(it: Any?) {
        fragment.unlockPrimaryActionButtons()
    }
}
