/*
 * Wraps ApiService calls for the main page, lazily loaded page elements, promotions and special
 * products, casting each response's data field to its expected type inside map. Special-product
 * requests also carry a limit read from RemoteConfigManager. If a response's data holds a value of
 * another type, the cast throws ClassCastException inside the mapping.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.SpecialProduct
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.ActionsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemResponse

class MainPageRepository(
    private val apiService: ApiService,
    private val remoteConfigManager: RemoteConfigManager
) {
    fun getMainPage() = apiService.getMainPage().map {
        it.data as MainPage
    }

    // Keeps only valid entries of the sales group feed, if the block is present
    fun getLazyElement(code: String) = apiService.getLazyElement(code).map {
        (it.data as MainPageItemResponse).let { item ->
            item.item.ordersAndSalesFeedBlock?.let {
                // With no ordersAndSalesFeedBlock the item is returned as is, and a null
                // salesGroupFeed stays null because filter runs only through the safe call.
                item.item.copy(ordersAndSalesFeedBlock = it.copy(salesGroupFeed = it.salesGroupFeed?.filter { feedItem -> feedItem.isValidObject() }))
            } ?: item.item
        }
    }

    fun getActionItems() = apiService.getActionItems().map {
        (it.data as ActionsResponse).items
    }

    private fun getRemoteConfigLimit() = remoteConfigManager.getRecyclingBestPricesOrZero()

    fun getSpecialProducts(
        action: String,
        sort: String
    ) = apiService.specialProducts(action, sort,getRemoteConfigLimit()).map {
        it.data as SpecialProduct
    }
}
