/*
 * Property delegate for a Boolean flag that, on a real change, passes the new value to the
 * adapter's change callback and then refreshes the adapter.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CatalogPropertyObserver(initialValue: Boolean, private val adapter: CatalogAdapter) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Assigning the current value again does nothing: no callback and no refresh.
        if (oldValue != newValue) {
            adapter.valueChangedListener?.invoke(newValue)
            adapter.refresh()
        }
    }
}
