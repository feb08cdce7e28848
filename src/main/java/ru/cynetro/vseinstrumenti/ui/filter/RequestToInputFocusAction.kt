/*
 * Moves input focus to the holder's upper-bound ("to") field when invoked.
 */
package ru.cynetro.vseinstrumenti.ui.filter

class RequestToInputFocusAction(private val holder: FiltersAdapter.RangeFilterItemViewHolderNew) : Function0<Unit> {
    override fun invoke() {
        holder.toInput.editText.requestFocus()
    }
}
