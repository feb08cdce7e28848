/*
 * Subclasses decide consent, storage and clearing. savePrivacyId writes a non-empty id under
 * "privacyId" only when canStore() allows it, so sharedPrefApi must be assigned before that call.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.Privacy
import xyz.dramenia.ui.SettingsStore

abstract class PrivacyConsent(val privacy: Privacy) {

    lateinit var sharedPrefApi: SettingsStore

    abstract fun isConsentGiven(): Boolean

    abstract fun canStore(): Boolean

    abstract fun clear()

    open fun savePrivacyId(privacyId: String) {
        if(!canStore()) return

        if(privacyId.isNotEmpty()) {
            sharedPrefApi.putString("privacyId", privacyId)
        }
    }
}
