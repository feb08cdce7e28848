/*
 * Reads typed values from a Bundle on both sides of API 33 and pulls a search term out of a
 * speech-recognizer result. The two compat getters call the class-checked getter on API 33 and
 * later, and the deprecated untyped getter below it. The voice helper reads the recognizer results
 * list, records a voice-search opening, and normalises the first result.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.speech.RecognizerIntent
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed

/** Getter for compatibility with API < 33 */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

/** Getter for compatibility with API < 33 */
fun <T: Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, clazz)
    } else {
        // Below API 33 this cast is erased and unchecked, so a value of another type under this
        // key is not rejected here.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        getSerializable(key) as T?
    }
}

fun Bundle.getVoiceSearchText(analyticsManager: AnalyticsManager, type: ScreenType): String? {
    return getStringArrayList(RecognizerIntent.EXTRA_RESULTS)
        ?.takeIf {
            it.isNotEmpty()
        }?.let {
            // Tracking happens only when the list exists and is non-empty; a missing or empty list
            // returns null with no analytics event.
            analyticsManager.trackSearchScreenOpen(type, SearchFromDetailed.VOICE_SEARCH)
            // Only the first result is used; when isNumericWithSpaces holds, every space is
            // removed, for example "12 345" becomes "12345".
            it[0].let { term -> if (term.isNumericWithSpaces()) term.replace(" ", "") else term }
        }
}
