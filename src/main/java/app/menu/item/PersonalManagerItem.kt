/*
 * Wraps a PersonalManager as a menu entry with the fixed id "personal_manager".
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.data.model.PersonalManager
import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class PersonalManagerItem(val personalManager: PersonalManager): MenuItem(
    "personal_manager",
    MenuItemType.PersonalManager
)
