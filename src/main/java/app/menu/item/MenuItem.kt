/*
 * Sealed base class that gives every menu entry a string id and a MenuItemType.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

sealed class MenuItem(val id: String, val itemType: MenuItemType)
