/*
 * Social media entry keyed by name, carrying a link, an image, a background and an optional type.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class SocialMediaItem(val name: String, val link: String, val image: String, val background: Int, val type: String?): MenuItem(name, MenuItemType.SocialMedia)
