/*
 * Uploads guest-side data to the server and reports the user from a separate Single. The data is
 * search history from preferences, unsent viewed products from the local database, and compared
 * item ids. Each upload clears its local copy only when it succeeds, and any failure becomes
 * Empty, so one failed upload never fails the combined result. The view model also exposes its
 * repositories and database and has a result LiveData that is signalled with fresh Event objects.
 */
package app.searchhistory

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.functions.Function4
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.SearchHistory
import ru.cynetro.vseinstrumenti.data.model.ViewingProduct
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

abstract class SearchHistoryViewModel(
    protected val preferences: PreferenceStorage,
    private val historyRepository: AuthRepository,
    private val productRepository: UserRepository,
    private val database: LocalDataSource
) : BaseViewModel() {

    private val result = MutableLiveData<Any>()

    // Sends the locally stored data to the server and emits the user once every upload has finished.
    protected fun combineWithSuggestions(suggestions: Single<User>): Single<User> {
        // This is read when the method is called, not when the Single is subscribed. The other
        // uploads are built inside flatMap, at subscription time.
        val localHistoryItems = getLocalHistoryItems()
        return loadViewedProducts().flatMap { viewedProducts ->
            val removedProducts = removeProductsByIds(viewedProducts)
            val deletedSearches = deleteRecentSearches()
            val removedHistory = removeViewedProducts(localHistoryItems)
            Single.zip(
                suggestions,
                removedHistory,
                removedProducts,
                deletedSearches,
                Function4 { user: User, _: Empty, _: Empty, _: Empty -> user }
            )
        }
    }

    fun notifyResultChanged() {
        // Each call posts a new Event object. postValue can be called from a background thread.
        result.postValue(Event<Any>())
    }

    fun getHistoryRepository(): AuthRepository = historyRepository

    fun getDatabase(): LocalDataSource = database

    fun getResult(): MutableLiveData<Any> = result


    fun getProductRepository(): UserRepository = productRepository

    /**
     * Keeps only entries whose isAuth is false. The result is null when no history is stored.
     */
    private fun getLocalHistoryItems() = preferences.getLocalSearchHistory()
        ?.filter {  !it.isAuth }
        ?.map { it.toApiItem() }

    /**
     * Rows already marked as sent are skipped, so each viewed product is uploaded once.
     */
    private fun loadViewedProducts() = database.getViewingProductsPager()
        .map { items -> items.filterNot { it.isSent }
            .map { it.toViewingProduct() } }

    private fun deleteRecentSearches(): Single<Empty> {
        val keys = preferences.getCompareItemIds()
        // With no stored ids, no request is made.
        return if (keys.isNotEmpty()) {
            (productRepository.syncComparison(keys) as Single<Empty>)
                .doOnSuccess { clearPreferenceList(it) }
                .onErrorReturn { Empty() }
        } else {
            Single.just(Empty())
        }
    }

    private fun clearPreferenceList(empty: Empty) {
        preferences.clearLocalComparisonCollections()
    }

    private fun removeViewedProducts(list: List<SearchHistory>?): Single<Empty> {
        return if (list.isNullOrEmpty()) {
            Single.just(Empty())
        } else {
            (productRepository.updateUserSearchHistory(list) as Single<Empty>)
                .doOnSuccess { resetPreferences(it) }
                .onErrorReturn { Empty() }
        }
    }

    private fun resetPreferences(empty: Empty) {
        preferences.clearLocalSearchHistory()
    }

    private fun removeProductsByIds(list: List<ViewingProduct>): Single<Empty> {
        return if (list.isNotEmpty()) {
            (productRepository.updateProductViewHistory(list) as Single<Empty>)
                .doOnSuccess { clearDatabase(it) }
                .onErrorReturn { Empty() }
        } else {
            Single.just(Empty())
        }
    }

    private fun clearDatabase(empty: Empty) {
        // Marks every stored row as sent, which excludes all of them from the next
        // loadViewedProducts.
        database.updateViewingProductsIsSentForAll()
    }

}
