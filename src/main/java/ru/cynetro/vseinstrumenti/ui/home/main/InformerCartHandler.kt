/*
 * Shows a cart informer message as a styled snackbar over the fragment's root view. It uses the
 * cart gradient background and a 32 dp bottom offset, converted to pixels by dpToPx.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar

class InformerCartHandler(private val fragment: MainFragment) : (Any?) -> Unit {
    fun showInformerCart(o: Any?) {
        val it = o as InformerCart
        val root = fragment.binding.root
        val text = it.message
        val bgId = R.drawable.shape_gradient_cart
        val bottomOffset = dpToPx(32)
        fragment.showStyledSnackbar(root, text = text, bg = bgId, bottomOffset = bottomOffset)
    }

    override fun invoke(o: Any?) = showInformerCart(o)
}
