/*
 * Opens the soft keyboard for the holder's upper-bound input through the adapter's context and the
 * showKeyboard extension.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.extensions.showKeyboard

class ShowKeyboardAction(private val adapter: FiltersAdapter, private val holder: FiltersAdapter.RangeFilterItemViewHolderNew) : Function0<Unit> {
    override fun invoke() {
        adapter.context.showKeyboard(holder.toInput)
    }
}
