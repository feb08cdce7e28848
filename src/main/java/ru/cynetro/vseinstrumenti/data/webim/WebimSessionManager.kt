/*
 * Builds one Webim chat session from stored preferences, keeps it, and passes lifecycle calls on
 * to it. The constructor builds the first session straight away. createSession replaces the held
 * session, and dropSession only clears the reference. The lifecycle methods act on whatever
 * session is held and do nothing when none is. The push token and visitor identity are read only
 * at build time, so later preference changes apply after createSession runs again.
 */
package ru.cynetro.vseinstrumenti.data.webim

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimLog
import ru.webim.android.sdk.WebimSession

class WebimSessionManager(
    val context: Context,
    val preferenceStorage: PreferenceStorage,
    val fatalErrorHandler: FatalErrorHandler
) {

    companion object {
        const val TAG = "WebimSessionManager"
        /**
         * Sent as the push token when notifications are disabled or no Firebase token is stored.
         */
        const val NONE_PUSH_TOKEN_VALUE = "none"
        const val LOCATION_NAME = "mobile"
        const val ACCOUNT_NAME_DEBUG = "demo"
        const val ACCOUNT_NAME_RELEASE = "YOUR_WEBIM_ACCOUNT"
    }

    /**
     * Declared above the init block on purpose: if it were declared below, its null initializer
     * would run after createSession and erase the new session.
     */
    private var session: WebimSession? = null

    init {
        createSession()
    }

    fun getSession() = session

    fun createSession(): WebimSession? {
        // The logger is built, but the session is configured without one.
        val logger = WebimLog { message -> Log.i(TAG, message) }
        // For example, notifications enabled but a stored token of "" still gives "none".
        val token = if (preferenceStorage.isWebimNotificationsEnabled && !preferenceStorage.firebasePushToken.isNullOrEmpty()) {
            preferenceStorage.firebasePushToken
        } else {
            NONE_PUSH_TOKEN_VALUE
        }

        val sessionBuilder = Webim.newSessionBuilder()
            .setContext(context)
            .setErrorHandler(fatalErrorHandler)
            .setAccountName(ACCOUNT_NAME_RELEASE)
            .setLocation(LOCATION_NAME)
            .setAppVersion("2.78.0")
            .setPushSystem(Webim.PushSystem.FCM)
            .setPushToken(token)
            .setLogger(null, Webim.SessionBuilder.WebimLogVerbosityLevel.VERBOSE)

        if (preferenceStorage.isDebugChatCredentialEnabled) {
            // The flag is read but has no effect on the session.
        }

        val user = preferenceStorage.user
        val hash = user?.hash
        // Visitor fields are set only for a stored user with a non-empty hash; otherwise the
        // builder gets none. A null display name is sent as "".
        if (user != null && !hash.isNullOrEmpty()) {
            val visitorFields = VisitorFields(user.id, user.displayName ?: "", user.phone, hash, user.chatInfo)
            // Gson names the keys from @SerializedName, such as display_name and crc, and by
            // default leaves out a null info field.
            val visitorFieldsJson = Gson().toJson(visitorFields)
            sessionBuilder.setVisitorFieldsJson(visitorFieldsJson)
        }

        // Any previously held session is overwritten here, not destroyed.
        session = sessionBuilder.build()

        return session
    }

    /**
     * Unlike onDestroy, this does not destroy the session; it only stops the other methods from
     * reaching it.
     */
    fun dropSession() {
        session = null
    }

    fun onResume() {
        session?.resume()
    }

    /**
     * With isStartChat false this does the same as onResume.
     */
    fun onStart(isStartChat: Boolean = true) {
        session?.resume()
        if (isStartChat) {
            session?.stream?.startChat()
            session?.stream?.setChatRead()
        }
    }

    fun onPause() {
        session?.pause()
    }

    fun onDestroy() {
        session?.destroy()
    }


    /**
     * Gson serialises these visitor identity fields to the JSON that the session builder receives.
     */
    private data class VisitorFields(
        @SerializedName("id") val id: String,
        @SerializedName("display_name") val displayName: String,
        @SerializedName("phone") val phone: String,
        @SerializedName("crc") val crc: String,
        @SerializedName("info") val chatInfo: String?
    )
}
