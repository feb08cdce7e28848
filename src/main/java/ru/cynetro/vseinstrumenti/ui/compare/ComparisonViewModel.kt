/*
 * Loads a product comparison collection and exposes the latest result through
 * compareCollectionResult, while also relaying one-shot add, replace and error events to the UI.
 * Requests are built from catalogRepository and paired with a target LiveData, and the handle
 * returned by execute() is added to disposables. loadComparison writes into
 * compareCollectionLiveData, which the mediator forwards only while it is attached as a source.
 * Every other load writes into compareCollectionResult directly, and most of them first detach
 * that source.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor as ApiRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class ComparisonViewModel(val catalogRepository: CatalogRepository) : BaseViewModel(), LifecycleObserver {

    var productCategory: String? = null
    var collectionId: String? = null

    /**
     * Holds only the most recent request, because each load overwrites it.
     */
    var compareResource: ApiRequest? = null
    val compareCollectionLiveData = MutableLiveData<Resource<CompareCollection>>()
    val compareCollectionResult = MediatorLiveData<Resource<CompareCollection>>()

    val addProductEvents = MutableLiveData<Event<Product?>>()
    val replaceProductEvents = MutableLiveData<Event<Product>>()
    val errorEvents = MutableLiveData<Event<Any>>()

    init {
        MutableLiveData<Boolean>().setAndReturn(false)
    }

    fun loadComparison() {
        // MediatorLiveData rejects adding the same source again with a different observer, and
        // each call here passes a new lambda, so the source must be removed first.
        compareCollectionResult.removeSource(compareCollectionLiveData)
        // The unchecked cast widens the pair's types so that the same request constructor accepts
        // any response type.
        compareResource = ApiRequest((catalogRepository.getCompareCollection(productCategory, collectionId) to compareCollectionLiveData) as Pair<Single<*>, MutableLiveData<Resource<Any>>>).apply { execute().let(disposables::add) }
        compareCollectionResult.addSource(compareCollectionLiveData) {
            compareCollectionResult.value = it
        }
    }

    fun reloadCollection() {
        // Does nothing while collectionId is null.
        collectionId?.let { loadCollection(it) }
    }

    fun notifyErrorEvent() {
        postEvent(errorEvents, Unit)
    }

    fun addToCompare(product: Product?) {
        // A null product posts no event.
        product?.let { postEvent(addProductEvents, it) }
    }

    fun addProductToCollection(product: Product) {
        // Does nothing without a collectionId, and the response replaces compareCollectionResult
        // directly.
        collectionId?.let { collectionId ->
            compareResource = ApiRequest((catalogRepository.addProductToCompareCollection(product.id, collectionId) to compareCollectionResult) as Pair<Single<*>, MutableLiveData<Resource<Any>>>).apply { execute().let(disposables::add) }
        }
    }

    fun replaceProduct(product: Product) {
        postEvent(replaceProductEvents, product)
    }

    fun refreshComparison(shouldUseCache: Boolean) {
        // When true, the result goes through the intermediate source; when false, it is written
        // straight into the mediator.
        if (shouldUseCache) {
            compareCollectionResult.removeSource(compareCollectionLiveData)
            loadComparison()
        } else {
            reloadComparison()
        }
    }

    /**
     * Runs only if this object is registered as an observer of a lifecycle that reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadComparison()
    }

    private fun reloadComparison() {
        // Detaching stops a still-running loadComparison request from later overwriting this
        // result through the mediator.
        compareCollectionResult.removeSource(compareCollectionLiveData)
        compareResource = ApiRequest((catalogRepository.getCompareCollection(productCategory, collectionId) to compareCollectionResult) as Pair<Single<*>, MutableLiveData<Resource<Any>>>).apply { execute().let(disposables::add) }
    }

    fun loadCollection(collectionId: String) {
        compareCollectionResult.removeSource(compareCollectionLiveData)
        // Looks up by id only, so productCategory is not used.
        compareResource = ApiRequest((catalogRepository.getCompareCollectionById(collectionId) to compareCollectionResult) as Pair<Single<*>, MutableLiveData<Resource<Any>>>).apply { execute().let(disposables::add) }
    }
}
