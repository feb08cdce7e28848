/*
 * Fetches a holiday by uid from ApiService and returns the reply's data cast to Holiday.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.model.Holiday
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class HolidayRepository(private val apiService: ApiService) {
    fun getHoliday(uid:String) =
        apiService.getHoliday(uid).map { it.data as Holiday }
}
