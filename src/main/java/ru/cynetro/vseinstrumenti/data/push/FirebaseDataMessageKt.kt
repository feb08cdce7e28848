/*
 * Converts a Firebase RemoteMessage's data map into a FirebaseDataMessage, reading title, body and
 * image URL by the companion's keys.
 */
@file:JvmName("FirebaseDataMessageKt")

package ru.cynetro.vseinstrumenti.data.push

import com.google.firebase.messaging.RemoteMessage
import ru.cynetro.vseinstrumenti.data.push.FirebaseDataMessage.Companion.KEY_BODY
import ru.cynetro.vseinstrumenti.data.push.FirebaseDataMessage.Companion.KEY_IMAGE_URL
import ru.cynetro.vseinstrumenti.data.push.FirebaseDataMessage.Companion.KEY_TITLE

fun getDataMessageFromRemoteMessage(remoteMessage: RemoteMessage): FirebaseDataMessage? {
    with(remoteMessage) {
        val title: String? = data[KEY_TITLE]
        val body: String? = data[KEY_BODY]
        val imageUrl: String? = data[KEY_IMAGE_URL]
        var result: FirebaseDataMessage? = null
        // A message is built only when the title or body is non-empty. For example, a map with
        // only an image yields null, while an empty title with body "Hi" still yields a message.
        if (title.isNullOrEmpty().not() || body.isNullOrEmpty().not()) {
            result = FirebaseDataMessage(
                title = title,
                message = body,
                imageUrl = imageUrl
            )
        }
        return result
    }
}
