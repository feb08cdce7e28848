package app.user

import app.remoteconfig.ConfigApi
import app.remoteconfig.PreferencesCache
import com.google.gson.Gson
import ru.jalladex.sigma.data_providers.ProviderLambda
import ru.jalladex.sigma.models.entities.ConfigResponse
import sigma.rules.engine.SigmaLogger

/**
 * The config of flags and experiments: fetched from the server for this install's id, kept (only
 * the entries enabled for this platform) in the cache, and fetched again once it is older than the
 * refresh interval.
 */
internal class ConfigRepository(
    private val storage: PreferencesCache,
    private val configApi: ConfigApi,
    private val gson: Gson,
    private val apiKey: String,
    private val refreshInterval: Long
) : SessionTokenProvider() {

    override fun getStorage(): PreferencesCache = storage

    fun getSource(): PreferencesCache = storage

    suspend fun fetch() {
        try {
            val config = gson.fromJson(configApi.fetchConfig(getOrCreateToken()), ConfigResponse::class.java)
            storage.setConfig(config?.deepCopy())
            storage.setConfigCacheTimestamp(System.currentTimeMillis())
        } catch (e: Exception) {
            storage.setConfigErrorTimestamp(System.currentTimeMillis())
            SigmaLogger.INSTANCE.logError(apiKey, e.toString())
        }
    }

    suspend fun loadConfig(): ConfigResponse? {
        if (System.currentTimeMillis() - storage.getConfigCacheTimestamp() >= refreshInterval) fetch()
        return ProviderLambda(this).invoke() as ConfigResponse?
    }
}
