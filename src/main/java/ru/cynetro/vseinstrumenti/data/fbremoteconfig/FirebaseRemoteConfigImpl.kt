/*
 * Wraps the shared Firebase Remote Config instance as a RemoteConfigStrategy. init applies the
 * settings and XML defaults, fetchAndActivate pulls and activates server values, and each
 * ...RemoteValue getter reads one Long parameter by its RemoteConfigParams key. Each
 * ...CurrentValue getter returns either that remote value or a locally stored override from
 * PreferenceStorage, depending on one of two override switches. The boolean flags treat a current
 * value of 0 as enabled. The remaining methods fetch Firebase installation and messaging
 * identifiers asynchronously and copy them to the clipboard.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import y8.k_2

class FirebaseRemoteConfigImpl(private val preferenceStorage: PreferenceStorage) : RemoteConfigStrategy {
    /**
     * This is the process-wide instance from getInstance. Every getter here reads from it, so
     * values reflect whatever was last activated.
     */
    private val remoteConfig =
        FirebaseRemoteConfig.getInstance()

    /**
     * Both set calls start asynchronous tasks that this method does not wait on.
     */
    override fun init(
        fetchTimeoutSeconds: Long,
        cacheExpirationSeconds: Long
    ) {
        // Passes fetchTimeoutSeconds, then cacheExpirationSeconds, through the k_2 chain and
        // applies its result as the config settings.
        remoteConfig.setConfigSettingsAsync(
            k_2.b_2()
                .e(fetchTimeoutSeconds)
                .d(cacheExpirationSeconds)
                .c()
        )
        // getLong returns these XML defaults for a key until fetched values are activated. A key
        // that is absent from both sources yields 0.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)
    }

    /**
     * The listener runs on both success and failure, but onFetchComplete invokes successCallback
     * only on success. A failed fetch therefore leaves the caller without any callback.
     */
    override fun fetchAndActivate(successCallback: () -> Unit) {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { onFetchComplete(successCallback, it) }
    }

    /**
     * Zero means enabled: a current value of 0 gives true, and any other value, for example 1,
     * gives false. The override switch decides where that value comes from.
     */
    override val isChatFunctionalEnabled: Boolean
        get() = chatFunctionalEnabledCurrentValue == 0L

    /**
     * Each ...RemoteValue getter reads the activated value on every access and nothing is cached
     * here, so results change after a later fetchAndActivate succeeds.
     */
    override val paymentDefermentRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.PAYMENT_DEFERMENT_TOGGLE.type)

    override val chatFunctionalEnabledRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.CHAT_TOGGLE.type)

    override val actionsRedesignRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.ACTIONS_REDESIGN.type)

    override val specificationsAndDescriptionRedesignRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.SPEC_AND_DESC_REDESIGN.type)

    override val reviewAndDiscussionRedesignRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.REVIEW_AND_DISCUSSION_REDESIGN.type)

    override val redesignFilterRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.REDESIGN_FILTER.type)

    override val installmentPlanRedesignRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.INSTALLMENT_PLAN_REDESIGN.type)

    override val newListSortRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.NEW_LIST_SORT.type)

    override val newSuggestionsAbRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.NEW_SUGGESTIONS.type)

    override val suggestionLimitAbRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.SUGGESTION_LIMIT_AB.type)

    override val filterDeliverySelfRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.FILTER_DELIVERY_SELF.type)

    override val productHiddenInRegionRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.AB_PROD_HIDDEN_IN_REGION.type)

    override val bfmToggleRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.BFM_TOGGLE.type)

    override val addToCartOffersRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.ADD_TO_CART_OFFERS.type)

    override val newCartRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.AB_NEW_CART.type)

    override val brandScreenRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.BRAND_SCREEN.type)

    override val brandProductBlockAbRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.BRAND_PRODUCT_BLOCK.type)

    /**
     * Unlike its neighbours, this value has no ...CurrentValue counterpart, so stored overrides
     * never apply to it.
     */
    override val mainNewsValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.AB_MAIN_NEWS.type)

    override val articlesAbRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.ARTICLES_AB.type)

    override val catalogFastFiltersRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.CATALOG_FAST_FILTERS.type)

    override val makeFavoritesRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.MAKES_FAV.type)

    override val favorFilter2RemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.FAVOR_FILTER_2.type)

    override val newOrderForB2bRemoteValue: Long
        get() = remoteConfig.getLong(RemoteConfigParams.NEW_ORDER_FOR_B2B.type)

    /**
     * Payment deferment, chat, actions redesign, specifications redesign and the bfm toggle follow
     * isOverrideEnabled. Every other current value below follows isAbOverrideEnabled instead. When
     * the chosen switch is on, the stored override wins even if the remote value differs.
     */
    val paymentDefermentCurrentValue: Long
        get() = if (preferenceStorage.isOverrideEnabled) preferenceStorage.paymentDefermentOverride else paymentDefermentRemoteValue

    /**
     * This is not declared as an interface override. isChatFunctionalEnabled reads it, so toggling
     * isOverrideEnabled can flip chat availability without any fetch.
     */
    val chatFunctionalEnabledCurrentValue: Long
        get() = if (preferenceStorage.isOverrideEnabled) preferenceStorage.chatFunctionalEnabledOverride else chatFunctionalEnabledRemoteValue

    override val actionsRedesignCurrentValue: Long
        get() = if (preferenceStorage.isOverrideEnabled) preferenceStorage.actionsRedesignOverride else actionsRedesignRemoteValue

    override val specificationsAndDescriptionRedesignCurrentValue: Long
        get() = if (preferenceStorage.isOverrideEnabled) preferenceStorage.specificationsAndDescriptionRedesignOverride else specificationsAndDescriptionRedesignRemoteValue

    /**
     * For example, with isAbOverrideEnabled true and reviewAndDiscussionRedesignOverride set to 2,
     * this returns 2 whatever the server sends. With the switch false, the remote value is
     * returned.
     */
    override val reviewAndDiscussionRedesignCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.reviewAndDiscussionRedesignOverride else reviewAndDiscussionRedesignRemoteValue

    override val redesignFilterCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.redesignFilterOverride else redesignFilterRemoteValue

    override val installmentPlanRedesignCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.installmentPlanRedesignOverride else installmentPlanRedesignRemoteValue

    override val newListSortCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.newListSortOverride else newListSortRemoteValue

    override val newSuggestionsAbCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.newSuggestionsAbOverride else newSuggestionsAbRemoteValue

    override val suggestionLimitAbCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.suggestionLimitAbOverride else suggestionLimitAbRemoteValue

    override val filterDeliverySelfCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.filterDeliverySelfOverride else filterDeliverySelfRemoteValue

    override val productHiddenInRegionCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.productHiddenInRegionOverride else productHiddenInRegionRemoteValue

    /**
     * This one follows isOverrideEnabled, not the isAbOverrideEnabled switch used by the values
     * around it.
     */
    override val bfmToggleCurrentValue: Long
        get() = if (preferenceStorage.isOverrideEnabled) preferenceStorage.bfmToggleOverride else bfmToggleRemoteValue

    override val addToCartOffersCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.addToCartOffersOverride else addToCartOffersRemoteValue

    override val newCartCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.newCartOverride else newCartRemoteValue

    override val brandScreenCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.brandScreenOverride else brandScreenRemoteValue

    override val brandProductBlockAbCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.brandProductBlockAbOverride else brandProductBlockAbRemoteValue

    override val articlesAbCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.articlesAbOverride else articlesAbRemoteValue

    override val catalogFastFiltersCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.catalogFastFiltersOverride else catalogFastFiltersRemoteValue

    override val makeFavoritesCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.makeFavoritesOverride else makeFavoritesRemoteValue

    override val favorFilter2CurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.favorFilter2Override else favorFilter2RemoteValue

    /**
     * Uses the same zero-means-enabled rule as chat. An override of 0 with isOverrideEnabled on
     * gives true even when the remote value is 1.
     */
    override val isPaymentDefermentEnabled: Boolean
        get() = paymentDefermentCurrentValue == 0L

    override val newOrderForB2bCurrentValue: Long
        get() = if (preferenceStorage.isAbOverrideEnabled) preferenceStorage.newOrderForB2bOverride else newOrderForB2bRemoteValue

    /**
     * Reads the Firebase installation ID asynchronously. Only on success is it logged and set as
     * the primary clip; a failed task does nothing.
     */
    override fun getInstanceId(clipboardManager: ClipboardManager) {
        val task = FirebaseInstallations.getInstance().id
        val copyToClipboard: (String) -> Unit = {
            Log.d("RemoteConfigManager", "Firebase InstanceId: $it")
            val clip = ClipData.newPlainText("", it)
            clipboardManager.setPrimaryClip(clip)
        }
        task.addOnSuccessListener(copyToClipboard)
    }

    override fun getAuthToken(clipboardManager: ClipboardManager) {
        // getToken(true) forces a fresh installation auth token rather than a cached one. The
        // token is copied to the clipboard but, unlike the ID, it is not written to the log.
        val task = FirebaseInstallations.getInstance().getToken(true)
        val copyToClipboard: (InstallationTokenResult) -> Unit = {
            Log.d("RemoteConfigManager", "Firebase authToken copied to clipboard")
            val clip = ClipData.newPlainText("", it.token)
            clipboardManager.setPrimaryClip(clip)
        }
        task.addOnSuccessListener(copyToClipboard)
    }

    override fun getPushToken(clipboardManager: ClipboardManager) {
        // Gets the messaging registration token asynchronously. Success logs it and replaces the
        // current clipboard contents, and failure is dropped without notice.
        val task = FirebaseMessaging.getInstance().token
        val copyToClipboard: (String) -> Unit = {
            Log.d("RemoteConfigManager", "Firebase PushToken: $it")
            val clip = ClipData.newPlainText("", it)
            clipboardManager.setPrimaryClip(clip)
        }
        task.addOnSuccessListener(copyToClipboard)
    }

    /**
     * Only a successful task triggers the callback. The Boolean result is logged after the
     * callback runs and may be null, as the parameter type allows.
     */
    private fun onFetchComplete(successCallback: () -> Unit, task: Task<Boolean?>) {
        if (task.isSuccessful) {
            task.exception?.printStackTrace()
            val configValue = task.result
            successCallback.invoke()
            Log.d("RemoteConfigManager", "Firebase Config params updated: $configValue")
        }
    }

}
