/*
 * Room row for one received push notification in the "notifications" table, carrying read state,
 * source, optional image, redirect and buttons; id 0 lets Room assign the key, and a unique index
 * rejects a repeated notificationId.
 */
package ru.cynetro.vseinstrumenti.data.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.notification.NotificationRedirect
import ru.cynetro.vseinstrumenti.data.analytics.PushSource

@Entity(
    tableName = "notifications",
    indices = [Index(value = ["notificationId"], unique = true)]
)
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val notificationId: String,
    val userId: String,
    val title: String,
    val message: String,
    val date: String,
    val source: PushSource,
    val isRead: Boolean,
    val imageUrl: String?,
    val uniqueKey: String? = null,
    val redirect: NotificationRedirect? = null,
    val buttons: String? = null
)
