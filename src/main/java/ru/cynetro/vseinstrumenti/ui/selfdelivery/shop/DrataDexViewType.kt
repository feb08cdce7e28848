/*
 * Int view-type codes for the adapter's rows: 0 for header rows, 1 for points.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery.shop

enum class DrataDexViewType(val type: Int) {

    HEADER(0),
    ITEM(1)

}
