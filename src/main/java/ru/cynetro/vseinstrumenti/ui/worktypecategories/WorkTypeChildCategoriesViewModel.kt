/*
 * Each stream is a private MutableLiveData that only this class writes, and the screen gets it
 * back through a getter typed as LiveData. load drives childCategories through Loading, then
 * Success or Error. Each click method posts a new Event on its own stream, so the screen tells
 * category, consumable-category, manufacturer, search and close actions apart by which stream
 * fires.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeChildCategoriesResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Backs the older WorkTypeChildCategoriesActivity: loads the child categories of a work type
 * category (GET work-type/{id}/{category_id}/) and turns the list's clicks into one-shot events.
 */
class WorkTypeChildCategoriesViewModel(private val repository: CatalogRepository) : BaseViewModel() {

    /**
     * Written inside load's subscription. doOnSubscribe runs on the thread that calls subscribe,
     * so load must be called on the main thread for the Loading assignment to .value to be
     * allowed.
     */
    private val childCategories = MutableLiveData<Resource<WorkTypeChildCategoriesResponse>>()
    private val categoryEvents = MutableLiveData<Event<Category>>()
    private val consumableCategoryEvents = MutableLiveData<Event<Category>>()
    private val manufacturerEvents = MutableLiveData<Event<Manufacturer>>()
    private val searchEvents = MutableLiveData<Event<Unit>>()
    private val closeEvents = MutableLiveData<Event<Unit>>()

    /**
     * Each getter returns the same object as the field above, only typed read-only, so observers
     * see every value the class sets.
     */
    fun childCategories(): LiveData<Resource<WorkTypeChildCategoriesResponse>> = childCategories
    fun categoryEvents(): LiveData<Event<Category>> = categoryEvents
    fun consumableCategoryEvents(): LiveData<Event<Category>> = consumableCategoryEvents
    fun manufacturerEvents(): LiveData<Event<Manufacturer>> = manufacturerEvents
    fun searchEvents(): LiveData<Event<Unit>> = searchEvents
    fun closeEvents(): LiveData<Event<Unit>> = closeEvents

    /**
     * The subscription goes into disposables and ends with them. A second call starts a second
     * request without cancelling the first, and whichever finishes last sets the final state.
     */
    fun load(workTypeId: String, workTypeCategoryId: String) {
        disposables.add(
            repository.getWorkTypeChildCategories(workTypeId, workTypeCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { childCategories.value = Resource.Loading() }
                .subscribe({ childCategories.value = Resource.Success(it) }, { childCategories.value = Resource.Error(it) })
        )
    }

    /**
     * A plain category goes to categoryEvents; onCategorySelect below feeds a separate stream, so
     * one screen can route the two lists differently.
     */
    fun onCategoryClick(category: Category) {
        categoryEvents.value = Event(category)
    }

    /** A tap on a consumables category. */
    fun onCategorySelect(category: Category) {
        consumableCategoryEvents.value = Event(category)
    }

    fun onManufacturerClick(manufacturer: Manufacturer) {
        manufacturerEvents.value = Event(manufacturer)
    }

    fun onSearchClick() {
        searchEvents.value = Event(Unit)
    }

    fun onBackClick() {
        closeEvents.value = Event(Unit)
    }
}
