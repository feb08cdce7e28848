/*
 * Shows the cart informer's message as a custom snackbar on the fragment's root view with the
 * product snackbar background; requireContext throws if the fragment is detached.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

class InformerCartCallback(private val fragment: ComparisonFragment) : Function1<InformerCart, Unit> {

    override fun invoke(informerCart: InformerCart) {
        fragment.requireContext().showCustomSnackbar(fragment.binding.root, informerCart.message, backgroundRes = R.drawable.bg_product_snackbar)
    }
}
