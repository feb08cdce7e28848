/*
 * Header menu entry whose title also serves as its id.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class HeaderMenuItem(val title: String): MenuItem(title, MenuItemType.Header)
