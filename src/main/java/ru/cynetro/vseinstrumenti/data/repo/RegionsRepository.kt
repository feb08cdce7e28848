/*
 * Serves region and shop data from ApiService, each method casting the reply's data to its
 * response type.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Regions
import ru.cynetro.vseinstrumenti.data.model.Shops
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.NearestRegionResponse

class RegionsRepository(
    private val apiService: ApiService,
    private val preferenceStorage: PreferenceStorage,
    private val databaseStorage: LocalDataSource) {

    /**
     * Coordinates go to the server as given, and the result is the nearestRegion field of
     * NearestRegionResponse, not the whole response.
     */
    fun getNearestRegion(latitude:Double,longitude:Double)=
        apiService.getNearestRegion(latitude,longitude).map { (it.data as NearestRegionResponse).nearestRegion }

    fun getRegions()=
        apiService.getRegions().map { it.data as Regions }

    /**
     * Shops is narrowed to its items, whereas getRegions returns the Regions object whole.
     */
    fun getShops()=
        apiService.getShops().map { (it.data as Shops).items }
}
