/*
 * Supplies a paged catalog list: the first load shows header items (search title, article button,
 * category grid), and range loads fetch products from the repository by limit and offset.
 * loadInitial does one of three things: it hands preset source items to onLoaded, delivers the
 * built headers, or requests the first product page. loadRange turns list positions into product
 * offsets by subtracting shownCount. requestProducts keeps one live subscription and sends results
 * to handleProducts, which puts sort, redirect or empty-catalog rows before the first page and
 * counts them in shownCount; a page shorter than the limit ends paging.
 */
package app.catalog.list;

import androidx.paging.PositionalDataSource;
import io.reactivex.Single;

import catalog.list.CatalogSourceBase;

import android.content.Context;

import app.mvvm.RxSchedulersKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.SimpleCategoryKt;
import ru.cynetro.vseinstrumenti.data.remote.request.GetProductsRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.base.RequestState;
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper;
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper;

import kotlin.jvm.functions.Function1;

public final class CatalogPageDataSource
        extends CatalogSourceBase {

    private final CatalogRepository repository;

    /**
     * Only a non-empty value adds the search title header; it is not placed in the product
     * request.
     */
    private final String searchQuery;

    private final String categoryId;

    private final String sortOrder;

    private final Context context;

    // Number of header items placed before the products; range loads are offset by it.
    private int shownCount;

    public CatalogPageDataSource(
            CatalogRepository repository,
            String categoryId,
            String sortOrder,
            String searchQuery,
            Context context) {
        super();
        this.repository = repository;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.searchQuery = searchQuery;
        this.context = context;
    }

    /**
     * Builds headers in the fixed order search title, article button, category grid; each part is
     * skipped when its data is missing, so the result may be empty. Settings are read again for
     * each part rather than held in a local.
     */
    private List<ChildCategoryWrapper> buildHeaderItems() {
        List<ChildCategoryWrapper> items = new ArrayList<ChildCategoryWrapper>();
        String query = searchQuery;
        // The title is still added when settings or their total are missing; headerTitle then
        // stays null.
        if (query != null && query.length() != 0) {
            CatalogSettingsResponse catalogSettingsResponse = getSettings();
            String headerTitle = null;
            Number n = catalogSettingsResponse != null ? (Number) catalogSettingsResponse.getTotal() : null;
            if (n != null) {
                int count = n.intValue();
                // The total both picks the plural form and fills the format argument, so a total
                // of 5 gives the resource's form for five with 5 inserted.
                String category = context.getResources().getQuantityString(R.plurals.description_search_result, count, new Object[]{count});
                headerTitle = category;
            }
            items.add(ChildCategoryWrapper.Factory.createTitle(searchQuery, headerTitle, null));
        }
        CatalogSettingsResponse catalogSettingsResponse = getSettings();
        CharSequence articleId = catalogSettingsResponse != null ? catalogSettingsResponse.getArticleId() : null;
        if (articleId != null && articleId.length() != 0) {
            CatalogSettingsResponse articleSettings = getSettings();
            ChildCategoryWrapper articleButton = ChildCategoryWrapper.Factory.createArticleButton(articleSettings != null ? articleSettings.getArticleId() : null);
            // The factory may return null, and then no button is added.
            if (articleButton != null) {
                items.add(articleButton);
            }
        }
        CatalogSettingsResponse catalogSettingsResponse2 = getSettings();
        List categories = catalogSettingsResponse2 != null ? (List) catalogSettingsResponse2.getCategories() : null;
        Collection collection = categories instanceof Collection ? (Collection) categories : null;
        // An empty category list is treated like a missing one, so no empty grid is added.
        List list = (collection != null && collection.isEmpty()) ? null : categories;
        if (list != null) {
            List catsLi = SimpleCategoryKt.toCategory(list);
            items.addAll((Collection) ChildCategoryWrapper.Factory.createGridCategories(catsLi));
        }
        return items;
    }

    /**
     * Builds a request carrying only categoryId, sortOrder, limit and offset, runs it through the
     * io-to-main schedulers, and passes the product list to handleProducts together with deliver,
     * which forwards to the paging callback.
     */
    private void requestProducts(final int limit, final int offset, final Function1 deliver) {
        GetProductsRequest request = new GetProductsRequest(
                categoryId,
                sortOrder,
                null,
                null,
                null,
                null,
                limit,
                offset,
                null,
                null,
                null,
                null,
                null,
                null
        );
        // Disposing the previous subscription first means an earlier request still in flight never
        // delivers; only the newest load reaches its callback.
        io.reactivex.disposables.Disposable prev = getDisposable();
        if (prev != null) {
            prev.dispose();
        }
        // The second argument tells the base class whether this is the first page, that is offset
        // 0.
        Single single = applyRequestState(repository
                .getHitsProductsInfo(request)
                .compose(
                        RxSchedulersKt.ioMainObservable()
                ), offset == 0);
        Function1 onProducts = products -> handleProducts(limit, offset, deliver, (List) products);
        io.reactivex.functions.Consumer onSuccess = it -> invokeOnSuccess(onProducts, it);
        // On error the stack trace is printed and deliver is not invoked, so the paging callback
        // gets no result for that load.
        Function1 onError = error -> logError((Throwable) error);
        setDisposable(single.subscribe(onSuccess, it -> invokeOnError(onError, it)));
    }

    /**
     * Positions count header rows but product offsets do not, so shownCount is subtracted: with 4
     * header rows, startPosition 24 and loadSize 20, the request asks for 20 products at offset
     * 20.
     */
    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, final PositionalDataSource.LoadRangeCallback callback) {
        int first = params.startPosition;
        int pageSize = params.loadSize;
        int offset = first - shownCount;
        requestProducts(pageSize, offset, products -> deliverRange(callback, (List) products));
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, final PositionalDataSource.LoadInitialCallback callback) {
        // Cleared first so the accumulated list holds only pages from this load onward.
        getLoadedProducts().clear();
        List<ChildCategoryWrapper> items = getSourceItems();
        // The double negation reduces to this: headers are built only when getSourceItems() is
        // null or empty; otherwise the preset items go to onLoaded.
        if (!(!(items == null || items.isEmpty()))) {
            List<ChildCategoryWrapper> items1 = buildHeaderItems();
            // shownCount is reset here from the built headers; handleProducts later adds any
            // first-page rows to it.
            shownCount = items1.size();
            if (!((Collection<?>) items1).isEmpty()) {
                // Only headers are delivered at position 0 and no products are requested here;
                // products are left to loadRange, whose offset 0 maps to position shownCount.
                callback.onResult(items1, 0);
                getState().postValue(new RequestStateWrapper(RequestState.START, null, null));
                return;
            }
            // With no headers, the first product page is requested at offset 0, so handleProducts
            // adds its first-page rows and everything is delivered at position 0.
            requestProducts(params.requestedLoadSize, 0, products -> deliverInitial(callback, (List) products));
            return;
        }
        onLoaded(items, callback);
    }

    /**
     * prepareItems gets true when fewer products than limit came back, for example 13 products
     * with a limit of 20.
     */
    private Unit handleProducts(final int limit, final int offset, Function1 deliver, List products) {
        List models = prepareItems(context, ChildCategoryWrapper.Factory.createProducts(products), products.size() < limit);
        boolean isFirstPage = offset == 0;
        List productWrappers = models;
        saveProductsToStorage(productWrappers);
        // Header rows are added only for offset 0; later pages pass through unchanged.
        if (isFirstPage) {
            List toSend = new ArrayList();
            boolean hasProducts = !productWrappers.isEmpty();
            // Empty first page: when settings list categories, only a redirect header is shown;
            // without categories, a redirect header if one is built plus an empty-catalog item.
            // Each added row increments shownCount so later loadRange offsets stay aligned.
            if (!hasProducts) {
                CatalogSettingsResponse cachedSettings = getSettings();
                List categories = cachedSettings != null ? (List) cachedSettings.getCategories() : null;
                Collection collection = categories instanceof Collection ? (Collection) categories : null;
                if (collection != null && !collection.isEmpty()) {
                    ChildCategoryWrapper childCategoryWrapper = buildRedirectHeader();
                    if (childCategoryWrapper != null) {
                        toSend.add(childCategoryWrapper);
                        shownCount++;
                    }
                } else {
                    ChildCategoryWrapper childCategoryWrapper2 = buildRedirectHeader();
                    if (childCategoryWrapper2 != null) {
                        toSend.add(childCategoryWrapper2);
                        shownCount++;
                    }
                    toSend.add(ChildCategoryWrapper.Factory.createEmptyCatalog());
                    shownCount++;
                }
            } else {
                // With products, a sort header goes in front if buildSortHeader returns one.
                ChildCategoryWrapper childCategoryWrapper3 = buildSortHeader(hasProducts);
                if (childCategoryWrapper3 != null) {
                    toSend.add(childCategoryWrapper3);
                    shownCount++;
                }
            }
            toSend.addAll(productWrappers);
            deliver.invoke(toSend);
        } else {
            deliver.invoke(productWrappers);
        }
        // Only models is added, so header rows from toSend never enter the loaded products.
        getLoadedProducts().addAll(models);
        // Uses the prepared list's size; a page of 13 against a limit of 20 calls
        // onLastPageLoaded.
        if (models.size() < limit) {
            onLastPageLoaded();
        }
        return Unit.INSTANCE;
    }

    private static void invokeOnSuccess(Function1 handler, Object value) {
        handler.invoke(value);
    }

    /**
     * Errors are only printed; returning Unit fits the Function1 shape.
     */
    private static Unit logError(Throwable e) {
        e.printStackTrace();
        return Unit.INSTANCE;
    }

    private static void invokeOnError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static Unit deliverInitial(PositionalDataSource.LoadInitialCallback callback, List items) {
        callback.onResult(items, 0);
        return Unit.INSTANCE;
    }

    private static Unit deliverRange(PositionalDataSource.LoadRangeCallback callback, List items) {
        callback.onResult(items);
        return Unit.INSTANCE;
    }
}
