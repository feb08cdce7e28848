/*
 * When the upper-bound field loses focus, it is rewritten from the stored range maximum, using the
 * scale read from the shared reference at that moment. The field is then rebound and the adapter
 * is told editing ended. Gaining focus does nothing.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import kotlin.jvm.internal.Ref
import ru.cynetro.vseinstrumenti.data.model.Filter

class RangeBindToListener(
    val holder: FiltersAdapter.RangeFilterItemViewHolderNew,
    val scale: Ref.FloatRef,
    val item: Filter.FilterItemRange,
    val adapter: FiltersAdapter
) : Function1<Boolean, Unit> {
    override fun invoke(hasFocus: Boolean) {
        if (!hasFocus) {
            holder.toInput.editText.clearFocusState()
            holder.setInputValue(
                holder.toInput.editText,
                scale.element,
                item.value.max.toFloat()
            )
            holder.bindTo(item)
            adapter.onEditFinished.invoke()
        }
    }
}
