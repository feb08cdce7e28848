/*
 * Chat menu entry with the fixed id "chat" and an optional message count.
 */
package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

data class ChatItem(val messagesCount: Int?,
                    val background: Int
): MenuItem("chat", MenuItemType.Chat){}
