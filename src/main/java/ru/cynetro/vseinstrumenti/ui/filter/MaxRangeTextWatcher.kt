/*
 * Watches the upper bound input of a range filter and applies typed text to range.value.max after
 * a 500 ms pause. afterTextChanged marks editing as started and posts the apply on
 * holder.toHandler. applyMaxInput clamps the number and stores it in the shared range object, then
 * logs it and notifies the adapter. When nothing changed or the text is not a number, it ends
 * editing instead.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.text.Editable
import android.text.TextWatcher
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.extensions.normalizeNumber
import kotlin.math.max
import kotlin.math.min

internal class MaxRangeTextWatcher(
    private val adapter: FiltersAdapter,
    private val holder: FiltersAdapter.RangeFilterItemViewHolder,
    private val range: Filter.FilterItemRange
) : TextWatcher {

    /**
     * Clamps into [value.min, data.max]: with data.max 1000, value.min 100 and value.max 800,
     * typing 1500 gives 1000 and typing 50 gives 100. Text that normalizes to blank falls back to
     * data.max, while empty text returns without calling onEditFinished.
     */
    private fun applyMaxInput(editable: Editable?, range: Filter.FilterItemRange, adapter: FiltersAdapter, holder: FiltersAdapter.RangeFilterItemViewHolder) {
        if (editable.isNullOrEmpty()) return
        val prevMinValue = range.value.min
        val prevMaxValue = range.value.max
        val maxValue = range.data.max
        try {
            val normalizedNumber = editable.toString().normalizeNumber()
            val number: Double? = if (normalizedNumber.isNotBlank()) normalizedNumber.toDouble() else null
            var newValue = number?.let { min(it, maxValue) } ?: maxValue
            newValue = max(newValue, prevMinValue)
            // An unchanged result only ends editing, so no analytics or filter update is sent.
            if (newValue != prevMaxValue) {
                range.value.max = newValue
                // The logged value joins the untouched minimum and the new maximum, e.g.
                // "100.0-1000.0".
                adapter.analyticsTracker.trackFilterChange(
                    adapter.screenType,
                    range.name ?: "",
                    range.dataType ?: "range",
                    FiltersAdapter.getChangeFrom(adapter),
                    isActive = true,
                    "$prevMinValue-$newValue"
                )
                adapter.onFilterAddListener(range)
            } else {
                adapter.onEditFinished()
            }
        } catch (pe: NumberFormatException) {
            // Unparseable text is replaced with data.max rather than the previous value, formatted
            // with scale, or 0 when scale is null.
            FiltersAdapter.RangeFilterItemViewHolder.setInputValueStatic(holder, holder.toInput.editText, range.scale ?: 0f, maxValue.toFloat())
            adapter.onEditFinished()
        }
    }

    override fun afterTextChanged(input: Editable?) {
        // onEditStarted runs on every change, while onEditFinished is reached only through the
        // unchanged and unparseable paths of applyMaxInput.
        adapter.onEditStarted()
        input?.let {
            FiltersAdapter.RangeFilterItemViewHolder.onTextChangedStatic(
                holder,
                holder.toInput.editText,
                this,
                it
            )
        }
        // Apply the typed value only after input pauses; onTextChanged cancels a pending apply
        holder.toHandler.postDelayed(
            {
                applyMaxInput(input, range, adapter, holder)
            },
            500
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null token removes every pending callback and message on toHandler, not only the apply
        // posted in afterTextChanged.
        holder.toHandler.removeCallbacksAndMessages(null)
    }
}
