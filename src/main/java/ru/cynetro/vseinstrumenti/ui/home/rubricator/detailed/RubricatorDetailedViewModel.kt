/*
 * Loads the detailed rubricator data and exposes the results as LiveData. Each load pairs a
 * repository Single with a LiveData inside a LifecycleSingleTask and registers it through
 * trackDisposable. Rubric results land in rubricLiveData, which productsMediator watches to
 * republish non-empty product lists. Pagination, category selection and redirects go out as
 * one-shot events.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.data.repo.RubricatorRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class RubricatorDetailedViewModel(
    private val repository: RubricatorRepository,
    private val categoryRepository: RecommendationRepository
) : BaseViewModel() {

    /**
     * This flag is set by the first qualifying loadNextPage call and never cleared in this class,
     * so at most one products event fires per view model.
     */
    private var isPaginationTriggered: Boolean = false

    private var currentRequest: LifecycleSingleTask? = null
    val rubricLiveData = MutableLiveData<LoadState<*>>()
    /**
     * As a MediatorLiveData, it forwards rubric states only while it has an active observer.
     */
    val productsMediator = MediatorLiveData<Event<Collection<*>>>()
    val productsLiveData = MutableLiveData<Event<ProductsBlock?>>()
    val categoryLiveData = MutableLiveData<Event<SimpleCategory?>>()
    val redirectLiveData = MutableLiveData<Event<Redirect?>>()

    init {
        productsMediator.addSource(rubricLiveData) { handleRubricResponse(it) }
    }

    private fun handleRubricResponse(state: LoadState<*>) {
        if (state is LoadState.SuccessState<*>) {
            val response: RubricatorDetailedResponse = state.data as RubricatorDetailedResponse

            val products = response.productsBlock?.products
            // Errors, loading states, missing blocks and empty product lists leave the mediator's
            // last value unchanged.
            if (products != null && products.isNotEmpty()) {
                productsMediator.value = Event<Collection<*>>(products)
            }
        }
    }

    fun loadNextPage(position: Int, lastPosition: Int) {
        // Pagination fires only once the rubric data has loaded successfully and the position is
        // before the last one, for example position 10 with lastPosition 20.
        if (!isPaginationTriggered && rubricLiveData.value is LoadState.SuccessState<*> && position < lastPosition) {
            isPaginationTriggered = true
            val response = rubricLiveData.value?.getSuccessData() as RubricatorDetailedResponse?
            val productsBlock = response?.productsBlock
            if (productsBlock != null) {
                productsLiveData.fireOneShotEvent(productsBlock)
            }
        }
    }

    fun selectCategory(category: SimpleCategory) = categoryLiveData.fireOneShotEvent(category)

    fun postRedirect(redirect: Redirect) = redirectLiveData.fireOneShotEvent(redirect)

    fun loadRubric(rubricId: String, manufacturerId: String?) {
        LifecycleSingleTask(
            repository.loadRubricatorDetailed(
                rubricId,
                manufacturerId
            ) to rubricLiveData
        ).trackDisposable()
    }

    /**
     * This shares rubricLiveData with loadRubric, so both loads feed the same observers and the
     * same mediator.
     */
    fun loadRubricProducts(rubricId: String, manufacturerId: String?) {
        LifecycleSingleTask(
            repository.loadRubricatorGroups(
                rubricId,
                manufacturerId
            ) to rubricLiveData
        ).trackDisposable()
    }

    fun loadEnrichedRubric(rubricId: String, screenType: ScreenType) {
        val liveData = MutableLiveData<LoadState<*>>()
        // The result goes to a fresh local LiveData, and only the latest task is kept in
        // currentRequest.
        currentRequest = LifecycleSingleTask(
            (categoryRepository.trackViewRecommendation(rubricId, screenType) as Single<*>) to liveData
        )

        currentRequest!!.trackDisposable()
    }
}
