/*
 * Watches the lower bound input of a range filter and applies typed text to range.value.min after
 * a 500 ms pause. afterTextChanged marks editing as started and posts the apply on
 * holder.fromHandler. applyMinInput clamps the number and stores it in the shared range object,
 * then logs it and notifies the adapter. When nothing changed or the text is not a number, it ends
 * editing instead.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.text.Editable
import android.text.TextWatcher
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.extensions.normalizeNumber
import kotlin.math.max
import kotlin.math.min

internal class MinRangeTextWatcher(
    private val adapter: FiltersAdapter,
    private val holder: FiltersAdapter.RangeFilterItemViewHolder,
    private val range: Filter.FilterItemRange
) : TextWatcher {

    /**
     * Clamps into [data.min, value.max]: with data.min 0, value.min 100 and value.max 800, typing
     * 900 gives 800 and typing 20 gives 20. Text that normalizes to blank falls back to data.min,
     * while empty text returns without calling onEditFinished.
     */
    private fun applyMinInput(editable: Editable?, range: Filter.FilterItemRange, adapter: FiltersAdapter, holder: FiltersAdapter.RangeFilterItemViewHolder) {
        if (editable.isNullOrEmpty()) return
        val prevMinValue = range.value.min
        val prevMaxValue = range.value.max
        val minValue = range.data.min
        try {
            val normalizedNumber = editable.toString().normalizeNumber()
            val number: Double? = if (normalizedNumber.isNotBlank()) normalizedNumber.toDouble() else null
            var newValue = number?.let { max(it, minValue) } ?: minValue
            newValue = min(newValue, prevMaxValue)
            // An unchanged result only ends editing, so no analytics or filter update is sent.
            if (newValue != prevMinValue) {
                range.value.min = newValue
                // The logged value joins the new minimum and the untouched maximum, e.g.
                // "20.0-800.0".
                adapter.analyticsTracker.trackFilterChange(
                    adapter.screenType,
                    range.name ?: "",
                    range.dataType ?: "range",
                    FiltersAdapter.getChangeFrom(adapter),
                    isActive = true,
                    "$newValue-$prevMaxValue"
                )
                adapter.onFilterAddListener(range)
            } else {
                adapter.onEditFinished()
            }
        } catch (pe: NumberFormatException) {
            // Unparseable text is replaced with data.min rather than the previous value, formatted
            // with scale, or 0 when scale is null.
            FiltersAdapter.RangeFilterItemViewHolder.setInputValueStatic(holder, holder.fromInput.editText, range.scale ?: 0f, minValue.toFloat())
            adapter.onEditFinished()
        }
    }

    override fun afterTextChanged(input: Editable?) {
        // onEditStarted runs on every change, while onEditFinished is reached only through the
        // unchanged and unparseable paths of applyMinInput.
        adapter.onEditStarted()
        input?.let {
            FiltersAdapter.RangeFilterItemViewHolder.onTextChangedStatic(
                holder,
                holder.fromInput.editText,
                this,
                it
            )
        }
        // Apply the typed value only after input pauses; onTextChanged cancels a pending apply
        holder.fromHandler.postDelayed(
            {
                applyMinInput(input, range, adapter, holder)
            },
            500
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null token removes every pending callback and message on fromHandler, not only the
        // apply posted in afterTextChanged.
        holder.fromHandler.removeCallbacksAndMessages(null)
    }
}
