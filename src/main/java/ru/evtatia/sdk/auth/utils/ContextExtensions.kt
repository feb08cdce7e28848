/*
 * Starts external apps from a Context through implicit intents: the phone dialer, an app store
 * page and an email client. When no activity handles an intent, the ActivityNotFoundException is
 * caught and an error Notice is sent into the given channel, so callers must run these in a
 * coroutine. Two helpers inspect the environment: one walks context wrappers to the hosting
 * Activity, the other asks PackageManager whether a package is installed.
 */
package ru.evtatia.sdk.auth.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.coroutines.channels.SendChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.logging.Logger
import java.net.URLEncoder

internal suspend fun Context.callPhone(phoneNumber: String, notices: SendChannel<Notice>) = try {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
} catch (e: ActivityNotFoundException) {
    notices.send(Notice.error(getString(R.string.auth_error_no_dialer)))
}

/**
 * Peels ContextWrapper layers through baseContext and returns null once a non-wrapper context is
 * reached without meeting an Activity.
 */
internal fun Context.findActivity(): Activity? {
    var result: Context? = this
    while (result is ContextWrapper) {
        if (result is Activity) return result
        result = result.baseContext
    }
    return null
}

internal suspend fun Context.goToStore(packageName: String, notices: SendChannel<Notice>) = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
} catch (e: ActivityNotFoundException) {
    Logger.error(this::class.java.name, "activity for market:// not found", e)
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        Logger.error(this::class.java.name, "activity for appmarket:// not found", e)
        noticeError(notices, getString(R.string.auth_error_no_app_market))
    }
} catch (e: IllegalStateException) {
    Logger.error(this::class.java.name, "error", e)
}

/**
 * NameNotFoundException means the package is absent, so it maps to false.
 */
internal fun Context.isAppInstalled(applicationPackage: String) = try {
    packageManager.getPackageInfo(applicationPackage, 0) != null
} catch (ignored: PackageManager.NameNotFoundException) {
    false
}

internal suspend fun Context.sendEmail(
    email: String,
    subject: String? = null,
    text: String? = null,
    notices: SendChannel<Notice>,
) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_SENDTO,
                Uri.parse(
                    buildString {
                        // Example: subject "Hi you" yields "mailto:x?subject=Hi%20you"; with
                        // subject and text both null, joinToString still adds the lone "?" prefix.
                        append("mailto:")
                        append(email)
                        append(
                            listOfNotNull(
                                subject?.let { "subject=" + (it.encode()) },
                                text?.let { "body=" + it.encode() }
                            ).joinToString(separator = "&", prefix = "?")
                        )
                    }
                )
            )
        )
    } catch (e: ActivityNotFoundException) {
        notices.send(Notice.error(getString(R.string.auth_error_no_email_client)))
    }
}

/**
 * URLEncoder turns spaces into '+', which mailto reads literally, so they become %20.
 */
private fun String.encode(): String {
    return URLEncoder.encode(this, "UTF-8").replace("+", "%20")
}
