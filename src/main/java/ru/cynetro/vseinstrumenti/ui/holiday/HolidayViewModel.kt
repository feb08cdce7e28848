package ru.cynetro.vseinstrumenti.ui.holiday

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import extensions.toInteractor

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.Holiday
import ru.cynetro.vseinstrumenti.data.repo.HolidayRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Loads a single holiday from HolidayRepository and publishes its desired value and its errors as
 * LiveData for the UI.
 */
class HolidayViewModel(
    private val holidayRepository: HolidayRepository
) : BaseViewModel(), LifecycleObserver {

    /**
     * Passed to toInteractor in loadHoliday, so it is typed as Resource<Holiday> to match the
     * repository result.
     */
    val errors = MutableLiveData<Resource<Holiday>>()
    val desiredHoliday = MutableLiveData<Event<Any?>>()

    private var holidayInteractor: SingleInteractor? = null

    /**
     * holidayId is passed to the repository unchanged, even when null.
     */
    fun loadHoliday(holidayId: String?) {
        val interactor = SingleInteractor(
            holidayRepository.getHoliday(holidayId)
                .g {
                    desiredHoliday.m(Event(it.desired))
                }
                .toInteractor(errors)
        )
        // Each call replaces the stored interactor, so this field only refers to the most recent
        // load.
        holidayInteractor = interactor
        +interactor
    }
}
