/*
 * Holds the state of a cart consumables screen as LiveData. It tracks a loading flag, the
 * consumables block's id, title and product list, search and filter results, and expanded and
 * selected flags. getConsumables loads the block from CartRepository and delivers it on the
 * Android main thread, where it fills the id, title and list before clearing the loading flag.
 * clearData resets the list and the flag. search and filter each pair a FavoritesRepository call
 * with its result LiveData inside a SingleRequestSubscription, then pass it to trackDisposable.
 */
package ru.cynetro.vseinstrumenti.ui.cart.consumables

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.mvvm.LifecycleCompletableTask
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class ConsumablesViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val cartRepository: CartRepository,
) : BaseViewModel() {
    /**
     * Set by getConsumables, and each call overwrites the previous reference.
     */
    private var consumablesFlow: LifecycleCompletableTask? = null
    /**
     * Holds the last string passed to search and is only written in this class.
     */
    private var query: String? = null
    private var searchJob: SingleRequestSubscription? = null
    private var filterJob: SingleRequestSubscription? = null
    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = loadingLiveData
    private val consumablesLiveData = MutableLiveData<Event<List<Product>>>()
    val consumablesData: LiveData<Event<List<Product>>> = consumablesLiveData
    private val blockIdLiveData = MutableLiveData<String>()
    val blockIdData: LiveData<String> = blockIdLiveData
    private val titleLiveData = MutableLiveData<String>()
    val titleData: LiveData<String> = titleLiveData

    private val searchResultsLiveData = MutableLiveData<Event<List<Product>>>()
    val searchResultsData: LiveData<Event<List<Product>>> = searchResultsLiveData

    private val filterResultsLiveData = MutableLiveData<Event<List<Product>>>()
    val filterResultsData: LiveData<Event<List<Product>>> = filterResultsLiveData

    /**
     * Both flags start at false, so isExpanded and isSelected return false before any setter has
     * run.
     */
    private val isSelectedLiveData = MutableLiveData(false)
    private val isExpandedLiveData = MutableLiveData(false)
    private val cartIdsLiveData = MutableLiveData<Any>()

    /**
     * The LiveData values are assigned directly, which works because viewModelScope dispatches on
     * the main thread.
     */
    fun clearData() = viewModelScope.launch {
        loadingLiveData.value = false
        consumablesLiveData.value = Event(listOf())
    }

    fun getConsumables() = viewModelScope.launch {
        // Uses postValue here, while the success and error callbacks assign value directly because
        // they run after observeOn(mainThread).
        loadingLiveData.postValue(true)
        consumablesFlow = LifecycleCompletableTask(
            cartRepository.loadCartConsumables().observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { block ->
                    blockIdLiveData.value = block.id
                    titleLiveData.value = block.title
                    consumablesLiveData.value = Event(block.items)
                    // Loading is cleared last, after the id, title and list have been set.
                    loadingLiveData.value = false
                }
                .doOnError { loadingLiveData.value = false } to cartIdsLiveData,
        )
        // The !! holds because consumablesFlow was assigned just above in the same coroutine.
        consumablesFlow!!.trackDisposable()
    }

    /**
     * A missing value reads as false.
     */
    fun isExpanded() = isExpandedLiveData.value ?: false
    fun isSelected() = isSelectedLiveData.value ?: false


    /**
     * Fixed at two columns, matching the two cards per row in ProductPlaceholderRows.
     */
    fun getSpanCount(): Int {
        return 2
    }

    fun search(query: String) {
        // Stored before the request is built, so query holds the newest term even while results
        // are pending.
        this.query = query
        searchJob =
            SingleRequestSubscription(favoritesRepository.addToFavorites(query) to searchResultsLiveData)
        searchJob!!.trackDisposable()
    }

    fun filter(key: String, value: String) {
        filterJob =
            SingleRequestSubscription(
                favoritesRepository.removeFromFavorites(key, value) to filterResultsLiveData
            )

        filterJob!!.trackDisposable()
    }

    /**
     * postValue allows calls from any thread, but isExpanded can return the old value until the
     * main thread applies the new one.
     */
    fun setExpanded(isExpanded: Boolean) {
        isExpandedLiveData.postValue(isExpanded)
    }
    fun setSelected(isSelected: Boolean) {
        isSelectedLiveData.postValue(isSelected)

    }
}
