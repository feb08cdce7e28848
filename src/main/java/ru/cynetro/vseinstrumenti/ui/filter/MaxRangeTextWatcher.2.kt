/*
 * Debounces typing in the upper-bound field of a range filter and then applies it. Each text
 * change cancels anything pending on the holder's toHandler, so applyMaxInput runs only for the
 * edit followed by 500 ms without further changes. That step clamps the typed number, stores it in
 * range.value.max, logs the change and notifies the adapter. If the text does not parse, the field
 * is reset to the data maximum.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.text.Editable
import android.text.TextWatcher
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.extensions.normalizeDecimalInput

class MaxRangeTextWatcher(
    private val adapter: FiltersAdapter,
    private val holder: FiltersAdapter.RangeFilterItemViewHolderNew,
    private val range: Filter.FilterItemRange
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.toHandler.removeCallbacksAndMessages(null)
    }

    override fun afterTextChanged(s: Editable?) {
        adapter.onEditStarted.invoke()
        s?.let {
            holder.onTextChanged(holder.toInput.editText, this, it)
        }
        // The input is applied once typing has paused
        holder.toHandler.postDelayed({
            // s is the live Editable, so the text read here is what the field holds when the delay
            // ends.
            applyMaxInput(s, range, adapter, holder)
        }, 500L)
    }

    private fun applyMaxInput(
        s: Editable?,
        range: Filter.FilterItemRange,
        adapter: FiltersAdapter,
        holder: FiltersAdapter.RangeFilterItemViewHolderNew
    ) {
        // Null or empty text returns without applying anything or signalling that editing
        // finished.
        if (s?.isNotEmpty() != true) return
        val dataMax = range.data.max
        val valueMin = range.value.min
        val valueMax = range.value.max
        try {
            val textInput = s.toString().normalizeDecimalInput()
            // Blank text falls back to dataMax; the result is capped at dataMax and kept at or
            // above valueMin. With dataMax 100 and valueMin 20, "150" gives 100 and "5" gives 20.
            val checkedMax = maxOf(textInput.takeIf { it.isNotBlank() }?.toDouble()?.let { minOf(it, dataMax) } ?: dataMax, valueMin)
            if (checkedMax != valueMax) {
                range.value.max = checkedMax
                adapter.analyticsTracker.trackFilterChange(
                    screenType = adapter.screenType,
                    name = range.name.orEmpty(),
                    type = range.dataType ?: "range",
                    action = adapter.changeFrom,
                    used = true,
                    value = "$valueMin-$checkedMax"
                )
                // The range object itself, already changed in place, is what the adapter receives.
                adapter.onFilterAddListener.invoke(range)
            } else {
                // An unchanged value only ends the edit, with no analytics or filter update.
                adapter.onEditFinished.invoke()
            }
        } catch (e: NumberFormatException) {
            holder.setInputValue(
                inputEditText = holder.toInput.editText,
                scale = range.scale ?: 0f,
                value = dataMax.toFloat()
            )
            adapter.onEditFinished.invoke()
        }
    }
}
