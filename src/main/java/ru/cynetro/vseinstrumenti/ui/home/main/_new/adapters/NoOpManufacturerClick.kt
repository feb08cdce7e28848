/*
 * Manufacturer click handler that discards the manufacturer and has no effect.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.Manufacturer

object NoOpManufacturerClick : Function1<Manufacturer, Unit> {
    override fun invoke(manufacturer: Manufacturer) = Unit
}
