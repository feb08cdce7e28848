/*
 * Top-level helpers, compiled into class MindboxPushKt, that turn a push data map into a
 * MindboxPush and then turn that push into a stored NotificationEntity.
 * getMindboxPushFromRemoteMessage returns null when a required field is missing. A non-null result
 * is passed, together with the same data map, to getNotificationEntityFromMindboxPush.
 */
@file:JvmName("MindboxPushKt")

package ru.cynetro.vseinstrumenti.data.mindbox

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.text.DateFormat
import java.util.Calendar
import app.notification.NotificationRedirect
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity
import ru.cynetro.vseinstrumenti.data.push.RedirectPush
import ru.cynetro.vseinstrumenti.data.push.handlePushDataMindbox

fun getMindboxPushFromRemoteMessage(data: Map<String, String>): MindboxPush? {
    val title = data[MindboxPush.KEY_TITLE]
    val message = data[MindboxPush.KEY_MESSAGE]
    val clickUrl = data[MindboxPush.KEY_CLICK_URL]
    val imageUrl = data[MindboxPush.KEY_IMAGE_URL]
    val payload = data[MindboxPush.KEY_PAYLOAD]
    val uniqueKey = data[MindboxPush.KEY_UNIQUE_KEY]

    // Without a buttons key, the push gets an empty array. With one, the JSON array is parsed, and
    // malformed JSON throws out of this function.
    var buttons: Array<MindboxPushButton>? = emptyArray()
    data[MindboxPush.KEY_BUTTONS]?.let {
        buttons = Gson().fromJson(JsonParser().parse(it), Array<MindboxPushButton>::class.java)
    }

    // message, clickUrl and uniqueKey are required: if any one is null or empty the result is
    // null. Title, image, payload and buttons may be absent.
    return if (message.isNullOrEmpty() || clickUrl.isNullOrEmpty() || uniqueKey.isNullOrEmpty())
        null
    else
        MindboxPush(title, message, clickUrl, imageUrl, buttons, uniqueKey, payload)
}

fun getNotificationEntityFromMindboxPush(
    mindboxPush: MindboxPush,
    data: Map<String, String>,
    messageId: String,
    userId: String,
    context: Context
): NotificationEntity {
    // Today's date as text, in the device's default locale and the default (medium) date style.
    val date = DateFormat.getDateInstance().format(Calendar.getInstance().time)
    // Buttons are stored as the raw JSON string from the data map, not as the parsed array.
    val buttons = data[MindboxPush.KEY_BUTTONS]
    val uniqueKey = mindboxPush.uniqueKey
    val clickUrl = mindboxPush.clickUrl
    val pushData = handlePushDataMindbox(uniqueKey, null, clickUrl, context)
    // A redirect is kept only when handlePushDataMindbox returns a RedirectPush; any other result
    // leaves the redirect null.
    val redirect = (pushData as? RedirectPush)?.redirect
    return NotificationEntity(
        notificationId = messageId,
        userId = userId,
        title = mindboxPush.title.orEmpty(),
        message = mindboxPush.message.orEmpty(),
        date = date,
        source = PushSource.MINDBOX,
        isRead = false,
        imageUrl = mindboxPush.imageUrl,
        uniqueKey = uniqueKey,
        redirect = redirect?.let { NotificationRedirect(it) },
        buttons = buttons
    )
}
