/*
 * Loads work-type categories and their child categories from CatalogRepository and exposes them as
 * LiveData for fragments to observe, along with the chosen category, child category and
 * manufacturer. Each load builds a Single and attaches a side effect that posts the raw response
 * as an Event. It then pairs the Single with a LoadState LiveData in a LifecycleSingleTask and
 * passes that task to trackDisposable. Selections and the clear request are sent through
 * fireOneShotEvent.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import app.mvvm.LifecycleSingleTask;

import ru.cynetro.vseinstrumenti.data.model.Category;
import ru.cynetro.vseinstrumenti.data.model.Manufacturer;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeCategoriesResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeChildCategoriesResponse;
import app.mvvm.LoadState;

/**
 * Holds categories, child categories and the current selections.
 */
public final class WorkTypeCategoriesViewModel extends BaseViewModel {
    private final CatalogRepository catalogRepository;

    public WorkTypeCategoriesViewModel(CatalogRepository catalogRepository) {
        this.catalogRepository = catalogRepository;
    }

    /**
     * Receives load states for the categories request through the LifecycleSingleTask built in
     * loadCategories.
     */
    private final MutableLiveData<LoadState<WorkTypeCategoriesResponse>> categories = new MutableLiveData<>();

    /**
     * Gets the raw categories response, wrapped in Event, from the doOnSuccess step, apart from
     * the LoadState stream.
     */
    private final MutableLiveData<Event<WorkTypeCategoriesResponse>> categoriesResponse = new MutableLiveData<>();

    private final MutableLiveData<Event<Category>> selectedCategory = new MutableLiveData<>();

    public final MutableLiveData<LoadState<WorkTypeCategoriesResponse>> getCategories() {
        return this.categories;
    }

    public final MutableLiveData<Event<WorkTypeCategoriesResponse>> getCategoriesResponse() {
        return this.categoriesResponse;
    }

    public final MutableLiveData<Event<Category>> getSelectedCategory() {
        return this.selectedCategory;
    }

    private LifecycleSingleTask categoriesSubscription;

    public final void loadCategories(String searchText) {
        // doOnSuccess runs before the success reaches the task. postValue lets the callback post
        // from whatever thread the Single emits on.
        io.reactivex.Single result = this.catalogRepository.getWorkTypeCategories(searchText).doOnSuccess(response -> this.getCategoriesResponse().postValue(new Event(response)));
        // Each call overwrites this field, so it refers only to the most recent categories load.
        this.categoriesSubscription = new LifecycleSingleTask(new kotlin.Pair(result, this.categories));
        this.trackDisposable(this.categoriesSubscription);
    }

    private final MutableLiveData<LoadState<WorkTypeChildCategoriesResponse>> childCategories = new MutableLiveData<>();

    private final MutableLiveData<Event<WorkTypeChildCategoriesResponse>> childCategoriesResponse = new MutableLiveData<>();

    private final MutableLiveData<Event<Category>> selectedChildCategory = new MutableLiveData<>();

    public final MutableLiveData<LoadState<WorkTypeChildCategoriesResponse>> getChildCategories() {
        return this.childCategories;
    }

    public final MutableLiveData<Event<WorkTypeChildCategoriesResponse>> getChildCategoriesResponse() {
        return this.childCategoriesResponse;
    }

    public final MutableLiveData<Event<Category>> getSelectedChildCategory() {
        return this.selectedChildCategory;
    }

    private LifecycleSingleTask childCategoriesSubscription;

    public final void loadChildCategories(String categoryId, String selectedManufacturerId) {
        // Same pipeline as loadCategories, with the manufacturer id passed to the repository and
        // results going to the child-category LiveData.
        io.reactivex.Single result = this.catalogRepository.getWorkTypeChildCategories(categoryId, selectedManufacturerId).doOnSuccess(response -> this.getChildCategoriesResponse().postValue(new Event(response)));
        this.childCategoriesSubscription = new LifecycleSingleTask(new kotlin.Pair(result, childCategories));
        this.trackDisposable(this.childCategoriesSubscription);
    }

    private final MutableLiveData<Event<Manufacturer>> selectedManufacturer = new MutableLiveData<>();

    public final MutableLiveData<Event<Manufacturer>> getSelectedManufacturer() {
        return this.selectedManufacturer;
    }

    /**
     * Typed Event<Object> because clearing has no payload; clearSelection fires it with null.
     */
    private final MutableLiveData<Event<Object>> clearSelectionTrigger = new MutableLiveData<>();

    public final MutableLiveData<Event<Object>> getClearSelection() {
        return this.clearSelectionTrigger;
    }

    /**
     * The three select methods only fire one-shot events; none of them changes the loaded
     * categories.
     */
    public final void selectCategory(Category category) {
        this.fireOneShotEvent(this.selectedCategory, category);
    }

    public final void selectChildCategory(Category category) {
        this.fireOneShotEvent(this.selectedChildCategory, category);
    }

    public final void selectManufacturer(Manufacturer manufacturer) {
        this.fireOneShotEvent(this.selectedManufacturer, manufacturer);
    }

    public final void clearSelection() {
        // fires the event with the default value of the second parameter
        fireOneShotEvent(this.clearSelectionTrigger, null);
    }
}
