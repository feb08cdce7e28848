/*
 * Forwards every value change of a range slider, together with the helper, range, last-value
 * holder and fragment given at construction, to
 * FilterFragment.FilterFragmentHelper.onSliderChanged, which does the handling.
 */
package app.filter

import com.google.android.material.slider.RangeSlider
import kotlin.jvm.internal.Ref

/**
 * Слушатель [RangeSlider] для диапазонных фильтров.
 */
class FilterRangeListener(
    val owner: FilterFragment.FilterFragmentHelper,
    val range: ru.cynetro.vseinstrumenti.data.model.Filter.FilterItemRange,
    val lastValue: Ref.FloatRef,
    val host: FilterFragment,
) : RangeSlider.OnChangeListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        FilterFragment.FilterFragmentHelper.onSliderChanged(owner, range, lastValue, host, slider, value, fromUser)
    }
}
