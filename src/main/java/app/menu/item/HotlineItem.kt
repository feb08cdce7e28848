/*
 * Hotline menu entry with the fixed id "hotline", plus a title, an image resource and a
 * background.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class HotlineItem(val title: String,
                       val imageRes: Int,
                       val background: Int
): MenuItem("hotline", MenuItemType.Hotline)
