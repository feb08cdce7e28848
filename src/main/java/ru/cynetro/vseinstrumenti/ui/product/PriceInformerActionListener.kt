/*
 * Handles price informer actions: only PriceInformerActionType.AUTH does anything, sending the
 * user to authorization; other action types are ignored, and any other argument fails the cast.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.PriceInformerActionType

internal class PriceInformerActionListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        onPriceInformerAction(value)
    }

    private fun onPriceInformerAction(value: Any?) {
        val actionType = value as PriceInformerActionType
        when (actionType) {
            PriceInformerActionType.AUTH -> fragment.goToAuthorization()
            else -> Unit
        }
    }
}
