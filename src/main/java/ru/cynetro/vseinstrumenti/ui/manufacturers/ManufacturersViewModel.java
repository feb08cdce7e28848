/*
 * View model for the manufacturers screen. It holds the paged manufacturer list, its load states,
 * the category list and events for refresh, search and item taps. Paging is handed to a delegate,
 * which launches the repository's flow into pagingData and publishes combined load states into the
 * given LiveData. Categories load through a lifecycle-bound single task whose states land in
 * categoriesState. User actions become values pushed through fireOneShotEvent.
 */
package ru.cynetro.vseinstrumenti.ui.manufacturers;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.CombinedLoadStates;

import kotlin.TuplesKt;

import kotlinx.coroutines.Job;

import ru.cynetro.vseinstrumenti.data.repo.ManufacturerRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;
import ru.cynetro.vseinstrumenti.data.Resource;
import ru.cynetro.vseinstrumenti.data.model.Manufacturer;
import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategory;
import androidx.paging.PagingData;
import app.mvvm.LoadState;
import java.util.List;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

import app.mvvm.LifecycleSingleTask;

public final class ManufacturersViewModel extends BaseViewModel {
    private LifecycleSingleTask categoriesTask;
    private final ManufacturerRepository manufacturerRepository;
    private final PagingViewModelDelegate pagingDelegate;
    private final MutableLiveData<Event<Object>> refreshEvent;
    private final MutableLiveData<Event<String>> manufacturerClickEvent;
    private final MutableLiveData<Event<String>> searchEvent;
    private final MutableLiveData<LoadState<List<ManufacturerCategory>>> categoriesState;
    private final MutableLiveData<PagingData<Manufacturer>> pagingData;
    private final MutableLiveData<app.mvvm.LoadState<Object>> loadStates;
    
    public ManufacturersViewModel(ManufacturerRepository manufacturerRepository, PagingViewModelDelegate pagingDelegate) {
        this.manufacturerRepository = manufacturerRepository;
        this.pagingDelegate = pagingDelegate;
        refreshEvent = new MutableLiveData<>();
        manufacturerClickEvent = new MutableLiveData<>();
        searchEvent = new MutableLiveData<>();
        categoriesState = new MutableLiveData<>();
        pagingData = new MutableLiveData<>();
        loadStates = new MutableLiveData<>();
    }
    
    /**
     * The mapping of paging load states is left to the delegate. onLoadStateChanged always passes
     * loadStates here.
     */
    public void updateLoadState(MutableLiveData liveData, CombinedLoadStates loadState) {
        pagingDelegate.publishLoadState(liveData, loadState);
    }
    
    public final void onLoadStateChanged(CombinedLoadStates loadState) {
        updateLoadState(loadStates, loadState);
    }
    
    public final MutableLiveData<Event<String>> getManufacturerClickEvent() {
        return manufacturerClickEvent;
    }
    
    public final MutableLiveData<Event<Object>> getRefreshEvent() {
        return refreshEvent;
    }
    
    public final MutableLiveData<Event<String>> getSearchEvent() {
        return searchEvent;
    }
    
    public final MutableLiveData<PagingData<Manufacturer>> getPagingData() {
        return pagingData;
    }
    
    public final void loadManufacturers(String categoryId, String query) {
        // A provider is passed instead of a flow, so the repository is queried only when the
        // delegate calls it, with the category and query captured here.
        collectPagingData(pagingData, () -> manufacturerRepository.pagedManufacturers(categoryId, query));
    }
    
    public final MutableLiveData<LoadState<List<ManufacturerCategory>>> getCategoriesState() {
        return categoriesState;
    }
    
    public final void loadCategories() {
        // The Pair ties the repository's category request to the LiveData that receives its
        // states. The task is stored in categoriesTask and registered through trackDisposable.
        trackDisposable(categoriesTask = new LifecycleSingleTask(new kotlin.Pair(manufacturerRepository.loadManufacturerCategories(), categoriesState)));
    }
    
    public final MutableLiveData<app.mvvm.LoadState<Object>> getLoadStates() {
        return loadStates;
    }
    
    public Job collectPagingData(MutableLiveData liveData, kotlin.jvm.functions.Function0 flowProvider) {
        // Returns the launched job; loadManufacturers ignores it.
        return pagingDelegate.launchPagingData(liveData, flowProvider);
    }
    
    public final void onManufacturerClick(String id) {
        // Only the id goes into the event, not the Manufacturer object.
        fireOneShotEvent(manufacturerClickEvent, id);
    }
    
    public final void refresh() {
        // Event payload left at its default value.
        fireOneShotEvent(refreshEvent, null);
    }
    
    public final void onSearch(String query) {
        // The query is forwarded unchanged; empty or null text is not filtered here.
        fireOneShotEvent(searchEvent, query);
    }
}
