package app.notification

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType

/**
 * Where a stored notification leads; kept in the notifications table as the redirect* columns.
 */
data class NotificationRedirect(
    val type: RedirectType?,
    val id: String?,
    val title: String?,
    val additionalId: String?,
    val notificationGroupId: String?
) {
    constructor(redirect: Redirect) :
        this(redirect.type, redirect.id, redirect.title, redirect.additionalId, redirect.notificationGroupId)
}
