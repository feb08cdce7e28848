package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

/**
 * Constant id "buy_as_juridical"; onActionClick is the row's close button.
 */
data class BuyAsJuridicalItem(val onActionClick: () -> Unit) : MenuItem("buy_as_juridical", MenuItemType.BuyAsJuridical) {
    val type: MenuItemType get() = itemType
}
