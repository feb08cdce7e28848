/*
 * Holds the state of a purchase-history product screen as LiveData: catalog settings wrapped in
 * LoadState, paged products, paging load state, and one-shot events for query, selection, refresh
 * and clear. requestProducts asks OrdersRepository for settings as an RxJava Single and wraps that
 * Single, paired with catalogSettingsLiveData, in a LifecycleSingleTask. loadProducts then
 * launches paging through PagingViewModelDelegate, with a pager built from whatever settings are
 * stored. The order matters: settings should be stored, by requestProducts or setCatalogSettings,
 * before the delegate runs the flow supplier, or the pager is built from null.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory;

import io.reactivex.Single;

import java.util.List;

import kotlinx.coroutines.Job;

import ru.cynetro.vseinstrumenti.data.model.ProductLight;
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse;
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

import kotlin.jvm.functions.Function0;

public final class ProductsHistoryViewModel extends BaseViewModel {
    private final MutableLiveData<LoadState<CatalogSettingsResponse>> catalogSettingsLiveData;
    /**
     * Overwritten on each requestProducts call; earlier tasks were already passed to
     * trackDisposable.
     */
    private LifecycleSingleTask productsTask;
    private final MutableLiveData<PagingData<ProductLight>> productsLiveData;
    private final MutableLiveData<LoadState<Object>> pagingDataLiveData;
    private final MutableLiveData<Event<String>> queryLiveData;
    /**
     * Plain field, separate from queryLiveData: setQuery stores the value here and postQuery fires
     * an event, and neither updates the other.
     */
    private String query;
    private final OrdersRepository ordersRepository;
    private final MutableLiveData<Event<Unit>> clearTrigger;
    private final PagingViewModelDelegate pagingDelegate;
    private final MutableLiveData<Event<Unit>> refreshTrigger;
    private final MutableLiveData<Event<ProductLight>> selectedProductLiveData;

    public ProductsHistoryViewModel(OrdersRepository ordersRepository, PagingViewModelDelegate pagingDelegate) {
        this.ordersRepository = ordersRepository;
        this.pagingDelegate = pagingDelegate;
        this.queryLiveData = new MutableLiveData<>();
        this.selectedProductLiveData = new MutableLiveData<>();
        this.refreshTrigger = new MutableLiveData<>();
        this.clearTrigger = new MutableLiveData<>();
        this.catalogSettingsLiveData = new MutableLiveData<>();
        this.productsLiveData = new MutableLiveData<>();
        this.pagingDataLiveData = new MutableLiveData<>();
    }

    // Builds the products flow for the currently stored catalog settings.
    private static kotlinx.coroutines.flow.Flow createProductsFlow(ProductsHistoryViewModel viewModel) {
        OrdersRepository ordersRepository = viewModel.ordersRepository;
        // Cast to LoadState; if no value is stored yet, null is passed to createSettingsPager.
        LoadState settings = (LoadState) viewModel.catalogSettingsLiveData.getValue();
        return ordersRepository.createSettingsPager(settings != null ? (CatalogSettingsResponse) settings.getSuccessData() : null);
    }

    // Bits of mask select which arguments fall back to their defaults.
    public static void requestProductsDefault(ProductsHistoryViewModel viewModel, String query, List filters, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            query = null;
        }
        if ((mask & 2) != 0) {
            filters = null;
        }
        viewModel.requestProducts(query, filters);
    }

    public void submitPagingDataTo(MutableLiveData target, androidx.paging.CombinedLoadStates pagingData) {
        this.pagingDelegate.publishLoadState(target, pagingData);
    }

    /**
     * Routes Paging load states into pagingDataLiveData, which getPagingData exposes.
     */
    public final void postPagingData(androidx.paging.CombinedLoadStates pagingData) {
        submitPagingDataTo(this.pagingDataLiveData, pagingData);
    }

    public final String getQuery() {
        return this.query;
    }

    public final MutableLiveData<Event<Unit>> getClearTrigger() {
        return this.clearTrigger;
    }

    public final void loadProducts() {
        // The lambda defers createProductsFlow, so settings are read when the delegate invokes the
        // supplier, not at this call.
        loadInto(this.productsLiveData, () -> createProductsFlow(this));
    }

    public final MutableLiveData<LoadState<Object>> getPagingData() {
        return this.pagingDataLiveData;
    }

    public final MutableLiveData<Event<String>> getQueryLiveData() {
        return this.queryLiveData;
    }

    public final MutableLiveData<PagingData<ProductLight>> getProductsLiveData() {
        return this.productsLiveData;
    }

    public final MutableLiveData<LoadState<CatalogSettingsResponse>> getCatalogSettings() {
        return this.catalogSettingsLiveData;
    }

    public final void requestProducts(String query, List filters) {
        // The repository takes filters before query, the reverse of this method's parameter order.
        Single request = this.ordersRepository.getPurchaseHistorySettings(filters, query);
        // Each call replaces productsTask with a new task bound to catalogSettingsLiveData and
        // registers it with trackDisposable.
        this.productsTask = new LifecycleSingleTask(new kotlin.Pair(request, this.catalogSettingsLiveData));
        trackDisposable(this.productsTask);
    }

    public final MutableLiveData<Event<Unit>> getRefreshTrigger() {
        return this.refreshTrigger;
    }

    public final MutableLiveData<Event<ProductLight>> getSelectedProduct() {
        return this.selectedProductLiveData;
    }

    public Job loadInto(MutableLiveData target, Function0 source) {
        return this.pagingDelegate.launchPagingData(target, source);
    }

    public final void resetProducts() {
        // Clear and refresh events carry no payload, so null is passed as the event value.
        fireOneShotEvent(this.clearTrigger, null);
    }

    public final void setCatalogSettings(CatalogSettingsResponse catalogSettingsResponse) {
        // Wraps the response as a success state; setValue must be called on the main thread.
        this.catalogSettingsLiveData.setValue(LoadState.Factory.success(catalogSettingsResponse));
    }

    public final void postQuery(String query) {
        // The search text travels as a one-shot event; getQuery still returns whatever setQuery
        // stored.
        fireOneShotEvent(this.queryLiveData, query);
    }

    public final void refresh() {
        fireOneShotEvent(this.refreshTrigger, null);
    }

    public final void selectProduct(ProductLight product) {
        fireOneShotEvent(this.selectedProductLiveData, product);
    }

    public final void setQuery(String query) {
        this.query = query;
    }
}
