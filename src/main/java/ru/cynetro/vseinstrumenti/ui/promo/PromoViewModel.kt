/*
 * Loads a promo page into liveData and builds a paged data source for the page's products.
 * loadPromo pairs the repository's fetch with liveData inside a LifecycleSingleTask and registers
 * the task through trackDisposable.
 */
package ru.cynetro.vseinstrumenti.ui.promo

import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Promo as PromoPage
import ru.cynetro.vseinstrumenti.data.repo.PromoPageRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class PromoViewModel(private val repository: PromoPageRepository) : BaseViewModel() {

    /**
     * Observers receive the page wrapped in a LoadState.
     */
    val liveData = MutableLiveData<LoadState<PromoPage>>()

    private var promoJob: LifecycleSingleTask? = null

    fun loadPromo(promoId: String) {
        // Each call builds a new task and overwrites promoJob with it.
        promoJob = LifecycleSingleTask(repository.fetchPromoPage(promoId) to liveData).also {
            it.trackDisposable()
        }
    }

    /**
     * The cast throws ClassCastException if the factory returns anything other than a
     * PromoProductsDataSource.
     */
    fun createDataSource(products: List<Product>, memoryStorage: MemoryStorage) =
            PromoProductsDataSourceFactory(products, memoryStorage).create() as PromoProductsDataSource

}
