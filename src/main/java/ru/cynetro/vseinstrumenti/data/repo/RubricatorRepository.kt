/*
 * Loads rubricator data. It can fetch a rubricator by id, its detailed view or groups for a given
 * list, or the product blocks and sales that need no id. Each method makes one ApiService call and
 * casts the reply's data inside map. If the reply carries another type, the Single ends with the
 * cast error.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.ProductBlocks
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorSalesResponse

class RubricatorRepository(
    private val apiService: ApiService,
    private val remoteConfigManager: RemoteConfigManager
) {

    fun getRubricator(rubricatorId: String): Single<RubricatorResponse> {
        return apiService.getRubricator(rubricatorId)
            .map {
                it.data as RubricatorResponse
            }
    }

    fun getRubricatorDetailed(rubricatorId: String, listId: String): Single<RubricatorDetailedResponse> {
        return apiService.getRubricatorDetailed(rubricatorId, listId)
            .map {
                it.data as RubricatorDetailedResponse
            }
    }

    /**
     * Returns the same RubricatorDetailedResponse type as getRubricatorDetailed, but from the
     * separate groups call, using the same pair of ids.
     */
    fun getRubricatorGroups(rubricatorId: String, listId: String): Single<RubricatorDetailedResponse> {
        return apiService.getRubricatorGroups(rubricatorId, listId)
            .map {
                it.data as RubricatorDetailedResponse
            }
    }

    /**
     * Takes no arguments, so the request has no parameters of its own.
     */
    fun getRubricatorProductBlocks(): Single<ProductBlocks> {
        return apiService.getRubricatorProductBlocks()
            .map {
                it.data as ProductBlocks
            }
    }

    fun getRubricatorSales(): Single<RubricatorSalesResponse> {
        return apiService.getRubricatorSales()
            .map {
                it.data as RubricatorSalesResponse
            }
    }
}
