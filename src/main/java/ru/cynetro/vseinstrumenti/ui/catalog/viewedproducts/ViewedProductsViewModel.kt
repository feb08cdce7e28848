/*
 * Loads catalog viewing settings and a paged list of viewed products, publishing both through
 * LiveData. loadSettings fetches settings and, when no product is saved for review, narrows the
 * sort types and the selected sort before they reach settingsLiveData. loadViewedProducts starts
 * paging into pagingDataLiveData through the delegate, and publishLoadStates passes the pager's
 * combined load states to loadStateLiveData.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.LoadState as Resource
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

    val settingsLiveData = MutableLiveData<LoadState<CatalogSettingsResponse>>()
    val pagingDataLiveData = MutableLiveData<PagingData<Any>>()
    val loadStateLiveData = MutableLiveData<Resource<Any>>()

    /**
     * With a saved review product the list passes through; otherwise only "old" and "recent"
     * remain, so [popular, old, recent] becomes [old, recent]. A null response or null sortTypes
     * yields null.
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
        // With a saved review product the server's choice stands. Otherwise, for a selected
        // "popular" with types [old, popular], "popular" is rejected and "recent" is absent, so
        // "old" is returned; if neither type exists the result is null.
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

    /**
     * Each call replaces settingsTask. Both resolvers read the unfiltered response, and the copy
     * carries the adjusted selection and list into settingsLiveData.
     */
    fun loadSettings(selectedSort: String? = null) {
        settingsTask = LifecycleSingleTask(
            repository.getViewingSettings(
                GetCatalogSettingsRequest(
                    selectedSortType = selectedSort
                )
            ).map { response ->
                response.copy(
                    selectedSortType = resolveSelectedSort(response),
                    sortTypes = filterSortTypes(response)
                )
            } to settingsLiveData
        )
        // The property was assigned just above, so the non-null assertion holds here.
        settingsTask!!.trackDisposable()
    }

    /**
     * The delegate maps CombinedLoadStates into whichever LiveData is passed; publishLoadStates is
     * the shortcut for loadStateLiveData.
     */
    fun setLoadStates(liveData: MutableLiveData<Resource<Any>>, loadStates: CombinedLoadStates) {
        pagingDelegate.publishLoadState(liveData, loadStates)
    }

    fun publishLoadStates(loadStates: CombinedLoadStates) {
        setLoadStates(loadStateLiveData, loadStates)
    }

    /**
     * Runs launchPagingData with the delegate as receiver and returns its Job to the caller.
     */
    fun launchPaging(liveData: MutableLiveData<PagingData<Any>>, flowProvider: () -> Flow<PagingData<Any>>): Job {
        return with(pagingDelegate) { liveData.launchPagingData(flowProvider) }
    }

    fun loadViewedProducts(savedProductIds: MemoryStorage, selectedSortState: String?) {
        // The pager gets the memory storage, an empty id list and the selected sort; the flow is
        // built only when the delegate calls the provider lambda.
        launchPaging(pagingDataLiveData) {
            repository.createSourcePager(memoryStorage = savedProductIds, ids = emptyList(), sort = selectedSortState)
        }

        // Clears the cached sort types after each new paging launch.
        sortTypeItems = null
    }

    companion object
}
