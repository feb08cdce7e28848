package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import androidx.lifecycle.C_2
import androidx.paging.PagingData
import androidx.paging.d_2
import kotlinx.coroutines.flow.c_2
import kotlinx.coroutines.u0_2
import app.mvvm.LifecycleSingleTask
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class ViewedProductsViewModel(
    private val repository: CatalogRepository,
    private val preferences: PreferenceStorage,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    private var settingsTask: LifecycleSingleTask? = null
    private var sortTypeItems: List<SortTypeObject>? = null
    var settings: CatalogSettingsResponse? = null

    val settingsLiveData = C_2<CatalogSettingsResponse>()
    val pagingDataLiveData = C_2<PagingData<Product>>()
    val loadStateLiveData = C_2<d_2>()

    /**
     * Without a saved product for review, only the "old" and "recent" sorts are offered. Otherwise
     * all server sorts are kept. A null response gives null.
     */
    private fun filterSortTypes(response: CatalogSettingsResponse?): List<SortTypeObject>? {
        return if (preferences.hasSavedProductForReview()) {
            response?.sortTypes
        } else {
            response?.sortTypes?.filter {
                it.id in listOf("old", "recent")
            }
        }
    }

    // Keeps the selected sort only if it is "old" or "recent", otherwise falls back to "recent", then "old"
    private fun resolveSelectedSort(response: CatalogSettingsResponse?): String? {
        // With a saved product for review, the server's selection is kept. Otherwise "popular"
        // with sorts [old, recent] becomes "recent", with only [old] becomes "old", and with
        // neither becomes null.
        return if (preferences.hasSavedProductForReview()) {
            response?.selectedSortType
        } else {
            response?.selectedSortType
                ?.takeIf { it in listOf("old", "recent") }
                ?: "recent".takeIf { defaultId ->
                    response?.sortTypes?.any { it.id == defaultId } == true
                }
                ?: response?.sortTypes?.firstOrNull { it.id == "old" }?.id
        }
    }

    fun loadSettings(selectedSort: String? = null) {
        // Both the selection and the list are derived from the same unmodified response. So the
        // fallback checks the unfiltered sort types.
        settingsTask = LifecycleSingleTask(
            repository.getViewingSettings(
                GetCatalogSettingsRequest(
                    selectedSortType = selectedSort
                )
            ).u { response ->
                response.copy(
                    selectedSortType = resolveSelectedSort(response),
                    sortTypes = filterSortTypes(response)
                )
            } to settingsLiveData
        )
        trackMaybeDisposable(settingsTask!!)
    }

    fun setLoadStates(liveData: C_2<d_2>, loadStates: d_2) {
        pagingDelegate.publishLoadState(liveData, loadStates)
    }

    /**
     * Always publishes into loadStateLiveData through the paging delegate.
     */
    fun publishLoadStates(loadStates: d_2) {
        setLoadStates(loadStateLiveData, loadStates)
    }

    fun launchPaging(liveData: C_2<PagingData<Product>>, flowProvider: () -> c_2<PagingData<Product>>): u0_2 {
        return pagingDelegate.launchPagingData(liveData, flowProvider)
    }

    fun loadViewedProducts(savedProductIds: MemoryStorage, selectedSortState: String?) {
        launchPaging(pagingDataLiveData) {
            repository.createViewedProductsPager(savedProductIds = savedProductIds, sortTypes = sortTypeItems, selectedSortState = selectedSortState)
        }

        sortTypeItems = null
    }

    companion object
}
