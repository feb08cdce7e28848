/*
 * Fetches catalog settings through the repository and publishes loading, success and error states
 * to a LiveData, each wrapped in an Event. Only one request is tracked at a time. Starting a new
 * load cancels the previous one. Because the class observes the lifecycle, it also cancels any
 * pending request when its owner pauses.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel2
import ru.cynetro.vseinstrumenti.ui.base.Event

class ChildCatalogViewModel(
        private val catalogRepository: CatalogRepository
) : BaseViewModel2(), LifecycleObserver {

    private val settings: MutableLiveData<Event<Resource<CatalogSettingsResponse>>> = MutableLiveData()

    /**
     * This holds only the latest subscription and is never reset to null, so a pause or reload may
     * dispose an already-disposed handle, which RxJava ignores.
     */
    private var disposable: Disposable? = null

    fun loadCatalogSettings(
            catalogPageUrl: String?,
            selectedFilters: List<Any>?,
            sort: String?,
            store: String?
    ) {
        // Cancelling first stops an older, slower response from posting after a newer request's
        // result.
        disposable?.dispose()
        // Loading is posted on subscribe. Each emitted response then posts success, and a failure
        // posts error.
        disposable = catalogRepository.getCatalogSettings(GetCatalogSettingsRequest(
                catalogPageUrl = catalogPageUrl,
                selectedFilters = selectedFilters,
                sort = sort,
                store = store
        )).compose(RxSchedulers.applySchedulers())
                .doOnSubscribe { postEvent(getSettings(), Resource.loading()) }
                .subscribe(
                        { postEvent(getSettings(), Resource.success(it)) },
                        { postEvent(getSettings(), Resource.error(it)) })
    }

    fun getSettings(): MutableLiveData<Event<Resource<CatalogSettingsResponse>>> {
        return settings
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Nothing is posted after a pause, so the caller must start a new load to get results.
        disposable?.dispose()
    }
}
