/*
 * Feeds a positional paged list of catalog entries: items built from settings (an article button
 * and category tiles), a header or empty-catalog stub, then pages of products fetched from the
 * repository. loadInitial replays stored items, shows only the settings items, or fetches the
 * first page; later pages come through loadRange. Both paths go into loadPage, which keeps one
 * request running at a time and hands each response to handlePageResult for wrapping and the
 * last-page check. loadedCount links the two by turning list positions into server offsets.
 */
package app.catalog.paging;

import androidx.paging.PositionalDataSource;
import io.reactivex.Single;

import app.mvvm.RxSchedulersKt;

import catalog.list.CatalogSourceBase;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory;
import ru.cynetro.vseinstrumenti.data.model.SimpleCategoryKt;
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.base.RequestState;
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper;

import kotlin.jvm.functions.Function1;

public final class CatalogListSource extends CatalogSourceBase {
    /**
     * Sent with every consumables request, alongside the request object.
     */
    private final String authToken;
    private final String categoryId;
    private final RemoteConfigManager remoteConfig;
    private final CatalogRepository categoryRepository;
    // Number of non-data items (headers, stubs) placed before the loaded data.
    private int loadedCount;

    public CatalogListSource(
            CatalogRepository categoryRepository,
            String authToken,
            String categoryId,
            RemoteConfigManager remoteConfig
    ) {
        this.categoryRepository = categoryRepository;
        this.authToken = authToken;
        this.categoryId = categoryId;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Builds the leading items from getSettings: an optional article button, then one grid entry
     * per category. Null settings give a null article id and an empty category list, so the result
     * can be empty, which sends loadInitial to the network.
     */
    private List buildInitialItems() {
        List result = new ArrayList();
        ChildCategoryWrapper.Factory factory = ChildCategoryWrapper.Factory;
        CatalogSettingsResponse settingsResponse = getSettings();
        ChildCategoryWrapper articleButton =
                factory.createArticleButton(settingsResponse != null ? settingsResponse.getArticleId() : null);
        // A null button from the factory is skipped, and the category tiles then come first.
        if (articleButton != null) {
            result.add(articleButton);
        }
        CatalogSettingsResponse settingsResponse1 = getSettings();
        List<SimpleCategory> simpleCategories = settingsResponse1 != null ? settingsResponse1.getCategories() : null;
        List categories = null;
        if (simpleCategories != null) {
            categories = SimpleCategoryKt.toCategory(simpleCategories);
        }
        if (categories == null) {
            categories = CollectionsKt.emptyList();
        }
        result.addAll(factory.createGridCategories(categories));
        return result;
    }

    /**
     * Remote-config value sent as the request's fourth field.
     */
    private Long getLastUpdateTime() {
        return remoteConfig.getRecyclingBestPricesOrZero();
    }

    /**
     * The first argument is used as handlePageResult's limit and the second as its offset, where 0
     * marks the first page. Both go into the request in that order. Callers pass load size first
     * and start position second, so loadInitial with requestedLoadSize 30 calls loadPage(30, 0).
     */
    private void loadPage(final int pageIndex, final int pageSize, final Function1 callback) {
        GetConsumablesRequest request = new GetConsumablesRequest(
                categoryId,
                pageIndex,
                pageSize,
                getLastUpdateTime()
        );
        // Cancels any earlier request that is still running, so only the newest page's response
        // reaches a callback.
        io.reactivex.disposables.Disposable disposable = getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        // The flag is true only for the request at offset 0.
        Single single = applyRequestState(
                categoryRepository.getConsumablesInfo(authToken, request)
                        .compose(RxSchedulersKt.ioMainObservable()),
                pageSize == 0
        );
        Function1 onSuccess = result -> handlePageResult(this, pageSize, callback, pageIndex, (List) result);
        // On error the paging callback is never called; the failure is only printed.
        Function1 onError = error -> logError((Throwable) error);
        setDisposable(single.subscribe(
                result -> onSuccess.invoke(result),
                error -> onError.invoke(error)
        ));
        // Keeps a closure that repeats this exact call with the same size, offset and callback.
        setSource(() -> loadPage(pageIndex, pageSize, callback));
    }

    /**
     * Wraps the raw products, appends them to getLoadedProducts and delivers them. Only the
     * offset-0 page gets leading items, and each one raises loadedCount so that later range
     * offsets skip it. Example: the first page returns no products and the settings have no
     * categories, so the redirect header (when non-null) and the empty stub are added, loadedCount
     * rises by 2, and the callback gets both.
     */
    private static Unit handlePageResult(CatalogListSource source, int offset, Function1 callback, int limit, List items) {
        ChildCategoryWrapper.Factory factory = ChildCategoryWrapper.Factory;
        List wrappedItems = factory.createProducts(items);
        source.getLoadedProducts().addAll(wrappedItems);
        if (offset == 0) {
            List result = new ArrayList();
            Collection wrappedCollection = (Collection) wrappedItems;
            boolean empty = wrappedCollection.isEmpty();
            boolean hasItems = !empty;
            if (empty) {
                CatalogSettingsResponse settingsResponse = source.getSettings();
                Collection categories = settingsResponse != null ? settingsResponse.getCategories() : null;
                // With no products but some categories present, only the redirect header is added,
                // without the empty-catalog stub.
                if (categories != null && !categories.isEmpty()) {
                    ChildCategoryWrapper header = source.buildRedirectHeader();
                    if (header != null) {
                        result.add(header);
                        source.loadedCount++;
                    }
                } else {
                    ChildCategoryWrapper header = source.buildRedirectHeader();
                    if (header != null) {
                        result.add(header);
                        source.loadedCount++;
                    }
                    result.add(factory.createEmptyCatalog());
                    source.loadedCount++;
                }
            } else {
                // hasItems is always true on this branch.
                ChildCategoryWrapper header = source.buildSortHeader(hasItems);
                if (header != null) {
                    result.add(header);
                    source.loadedCount++;
                }
            }
            result.addAll(wrappedCollection);
            callback.invoke(result);
        } else {
            // Later pages are passed on as they are, with no leading items.
            callback.invoke(wrappedItems);
        }
        // A page shorter than requested is the last one.
        if (items.size() < limit) {
            // The raw response size is compared with limit: with limit 20 and 13 items returned,
            // this runs.
            source.onLastPageLoaded();
        }
        return Unit.INSTANCE;
    }

    private static Unit logError(Throwable error) {
        error.printStackTrace();
        return Unit.INSTANCE;
    }

    /**
     * The position passed is initialItems.size(). It is 0 on the one path that reaches this,
     * because loadInitial fetches only when the initial items are empty.
     */
    private static Unit notifyLoaded(PositionalDataSource.LoadInitialCallback callback, List initialItems, List items) {
        callback.onResult(items, initialItems.size());
        return Unit.INSTANCE;
    }

    private static Unit notifyLoadedPage(PositionalDataSource.LoadRangeCallback callback, List items) {
        callback.onResult(items);
        return Unit.INSTANCE;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback callback) {
        List initialItems = buildInitialItems();
        loadedCount = initialItems.size();
        List sourceItems = getSourceItems();
        if (sourceItems != null && !sourceItems.isEmpty()) {
            onLoaded(sourceItems, callback);
            return;
        }
        // Settings items alone fill the initial load and no request is made. The first loadRange
        // then starts at position loadedCount, which gives offset 0, so that page gets the leading
        // header.
        if (!initialItems.isEmpty()) {
            callback.onResult(initialItems, 0);
            getState().postValue(new RequestStateWrapper(RequestState.START, null, null));
            return;
        }
        // requestedLoadSize goes first as the limit, with offset 0.
        loadPage(params.requestedLoadSize, 0, result -> notifyLoaded(callback, initialItems, (List) result));
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback callback) {
        // Items placed before the data are subtracted. With loadedCount 4 and params.startPosition 24, the
        // request gets 20.
        loadPage(params.loadSize, params.startPosition - loadedCount, result -> notifyLoadedPage(callback, (List) result));
    }
}
