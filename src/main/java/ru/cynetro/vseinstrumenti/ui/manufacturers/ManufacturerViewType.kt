/*
 * Maps the two manufacturer list row kinds to integer codes 0 and 1.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers

enum class ManufacturerViewType(val type: Int) {
    MANUFACTURER(0),
    LOADER(1)
}
