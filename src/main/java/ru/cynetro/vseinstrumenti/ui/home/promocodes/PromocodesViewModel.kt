/*
 * Backs a promocodes screen with two streams of data: a list of promocode blocks, and an infinite
 * compilation of items loaded page by page. The caller must first call createCompilation, which
 * sets compilationLiveData; loadItems does nothing until that value and its blockId exist. Each
 * loaded page is appended to the compilation through updateCompilation. clearCompilation reloads
 * the blocks and empties the compilation.
 */
package ru.cynetro.vseinstrumenti.ui.home.promocodes

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.model.InfiniteCompilation
import ru.cynetro.vseinstrumenti.data.remote.response.InfinityCompilationResponse
import ru.cynetro.vseinstrumenti.data.remote.response.PromocodesResponse
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.ui.base.Event

class PromocodesViewModel(private val homeRepository: UserRepository, private val compilationRepository: RecommendationRepository) : BaseViewModel() {
    val itemsLiveData = MutableLiveData<Event<LoadState<InfinityCompilationResponse>>>()
    val blocksLiveData = MutableLiveData<LoadState<PromocodesResponse>>()

    val compilationLiveData = MutableLiveData<InfiniteCompilation>()

    private var itemsDisposable: SingleRequestSubscription? = null
    private var blocksDisposable: LifecycleSingleTask? = null

    /**
     * Builds a request for 20 items at offset page * 20, so page 2 asks for items 40 to 59, and
     * hands it to SingleRequestSubscription together with itemsLiveData. Nothing is requested when
     * there is no compilation or its blockId is null.
     */
    fun loadItems(page: Int = 0) {
        compilationLiveData.value?.let {
            it.blockId?.let {
                Pair(
                    compilationRepository.getInfinityCompilationForCategory(
                        it,
                        20,
                        page * 20
                    ).doOnSuccess { res ->
                        updateCompilation(page, res)
                    },
                    itemsLiveData
                ).also {
                    itemsDisposable = SingleRequestSubscription(it)
                    itemsDisposable!!.trackDisposable()
                }
            }
        }
    }

    /**
     * Passes page + 1 to update, so after page 0 loads the compilation records 1. The call is
     * skipped if the compilation was cleared from the LiveData in the meantime.
     */
    private fun updateCompilation(page: Int, result: InfinityCompilationResponse) {
        compilationLiveData.value?.update(result.items, page + 1)
    }

    fun loadBlocks() {
        Pair(homeRepository.getPromocodes(), blocksLiveData).also {
            blocksDisposable = LifecycleSingleTask(it)
            blocksDisposable!!.trackDisposable()
        }
    }

    /**
     * An existing compilation with a non-blank title is kept, so repeated calls do not reset pages
     * already loaded; otherwise a fresh one starts empty at 0.
     */
    fun createCompilation(compilationId: String, compilationName: String) {
        compilationLiveData.value?.let {
            if (!it.title.isNullOrBlank())
                return
        }
        compilationLiveData.value = InfiniteCompilation(compilationName, mutableListOf(), 0, compilationId)
    }

    /**
     * Reloads the blocks before emptying the compilation, so the screen has block data to show
     * once the compilation is gone.
     */
    fun clearCompilation() {
        loadBlocks()
        compilationLiveData.value?.clear()
    }

    private companion object
}
