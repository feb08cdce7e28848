/*
 * Unwraps the promo popup sent under the "promo_popup" response key.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.PromoPopup

data class PromoPopupResponse(
    @SerializedName("promo_popup")
    val promoPopup: PromoPopup
)
