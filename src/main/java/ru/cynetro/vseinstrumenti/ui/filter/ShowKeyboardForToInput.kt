/*
 * Callback that asks the adapter's context to show the keyboard for the holder's upper bound
 * input, passing toInput itself rather than its editText.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.extensions.showKeyboard

internal class ShowKeyboardForToInput(private val adapter: FiltersAdapter, private val holder: FiltersAdapter.RangeFilterItemViewHolder) :
    () -> Unit {
    override fun invoke() {
        adapter.context.showKeyboard(holder.toInput)
    }
}
