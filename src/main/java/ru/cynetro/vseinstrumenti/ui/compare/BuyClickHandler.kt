package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

// Default callback; does nothing.
object BuyClickHandler {

    /**
     * The product argument is ignored; nothing is stored or changed here.
     */
    fun onBuyClick(product: Product) {}
}
