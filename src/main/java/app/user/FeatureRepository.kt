package app.user

import app.remoteconfig.ConfigApi
import app.remoteconfig.PreferencesCache
import com.google.gson.Gson
import sigma.rules.engine.SigmaLogger

/**
 * The geo location the server reports for this install (country, city, ...): kept in the cache and
 * merged into the targeting properties.
 */
internal class FeatureRepository(
    private val storage: PreferencesCache,
    private val apiKey: String,
    private val configApi: ConfigApi,
    private val gson: Gson
) : SessionTokenProvider() {

    override fun getStorage(): PreferencesCache = storage

    @Suppress("UNCHECKED_CAST")
    suspend fun update() {
        try {
            storage.setLocation(gson.fromJson(configApi.fetchGeo(getOrCreateToken()), Map::class.java) as Map<String, Any>?)
        } catch (e: Exception) {
            SigmaLogger.INSTANCE.logError(apiKey, e.toString())
        }
    }

    fun loadFeatureOverrides(): Map<String, Any>? = storage.getLocation()
}
