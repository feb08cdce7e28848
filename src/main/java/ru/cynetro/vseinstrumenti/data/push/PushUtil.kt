/*
 * Turns raw push data into BasePush objects and adds images to notifications. Firebase data maps
 * and launch Bundles are read by the action and payload keys and passed to handlePushData. Mindbox
 * clicks go through handlePushDataMindbox instead. Both paths rely on parsePushRedirect to pull a
 * Redirect out of a URL. A missing action, an unknown action or an unparsable URL yields EmptyPush
 * rather than an exception.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.extensions.parseLinkQueryParams
import ru.cynetro.vseinstrumenti.extensions.parseRedirectPushPayload
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

const val PUSH_KEY_ACTION = "action"
const val PUSH_KEY_PAYLOAD = "payload"
const val PUSH_KEY_GOOGLE_MESSAGE_ID = "google.message_id"

/**
 * Leaves the builder untouched when the URL is empty or the image fails to load. Otherwise the
 * bitmap becomes both the big picture and the collapsed large icon, and the large icon is cleared
 * in the expanded view.
 */
fun NotificationCompat.Builder.addNotificationImage(context: Context, imageUrl: String?): NotificationCompat.Builder {
    if (imageUrl.isNullOrEmpty()) return this
    val bitmap = getBitmapFromUrlGlide(context, imageUrl) ?: return this
    setStyle(
        NotificationCompat.BigPictureStyle()
            .bigPicture(bitmap)
            .bigLargeIcon(null as Bitmap?)
    )
    setLargeIcon(bitmap)
    return this
}

private fun getBitmapFromUrlGlide(context: Context, imageUrl: String): Bitmap? {
    return try {
        // submit().get() blocks the calling thread until Glide finishes; load errors are logged
        // and turned into null.
        val futureTarget = GlideAccess.with(context)
            .asBitmap()
            .load(imageUrl)
            .submit()
        futureTarget.get() as Bitmap?
    } catch (exception: Exception) {
        val excMessage = "Error with image loading from url - $imageUrl, ${exception.localizedMessage}"
        Log.e("FirebasePushServiceImpl", excMessage)
        null
    }
}

/**
 * actionStr picks the push kind; for a redirect, the payload string is parsed as a URL and also
 * kept as rawUrl.
 */
fun handlePushData(actionStr: String?, payloadStr: String?, source: PushSource, context: Context): BasePush {
    if (actionStr.isNullOrEmpty()) {
        return EmptyPush(source)
    }
    val action = try {
        PushType.getFromString(actionStr)
    } catch (e: Exception) {
        e.printStackTrace()
        PushType.EMPTY
    }
    return when (action) {
        PushType.REDIRECT -> {
            val payload = parsePushRedirect(payloadStr) ?: return EmptyPush(source) //error happened

            RedirectPush(payload = payload, source = source, rawUrl = payloadStr)
        }
        else -> EmptyPush(source)
    }
}

/**
 * Both the unique key and the click URL are required; the button key may be null.
 */
fun handlePushDataMindbox(uniqueKey: String?, buttonUniqueKey: String?, clickUrl: String?, context: Context): BasePush {
    if (uniqueKey.isNullOrEmpty() || clickUrl.isNullOrEmpty()) {
        return EmptyPush(PushSource.MINDBOX)
    }

    return try {
        val payload = parsePushRedirect(clickUrl)
            ?: return EmptyPush(PushSource.MINDBOX) //error happened

        RedirectPush(payload, uniqueKey, buttonUniqueKey, clickUrl, source = PushSource.MINDBOX)
    } catch (e: Exception) {
        e.printStackTrace()
        EmptyPush(PushSource.MINDBOX)
    }
}

/**
 * Reads the URL's query parameters with parseLinkQueryParams and wraps their redirect. No redirect
 * gives null, and parse exceptions are reported to Crashlytics and also give null.
 */
private fun parsePushRedirect(redirectUrl: String?): RedirectPushPayload? {
    redirectUrl ?: return null

    val uri = Uri.parse(redirectUrl)
    return try {
        if (uri != null) {
            val params = uri.parseLinkQueryParams(null)
            val redirect = params?.redirect ?: return null
            return RedirectPushPayload(redirect)
        } else parseRedirectPushPayload(redirectUrl)

    } catch (e: Exception) {
        val ex = Exception("Error with parse url = $redirectUrl", e)
        FirebaseCrashlytics.getInstance().recordException(ex)
        Log.e("FirebasePushServiceImpl", "Error with parse url = $redirectUrl, e = ${e.localizedMessage}")
        return null
    }
}

fun Map<String, String>?.toPush(source: PushSource, context: Context): BasePush {
    // A null map gives an EmptyPush for the given source.
    this ?: return EmptyPush(source)

    val action = this[PUSH_KEY_ACTION]
    val payloadStr = this[PUSH_KEY_PAYLOAD]

    return handlePushData(action, payloadStr, source, context)
}

/**
 * A Bundle without google.message_id, or a null Bundle, gives null rather than an EmptyPush.
 */
fun Bundle?.toPushOrNull(context: Context): BasePush? {
    //check by google message id
    if (this?.containsKey(PUSH_KEY_GOOGLE_MESSAGE_ID) != true) return null

    val action: String? = this.getString(PUSH_KEY_ACTION)
    val payloadStr: String? = this.getString(PUSH_KEY_PAYLOAD)
    return handlePushData(action, payloadStr, PushSource.FIREBASE, context)
}
