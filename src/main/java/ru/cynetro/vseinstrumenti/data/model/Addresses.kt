/*
 * Wraps addresses and counts as empty when the list has no items.
 */
package ru.cynetro.vseinstrumenti.data.model

import app.mvvm.Emptyable

data class Addresses(val items: List<Address>) : Emptyable {
    override fun isEmpty(): Boolean = items.isEmpty()
}
