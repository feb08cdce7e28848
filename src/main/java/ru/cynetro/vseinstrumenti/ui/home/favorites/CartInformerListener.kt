/*
 * Shows each cart informer's message as a snackbar on the fragment's root view, with the cart
 * informer icon and a 32 dp bottom margin.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

class CartInformerListener(private val fragment: FavoritesFragment) : (InformerCart) -> Unit {
    override fun invoke(it: InformerCart) {
        // requireContext throws when the fragment is not attached to a context, so these events
        // must arrive while it is attached.
        fragment.requireContext().showCustomSnackbar(
            fragment.binding.root,
            it.message,
            iconRes = R.drawable.cart_informer_icon,
            bottomMargin = dpToPx(32),
        )
    }
}
