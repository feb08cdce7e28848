package ru.cynetro.vseinstrumenti.ui.utils

/**
 * Mutable count that MainGeneralAdapter keeps of the product batches appended to the main page's
 * infinite block.
 */
class ProductCounter {
    var count: Int = 0
}
