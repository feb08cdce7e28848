package ru.cynetro.vseinstrumenti.data.model

/**
 * The kind of a special-products collection; SpecialProduct.getSpecialProductId matches its id
 * against each constant's name.
 */
enum class SpecialProductId {
    POPULAR_GOODS,
    NEW_GOODS,
    UNKNOWN
}
