/*
 * Reads information-section content from ApiService: getMenu unwraps InformationMenu down to its
 * menu field, while getPage returns the whole InformationPage for a uid.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.model.InformationMenu
import ru.cynetro.vseinstrumenti.data.model.InformationPage
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class InformationRepository(private val apiService: ApiService) {

    fun getMenu() =
        apiService.getInformationMenu().map { (it.data as InformationMenu).menu }

    fun getPage(uid:String)=
        apiService.getInformationPage(uid).map { it.data as InformationPage }
}
