/*
 * Delays and cancels an INN search. Each call to startSearchDelayTimer disposes any pending timer
 * and starts a new 250 ms one, which publishes the INN to searchQuery when it fires.
 * searchOrganizations wraps the repository call in a SingleInteractor that delivers to
 * searchResult, and keeps it so that cancelRequest can cancel it.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import ru.cynetro.vseinstrumenti.data.Interactor
import ru.cynetro.vseinstrumenti.data.RxSchedulers as Schedulers
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class SearchOrganizationViewModel(private val repository: UserRepository) : BaseViewModel() {

    companion object {
        private const val SEARCH_TIMER_DELAY = 250L
    }

    val searchQuery = MutableLiveData<String>()

    val searchResult = MutableLiveData<Any>()

    private var searchDisposable: Disposable? = null

    private var interactor: Interactor? = null

    fun cancelRequest() {
        interactor?.cancel()
    }

    fun searchOrganizations(inn: String) {
        val single = repository.getJuridicalPersonsList(inn)
        val interactor = SingleInteractor(single to searchResult)
        this.interactor = interactor
        startInteractor(interactor)
    }

    fun startSearchDelayTimer(inn: String) {
        // Disposing the previous timer means only the last input within 250 ms reaches
        // searchQuery. For example, if "77" is typed and then "771" 100 ms later, only "771" is
        // published.
        if (searchDisposable != null) searchDisposable!!.dispose()
        searchDisposable = Observable.timer(SEARCH_TIMER_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // This runs on the io scheduler, off the main thread.
                    setLiveValue(searchQuery, inn)
                },
                {
                    it.printStackTrace()
                }
            )

        // The timer is also tracked in the composite, so clearing the view model stops a pending
        // timer.
        compositeDisposable().add(searchDisposable!!)
    }

    fun stopSearchDelayTimer() {
        searchDisposable?.dispose()
    }
}
