package ru.cynetro.vseinstrumenti.ui.selfdelivery.shop

import ru.cynetro.vseinstrumenti.data.model.DrataDex

/**
 * One row of the pickup list: a group header with its title, or a shop.
 */
class DrataDexItem private constructor(
    val viewType: DrataDexViewType,
    val title: String? = null,
    val drataDex: DrataDex? = null
) {

    companion object {

        fun createHeader(title: String) = DrataDexItem(DrataDexViewType.HEADER, title = title)

        fun createItem(drataDex: DrataDex) = DrataDexItem(DrataDexViewType.ITEM, drataDex = drataDex)
    }
}
