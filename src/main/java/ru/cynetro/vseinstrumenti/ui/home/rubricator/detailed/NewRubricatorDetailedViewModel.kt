/*
 * Loads detailed rubricator data into response. From it, productsMediator emits non-empty product
 * lists wrapped in Event, and maybeShowProducts posts the products block once the list is scrolled
 * to its end. Both load methods write to response, so each result replaces the last. Category and
 * redirect picks go to their own LiveData.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.repo.RubricatorRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class NewRubricatorDetailedViewModel(
    private val repository: RubricatorRepository
) : BaseViewModel() {
    /**
     * Set only in maybeShowProducts and never cleared here, so the products block is posted at
     * most once per view model.
     */
    private var productsRequested = false
    val categoryLiveData = MutableLiveData<Any?>()
    val response = MutableLiveData<Any?>()
    val redirectLiveData = MutableLiveData<Any?>()
    val productsMediator = MediatorLiveData<Any?>()
    val productsLiveData = MutableLiveData<Any?>()

    init {
        productsMediator.addSource(response) {
            if (it is Resource.Success<*>) {
                // Success data is cast to RubricatorDetailedResponse. A null block or an empty
                // list emits nothing.
                val products = (it.data as RubricatorDetailedResponse).productsBlock?.products
                if (!products.isNullOrEmpty()) {
                    productsMediator.p(Event(products))
                }
            }
        }
    }

    fun loadDetailed(placeId: String, rubricatorId: String?) {
        execute(SingleInteractor(repository.getRubricatorDetailed(placeId, rubricatorId) to response))
    }

    fun loadProductsPage(url: String, pageToken: String?) {
        execute(SingleInteractor(repository.getRubricatorGroups(url, pageToken) to response))
    }

    fun maybeShowProducts(lastVisibleItemPosition: Int, itemCount: Int) {
        if (!productsRequested && response.value is Resource.Success<*>) {
            // Passes when the last visible position reaches the final index: with 10 items,
            // position 9 passes and 8 does not.
            if (lastVisibleItemPosition >= itemCount - 1) {
                // Set before the lookup, so a response without a products block still uses up the
                // single attempt.
                productsRequested = true
                ((response.value as Resource<*>?)?.dataOrNull() as RubricatorDetailedResponse?)?.productsBlock?.let { post(productsLiveData, it) }
            }
        }
    }

    fun selectCategory(category: SimpleCategory) {
        post(categoryLiveData, category)
    }

    fun openRedirect(redirect: Redirect) {
        post(redirectLiveData, redirect)
    }

}
