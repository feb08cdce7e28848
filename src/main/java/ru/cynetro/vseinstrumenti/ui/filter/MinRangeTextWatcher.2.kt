/*
 * Debounces typing in the lower-bound field of a range filter and then applies it. Each text
 * change cancels anything pending on the holder's fromHandler, so applyMinInput runs only for the
 * edit followed by 500 ms without further changes. That step clamps the typed number, stores it in
 * range.value.min, logs the change and notifies the adapter. If the text does not parse, the field
 * is reset to the data minimum.
 */
package ru.cynetro.vseinstrumenti.ui.filter

import android.text.Editable
import android.text.TextWatcher
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.extensions.normalizeDecimalInput

class MinRangeTextWatcher(
    private val adapter: FiltersAdapter,
    private val holder: FiltersAdapter.RangeFilterItemViewHolderNew,
    private val range: Filter.FilterItemRange
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.fromHandler.removeCallbacksAndMessages(null)
    }

    override fun afterTextChanged(s: Editable?) {
        adapter.onEditStarted.invoke()
        s?.let {
            holder.onTextChanged(holder.fromInput.editText, this, it)
        }
        // The input is applied once typing has paused
        holder.fromHandler.postDelayed({
            // s is the live Editable, so the text read here is what the field holds when the delay
            // ends.
            applyMinInput(s, range, adapter, holder)
        }, 500L)
    }

    private fun applyMinInput(
        s: Editable?,
        range: Filter.FilterItemRange,
        adapter: FiltersAdapter,
        holder: FiltersAdapter.RangeFilterItemViewHolderNew
    ) {
        // Null or empty text returns without applying anything or signalling that editing
        // finished.
        if (s?.isNotEmpty() != true) return
        val dataMin = range.data.min
        val valueMin = range.value.min
        val valueMax = range.value.max
        try {
            val textInput = s.toString().normalizeDecimalInput()
            // Blank text falls back to dataMin; the result is raised to at least dataMin and kept
            // at or below valueMax. With dataMin 0 and valueMax 80, "-5" gives 0 and "120" gives
            // 80.
            val checkedMin = minOf(textInput.takeIf { it.isNotBlank() }?.toDouble()?.let { maxOf(it, dataMin) } ?: dataMin, valueMax)
            if (checkedMin != valueMin) {
                range.value.min = checkedMin
                adapter.analyticsTracker.trackFilterChange(
                    screenType = adapter.screenType,
                    name = range.name.orEmpty(),
                    type = range.dataType ?: "range",
                    action = adapter.changeFrom,
                    used = true,
                    value = "$checkedMin-$valueMax"
                )
                // The range object itself, already changed in place, is what the adapter receives.
                adapter.onFilterAddListener.invoke(range)
            } else {
                // An unchanged value only ends the edit, with no analytics or filter update.
                adapter.onEditFinished.invoke()
            }
        } catch (e: NumberFormatException) {
            holder.setInputValue(
                inputEditText = holder.fromInput.editText,
                scale = range.scale ?: 0f,
                value = dataMin.toFloat()
            )
            adapter.onEditFinished.invoke()
        }
    }
}
