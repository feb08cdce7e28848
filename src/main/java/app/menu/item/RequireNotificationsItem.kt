package app.menu.item

import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType

/**
 * Constant id "require_notifications"; onActionClick is the row's close button.
 */
data class RequireNotificationsItem(val onActionClick: () -> Unit) : MenuItem("require_notifications", MenuItemType.RequireNotifications) {
    val type: MenuItemType get() = itemType
}
