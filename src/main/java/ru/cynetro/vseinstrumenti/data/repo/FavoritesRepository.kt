/*
 * Manages favorite products and favorite manufacturers over ApiService, in both suspend and RxJava
 * Single styles. Once the server answers a product add or remove, the code writes the current time
 * through setUpdateScreenFavorites and keeps MemoryStorage's product-to-favorite-id records in
 * step. Fetching favorites refreshes MemoryStorage, and clearing resets its ids. Several requests
 * get A/B values read from remote config just before sending. The manufacturer calls only unwrap
 * the response data.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakeResponse
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakesResponse
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.AddManufacturerToFavoriteRequest
import ru.cynetro.vseinstrumenti.data.remote.request.AddToFavoritesRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetFavoriteMakesRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetFavoritesRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse

class FavoritesRepository(
    private val api: ApiService,
    private val preferences: PreferenceStorage,
    private val memoryStorage: MemoryStorage,
    private val remoteConfig: RemoteConfigManager
) {

    /**
     * Queried from remote config on every call rather than stored, so each request carries
     * whatever value the config returns at that moment.
     */
    private fun getNewRecyclingBestPrices(): Long? = remoteConfig.getRecyclingBestPricesOrZero()

    /**
     * This suspend variant's request carries only the product id. If the API call throws, the
     * lines after it never run, so preferences and memory change only after a successful response.
     */
    suspend fun addProductToFavorites(productId: String): Favorite {
        val response = api.addProductToFavorites(AddToFavoritesRequest(productId))
        // Stores the current epoch milliseconds, and only after the server has accepted the add.
        preferences.setUpdateScreenFavorites(System.currentTimeMillis())
        // Records the server-assigned favorite id under this product id so the pair can be found
        // or reset later.
        memoryStorage.putFavoriteId(productId, response.data.id)
        return response.data
    }

    suspend fun removeProductFromFavorites(
        collectionId: String,
        productId: String
    ): Favorites {
        // collectionId is never sent to the server. It is used only to clear the cached id
        // locally.
        val response = api.removeProductFromFavorites(productId)
        preferences.setUpdateScreenFavorites(System.currentTimeMillis())
        memoryStorage.resetFavoriteId(collectionId, productId)
        return response.data
    }

    /**
     * In this Single variant, the doOnSuccess side effects run only on success and before the
     * caller receives the unwrapped Favorite. An error skips them. The request also carries the
     * remote config best-price value.
     */
    fun addToFavorites(productId: String): Single<Favorite> {
        return api.addToFavorites(
            AddToFavoritesRequest(
                productId,
                getNewRecyclingBestPrices()
            )
        )
            .doOnSuccess { favorite ->
                preferences.setUpdateScreenFavorites(System.currentTimeMillis())
                memoryStorage.putFavoriteId(productId, favorite.data.id)
            }
            .map { it.data }
    }

    fun removeFromFavorites(
        collectionId: String,
        productId: String
    ): Single<Favorites> {
        // Sends the product id with the current best-price value, and on success updates
        // preferences and memory just as the suspend removal does.
        return api.removeFromFavorites(
            productId,
            getNewRecyclingBestPrices()
        )
            .doOnSuccess {
                preferences.setUpdateScreenFavorites(System.currentTimeMillis())
                memoryStorage.resetFavoriteId(collectionId, productId)
            }
            .map { it.data }
    }

    fun addManufacturerToFavorites(manufacturerId: String): Single<FavoriteMakeResponse> {
        return api.addManufacturerToFavorites(AddManufacturerToFavoriteRequest(manufacturerId))
            .map { it.data }
    }

    fun removeManufacturerFromFavorites(manufacturerId: String): Single<FavoriteMakesResponse> {
        return api.removeManufacturerFromFavorites(manufacturerId)
            .map { it.data }
    }

    fun removeAllManufacturersFromFavorites(): Single<FavoriteMakesResponse> {
        return api.removeAllManufacturersFromFavorites()
            .map { it.data }
    }

    /**
     * copy builds a new request with both A/B fields overwritten by the current config values, so
     * whatever the caller set there is replaced. A successful response is pushed into
     * MemoryStorage before being unwrapped.
     */
    fun getFavorites(request: GetFavoritesRequest): Single<Favorites> {
        return api.getFavorites(
            request.copy(
                abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero(),
                abBestPriceV2 = getNewRecyclingBestPrices()
            )
        ).doOnSuccess { favorites ->
            memoryStorage.updateFavorites(favorites.data)
        }.map { it.data }
    }

    /**
     * Only the pick-up-today A/B field is injected here, with no best-price value.
     */
    fun getFavoritesSettings(request: GetCatalogSettingsRequest): Single<CatalogSettingsResponse> {
        return api.getFavoritesSettings(
            request.copy(
                abPickUpTodayFilter = remoteConfig.getPickUpTodayFilterOrZero()
            )
        )
            .map { it.data }
    }

    /**
     * Only the offset and limit of the request are forwarded to the API.
     */
    fun getFavoriteMakes(request: GetFavoriteMakesRequest): Single<FavoriteMakesResponse> {
        return api.getFavoriteMakes(
            request.offset,
            request.limit
        )
            .map { it.data }
    }

    fun clearFavorites(): Single<Favorites> {
        return api.clearFavorites()
            .doOnSuccess {
                // Every cached favorite id is reset on success. Unlike the single-item removals,
                // no timestamp is written to preferences.
                memoryStorage.resetFavoriteIds()
            }
            .map { it.data }
    }
}
