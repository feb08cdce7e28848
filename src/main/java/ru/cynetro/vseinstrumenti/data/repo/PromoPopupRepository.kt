/*
 * Requests a promo popup by slug and returns only the promoPopup field of the PromoPopupResponse
 * payload.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.model.PromoPopup
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.PromoPopupResponse

class PromoPopupRepository(private val apiService: ApiService) {

    fun getPromoPopup(slug: String) =
        apiService.getPromoPopup(slug).map { (it.data as PromoPopupResponse).promoPopup }
}
