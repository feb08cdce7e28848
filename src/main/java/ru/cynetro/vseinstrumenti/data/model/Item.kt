/*
 * Wraps a single integer quantity, with no default and no parcel support.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Item(
    val quantity: Int
)
