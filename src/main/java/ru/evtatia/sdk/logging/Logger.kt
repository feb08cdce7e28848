/*
 * Writes the SDK's error and debug messages to Android's log under the caller's tag.
 */
package ru.evtatia.sdk.logging

import android.util.Log

/** The SDK's log. */
object Logger {
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
