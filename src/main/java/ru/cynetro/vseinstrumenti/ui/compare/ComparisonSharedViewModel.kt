/*
 * Keeps the state of the product-comparison screen: the list of comparison collections, the
 * products of the selected collection, the ideas block and a paged list of idea products.
 * Repository Single requests are wrapped in subscription tasks paired with a LiveData, and many
 * success callbacks read the current success value of comparisonState, copy it with one change and
 * post it back. Those read-modify-post helpers return early while comparisonState holds no success
 * data, so loadInitialData or loadCompareCollections has to succeed first. One-shot results for
 * the UI go out through Event-wrapped LiveData, and plain fields such as actionOnRender, hasMore
 * and position are set and read by the screens that share this instance.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import app.mvvm.LifecycleCompletableTask
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import app.mvvm.LoadState as Resource
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionProducts
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.IdeasBlock
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Products
import ru.cynetro.vseinstrumenti.data.model.SkeletonBlockState
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.ProductWrapper
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

/**
 * Gets memory storage, the comparison repository, preference storage and a paging delegate through
 * its constructor; the delegate is used only by observePaging and createPager.
 */
class ComparisonSharedViewModel(
    private val memoryStorage: MemoryStorage,
    private val repository: ComparisonRepository,
    private val preferenceStorage: PreferenceStorage,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {

    /**
     * Each handle keeps only the latest request of its kind: starting a request again overwrites
     * the field, and the cancel methods below dispose whatever request the field holds at that
     * moment.
     */
    private var contentSubscription: LifecycleSingleTask? = null
    private var ideasSubscription: SingleRequestSubscription? = null
    private var emptySubscription: SingleRequestSubscription? = null
    private var collectionsSubscription: SingleRequestSubscription? = null
    private var collectionIdsSubscription: SingleRequestSubscription? = null
    private var compareSubscription: SingleRequestSubscription? = null
    private var removeSubscription: SingleRequestSubscription? = null
    private var productsSubscription: LifecycleSingleTask? = null
    private var productSubscription: LifecycleCompletableTask? = null
    private var addSubscription: SingleRequestSubscription? = null

    private var pagingJob: Job? = null
    /**
     * Reset to 0 by loadCompareCollections; apart from that it changes only through
     * setRequestCount.
     */
    private var requestCount = 0
    private var hasMore: Boolean = false
    private var isRefreshing: Boolean = false
    private var position: Int = 0
    private var limit: Int = 0
    private var isCollectionEmpty: Boolean = false
    private var isStarted: Boolean = false
    private var isMultiCollection: Boolean = false

    /**
     * Changed only through setSelectedCollectionId, which also stores the id in memoryStorage, so
     * both copies stay equal.
     */
    private var selectedCollectionId: String? = null
    private var currentIdeaId: String? = null
    /**
     * Set by handleCollectionRemoved to the id of the collection that was just cleared, even when
     * no collections response was loaded.
     */
    private var pendingCollectionId: String = ""
    /**
     * Captured by clearComparisonCollection before the clear request runs, because the
     * collection's data is gone afterwards; it is sent out with pairState once the removal
     * finishes.
     */
    private var collectionProductIds: List<String> = mutableListOf()

    /**
     * Several loading and removal paths set this to LOAD_CONTENT; nothing in this class sets it
     * back to NONE, so the screen has to reset it through setActionOnRender.
     */
    private var actionOnRender = ActionOnRender.NONE

    /**
     * Filled by the pager that startIdeasPaging creates; pagingLiveData below gets load states
     * through observeDefaultPaging.
     */
    private val pagedLiveData = MutableLiveData<PagingData<ProductWrapper>>()
    private val pagingLiveData = MutableLiveData<Resource<Any>>()

    private val resetListState = MutableLiveData<Event<Any?>>()
    private val loadingState = MutableLiveData<Event<Any?>>()

    /**
     * Holds the collections response that the screen renders; almost every flow here rewrites it
     * with a changed copy instead of editing it in place.
     */
    private val comparisonState = MutableLiveData<LoadState<CompareCollectionsResponse>?>()
    /**
     * Products of the selected collection; loadProducts, loadProductCollections and handleProducts
     * write to it, and removeProduct reads its size to choose a path.
     */
    private val productsState = MutableLiveData<LoadState<CompareCollectionProducts>?>()

    enum class ActionOnRender {
        LOAD_CONTENT,
        NONE
    }

    /**
     * EVENTS
     * */
    private val selectedIdState = MutableLiveData<String>()
    private val errorState = MutableLiveData<Event<Throwable>>()
    private val deleteCollectionState = MutableLiveData<Event<LoadState<Empty>>>()
    private val updateState = MutableLiveData<Event<LoadState<CompareCollectionsResponse>>>()
    private val emptyState = MutableLiveData<Event<LoadState<Empty>>>()
    private val removeProductState = MutableLiveData<Event<LoadState<CompareCollection>>>()
    /**
     * Carries the id of the cleared collection and the product ids it held when clearing began.
     */
    private val pairState = MutableLiveData<Event<Pair<String, List<String>>>>()
    private val removedState = MutableLiveData<Event<Any?>>()
    private val productState = MutableLiveData<Event<Any?>>()
    private val restoreProductState = MutableLiveData<Event<LoadState<CompareCollectionProducts>>>()
    private val addedProductState = MutableLiveData<Event<Pair<Product, CompareItemId>>>()
    private val restoreCollectionsState = MutableLiveData<Event<LoadState<CompareCollectionsResponse>>>()
    private val errorPairState = MutableLiveData<Event<Any?>>()

    fun getRemovedState(): MutableLiveData<Event<Any?>> = removedState

    /**
     * Returns the id only when it matches a loaded collection, for example "x" gives null when no
     * loaded collection has id "x"; it also gives null before any success value exists.
     */
    fun findCollectionId(collectionId: String?): String? {
        return comparisonState.value?.getSuccessData()?.collections?.find { collection -> collection.id == collectionId }?.id
    }

    /**
     * Reloads one collection, optionally for one product, and marks it selected before the request
     * starts; results reach observers only through the callbacks, not through the task's LiveData.
     */
    fun loadProductCollections(collectionId: String, productId: String? = null, isProductDeleted: Boolean = false, removeItemId: CompareItemId = CompareItemId.LEFT) {
        setSelectedCollectionId(collectionId)
        val productSingle = repository
            .getComparisonCollection(collectionId, productId)
            .doAfterSuccess {
                // On a removal this event carries a Triple of collection id, product id and side,
                // even though the LiveData is typed Any?.
                if (isProductDeleted) {
                    removedState.postValue(Event(Triple(collectionId, productId, removeItemId)))
                }
                productsState.postValue(LoadState.success(it))
                // Keeps the collection's total in the collections list equal to the number of
                // products just received.
                updateCollectionTotal(collectionId, it.products.orEmpty().size)
            }
            .doOnError { error ->
                errorPairState.postValue(Event(Pair(error, isProductDeleted)))
            }
        // The LiveData in the pair is created here and referenced nowhere else, so nothing can
        // observe it.
        productSubscription = LifecycleCompletableTask(productSingle to MutableLiveData<LoadState<CompareCollectionProducts>>())
        productSubscription?.let { it.trackDisposable() }
    }

    fun getSelectedCollectionId(): String? {
        return selectedCollectionId
    }

    /**
     * Every change of the selected collection goes through here, so the skeleton id in
     * memoryStorage always follows the selection.
     */
    fun setSelectedCollectionId(selectedId: String?) {
        memoryStorage.setSkeletonId(selectedId)
        selectedCollectionId = selectedId
    }

    fun getActionOnRender() = actionOnRender

    fun setActionOnRender(value: ActionOnRender) {
        actionOnRender = value
    }

    fun isHasMore() = hasMore

    fun setHasMore(value: Boolean) {
        hasMore = value
    }

    fun isRefreshing() = isRefreshing

    fun setRefreshing(value: Boolean) {
        isRefreshing = value
    }

    fun getRequestCount() = requestCount

    fun setRequestCount(value: Int) {
        requestCount = value
    }

    fun getPosition() = position

    fun setPosition(value: Int) {
        position = value
    }

    fun getComparisonState(): MutableLiveData<LoadState<CompareCollectionsResponse>?> = comparisonState

    fun getSelectedIdState(): MutableLiveData<String> = selectedIdState

    fun setLimit(value: Int) {
        limit = value
    }

    fun isCollectionEmpty() = isCollectionEmpty

    /**
     * Hands the load states to the delegate, which publishes them into the given LiveData.
     */
    fun observePaging(livePagingData: MutableLiveData<Resource<Any>>, loadStates: CombinedLoadStates) {
        pagingDelegate.publishLoadState(livePagingData, loadStates)
    }

    fun observeDefaultPaging(loadStates: CombinedLoadStates) = observePaging(pagingLiveData, loadStates)

    /**
     * The casts are unchecked; at runtime generics are erased, which lets the delegate's Any-typed
     * launcher fill a ProductWrapper LiveData. Returns the launched Job.
     */
    @Suppress("UNCHECKED_CAST")
    fun createPager(liveData: MutableLiveData<PagingData<ProductWrapper>>, flowFactory: () -> Flow<PagingData<ProductWrapper>>): Job {
        return with(pagingDelegate) { (liveData as MutableLiveData<PagingData<Any>>).launchPagingData { flowFactory() as Flow<PagingData<Any>> } }
    }

    fun getLimit() = limit

    fun getPagedLiveData() = pagedLiveData

    fun getPagingJob(): Job? = pagingJob

    fun getProductsState() = productsState

    fun getResetListState(): MutableLiveData<Event<Any?>> = resetListState

    fun getLoadingState(): MutableLiveData<Event<Any?>> = loadingState

    fun isMultiCollection() = isMultiCollection

    fun setMultiCollection(value: Boolean) {
        isMultiCollection = value
    }

    fun getErrorState(): MutableLiveData<Event<Throwable>> = errorState

    fun getEmptyState(): MutableLiveData<Event<LoadState<Empty>>> = emptyState

    fun getDeleteCollectionState(): MutableLiveData<Event<LoadState<Empty>>> = deleteCollectionState

    fun getRemoveProductState(): MutableLiveData<Event<LoadState<CompareCollection>>> = removeProductState

    fun getErrorPairState(): MutableLiveData<Event<Any?>> = errorPairState

    fun getPairState(): MutableLiveData<Event<Pair<String, List<String>>>> = pairState

    fun getProductState(): MutableLiveData<Event<Any?>> = productState

    fun getRestoreProductState(): MutableLiveData<Event<LoadState<CompareCollectionProducts>>> = restoreProductState

    fun getRestoreCollectionsState(): MutableLiveData<Event<LoadState<CompareCollectionsResponse>>> = restoreCollectionsState

    fun getUpdateState(): MutableLiveData<Event<LoadState<CompareCollectionsResponse>>> = updateState

    fun getCurrentIdeaId(): String? = currentIdeaId

    fun getPendingCollectionId(): String = pendingCollectionId

    fun getCollectionProductIds(): List<String> = collectionProductIds

    fun getAddedProductState(): MutableLiveData<Event<Pair<Product, CompareItemId>>> = addedProductState

    /**
     * Clears the compare collection map in memoryStorage before the first load and asks the screen
     * to load content when it renders.
     */
    fun loadInitialData() {
        memoryStorage.setCompareCollectionMap(hashMapOf())
        actionOnRender = ActionOnRender.LOAD_CONTENT
        contentSubscription = LifecycleSingleTask(repository.getComparisonCollections() to comparisonState)
        contentSubscription?.let { it.trackDisposable() }
    }

    /**
     * Reloads the collections and repairs the selection: if the selected id is missing from the
     * new list, the first collection becomes selected.
     */
    fun loadCompareCollections(isRestore: Boolean = true) {
        requestCount = 0
        if (isRestore) {
            actionOnRender = ActionOnRender.LOAD_CONTENT
        }
        val collectionsSingle = repository
            .getComparisonCollections()
            .doAfterSuccess {
                val collectionsList: MutableList<CompareCollection>? = it.collections?.toMutableList()
                val selectedCollection = it.collections?.find { collection ->
                    collection.id == selectedCollectionId
                }

                // With a null or empty list, firstOrNull gives null and the selection is cleared.
                if (selectedCollection == null) {
                    setSelectedCollectionId(it.collections?.firstOrNull()?.id)
                }

                // Posts a copy that holds a fresh mutable copy of the list, so later
                // copy-and-replace edits do not touch the response object the repository returned.
                comparisonState.postValue(LoadState.success(it.copy(collections = collectionsList)))
            }
        // Shares comparisonState with loadInitialData and overwrites contentSubscription.
        contentSubscription = LifecycleSingleTask(collectionsSingle to comparisonState)
        contentSubscription?.let { it.trackDisposable() }
    }

    /**
     * Deletes all collections; the previous response is stored in memoryStorage before the screen
     * state is emptied, and the event goes to emptyState.
     */
    fun loadEmpty() {
        val emptySingle = repository
            .deleteComparisonCollections()
            .doOnSuccess {
                val response = comparisonState.value?.getSuccessData()
                memoryStorage.setCompareResponse(response)
                // Without a loaded response there is nothing to empty, so only memoryStorage gets
                // the null value.
                if (response != null) {
                    comparisonState.postValue(LoadState.success(response.copy(collections = listOf(), ideasBlock = null)))
                }
            }
        emptySubscription = SingleRequestSubscription(emptySingle to emptyState)
        emptySubscription?.let { it.trackDisposable() }
    }

    private fun handleLoadedCollections(it: CompareCollectionsResponse) {
        actionOnRender = ActionOnRender.LOAD_CONTENT
        comparisonState.postValue(LoadState.success(it))
    }

    /**
     * Loads the products of a collection and, when the response has an idea block and isRestore is
     * true, starts idea paging with the ids of the returned products.
     */
    fun loadProducts(collectionId: String, productId: String? = null, isRestore: Boolean = true) {
        // Clears the previous products task before starting the next one.
        productsSubscription?.clearDisposable()
        setSelectedCollectionId(collectionId)

        resetListState.postValue(Event())

        // When preferences hold no saved product for review and no compare item ids, no request is
        // made and the screen gets an empty collections response.
        if (!preferenceStorage.hasSavedProductForReview() && preferenceStorage.getCompareItemIds().isEmpty()) {
            comparisonState.postValue(LoadState.success(CompareCollectionsResponse(null, null)))
            return
        }

        val productsSingle = repository
            .getComparisonCollection(collectionId, productId)
            .doOnSuccess { response ->
                updateCollectionTotal(collectionId, response.products.orEmpty().size)
                val ideaId = response.ideaBlock?.id
                if (ideaId != null && isRestore) {
                    startIdeasPaging(ideaId, response.products?.map { product -> product.id }.orEmpty())
                }
            }
        productsSubscription = LifecycleSingleTask(productsSingle to productsState)
        productsSubscription?.let { it.trackDisposable() }
    }

    /**
     * Cancels the running requests on every call, but fires the loading event only on the first
     * call during this instance's lifetime.
     */
    fun restart() {
        cancelAllJobs()
        if (!isStarted) {
            isStarted = true
            loadingState.fireOneShotEvent()
        }
    }

    fun cancelCollectionsJob() {
        collectionsSubscription?.dispose()
    }

    /**
     * A null product fires no event.
     */
    fun postProduct(product: Product?) {
        product?.let { productState.fireOneShotEvent(it) }
    }

    /**
     * Restores collections from the repository; on success the response replaces comparisonState
     * and the next render loads content.
     */
    fun loadCollections() {
        val collectionsSingle = repository
            .restoreComparisonCollections()
            .doOnSuccess { handleLoadedCollections(it) }
        collectionsSubscription = SingleRequestSubscription(collectionsSingle to restoreCollectionsState)
        collectionsSubscription?.let { it.trackDisposable() }
    }

    /**
     * Prefers the idea id already held in selectedIdState, falling back to the first idea; a null
     * or empty ideas list starts nothing.
     */
    fun loadSelectedIdea(ideasBlock: IdeasBlock?) {
        val ideas = ideasBlock?.ideas?.takeIf { it.isNotEmpty() }
        if (ideas != null) {
            loadIdeasForCollection(selectedIdState.value ?: ideas.first().id)
        }
    }

    /**
     * Marks the ideas block as loading, then fetches the idea's products; the block switches to
     * CONTENT with the items on success or to ERROR on failure.
     */
    fun loadIdeasForCollection(ideaId: String) {
        selectedIdState.postValue(ideaId)
        setIdeasLoading()

        // With a product saved for review, the ids come from every loaded collection combined;
        // otherwise from the ids kept in preferences. A missing list becomes empty.
        val itemIds: List<String>? = if (preferenceStorage.hasSavedProductForReview()) {
            comparisonState.value?.getSuccessData()?.collections?.flatMap { it.idsInCollection.orEmpty() }
        } else {
            preferenceStorage.getCompareItemIds()
        }

        val ideasSingle = repository
            .getProducts(ideaId, itemIds.orEmpty())
            .doAfterSuccess { handleProductsLoaded(it) }
            .doOnError { handleIdeasError(it) }
        ideasSubscription = SingleRequestSubscription(ideasSingle to MutableLiveData<LoadState<Products>>())
        ideasSubscription?.let { it.trackDisposable() }
    }

    /**
     * Removes one product from the selected collection; nothing happens while no collection is
     * selected.
     */
    fun removeProduct(removedItem: Product, removeItemId: CompareItemId) {
        // True only when the LEFT item is removed from a collection that currently has exactly 2
        // products; it becomes isMultiCollection once the delete succeeds.
        val value = removeItemId == CompareItemId.LEFT &&
            productsState.value?.getSuccessData()?.products?.size == 2

        selectedCollectionId?.let { collectionId ->
            // Removing the last product clears the whole collection
            if (productsState.value?.getSuccessData()?.products?.size == 1) {
                // Exits right away; the clear flow then updates the collections list and the
                // selection.
                clearComparisonCollection(collectionId)
                return
            }
            val removeSingle = repository
                .deleteComparisonProduct(removedItem.id, collectionId, false)
                .doOnError(this::handleComparisonError)
                .doOnSuccess {
                    handleProductAdded(value, collectionId, removedItem, removeItemId, it)
                }
            removeSubscription = SingleRequestSubscription(removeSingle to removeProductState)
            removeSubscription?.let { it.trackDisposable() }
        }
    }

    /**
     * Adds one to the matching collection's total, counting a null total as 0, so null gives 1.
     * Ideas products are replaced only when a list is passed.
     */
    fun updateCollectionCount(collectionId: String, products: List<Product>? = null) {
        val response = comparisonState.value?.getSuccessData() ?: return
        val ideasBlock = response.ideasBlock
        comparisonState.postValue(
            LoadState.success(
                response.copy(
                    collections = response.collections?.toMutableList()?.apply {
                        forEachIndexed { index, compareCollection ->
                            if (compareCollection.id == collectionId) {
                                this[index] = compareCollection.copy(total = (compareCollection.total ?: 0) + 1)
                            }
                        }
                    },
                    ideasBlock = ideasBlock?.copy(products = products ?: ideasBlock.products)
                )
            )
        )
    }

    /**
     * Only forwards the product and its side to observers; no request is made here.
     */
    fun addProduct(productItem: Product, itemId: CompareItemId) {
        postEvent(addedProductState, Pair(productItem, itemId))
    }

    fun cancelCollectionIdsJob() {
        collectionIdsSubscription?.dispose()
    }

    fun cancelEmptyJob() {
        emptySubscription?.dispose()
    }

    fun cancelAddJob() {
        addSubscription?.dispose()
    }

    fun cancelRemoveJob() {
        removeSubscription?.dispose()
    }

    /**
     * Disposes or clears every request handle except productsSubscription and productSubscription,
     * and leaves pagingJob untouched.
     */
    fun cancelAllJobs() {
        ideasSubscription?.dispose()
        // The content task is cleared rather than disposed, matching how loadProducts handles its
        // own LifecycleSingleTask.
        contentSubscription?.clearDisposable()
        cancelCollectionIdsJob()
        cancelEmptyJob()
        cancelCollectionsJob()
        cancelAddJob()
        cancelRemoveJob()
        cancelCompareJob()
    }

    fun cancelCompareJob() {
        compareSubscription?.dispose()
    }

    /**
     * Selects the idea, asks the list to reset, and stores the Job of a new pager whose pages feed
     * pagedLiveData.
     */
    fun startIdeasPaging(ideaId: String, productIds: List<String>) {
        selectedIdState.postValue(ideaId)
        resetListState.postValue(Event())
        // The given product ids are used only with a product saved for review; otherwise the
        // compare item ids from preferences are used.
        val itemIds = if (preferenceStorage.hasSavedProductForReview()) productIds else preferenceStorage.getCompareItemIds()

        pagingJob = createPager(pagedLiveData) {
            repository.getProductsPagingFlow(ideaId, itemIds)
        }
    }

    /**
     * Restores a collection with the given product ids; the response replaces comparisonState only
     * when that state already holds success data.
     */
    fun loadComparedItems(collectionId: String, productIds: List<String>?, isProductDeleted: Boolean) {
        val restoreSingle = repository
            .restoreComparisonCollection(collectionId, productIds.orEmpty())
            .doOnSuccess { response ->
                if (comparisonState.value?.getSuccessData() != null) {
                    // Only a deletion makes the next render reload content.
                    if (isProductDeleted) {
                        actionOnRender = ActionOnRender.LOAD_CONTENT
                    }
                    comparisonState.postValue(LoadState.success(response))
                }
            }
        addSubscription = SingleRequestSubscription(restoreSingle to updateState)
        addSubscription?.let { it.trackDisposable() }
    }

    fun setCurrentIdeaId(ideaId: String?) {
        currentIdeaId = ideaId
    }

    /**
     * Switches only the ideas block to ERROR; when ideasBlock is null the copy stays null and the
     * response is posted again unchanged.
     */
    private fun handleIdeasError(error: Throwable) {
        val response = comparisonState.value?.getSuccessData() ?: return
        comparisonState.postValue(
            LoadState.success(
                response.copy(
                    ideasBlock = response.ideasBlock?.copy(
                        ideaBlockState = SkeletonBlockState.ERROR
                    )
                )
            )
        )
    }

    /**
     * Same copy pattern as handleIdeasError, setting LOADING while idea products are requested.
     */
    private fun setIdeasLoading() {
        val response = comparisonState.value?.getSuccessData() ?: return
        comparisonState.postValue(
            LoadState.success(
                response.copy(
                    ideasBlock = response.ideasBlock?.copy(
                        ideaBlockState = SkeletonBlockState.LOADING
                    )
                )
            )
        )
    }

    /**
     * Puts the loaded items into the ideas block and marks it CONTENT; null items become an empty
     * list.
     */
    private fun handleProductsLoaded(products: Products) {
        val response = comparisonState.value?.getSuccessData() ?: return
        comparisonState.postValue(
            LoadState.success(
                response.copy(
                    ideasBlock = response.ideasBlock?.copy(
                        ideaBlockState = SkeletonBlockState.CONTENT,
                        products = products.items.orEmpty()
                    )
                )
            )
        )
    }

    /**
     * Posts only when a matching collection's total differs or is null; for example a stored total
     * of 3 with a new total of 3 posts nothing.
     */
    private fun updateCollectionTotal(collectionId: String, total: Int) {
        val response = comparisonState.value?.getSuccessData() ?: return
        var updated = false
        val collections = response.collections?.toMutableList()?.apply {
            forEachIndexed { index, compareCollection ->
                if (compareCollection.id == collectionId) {
                    if (this[index].total == null || this[index].total != total) {
                        this[index] = compareCollection.copy(total = total)
                        updated = true
                    }
                }
            }
        }
        if (updated) {
            comparisonState.postValue(LoadState.success(response.copy(collections = collections)))
        }
    }

    /**
     * Updates the screen after a collection was cleared: the collection and its idea leave the
     * lists, and the selection moves to a neighbour when the removed one was focused.
     */
    private fun handleCollectionRemoved(selectedCollectionId: String, emptyItem: Empty) {
        val response = comparisonState.value?.getSuccessData()
        memoryStorage.setCompareResponse(response)
        pendingCollectionId = selectedCollectionId
        if (response == null) {
            return
        }

        val removedIndex = response.collections?.indexOfFirst { collection -> collection.id == selectedCollectionId } ?: -1
        val collections = response.collections?.filter { collection -> collection.id != selectedCollectionId }

        // Estimating the collection that is focused after the deletion of one.
        // It is the one that took the place of the deleted one,
        // else the one that stood before it.
        // If both don't exist use the first item of the collection
        val previousCollection = collections?.getOrNull(removedIndex - 1)
        // With A, B, C and B removed (index 1), the list is A, C and index 1 gives C. With C
        // removed (index 2), index 2 is missing, so B at index 1 is used. An id that is not found
        // gives index -1, both lookups miss, and the first collection is used.
        val collectionIdToOpen = collections?.getOrNull(removedIndex)?.id
            ?: if (previousCollection != null) previousCollection.id else collections?.firstOrNull()?.id

        // True when the last collection was removed; isCollectionEmpty() exposes it.
        isCollectionEmpty = collections.orEmpty().isEmpty()
        // Ideas are matched against the collection id, so an idea with the same id leaves together
        // with its collection.
        val removedIdea = response.ideasBlock?.ideas?.firstOrNull { idea -> idea.id == selectedCollectionId }
        val ideas = response.ideasBlock?.ideas?.filter { idea -> idea.id != removedIdea?.id }.orEmpty()
        // When no idea matches and selectedIdState has no value, both sides are null, so this is
        // also true.
        val isSelectionChanged = removedIdea?.id == selectedIdState.value
        val isRemovedItemFocused = selectedCollectionId == this.selectedCollectionId

        if (isSelectionChanged) {
            // With no collection left, the selected idea id becomes an empty string.
            selectedIdState.postValue(collectionIdToOpen.orEmpty())
            actionOnRender = ActionOnRender.LOAD_CONTENT
        }

        if (isRemovedItemFocused) {
            actionOnRender = ActionOnRender.LOAD_CONTENT
            setSelectedCollectionId(collectionIdToOpen)
        }

        // The ideas block shows LOADING when the selected idea moved, because the screen is
        // expected to load the new one.
        val newResponse = response.copy(
            collections = collections,
            ideasBlock = response.ideasBlock?.copy(
                ideas = ideas,
                ideaBlockState = if (isSelectionChanged) SkeletonBlockState.LOADING else SkeletonBlockState.CONTENT
            )
        )

        comparisonState.postValue(LoadState.success(newResponse))
        // Sent after comparisonState so observers get the removed id and its captured product ids.
        pairState.postValue(Event(Pair(selectedCollectionId, collectionProductIds)))
    }

    /**
     * Runs after a product was deleted: lowers the collection's total by one, then reloads the
     * collection with isProductDeleted set, which posts removedState with the product and its
     * side.
     */
    private fun handleProductAdded(isCollectionDeleted: Boolean, selectedCollectionId: String, addedItem: Product, addedItemId: CompareItemId, it: CompareCollection) {
        isMultiCollection = isCollectionDeleted
        decrementCollectionTotal(selectedCollectionId)
        loadProductCollections(selectedCollectionId, addedItem.id, true, addedItemId)
    }

    /**
     * Restores a product into a collection on the given side; success updates the products and
     * increments the collection's total.
     */
    fun removeProductFromCollection(addedItemId: String, selectedCollectionId: String, addedItemPosition: CompareItemId) {
        val restoreSingle = repository
            .restoreProductComparison(selectedCollectionId, addedItemId, addedItemPosition)
            .doOnSuccess { compareCollection ->
                handleProducts(selectedCollectionId, compareCollection)
            }
        compareSubscription = SingleRequestSubscription(restoreSingle to restoreProductState)
        compareSubscription?.let { it.trackDisposable() }
    }

    private fun handleProducts(selectedCollectionId: String, it: CompareCollectionProducts) {
        // Products are shown only if the collection is still the selected one; the count is
        // incremented either way.
        if (selectedCollectionId == this.selectedCollectionId) {
            productsState.postValue(LoadState.success(it))
        }
        updateCollectionCount(selectedCollectionId)
    }

    /**
     * A null total is counted as 0, so it becomes -1.
     */
    private fun decrementCollectionTotal(selectedCollectionId: String) {
        val response = comparisonState.value?.getSuccessData() ?: return
        comparisonState.postValue(
            LoadState.success(
                response.copy(
                    collections = response.collections?.toMutableList()?.apply {
                        forEachIndexed { index, collection ->
                            if (collection.id == selectedCollectionId) {
                                this[index] = collection.copy(total = (collection.total ?: 0) - 1)
                            }
                        }
                    }
                )
            )
        )
    }

    private fun handleComparisonError(error: Throwable) {
        postEvent(errorState, error)
    }

    /**
     * Clears a whole collection, first capturing its product ids for pairState. With a product
     * saved for review, the ids come from the loaded collection or else from the products
     * currently shown; otherwise they come from preferences.
     */
    fun clearComparisonCollection(addedItemId: String) {
        collectionProductIds = if (preferenceStorage.hasSavedProductForReview()) {
            comparisonState.value?.getSuccessData()?.collections?.find { it.id == addedItemId }?.idsInCollection
                ?: productsState.value?.getSuccessData()?.products.orEmpty().map { product -> product.id }
        } else {
            preferenceStorage.getCollectionItemIds(addedItemId)
        }
        val clearSingle = repository
            .clearComparisonCollection(addedItemId)
            .doOnSuccess { emptyItem ->
                handleCollectionRemoved(addedItemId, emptyItem)
            }
        collectionIdsSubscription = SingleRequestSubscription(clearSingle to deleteCollectionState)
        collectionIdsSubscription?.let { it.trackDisposable() }
    }
}
