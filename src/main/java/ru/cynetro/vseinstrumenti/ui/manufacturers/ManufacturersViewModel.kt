/*
 * Keeps the manufacturers screen's state in LiveData fields that the view observes: category id,
 * search query, refresh signal, category filters, the paging Job and the paged list.
 * loadManufacturers starts a paging flow through the delegate and records its Job in
 * manufacturersState. Pages from that flow reach pagingState through submitPaging. loadCategories
 * pairs the repository's category request with filtersState in an interactor and registers it with
 * the base class.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategory
import ru.cynetro.vseinstrumenti.data.repo.ManufacturerRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class ManufacturersViewModel(
    private val manufacturerRepository: ManufacturerRepository,
    private val paging: PagingViewModelDelegate
) : BaseViewModel() {

    /**
     * Assigned only in loadCategories, and each call replaces the previous instance.
     */
    private lateinit var categoriesInteractor: SingleInteractor

    val refreshState = MutableLiveData<Unit>()
    val categoryIdState = MutableLiveData<String>()
    val queryState = MutableLiveData<String>()
    val filtersState = MutableLiveData<List<ManufacturerCategory>>()
    val manufacturersState = MutableLiveData<Job>()
    val pagingState = MutableLiveData<PagingData<Manufacturer>>()

    fun collectPaging(liveData: MutableLiveData<PagingData<Manufacturer>>, pagingData: PagingData<Manufacturer>) =
        paging.collect(liveData, pagingData)

    fun submitPaging(pagingData: PagingData<Manufacturer>) {
        collectPaging(pagingState, pagingData)
    }

    /**
     * Any null categoryId is passed to the repository unchanged, along with the query.
     */
    fun loadManufacturers(categoryId: String?, query: String) {
        launchPaging(manufacturersState) {
            manufacturerRepository.getManufacturers(categoryId, query)
        }
    }

    fun launchPaging(liveData: MutableLiveData<Job>, block: () -> Flow<PagingData<Manufacturer>>): Job =
        paging.launch(liveData, block)

    fun setCategoryId(categoryId: String) = update(categoryIdState, categoryId)

    fun refresh() = invalidate(refreshState)

    fun setQuery(query: String) {
        update(queryState, query)
    }

    fun loadCategories() {
        // Each call builds and registers a new interactor instead of reusing the previous one.
        categoriesInteractor = SingleInteractor(manufacturerRepository.getCategories() to filtersState)
        addInteractor(categoriesInteractor)
    }
}
