package ru.cynetro.vseinstrumenti.ui.productshistory;

import H8.o_2;

import java.util.List;

import kotlinx.coroutines.u0_2;

import ru.cynetro.vseinstrumenti.data.model.ProductLight;
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse;
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

import androidx.lifecycle.C_2;

import app.extensions.RequestExtensions;
import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

import v9.a_2;

/**
 * The product list depends on catalog settings. requestProducts fills catalogSettingsLiveData, and
 * loadProducts builds its flow from whatever settings are stored when that flow is created.
 */
public final class ProductsHistoryViewModel extends BaseViewModel {
    private final C_2 catalogSettingsLiveData;
    private LifecycleSingleTask productsTask;
    private final C_2 productsLiveData;
    private final C_2 pagingDataLiveData;
    private final C_2 queryLiveData;
    private String query;
    private final OrdersRepository ordersRepository;
    private final C_2 clearTrigger;
    private final PagingViewModelDelegate pagingDelegate;
    private final C_2 refreshTrigger;
    private final C_2 selectedProductLiveData;

    public ProductsHistoryViewModel(OrdersRepository ordersRepository, PagingViewModelDelegate pagingDelegate) {
        this.ordersRepository = ordersRepository;
        this.pagingDelegate = pagingDelegate;
        this.queryLiveData = new C_2();
        this.selectedProductLiveData = new C_2();
        this.refreshTrigger = new C_2();
        this.clearTrigger = new C_2();
        this.catalogSettingsLiveData = new C_2();
        this.productsLiveData = new C_2();
        this.pagingDataLiveData = new C_2();
    }

    // Builds the products flow for the currently stored catalog settings.
    private static kotlinx.coroutines.flow.c_2 createProductsFlow(ProductsHistoryViewModel viewModel) {
        OrdersRepository ordersRepository = viewModel.ordersRepository;
        // Before any settings arrive the value is null, and the repository is then called with
        // null settings.
        LoadState settings = (LoadState) viewModel.catalogSettingsLiveData.f();
        return ordersRepository.getPurchaseHistoryProducts(settings != null ? (CatalogSettingsResponse) settings.getData() : null);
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

    public void submitPagingDataTo(C_2 target, androidx.paging.d_2 pagingData) {
        this.pagingDelegate.publishLoadState(target, pagingData);
    }

    public final void postPagingData(androidx.paging.d_2 pagingData) {
        submitPagingDataTo(this.pagingDataLiveData, pagingData);
    }

    public final String getQuery() {
        return this.query;
    }

    public final C_2 getClearTrigger() {
        return this.clearTrigger;
    }

    public final void loadProducts() {
        // The settings are read when the lambda runs, not when loadProducts is called.
        loadInto(this.productsLiveData, () -> createProductsFlow(this));
    }

    public final C_2 getPagingData() {
        return this.pagingDataLiveData;
    }

    public final C_2 getQueryLiveData() {
        return this.queryLiveData;
    }

    public final C_2 getProductsLiveData() {
        return this.productsLiveData;
    }

    public final C_2 getCatalogSettings() {
        return this.catalogSettingsLiveData;
    }

    public final void requestProducts(String query, List filters) {
        o_2 request = this.ordersRepository.getPurchaseHistorySettings(filters, query);
        // Each call replaces productsTask with a new task bound to catalogSettingsLiveData and
        // registers it with trackMaybeDisposable.
        this.productsTask = new LifecycleSingleTask(RequestExtensions.bindTo(request, this.catalogSettingsLiveData));
        trackMaybeDisposable(this.productsTask);
    }

    public final C_2 getRefreshTrigger() {
        return this.refreshTrigger;
    }

    public final C_2 getSelectedProduct() {
        return this.selectedProductLiveData;
    }

    public u0_2 loadInto(C_2 target, a_2 source) {
        return this.pagingDelegate.launchPagingData(target, source);
    }

    public final void resetProducts() {
        BaseViewModel.fireOneShotEventDefault(this, this.clearTrigger, null, 2, null);
    }

    public final void setCatalogSettings(CatalogSettingsResponse catalogSettingsResponse) {
        // Wraps the settings as a successful LoadState, the same form createProductsFlow unwraps
        // with getData.
        this.catalogSettingsLiveData.q(LoadState.Companion.success(catalogSettingsResponse));
    }

    public final void postQuery(String query) {
        // The query goes out as a one-shot event; getQuery and setQuery hold the current value
        // separately and are not updated here.
        fireOneShotEvent(this.queryLiveData, query);
    }

    public final void refresh() {
        BaseViewModel.fireOneShotEventDefault(this, this.refreshTrigger, null, 2, null);
    }

    public final void selectProduct(ProductLight product) {
        fireOneShotEvent(this.selectedProductLiveData, product);
    }

    public final void setQuery(String str) {
        this.query = str;
    }
}
