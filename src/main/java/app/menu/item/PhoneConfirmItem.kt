/*
 * Phone confirmation entry whose id is the phone string itself.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class PhoneConfirmItem(val phone: String): MenuItem(phone, MenuItemType.ConfirmPhone)
