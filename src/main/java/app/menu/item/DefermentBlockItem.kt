package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

/**
 * Constant id "deferment_block"; onActionClick is the row's close button.
 */
data class DefermentBlockItem(val onActionClick: () -> Unit) : MenuItem("deferment_block", MenuItemType.DefermentBlock) {
    val type: MenuItemType get() = itemType
}
