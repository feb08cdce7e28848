/*
 * Unpacks the pair, in order, into the two arguments of showRemoveProductDialog. The first may be
 * null.
 */
package ru.cynetro.vseinstrumenti.ui.cart

class RemoveProductDialogCallback(private val fragment: CartFragment) : (Pair<String?, Boolean>) -> Unit {
    override fun invoke(pair: Pair<String?, Boolean>) {
        fragment.showRemoveProductDialog(pair.first, pair.second)
    }
}
