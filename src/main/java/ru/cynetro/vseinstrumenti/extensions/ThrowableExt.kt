/*
 * Sends HTTP failures to Crashlytics with custom keys for the status, the first parsed error's
 * code and title, and the request method and path, set before the exception is recorded; any other
 * throwable is ignored.
 */
package ru.cynetro.vseinstrumenti.extensions

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.Firebase
import com.google.gson.Gson
import retrofit2.HttpException
import app.mvvm.ErrorMapper as ErrorParser

fun Throwable.recordFirebaseNetworkException() {
    if (this is HttpException) {
        val requestPath = response()?.raw()?.request?.url?.encodedPath
        val requestMethod = response()?.raw()?.request?.method
        // With no parsed error, code becomes 0 and the text empty.
        val (code, errorText) = ErrorParser(Gson()).parse(this).firstOrNull().let {
            Pair(it?.code ?: 0, it?.title ?: "")
        }
        val status = this.code()
        Firebase.crashlytics.apply {
            setCustomKeys {
                key("status", status)
                key("code", code)
                key("error", errorText)
                // A missing response or request turns this into the text "null null".
                key("path", "$requestMethod $requestPath")
            }
            recordException(this@recordFirebaseNetworkException)
            setCustomKey("title", "")
        }
    }
}
