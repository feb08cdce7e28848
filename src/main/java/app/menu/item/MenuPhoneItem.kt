/*
 * Phone text entry whose id joins contactInfo and phone, with any null becoming "null".
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class MenuPhoneItem(val contactInfo: String?, val phone: String?): MenuItem(contactInfo + phone, MenuItemType.PhoneText){}
