/*
 * Loads a promo page by uid; getPromoPage always passes the fixed values 0 and 120, so callers
 * cannot change them.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.model.Promo
import ru.cynetro.vseinstrumenti.data.remote.ApiService

class PromoRepository(private val apiService: ApiService) {

   fun getPromoPage(uid:String)=
        apiService.promoPage(uid,0,120).map { it.data as Promo }
}
