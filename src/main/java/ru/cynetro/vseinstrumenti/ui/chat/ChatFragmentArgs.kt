/*
 * Rebuilds the chat screen's navigation arguments from a Bundle, and uses the constructor defaults
 * for any key the bundle lacks. The three string arguments may come back null, while pushSource
 * falls back to FIREBASE when absent and must not be null when present.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.PushSource

data class ChatFragmentArgs(
    val uniqueKey: String? = null,
    val uniqueKeyButton: String? = null,
    val pushSource: PushSource = PushSource.FIREBASE,
    val messageId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // The class loader is set first so that the pushSource value, read back as a
            // Parcelable or Serializable object, is unmarshalled with the app's own classes.
            bundle.classLoader = ChatFragmentArgs::class.java.classLoader
            val uniqueKey: String?
            uniqueKey = if (bundle.containsKey("uniqueKey")) {
                bundle.getString("uniqueKey")
            } else {
                null
            }
            val uniqueKeyButton: String?
            uniqueKeyButton = if (bundle.containsKey("uniqueKeyButton")) {
                bundle.getString("uniqueKeyButton")
            } else {
                null
            }
            val pushSource: PushSource = if (bundle.containsKey("pushSource")) {
                // If PushSource is neither Parcelable nor Serializable, any bundle that holds the
                // key throws UnsupportedOperationException, and a stored null throws
                // IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(PushSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(PushSource::class.java)
                ) {
                    bundle["pushSource"] as PushSource? ?: throw IllegalArgumentException("Argument \"pushSource\" is marked as non-null but was passed a null value.")
                } else throw UnsupportedOperationException(PushSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                PushSource.FIREBASE
            }
            val messageId: String?
            messageId = if (bundle.containsKey("messageId")) {
                bundle.getString("messageId")
            } else {
                null
            }
            return ChatFragmentArgs(uniqueKey, uniqueKeyButton, pushSource, messageId)
        }
    }
}
