/*
 * Keeps the app's stored state in two places. A SharedPreferences file holds plain flags,
 * counters, timestamps and Gson JSON. A DataStore holds string entries that are decrypted on every
 * read. Most members are thin typed accessors, and often several names lead to one key, so all of
 * them read and write the same value. Nothing is cached here: every read goes back to storage, and
 * every encrypted read or write blocks the calling thread through runBlocking until the DataStore
 * answers. logout drops the account's id, user and tokens. resetPreferences wipes both stores
 * except the plain keys listed in KEPT_ON_RESET.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.mapkit.geometry.Point
import crypto.StringCipher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigParams
import app.ui.message.WholesaleDiscountWebView
import ru.cynetro.vseinstrumenti.data.model.BFMSettings
import ru.cynetro.vseinstrumenti.data.model.CompareItemLocal
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.ForcedRemoteParam
import ru.cynetro.vseinstrumenti.data.model.JwtToken
import ru.cynetro.vseinstrumenti.data.model.LastPromoPopupData
import ru.cynetro.vseinstrumenti.data.model.LocalBarcodeSearchHistoryItem
import ru.cynetro.vseinstrumenti.data.model.LocalSearchHistoryItem
import ru.cynetro.vseinstrumenti.data.model.QrReceiptCode
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.UtmParams
import ru.cynetro.vseinstrumenti.data.push.NotificationDialogData
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReview
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReviewResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RemoteConfigSetting
import ru.cynetro.vseinstrumenti.data.remote.response.UnauthComparisonItem
import java.security.GeneralSecurityException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's stored settings and session. Plain values live in [prefs]; tokens, ids and the user
 * are encrypted with the cipher and kept in the secure [dataStore], so all of them survive a
 * restart.
 */
class PreferenceStorage internal constructor(
    private val context: Context,
    private val prefs: SharedPreferences,
    val gson: Gson,
    internal val cipherProvider: dagger.Lazy<StringCipher>,
    private val dataStore: DataStore<Preferences>,
) {

    // region plain and encrypted values

    private inner class Pref<T>(private val key: String, private val read: SharedPreferences.(String) -> T) :
        ReadWriteProperty<Any?, T> {
        /**
         * Each read goes to prefs under the stored key, so a value written through another
         * accessor of the same key shows up at once. The read lambda supplies the default.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.read(key)
        /**
         * Writes pass straight to putValue under the same key; the delegate keeps no copy of the
         * value.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = prefs.putValue(key, value)
    }

    /**
     * A default applies only while the key is absent. For example,
     * booleanPref(WEBIM_NOTIFICATIONS, true) reads true until a value is stored.
     */
    private fun booleanPref(key: String, default: Boolean = false) = Pref(key) { getBoolean(it, default) }
    private fun intPref(key: String, default: Int = 0) = Pref(key) { getInt(it, default) }
    private fun longPref(key: String, default: Long = 0L) = Pref(key) { getLong(it, default) }
    /**
     * A missing string reads as null, not as an empty string.
     */
    private fun stringPref(key: String) = Pref<String?>(key) { getString(it, null) }

    /**
     * A missing key reads as null, and so does JSON that Gson cannot turn into the requested type
     * (any Exception). Corrupt data therefore behaves like no data until the next write replaces
     * it.
     */
    private fun <T> readJson(key: String, type: java.lang.reflect.Type): T? =
        prefs.getString(key, null)?.let { json ->
            try {
                gson.fromJson<T>(json, type)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * A null value reaches putValue as null; it is not serialised into JSON text.
     */
    private fun writeJson(key: String, value: Any?) = prefs.putValue(key, value?.let { gson.toJson(it) })

    private fun readEncrypted(key: Preferences.Key<String>): String? {
        // runBlocking waits for the first snapshot the DataStore emits, so this blocks the calling
        // thread. A key with no entry returns null before the lazily provided cipher is ever
        // fetched.
        val encrypted = runBlocking { dataStore.data.first()[key] } ?: return null
        // If decrypt throws GeneralSecurityException or IllegalArgumentException, the value reads
        // as absent. Any other exception reaches the caller.
        return try {
            cipherProvider.get().decrypt(encrypted)
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun writeEncrypted(
        key: Preferences.Key<String>,
        write: suspend (MutablePreferences, Preferences.Key<String>) -> Unit
    ) {
        // edit applies the block as one transaction, and runBlocking returns only after the
        // DataStore has finished writing. A following readEncrypted therefore sees the new value.
        runBlocking { dataStore.edit { write(it, key) } }
    }

    // endregion

    // region session tokens

    @get:JvmName("authTokenValue")
    @set:JvmName("authTokenValue")
    var authToken: String?
        get() = readEncrypted(AUTH_TOKEN)
        set(value) = writeEncrypted(AUTH_TOKEN) { p, k -> setEncryptedAuthToken(p, value, k) }

    /** The user's last map position; latitude and longitude are each kept encrypted. */
    var lastUserPosition: Point?
        get() {
            // Both coordinates must be stored, decrypt, and parse as Double. If either is absent,
            // unreadable or not a number, the whole position is null. For example, latitude
            // "55.75" with no longitude gives null.
            val latitude = readEncrypted(LAST_USER_LATITUDE)?.toDoubleOrNull() ?: return null
            val longitude = readEncrypted(LAST_USER_LONGITUDE)?.toDoubleOrNull() ?: return null
            return Point(latitude, longitude)
        }
        set(value) {
            // Each coordinate is written in its own edit, latitude first, and is converted to
            // Float before it reaches the helper. A null position passes null for both
            // coordinates.
            writeEncrypted(LAST_USER_LATITUDE) { p, k -> lastUserPositionSetEncryptedFirst(p, value?.latitude?.toFloat(), k, this) }
            writeEncrypted(LAST_USER_LONGITUDE) { p, k -> lastUserPositionSetEncryptedSecond(p, value?.longitude?.toFloat(), k, this) }
        }

    /**
     * The property's JVM accessors are renamed to authTokenValue so that this explicit setter does
     * not clash with the setter the property would otherwise generate. The other renamed
     * properties here use the same pattern.
     */
    fun setAuthToken(token: String?) {
        authToken = token
    }

    /**
     * A null or empty token leaves the stored one untouched. setAuthToken, by contrast, stores
     * whatever it is given, including null.
     */
    fun setAuthTokenIfPresent(token: String?) {
        if (!token.isNullOrEmpty()) authToken = token
    }

    /**
     * Writes the same encrypted entry as setAuthToken and token; there is only one stored
     * auth/session token.
     */
    fun setSessionToken(token: String?) {
        authToken = token
    }

    var token: String?
        get() = authToken
        set(value) {
            authToken = value
        }

    /**
     * Never null: a token that is absent or cannot be decrypted comes back as an empty string.
     */
    fun getUserToken(): String = authToken.orEmpty()

    @get:JvmName("cartTokenValue")
    @set:JvmName("cartTokenValue")
    var cartToken: String?
        get() = readEncrypted(CART_TOKEN)
        set(value) = writeEncrypted(CART_TOKEN) { p, k -> setEncryptedCartToken(p, value, k) }

    fun setCartToken(token: String?) {
        cartToken = token
    }

    /**
     * As with setAuthTokenIfPresent, a null or empty cart token keeps the one already stored.
     */
    fun setCartTokenIfPresent(token: String?) {
        if (!token.isNullOrEmpty()) cartToken = token
    }

    @get:JvmName("jwtAccessTokenValue")
    @set:JvmName("jwtAccessTokenValue")
    var jwtAccessToken: String?
        get() = readEncrypted(JWT_ACCESS_TOKEN)
        set(value) = writeEncrypted(JWT_ACCESS_TOKEN) { p, k -> jwtAccessTokenSetEncrypted(p, value, k, this) }

    fun setJwtAccessToken(token: String?) {
        jwtAccessToken = token
    }

    /**
     * setAccessToken, setJwtAccessToken and the accessToken property all write the single
     * JWT_ACCESS_TOKEN entry.
     */
    fun setAccessToken(token: String?) {
        jwtAccessToken = token
    }

    @get:JvmName("accessTokenValue")
    @set:JvmName("accessTokenValue")
    var accessToken: String?
        get() = jwtAccessToken
        set(value) {
            jwtAccessToken = value
        }

    /**
     * Unlike the nullable properties, this returns an empty string when the access token is
     * absent.
     */
    fun getAccessToken(): String = jwtAccessToken.orEmpty()

    /**
     * Decrypts and parses the token again on every call; the parsed result is not kept.
     */
    fun getParsedJwtAccessToken(): JwtToken? = JwtToken.parseToken(jwtAccessToken)

    @get:JvmName("jwtRefreshTokenValue")
    @set:JvmName("jwtRefreshTokenValue")
    var jwtRefreshToken: String?
        get() = readEncrypted(JWT_REFRESH_TOKEN)
        set(value) = writeEncrypted(JWT_REFRESH_TOKEN) { p, k -> jwtRefreshTokenSetEncrypted(p, value, k, this) }

    /**
     * Returns null when the token is absent, unlike getAccessToken, which returns an empty string.
     */
    fun getJwtRefreshToken(): String? = jwtRefreshToken

    fun setJwtRefreshToken(token: String?) {
        jwtRefreshToken = token
    }

    fun setRefreshToken(token: String?) {
        jwtRefreshToken = token
    }

    @get:JvmName("refreshTokenValue")
    @set:JvmName("refreshTokenValue")
    var refreshToken: String?
        get() = jwtRefreshToken
        set(value) {
            jwtRefreshToken = value
        }

    fun getParsedJwtRefreshToken(): JwtToken? = JwtToken.parseToken(jwtRefreshToken)

    /**
     * Reads at most three encrypted entries, each a blocking DataStore read plus a decrypt, and
     * stops at the first non-empty one. The refresh token is not checked.
     */
    fun hasAnyToken(): Boolean =
        !authToken.isNullOrEmpty() || !cartToken.isNullOrEmpty() || !jwtAccessToken.isNullOrEmpty()

    // endregion

    // region user

    @get:JvmName("userIdValue")
    @set:JvmName("userIdValue")
    var userId: String
        get() = prefs.getString(USER_ID, null).orEmpty()
        set(value) = prefs.putValue(USER_ID, value)

    fun getUserId(): String = userId

    /**
     * A null id is stored as an empty string, which isAuthorized treats as signed out. A non-empty
     * id also sets HAS_AUTHORIZED_BEFORE, which logout leaves in place and only resetPreferences
     * removes.
     */
    fun setUserId(id: String?) {
        userId = id.orEmpty()
        if (!id.isNullOrEmpty()) prefs.putValue(HAS_AUTHORIZED_BEFORE, true)
    }

    @get:JvmName("userValue")
    @set:JvmName("userValue")
    var user: User?
        get() = readEncrypted(USER)?.let { json ->
            try {
                // JSON that does not parse as a User reads as null, the same as no stored user.
                gson.fromJson(json, User::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(value) = writeEncrypted(USER) { p, k -> userSetEncrypted(p, value, k, this) }

    fun getUser(): User? = user

    fun setUser(value: User?) {
        user = value
    }

    /** Signed in: a user id is stored. */
    fun isAuthorized(): Boolean = userId.isNotEmpty()

    /** The callers use this as the sign-in check, so it answers the same as [isAuthorized]. */
    fun hasSavedProductForReview(): Boolean = isAuthorized()

    /**
     * isUserAuthorized, isLoggedIn and useServerViewingProducts all answer exactly as isAuthorized
     * does.
     */
    fun isUserAuthorized(): Boolean = isAuthorized()

    /** The stored user has at least one organization (juristic person). */
    fun hasOrganizations(): Boolean = (user?.juridicalPersonsCount ?: 0) > 0

    fun isLoggedIn(): Boolean = isAuthorized()

    /** Signed out, and the sign-in suggestion was never closed (markLoginSuggestionClosed). */
    fun isAuthBlockNeeded(): Boolean = !isAuthorized() && prefs.getLong(LOGIN_SUGGESTION_CLOSED_TIME, 0L) == 0L

    /** Someone has signed in on this install before. */
    val hasAuthorizedBefore: Boolean get() = prefs.getBoolean(HAS_AUTHORIZED_BEFORE, false)

    /** Drops the signed-in account: its id, user, and all session tokens. */
    fun logout() {
        // apply writes to disk in the background but updates memory at once, so isAuthorized turns
        // false before the DataStore edit below starts.
        prefs.edit().remove(USER_ID).apply()
        runBlocking {
            // One transaction removes the user and all four tokens together. Other encrypted
            // entries, such as the map position, push tokens, analytics device ids and
            // mindboxUuid, stay.
            dataStore.edit {
                it.remove(USER)
                it.remove(AUTH_TOKEN)
                it.remove(CART_TOKEN)
                it.remove(JWT_ACCESS_TOKEN)
                it.remove(JWT_REFRESH_TOKEN)
            }
        }
    }

    fun clearAuthData() = logout()

    // endregion

    // region region

    @get:JvmName("regionIdValue")
    @set:JvmName("regionIdValue")
    var regionId: String? by stringPref(REGION_ID)

    fun getRegionId(): String? = regionId

    fun setRegionId(id: String?) {
        regionId = id
    }

    /**
     * Every region accessor reads or writes either REGION_ID or REGION_NAME. region,
     * getSelectedRegion, selectedRegionId and currentRegion all return the id, not the name.
     */
    fun saveRegionId(id: String?) = setRegionId(id)

    @get:JvmName("regionNameValue")
    @set:JvmName("regionNameValue")
    var regionName: String? by stringPref(REGION_NAME)

    fun getRegionName(): String? = regionName

    fun setRegionName(name: String?) {
        regionName = name
    }

    fun saveRegionName(name: String?) = setRegionName(name)

    val region: String? get() = regionId

    fun getSelectedRegion(): String? = regionId
    fun selectedRegionId(): String? = regionId
    fun selectedRegionName(): String? = regionName
    fun currentRegion(): String? = regionId

    // endregion

    // region device and push

    /** Made once per install and kept. */
    @get:JvmName("deviceIdValue")
    val deviceId: String
        get() = prefs.getString(DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            // A new UUID is made only when none is stored. commit writes it to disk before
            // returning, so the id is saved before it is handed out; KEPT_ON_RESET also keeps it
            // through resetPreferences.
            prefs.edit().putString(DEVICE_ID, it).commit()
        }

    fun getDeviceId(): String = deviceId

    /**
     * Does not create an id: it returns null until deviceId has been read at least once.
     */
    fun getCurrentDeviceId(): String? = prefs.getString(DEVICE_ID, null)

    fun getLastAdvertisingId(): String? = prefs.getString(LAST_ADVERTISING_ID, null)

    fun setLastAdvertisingId(id: String?) = prefs.putValue(LAST_ADVERTISING_ID, id)

    fun getAdvertisingId(): String? = getLastAdvertisingId()

    var needUpdateFingerprint: Boolean by booleanPref(NEED_UPDATE_FINGERPRINT)

    fun isFingerprintUpdateNeeded(): Boolean = needUpdateFingerprint

    fun setFingerprintUpdateNeeded(needed: Boolean) {
        needUpdateFingerprint = needed
    }

    /**
     * Only the setter is renamed, because the explicit setLinkFingerprintUrl below would otherwise
     * clash with it on the JVM.
     */
    @set:JvmName("linkFingerprintUrlValue")
    var linkFingerprintUrl: String? by stringPref(LINK_FINGERPRINT_URL)

    fun setLinkFingerprintUrl(url: String?) {
        linkFingerprintUrl = url
    }
    /**
     * These four ids are plain preferences and are not encrypted.
     */
    var serverMarketingId: String? by stringPref(SERVER_MARKETING_ID)
    var serverMarketingToken: String? by stringPref(SERVER_MARKETING_TOKEN)
    var firebaseInstanceId: String? by stringPref(FIREBASE_INSTANCE_ID)
    var huaweiInstanceId: String? by stringPref(HUAWEI_INSTANCE_ID)

    /**
     * The analytics device ids are stored encrypted, and logout does not remove them.
     */
    var adjustDeviceId: String?
        get() = readEncrypted(ADJUST_DEVICE_ID)
        set(value) = writeEncrypted(ADJUST_DEVICE_ID) { p, k -> setEncryptedAdjustDeviceId(p, value, k) }

    var appMetricaDeviceId: String?
        get() = readEncrypted(APPMETRICA_DEVICE_ID)
        set(value) = writeEncrypted(APPMETRICA_DEVICE_ID) { p, k -> setEncryptedAppMetricaDeviceId(p, value, k) }

    @get:JvmName("firebasePushTokenValue")
    @set:JvmName("firebasePushTokenValue")
    var firebasePushToken: String?
        get() = readEncrypted(FIREBASE_PUSH_TOKEN)
        set(value) = writeEncrypted(FIREBASE_PUSH_TOKEN) { p, k -> setEncryptedFirebasePushToken(p, value, k) }

    fun setFirebasePushToken(token: String?) {
        firebasePushToken = token
    }

    /**
     * setGmsToken and setFirebasePushToken write the same FIREBASE_PUSH_TOKEN entry.
     */
    fun setGmsToken(token: String?) {
        firebasePushToken = token
    }

    var huaweiPushToken: String?
        get() = readEncrypted(HUAWEI_PUSH_TOKEN)
        set(value) = writeEncrypted(HUAWEI_PUSH_TOKEN) { p, k -> setEncryptedHuaweiPushToken(p, value, k) }

    /**
     * getPushToken, setPushToken and setHmsToken all work on the Huawei entry. The Firebase token
     * is reached only through firebasePushToken and its two setters.
     */
    fun getPushToken(): String? = huaweiPushToken

    fun setPushToken(token: String?) {
        huaweiPushToken = token
    }

    fun setHmsToken(token: String?) {
        huaweiPushToken = token
    }

    @get:JvmName("needSendPushTokenValue")
    @set:JvmName("needSendPushTokenValue")
    var needSendPushToken: Boolean by booleanPref(NEED_SEND_PUSH_TOKEN)

    fun setNeedSendPushToken(needSend: Boolean) {
        needSendPushToken = needSend
    }

    /**
     * setPushTokenPending and setNeedSendPushToken set the same flag.
     */
    fun setPushTokenPending(pending: Boolean) {
        needSendPushToken = pending
    }

    /**
     * Reads true until a false value is stored.
     */
    fun isPushEnabled(): Boolean = prefs.getBoolean(PUSH_ENABLED, true)

    fun setLastLaunchTime(time: Long) = prefs.putValue(LAST_LAUNCH_TIME, time)

    /** A debug session token that replaces the stored one at start. */
    fun isCustomTokenEnabled(): Boolean = prefs.getBoolean(CUSTOM_TOKEN_ENABLED, false)
    /**
     * Only the stored debug token itself; nothing in this class ties it to isCustomTokenEnabled.
     */
    fun getCustomToken(): String? = prefs.getString(CUSTOM_TOKEN, null)
    /**
     * The stored auth token, or an empty string when there is none.
     */
    fun getDefaultToken(): String = getUserToken()
    fun getSavedCode(): String? = prefs.getString(SAVED_CODE, null)
    fun isRulesAccepted(): Boolean = prefs.getBoolean(RULES_ACCEPTED, false)
    fun getReceiptOrderId(): String? = prefs.getString(RECEIPT_ORDER_ID, null)

    var mindboxUuid: String?
        get() = readEncrypted(MINDBOX_UUID)
        set(value) = writeEncrypted(MINDBOX_UUID) { p, k -> mindboxUuidSetEncrypted(p, value, k, this) }

    var pendingMindboxMigration: Boolean by booleanPref(PENDING_MINDBOX_MIGRATION)

    // endregion

    // region server time and endpoint

    /** Server clock minus this device's clock, in milliseconds. */
    @get:JvmName("serverTimeOffsetValue")
    @set:JvmName("serverTimeOffsetValue")
    var serverTimeOffset: Long by longPref(SERVER_TIME_OFFSET)

    fun getServerTimeOffset(): Long = serverTimeOffset

    /**
     * Stores the server clock minus the device clock. For example, a server time of 1_000_500 read
     * while the device shows 1_000_000 stores 500, and serverTimeMs then adds 500 to the device
     * clock.
     */
    fun updateServerTimeOffset(serverTimeMs: Long) {
        serverTimeOffset = serverTimeMs - System.currentTimeMillis()
    }

    val serverTimeMs: Long get() = System.currentTimeMillis() + serverTimeOffset

    var endpoint: String? by stringPref(ENDPOINT)

    /**
     * A missing or unparsable list reads as empty.
     */
    fun getSavedServers(): List<String> = readJson<List<String>>(SAVED_SERVERS, SavedServersType().type).orEmpty()

    fun setSavedServers(servers: List<String>) = writeJson(SAVED_SERVERS, servers)

    /** Clears everything stored for the previous server; the endpoint, its list and the device id stay. */
    fun resetPreferences() {
        val editor = prefs.edit()
        // Takes the keys that are in prefs right now, removes every one outside KEPT_ON_RESET, and
        // applies once. With endpoint, device_id and user_id stored, only user_id is removed.
        prefs.all.keys.filter { it !in KEPT_ON_RESET }.forEach { editor.remove(it) }
        editor.apply()
        // The DataStore is cleared completely, so every encrypted value is dropped: tokens, user,
        // position, push tokens and device ids.
        runBlocking { dataStore.edit { it.clear() } }
    }

    // endregion

    // region onboarding hints shown once

    private fun shown(key: String) = prefs.getBoolean(key, false)
    private fun setShown(key: String, value: Boolean) = prefs.putValue(key, value)

    /**
     * Each hint has its own key and reads false until it is set, so a fresh install sees every
     * hint.
     */
    fun isBarcodeOnboardingShown() = shown("barcode_onboarding_shown")
    fun setBarcodeOnboardingShown(value: Boolean) = setShown("barcode_onboarding_shown", value)
    fun isBarcodeSearchHistoryOnboardingShown() = shown("barcode_history_onboarding_shown")
    fun setBarcodeSearchHistoryOnboardingShown(value: Boolean) = setShown("barcode_history_onboarding_shown", value)
    fun isCartShareOnboardingShown() = shown("cart_share_onboarding_shown")
    fun setCartShareOnboardingShown(value: Boolean) = setShown("cart_share_onboarding_shown", value)
    fun isScreenshotShareOnboardingShown() = shown("screenshot_share_onboarding_shown")
    fun setScreenshotShareOnboardingShown(value: Boolean) = setShown("screenshot_share_onboarding_shown", value)
    fun isCompareHintShown() = shown("compare_hint_shown")
    fun setCompareHintShown() = setShown("compare_hint_shown", true)
    fun isEaOnboardingConfiguredShown() = shown("ea_onboarding_configured_shown")
    fun setEaOnboardingConfiguredShown(value: Boolean) = setShown("ea_onboarding_configured_shown", value)
    fun isEaOnboardingNonConfiguredShown() = shown("ea_onboarding_non_configured_shown")
    fun setEaOnboardingNonConfiguredShown(value: Boolean) = setShown("ea_onboarding_non_configured_shown", value)
    fun isFavoriteMakesOnboardingShown() = shown("favorite_makes_onboarding_shown")
    fun setFavoriteMakesOnboardingShown(value: Boolean) = setShown("favorite_makes_onboarding_shown", value)
    /**
     * Reads the same key as isFavoriteMakesOnboardingShown.
     */
    fun isFavoriteManufacturersOnboardingShown() = isFavoriteMakesOnboardingShown()
    fun isMakesOnboardingShown() = shown("makes_onboarding_shown")
    fun setMakesOnboardingShown(value: Boolean) = setShown("makes_onboarding_shown", value)
    fun isMessengersOnboardingShown() = shown("messengers_onboarding_shown")
    fun setMessengersOnboardingShown(value: Boolean) = setShown("messengers_onboarding_shown", value)
    /**
     * These accessors work on the "organizations_onboarding_shown" key.
     */
    fun isOnboardingShown() = shown("organizations_onboarding_shown")
    fun setOnboardingShown(value: Boolean) = setShown("organizations_onboarding_shown", value)
    fun isWholesaleDiscountOnboardingShown() = shown("wholesale_discount_onboarding_shown")
    fun setWholesaleDiscountOnboardingShown(value: Boolean) = setShown("wholesale_discount_onboarding_shown", value)
    /**
     * This class only reads this key; it has no setter for it.
     */
    fun isAddToCartTooltipShown() = shown("add_to_cart_tooltip_shown")
    fun isProductsModeOnboardingShown() = shown("products_mode_onboarding_shown")
    fun setProductsModeOnboardingShown(value: Boolean) = setShown("products_mode_onboarding_shown", value)
    /**
     * These delegated flags read false until they are stored.
     */
    var isShopsMapOnboardingShown: Boolean by booleanPref("shops_map_onboarding_shown")
    var editOrganizationOnboardingDone: Boolean by booleanPref("edit_organization_onboarding_done")
    var qrTooltipShown: Boolean by booleanPref("qr_tooltip_shown")

    // endregion

    // region cart

    @get:JvmName("cartQuantityValue")
    @set:JvmName("cartQuantityValue")
    var cartQuantity: Int by intPref(CART_QUANTITY)

    fun setCartQuantity(quantity: Int) {
        cartQuantity = quantity
    }

    /**
     * Another name for cartQuantity, reading the same key.
     */
    val itemsInCartUserCount: Int get() = cartQuantity

    /**
     * saveBasketId, setBasketId and saveCartNumber all write BASKET_ID.
     */
    fun saveBasketId(id: String) = prefs.putValue(BASKET_ID, id)

    fun setBasketId(id: String) = saveBasketId(id)

    fun saveCartNumber(number: String) = saveBasketId(number)

    // endregion

    // region guest comparison

    private var compareItems: List<CompareItemLocal>
        get() = readJson<List<CompareItemLocal>>(COMPARE_ITEMS, object : TypeToken<List<CompareItemLocal>>() {}.type).orEmpty()
        set(value) = writeJson(COMPARE_ITEMS, value)

    fun saveComparisonItems(items: List<String>, comparisonId: String, addToLeftCollection: Boolean = false) {
        // New entries are built from the given ids and comparisonId. Stored entries equal to one
        // of them are removed, and the new ones go at the front or the back. For example, stored
        // [A/c1, B/c1] and items [B] in c1 with the default false gives [A/c1, B/c1], provided
        // CompareItemLocal's equals treats the two B entries as equal. Duplicates inside items are
        // kept.
        val added = items.map { CompareItemLocal(it, comparisonId) }
        val rest = compareItems.filterNot { it in added }
        compareItems = if (addToLeftCollection) added + rest else rest + added
    }

    fun removeCompareItem(productId: String, collectionId: String) {
        // Removes only that product's entry in that collection. The product can remain in other
        // collections, so getCompareStatus may still say CHECKED.
        compareItems = compareItems.filterNot { it.id == productId && it.collectionId == collectionId }
    }

    fun removeCompareItemsByCollectionId(collectionId: String) {
        compareItems = compareItems.filterNot { it.collectionId == collectionId }
    }

    /**
     * Keeps the stored order, which saveComparisonItems decides through addToLeftCollection.
     */
    fun filterByCollectionId(collectionId: String): List<CompareItemLocal> = compareItems.filter { it.collectionId == collectionId }

    fun getCompareItemIdsByCollection(collectionId: String): List<String> = filterByCollectionId(collectionId).map { it.id }

    fun getCollectionItemIds(collectionId: String): List<String> = getCompareItemIdsByCollection(collectionId)

    /**
     * distinct collapses a product that sits in two collections into one id.
     */
    fun getCompareItemIds(): List<String> = compareItems.map { it.id }.distinct()

    fun getComparisonCollectionIds(): List<String> = compareItems.map { it.collectionId }.distinct()

    /**
     * CHECKED if the product is in any collection.
     */
    fun getCompareStatus(productId: String): CompareStatus =
        if (compareItems.any { it.id == productId }) CompareStatus.CHECKED else CompareStatus.UNCHECKED

    /**
     * Returns the first collection in stored order that holds the product, or null if none does.
     */
    fun getCollectionIdByCompareItemId(productId: String): String? = compareItems.firstOrNull { it.id == productId }?.collectionId

    /**
     * Counts entries, not distinct products: one product in two collections counts as 2.
     */
    fun getListSize(): Int = compareItems.size

    fun isComparisonLoaded(): Boolean = prefs.getBoolean(COMPARISON_LOADED, false)

    /** The server's guest comparison differs from the one kept here. */
    fun isComparisonChanged(items: List<UnauthComparisonItem>): Boolean =
        items.map { CompareItemLocal(it.id, it.collectionId) }.toSet() != compareItems.toSet()

    fun clearLocalComparisonCollections() {
        // Removing the key makes compareItems read as empty. COMPARISON_LOADED is left as it is.
        prefs.edit().remove(COMPARE_ITEMS).apply()
    }

    // endregion

    // region search history

    @get:JvmName("localSearchHistoryValue")
    @set:JvmName("localSearchHistoryValue")
    var localSearchHistory: List<LocalSearchHistoryItem>?
        get() = readJson(SEARCH_HISTORY, object : TypeToken<List<LocalSearchHistoryItem>>() {}.type)
        set(value) = writeJson(SEARCH_HISTORY, value)

    /**
     * null when nothing was ever stored, unlike the barcode history, which reads as an empty list.
     */
    fun getLocalSearchHistory(): List<LocalSearchHistoryItem>? = localSearchHistory

    fun setLocalSearchHistory(items: List<LocalSearchHistoryItem>) {
        localSearchHistory = items
    }

    fun clearLocalSearchHistory() {
        prefs.edit().remove(SEARCH_HISTORY).apply()
    }

    /**
     * Sorted with BarcodeHistoryComparator on every read; the stored list is in write order.
     */
    fun getLocalBarcodeSearchHistory(): List<LocalBarcodeSearchHistoryItem> =
        readJson<List<LocalBarcodeSearchHistoryItem>>(
            BARCODE_SEARCH_HISTORY,
            object : TypeToken<List<LocalBarcodeSearchHistoryItem>>() {}.type
        ).orEmpty().sortedWith(BarcodeHistoryComparator())

    /** A product found by the barcode scanner; scanned again, it moves up with the new time. */
    fun addViewedProductId(productId: String) = writeJson(
        BARCODE_SEARCH_HISTORY,
        getLocalBarcodeSearchHistory().filterNot { it.productId == productId } +
            LocalBarcodeSearchHistoryItem(productId, System.currentTimeMillis())
    )

    /** Nothing scanned yet: the barcode history screen shows its empty message and loads nothing. */
    val isHistoryDisabled: Boolean get() = getLocalBarcodeSearchHistory().isEmpty()

    // endregion

    // region utm

    /** The last campaign parameters, kept for [UTM_LIFETIME_DAYS] days. */
    @get:JvmName("utmParamsValue")
    val utmParams: UtmParams? get() = readJson(UTM_PARAMS, UtmParams::class.java)

    /**
     * Returns the stored params whatever their age; only clearExpiredUtmParams applies the
     * lifetime.
     */
    fun getUtmParams(): UtmParams? = utmParams

    fun setUtmParams(params: UtmParams) {
        // Params and save time are written by two separate calls.
        writeJson(UTM_PARAMS, params)
        prefs.putValue(UTM_SAVED_TIME, System.currentTimeMillis())
    }

    fun clearUtmParams() {
        prefs.edit().remove(UTM_PARAMS).remove(UTM_SAVED_TIME).apply()
    }

    fun clearExpiredUtmParams() {
        // With no stored time the age counts from 0 and is huge, so the clear always runs. Params
        // saved 31 days ago are cleared; at exactly 30 days they are kept, because the comparison
        // is strict.
        val age = System.currentTimeMillis() - prefs.getLong(UTM_SAVED_TIME, 0L)
        if (age > TimeUnit.DAYS.toMillis(UTM_LIFETIME_DAYS)) clearUtmParams()
    }

    // endregion

    // region bfm

    fun saveBfmSettings(settings: BFMSettings?) = writeJson(BFM_SETTINGS, settings)

    /**
     * A missing key or unparsable JSON gives null.
     */
    fun getBfmSettings(): BFMSettings? = readJson(BFM_SETTINGS, BFMSettings::class.java)

    fun loadBfmSettings(): BFMSettings? = getBfmSettings()

    fun clearBfmSettings() {
        prefs.edit().remove(BFM_SETTINGS).apply()
    }

    // endregion

    // region error info: the configured error screen the splash shows instead of a plain error

    fun isErrorInfoEnabled(): Boolean = prefs.getBoolean(ERROR_INFO_ENABLED, false)

    /**
     * Returns null when the key is absent or does not parse. isErrorInfoEnabled is a separate flag
     * and is not checked here.
     */
    fun getErrorInfo(): WholesaleDiscountWebView? = readJson(ERROR_INFO, WholesaleDiscountWebView::class.java)

    // endregion

    // region remote config

    /** The stored remote config systems by priority, or null before device settings brought any. */
    val remoteConfigSettings2: List<RemoteConfigSetting>?
        get() = readJson<List<RemoteConfigSetting>>(REMOTE_CONFIG_SETTINGS, object : TypeToken<List<RemoteConfigSetting>>() {}.type)
            ?.sortedWith(PriorityComparator())

    val remoteConfigSettings: List<RemoteConfigSetting> get() = remoteConfigSettings2.orEmpty()

    /**
     * Read from a separate key and sorted the same way; a missing value reads as an empty list.
     */
    val localRemoteConfigSettings: List<RemoteConfigSetting>
        get() = readJson<List<RemoteConfigSetting>>(LOCAL_REMOTE_CONFIG_SETTINGS, object : TypeToken<List<RemoteConfigSetting>>() {}.type)
            .orEmpty().sortedWith(PriorityComparator())

    /**
     * Stored in the order given; sorting happens on each read.
     */
    fun setRemoteConfigSettings(settings: List<RemoteConfigSetting>) = writeJson(REMOTE_CONFIG_SETTINGS, settings)

    fun getForcedRemoteParams(): List<ForcedRemoteParam>? =
        readJson(FORCED_REMOTE_PARAMS, object : TypeToken<List<ForcedRemoteParam>>() {}.type)

    /**
     * The array is stored as a list so getForcedRemoteParams can read it back with a List type.
     */
    fun setForcedRemoteParams(params: Array<ForcedRemoteParam>?) = writeJson(FORCED_REMOTE_PARAMS, params?.toList())

    fun isDebugRemoteConfigEnabled(): Boolean = prefs.getBoolean(DEBUG_REMOTE_CONFIG, false)

    fun isLegacyModeEnabled(): Boolean = prefs.getBoolean(LEGACY_MODE, false)

    fun isDebugUseLocalRemoteConfig(): Boolean = prefs.getBoolean(DEBUG_LOCAL_REMOTE_CONFIG, false)

    /**
     * The key is DEBUG_PARAM_PREFIX followed by param.type. -1 means no debug value is stored.
     */
    fun getDebugRemoteConfigParam(param: RemoteConfigParams): Long = prefs.getLong(DEBUG_PARAM_PREFIX + param.type, -1L)

    /**
     * Reads the same key that setAbTestValue writes.
     */
    fun getAbTestValue(param: RemoteConfigParams): Long = getDebugRemoteConfigParam(param)

    /** The debug menu's value of the parameter (AbTestValueDialogFragment's result), read back by getDebugRemoteConfigParam. */
    fun setAbTestValue(param: RemoteConfigParams, value: Long) = prefs.putValue(DEBUG_PARAM_PREFIX + param.type, value)

    fun isCanaryVersionEnable(): Boolean = prefs.getBoolean(CANARY_VERSION, false)

    val isDebugChatCredentialEnabled: Boolean get() = prefs.getBoolean(DEBUG_CHAT_CREDENTIAL, false)

    /**
     * All eight product card accessors below read this one flag, which defaults to false.
     */
    fun isUseRefactoredProductCard(): Boolean = prefs.getBoolean(REFACTORED_PRODUCT_CARD, false)
    fun isNewProductCardEnabled() = isUseRefactoredProductCard()
    fun isNewProductScreenEnabled() = isUseRefactoredProductCard()
    fun isProductAbEnabled() = isUseRefactoredProductCard()
    fun useNewProductCard() = isUseRefactoredProductCard()
    val isNewProductCard: Boolean get() = isUseRefactoredProductCard()
    val isProductCardAbEnabled: Boolean get() = isUseRefactoredProductCard()
    val isProductCardEnabled: Boolean get() = isUseRefactoredProductCard()
    val isProductCardV2Enabled: Boolean get() = isUseRefactoredProductCard()

    val isOverrideEnabled: Boolean get() = prefs.getBoolean(OVERRIDE_ENABLED, false)
    val isAbOverrideEnabled: Boolean get() = prefs.getBoolean(AB_OVERRIDE_ENABLED, false)

    /**
     * The key is OVERRIDE_PREFIX plus the name, so "new_cart" reads "override_new_cart"; an absent
     * key gives 0.
     */
    private fun override(name: String) = prefs.getLong(OVERRIDE_PREFIX + name, 0L)

    /**
     * Each override reads its key again on every access. These are raw values; the getters
     * themselves check neither isOverrideEnabled nor isAbOverrideEnabled.
     */
    val paymentDefermentOverride get() = override("payment_deferment")
    val chatFunctionalEnabledOverride get() = override("chat_functional_enabled")
    val actionsRedesignOverride get() = override("actions_redesign")
    val specificationsAndDescriptionRedesignOverride get() = override("specifications_and_description_redesign")
    val reviewAndDiscussionRedesignOverride get() = override("review_and_discussion_redesign")
    val redesignFilterOverride get() = override("redesign_filter")
    val installmentPlanRedesignOverride get() = override("installment_plan_redesign")
    val newListSortOverride get() = override("new_list_sort")
    val newSuggestionsAbOverride get() = override("new_suggestions_ab")
    val suggestionLimitAbOverride get() = override("suggestion_limit_ab")
    val filterDeliverySelfOverride get() = override("filter_delivery_self")
    val productHiddenInRegionOverride get() = override("product_hidden_in_region")
    val bfmToggleOverride get() = override("bfm_toggle")
    val addToCartOffersOverride get() = override("add_to_cart_offers")
    val newCartOverride get() = override("new_cart")
    val brandScreenOverride get() = override("brand_screen")
    val brandProductBlockAbOverride get() = override("brand_product_block_ab")
    val articlesAbOverride get() = override("articles_ab")
    val catalogFastFiltersOverride get() = override("catalog_fast_filters")
    val makeFavoritesOverride get() = override("make_favorites")

    /** Favourite brands are on unless the A/B override sets make_favorites to anything but 1 (as FirebaseRemoteConfigImpl reads it). */
    fun isFavoriteMakesEnabled(): Boolean = !isAbOverrideEnabled || makeFavoritesOverride == 1L
    val favorFilter2Override get() = override("favor_filter2")
    val newOrderForB2bOverride get() = override("new_order_for_b2b")

    // endregion

    // region cabinet, popups and screen refresh marks

    var showActiveOrders: Boolean by booleanPref(SHOW_ACTIVE_ORDERS)
    /**
     * Reads the same key as showActiveOrders and setCompleted.
     */
    val isShowActiveOrders: Boolean get() = showActiveOrders

    /**
     * Writes its argument into showActiveOrders.
     */
    fun setCompleted(completed: Boolean) {
        showActiveOrders = completed
    }

    var paymentRefundUrl: String? by stringPref(PAYMENT_REFUND_URL)

    /**
     * True as soon as a non-empty paymentRefundUrl is stored.
     */
    fun isBarcodeUrlEnabled(): Boolean = !paymentRefundUrl.isNullOrEmpty()

    var mainPopupLastId: String? by stringPref(MAIN_POPUP_LAST_ID)
    var mainPopupIsShowed: Boolean by booleanPref(MAIN_POPUP_SHOWED)

    fun getLastMainPopupId(): String? = mainPopupLastId

    fun setLastMainPopupId(id: String?) {
        mainPopupLastId = id
    }

    fun setMainPopupShown(shown: Boolean) {
        mainPopupIsShowed = shown
    }

    /**
     * Reads the MAIN_POPUP_SHOWED flag that setMainPopupShown and setMainPopupShownOnce write.
     */
    fun isMainPopupShownOnce(): Boolean = mainPopupIsShowed

    fun setMainPopupShownOnce() {
        mainPopupIsShowed = true
    }

    fun isMainPopupDisabled(): Boolean = prefs.getBoolean(MAIN_POPUP_DISABLED, false)

    /**
     * Only writes the time; nothing in this class reads MAIN_POPUP_SHOW_TIME.
     */
    fun saveMainPopupShowTime() = prefs.putValue(MAIN_POPUP_SHOW_TIME, System.currentTimeMillis())

    /**
     * Returns null when nothing is stored or the JSON does not parse.
     */
    fun getLastPromoPopupData(): LastPromoPopupData? = readJson(LAST_PROMO_POPUP, LastPromoPopupData::class.java)

    fun setLastPromoPopupData(data: LastPromoPopupData?) = writeJson(LAST_PROMO_POPUP, data)

    /** When the content last changed (e.g. the region), so open screens reload. */
    var updateScreenList: Long by longPref(UPDATE_SCREEN_LIST)
    /**
     * updateScreenListTime and getContentUpdateTime both read updateScreenList, and
     * setRegionChangedTime writes it.
     */
    val updateScreenListTime: Long get() = updateScreenList

    fun getContentUpdateTime(): Long = updateScreenList

    fun setRegionChangedTime(time: Long) {
        updateScreenList = time
    }

    @get:JvmName("updateScreenFavoritesFlagValue")
    val updateScreenFavoritesFlag: Long get() = prefs.getLong(UPDATE_SCREEN_FAVORITES, 0L)

    /**
     * Favourites have their own refresh time, separate from updateScreenList.
     */
    fun setUpdateScreenFavorites(time: Long) = prefs.putValue(UPDATE_SCREEN_FAVORITES, time)

    /** When the favourites' swipe tip was closed; empty while it has never been closed. */
    fun getLayoutTipShownAt(): String = prefs.getString(LAYOUT_TIP_SHOWN_AT, null).orEmpty()

    fun setLayoutTipShownAt(time: String) = prefs.putValue(LAYOUT_TIP_SHOWN_AT, time)

    /**
     * Reads true until it is stored as false.
     */
    fun isLayoutTipEnabled(): Boolean = prefs.getBoolean(LAYOUT_TIP_ENABLED, true)

    /** Product list card options the viewed-products screen reapplies on resume; off until stored. */
    fun showCompare(): Boolean = prefs.getBoolean(SHOW_COMPARE, false)

    fun showAdvertButton(): Boolean = prefs.getBoolean(SHOW_ADVERT_BUTTON, false)

    /** Whether the checkout's customer form keeps its first field first; off until stored (the email field then leads). */
    fun getShowEmailFirst(): Boolean = prefs.getBoolean(SHOW_EMAIL_FIRST, false)

    /** The captcha page's answer, the page to return to and when it was given. */
    fun getRedirectParam(): String? = prefs.getString(REDIRECT_PARAM, null)

    fun setRedirectParam(value: String?) = prefs.putValue(REDIRECT_PARAM, value)

    fun setRedirectBackUrl(url: String?) = prefs.putValue(REDIRECT_BACK_URL, url)

    fun setRedirectTimestamp(time: Long) = prefs.putValue(REDIRECT_TIMESTAMP, time)

    /**
     * Only true moves the refresh time; false changes nothing.
     */
    fun setUpdateRequired(required: Boolean) {
        if (required) updateScreenList = System.currentTimeMillis()
    }

    fun getRefreshMarkTime(): Long = prefs.getLong(REFRESH_MARK_TIME, 0L)

    fun setRefreshMarkTime(time: Long) = prefs.putValue(REFRESH_MARK_TIME, time)

    @get:JvmName("viewedProductsStorageLimitValue")
    @set:JvmName("viewedProductsStorageLimitValue")
    var viewedProductsStorageLimit: Int by intPref(VIEWED_PRODUCTS_LIMIT)

    /**
     * Both getters and the setter use VIEWED_PRODUCTS_LIMIT, which reads 0 until stored.
     */
    fun getViewHistoryLimit(): Int = viewedProductsStorageLimit

    fun getViewedProductsStorageLimit(): Int = viewedProductsStorageLimit

    fun setViewedProductsStorageLimit(limit: Int) {
        viewedProductsStorageLimit = limit
    }

    /**
     * Follows the sign-in state.
     */
    fun useServerViewingProducts(): Boolean = isAuthorized()

    fun setSessionId(sessionId: String) = prefs.putValue(SESSION_ID, sessionId)

    fun setFirstLaunch(firstLaunch: Boolean) = prefs.putValue(FIRST_LAUNCH, firstLaunch)

    var isBalanceInformerHidden: Boolean by booleanPref(BALANCE_INFORMER_HIDDEN)

    // endregion

    // region notification dialog

    var notificationIsSubscribe: Boolean by booleanPref(NOTIFICATION_IS_SUBSCRIBE)
    var notificationIsDialogShowed: Boolean by booleanPref(NOTIFICATION_DIALOG_SHOWED)
    /**
     * -1 means the dialog was never shown; shouldShowNotificationDisableDialog treats it that way.
     */
    var notificationLastDialogShow: Long by longPref(NOTIFICATION_LAST_DIALOG_SHOW, -1L)
    @set:JvmName("notificationNativeIsShowedValue")
    var notificationNativeIsShowed: Boolean by booleanPref(NOTIFICATION_NATIVE_SHOWED)

    fun setNotificationNativeIsShowed(showed: Boolean) {
        notificationNativeIsShowed = showed
    }

    /** Seconds to wait between two showings of the dialog. */
    var notificationTimeToShow: Long by longPref(NOTIFICATION_TIME_TO_SHOW)
    var notificationDialogTitle: String? by stringPref(NOTIFICATION_DIALOG_TITLE)
    var notificationDialogMessage: String? by stringPref(NOTIFICATION_DIALOG_MESSAGE)

    /**
     * The dialog asks to turn notifications back on: the user is subscribed, the system has them
     * off, the dialog wasn't turned down, and the wait since the last showing is over.
     */
    fun shouldShowNotificationDisableDialog(notificationsEnabled: Boolean): Boolean {
        // Stops early if notifications are on, the user is not subscribed, or the dialog was
        // turned down.
        if (notificationsEnabled || !notificationIsSubscribe || notificationIsDialogShowed) return false
        val last = notificationLastDialogShow
        // A never-shown dialog passes at once. With notificationTimeToShow 3600, a showing 30
        // minutes ago gives 1_800_000 < 3_600_000 ms, so the result is false. With the default of
        // 0, any past showing passes.
        return last < 0 || System.currentTimeMillis() - last >= TimeUnit.SECONDS.toMillis(notificationTimeToShow)
    }

    /**
     * A stored title or message that is null or empty is replaced by the default passed in.
     */
    fun getNotificationDialogData(defaultTitle: String, defaultMessage: String) =
        NotificationDialogData(
            notificationDialogTitle.takeUnless { it.isNullOrEmpty() } ?: defaultTitle,
            notificationDialogMessage.takeUnless { it.isNullOrEmpty() } ?: defaultMessage
        )

    fun setNotificationDialogShowTime(time: Long) {
        notificationLastDialogShow = time
    }

    fun disableNotificationDialog() {
        notificationIsDialogShowed = true
    }

    /**
     * These three names give the same answer as shouldShowNotificationDisableDialog.
     */
    fun needShowNotificationDialog(notificationsEnabled: Boolean) = shouldShowNotificationDisableDialog(notificationsEnabled)
    fun shouldShowNotificationDialog(notificationsEnabled: Boolean) = shouldShowNotificationDisableDialog(notificationsEnabled)
    fun shouldShowPopup(notificationsEnabled: Boolean) = shouldShowNotificationDisableDialog(notificationsEnabled)
    /**
     * saveNotificationDialogShown, markNotificationDisabledDialogShown, markMainPopupShown and
     * markNotificationsPromptShown all stamp notificationLastDialogShow with the current time.
     */
    fun saveNotificationDialogShown() = setNotificationDialogShowTime(System.currentTimeMillis())
    fun markNotificationDisabledDialogShown() = saveNotificationDialogShown()
    fun markMainPopupShown() = saveNotificationDialogShown()
    /**
     * Setting -1 lets the next check skip the wait.
     */
    fun resetPopupShown() = setNotificationDialogShowTime(-1L)
    /**
     * Sets notificationIsDialogShowed, which keeps the dialog from showing until the flag is set
     * back.
     */
    fun markNotificationDialogDismissed() = disableNotificationDialog()

    /** The request block on the More tab: turned off until [getNotificationsRequestLastDate] expires. */
    fun isNotificationsRequestDisabled(): Boolean = prefs.getBoolean(NOTIFICATIONS_REQUEST_DISABLED, false)

    fun setNotificationsRequestDisabled(disabled: Boolean) {
        // Stores the flag and also stamps the current time as the request date, in one apply.
        prefs.edit().putBoolean(NOTIFICATIONS_REQUEST_DISABLED, disabled)
            .putLong(NOTIFICATIONS_REQUEST_DATE, System.currentTimeMillis()).apply()
    }

    fun getNotificationsRequestLastDate(): Long = prefs.getLong(NOTIFICATIONS_REQUEST_DATE, 0L)

    fun setNotificationsRequestLastDate(time: Long) = prefs.edit().putLong(NOTIFICATIONS_REQUEST_DATE, time).apply()

    /** The system permission is asked once, while notifications are off. */
    fun shouldRequestNotificationPermission(notificationsGranted: Boolean): Boolean =
        !notificationsGranted && !prefs.getBoolean(NOTIFICATION_PERMISSION_REQUESTED, false)

    fun setNotificationPermissionRequested(requested: Boolean) = prefs.putValue(NOTIFICATION_PERMISSION_REQUESTED, requested)
    /**
     * Marks the system request as made, so shouldRequestNotificationPermission answers false from
     * then on.
     */
    fun saveNotificationPermissionRequest() = setNotificationPermissionRequested(true)

    /**
     * Only sets the subscribed flag; the dialog timer and the turned-down flag stay as they are.
     */
    fun markNotificationsEnabled() {
        notificationIsSubscribe = true
    }

    fun setNotificationsEnabled() = markNotificationsEnabled()
    fun onNotificationsEnabled() = markNotificationsEnabled()
    fun markNotificationsPromptShown() = saveNotificationDialogShown()

    // endregion

    // region chat unread counter

    var isWebimNotificationsEnabled: Boolean by booleanPref(WEBIM_NOTIFICATIONS, true)

    fun getWebimUnreadCount(): Int = prefs.getInt(WEBIM_UNREAD_COUNT, 0)

    fun setWebimUnreadCount(count: Int) = prefs.putValue(WEBIM_UNREAD_COUNT, count)

    /**
     * clearWebimUnreadCount, resetUserCounter and resetWebimUnreadCount all store 0;
     * setUserCounter writes the same counter.
     */
    fun resetWebimUnreadCount() = setWebimUnreadCount(0)

    fun clearWebimUnreadCount() = resetWebimUnreadCount()

    fun setUserCounter(count: Int) = setWebimUnreadCount(count)

    fun resetUserCounter() = resetWebimUnreadCount()

    /**
     * Never goes below zero: 3 becomes 2, and 0 stays 0.
     */
    fun decrementCounter() = setWebimUnreadCount((getWebimUnreadCount() - 1).coerceAtLeast(0))

    // endregion

    // region receipts

    private var qrReceiptCodes: HashMap<String, QrReceiptCode>
        get() = readJson(QR_RECEIPT_CODES, ReceiptCodesMapTypeToken().type) ?: HashMap()
        set(value) = writeJson(QR_RECEIPT_CODES, value)

    fun saveQrReceiptCode(orderId: String, code: String) {
        // Reads the whole map, replaces any earlier code for the same order with one stamped now,
        // and writes the map back.
        qrReceiptCodes = qrReceiptCodes.apply { put(orderId, QrReceiptCode(code, System.currentTimeMillis())) }
    }

    /** The newest saved receipt code. */
    val lastQrReceipt: String? get() = qrReceiptCodes.values.maxByOrNull { it.bornTimeStamp }?.qrSourceString

    // endregion

    // region product review and app rating

    var productForReviewSettings: ProductForReviewResponse?
        get() = readJson(PRODUCT_FOR_REVIEW, ProductForReviewResponse::class.java)
        set(value) = writeJson(PRODUCT_FOR_REVIEW, value)

    /**
     * Stores the whole server response; productForReview and the timeout are taken from it on each
     * read.
     */
    fun saveProductForReview(response: ProductForReviewResponse?) {
        productForReviewSettings = response
    }

    @get:JvmName("productForReviewValue")
    val productForReview: ProductForReview? get() = productForReviewSettings?.productForReview

    fun getProductForReview(): ProductForReview? = productForReview

    /**
     * 0 when no settings are stored or the timeout is null, and isSessionValid then always answers
     * false.
     */
    fun getProductForReviewTimeout(): Long = productForReviewSettings?.timeoutForShowMs ?: 0L

    /** Time spent in the app since the review dialog was last offered. */
    var currentSessionInMs: Long by longPref(CURRENT_SESSION_MS)

    /** The review dialog is due once the session has lasted the server's timeout. */
    fun isSessionValid(): Boolean = getProductForReviewTimeout() in 1..currentSessionInMs

    /**
     * Resets the session counter, so the next offer waits a full timeout again.
     */
    fun markShown() {
        currentSessionInMs = 0L
    }

    fun needShowReviewProductDialog(): Boolean = isSessionValid()

    fun saveReviewProductDialogShown() = markShown()

    fun getSessionDurationMs(): Long = currentSessionInMs

    /**
     * getTotalTime and getSessionDurationMs both return currentSessionInMs.
     */
    fun getTotalTime(): Long = currentSessionInMs

    /**
     * Reads true until it is stored as false.
     */
    fun isRateUsNeedToShow(): Boolean = prefs.getBoolean(RATE_US_NEED_TO_SHOW, true)

    fun setRateUsIsNeedToShow(need: Boolean) = prefs.putValue(RATE_US_NEED_TO_SHOW, need)

    @get:JvmName("rateUsShownDateValue")
    @set:JvmName("rateUsShownDateValue")
    var rateUsShownDate: Long by longPref(RATE_US_SHOWN_DATE, -1L)

    /**
     * Never null: a date that was never set reads as -1.
     */
    fun getRateUsShownDate(): Long? = rateUsShownDate

    fun setRateUsShownDate(date: Long) {
        rateUsShownDate = date
    }

    fun getAppReviewShownLastTime(): Long = prefs.getLong(APP_REVIEW_SHOWN_TIME, 0L)

    fun setLastAppReviewTime(time: Long) = prefs.putValue(APP_REVIEW_SHOWN_TIME, time)

    fun setMainLoginSuggestionClosedLastTime(time: Long) = prefs.putValue(LOGIN_SUGGESTION_CLOSED_TIME, time)

    /**
     * Stamps the current time, which makes isAuthBlockNeeded false from then on.
     */
    fun markLoginSuggestionClosed() = setMainLoginSuggestionClosedLastTime(System.currentTimeMillis())

    // endregion

    // region blocks on the More tab, shown again [BLOCK_REPEAT_DAYS] days after they were closed

    fun setJuridicalBlockClosedTime(time: Long) = prefs.putValue(JURIDICAL_BLOCK_CLOSED_TIME, time)

    /**
     * The key that isDeferredBlockClosedRecently checks.
     */
    fun setDefermentBlockClosedLastTimeCabinet(time: Long) = prefs.putValue(DEFERMENT_BLOCK_CLOSED_TIME, time)

    /**
     * A block that was never closed reads as time 0, so it counts as closed long ago. A block
     * closed 10 days ago gives false until 30 days have passed.
     */
    private fun closedLongAgo(key: String) =
        System.currentTimeMillis() - prefs.getLong(key, 0L) >= TimeUnit.DAYS.toMillis(BLOCK_REPEAT_DAYS)

    /** The buy-as-company block: for users without organizations, once its pause is over. */
    fun isIntervalElapsed(hasAddedOrganizations: Boolean): Boolean = !hasAddedOrganizations && closedLongAgo(JURIDICAL_BLOCK_CLOSED_TIME)

    /** The deferred-payment block: for users with an organization, once its pause is over. */
    fun isDeferredBlockClosedRecently(hasOrganization: Boolean): Boolean = hasOrganization && closedLongAgo(DEFERMENT_BLOCK_CLOSED_TIME)

    // endregion

    // region phone confirmation timers

    fun resendPeriod(): Int = prefs.getInt(RESEND_PERIOD, 0)

    /**
     * The resend period and its start time are stored separately; nothing here combines them.
     */
    fun saveResendPeriod(seconds: Int) = prefs.putValue(RESEND_PERIOD, seconds)

    fun resendStartTime(): Long = prefs.getLong(RESEND_START_TIME, 0L)

    fun saveResendStartTime(time: Long) = prefs.putValue(RESEND_START_TIME, time)

    /**
     * These two values read 0 until they are stored.
     */
    var smsRequestLastTime: Long by longPref(SMS_REQUEST_LAST_TIME)
    var smsRequestTimeout: Int by intPref(SMS_REQUEST_TIMEOUT)

    // endregion

    companion object {
        // 30 days, which TimeUnit turns into 2_592_000_000 ms.
        private const val UTM_LIFETIME_DAYS = 30L
        private const val BLOCK_REPEAT_DAYS = 30L

        // These keys name encrypted DataStore entries. Renaming one makes the value stored under
        // the old name unreachable.
        private val AUTH_TOKEN = stringPreferencesKey("auth_token")
        private val LAST_USER_LATITUDE = stringPreferencesKey("last_user_latitude")
        private val LAST_USER_LONGITUDE = stringPreferencesKey("last_user_longitude")
        private val CART_TOKEN = stringPreferencesKey("cart_token")
        private val JWT_ACCESS_TOKEN = stringPreferencesKey("jwt_access_token")
        private val JWT_REFRESH_TOKEN = stringPreferencesKey("jwt_refresh_token")
        private val USER = stringPreferencesKey("user")
        private val ADJUST_DEVICE_ID = stringPreferencesKey("adjust_device_id")
        private val APPMETRICA_DEVICE_ID = stringPreferencesKey("appmetrica_device_id")
        private val FIREBASE_PUSH_TOKEN = stringPreferencesKey("firebase_push_token")
        private val HUAWEI_PUSH_TOKEN = stringPreferencesKey("huawei_push_token")
        private val MINDBOX_UUID = stringPreferencesKey("mindbox_uuid")

        // Plain SharedPreferences keys. Renaming one strands the value already stored under it.
        private const val USER_ID = "user_id"
        private const val REGION_ID = "region_id"
        private const val REGION_NAME = "region_name"
        private const val DEVICE_ID = "device_id"
        private const val LAST_ADVERTISING_ID = "last_advertising_id"
        private const val NEED_UPDATE_FINGERPRINT = "need_update_fingerprint"
        private const val LINK_FINGERPRINT_URL = "link_fingerprint_url"
        private const val SERVER_MARKETING_ID = "server_marketing_id"
        private const val SERVER_MARKETING_TOKEN = "server_marketing_token"
        private const val FIREBASE_INSTANCE_ID = "firebase_instance_id"
        private const val HUAWEI_INSTANCE_ID = "huawei_instance_id"
        private const val NEED_SEND_PUSH_TOKEN = "need_send_push_token"
        private const val PUSH_ENABLED = "push_enabled"
        private const val PENDING_MINDBOX_MIGRATION = "pending_mindbox_migration"
        private const val SERVER_TIME_OFFSET = "server_time_offset"
        private const val ENDPOINT = "endpoint"
        private const val SAVED_SERVERS = "saved_servers"
        private const val CART_QUANTITY = "cart_quantity"
        private const val BASKET_ID = "basket_id"
        private const val COMPARE_ITEMS = "compare_items"
        private const val SEARCH_HISTORY = "search_history"
        private const val BARCODE_SEARCH_HISTORY = "barcode_search_history"
        private const val UTM_PARAMS = "utm_params"
        private const val UTM_SAVED_TIME = "utm_saved_time"
        private const val BFM_SETTINGS = "bfm_settings"
        private const val ERROR_INFO_ENABLED = "error_info_enabled"
        private const val ERROR_INFO = "error_info"
        private const val REMOTE_CONFIG_SETTINGS = "remote_config_settings"
        private const val LOCAL_REMOTE_CONFIG_SETTINGS = "local_remote_config_settings"
        private const val FORCED_REMOTE_PARAMS = "forced_remote_params"
        private const val DEBUG_REMOTE_CONFIG = "debug_remote_config"
        private const val LEGACY_MODE = "legacy_mode"
        private const val DEBUG_LOCAL_REMOTE_CONFIG = "debug_local_remote_config"
        private const val DEBUG_PARAM_PREFIX = "debug_param_"
        private const val CANARY_VERSION = "canary_version"
        private const val DEBUG_CHAT_CREDENTIAL = "debug_chat_credential"
        private const val REFACTORED_PRODUCT_CARD = "refactored_product_card"
        private const val OVERRIDE_ENABLED = "override_enabled"
        private const val AB_OVERRIDE_ENABLED = "ab_override_enabled"
        private const val OVERRIDE_PREFIX = "override_"
        private const val SHOW_ACTIVE_ORDERS = "show_active_orders"
        private const val PAYMENT_REFUND_URL = "payment_refund_url"
        private const val MAIN_POPUP_LAST_ID = "main_popup_last_id"
        private const val MAIN_POPUP_SHOWED = "main_popup_showed"
        private const val UPDATE_SCREEN_LIST = "update_screen_list"
        private const val UPDATE_SCREEN_FAVORITES = "update_screen_favorites"
        private const val LAYOUT_TIP_SHOWN_AT = "layout_tip_shown_at"
        private const val LAYOUT_TIP_ENABLED = "layout_tip_enabled"
        private const val SHOW_COMPARE = "show_compare"
        private const val SHOW_ADVERT_BUTTON = "show_advert_button"
        private const val SHOW_EMAIL_FIRST = "show_email_first"
        private const val REDIRECT_PARAM = "redirect_param"
        private const val REDIRECT_BACK_URL = "redirect_back_url"
        private const val REDIRECT_TIMESTAMP = "redirect_timestamp"
        private const val REFRESH_MARK_TIME = "refresh_mark_time"
        private const val VIEWED_PRODUCTS_LIMIT = "viewed_products_limit"
        private const val SESSION_ID = "session_id"
        private const val FIRST_LAUNCH = "first_launch"
        private const val BALANCE_INFORMER_HIDDEN = "balance_informer_hidden"
        private const val NOTIFICATION_IS_SUBSCRIBE = "notification_is_subscribe"
        private const val NOTIFICATION_DIALOG_SHOWED = "notification_dialog_showed"
        private const val NOTIFICATION_LAST_DIALOG_SHOW = "notification_last_dialog_show"
        private const val NOTIFICATION_NATIVE_SHOWED = "notification_native_showed"
        private const val NOTIFICATION_TIME_TO_SHOW = "notification_time_to_show"
        private const val NOTIFICATION_DIALOG_TITLE = "notification_dialog_title"
        private const val NOTIFICATION_DIALOG_MESSAGE = "notification_dialog_message"
        private const val WEBIM_NOTIFICATIONS = "webim_notifications"
        private const val WEBIM_UNREAD_COUNT = "webim_unread_count"
        private const val QR_RECEIPT_CODES = "qr_receipt_codes"
        private const val PRODUCT_FOR_REVIEW = "product_for_review"
        private const val CURRENT_SESSION_MS = "current_session_ms"
        private const val RATE_US_NEED_TO_SHOW = "rate_us_need_to_show"
        private const val RATE_US_SHOWN_DATE = "rate_us_shown_date"
        private const val APP_REVIEW_SHOWN_TIME = "app_review_shown_time"
        private const val LOGIN_SUGGESTION_CLOSED_TIME = "login_suggestion_closed_time"
        private const val RESEND_PERIOD = "resend_period"
        private const val RESEND_START_TIME = "resend_start_time"
        private const val SMS_REQUEST_LAST_TIME = "sms_request_last_time"
        private const val SMS_REQUEST_TIMEOUT = "sms_request_timeout"

        private const val NOTIFICATIONS_REQUEST_DISABLED = "notifications_request_disabled"
        private const val NOTIFICATIONS_REQUEST_DATE = "notifications_request_date"
        private const val NOTIFICATION_PERMISSION_REQUESTED = "notification_permission_requested"
        private const val MAIN_POPUP_DISABLED = "main_popup_disabled"
        private const val MAIN_POPUP_SHOW_TIME = "main_popup_show_time"
        private const val LAST_PROMO_POPUP = "last_promo_popup"
        private const val JURIDICAL_BLOCK_CLOSED_TIME = "juridical_block_closed_time"
        private const val DEFERMENT_BLOCK_CLOSED_TIME = "deferment_block_closed_time"
        private const val HAS_AUTHORIZED_BEFORE = "has_authorized_before"
        private const val LAST_LAUNCH_TIME = "last_launch_time"
        private const val CUSTOM_TOKEN_ENABLED = "custom_token_enabled"
        private const val CUSTOM_TOKEN = "custom_token"
        private const val SAVED_CODE = "saved_code"
        private const val RULES_ACCEPTED = "rules_accepted"
        private const val RECEIPT_ORDER_ID = "receipt_order_id"
        private const val COMPARISON_LOADED = "comparison_loaded"

        // The only plain keys that resetPreferences keeps: the endpoint, the saved server list and
        // the device id.
        private val KEPT_ON_RESET = setOf(ENDPOINT, SAVED_SERVERS, DEVICE_ID)
    }
}
