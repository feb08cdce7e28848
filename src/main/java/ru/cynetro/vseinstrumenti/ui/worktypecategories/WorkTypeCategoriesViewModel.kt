/*
 * Holds the state for a work-type category screen: loadCategories and loadChildCategories fetch
 * data from CatalogRepository, bind each response into a LiveData and register the request as a
 * SingleInteractor through addInteractor. The select and reset methods only publish one-shot Event
 * values for the screen to observe, so they keep no state of their own.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import androidx.lifecycle.MutableLiveData
import extensions.bindTo
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeCategoriesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.WorkTypeChildCategoriesResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class WorkTypeCategoriesViewModel(private val repository: CatalogRepository) : BaseViewModel() {

  private var categoriesInteractor: SingleInteractor<WorkTypeCategoriesResponse?>? = null
  private var childCategoriesInteractor: SingleInteractor<WorkTypeChildCategoriesResponse?>? = null

  /**
   * These plain LiveData fields are the targets of the bound requests. The Event fields below
   * carry the same responses wrapped, so that a consumer handles each one once.
   */
  val categories = MutableLiveData<WorkTypeCategoriesResponse?>()
  val childCategories = MutableLiveData<WorkTypeChildCategoriesResponse?>()

  val categoriesResult = MutableLiveData<Event<WorkTypeCategoriesResponse>>()
  val childCategoriesResult = MutableLiveData<Event<WorkTypeChildCategoriesResponse>>()
  val categorySelected = MutableLiveData<Event<Category>>()
  val childCategorySelected = MutableLiveData<Event<Category>>()
  val manufacturerSelected = MutableLiveData<Event<Manufacturer>>()
  val resetTrigger = MutableLiveData<Event<Unit>>()

  fun loadCategories(workTypeId: String) {
    val request = repository.getWorkTypeCategories(workTypeId).m {
      categoriesResult.m(Event(it))
    }

    // Each call builds a new interactor and overwrites categoriesInteractor, so the field holds
    // only the most recent load.
    addInteractor(SingleInteractor(request.bindTo(categories)).also { categoriesInteractor = it })
  }

  fun loadChildCategories(parentId: String, childId: String) {
    val request = repository.getWorkTypeChildCategories(parentId, childId).m {
      childCategoriesResult.m(Event(it))
    }

    // As with loadCategories, each call replaces childCategoriesInteractor with the newest
    // interactor.
    addInteractor(SingleInteractor(request.bindTo(childCategories)).also { childCategoriesInteractor = it })
  }

  fun selectCategory(category: Category) {
    categorySelected.publish(category)
  }

  fun selectChildCategory(category: Category) {
    childCategorySelected.publish(category)
  }

  fun selectManufacturer(manufacturer: Manufacturer) {
    manufacturerSelected.publish(manufacturer)
  }

  fun reset() {
    // Publishes a Unit event with no payload, so observers only react to the fact of the reset.
    resetTrigger.publish()
  }
}
