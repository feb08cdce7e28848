package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object PickUpAnalogClickHandler {

    /**
     * The product is never read; calling this leaves all state unchanged.
     */
    fun onPickUpAnalogClick(product: Product) {}
}
