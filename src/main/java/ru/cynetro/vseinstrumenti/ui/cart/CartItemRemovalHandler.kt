/*
 * Handles the result of a favourite change for a cart item. On success, the adapter product with
 * the returned item's id gets the returned favoriteId. On error, a dialog opens only if an error
 * object is present. Null, Loading and Idle states do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Favorite

internal class CartItemRemovalHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        p1?.run {
            if (p1 is LoadState.SuccessState<*>) {
                val favorite = p1.data as Favorite
                fragment.cartAdapter.updateProductById(favorite.item.id, favorite.item.favoriteId)
            } else if (p1 is LoadState.ErrorState) {
                p1.error?.let {
                    fragment.showErrorDialog(it, dialogType = R.drawable.dialog_icon_hand, buttonDismissText = R.string.btn_ok)
                }
            }
        }
    }
}
