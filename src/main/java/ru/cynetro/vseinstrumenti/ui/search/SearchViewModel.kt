/*
 * Holds the state of a search screen: a local history of queries with timestamps, the current
 * query, and LiveData streams for suggestions, history, recommendation blocks, paged products,
 * loading and errors. Queries go through recordQuery into historyItems, and showHistory,
 * showSuggestionsFor and searchProducts each set searchState, which retrySearch reads to repeat
 * the last mode. History is read from PreferenceStorage lazily in showHistory, merged with server
 * entries when hasSavedProductForReview is true, and written back sorted and capped in onStop.
 * Most request subscriptions are kept in fields so that a new request of the same kind disposes
 * the previous one first.
 */
package ru.cynetro.vseinstrumenti.ui.search

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import java.util.Comparator
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.LocalSearchHistoryItem
import ru.cynetro.vseinstrumenti.data.model.ProductBlocksPlace
import ru.cynetro.vseinstrumenti.data.model.SearchHistory
import ru.cynetro.vseinstrumenti.data.model.Suggestion
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class SearchViewModel(
    private val catalogRepository: CatalogRepository,
    private val preferenceStorage: PreferenceStorage,
    private val recommendationRepository: RecommendationRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val pagingDelegate: PagingViewModelDelegate,
) : BaseViewModel(),
    DefaultLifecycleObserver {

    companion object {
        /**
         * Caps only what saveHistory persists; the in-memory historyItems list can grow past it
         * between saves.
         */
        private const val HISTORY_LIMITED_SIZE = 10
    }

    private val suggestions = MutableLiveData<Event<LoadState<Suggestion>>>()
    private val history = MutableLiveData<Event<LoadState<Suggestion>>>()
    private var productBlocks = MutableLiveData<Event<LoadState<RRBlocksResponse>>>()
    private val productsState = MutableLiveData<Event<LoadState<Empty>>>()
    private val productsFlow = MutableLiveData<Event<Pair<PagingData<Any>, String>?>>()
    private val query = MutableLiveData<Event<String>>()
    private val pagingState = MutableLiveData<Event<LoadState<Any>>>()
    private val searchState = MutableLiveData<Event<SearchState>>()
    /**
     * Starts as true, so observers see loading until something calls setLoading(false), as
     * resetSearch does.
     */
    private val loading = MutableLiveData<Event<Boolean>>().setAndReturn(Event(true))
    private val errors = MutableLiveData<Event<String>>()

    /**
     * In-memory history shared by recordQuery, mergeHistory, showHistory and saveHistory; it stays
     * unsorted and uncapped until saveHistory runs, and recordQuery and mergeHistory update an
     * entry with the same query instead of adding a second one.
     */
    private var historyItems: MutableList<LocalSearchHistoryItem> = mutableListOf()

    /**
     * Used by retrySearch to repeat the last request; showHistory sets it to "".
     */
    private var currentQuery = ""
    private var catalogSettings: CatalogSettingsResponse? = null

    private var suggestionsJob: SingleRequestSubscription? = null
    private var loadJob: SingleRequestSubscription? = null

    private var searchBlocksJob: SingleRequestSubscription? = null

    private var autocompleteJob: LifecycleSingleTask? = null
    private val pagedProducts = MutableLiveData<PagingData<Any>>()
    private val pagedHistory = MutableLiveData<PagingData<Any>>()

    /**
     * Sorts descending by dateTime, so an entry at 2000 comes before one at 1000.
     */
    class RecentHistoryComparator : Comparator<LocalSearchHistoryItem> {

        override fun compare(first: LocalSearchHistoryItem, second: LocalSearchHistoryItem): Int {
            return second.dateTime.compareTo(first.dateTime)
        }
    }

    /**
     * Empties both the persisted copy and the in-memory list.
     */
    private fun clearHistory() {
        preferenceStorage.clearLocalSearchHistory()
        historyItems.clear()
    }

    /**
     * A non-empty stored list replaces historyItems outright, so queries recorded but not yet
     * saved are dropped; null or empty stored history clears storage too.
     */
    private fun loadHistory() {
        with(preferenceStorage.getLocalSearchHistory()) {
            if (this?.isNotEmpty() == true) {
                historyItems = toMutableList()
            } else {
                clearHistory()
            }
        }
    }

    // Newest queries first; only the most recent ones are persisted
    private fun saveHistory() {
        // Sorts in place, then persists only the first ten; with 15 entries the ten newest are
        // saved while all 15 remain in memory.
        if (historyItems.size > 1) {
            historyItems.sortWith(RecentHistoryComparator())
        }
        preferenceStorage.setLocalSearchHistory(
            if (historyItems.size > HISTORY_LIMITED_SIZE) {
                historyItems.subList(0, HISTORY_LIMITED_SIZE)
            } else historyItems,
        )
    }

    fun clearPagingState() {
        pagingState.value = Event()
    }

    private fun fetchProducts(text: String, memoryStorage: MemoryStorage): Flow<PagingData<Any>> {
        // Falls back to a default CatalogSettingsResponse when setCatalogSettings has not supplied
        // one.
        return catalogRepository.createSearchSource(text, memoryStorage, catalogSettings ?: CatalogSettingsResponse())
    }

    /**
     * A null list does nothing. Each server date is parsed as ISO into epoch milliseconds; a
     * matching query is marked isAuth and takes the server time even if that is older, otherwise a
     * new entry is appended.
     */
    private fun mergeHistory(searchHistory: List<SearchHistory>?) {
        searchHistory?.let { merge ->
            merge.forEach {
                val dateTime = parseIsoDate(it.date).time
                val existedAutocomplete = historyItems.firstOrNull { item -> item.query == it.query }
                if (existedAutocomplete != null) {
                    existedAutocomplete.isAuth = true
                    existedAutocomplete.dateTime = dateTime
                } else {
                    historyItems.add(LocalSearchHistoryItem(it.query, dateTime, true))
                }
            }
        }
    }

    private fun addSuggestedHistory(suggestion: Suggestion) {
        mergeHistory(suggestion.history)
    }

    fun recordQuery(text: String) {
        // The same preference check decides whether searchSuggestions, resetSearch and showHistory
        // call the server; here its result is stored as isAuth.
        val authorized = preferenceStorage.hasSavedProductForReview()
        // Local clock plus the stored server offset, so these timestamps sort against the server
        // dates merged in mergeHistory.
        val dateTime = Date().time + preferenceStorage.getServerTimeOffset()

        val existingQuery = historyItems.find{it.query == text}

        if (existingQuery != null) {
            existingQuery.also {
                it.isAuth = authorized
                it.dateTime = dateTime
            }
        } else {
            // New queries go to the front, while an existing entry is updated in place without
            // moving; saveHistory's sort fixes the final order.
            historyItems.add(0, LocalSearchHistoryItem(text, dateTime, authorized))
        }
    }

    /**
     * Always records the query locally; it is sent to the server only when the preference check
     * passes, and the result goes into a fresh LiveData that this class never exposes.
     */
    fun searchSuggestions(text: String) {
        recordQuery(text)
        if (preferenceStorage.hasSavedProductForReview()) {
            autocompleteJob?.clearDisposable()
            val singlePair = catalogRepository.addSearchHistory(text) to MutableLiveData<Event<LoadState<Suggestion>>>()
            autocompleteJob = LifecycleSingleTask(singlePair).also { it.trackDisposable() }
        }
    }

    fun bindPagedData(target: MutableLiveData<PagingData<Any>>, data: PagingData<Any>) {
        target.value = data
    }

    fun bindHistoryData(data: PagingData<Any>) = bindPagedData(pagedHistory, data)

    /**
     * Disposes all four subscriptions but leaves the fields set, so later calls dispose them again
     * before replacing them.
     */
    fun cancelJobs() {
        searchBlocksJob?.dispose()
        loadJob?.dispose()
        autocompleteJob?.clearDisposable()
        suggestionsJob?.dispose()
    }

    /**
     * Local history is cleared in both branches. With the preference set, the server clear reports
     * through productsState; otherwise success is posted directly and suggestions for empty text
     * are requested.
     */
    fun resetSearch() {
        setLoading(false)
        clearHistory()
        if (preferenceStorage.hasSavedProductForReview()) {
            loadJob?.dispose()
            loadJob = SingleRequestSubscription(catalogRepository.clearSearchHistory() to productsState).also { it.trackDisposable() }
        } else {
            productsState.setValue(Event(LoadState.success(Empty())))
            showSuggestionsFor("")
        }
    }

    fun clearProductsFlow() = productsFlow.setValue(Event())

    fun getCatalogSettings() = catalogSettings

    fun getProductsState() = productsState

    fun getProductsFlow() = productsFlow

    fun getSuggestions() = suggestions

    fun getPagedHistory() = pagedHistory

    fun getCurrentQuery() = currentQuery

    fun loadSearchBlocks() {
        // Unlike the other requests, this one does not dispose an earlier searchBlocksJob before
        // replacing it.
        searchBlocksJob = SingleRequestSubscription(recommendationRepository.getRrBlocks(ProductBlocksPlace.SEARCH) to productBlocks).also { it.trackDisposable() }
    }

    fun getProductBlocks() = productBlocks

    fun getHistory() = history

    fun showHistory(forceReload: Boolean = false) {
        // Reads storage only when nothing is in memory or a reload is forced.
        if (historyItems.isEmpty() || forceReload) loadHistory()
        searchState.value = Event(SearchState.HISTORY)

        currentQuery = ""

        if (preferenceStorage.hasSavedProductForReview()) {
            // Server history is merged into the local one when it arrives
            val mapped = catalogRepository.getSuggestionWithHistory().doOnSuccess { addSuggestedHistory(it) }
            suggestionsJob?.dispose()
            suggestionsJob = SingleRequestSubscription(mapped to history).also { it.trackDisposable() }
        } else {
            // Only the query text is sent, with the other SearchHistory fields empty; an empty
            // list becomes a null argument, and the response is not merged back.
            val clientSearchHistory = historyItems.map { SearchHistory(it.query, "", "", "") }
            val singleSuggestions = catalogRepository.getSuggestionWithHistory(ArrayList(clientSearchHistory).ifEmpty { null })
            suggestionsJob?.dispose()
            suggestionsJob = SingleRequestSubscription(singleSuggestions to history).also { it.trackDisposable() }
        }
    }

    fun getQuery() = query

    fun getLoading() = loading

    fun getPagingState() = pagingState

    fun showSuggestionsFor(text: String) {
        searchState.value = Event(SearchState.SUGGESTION)

        currentQuery = text

        suggestionsJob?.dispose()
        suggestionsJob = SingleRequestSubscription(catalogRepository.getSuggestion(text) to suggestions).also { it.trackDisposable() }
    }

    fun getSearchState() = searchState

    fun getErrors() = errors

    fun getPagedProducts() = pagedProducts

    /**
     * Calls the delegate's launchPagingData extension on target and returns the Job it creates.
     */
    fun launchPagedFlow(target: MutableLiveData<PagingData<Any>>, source: () -> Flow<PagingData<Any>>): Job = with(pagingDelegate) { target.launchPagingData(source) }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Resets errors on start unless the latest history state is still Loading.
        val currentValue = history.value?.peekContent()
        if (currentValue !is LoadState.Loading) {
            errors.setValue(Event())
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // History is persisted before the superclass handling runs.
        saveHistory()
        super.onStop(owner)
    }

    fun retrySearch() {
        // With no state set yet, the else branch repeats a product search for currentQuery.
        when (searchState.value?.peekContent()) {
            SearchState.HISTORY -> showHistory()
            SearchState.SUGGESTION -> showSuggestionsFor(currentQuery)
            else -> searchProducts(currentQuery)
        }
    }

    /**
     * Loads nothing itself: it publishes the query, and products are fetched only when
     * loadProducts is called with a MemoryStorage.
     */
    fun searchProducts(text: String) {
        currentQuery = text
        recordQuery(text)
        searchState.value = Event(SearchState.PRODUCTS)
        query.value = Event(text)
    }

    fun loadProducts(text: String, memoryStorage: MemoryStorage) {
        launchPagedFlow(pagedProducts) {
            fetchProducts(text, memoryStorage)
        }
    }

    fun setCatalogSettings(settings: CatalogSettingsResponse?) {
        catalogSettings = settings
    }

    fun setCurrentQuery(text: String) {
        currentQuery = text
    }

    fun setLoading(isLoading: Boolean) = loading.setValue(Event(isLoading))
}
