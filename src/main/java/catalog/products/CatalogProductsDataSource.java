/*
 * Supplies a paged catalog list that mixes header rows with product rows fetched from the
 * repository. The first load takes one of three paths: it reuses items the base source already
 * holds, it shows header rows built from the settings (search title, article button, category
 * grid), or it fetches the first product page and puts sort, redirect or empty-state rows in front
 * of it. headerItemCount records how many list positions are headers, and range loads subtract it
 * to turn a list position into a server skip offset. Starting a new product request disposes the
 * previous subscription, so only one request delivers at a time.
 */
package catalog.products;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import androidx.paging.PositionalDataSource;

import catalog.list.CatalogSourceBase;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.SimpleCategory;
import ru.cynetro.vseinstrumenti.data.model.SimpleCategoryKt;
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.base.RequestState;
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import app.mvvm.RxSchedulersKt;

public final class CatalogProductsDataSource extends CatalogSourceBase {
    private final CatalogRepository catalogRepository;
    private final String categoryPath;
    private final String searchQuery;

    /**
     * Number of leading non-product rows. It is set from the locally built header rows, then
     * raised by one for each header row added when the first product page arrives, so loadRange
     * can map list positions to product offsets.
     */
    private int headerItemCount;

    public CatalogProductsDataSource(CatalogRepository catalogRepository, String categoryPath, String searchQuery) {
        this.catalogRepository = catalogRepository;
        this.categoryPath = categoryPath;
        this.searchQuery = searchQuery;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback callback) {

        // Items already held by the base source are delivered without any request.
        List cached = getSourceItems();
        if (cached != null && !cached.isEmpty()) {
            onLoaded(cached, callback);
            return;
        }

        List initialItems = buildInitialItems();
        // Reset here so a fresh load counts headers starting from the rows built locally.
        headerItemCount = initialItems.size();

        // When header rows exist, only those rows are returned, at position 0 with no total count,
        // and no product request is made in this call; the START state is posted to the state
        // holder.
        if (!initialItems.isEmpty()) {
            callback.onResult(initialItems, 0);
            getState().postValue(new RequestStateWrapper(RequestState.START, null, null));
            return;
        }

        // With no headers, the first product page is fetched at offset zero; that result,
        // including any headers added in handleLoadedProducts, goes to the initial callback at
        // position 0.
        loadProducts(params.requestedLoadSize, 0, items -> notifyInitialLoad(callback, (List) items));
    }


    /**
     * Worked example: with two header rows and startPosition 22, products are requested from skip
     * 20.
     */
    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback callback) {
        // Header items occupy positions that are not part of the product list
        loadProducts(
                params.loadSize,
                params.startPosition - headerItemCount,
                items -> notifyRangeLoad(callback, (List) items)
        );
    }
    /**
     * Builds the locally known header rows in display order: the search title when the query is
     * non-empty, an article button when settings carry a non-empty article id and the factory
     * returns one, then grid rows for the settings categories. Missing settings or categories give
     * an empty grid list, so the whole result may be empty.
     */
    private List buildInitialItems() {
        List list = new ArrayList();

        if (searchQuery != null && !searchQuery.isEmpty()) {
            list.add(ChildCategoryWrapper.Factory.createTitle(searchQuery, null, null));
        }
        if (getSettings() != null) {

            boolean hasArticleId = getSettings().getArticleId() != null && getSettings().getArticleId().length() != 0;
            if (hasArticleId) {
                ChildCategoryWrapper articleButton = ChildCategoryWrapper.Factory.createArticleButton(getSettings().getArticleId());
                if (articleButton != null) {
                    list.add(articleButton);
                }
            }
        }

        ChildCategoryWrapper.Factory factory = ChildCategoryWrapper.Factory;
        List categories = getSettings() != null ? getSettings().getCategories() : null;
        List gridCategories = categories != null ? SimpleCategoryKt.toCategory(categories) : null;
        if (gridCategories == null) {
            gridCategories = CollectionsKt.emptyList();
        }
        list.addAll(factory.createGridCategories(gridCategories));

        return list;
    }

    /**
     * Requests one page of products using the current sort type and filters, with limit as the
     * page size and skip as the offset; every other request field is left null. Results reach
     * onResult through handleLoadedProducts, while failures are only printed.
     */
    private void loadProducts(int limit, int skip, Function1 onResult) {
        GetProductsRequest request = new GetProductsRequest(
                null,
                null,
                null,
                null,
                getSettings() != null ? getSettings().getSelectedSortType() : null,
                getSettings() != null ? getSettings().getFilters() : null,
                limit,
                skip,
                null,
                null,
                null,
                null,
                null,
                null
        );

        // Disposing the previous subscription cancels any request still in flight, so its callback
        // never fires and only the latest page request delivers.
        Disposable disposable = getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }

        Single itemsSingle = catalogRepository.getHolidayProductsInfo(categoryPath, request).compose(RxSchedulersKt.ioMainObservable());
        // The flag passed here is true only for the first page, where skip is 0.
        itemsSingle = applyRequestState(itemsSingle, skip == 0);

        Function1 success = items-> handleLoadedProducts(this, skip, onResult, limit, (List) items);
        Consumer onSuccess = item-> deliverItems(success, item);
        Function1 error = throwable-> logError((Throwable) throwable);

        // Errors are routed to logError, so on failure the paging callback is never called.
        setDisposable(itemsSingle.subscribe(onSuccess, item-> deliverResult(error, item)));

        // Keeps a callback that reissues this exact request, with the same limit, skip and
        // handler, for the base class to run later.
        setSource(() -> retryLoadProducts(this, limit, skip, onResult));
    }

    private static final void retryLoadProducts(CatalogProductsDataSource dataSource, int limit, int skip, Function1 onResult) {
        dataSource.loadProducts(limit, skip, onResult);
    }

    /**
     * Wraps the raw items as product rows and saves them to storage. On the first page it adds
     * header rows in front and counts each one in headerItemCount; later pages are passed on
     * unchanged.
     */
    private static final Unit handleLoadedProducts(final CatalogProductsDataSource dataSource, final int skip, Function1 onResult, int limit, List items) {

        List createProducts = ChildCategoryWrapper.Factory.createProducts(items);
        dataSource.saveProductsToStorage(createProducts);

        if (skip == 0) {
            List result = new ArrayList();
            List products = createProducts;
            boolean hasProducts = !products.isEmpty();
            boolean hasHeader = hasProducts;

            if (!hasProducts) {
                List<SimpleCategory> settingsCategories;
                boolean showEmpty;
                CatalogSettingsResponse settings = dataSource.getSettings();
                // True when the settings are missing, their category list is missing, or that list
                // is empty.
                boolean noCategories = (settings == null || (settingsCategories = settings.getCategories()) == null) ? true : settingsCategories.isEmpty();

                if (!noCategories) {
                    showEmpty = false;
                } else {
                    showEmpty = true;
                }

                // When categories exist but no products came back, only a redirect row may be
                // added. With no categories, a redirect row is added if one exists, followed by an
                // empty-catalog row.
                if (!showEmpty) {
                    ChildCategoryWrapper redirect = dataSource.buildRedirectHeader();
                    if (redirect != null) {
                        result.add(redirect);
                        dataSource.headerItemCount = dataSource.headerItemCount + 1;
                    }
                } else {
                    ChildCategoryWrapper redirect = dataSource.buildRedirectHeader();
                    if (redirect != null) {
                        result.add(redirect);
                        dataSource.headerItemCount = dataSource.headerItemCount + 1;
                    }
                    result.add(ChildCategoryWrapper.Factory.createEmptyCatalog());
                    dataSource.headerItemCount = dataSource.headerItemCount + 1;
                }
            } else {
                // hasHeader equals hasProducts, so it is always true in this branch.
                ChildCategoryWrapper sortHeader = dataSource.buildSortHeader(hasHeader);
                if (sortHeader != null) {
                    result.add(sortHeader);
                    dataSource.headerItemCount = dataSource.headerItemCount + 1;
                }
            }

            result.addAll(products);
            onResult.invoke(result);
        } else {
            onResult.invoke(createProducts);
        }

        // A short page marks the end: with limit 20 and 7 items returned, no further ranges are
        // expected. The check uses the raw item count, without the header rows.
        boolean isLastPage = items.size() < limit;
        if (isLastPage) {
            dataSource.onLastPageLoaded();
        }
        return Unit.INSTANCE;
    }

    private static final void deliverItems(Function1 callback, Object items) {
        callback.invoke(items);
    }

    /**
     * Prints the stack trace and returns Unit so the method fits a Kotlin function type.
     */
    private static final Unit logError(Throwable error) {
        error.printStackTrace();
        return Unit.INSTANCE;
    }

    private static final void deliverResult(Function1 callback, Object error) {
        callback.invoke(error);
    }

    private static final Unit notifyInitialLoad(PositionalDataSource.LoadInitialCallback callback, List items) {
        callback.onResult(items, 0);
        return Unit.INSTANCE;
    }

    private static final Unit notifyRangeLoad(PositionalDataSource.LoadRangeCallback callback, List items) {
        callback.onResult(items);
        return Unit.INSTANCE;
    }
}
