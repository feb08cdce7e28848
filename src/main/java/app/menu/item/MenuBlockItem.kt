/*
 * Menu entry whose id joins title and messagesCount. For example, "Orders" with 3 gives the id
 * "Orders3", and with null it gives "Ordersnull". The caller supplies the type.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class MenuBlockItem(val title: String,
                         val imgResource: Int,
                         val background: Int,
                         val messagesCount: Int? = null,
                         val type: MenuItemType,
                         val isLocked: Boolean = false
): MenuItem(title + messagesCount, type)
