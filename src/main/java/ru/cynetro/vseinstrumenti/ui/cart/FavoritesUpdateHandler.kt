/*
 * On success, the fragment runs updateInFavorites. On error, a dialog opens only if an error
 * object exists. Null, Loading and Idle states do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R

internal class FavoritesUpdateHandler(private val fragment: CartFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(p1: LoadState<*>?) {
        p1?.run {
            if (p1 is LoadState.SuccessState<*>) {
                fragment.updateInFavorites()
            } else if (p1 is LoadState.ErrorState) {
                p1.error?.let {
                    fragment.showErrorDialog(it, dialogType = R.drawable.dialog_icon_hand)
                }
            }
        }
    }
}
