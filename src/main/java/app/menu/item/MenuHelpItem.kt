/*
 * Help menu entry that uses its title as its id, with a type given by the caller.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class MenuHelpItem(val title: String, val type: MenuItemType): MenuItem(title, type)
