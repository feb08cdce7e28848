/*
 * Carries the single stream URL argument to and from a Bundle under the key streamUrl. toBundle
 * writes it; fromBundle reads it back and throws IllegalArgumentException when the key is absent
 * or holds null, so every instance it returns has a non-null URL.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.streams

import android.os.Bundle
import androidx.navigation.NavArgs

data class StreamFragmentArgs(val streamUrl: String) : NavArgs {
    @Suppress("unused")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("streamUrl", this.streamUrl)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): StreamFragmentArgs {
            __bundle.setClassLoader(StreamFragmentArgs::class.java.classLoader)
            val __arg_streamUrl: String?
            if (__bundle.containsKey("streamUrl")) {
                __arg_streamUrl = __bundle.getString("streamUrl")
                // A present key with a null value is rejected separately from a missing key, each
                // with its own message.
                if (__arg_streamUrl == null) {
                    throw IllegalArgumentException("Argument \"streamUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"streamUrl\" is missing and does not have an android:defaultValue")
            }
            return StreamFragmentArgs(__arg_streamUrl)
        }
    }
}
