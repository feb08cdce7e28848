/*
 * Holds the state behind a filter screen: the current filter list, results of settings requests,
 * one-time hint flags and selected brand and category ids. Each load method first records the
 * replace flag, then sends a request to one repository and binds its result to _primaryResults
 * when replace is true or to _secondaryResults otherwise, through a LifecycleSingleTask kept in
 * disposable. The mediator forwards only the source that matches the latest flag, so observers of
 * mediatorResults see a single stream. Requests with replace false carry the filter list built by
 * setFilters, removeFilter and replaceFilter, while requests with replace true carry none.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class CatalogFilterViewModel(
    private val catalogRepository: CatalogRepository,
    private val ordersRepository: OrdersRepository,
    private val reviewsRepository: ReviewsRepository,
    private val favoritesRepository: FavoritesRepository
) : BaseViewModel() {

    /**
     * Task for the latest request. Each load method that starts a request calls clearDisposable on
     * the old task before storing a new one, and cancelRequest does the same without starting
     * anything.
     */
    private var disposable: LifecycleSingleTask? = null

    val loading = MutableLiveData<Event<Unit?>>()

    private val _filters = MutableLiveData<MutableList<Filter>>()
    val filters: MutableLiveData<MutableList<Filter>> get() = _filters

    /**
     * Picks which result source the mediator forwards. Every load method sets it first, even when
     * it then starts no request.
     */
    private var replace = true

    private val mediator = MediatorLiveData<LoadState<CatalogSettingsResponse>>()

    val mediatorResults: LiveData<LoadState<CatalogSettingsResponse>> = mediator

    private val _primaryResults = MutableLiveData<LoadState<CatalogSettingsResponse>>()
    val primaryResults: MutableLiveData<LoadState<CatalogSettingsResponse>> get() = _primaryResults
    private val _secondaryResults = MutableLiveData<LoadState<CatalogSettingsResponse>>()
    val secondaryResults: MutableLiveData<LoadState<CatalogSettingsResponse>> get() = _secondaryResults

    private val sortHintShown = MutableLiveData(false)
    private val filterHintShown = MutableLiveData(false)
    private val brandHintShown = MutableLiveData(false)
    private val colorHintShown = MutableLiveData(false)
    private val sizeHintShown = MutableLiveData(false)
    private val ratingHintShown = MutableLiveData(false)
    private val reviewHintShown = MutableLiveData(false)

    private val _selectedBrandIds = MutableLiveData<List<String>>(emptyList())
    private val _selectedCategoryIds = MutableLiveData<List<String>>(emptyList())

    init {
        // The flag is read when a value arrives, not when the request began. After
        // loadCatalog(true) and then loadOrders(false), a late primary result is dropped and only
        // secondary results reach mediatorResults.
        mediator.addSource(_primaryResults) { state ->
            // forwarded only while replace is set
            if (replace) {
                mediator.value = state
            }
        }
        mediator.addSource(_secondaryResults) { state ->
            // forwarded only while replace is not set
            if (!replace) {
                mediator.value = state
            }
        }
        sortHintShown.value = false
        filterHintShown.value = false
        brandHintShown.value = false
        colorHintShown.value = false
        sizeHintShown.value = false
        ratingHintShown.value = false
        reviewHintShown.value = false
        _selectedBrandIds.value = emptyList()
        _selectedCategoryIds.value = emptyList()
    }

    fun reloadLoading() {
        loading.fireOneShotEvent()
    }

    fun cancelRequest() {
        disposable?.clearDisposable()
    }

    /**
     * Keeps only usable filters. Collection, option and nested-option items need non-null data,
     * range items need both value and data, and every other type is kept as is. For example,
     * [Collection(data=null), Range(value=5, data=x), other] becomes [Range, other].
     */
    fun setFilters(list: List<Filter>) {
        val resultList = mutableListOf<Filter>()
        loop@ for (item in list) {
            when (item) {
                is Filter.FilterItemCollection -> {
                    if (item.data == null) continue@loop
                }
                is Filter.FilterItemCollectionOption -> {
                    if (item.data == null) continue@loop
                }
                is Filter.FilterItemCollectionOptionNested -> {
                    if (item.data == null) continue@loop
                }
                is Filter.FilterItemRange -> {
                    if (item.value == null || item.data == null) continue@loop
                }
                else -> {}
            }
            resultList.add(item)
        }
        // A new list is stored, so the in-place edits made by removeFilter and replaceFilter never
        // touch the caller's list.
        _filters.value = resultList.toMutableList()
    }

    /**
     * Removes the first filter whose filterId matches, and does nothing for an unknown id or a
     * null list. The list held by _filters is edited in place, and no new value is set.
     */
    fun removeFilter(id: String) {
        val idx = _filters.value?.indexOfFirst { it.filterId == id } ?: -1
        if (idx >= 0) {
            _filters.value?.removeAt(idx)
        }
    }

    fun replaceFilter(replacement: Filter) {
        try {
            // An unknown filterId gives -1, and set then throws. The exception is recorded to
            // Crashlytics and the list stays unchanged. A null list skips both steps.
            val idx = (_filters.value?.indexOfFirst { it.filterId == replacement.filterId } ?: -1)
            _filters.value?.set(idx, replacement)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun loadCatalog(replace: Boolean) {
        this.replace = replace

        // The result goes to the source the mediator forwards for this replace value. With replace
        // true the request carries no filters, otherwise it carries the current list.
        val resultMutableLiveData = if (replace) _primaryResults else _secondaryResults

        val resultObservable = favoritesRepository.getFavoritesSettings(GetCatalogSettingsRequest(filters = if (replace) null else _filters.value))

        disposable?.clearDisposable()

        // The pair ties the request to the LiveData that receives its states, and trackDisposable
        // is called on the new task before it is stored.
        disposable = LifecycleSingleTask(resultObservable to resultMutableLiveData).apply { trackDisposable() }
    }

    fun searchCatalog(q: String?, replace: Boolean, sort: String? = null) {
        this.replace = replace

        val resultMutableLiveData = if (replace) _primaryResults else _secondaryResults
        // A null query starts nothing and does not clear the previous task, but replace has
        // already changed, so the mediator switches source anyway.
        q?.let { query ->
            disposable?.clearDisposable()

            // The sort value is sent in the request's categoryId field.
            val request = GetCatalogSettingsRequest(categoryId = sort, filters = if (replace) null else _filters.value)
            val resultObservable = catalogRepository.getHolidaySettings(query, request)

            disposable = LifecycleSingleTask(resultObservable to resultMutableLiveData).apply { trackDisposable() }
        }
    }

    fun loadCatalogPage(sort: String?, page: String?, category: String?, replace: Boolean) {
        this.replace = replace

        val resultMutableLiveData = if (replace) _primaryResults else _secondaryResults

        disposable?.clearDisposable()

        // The first positional argument is sort. makeId gets category only when replace is false,
        // and tagPageId always gets page.
        val request = GetCatalogSettingsRequest(sort, makeId = if (replace) null else category, tagPageId = page, filters = if (replace) null else _filters.value)
        val resultObservable = catalogRepository.getCatalogSettings(request)

        disposable = LifecycleSingleTask(resultObservable to resultMutableLiveData).apply { trackDisposable() }
    }

    fun loadCatalogByCategory(categoryId: String?, replace: Boolean, sort: String? = null) {
        this.replace = replace

        val resultMutableLiveData = if (replace) _primaryResults else _secondaryResults

        // As in searchCatalog, a null categoryId starts no request, yet replace has still been
        // updated.
        categoryId?.let { category ->
            disposable?.clearDisposable()

            // sort again goes into categoryId, and the category itself is passed to
            // getSaleSettings as a separate argument.
            val request = GetCatalogSettingsRequest(categoryId = sort, filters = if (replace) null else _filters.value)
            val resultObservable = catalogRepository.getSaleSettings(category, request)

            disposable = LifecycleSingleTask(resultObservable to resultMutableLiveData).apply { trackDisposable() }
        }
    }

    fun loadCatalogFiltered(q: String?, replace: Boolean) {
        this.replace = replace

        val resultMutableLiveData = if (replace) _primaryResults else _secondaryResults

        disposable?.clearDisposable()

        // q is sent as given, including null, since unlike searchCatalog there is no null check.
        val request = GetCatalogSettingsRequest(query = q, filters = if (replace) null else _filters.value)
        val resultObservable = catalogRepository.getSearchSettings(request)

        disposable = LifecycleSingleTask(resultObservable to resultMutableLiveData).apply { trackDisposable() }
    }

    fun loadOrders(replace: Boolean) {
        this.replace = replace

        val resultMutableLiveData = if (replace) _primaryResults else _secondaryResults

        // The orders call takes a plain list, so replace true sends an empty list, and a null
        // filter list is also sent as empty.
        val resultObservable = ordersRepository.getPurchaseHistorySettings(if (replace) emptyList() else _filters.value.orEmpty())

        disposable?.clearDisposable()

        disposable = LifecycleSingleTask(resultObservable to resultMutableLiveData).apply { trackDisposable() }
    }

    fun loadReviews(productId: String?, replace: Boolean, tabType: ReviewsTabType?) {
        this.replace = replace

        val resultMutableLiveData = if (replace) _primaryResults else _secondaryResults

        // A null productId is passed as an empty string, and tabType is sent as its toString text
        // or as null.
        val resultObservable = reviewsRepository.getReviewsFiltersSettings(productId ?: "", GetReviewsSettingsRequest(filters = if (replace) null else _filters.value, tabType = tabType?.toString()))

        disposable?.clearDisposable()

        disposable = LifecycleSingleTask(resultObservable to resultMutableLiveData).apply { trackDisposable() }
    }

    /**
     * One-time check: the first call marks the sort hint as shown and returns false, and every
     * later call returns true. The consume methods below follow the same pattern, each with its
     * own flag.
     */
    fun consumeSortHint(): Boolean {
        if (sortHintShown.value == true) {
            return true
        } else {
            sortHintShown.value = true
        }
        return false
    }

    /**
     * Same pattern as consumeSortHint, for the filter hint.
     */
    fun consumeFilterHint(): Boolean {
        if (filterHintShown.value == true) {
            return true
        } else {
            filterHintShown.value = true
        }
        return false
    }

    /**
     * Same pattern, for the color hint.
     */
    fun consumeColorHint(): Boolean {
        if (colorHintShown.value == true) {
            return true
        } else {
            colorHintShown.value = true
        }
        return false
    }

    /**
     * Same pattern, for the size hint.
     */
    fun consumeSizeHint(): Boolean {
        if (sizeHintShown.value == true) {
            return true
        } else {
            sizeHintShown.value = true
        }
        return false
    }

    /**
     * Same pattern, for the brand hint.
     */
    fun consumeBrandHint(): Boolean {
        if (brandHintShown.value == true) {
            return true
        } else {
            brandHintShown.value = true
        }
        return false
    }

    /**
     * Same pattern, for the review hint.
     */
    fun consumeReviewHint(): Boolean {
        if (reviewHintShown.value == true) {
            return true
        } else {
            reviewHintShown.value = true
        }
        return false
    }

    /**
     * Same pattern, for the rating hint.
     */
    fun consumeRatingHint(): Boolean {
        if (ratingHintShown.value == true) {
            return true
        } else {
            ratingHintShown.value = true
        }
        return false
    }

    /**
     * Returns false for an id that is already selected. Otherwise it copies the list, appends the
     * id and sets the copy, so adding "b" to ["a"] stores the new list ["a", "b"] and returns
     * true.
     */
    fun addSelectedBrandId(id: String): Boolean {
        return if (_selectedBrandIds.value?.contains(id) == true) {
            false
        } else {
            val temp = _selectedBrandIds.value?.toMutableList() ?: mutableListOf()
            temp.add(id)
            _selectedBrandIds.value = temp
            true
        }
    }

    /**
     * Same duplicate check and copy-then-set as addSelectedBrandId, for category ids.
     */
    fun addSelectedCategoryId(id: String): Boolean {
        return if (_selectedCategoryIds.value?.contains(id) == true) {
            false
        } else {
            val temp = _selectedCategoryIds.value?.toMutableList() ?: mutableListOf()
            temp.add(id)
            _selectedCategoryIds.value = temp
            true
        }
    }
}
