/*
 * Holds the state of the rubricator screen. Three LiveData holders receive load states for
 * subcategories, root sale categories and product blocks; each is filled by pairing a repository
 * Single with its holder in a LifecycleSingleTask handed to trackDisposable. User actions become
 * one-shot Event values through fireOneShotEvent: category clicks are split by whether they carry
 * a redirect, and each products block is reported at most once. refresh reloads subcategories and,
 * when the id is null, also product blocks and root categories. scrollPosition and firstLoad are
 * plain fields that the view reads and writes back.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import java.util.HashSet;

import ru.cynetro.vseinstrumenti.data.model.Product;
import ru.cynetro.vseinstrumenti.data.model.ProductBlocks;
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock;
import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorSalesResponse;
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory;
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository;
import ru.cynetro.vseinstrumenti.data.repo.RubricatorRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

public final class RubricatorViewModel extends BaseViewModel {
    private final RubricatorRepository repository;
    private final RecommendationRepository categoriesRepository;

    /**
     * Each holder receives the LoadState of its own request, so separate views can watch each
     * load.
     */
    private final MutableLiveData<LoadState<RubricatorResponse>> searchResults = new MutableLiveData<>();
    private final MutableLiveData<LoadState<RubricatorSalesResponse>> rootCategories = new MutableLiveData<>();
    private final MutableLiveData<LoadState<ProductBlocks>> makes = new MutableLiveData<>();

    /**
     * This value is only stored and returned; nothing in this class resets it, refresh included.
     */
    private int scrollPosition;

    private final MutableLiveData<Event<SimpleCategory>> redirectCategoryEvents = new MutableLiveData<>();
    private final MutableLiveData<Event<SimpleCategory>> categoryEvents = new MutableLiveData<>();
    private final MutableLiveData<Event<Redirect>> loadingEvents = new MutableLiveData<>();

    /**
     * This flag starts true and goes back to true on every refresh; only setFirstLoad can clear
     * it.
     */
    private boolean firstLoad = true;
    /**
     * This field holds the most recent category-tracking task. A later loadCategory replaces the
     * reference, but the earlier task stays registered with trackDisposable.
     */
    private LifecycleSingleTask currentLoad;

    private final MutableLiveData<Event<Object>> refreshEvents = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> openEvents = new MutableLiveData<>();

    private final MutableLiveData<Event<ProductsBlock>> productsBlockEvents = new MutableLiveData<>();
    // ids of product blocks already reported, so each block is emitted once
    private HashSet shownBlockIds = new HashSet();

    // One-shot requests the catalog tab (NewRubricatorFragment) observes: an error to show, the cart to open, a
    // product to offer as a pack. Nothing in this model posts them (no producer exists in the tree).
    private final MutableLiveData<Event<Throwable>> errorEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> cartEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Product>> packingEvent = new MutableLiveData<>();

    public RubricatorViewModel(RubricatorRepository repository, RecommendationRepository categoriesRepository) {
        this.repository = repository;
        this.categoriesRepository = categoriesRepository;
    }

    public final MutableLiveData<Event<Throwable>> getErrorEvent() {
        return errorEvent;
    }

    public final MutableLiveData<Event<Object>> getCartEvent() {
        return cartEvent;
    }

    public final MutableLiveData<Event<Product>> getPackingEvent() {
        return packingEvent;
    }

    public final MutableLiveData<Event<Object>> getRefreshEvents() {
        return this.refreshEvents;
    }

    public final MutableLiveData<Event<Object>> getOpenEvents() {
        return this.openEvents;
    }

    public final MutableLiveData<Event<SimpleCategory>> getRedirectCategoryEvents() {
        return this.redirectCategoryEvents;
    }

    public final MutableLiveData<Event<ProductsBlock>> getProductsBlockEvents() {
        return this.productsBlockEvents;
    }

    public final MutableLiveData<Event<SimpleCategory>> getCategoryEvents() {
        return this.categoryEvents;
    }

    /**
     * Each load is passed to trackDisposable together with the holder that receives its
     * result.
     */
    public final void loadMakes() {
        trackDisposable(new LifecycleSingleTask(new kotlin.Pair(repository.loadProductBlocks(), makes)));
    }

    public final MutableLiveData<LoadState<ProductBlocks>> getMakes() {
        return makes;
    }

    public final void loadSubcategories(String currentCategory) {
        // The category id goes straight to the repository; refresh passes null for the top level.
        trackDisposable(new LifecycleSingleTask(new kotlin.Pair(repository.loadRubricator(currentCategory), searchResults)));
    }

    public final MutableLiveData<LoadState<RubricatorResponse>> getSearchResults() {
        return searchResults;
    }

    public final void loadRootCategories() {
        trackDisposable(new LifecycleSingleTask(new kotlin.Pair(repository.loadRubricatorSales(), rootCategories)));
    }

    public final MutableLiveData<LoadState<RubricatorSalesResponse>> getRootCategories() {
        return rootCategories;
    }

    public final int getScrollPosition() {
        return scrollPosition;
    }

    public final MutableLiveData<Event<Redirect>> getLoadingEvents() {
        return loadingEvents;
    }

    public final void onProductsBlockShown(ProductsBlock block) {
        // The first call for a block adds its id and emits the block. Any later call with a block
        // whose id is already in the set does nothing, whatever the block's other contents.
        if (!shownBlockIds.contains(block.getId())) {
            shownBlockIds.add(block.getId());
            fireOneShotEvent(productsBlockEvents, block);
        }
    }

    public final void emitRefreshEvent() {
        // The event carries a null payload, so observers can only react to its arrival.
        fireOneShotEvent(refreshEvents, null);
    }

    public final void emitOpenEvent() {
        fireOneShotEvent(openEvents, null);
    }

    public final void refresh(String categoryId) {
        // Setting firstLoad before loading lets observers treat the incoming results as a first
        // load again.
        firstLoad = true;
        loadSubcategories(categoryId);
        // For example, refresh(null) starts three loads: subcategories, product blocks and root
        // categories. refresh with a non-null id reloads only the subcategories of that category.
        if (categoryId == null) {
            loadMakes();
            loadRootCategories();
        }
    }

    public final boolean isFirstLoad() {
        return firstLoad;
    }

    public final void loadCategory(String categoryId) {
        // The request's result goes into a new MutableLiveData that no getter exposes, so only the
        // side effect of the call reaches outside this model.
        currentLoad = new LifecycleSingleTask(new kotlin.Pair((io.reactivex.Single) categoriesRepository.trackViewRecommendation(categoryId, null), new MutableLiveData()));
        trackDisposable(currentLoad);
    }

    public final void onCategoryClicked(SimpleCategory category) {
        // Each click posts to exactly one stream: categories with a redirect go to
        // redirectCategoryEvents and all others go to categoryEvents.
        if (category.getRedirect() != null) {
            fireOneShotEvent(redirectCategoryEvents, category);
        } else {
            fireOneShotEvent(categoryEvents, category);
        }
    }

    public final void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}
