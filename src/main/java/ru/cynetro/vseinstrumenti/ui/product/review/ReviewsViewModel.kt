/*
 * Backs the product reviews screen: it holds the LiveData streams the screen observes and starts
 * the requests that fill them. Paged reviews go through PagingViewModelDelegate via launchPaging
 * and attachPaging. Review settings and the one-shot request are each paired with their target
 * LiveData in an interactor, which is kept in a field and started through the base view model.
 * buildItems assembles the header rows that ReviewsHeaderAdapter displays.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import kotlinx.coroutines.Job

import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.SingleOneShotInteractor
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsSettingsRequest
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class ReviewsViewModel(
    private val repository: ReviewsRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {
    /**
     * Each holds the latest interactor; a new request replaces the reference to the previous one.
     */
    private var oneShotInteractor: SingleOneShotInteractor? = null
    private var settingsInteractor: SingleInteractor? = null

    val reviewsLiveData = MutableLiveData<Any?>()
    val pagingLiveData = MutableLiveData<Any?>()
    val settingsLiveData = MutableLiveData<Resource<ReviewsSettings>>()
    val reviewsCountLiveData = MutableLiveData<Any?>()
    val settingsItemsLiveData = MutableLiveData<Any?>()
    val createItemLiveData = MutableLiveData<Any?>()
    val loaderLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val oneShotLiveData = MutableLiveData<Any?>()

    var commerceType: CommerceType? = null
    var sortId: Int? = null

    fun attachPaging(
        liveData: MutableLiveData<Any?>, pagingData: CombinedLoadStates
    ) {
        pagingDelegate.attachPaging(liveData, pagingData)
    }

    fun attachReviewsPaging(pagingData: CombinedLoadStates) {
        attachPaging(pagingLiveData, pagingData)
    }

    /**
     * The order is fixed: loader first, then settings if given, then the create row if requested.
     * For example, null settings with withCreate true gives [loader, create], and non-null
     * settings with withCreate false gives [loader, settings].
     */
    fun buildItems(
        settings: ReviewsSettings?, withCreate: Boolean = true
    ): List<ReviewsItem> {
        val list = arrayListOf<ReviewsItem>()
        // ReviewsItem's companion object acts as the factory for all three row kinds.
        ReviewsItem.also { factory ->
            list.add(factory.loaderItem())
            settings?.let { list.add(factory.settingsItem(it)) }
            if (withCreate) {
                list.add(factory.createItem())
            }
        }
        return list
    }

    fun getReviews(productId: String, reviewsSettings: ReviewsSettings?) {
        // Paged results go to reviewsLiveData, while attachReviewsPaging sends load states to
        // pagingLiveData.
        launchPaging(reviewsLiveData) {
            repository.getReviews(productId, reviewsSettings)
        }
    }

    fun requestSettings(
        productId: String, sortId: String? = null, criteria: List<Any>? = null
    ) {
        // The sortId parameter shadows the sortId property, so the request carries the argument,
        // not the stored value.
        settingsInteractor = SingleInteractor(
            repository.getReviewsSettings(
                productId, GetReviewsSettingsRequest(sortId, criteria)
            ) to settingsLiveData
        ).also(::startInteractor)
    }

    fun launchPaging(
        liveData: MutableLiveData<Any?>, block: () -> Any?
    ): Job {
        return pagingDelegate.launchPaging(liveData, block)
    }

    fun resetReviewsCount() {
        sendEvent(reviewsCountLiveData)
    }

    fun resetSettingsItems() {
        sendEvent(settingsItemsLiveData)
    }

    fun postSettings(settings: ReviewsSettings) {
        // postValue can be called off the main thread; if several values are posted before
        // delivery, observers see only the last one.
        settingsLiveData.postValue(Resource.success(settings))
    }

    fun requestOneShot(productId: String, refresh: Boolean) {
        oneShotInteractor = SingleOneShotInteractor(
            repository.requestOneShot(productId, refresh) to oneShotLiveData
        ).also(::startOneShotInteractor)
    }

    fun resetError() {
        sendEvent(errorLiveData)
    }

    fun resetLoader() {
        sendEvent(loaderLiveData)
    }

    fun resetCreateItem() {
        sendEvent(createItemLiveData)
    }
}
