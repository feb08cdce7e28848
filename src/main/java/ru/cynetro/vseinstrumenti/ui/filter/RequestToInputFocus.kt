/*
 * Callback that moves focus to the edit text of a range filter row's upper bound input.
 */
package ru.cynetro.vseinstrumenti.ui.filter

internal class RequestToInputFocus(private val holder: FiltersAdapter.RangeFilterItemViewHolder) : () -> Unit {
    override fun invoke() {
        holder.toInput.editText.requestFocus()
    }
}
