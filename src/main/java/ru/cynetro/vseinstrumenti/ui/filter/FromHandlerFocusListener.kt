/*
 * Focus-change callback for the lower bound input of a range filter; it does nothing when focus is
 * gained.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import ru.cynetro.vseinstrumenti.data.model.Filter
import kotlin.jvm.internal.Ref

internal class FromHandlerFocusListener(
    private val holder: FiltersAdapter.RangeFilterItemViewHolder,
    private val scale: Ref.FloatRef,
    private val item: Filter.FilterItemRange,
    private val adapter: FiltersAdapter
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // On focus loss it resets the text to the stored value.min, formatted with the current
        // value in the shared FloatRef. It then rebinds the lower side and finally signals that
        // editing has ended.
        if (!it) {
            holder.fromInput.editText.handleFocusLost()
            FiltersAdapter.RangeFilterItemViewHolder.setInputValueStatic(holder, holder.fromInput.editText, scale.element, item.value.min.toFloat())
            FiltersAdapter.RangeFilterItemViewHolder.bindFromStatic(holder, item)
            adapter.onEditFinished()
        }
    }
}
