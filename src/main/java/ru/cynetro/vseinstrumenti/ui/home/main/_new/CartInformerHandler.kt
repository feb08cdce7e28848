/*
 * Shows a cart informer's message over the fragment's root view, with a white info icon and a 32
 * dp bottom margin, each time it is invoked.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.showInformer

class CartInformerHandler(private val fragment: NewMainFragment) : Function1<InformerCart, Unit> {
    override fun invoke(informer: InformerCart) = showCartInformer(informer)

    private fun showCartInformer(it: InformerCart) {
        fragment.showInformer(
            root = fragment.binding.root, message = it.message, iconRes = R.drawable.ic_info_white, bottomMargin = dp(32)
        )
    }
}
