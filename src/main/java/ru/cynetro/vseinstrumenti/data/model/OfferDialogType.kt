/*
 * Links each offer dialog kind to the screen type used as its referrer.
 */
package ru.cynetro.vseinstrumenti.data.model

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

enum class OfferDialogType(val referrer: ScreenType) {
    PRODUCTS(ScreenType.PRODUCT_OFFERS),
    CONSUMABLES(ScreenType.CONSUMABLES_MODAL)
}
