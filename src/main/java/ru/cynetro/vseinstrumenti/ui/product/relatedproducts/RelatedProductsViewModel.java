/*
 * Drives a pager of related items through PagingViewModelDelegate, keeps a loading flag that
 * starts true, and runs a request that adds products to comparison. loadPagingData launches a
 * paging job into pagingLiveData whose source catalogRepository builds from parentId, any items
 * given to setCurrentItems, and the memory storage. Load-state changes may clear the flag and are
 * always forwarded to loadStateLiveData through the delegate.
 */
package ru.cynetro.vseinstrumenti.ui.product.relatedproducts;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import kotlin.TuplesKt;

import java.util.List;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.mvvm.SingleRequestSubscription;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

import kotlin.jvm.functions.Function0;

public final class RelatedProductsViewModel extends BaseViewModel {

    private final CatalogRepository catalogRepository;
    private final ComparisonRepository comparisonRepository;
    private final PagingViewModelDelegate pagingDelegate;
    private final MutableLiveData searchLiveData;
    /**
     * Starts true. Only onLoadStateChanged writes it, and only ever to false.
     */
    private final MutableStateFlow loadingState;
    /**
     * Read-only view of loadingState for observers.
     */
    private final StateFlow loadingFlow;
    private final MutableLiveData pagingLiveData;
    private final MutableLiveData loadStateLiveData;
    private SingleRequestSubscription searchResults;
    /**
     * Items for the next pager. A null value means an empty list is used.
     */
    private List currentItems;


    public RelatedProductsViewModel(CatalogRepository catalogRepository, ComparisonRepository comparisonRepository, PagingViewModelDelegate pagingDelegate) {
        super();
        this.catalogRepository = catalogRepository;
        this.comparisonRepository = comparisonRepository;
        this.pagingDelegate = pagingDelegate;
        this.searchLiveData = new MutableLiveData();
        this.loadingState = StateFlowKt.MutableStateFlow(true);
        this.loadingFlow = FlowKt.asStateFlow(loadingState);
        this.pagingLiveData = new MutableLiveData();
        this.loadStateLiveData = new MutableLiveData();
    }

    /**
     * Reads currentItems at the moment it runs and substitutes an empty list for null.
     */
    private static final Flow createPagingSource(RelatedProductsViewModel this$0, String parentId, MemoryStorage memoryStorage) {
        return this$0.catalogRepository.createRelatedPager(parentId, this$0.currentItems != null ? this$0.currentItems : java.util.Collections.emptyList(), memoryStorage);
    }

    public final void search(String productRef) {
        // Pairs the addAllToComparison request with searchLiveData. Each call overwrites
        // searchResults and passes the new subscription to trackDisposable.
        searchResults = new SingleRequestSubscription(
                new kotlin.Pair(
                        comparisonRepository.addAllToComparison(productRef),
                        searchLiveData
                ),
                false
        );
        trackDisposable(searchResults);
    }

    public void bindPagingData(MutableLiveData targetLiveData, CombinedLoadStates loadStates) {
        pagingDelegate.publishLoadState(targetLiveData, loadStates);
    }

    /**
     * For example, refresh NotLoading, prepend NotLoading and append Loading leave the flag true.
     * Once append also reports NotLoading, the flag becomes false.
     */
    public final void onLoadStateChanged(CombinedLoadStates loadStates) {
        // The flag clears only once loadStates.getRefresh() is no longer LoadState.Loading and both loadStates.getPrepend() and loadStates.getAppend() are LoadState.NotLoading; nothing in
        // this class sets it back to true.
        if (!(loadStates.getRefresh() instanceof LoadState.Loading) && loadStates.getPrepend() instanceof LoadState.NotLoading && loadStates.getAppend() instanceof LoadState.NotLoading) {
            MutableStateFlow mutableStateFlow = loadingState;
            Object value;
            // Atomically sets the loading flag to false.
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, Boolean.FALSE));
        }
        // Runs for every change, whether or not the flag was cleared.
        bindPagingData(loadStateLiveData, loadStates);
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<app.mvvm.LoadState<ru.cynetro.vseinstrumenti.data.remote.response.AnalogsInComparisonResponse>>> getSearchLiveData() {
        return searchLiveData;
    }

    public final MutableLiveData<app.mvvm.LoadState<Object>> getLoadStateLiveData() {
        return loadStateLiveData;
    }

    public final MutableLiveData<androidx.paging.PagingData<Object>> getPagingLiveData() {
        return pagingLiveData;
    }

    public final void loadPagingData(String parentId, final MemoryStorage memoryStorage) {
        // currentItems is cleared right after the job is launched, so the items reach the pager
        // only if the delegate calls the lambda before launchPagingJob returns. Otherwise the
        // lambda sees null and uses an empty list. The returned Job is discarded.
        launchPagingJob(pagingLiveData, () -> createPagingSource(RelatedProductsViewModel.this, parentId, memoryStorage));
        currentItems = null;
    }

    public final StateFlow getLoadingFlow() {
        return loadingFlow;
    }

    public Job launchPagingJob(MutableLiveData targetLiveData, Function0 objectActionCallback) {
        return pagingDelegate.launchPagingData(targetLiveData, objectActionCallback);
    }

    /**
     * Call this before loadPagingData, which clears the value once it has launched the job.
     */
    public final void setCurrentItems(List items) {
        currentItems = items;
    }
}
