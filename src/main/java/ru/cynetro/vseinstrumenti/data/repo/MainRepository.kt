/*
 * Gathers main-screen data from ApiService, one request per method, each casting the reply's data
 * to its response type. Actions, action items and lazy elements are narrowed to a single field,
 * while the main page and special products pass through whole.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Actions
import ru.cynetro.vseinstrumenti.data.model.SpecialProduct
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.ActionsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemResponse

class MainRepository(
    private val apiService: ApiService,
    private val remoteConfigManager: RemoteConfigManager) {

    fun actions() = apiService.actions().map { (it.data as Actions).items }

    fun getActionsItems()=
        apiService.getActionItems().map { (it.data as ActionsResponse).items }

    fun getLazyElement(id:String)=
        apiService.getLazyElement(id).map { (it.data as MainPageItemResponse).item }


    fun getMainPage()=
        apiService.getMainPage().map { it.data as MainPage }

    /**
     * The id and offset strings are forwarded unchanged; nothing here keeps paging state, so the
     * caller must track the offset between calls.
     */
    fun specialProducts(id:String,offset:String)=
        apiService.specialProducts(id,offset).map { it.data as SpecialProduct }

}
