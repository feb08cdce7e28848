/*
 * Loads the special products of one section from MainPageRepository into productsData, which is
 * exposed as LoadState<SpecialProduct>. Only the latest load stays bound: loadProducts disposes
 * the previous task before starting another, then registers the new task with the base class.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleObserver;


import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.LifecycleSingleTask;

public final class SpecialProductsViewModel extends BaseViewModel implements LifecycleObserver {

    private final MainPageRepository repository;
    private final MutableLiveData sourceData = new MutableLiveData();
    private final MutableLiveData errorData = new MutableLiveData();
    private final MutableLiveData productsData = new MutableLiveData();

    private LifecycleSingleTask productsDisposable;

    public SpecialProductsViewModel(MainPageRepository repository) {
        this.repository = repository;
    }

    public final MutableLiveData<app.mvvm.LoadState<ru.cynetro.vseinstrumenti.data.model.SpecialProduct>> getProductsData() {
        return productsData;
    }

    public final void loadProducts(String sectionId, String sectionType) {
        // Each call binds a new task. The field keeps only the newest one, and the earlier task is
        // disposed here so its late result cannot overwrite productsData.
        if (productsDisposable != null) {
            productsDisposable.clearDisposable();
        }
        // Pairs the repository Single for the given section id and type with productsData; both
        // strings pass through unchanged, with no null or blank check here.
        LifecycleSingleTask disposable = new LifecycleSingleTask(new kotlin.Pair(repository.getSpecialProducts(sectionId, sectionType), productsData));
        productsDisposable = disposable;
        trackDisposable(disposable);
    }
}
