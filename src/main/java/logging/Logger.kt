package logging

import android.util.Log

/** The SDK's log: lines written to Logcat under a tag ([tag] gives a logger for another tag). */
open class Logger(private val tag: String = "sdk") {

    fun tag(tag: String): Logger = Logger(tag)

    fun log(message: String) {
        Log.d(tag, message)
    }

    fun d(message: String) = log(message)

    companion object Default : Logger()
}
