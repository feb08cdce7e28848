/*
 * Chooses the backend base URL and keeps a short list of recently used server URLs in preferences.
 * The default environment always gets the release URL; any other environment uses the stored
 * override, or the release URL if none is stored.
 */
package ru.cynetro.vseinstrumenti.data.remote

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository

class EndpointProvider(
    private val preferenceStorage: PreferenceStorage,
    private val appInfoRepository: AppInfoRepository,
    private val databaseStorage: LocalDataSource
) {
    companion object {
        const val RELEASE_ENDPOINT = "https://api.shop.example/api/v1/"
        const val DEBUG_ENDPOINT = "https://api-test.shop.example/api/v1/"

        const val MINDBOX_RELEASE_ENDPOINT_ID = "YOUR_MINDBOX_ENDPOINT_ID"
        const val MINDBOX_DEBUG_ENDPOINT_ID = "YOUR_MINDBOX_DEBUG_ENDPOINT_ID"

        const val MINDBOX_API_DOMAIN = "api.mindbox.ru"

        private const val MAX_SAVED_SERVERS_SIZE = 3
    }

    /* получение дефолтной конечной точки бек-офиса */
    private fun createDefaultEndpoint() = RELEASE_ENDPOINT

    fun getEndpoint(): String = provideEndpoint()

    fun provideEndpoint() =
        if (appInfoRepository.isDefaultEnvironment()) {
            createDefaultEndpoint()
        } else {
            preferenceStorage.endpoint ?: createDefaultEndpoint()
        }

    /**
     * Switching servers stores the new endpoint, then clears every database table and resets
     * preferences, so cached data from the previous backend does not carry over.
     */
    fun updateEndpoint(newEndpoint: String) {
        preferenceStorage.endpoint = newEndpoint
        databaseStorage.clearAllTables()
        preferenceStorage.resetPreferences()
    }

    /**
     * Keeps a list ordered from oldest to newest, capped at three: an existing copy is removed
     * before the URL is appended, then the oldest entries are dropped from the front. Example:
     * [a,b,c] plus b gives [a,c,b], and adding d then gives [c,b,d].
     */
    fun saveServer(newUrl: String): List<String> {
        val set = mutableListOf<String>()
        set.addAll(preferenceStorage.getSavedServers())
        set.remove(newUrl)
        set.add(newUrl)
        while (set.size > MAX_SAVED_SERVERS_SIZE) {
            set.removeAt(0)
        }
        preferenceStorage.setSavedServers(set)
        return set
    }

    /**
     * Removes the first matching URL, saves and returns the list; a URL not in the list leaves it
     * unchanged.
     */
    fun removeServer(url: String): List<String> {
        val set = mutableListOf<String>()
        set.addAll(preferenceStorage.getSavedServers())
        set.remove(url)
        preferenceStorage.setSavedServers(set)
        return set
    }
}
