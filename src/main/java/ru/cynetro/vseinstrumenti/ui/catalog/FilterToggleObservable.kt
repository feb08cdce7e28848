/*
 * A property delegate for a Boolean toggle; only a real change, such as false to true, calls the
 * adapter's filter callback and then redraws the whole list.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FilterToggleObservable(
    initialValue: Boolean,
    private val adapter: CatalogAdapter
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            adapter.onFilterClick?.invoke(newValue)
            adapter.notifyDataSetChanged()
        }
    }
}
