/*
 * Sends a special-products request for a product id and type through a SingleInteractor that
 * publishes into result, and adds what execute returns to the inherited disposables.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class SpecialProductPageViewModel(
    private val repository: MainPageRepository
) : BaseViewModel(), LifecycleObserver {

    private val loading = MutableLiveData<Any?>()
    private val error = MutableLiveData<Any?>()
    val result = MutableLiveData<Resource<Any>>()
    private var interactor: SingleInteractor? = null

    fun loadSpecialProduct(productId: String, type: String) {
        // Each call builds a new interactor and replaces the one held in interactor. The request
        // is paired with result as its target.
        disposables.add(SingleInteractor(repository.getSpecialProducts(productId, type) to result).also { interactor = it }.execute())
    }
}
