/*
 * When run against a RecyclerView, hands the cart adapter fresh consumable parameters: the
 * captured loading flag, plus the consumables and title from the consumables view model.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.recyclerview.widget.RecyclerView

class ConsumablesAdapterUpdater(private val fragment: CartFragment, private val loading: Boolean) : (RecyclerView) -> Unit {
    override fun invoke(view: RecyclerView) {
        with(fragment) {
            cartAdapter.setConsumableParams(
                CartAdapter.ConsumableParams(
                    loading,
                    consumablesViewModel.consumables,
                    consumablesViewModel.consumablesTitle.f() ?: ""
                )
            )
        }
    }
}
