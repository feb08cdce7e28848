package ru.cynetro.vseinstrumenti.data.repo

import H8.o_2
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
     * This is read from remote config on every call, so a changed value applies to the next
     * request.
     */
    private fun getNewRecyclingBestPrices(): Long? = remoteConfig.getNewRecyclingBestPricesOrZero()

    suspend fun addProductToFavorites(productId: String): Favorite {
        val response = api.addProductToFavorites(AddToFavoritesRequest(productId))
        // These lines run only after the API call returns. If it throws, the favorites-screen time
        // and the cached ids stay unchanged.
        preferences.setUpdateScreenFavorites(System.currentTimeMillis())
        // The cache keys the server-assigned favorite id by product id. Removal clears the entry
        // by collection id and product id.
        memoryStorage.putFavoriteId(productId, response.data.id)
        return response.data
    }

    suspend fun removeProductFromFavorites(
        collectionId: String,
        productId: String
    ): Unit {
        // collectionId is not sent to the server and only selects which cached entry to reset.
        val response = api.removeProductFromFavorites(productId)
        preferences.setUpdateScreenFavorites(System.currentTimeMillis())
        memoryStorage.resetFavoriteId(collectionId, productId)
        return response.data
    }

    /**
     * Unlike addProductToFavorites, this call also sends the remote config value with the request.
     */
    fun addToFavorites(productId: String): o_2<Favorite> {
        return api.addToFavorites(
            AddToFavoritesRequest(
                productId,
                getNewRecyclingBestPrices()
            )
        )
            .n { favorite ->
                preferences.setUpdateScreenFavorites(System.currentTimeMillis())
                memoryStorage.putFavoriteId(productId, favorite.data.id)
            }
            .u { it.data }
    }

    fun removeFromFavorites(
        collectionId: String,
        productId: String
    ): o_2<Favorites> {
        return api.removeFromFavorites(
            productId,
            getNewRecyclingBestPrices()
        )
            .n {
                preferences.setUpdateScreenFavorites(System.currentTimeMillis())
                memoryStorage.resetFavoriteId(collectionId, productId)
            }
            .u { it.data }
    }

    fun addManufacturerToFavorites(manufacturerId: String): o_2<FavoriteMakeResponse> {
        return api.addManufacturerToFavorites(AddManufacturerToFavoriteRequest(manufacturerId))
            .u { it.data }
    }

    fun removeManufacturerFromFavorites(manufacturerId: String): o_2<FavoriteMakesResponse> {
        return api.removeManufacturerFromFavorites(manufacturerId)
            .u { it.data }
    }

    fun removeAllManufacturersFromFavorites(): o_2<FavoriteMakesResponse> {
        return api.removeAllManufacturersFromFavorites()
            .u { it.data }
    }

    fun getFavorites(request: GetFavoritesRequest): o_2<Favorites> {
        // The caller's pickUpToday and newRecyclingBestPrices are replaced with remote config
        // values in a copied request.
        return api.getFavorites(
            request.copy(
                pickUpToday = remoteConfig.getPickUpTodayFilterOrZero(),
                newRecyclingBestPrices = getNewRecyclingBestPrices()
            )
        ).n { favorites ->
            memoryStorage.setFavorites(favorites.data)
        }.u { it.data }
    }

    fun getFavoritesSettings(request: GetCatalogSettingsRequest): o_2<CatalogSettingsResponse> {
        // Only pickUpToday is overridden here, and newRecyclingBestPrices is not sent.
        return api.getFavoritesSettings(
            request.copy(
                pickUpToday = remoteConfig.getPickUpTodayFilterOrZero()
            )
        )
            .u { it.data }
    }

    fun getFavoriteMakes(request: GetFavoriteMakesRequest): o_2<FavoriteMakesResponse> {
        // Only offset and limit reach the server, and other request fields are ignored.
        return api.getFavoriteMakes(
            request.offset,
            request.limit
        )
            .u { it.data }
    }

    fun clearFavorites(): o_2<Favorites> {
        return api.clearFavorites()
            .n {
                // This clears every cached favorite id, not just one collection's.
                memoryStorage.resetFavoriteIds()
            }
            .u { it.data }
    }
}
