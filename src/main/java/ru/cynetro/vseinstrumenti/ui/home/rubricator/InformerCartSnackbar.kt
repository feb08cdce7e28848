/*
 * Shows an informer cart's message in a snackbar with the cart icon over the fragment's root view;
 * a payload that is not an InformerCart throws ClassCastException.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar

class InformerCartSnackbar(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as InformerCart
        fragment.requireContext().showCustomSnackbar(fragment.binding.root, it.message, iconRes = R.drawable.ic_snackbar_cart)
    }
}
