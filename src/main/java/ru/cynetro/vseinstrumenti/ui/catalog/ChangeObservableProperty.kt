/*
 * Boolean property delegate that, when its value actually changes, sends the new value to the
 * adapter's onPriceClick callback and redraws every row.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChangeObservableProperty(
    initialValue: Boolean,
    private val adapter: CatalogPagingAdapter
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Assigning the value it already holds fires neither the callback nor the full redraw.
        if (oldValue != newValue){
            adapter.onPriceClick?.invoke(newValue)
            adapter.notifyDataSetChanged()
        }
    }
}
