package ru.cynetro.vseinstrumenti.ui.worktypecategories;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import app.mvvm.LifecycleSingleTask;

import ru.cynetro.vseinstrumenti.data.model.Category;
import ru.cynetro.vseinstrumenti.data.model.Manufacturer;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

/**
 * Holds categories, child categories and the current selections as raw MutableLiveData, so stored
 * values are not type-checked.
 */
public final class WorkTypeCategoriesViewModel extends BaseViewModel {
    private final CatalogRepository catalogRepository;

    public WorkTypeCategoriesViewModel(CatalogRepository catalogRepository) {
        this.catalogRepository = catalogRepository;
    }

    private final MutableLiveData categories = new MutableLiveData();

    private final MutableLiveData categoriesResponse = new MutableLiveData();

    private final MutableLiveData selectedCategory = new MutableLiveData();

    public final MutableLiveData getCategories() {
        return this.categories;
    }

    public final MutableLiveData getCategoriesResponse() {
        return this.categoriesResponse;
    }

    public final MutableLiveData getSelectedCategory() {
        return this.selectedCategory;
    }

    private LifecycleSingleTask categoriesSubscription;

    public final void loadCategories(String searchText) {
        // Each response is also wrapped in a new Event and handed to categoriesResponse, alongside
        // the categories result.
        io.reactivex.Single result = this.catalogRepository.getWorkTypeCategories(searchText).doOnSuccess(response -> this.getCategoriesResponse().postValue(new Event(response)));
        // Pairs the request with categories. Each call replaces the field, which then refers only
        // to the latest task.
        this.categoriesSubscription = new LifecycleSingleTask(new kotlin.Pair(result, this.categories));
        this.trackDisposable(this.categoriesSubscription);
    }

    private final MutableLiveData childCategories = new MutableLiveData();

    private final MutableLiveData childCategoriesResponse = new MutableLiveData();

    private final MutableLiveData selectedChildCategory = new MutableLiveData();

    public final MutableLiveData getChildCategories() {
        return this.childCategories;
    }

    public final MutableLiveData getChildCategoriesResponse() {
        return this.childCategoriesResponse;
    }

    public final MutableLiveData getSelectedChildCategory() {
        return this.selectedChildCategory;
    }

    private LifecycleSingleTask childCategoriesSubscription;

    public final void loadChildCategories(String categoryId, String selectedManufacturerId) {
        // Every call creates a new request. The manufacturer ID is passed to the repository
        // together with the category ID.
        io.reactivex.Single result = this.catalogRepository.getWorkTypeChildCategories(categoryId, selectedManufacturerId).doOnSuccess(response -> this.getChildCategoriesResponse().postValue(new Event(response)));
        // Each call overwrites childCategoriesSubscription, so the field refers only to the most
        // recent load.
        this.childCategoriesSubscription = new LifecycleSingleTask(new kotlin.Pair(result, childCategories));
        this.trackDisposable(this.childCategoriesSubscription);
    }

    private final MutableLiveData selectedManufacturer = new MutableLiveData();

    public final MutableLiveData getSelectedManufacturer() {
        return this.selectedManufacturer;
    }

    private final MutableLiveData clearSelectionTrigger = new MutableLiveData();

    public final MutableLiveData getClearSelection() {
        return this.clearSelectionTrigger;
    }

    /**
     * Selections go through fireOneShotEvent rather than being set directly on the LiveData.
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
