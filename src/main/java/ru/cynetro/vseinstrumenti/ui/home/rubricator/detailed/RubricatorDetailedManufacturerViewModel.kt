/*
 * Loads one rubric's subcategories for a brand from the repository and publishes them as LiveData
 * for the screen. load stores both ids, then subscribes on the io scheduler and delivers results
 * on the main thread. The list goes to Loading when the subscription starts, then to Success or
 * Error. The parent category is set only when the response carries one. reload replays the stored
 * ids, and subcategory taps become events that the screen observes to open the catalog.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.RubricItem
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse
import ru.cynetro.vseinstrumenti.data.repo.RubricatorRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Backs RubricatorDetailedManufacturerActivity: the subcategories of one rubric filtered by a
 * brand (GET rubricator/{category_id}/subcategories/?make_id=), with the rubric itself as header.
 */
class RubricatorDetailedManufacturerViewModel(private val repository: RubricatorRepository) : BaseViewModel() {

    private val rubrics = MutableLiveData<Resource<List<RubricItem>>>()
    private val parentCategory = MutableLiveData<RubricItem>()
    private val openCatalogEvent = MutableLiveData<Event<RubricItem>>()

    /**
     * Written by load so that reload can repeat the last request with the same rubric and brand.
     */
    private var rubricId = ""
    private var manufacturerId = ""

    fun getRubrics(): LiveData<Resource<List<RubricItem>>> = rubrics
    fun getParentCategory(): LiveData<RubricItem> = parentCategory
    fun getOpenCatalogEvent(): LiveData<Event<RubricItem>> = openCatalogEvent

    fun load(rubricId: String, manufacturerId: String) {
        this.rubricId = rubricId
        this.manufacturerId = manufacturerId
        disposables.add(
            @Suppress("UNCHECKED_CAST")
            (repository.loadRubricatorDetailed(rubricId, manufacturerId) as Single<RubricatorDetailedResponse>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { rubrics.value = Resource.Loading() }
                .subscribe({ response ->
                    response.parentCategory?.let { parentCategory.value = RubricItem(it.id, it.name, it.image, it.redirect) }
                    // Null items give an empty list, and a null name becomes an empty string. When
                    // the response has no parent category, the previous value stays, so a header
                    // from an earlier load is not cleared.
                    rubrics.value = Resource.Success(response.items.orEmpty().map { RubricItem(it.id, it.name.orEmpty(), it.image, it.redirect) })
                }, { rubrics.value = Resource.Error(it) })
        )
    }

    /** Pull-to-refresh and retry: the last requested rubric and brand again. */
    fun reload() = load(rubricId, manufacturerId)

    fun onCategoryClick(category: RubricItem) {
        openCatalogEvent.value = Event(category)
    }
}
