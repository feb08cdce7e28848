/*
 * Holds one notification as an immutable value with a read flag; uniqueKey, redirect and buttons
 * default to null, so callers may leave them out.
 */
package ru.cynetro.vseinstrumenti.data.model

import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.mindbox.MindboxPushButton
import ru.cynetro.vseinstrumenti.data.push.RedirectPush

data class Notification(
    val notificationId: String,
    val userId: String,
    val title: String,
    val message: String,
    val date: String,
    val source: PushSource,
    val isRead: Boolean,
    val imageUrl: String?,
    val uniqueKey: String? = null,
    val redirect: RedirectPush? = null,
    val buttons: List<MindboxPushButton>? = null
)
