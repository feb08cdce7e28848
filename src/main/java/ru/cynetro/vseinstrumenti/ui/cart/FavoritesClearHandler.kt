/*
 * Handles clearing favourites. On success, each returned item's product in the cart adapter has
 * its favourite id reset to null. On error, a dialog opens only if an error object exists. Null,
 * Loading and Idle states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Favorites

internal class FavoritesClearHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        p1?.run {
            if (p1 is LoadState.SuccessState<*>) {
                (p1.data as Favorites).items.map {
                    fragment.cartAdapter.updateProductById(it.id, null)
                }
            } else if (p1 is LoadState.ErrorState) {
                p1.error?.let {
                    fragment.showErrorDialog(it, dialogType = R.drawable.dialog_icon_hand)
                }
            }
        }
    }
}
