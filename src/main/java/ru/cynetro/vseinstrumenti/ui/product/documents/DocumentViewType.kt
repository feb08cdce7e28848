/*
 * Maps the two document list row kinds to integer view-type codes.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

enum class DocumentViewType(val type: Int) {
    DOCUMENT(0),
    LOADER(1)
}
